package com.ibm.es.control.searchmanager.server;

import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.runtime.client.CtrlRuntime;
import com.ibm.es.control.searchmanager.common.SearchRecoveryRecord;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.gcl.GCLCollection;
import com.ibm.es.util.gcl.GlobalCollectionListAPI;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import com.ibm.es.oss.message.Codes;

/**
 * This class is responsible for performing the recovery
 * process at startup. For each collection for which search was 
 * running before, search is relaunched if its runtime is not running.
 * If the runtime is still running, the collection is enabled in the 
 * Global Collection List (GCL); if that fails, the runtime is stopped.
 */

class StartupRecoveryThread extends Thread
{
    /**
     * Shared search manager; every recovery step goes through it, and its system config is cached
     * in sysConfig.
     */
    private ComponentSearchManager searchManager;
    private SystemConfig sysConfig;
 
    /**
     * Keyed by collection ID with a SessionConfig value; run() reads it in that form and empties
     * it when done.
     */
    private Hashtable asyncRecoveryTable;
   
    private static final String ES_FILE = "StartupRecoveryThread.java";
    
	/**
	 * Number of startSearch attempts per collection, used by both the synchronous and the
	 * asynchronous path.
	 */
	private static final int RETRIES = 3;

    /**
     * Constructor
     * @param 
     *      ComponentSearchManager
     */
    public StartupRecoveryThread(ComponentSearchManager sm)
    {
		final int funcId = 855639264;
        
        searchManager = null;
        sysConfig = null;
        
        asyncRecoveryTable = new Hashtable();
        searchManager = sm;
        sysConfig = searchManager.getSystemConfig(); 
        
    }

    /**
     * doSynchronousRecovery.
     *      This method is called by the main thread to perform the main 
     *      recovery processing. Reads the recovery file, starts search 
     *      for collections whose runtime is not running and enables in 
     *      the GCL the collections whose runtime is still running.
     */
    public boolean doSynchronousRecovery()
    {
		final int funcId = 855640098;
    	
    	boolean runAsyncThread = false;
    	ExtendedProperties recoveryProp = null;
        Message msg;

        // check for system recovery file
        String recoveryFile = 
        		new String(searchManager.getDataDir()+Env.file_separator+"smRecovery.prp");
        File recovery = new File(recoveryFile);
        // Without a recovery file there is nothing to recover, and the result is false.
        if( !recovery.exists()){
        	return runAsyncThread;
        }
        
        // log event to audit trail
        msg = new Message(Message.LevelInformational,0,
				Codes.ES_INFO_SEARCH_MGR_RECOVERY_FILE,ES_FILE,0);
        msg.addArgument(recoveryFile);
        AuditLogger.log(msg);
        
        // An unreadable file is logged and left in place, and recovery stops here.
        try{
			recoveryProp = new ExtendedProperties(recoveryFile);
        }catch(BaseException be){
			Logger.log(be);
			return runAsyncThread;
		}
		
		// The file is removed once it is loaded, so the next startup does not replay these
		// entries, even if some of them fail below.
		recovery.delete();
			
		// Entries are numbered Recovery0, Recovery1, and so on. The scan stops at the first
		// missing CollectionID, so any entry after a gap is ignored.
		for( int i=0; ; i++ ){
			
			SessionConfig runtimeSessionConfig = null;
			
			String cid = recoveryProp.getProperty("Recovery"+i+"."+"CollectionID");
			if( cid==null ) break;
			String sessionName = recoveryProp.getProperty("Recovery"+i+"."+"SessionName");
			
			Hashtable filter = new Hashtable();
			// Only runtime sessions of this collection on the node hosting this search manager
			// session are matched.
			filter.put("nid",sysConfig.getSessionConfig(searchManager.getSessionId()).getNodeId());
					
			filter.put("cid",cid);
					
			filter.put("type","runtime");
					
			SessionConfig[] sessions = sysConfig.getSessions(filter);
			
			// A collection with no runtime session configured here is logged as a warning and
			// skipped.
			if ((sessions == null) || (sessions.length < 1)){
				msg = new Message(Message.LevelWarning, funcId,
								  50335680,
								  ES_FILE, 10);

				msg.addArgument(cid);
				Logger.log(msg);		
					
			} else {
				// Only the first match is used. The session name from the recovery file is set on
				// a clone rather than on sessions[0].
				runtimeSessionConfig = (SessionConfig)sessions[0].clone(); 
				runtimeSessionConfig.setSessionName(sessionName);
					
				// get a client handle
				CtrlRuntime clientCtrl = (CtrlRuntime)runtimeSessionConfig.getSessionClientStub();
					
				if (!clientCtrl.isRunning()) {
					// start the runtime
					
					int j;
					// A BaseException moves on to the next attempt. After three failures the
					// collection is left unstarted and only the log records it.
					for(j=0; j<RETRIES; j++){ 
						CtrlMessageNameValuePairs nvp = new CtrlMessageNameValuePairs();
						nvp.setValue("cid", cid);
						
						try {
							searchManager.startSearch(nvp);
						} catch (BaseException e) {
							Logger.log(e);
							continue;
						}
						// log event to audit trail
						msg = new Message(Message.LevelInformational,0,
									Codes.ES_INFO_SEARCH_MGR_RECOVERY_RESTORED,ES_FILE,0);
						msg.addArgument(cid);
						AuditLogger.log(msg);

						break;
					}
				}
				else { 
					// runtime is running, so enable this collection in the
					// GCL and start collection threads

					// If a local link, test if GCL and search is
                    // actually up, otherwise stop the runtime.
                    if (!searchManager.byPassServlet() && !testGCLEnable(cid, clientCtrl)) {
                                                    
                        // Guarded by a Throwable catch because parseInt on the servlet port can
                        // throw, and a logging failure must not skip the stop below.
                        try {
                                CtrlException ce = new CtrlException(funcId,50335661);
                                ce.getErrorMessage().addArgument(runtimeSessionConfig.getCollectionId());
                                ce.getErrorMessage().addArgument(Integer.parseInt(searchManager.getServletPort()));
                                Logger.log(ce);
                        } catch(Throwable t) {
                                CtrlException.logStackTrace(t);
                        }
                        try {                                                               
                                clientCtrl.stop();
                                clientCtrl.release();
                        } catch(BaseException e) {
                                Logger.log(e);
                        }                                               

					}
					else {
						// Get/create collection search info and set current
						// runtime info so that threads can add this collection
						// to the registered list when GCL is enabled
						// Set collection thread to initialize

						try {
							// A failed lookup is only logged, and the collection is still
							// registered and its threads started.
							CollectionSearchInfo 
								colSearchInfo = searchManager.getCollectionSearchInfo(cid, 0);
							colSearchInfo.setCurrentRuntimeClientCtrl(clientCtrl);
						}
						catch(CtrlException e) {
							Logger.log(e);
						}
						
						SearchRecoveryRecord srr = new SearchRecoveryRecord(cid, sessionName);
						searchManager.addToRegisteredRecoveryList(srr);	
							        		
		        		// Log event                                               
						msg = new Message(Message.LevelInformational,0, 
											  Codes.ES_INFO_SEARCH_MGR_RECOVERY_RESTORED,ES_FILE,0);
						msg.addArgument(cid);
	        			AuditLogger.log(msg);
						
						searchManager.startCollectionThreads(cid, funcId);
						
					}					        
				}

			}
		}
		

		return runAsyncThread;
    }


