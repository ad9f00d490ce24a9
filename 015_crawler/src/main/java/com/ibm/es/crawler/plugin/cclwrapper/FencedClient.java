/*
 * Controls a crawler plugin process from the crawler side, through the CtrlCrawlerPlugin stub that
 * the system configuration holds for the given DSSessionInfo's session id. start() loads that
 * configuration, restarts a process that is already running, and must precede every other call,
 * since they all use the stub. stop() stops the process and releases the stub. The query methods
 * check that the process is running and throw FencedException otherwise. loadCrawlerPluginInfo()
 * must run after start and before isContentUsed or isMetadataUsed, which answer from the type code
 * it caches.
 */
package com.ibm.es.crawler.plugin.cclwrapper;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.crawlerplugin.client.CtrlCrawlerPlugin;
import com.ibm.es.crawler.DSSessionInfo;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

public class FencedClient {
	/**
	 * Status values; SUCCESS is passed to the exit trace at the end of start.
	 */
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	
	/**
	 * Shared logger, with its Class resolved once by name and cached in fencedClientClass.
	 */
	static Logger logger = LogManager.instance().getLogger( FencedClient.fencedClientClass == null ? ( FencedClient.fencedClientClass = FencedClient.class$( "com.ibm.es.crawler.plugin.cclwrapper.FencedClient" ) ) : FencedClient.fencedClientClass );
	
	private DSSessionInfo dsSesInfo = null;
	private String childSessionId = null;
  private SystemConfig sysConfig = null;
	private SessionConfig sessionConfig = null;
	private CtrlCrawlerPlugin plugin = null;

	/**
	 * Set only by loadCrawlerPluginInfo; it guards isContentUsed and isMetadataUsed.
	 */
	private boolean informationLoaded = false;
	/**
	 * Plugin type code, read by the two query methods as 3001 for content and metadata, 3002 for
	 * metadata only, 3003 for content only and 3004 for neither. The default of 3004 is replaced
	 * by loadCrawlerPluginInfo.
	 */
	private long type = 3004L;

	public FencedClient(DSSessionInfo dsSesInfo) {
		this.childSessionId = null;
		this.dsSesInfo = dsSesInfo;
		sysConfig = null;
		sessionConfig = null;
		plugin = null;
	}


  /**
   * Any stub from an earlier load is released first, so repeated loads do not hold two stubs.
   * Configuration is read from the config directory under the node root. A session with no crawler
   * plugin entry raises FencedException and leaves plugin null.
   */
  public void loadConfig() throws FencedException {
	    if(plugin != null) {
	      plugin.release();
	      plugin = null;
	    }
	    sysConfig = new SystemConfig();
      sysConfig.init(Env.getNodeRoot() + Env.file_separator + "config");
	    sessionConfig = sysConfig.getCrawlerPlugin(dsSesInfo.getSessionId());
	    if( sessionConfig == null ){
	      logger.audit( "sessionConfig == NULL" );
	      Message message = new Message(603983767 , Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId);
	      logger.error( message );
	      throw new FencedException( message );
	    }

	    plugin = (CtrlCrawlerPlugin)sessionConfig.getSessionClientStub();
	}

