/*
 * Runs document conversions on a pool of fenced worker processes behind a single shared instance.
 * The static init method sets the default timeout, retry count and pool sizes and keeps the
 * properties; the first getInstance builds the instance from those values and starts the worker
 * pool, and term shuts it down and clears it. transform borrows a worker per attempt, destroys the
 * worker after a RemoteProcessException and rewinds the input for another try. The interface
 * methods initialize and terminate do nothing; the pool's lifecycle lives only in the static
 * methods, so init has to run before the first getInstance to take effect.
 */
package com.ibm.es.nuvo.parser.transform.oi.fenced;

import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.parser.transform.TransformationException;
import com.ibm.es.nuvo.parser.transform.TransformationManager;
import com.ibm.es.nuvo.parser.transform.oi.fenced.worker.FencedOITransformationWorker;
import com.ibm.es.nuvo.parser.transform.oi.fenced.worker.FencedOITransformationWorkerFactory;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.manager.WorkerManager;
import com.ibm.es.nuvo.util.remoteprocess.manager.fenced.FencedWorkerManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * A fenced transformation manager.
 *
 */
public class FencedOITransformationManager implements TransformationManager {

    private static final String COPYRIGHT = "IBM Confidential OCO Source " +
    "Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested " +
    "of its trade secrets, irrespective of what has been deposited with the " +
    "U.S. Copyright Office.";
        
    /**
     * The (unique) instance
     */
	private static FencedOITransformationManager uniqueInstance = null;
    
    /**
     * Default timeout
     */
	private static long DEFAULT_TIMEOUT = 300000;
	
	/**
	 * Default number of attempts to transform a stream,
	 * if process error occurs during transformation 
	 */
	private static int DEFAULT_RETRY_COUNT = 1;
	
	/**
	 * Default number of workers in the pool on start up
	 */
	private static int DEFAULT_INITPOOLSIZE = 2;
	
	/**
	 * Default maximum number of workers in the pool
	 */
    private static int DEFAULT_MAXPOOLSIZE = 4;

    /**
     * Properties instance
     */
    private static Properties PROPERTIES = null;
    
    /**
     * Internal worker manager
     */
	private WorkerManager<FencedOITransformationWorker> manager = null;
	
