/*
 * Server-side crawler plugin component that owns a CrawlerPluginManager, which start() creates and
 * starts and stop() stops. It answers the status, class-information, metadata and port queries by
 * delegating to that manager. init() must run first because it assigns the shared logger that
 * every other method uses. start() must succeed before the query methods, because they dereference
 * the manager it creates. Failures in start and stop are logged and rethrown, while query failures
 * are logged and turned into return codes.
 */
package com.ibm.es.crawler.plugin.cclwrapper;

import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.crawlerplugin.server.IComponentCrawlerPlugin;
import com.ibm.es.crawler.loader.DSClassLoadException;
import com.ibm.es.crawler.plugin.CrawlerPluginManager;
import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.message.Codes;

public class CrawlerPluginAPI extends ComponentBase
    implements IComponentCrawlerPlugin{
    /**
     * Static, so one logger is shared by all instances and is reassigned by each init().
     */
    private static Logger logger=null;
    private CrawlerPluginManager crawlerPluginManager=null;

    public void init() throws BaseException{
        super.init();
        // The Class passed to getLogger is resolved by name once and then reused from
        // crawlerPluginAPIClass.
        logger=LogManager.instance("OSS").getLogger(crawlerPluginAPIClass == null ? (crawlerPluginAPIClass = class$("com.ibm.es.crawler.plugin.cclwrapper.CrawlerPluginAPI")) : crawlerPluginAPIClass);
    }

    public void start() throws BaseException{
        logger.audit("called start");
        try{
        	// A new manager is made on each start call, and all later queries use it.
        	crawlerPluginManager=new CrawlerPluginManager();
       		crawlerPluginManager.start();
        	logger.audit("exit start");
        	Message msg = new Message(603983774,Codes.ES_INFO_CRWL_PLUGIN_START);
        	logger.info(msg);
        }catch(Throwable t){
            logger.audit("exit start rc=-1");
       		Message message;
            message=new Message(603983774,Codes.ES_ERR_CRWL_PLUGIN_FAILED_START ,t);
            logger.error(message);

            // BaseException subclasses are rethrown unchanged so callers keep the original
            // exception. Anything else is wrapped in a CrawlerException carrying the message just
            // logged.
            if( t instanceof BaseException )
            {
                throw (BaseException)t;
            }
            throw new CrawlerException(message,t );
        }
    }

	public void stop() throws BaseException{
		logger.audit("called stop");

		try {
            // Calling stop() before a successful start() finds no manager, so it only logs the
            // info message.
            if (crawlerPluginManager != null ){
                crawlerPluginManager.stop();
            }
			logger.audit("called stop");
			Message message=new Message(603983775,Codes.ES_INFO_CRWL_PLUGIN_STOP);
        	logger.info(message);
		}
		catch( Throwable t ){
            logger.audit("exit stop rc=-1");
        	Message message;
        	message=new Message(603983775,Codes.ES_ERR_CRWL_PLUGIN_FAILED_STOP ,t);
            logger.error(message);

            if( t instanceof BaseException )
            {
                throw (BaseException)t;
            }
			throw new CrawlerException(message,t );
		}

	}

    public long getStatus()
    {
        logger.audit("called getStatus");
        // Constant result; the manager is not consulted.
        return 0L;
    }

    public long setClassInformation(String clsName, String clsPath){
    	logger.audit("in setClassInformation className:"+clsName+" clsPath:"+clsPath);
		logger.entry1(603983777);
		// Result codes are 0 on success, 1000 when the manager raises DSClassLoadException, and -1
		// for any other Throwable.
		long rc = 0L;
        try {
            crawlerPluginManager.setClassInfo(clsName, clsPath);
        } catch (DSClassLoadException e) {
            logger.error(e.getCrawlerMessage());
			rc = 1000L;
        } catch(Throwable t){
    		Message msg = new Message(603983777, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, t);
    		logger.error(msg);
			rc = -1L;
        }
    	logger.audit("out setClassInformation rc:"+rc);
		logger.exit1(603983777, (int)rc);
        return rc;
    }

    /**
     * Synchronized on this component, so concurrent callers are serialized. The manager's int is
     * widened to long without error mapping, so an exception propagates to the wrapper's catch.
     */
    public synchronized long isMetadataUsed() {
        
    	logger.audit("in isMetadataUsed");
		
        logger.entry1(603983778);
		int rc = crawlerPluginManager.isMetadataUsed();
		
		logger.exit1(603983778,rc);
    	
    	logger.audit("out isMetadataUsed rc:"+rc);
        return rc;
    }

    public long getPort(int portNum) {
        
    	logger.audit("in getPort");
		
        logger.entry1(603983779);
		// Stays -1 when the manager throws, so -1 is the failure value callers see.
		int rc=-1;
        try{
        	rc=crawlerPluginManager.getPort(portNum);
        }catch (DSClassLoadException e) {
            logger.error(e.getCrawlerMessage());
        } catch(Throwable t){
    		Message msg = new Message(603983779, Codes.ES_ERR_CRWL_GEN_GENELIC_EXCEPTION, t);
    		logger.error(msg);
        }
		
    	logger.audit("out getPort rc:"+rc);
    	
        logger.exit1(603983779,rc);
        return rc;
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

	static Class crawlerPluginAPIClass;
}