	public void start() throws FencedException {
	  
		logger.audit("called start");
		
	      try {		       
		        loadConfig();
		        // a plugin left running from an earlier session is stopped and the config reloaded
		        if (plugin.isRunning()) {
		          logger.audit(sessionConfig.getDisplayName() + " (old id: " + childSessionId + ") is running.");
		          plugin.stop();
		          // The stub is dropped and a fresh one is loaded from configuration, so the
		          // checks below run against a new stub after the stop.
		          plugin = null;
		          loadConfig();
		        }
		        // pid is read only for the log line in the running branch.
		        long pid = plugin.getProcessId();
		        // If the process still reports running here, start() is skipped and only the pid
		        // is logged.
		        if (plugin.isRunning() == false) {
		          logger.audit(sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is not running.");
		          plugin.start();
		        }
		        else {
                  logger.audit(sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is running, pid: " + pid);
		        }
	      } catch (CtrlException e) {
	    	  Message message = new Message(603983768,Codes.ES_ERR_CRWL_PLUGIN_FAILED_START, e);
	    	  throw new FencedException( message);
	      }
	      logger.exit1(603983768, SUCCESS);
	}

	public void stop() throws FencedException {
	  
		logger.audit("called stop");
		// A stop before start, or a second stop, finds plugin null and fails, because the finally
		// block below clears it.
		if (plugin == null) {
		  Message message = new Message(603983769, Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId);
		  logger.error(message);
		  throw new FencedException( message);
		}
		
	    try {		     
	      long pid = plugin.getProcessId();

	      if (plugin.isRunning() == true) {
	        logger.audit(sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is running, pid: "+pid);
	        plugin.stop();
	      }
	      else {
	        logger.audit(sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is not running.");
	      }
	    } catch (CtrlException e) {
	      Message message = new Message(603983769, Codes.ES_ERR_CRWL_PLUGIN_FAILED_STOP, e);
	      throw new FencedException( message);
	    }
	    finally{
	      // Runs even when stopping throws, so after any stop attempt the client needs start()
	      // again before other calls.
	      plugin.release();
		  plugin = null;
	    }
	}

	public int getPort(int portNumber) throws FencedException {
		logger.audit("called getPort");
		logger.audit("EnvNode:" + Env.getNodeRoot());

	    int rc = 0;
		// Requires a prior start(), because plugin is used directly.
		long pid = plugin.getProcessId();

		if( plugin.isRunning() ){
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is running, pid: "+ pid );
            // The long answer is narrowed to int. A -1 from the plugin is raised as
            // FencedException instead of being returned, so callers only ever receive a port
            // number.
            rc = (int)plugin.getPort(portNumber);
            if(rc == -1) {
              Message message = new Message(603983770 , Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId);
              throw new FencedException( message );
            }

            return rc;
		}
		else {
		    logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId+ ") is not running.");
		}

        //if the plugin is running, it has returned above
        Message message = new Message(603983770 , Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId);
        logger.error(message);
		throw new FencedException( message );
	}


    public long setClassInformation(String clsName, String clsPath) throws FencedException {
		logger.audit("called setClassInformation");
		logger.audit("EnvNode:" + Env.getNodeRoot());

		long pid = plugin.getProcessId();

		if( plugin.isRunning() ){
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is running, pid: "+pid );
            // The plugin's long result code is returned as is; this method does not interpret it.
            return plugin.setClassInformation(clsName, clsPath);
		}
		else {
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is not running.");
            Message message = new Message(603983771 , Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId);
            logger.error(message);
		    throw new FencedException( message );
		}
	}


	public boolean isContentUsed() throws FencedException {
		logger.audit("called isContentUsed");
		logger.audit("EnvNode:" + Env.getNodeRoot());

		// The type code only means something after loadCrawlerPluginInfo, so an earlier call is a
		// usage error and gets an unchecked exception.
		if( informationLoaded == false ) throw new IllegalStateException( "loadCrawlerPluginInfo must be invoked before this method. Please confirm your program." );
		long pid = plugin.getProcessId();

		if( plugin.isRunning() ){
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is running, pid: "+pid );
            // For example, type 3003 gives true here and false from isMetadataUsed.
            return type == 3001L || type == 3003L;
		}
		else {
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is not running.");
           	Message message = new Message( 603983772, Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId );
            logger.error(message);
		    throw new FencedException( message );
		}
	}



	public boolean isMetadataUsed() throws FencedException {
		logger.audit("called isMetadataUsed");
		logger.audit("EnvNode:" + Env.getNodeRoot());

		if( informationLoaded == false ) throw new IllegalStateException( "loadCrawlerPluginInfo must be invoked before this method. Please confirm your program." );
		long pid = plugin.getProcessId();

		if( plugin.isRunning() ){
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is running, pid: "+pid );
            // For example, type 3002 gives true here, while the default 3004 gives false from both
            // checks.
            return type == 3001L || type == 3002L;
		}
		else {
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is not running.");
           	Message message = new Message( 603983772, Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId );
            logger.error(message);
		    throw new FencedException( message );
		}
	}


	public void loadCrawlerPluginInfo() throws FencedException {
		logger.audit("called getCrawlerPluginInfo");
		logger.audit("EnvNode:" + Env.getNodeRoot());

		long pid = plugin.getProcessId();

		if( plugin.isRunning() ){
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is running, pid: "+pid );

			// The plugin's isMetadataUsed reply is taken as the type code. Any value other than
			// 3001 to 3004 raises FencedException and leaves type and informationLoaded unchanged.
			long lrc = plugin.isMetadataUsed();
            if(lrc != 3002L  &&
               lrc != 3003L &&
               lrc != 3001L  &&
               lrc != 3004L)  {
               logger.audit( "isMetadataUsed lrc:" + lrc );
               Message message = new Message( 0, Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId);
               logger.error(message);
		       throw new FencedException( message );
            }
            type = lrc;


            // Set only after a valid code, so a failed call keeps whatever state an earlier
            // successful call left.
            informationLoaded = true;
		}
		else {
			logger.audit( sessionConfig.getDisplayName() + " (id: " + childSessionId + ") is not running.");
           	Message message = new Message( 0, Codes.ES_ERR_CRWL_PLUGIN_SESSION_FAIL, childSessionId);
            logger.error(message);
		    throw new FencedException( message );
		}
   }


    /**
     * Resolves a class by name for the logger lookup, turning ClassNotFoundException into
     * NoClassDefFoundError.
     */
    static  Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}




	static Class fencedClientClass;


}