	/**
	 * Copied from the static defaults at construction, so an init call after the instance exists
	 * does not change these values until term and a new getInstance.
	 */
	private final long timeout;
	private final int retryCount;
	private final int maxPoolSize;
	private final int initPoolSize;
	
    
    private static final String className = FencedOITransformationManager.class.getName(); 
    
    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);
    
	private FencedOITransformationManager(long	timeout,
				  						  int retryCount,
				  						  int initPoolSize,
				  						  int maxPoolSize){
		
    	tracer.entering(className, "<init (timeout, retryCount, initPoolSize, maxPoolSize)>");
    	
	    this.timeout  = timeout;
	    this.retryCount = retryCount;	    
	    this.maxPoolSize = maxPoolSize;
	    this.initPoolSize = initPoolSize;
	    
	    tracer.exiting(className, "<init (timeout, retryCount, initPoolSize, maxPoolSize)>");
    }
	
    /* (non-Javadoc)
	 * @see com.ibm.es.nuvo.parser.transform.TransformationManager#initialize(java.util.Properties)
	 */
    public void initialize(Properties properties) throws TransformationException {
    		
		tracer.entering(className, "initialize");
		
		//Nothing
		
		tracer.exiting(className, "initialize");    	
    }

    /* (non-Javadoc)
	 * @see com.ibm.es.nuvo.parser.transform.TransformationManager#transform(java.io.InputStream, java.lang.String)
	 */
    public InputStream transform(InputStream in, String outputFormat) throws TransformationException {
    	
    	tracer.entering(className, "transform");
    	
        // Counts attempts; with retryCount at zero or below the loop never runs and transform
        // returns null.
        int i = 0;        
    	InputStream transformedStream = null;
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("format", outputFormat);
    	// Marked so that a further attempt reads the input again from its start.
    	if(retryCount > 1){
    		if(!in.markSupported())
    			in = new BufferedInputStream(in);
    		// Marking with Integer.MAX_VALUE lets reset rewind to the start however much the
    		// failed attempt read; BufferedInputStream supplies mark support when the stream lacks
    		// it.
    		in.mark(Integer.MAX_VALUE);
    	}
    	
    	// With retryCount 3, attempts run at i = 0, 1 and 2, and a failure on the third throws
    	// instead of retrying.
    	while(i < retryCount){
    		FencedOITransformationWorker worker = null;
    		try{    		    			
	    		worker = manager.getAvailableWorker();
	    		
	    		transformedStream = worker.process(in, params, timeout);    		    		    		
	    		// The worker goes back to the pool only after success; a worker that failed is
	    		// destroyed below instead.
	    		manager.releaseWorker(worker);
	    		break;
	    		
    		} catch(RemoteProcessException e){
    			if(worker != null){
    				try {
						// If destroying the broken worker fails, transform stops at once without
						// using the remaining attempts.
						manager.destroyWorker(worker);
					} catch (RemoteProcessException e1) {
						throw new TransformationException(e1);
					}
    			}
    			// On the last attempt the original worker error is thrown; with the default
    			// retryCount of 1 this is the first failure, so reset is never reached for an
    			// unmarked stream.
    			if(i+1 == retryCount)
    				throw new TransformationException(e);
    			try {
    				in.reset();
    			} catch (IOException e2) {
    				// The wrapped exception is the worker error, not the failure to reset.
    				throw new TransformationException(e);
    			}
    		}
    		i++;
    	}
    	
    	tracer.exiting(className, "transform");
    	    	
    	return transformedStream;
    }

    
    /* (non-Javadoc)
	 * @see com.ibm.es.nuvo.parser.transform.TransformationManager#terminate()
	 */
    public void terminate() throws TransformationException {
    	
    	tracer.entering(className, "terminate");
    	    	
    	//Nothing
    	    	
    	tracer.exiting(className, "terminate");    	
    }   
    
    // Methods controlling internal worker manager
    //----------------------------------------------------------------------    
    
	private void start() throws RemoteProcessException{
		
		tracer.entering(className, "start");
		
        // Guards against starting a second pool over an existing one.
        if(manager != null)
        	throw new IllegalStateException(getClass().getName()  + " has been initialized.");
        
        // PROPERTIES is null here unless init ran before the first getInstance.
        FencedOITransformationWorkerFactory factory = new FencedOITransformationWorkerFactory(PROPERTIES);
        manager = new FencedWorkerManager<FencedOITransformationWorker>(factory);        
        // The pool starts with initPoolSize workers, may grow to maxPoolSize, and is handed the
        // same timeout used for each process call.
        manager.initialize(initPoolSize, maxPoolSize, timeout);        
        
        tracer.exiting(className, "start");
	}
	
	private void shutdown() throws RemoteProcessException {
		
		tracer.entering(className, "shutdown");
		
		// Throws IllegalStateException if the pool was never started; afterwards manager is null,
		// so a second shutdown would throw too.
		ensureInitialized();
		manager.terminate();
		manager = null;
		
		tracer.exiting(className, "shutdown");
	}
	
	private void ensureInitialized() throws IllegalStateException{
		if(manager == null)
			throw new IllegalStateException("The instance is not initialized yet.");
	}
        
    /**
     * Gets the SHARED and only instance of the transformation manager.
     * @return the instance
     */
    public static synchronized FencedOITransformationManager getInstance() throws RemoteProcessException {    	
    	
    	tracer.entering(className, "getInstance");
    	
	    // Synchronization ensures that concurrent first calls build and start one instance, not
	    // several.
	    if(uniqueInstance == null){
	    	FencedOITransformationManager instance = new FencedOITransformationManager(DEFAULT_TIMEOUT,
	    													   DEFAULT_RETRY_COUNT,
	    													   DEFAULT_INITPOOLSIZE,
	    													   DEFAULT_MAXPOOLSIZE);		    			    	
	    	// Stored only once start succeeds, so a failed start is tried again on the next call.
	    	instance.start();
	    	uniqueInstance = instance;
	    }
	    
	    tracer.exiting(className, "getInstance");
	    
	    return uniqueInstance;
    }
    
    /**
     * Initialization of PROPERTIES, prior to request a new initialized instance.
     * The manager uses default values, when a property is not set.
     * @param properties the properties
     * @throws RemoteProcessException 
     */
    public static void init(Properties properties) throws RemoteProcessException{
    
    	tracer.entering(className, "init");
    	
    	// The caller's Properties become defaults of a new object, so getProperty falls back to
    	// them and later changes to the caller's object remain visible through props.
    	Properties props = new Properties(properties);
    	
    	String sTimeout = props.getProperty(ManagerProperty.TIMEOUT.getPropertyName());
    	if(sTimeout != null){
    		try{
    			// A value that fails to parse, such as "abc", leaves the previous default in place
    			// without any report; the same holds for the three settings below.
    			DEFAULT_TIMEOUT = Long.valueOf(sTimeout);
    		} catch(NumberFormatException e){
    			//Ignore
    		}
    	}
    	
    	String sRetries = props.getProperty(ManagerProperty.RETRY_COUNT.getPropertyName());
    	if(sRetries != null){
    		try{
    			DEFAULT_RETRY_COUNT = Integer.valueOf(sRetries);
    		} catch(NumberFormatException e){
    			//Ignore
    		}
    	}
    	
    	String sInitPoolSize = props.getProperty(ManagerProperty.INIT_POOLSIZE.getPropertyName());
    	if(sInitPoolSize != null){
    		try{
    			DEFAULT_INITPOOLSIZE = Integer.valueOf(sInitPoolSize);
    		} catch(NumberFormatException e){
    			//Ignore
    		}
    	}
    	
    	String sMaxPoolSize = props.getProperty(ManagerProperty.MAX_POOLSIZE.getPropertyName());
    	if(sMaxPoolSize != null){
    		try{
    			DEFAULT_MAXPOOLSIZE = Integer.valueOf(sMaxPoolSize);
    		} catch(NumberFormatException e){
    			//Ignore  
    		}
    	}
    	
    	// Kept for start, which hands these properties to the worker factory.
    	PROPERTIES = props;
    	
    	tracer.exiting(className, "init");
    }
    
    /**
     * Terminates the shared instance. This method MUST be called explicitly,
     * when JVM process is goining to terminate.
     * @throws RemoteProcessException
     */
    public static void term() throws RemoteProcessException{
    	
    	tracer.entering(className, "term");
    	    	
	    try{
	    	// Does nothing when no instance exists yet.
	    	if(uniqueInstance != null){	    		
	    		uniqueInstance.shutdown();
	    	}
	    } finally{	    	
	    	// Cleared even when shutdown throws, so the next getInstance builds and starts a fresh
	    	// instance.
	    	uniqueInstance = null;
	    }
	    
	    tracer.exiting(className, "term");
    }
    
    // -----------------------------------------------------------------
    // Enums
    
	/**
	 * Specifies the managers properties
	 */
	public static enum ManagerProperty{
		/**
		 * init reads only the timeout, retry count and pool size keys; the remaining keys are not
		 * read in this class.
		 */
		MAX_POOLSIZE("MaxPoolSize"),
		INIT_POOLSIZE("InitPoolSize"),
		RETRY_COUNT("RetryCount"),
		TIMEOUT("Timeout"),
		PLATFORM("Platform"),
		EXECUTABLE_PATH("ExecutablePath"),
		TEMPDIR("TempDir");
		
		private final String name;		
		
		public String getPropertyName(){
			return name;
		}
		
		ManagerProperty(String name){
			this.name = name;
		}			
		
	}
	
	/**
	 * Supported platforms, each with a lowercase name string.
	 */
	public static enum Platform{
		WINDOWS("windows"),
		LINUX("linux"),
		AIX("aix");
		
		private final String name;
		
	    public String getName() {
			return name;
		}

		Platform(String name){
	    	this.name = name;
	    }    	
	}
}
