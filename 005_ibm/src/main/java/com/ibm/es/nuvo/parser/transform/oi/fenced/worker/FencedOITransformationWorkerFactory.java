package com.ibm.es.nuvo.parser.transform.oi.fenced.worker;

import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.parser.transform.oi.fenced.FencedOITransformationManager;
import com.ibm.es.nuvo.util.remoteprocess.Message;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.worker.fenced.FencedWorkerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A factory class that creates instances of {@link FencedOITransformationWorker} 
 * given a set of parameters. This factory is used to create fenced transformation 
 * worker processes that transform input documents to search and HTML text.
 * <p>
 * Each fenced worker is a separate external process with its own 
 * address space. As such the integrity of other workers and the factory itself, 
 * are not compromised when a worker process is interrupted or times out.
 */
public class FencedOITransformationWorkerFactory implements
        FencedWorkerFactory<FencedOITransformationWorker> {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp.";
    
    /**
	 * The process builder used to create process objects for subprocesses.
	 * <p> 
	 * The same {@link ProcessBuilder} is used across threads {@code createWorker()}
	 * is called. 
	 */
	private final ProcessBuilder builder;

	/** the array that stores all the command arguments */
	private final String cmds[] = new String[5];
	
	/** index of the temporary directory path in the command array */
	private static final int CMDIDX_TEMPDIRPATH     = 1;
	/** index of the temporary file prefix (used by Stellent) in the command array */
	private static final int CMDIDX_TEMPFILEPREFIX  = 2;

	/** name of the Stellent executable used for UNIX based builds */
	private static final String EXECUTABLE_UNIX    = "OutsideInProcess"; //$NON-NLS-1$
	/** name of the Stellent executable used for Windows based builds */
	private static final String EXECUTABLE_WINDOWS = "OutsideInProcess.exe"; //$NON-NLS-1$

	/** 
	 * The name of the Stellent configuration file that is used for transformation to 
	 * text for indexing.
	 */
	private static final String SEARCHEXPORT_CONFIG = "searchexport.cfg"; //$NON-NLS-1$
	
	/** 
	 * The name of the Stellent configuration file that is used for transformation to 
	 * HTML.
	 */
	private static final String HTMLEXPORT_CONFIG = "htmlexport.cfg"; //$NON-NLS-1$

	/** The prefix used for a temporary file */
	private static final String TEMPFILE_PREFIX = "frp"; //$NON-NLS-1$

	/** Sequence number that keeps temporary file prefixes distinct between workers */
	private static final AtomicLong tempFileSequence = new AtomicLong();
	
    /** Logger instance used to generate tracing information */
    private static final Logger tracer = LoggerAdapter.getTracer(FencedOITransformationWorkerFactory.class);
	
	/**
	 * Constructs a basic factory object that will produce instances of 
	 * {@link FencedOITransformationWorker} instances when the 
	 * {@code createWorker(Properties)} method is called. The {@code props} 
	 * specifies the following: 
	 * <ul>
	 *   <li> the path containing the executable used to transform input 
	 *        documents to text and HTML.              </li>
	 *   <li> the fully qualified path that is used to store temporary data files 
	 *        for transformation purposes.            </li>
	 *   <li> the operating system that this worker process will be running 
	 *        against (UNIX or Windows).               </li>
	 * </ul>
	 * <p>  
	 * @param props A set of properties containing the parameters needed to build 
	 *        subprocesses that provide document transformation services.
	 * @exception RemoteProcessException If the factory CANNOT be initiated because of missing
	 *            properties, or if an unexpected problem occurs. A {@link RemoteProcessException} 
	 *            is thrown if one of the following problems exist:
	 *            <ul>
	 *              <li>the path to the executable has not been specified.
	 *              <li>the type of the platform for the executable has not been specified.
	 *              <li>the executable cannot be located.
	 *              <li>a configuration file cannot be located.
	 *              <li>the temporary directory has not been specified.
	 *              <li>an {@link IOException} is thrown.
	 *            </ul>
	 * @see com.ibm.es.nuvo.parser.transform.oi.fenced.FencedOITransformationManager.ManagerProperty#EXECUTABLE_PATH
	 * @see com.ibm.es.nuvo.parser.transform.oi.fenced.FencedOITransformationManager.ManagerProperty#PLATFORM
	 * @see com.ibm.es.nuvo.parser.transform.oi.fenced.FencedOITransformationManager.ManagerProperty#TEMPDIR
	 * @see com.ibm.es.nuvo.parser.transform.oi.fenced.FencedOITransformationManager.Platform
	 */
	public FencedOITransformationWorkerFactory (Properties props) 
		throws RemoteProcessException {
	
		final String sourceName = getClass().getName();
		final String methodName = "<init (props)>"; //$NON-NLS-1$

		tracer.entering(sourceName,methodName);

	    // resolve the path to the Stellent executable; test for null or zero-length
		String stellentPath = props.getProperty(FencedOITransformationManager.ManagerProperty.EXECUTABLE_PATH.getPropertyName());
		if (stellentPath == null || stellentPath.trim().length() == 0 ) {
			final Message m = new Message ("G0008E.MISSING_ARGUMENT"); //$NON-NLS-1$
			m.addArgument(FencedOITransformationManager.ManagerProperty.EXECUTABLE_PATH.getPropertyName());
			throw new RemoteProcessException(m);
		}

	    // resolve the platform type; test for null or zero-length
		String platform = props.getProperty(FencedOITransformationManager.ManagerProperty.PLATFORM.getPropertyName());
		if (platform == null || platform.trim().length() == 0 ) {
			final Message m = new Message ("G0008E.MISSING_ARGUMENT"); //$NON-NLS-1$
			m.addArgument(FencedOITransformationManager.ManagerProperty.PLATFORM.getPropertyName());
			throw new RemoteProcessException(m);
		}

		// build the full path and filenames
		boolean isWindows = platform.toLowerCase().contains(FencedOITransformationManager.Platform.WINDOWS.getName());
		
		String stellentExecutable = isWindows ? EXECUTABLE_WINDOWS : EXECUTABLE_UNIX;
		File stellentPathFile       = new File (stellentPath);
		File stellentExecutableFile = new File (stellentPathFile, stellentExecutable);
		
		if (tracer.isLoggable(Level.FINE)) {
			final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
			msg.addArgument("StellentExecutable is : " + stellentExecutableFile);
			tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
		}
		
		// ensure that the proper folders were specified - catch problems early
		if (!stellentPathFile.exists() || !stellentExecutableFile.exists()) {
			final Message m = new Message ("P0001E.CANNOT_LOCATE_STELLENT"); //$NON-NLS-1$
			m.addArgument(stellentExecutable);
			throw new RemoteProcessException(m);	        
		}

		// build the full path and filenames of the configuration files
		File searchExportConfig = new File (stellentPathFile,SEARCHEXPORT_CONFIG);
		File htmlExportConfig   = new File (stellentPathFile,HTMLEXPORT_CONFIG);
			
		// make sure the configuration files exist
		if (!searchExportConfig.exists() || searchExportConfig.isDirectory()) {
			final Message m = new Message ("G0053E.SYSTEM_MISSING_FILE"); //$NON-NLS-1$
			m.addArgument(searchExportConfig.getPath());
			throw new RemoteProcessException(m);
		}
		if (!htmlExportConfig.exists() || htmlExportConfig.isDirectory()) {
			final Message m = new Message ("G0053E.SYSTEM_MISSING_FILE"); //$NON-NLS-1$
			m.addArgument(htmlExportConfig.getPath());
			throw new RemoteProcessException(m);
		}

		String tempdir = props.getProperty(FencedOITransformationManager.ManagerProperty.TEMPDIR.getPropertyName());
		if (tempdir == null || tempdir.trim().length() == 0 ) {
			final Message m = new Message ("G0008E.MISSING_ARGUMENT"); //$NON-NLS-1$
			m.addArgument(FencedOITransformationManager.ManagerProperty.TEMPDIR.getPropertyName());
			throw new RemoteProcessException(m);
		}
		else {
			// try to get the canonical File representation from tempdir
			String tempDirPath             = null;
			String stellentExecutablePath = null;
			String searchExportConfigPath = null;
			String htmlExportConfigPath   = null;
			try {
				tempDirPath             = (new File(tempdir)).getCanonicalPath();
				stellentExecutablePath = stellentExecutableFile.getCanonicalPath();
				searchExportConfigPath = searchExportConfig.getCanonicalPath();
				htmlExportConfigPath   = htmlExportConfig.getCanonicalPath();
			}
			catch (IOException ioe) {
				final Message m = new Message ("P0002E.CANNOT_START_STELLENT"); //$NON-NLS-1$
				throw new RemoteProcessException(m,ioe);
			}
	
			cmds[0] = stellentExecutablePath;
			cmds[CMDIDX_TEMPDIRPATH]    = tempDirPath;
			cmds[CMDIDX_TEMPFILEPREFIX] = TEMPFILE_PREFIX;
			cmds[3] = searchExportConfigPath;
			cmds[4] = htmlExportConfigPath;
			
			this.builder =  new ProcessBuilder(cmds);
			
			/*
			 * we need to add to the PATH/LD_LIBRARY_PATH/LIBPATH/SHLIB_PATH;
			 * if those are unable to be resolved, we need to throw an exception
			 */
			Map<String,String> environment = builder.environment();
	        try {
	        	// all OS's should use PATH
		        String path = System.getenv("PATH"); //$NON-NLS-1$
		        path = path == null ?
		        		  stellentPathFile.getCanonicalPath() :
		        		  stellentPathFile.getCanonicalPath() + File.pathSeparator + path;
		        environment.put("PATH", path); //$NON-NLS-1$
		        if (tracer.isLoggable(Level.FINE)) {
					final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
					msg.addArgument("PATH is set as : " + path);
					tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
				}
		        
		        // look at other library variables - this will skip if we are running on Windows
	        	if (!isWindows) {
	        		if (tracer.isLoggable(Level.FINE)) {
						final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
						msg.addArgument("The Transformation worker will be initialized for " +
								System.getProperty("os.name") + "...");
						tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
					}
	        		String libpath = null;
	    			// Linux
	    			libpath = System.getenv("LD_LIBRARY_PATH");
	    			libpath = libpath == null ?
	    					 stellentPathFile.getCanonicalPath() :
	    					 stellentPathFile.getCanonicalPath() + File.pathSeparator + libpath;
	    			environment.put("LD_LIBRARY_PATH", libpath);
	    	        if (tracer.isLoggable(Level.FINE)) {
	    				final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
	    				msg.addArgument("LD_LIBRARY_PATH is set as : " + libpath);
	    				tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
	    			}

	    			// AIX
	    			libpath = System.getenv("LIBPATH");
	    			libpath = libpath == null ?
	   					 stellentPathFile.getCanonicalPath() :
	   					 stellentPathFile.getCanonicalPath() + File.pathSeparator + libpath;
	      			environment.put("LIBPATH", libpath);
	      	        if (tracer.isLoggable(Level.FINE)) {
	      				final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
	      				msg.addArgument("LIBPATH is set as : " + libpath);
	      				tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
	      			}
	    			
	          		// HPUX
	    			libpath = System.getenv("SHLIB_PATH");
	    			libpath = libpath == null ?
	   					 stellentPathFile.getCanonicalPath() :
	   					 stellentPathFile.getCanonicalPath() + File.pathSeparator + libpath;
	      			environment.put("SHLIB_PATH", libpath); //$NON-NLS-1$
	    	        if (tracer.isLoggable(Level.FINE)) {
	    				final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
	    				msg.addArgument("SHLIB_PATH is set as : " + libpath);
	    				tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
	    			}
	    			
	        	}
	        	else {
	        		if (tracer.isLoggable(Level.FINE)) {
						final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
						msg.addArgument("The Transformation worker will be initialized for Windows...");
						tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
					}
	        	}
	        }
	        catch (IOException ioe) {
				final Message m = new Message ("P0002E.CANNOT_START_STELLENT"); //$NON-NLS-1$
				throw new RemoteProcessException(m,ioe);
	        }
		}
		tracer.exiting(sourceName,methodName);
	}
	
	
	
	// re-use the same process builder (precondition)
	public synchronized FencedOITransformationWorker createWorker(Properties props) throws RemoteProcessException {
		final String sourceName = getClass().getName();
		final String methodName = "createWorker"; //$NON-NLS-1$
		tracer.entering(sourceName,methodName);
		
		FencedOITransformationWorker retVal = null;
		try {
			
			if (tracer.isLoggable(Level.FINE)) {
				final StringBuilder cmdBuilder = new StringBuilder();
				for (String arg : builder.command()) {
					cmdBuilder.append(arg).append(' ');
				}
				final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
				msg.addArgument("Starting subprocess.. Command: " + cmdBuilder.toString().trim());
				tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
			}
			
			String tempFilePrefix = TEMPFILE_PREFIX + System.currentTimeMillis() + "_" + tempFileSequence.incrementAndGet() + "_"; //$NON-NLS-1$
			cmds[CMDIDX_TEMPFILEPREFIX] = tempFilePrefix;
			builder.command(cmds);
	
			Process process = builder.start();
			if (tracer.isLoggable(Level.FINE)) {
				final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
				msg.addArgument("Finished launching subprocess.");
				tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
			}
			
			retVal = new FencedOITransformationWorker(process,cmds[CMDIDX_TEMPDIRPATH],tempFilePrefix,props);
	
			if (tracer.isLoggable(Level.FINE)) {
				final Message msg = new Message("G0002I.TRACE_MESSAGE"); //$NON-NLS-1$
				msg.addArgument("A worker has been initialized.");
				tracer.log(Level.FINE,msg.getKey(),msg.getArgs());
			}
		}
		catch (IOException ioe) {
			throw new RemoteProcessException(ioe);
		}
		
		tracer.exiting(sourceName,methodName);
		return retVal;
	}
}
