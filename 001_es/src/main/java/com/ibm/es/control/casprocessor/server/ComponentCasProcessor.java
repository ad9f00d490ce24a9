/*
 * Manages a pool of CAS processor threads for one component. startProcessors resolves the
 * collection's PEAR from the system configuration and builds one UIMA resource manager with the
 * PEAR's classpath. It then starts the requested number of CasProcessorThread workers, each on its
 * own socket transport, and reports the host and the ports they listen on. All access to the
 * thread table goes through processorMutex. A second start while threads are running only reports
 * their ports. stop, or any failure during start, stops every registered thread within one shared
 * time budget and empties the table.
 */
package com.ibm.es.control.casprocessor.server;

import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.communication.common.CtrlMessageArrayNameValuePairs;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.BasicPearCfgHandler;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SessionConfigReadLock;
import com.ibm.es.control.config.SystemConfigReadLock;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.parser.parserservice.server.ParserServiceSocketTransport;
import com.ibm.es.util.ExtendedProperties;
import org.apache.uima.UIMAFramework;
import org.apache.uima.resource.ResourceManager;

import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

public class ComponentCasProcessor extends ComponentBase 
{
    private static final String ES_FILE = "ComponentCasProcessor.java";

    /**
     * Platform path separator, used both to split the PEAR classpath and to join the rebuilt one.
     */
    private static final String CLASSPATH_SEPARATOR 	= System.getProperty("path.separator");
    //default num threads
    private static final int NUM_THREADS = 1;
    /**
     * Total budget for stopping all threads, shared across them in stopProcessors rather than
     * given to each.
     */
    private static final int STOP_WAIT_TIME = 20*1000; //20 seconds
    //applies to each processor thread
    private static final int INIT_WAIT_TIME = 180*1000; //180 seconds = 3 mins
    private static final int INIT_WAIT_INTERVAL = 3*1000; //3 seconds
    
    /**
     * Guards the processors table and numThreads. stopProcessors takes it again while stop already
     * holds it, which Java monitors allow because they are reentrant.
     */
    private Object processorMutex = new Object();
    /**
     * Maps each thread's "host:port" name to its CasProcessorThread; a non-empty table means
     * processors are running.
     */
    private Hashtable processors = new Hashtable();
    /**
     * Kept between calls, so a later start without a valid count reuses the last positive count.
     */
    private int numThreads = NUM_THREADS;
	
    
    /**
     * Prefixes each non-empty entry of classpath with rootDir and File.separator, keeping
     * separators and empty entries as they are, and returns null if either argument is null. With
     * ":" as separator, rootDir "/opt/p" and "lib/a.jar:lib/b.jar", the first pass takes
     * "lib/a.jar" up to index 9 and appends "/opt/p/lib/a.jar:". The second pass finds no
     * separator, takes the rest and appends "/opt/p/lib/b.jar". An empty classpath yields "".
     */
    static public String getAbsoluteClassPath( String rootDir, String classpath )
    {
      int startptr = 0, endptr = 0;

      if ( rootDir == null || classpath == null )
        return null;

      String path = null;
      // Loop until it reaches the end of the string.
      String newClasspath = "";
      do
      {
            boolean addSeparator = false;
            // determine the end position of each path.
            endptr = classpath.indexOf( CLASSPATH_SEPARATOR, startptr );

            // if any path separator is not found.
            if ( endptr < 0 && startptr <= classpath.length())
            {
              // The last entry has no separator after it, so endptr moves to the end and no
              // separator is appended.
              path = classpath.substring( startptr );
              endptr = classpath.length();
            }
            else
            {
              // This string contains a separator at the end.
              // The returned value does not contain the separator.
        		// Add separator at the end. 
              path = classpath.substring( startptr, endptr );
              addSeparator = true;
      	    }

          // create absolute path.
      		if (path.length() > 0)
      			newClasspath += ( rootDir+ File.separator );
          newClasspath += ( path );
          if ( addSeparator)
          	newClasspath += ( CLASSPATH_SEPARATOR );
          // next start position.
          startptr = endptr + CLASSPATH_SEPARATOR.length();

      } while ( startptr < classpath.length() );

      // A trailing separator is kept: for "a:" the loop stops once startptr reaches the length,
      // giving rootDir, File.separator and "a:".
      return ( newClasspath );
  }
  
    
	