    /**
     * Run method of RecoveryThread.
     * Starts search for the collections in the asynchronous recovery table.
     */
    public void run()
    {
		final int funcId = 855639265;
		
		// Each collection gets up to RETRIES start attempts. The table is cleared afterwards
		// whether or not the starts succeeded.
		Enumeration cids = asyncRecoveryTable.keys();
		while (cids.hasMoreElements()) {
			String cid = (String)cids.nextElement();
			SessionConfig runtimeSessionConfig = (SessionConfig)asyncRecoveryTable.get(cid);
			
			int j;
			for(j=0; j<RETRIES; j++){ 
				CtrlRuntime clientCtrl = (CtrlRuntime)runtimeSessionConfig.getSessionClientStub();
			
				CtrlMessageNameValuePairs nvp = new CtrlMessageNameValuePairs();
				nvp.setValue("cid", cid);
			
				try {
					searchManager.startSearch(nvp);
				} catch (BaseException e) {
					Logger.log(e);
					continue;
				}
			
				// log event to audit trail
				Message msg = new Message(Message.LevelInformational,0,
									Codes.ES_INFO_SEARCH_MGR_RECOVERY_RESTORED,ES_FILE,0);
				msg.addArgument(cid);
				AuditLogger.log(msg);

				break;
			}
		}
		asyncRecoveryTable.clear();
	
    }
    
    /**
	 * testGCLEnable
	 * 
	 * Test if the GCL and search is
	 * up by disabling and re-enabling
	 * the local collection in the GCL.
	 */
	private boolean testGCLEnable(String cid, CtrlRuntime clientCtrl) {
		
		// Returns true only when both GCL calls complete. It returns false if the runtime port
		// cannot be read. If enable throws after disable succeeded, the collection stays disabled
		// in the GCL.
		final int funcId = 855640099;
		 
		boolean bEnabled = false;
		int port = 0;
		Message msg;
		
		SessionConfig rtSession = clientCtrl.getSessionConfig();
		try {
			// The port arrives as a long and is narrowed to int for GCLCollection.
			port = (int)clientCtrl.getRuntimeServerPort();
		} catch (BaseException e1) {
			Logger.log(e1);
			return bEnabled;
		}
		
		// Points the GCL at this runtime's config dir and at the node's config root.
		ExtendedProperties props = new ExtendedProperties();
		props.setProperty("es.runtime.configdir", rtSession.getConfigDir());
		props.setProperty("es.root.configdir", rtSession.getNodeConfig().getConfigRoot());
		
		// need to enable local collection
		try {
			GCLCollection gclCol =
			  new GCLCollection(rtSession.getCollectionConfig().getDisplayName(), cid, null, port, props);
			
			GlobalCollectionListAPI.disableLocalCollection(gclCol);
			GlobalCollectionListAPI.enableLocalCollection(gclCol);
			bEnabled = true;
			
			// log event to audit trail
			msg = new Message(Message.LevelInformational,funcId,
				Codes.ES_INFO_SEARCH_MGR_STARTED_WEBAPP,ES_FILE,30);
			msg.addArgument(cid);
			AuditLogger.log(msg);
		} catch (BaseException e) {
			Logger.log(e);
		}
			
		return bEnabled;
	}     
    
}
