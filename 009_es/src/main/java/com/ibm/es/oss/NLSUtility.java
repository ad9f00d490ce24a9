package com.ibm.es.oss;

import java.io.File;
import java.io.FileNotFoundException;
import com.ibm.es.oss.message.Codes;

/**
 * NLS Utility.
 * <p>Utility class for NLS management services.
 **/

public class NLSUtility extends com.ibm.es.nls.Utility
{


    private static final boolean ES_OSS_NLSUTIL_MSG_TRACE_ALL = false;

        /**
         * Runs the search in load(null). The trace exit is recorded even when load throws.
         */
        public NLSUtility()
                throws IOException
        {
		// [ Trace Entry
		final int tmid = 16779856;
		TraceApi.entry(tmid,Trace.LevelLow);
		// ]

		try {
			/* Load default configuration file */
			load(null);
		} finally {
			// [ Trace Exit
			TraceApi.exit(tmid,Trace.LevelLow,0);
			// ]
		}
		 
    }

        /**
         * Like the default constructor, but filename is tried first and is also the last fallback.
         */
        public NLSUtility(String filename)
                throws IOException
        {
		// [ Trace Entry
		final int tmid = 16779857;
		TraceApi.entry(tmid,Trace.LevelLow);
		// ]

		try {	
			/* Load configuration file specified */
			load(filename);
		} finally {
			// [ Trace Exit
			TraceApi.exit(tmid,Trace.LevelLow,0);
			// ]
		}
    }

        /*
        Load the configuration file into cache.
        The cache is a static object.  This means that the configuration
    file is loaded once for an entire JVM.

    The search order is:

        a. Use the defaultFile parameter if it names an existing file.
        b. Use the NLS configuration file given by ProductInfo.
        c. Check <config directory>/ffqNLS.cfg
        d. Check <node directory>/config/ffqNLS.cfg
        e. Fall back to the defaultFile parameter
    */
    public static void load(String defaultFile)
                throws IOException
        {
		// [ Trace Entry
		final int tmid = 16779858;
		// Once com.ibm.es.nls.Utility reports a loaded configuration, nothing more is read. The
		// early returns below still pass through finally, so every entry trace gets an exit.
		TraceApi.entry(tmid,Trace.LevelLow);
		// ]

		try {	
			/* check if already loaded */
			if (!com.ibm.es.nls.Utility.configFileLoaded) {
				if (                defaultFile != null &&
						defaultFile.length() > 0 &&
						new File(defaultFile).isFile()) {
					com.ibm.es.nls.Utility.loadConfig(defaultFile);
					return;
				}
	
				String propertyFileName = null;
				try {
					// A failure to get a location from ProductInfo only skips that step; the
					// search continues with the next one.
					propertyFileName = new String(ProductInfo.getNLSConfigFile());
				} catch (Exception e) {
				}
	
				if (                propertyFileName != null &&
						propertyFileName.length() > 0 &&
						new File(propertyFileName).isFile()) {
					com.ibm.es.nls.Utility.loadConfig(propertyFileName);
					return;
				}
	
				String mqftBaseFileName = null;
				try {
					StringBuffer sb = new StringBuffer(ProductInfo.getConfigDirectory());
	
					// A separator is added only when the directory lacks one, so the file name is
					// never run into the directory name.
					if (!sb.toString().endsWith(File.separator))
						sb.append(File.separator);
	
					sb.append("ffqNLS.cfg");
					mqftBaseFileName = sb.toString();
	
				} catch (Exception e) {
				}
	
				if (                mqftBaseFileName != null &&
						mqftBaseFileName.length() > 0 &&
						new File(mqftBaseFileName).isFile()) {
					com.ibm.es.nls.Utility.loadConfig(mqftBaseFileName);
					return;
				}

				String fullFileName = null;
				try {
					StringBuffer sb = new StringBuffer(ProductInfo.getNodeDirectory());
	
					if (!sb.toString().endsWith(File.separator))
						sb.append(File.separator);
	
					sb.append("config").append(File.separator);
	
					sb.append("ffqNLS.cfg");
					fullFileName = sb.toString();
	
				} catch (Exception e) {
				}
	
				if (                fullFileName != null &&
						fullFileName.length() > 0 &&
						new File(fullFileName).isFile()) {
					com.ibm.es.nls.Utility.loadConfig(fullFileName);
					return;
				}
		
			// none of the locations above held the file; fall back to the given one
			com.ibm.es.nls.Utility.loadConfig(defaultFile);      

			}
		} catch (FileNotFoundException e) {
			// FileNotFoundException must be caught before java.io.IOException, its superclass.
			// Both are turned into this package's IOException, with tmid as the message ID and the
			// original text as argument.
			IOException ioe = new IOException(tmid, Codes.ES_ERR_FILE_DOES_NOT_EXIST);
			ioe.getErrorMessage().addArgument(e.getMessage());
			
			// [ Trace Error
			TraceApi.error(tmid,Trace.LevelLow,0x01,ioe.getErrorMessage().getMessageCode());
			// ]
			
			throw ioe;
			
		} catch (java.io.IOException e) {
			IOException ioe = new IOException(tmid, Codes.ES_ERR_FILE_IO);
			ioe.getErrorMessage().addArgument(e.getMessage());

			// [ Trace Error
			TraceApi.error(tmid,Trace.LevelLow,0x02,ioe.getErrorMessage().getMessageCode());
			// ]
			
			throw ioe;
			
		} finally {
			// [ Trace Exit
			TraceApi.exit(tmid,Trace.LevelLow,0);
			// ]
		}	
    }
}
