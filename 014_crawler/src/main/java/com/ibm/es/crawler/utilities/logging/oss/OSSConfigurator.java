package com.ibm.es.crawler.utilities.logging.oss;

import com.ibm.es.crawler.utilities.logging.AbstractLogConfigurator;
import com.ibm.es.crawler.utilities.logging.LogLevel;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.Logger;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

/**
 * The configurator for OSSLogger.
 * 
 */
public class OSSConfigurator extends AbstractLogConfigurator {

    /**
     * Initializes configuration.
     * 
     * @param args
     * the arguments, that is, log level, etc.
     */
    public void doConfigure(Object[] args) {
        // The finally block runs OSSLogger.doInitialize() on every path, including the early
        // return below and any exception thrown while configuring.
        try {
            // Null or empty args leave the OSS loggers unconfigured, and only the finally step
            // runs.
            if ((args == null) || (args.length <= 0)) {
                return;
            }

            // If the ES_CFG system property isn't set, point it at a
            // temporary configuration file.
            if (System.getProperty("ES_CFG") == null) {
                File esCfgDummy = null;
                try {
                    // deleteOnExit removes the file when the JVM exits, so ES_CFG points at a file
                    // that lasts only for this process.
                    esCfgDummy = File.createTempFile("crwl", "cfg");
                    esCfgDummy.deleteOnExit();
                    FileWriter writer = new FileWriter(esCfgDummy);
                    try {
                        // Property names are case sensitive.
                        writer.write("LogDirectory=." + System.getProperty("line.separator"));
                        writer.write("AuditDirectory=." + System.getProperty("line.separator"));
                    }
                    finally {
                        writer.close();
                    }
                    // ES_CFG is set only after both lines are written and the file is closed. On
                    // any IOException the property stays unset and configuration goes on.
                    System.setProperty("ES_CFG", esCfgDummy.getAbsolutePath());
                }
                catch (IOException ioe) {
                    // Could not create the file.
                    // Don't worry about it and continue.
                }
            }

            // Set parameter for logging configuration.
            ExtendedProperties props = new ExtendedProperties();
            // Note: FileNamePrefix is defined for each run,
            // otherwise logs would be overwritten.
            String fileNamePrefix = String.valueOf(System.currentTimeMillis());

            // The default property file is located next to this class.
            // Note: the default property may be overwritten below.
            try {
                // Loaded before the explicit settings below, so FileNamePrefix, Locale and a given
                // Level override the file's values.
                props.load(OSSConfigurator.class.getResourceAsStream("OSSLogger.properties"));
            }
            catch (IOException e) {
                // it's OK.
            }

            // For a prefix of "12345", the main log uses "12345" and the audit log uses
            // "12345_audit".
            props.setProperty("FileNamePrefix", fileNamePrefix);
            props.setProperty("Locale", Locale.getDefault().toString());

            // Determine the logging level.
            if (args[0] instanceof String) {
                // If the logging level is given in String, it's directly used
                // to override the property from property file.
                props.setProperty("Level", (String) args[0]);
            }
            else if (args[0] instanceof Integer) {
                // If the logging level is given in int, it should be converted.
                switch (((Integer) args[0]).intValue()) {
                    // Only the error, warning and info levels are mapped. Any other value keeps the
                    // Level from the property file.
                    case LogLevel.LOG_LEVEL_ERROR :
                        props.setProperty("Level", "Error");
                        break;
                    case LogLevel.LOG_LEVEL_WARN :
                        props.setProperty("Level", "Warning");
                        break;
                    case LogLevel.LOG_LEVEL_INFO :
                        props.setProperty("Level", "Informational");
                        break;
                    default :
                        // Configure with default level.
                        // Actually nothing to do here.
                }
            }

            Logger.getLogger().setProperties(props);

            // The audit logger gets the same settings, with "_audit" appended to the prefix.
            props.setProperty("FileNamePrefix", fileNamePrefix + "_audit");
            AuditLogger.getLogger().setProperties(props);
        }
        finally {
            OSSLogger.doInitialize();
        }
    }

    /**
     * Cleans up OSS logger.
     */
    public void doRelease() {
        OSSLogger.doTerminate();
    }

    /**
     * Creates OSSLogger instance.
     * 
     * @return Logger
     * the OSSLogger instance.
     */
    protected com.ibm.es.crawler.utilities.logging.Logger createInstance() {
        return new OSSLogger();
    }
}