	/**
	 * Stops each registered thread with whatever is left of stopWaitTime, measured from the start
	 * of this call. With 20000 ms and a first thread that took 12000 ms, the second gets 8000 ms.
	 * Once the budget is spent, each later thread gets zero or less, so its transport is closed
	 * without waiting. Errors are logged, never thrown, and the table is cleared in every case.
	 */
	private void stopProcessors(int stopWaitTime){
		int functionId = 855639996;
		try{
	        synchronized( processorMutex ) 
   			{
				Date startTime = new Date();
				Enumeration e = processors.keys();
				while (e.hasMoreElements()){					
					String name = (String) e.nextElement();
					CasProcessorThread p = (CasProcessorThread) processors.get(name);
					Date currentTime = new Date();
					long elapsedTime = currentTime.getTime() - startTime.getTime();
					//the waitTime is (stopWaitTime - elapsedTime)
					p.stopProcessor(stopWaitTime - elapsedTime);					
				}
			}									
		}catch (Throwable e){
			//ignore stop errors
			BaseException be = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION, e);
            be.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
			Logger.log(be.getErrorMessage());
		} finally {
            processors.clear();			
		}
	}
	
    /**
     * Returns the host and the ports of the started threads. howMany and skipTAE arrive as
     * strings: a non-positive count keeps the current numThreads, and a value that is not a number
     * fails and stops all threads. Only "true", in any letter case, enables skip mode.
     */
    public CtrlMessageArrayNameValuePairs startProcessors( String howMany, String skipTAE )
    throws BaseException
    {
        int functionId = 855639997;
        
        try{
	        synchronized( processorMutex ) 
   			{
	        	CtrlMessageArrayNameValuePairs result = null;
				
				//if processors is already started, return ports of running processor threads
	   			if (!processors.isEmpty()){
	   				// When threads already run, the arguments are ignored and the current ports
	   				// are reported, with the host taken from the last transport enumerated.
	   				Vector portVector = new Vector();
	   				CtrlMessageArrayNameValuePairs portResult  = new CtrlMessageArrayNameValuePairs();
	   				CasProcessorThread p = null; 
					ParserServiceSocketTransport transport = null;
					Enumeration e = processors.keys();
					while (e.hasMoreElements()){					
						String name = (String) e.nextElement();	
						p = (CasProcessorThread) processors.get(name);
						transport = p.getSocketTransport();					
						portVector.add(transport.getPort());					
					}
					String[] portList = (String[])portVector.toArray(new String[0]);
					portResult.setArrayValue(transport.getHost(), portList);
					return portResult;
	   			}
	   			
	   			
	   			//start fresh processors
	   			if (howMany != null){
	   				int n = Integer.parseInt(howMany);
	   				if (n > 0)
	   					numThreads = n;
	   			}
	   			
	   			boolean bSkipTAE = false;
	   			if (skipTAE != null){
	   				if (skipTAE.compareToIgnoreCase("true")==0)
	   					bSkipTAE = true;	   				
	   			}

				//mark this as a runtime casprocessor
				System.setProperty( "IsCasProcessorSession", "true" );    
				IPear pearInfo = null;
				SystemConfigReadLock systemReadLock = null;
				SessionConfigReadLock sessionReadLock = null;
				String descFile = null;
				String cpExtension = null;
				String casProcessorUimaDataPath = null;
				// Both read locks are taken only outside skip mode, and the finally releases them
				// even if resolving the PEAR throws. Skip mode leaves descFile, cpExtension and
				// the data path null.
				try{
				if (!bSkipTAE){	
				CollectionConfig collConfig = getSessionConfig().
															getCollectionConfig();					
				String collId = collConfig.getCollectionId();
			
				// get the collection info from the collection config
				systemReadLock = 
					new SystemConfigReadLock( getSessionId(), 
																		getSessionPid(), 
																		getNodeId() );
								
				BasicPearCfgHandler pearHandler = new BasicPearCfgHandler();
				pearHandler.init(getSystemConfig().getConfigRoot());
				IUIMAConfiguration uimaConfig = pearHandler.getUimaConfig();
				if (uimaConfig != null){
					ICollection UIMACollectionInfo = pearHandler.getCollectionObject(uimaConfig, collId);
					if (UIMACollectionInfo != null){
						String pearId =	UIMACollectionInfo.getID();
						//get pear using pearId					
						pearInfo = pearHandler.getPearObjectByID(uimaConfig, pearId);
					}
				}
				// A collection with no PEAR configured is reported using the collection's display
				// name.
				if (pearInfo == null){
					BaseException b = new BaseException(functionId, 50332707);
					b.getErrorMessage().addArgument(collConfig.getDisplayName());
					throw b;
				}
							
			
				//from the pear info get the tae file location and specify resource manager to parse	
				descFile = pearInfo.getInstallDir()+ File.separator+ pearInfo.getMainCompDesc();
				File f = new File(descFile);
				if (!f.exists()){
					BaseException b = new BaseException(functionId, Codes.ES_ERR_FILE_NOT_READABLE);
					b.getErrorMessage().addArgument(descFile);
					throw b;
				}
				
				//from the pear info get the absolute classpath extension
				cpExtension = getAbsoluteClassPath(pearInfo.getInstallDir(), pearInfo.getClasspath());				
				// The tokenizer properties come from the parserservice session's config directory
				// and are read under that session's lock.
				SessionConfig sessionConfig = getSystemConfig().getSessionConfig("parserservice");
				sessionReadLock = new SessionConfigReadLock(getSessionId(), 
													getSessionPid(), 
													sessionConfig.getRelativeConfigDir() );
				String tokenizerPropertyFile = getSystemConfig().getConfigRoot()+ File.separator+ 
											sessionConfig.getRelativeConfigDir()+File.separator+"tokenizer.properties";						
				ExtendedProperties tokenizerProps = new ExtendedProperties(tokenizerPropertyFile);
				tokenizerProps.mergeDefaults(System.getProperties());	
				// The merged properties replace the system properties of the whole JVM, not just
				// this component; the CAS data directory is then read from them.
				System.setProperties(tokenizerProps);
				casProcessorUimaDataPath = tokenizerProps.getProperty("trevi.tokenizer.cas.processor.jedii.data.dir");
				}
				} finally{
					if (systemReadLock != null){
						systemReadLock.freeLock();
						systemReadLock = null;
					}
					if (sessionReadLock != null){
						sessionReadLock.freeLock();
						sessionReadLock = null;
					}
				}
				
				//***************processor initialization code begins here.***************
				
				result = new CtrlMessageArrayNameValuePairs();
				Vector portVector = new  Vector(); 
				
				ParserServiceSocketTransport transport = null;
				CasProcessorThread p = null;
					
				//common to all threads
				ResourceManager mgr = UIMAFramework.newDefaultResourceManager();
				mgr.setExtensionClassPath(cpExtension, true);
				
				if( casProcessorUimaDataPath != null ) {
					mgr.setDataPath( casProcessorUimaDataPath );
				}
				
				Message msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO,  ES_FILE, 0 );
				msg.addArgument("Starting " + numThreads + "casprocessor thread(s): descFile = " + descFile + "; cpExtension = " + cpExtension );
				AuditLogger.log( msg );					
				
				msg = new Message( Message.LevelInformational, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO,  ES_FILE, 0 );
				msg.addArgument("uimaDataPath = " + casProcessorUimaDataPath );
				AuditLogger.log( msg );

				System.out.println("Starting " + numThreads + "casprocessor thread(s).");
				System.out.println("descFile = " + descFile);
				System.out.println("cpExtension = " + cpExtension);
				if( casProcessorUimaDataPath != null ) {
					System.out.println("uimaDataPath = " + casProcessorUimaDataPath);
				}	
				//***************processor initialization code begins here.***************
				for(int i = 0; i < numThreads; i++){
					// Each thread gets its own transport. Its host and port form the name used for
					// the thread, the transport and the table key.
					transport = new ParserServiceSocketTransport();					
					p = new CasProcessorThread(descFile, mgr, transport, bSkipTAE);					
					//set name based on host and port number
					String name = transport.getHost() +":"+ transport.getPort();
										
					transport.setName(name);
					p.setName(name);
					
					p.start();
					//check if processor threads are initialized,
					int enlapseTime = 0;
					// Threads start one at a time, and each must finish init before the next is
					// created. The test is strictly greater than INIT_WAIT_TIME, so the timeout
					// fires after 61 sleeps of INIT_WAIT_INTERVAL, about 183 seconds. The thread
					// is then interrupted; it is not yet in the table, so stopProcessors in the
					// catch does not reach it.
					while (!p.isInitComplete()){
						//throw timeout exception,
						if (enlapseTime > INIT_WAIT_TIME){
							msg = new Message( Message.LevelWarning, functionId, Codes.ES_INFO_GENERAL_AUDIT_INFO,  ES_FILE, 0 );
							msg.addArgument("Timeout exception occur while initalizing customer annotator. ComponentCasProcessor has been stopped!" );
							AuditLogger.log( msg );		
							p.interrupt();
							p = null;
							throw new BaseException(functionId, 50336469);
						}
						else
							Thread.sleep(INIT_WAIT_INTERVAL);
							enlapseTime += INIT_WAIT_INTERVAL;
					}
					// A port is recorded and the thread registered only after its init completes.
					portVector.add(transport.getPort());
					processors.put(name, p);
						
				}
			        	
				String[] portList = (String[])portVector.toArray(new String[0]);
				// The host of the last created transport is reported for all ports.
				result.setArrayValue(transport.getHost(), portList);
				return result;
   			} //end of synchronized block		
			
        }catch (BaseException e) {
   			//stop the processor even if they were not fully initialized
			stopProcessors(STOP_WAIT_TIME);
            throw e;
        }catch (Throwable t) {
			//stop the processor even if they were not fully initialized
			stopProcessors(STOP_WAIT_TIME);
            BaseException b = new BaseException( functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION );
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
            throw b;
        }
    }
	
    public void start()
    throws BaseException
    {
        int functionId = 855639998;
        super.start();
        
    }
    
    public void stop()
    throws BaseException
    {
        int functionId = 855639999;
		// Takes the same lock as startProcessors, so a stop cannot interleave with a start in
		// progress.
		synchronized( processorMutex ) {
			if (processorMutex == null)
				return;
			stopProcessors(STOP_WAIT_TIME);
		}       
    }
}
