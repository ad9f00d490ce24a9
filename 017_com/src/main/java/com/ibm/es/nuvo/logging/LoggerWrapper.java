package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SystemSettings;

import java.io.File;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wrapper for logger which attaches a dynamic file handler and adds
 * configuration methods not available in jdk logging implementation.
 * 
 */
public class LoggerWrapper {

    // Identification message.
    private static final String COPYRIGHT = "Acme Confidential OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright Acme Corp. 2006, 2008. "
            + "All Rights Reserved."
            + "The source code for this program is not published or otherwise divested of its trade secrets, "
            + "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * getLevelList and getLevelNames return names at these same indexes, ordered from no output to
     * all output.
     */
    private static Level[] logLevels = { Level.OFF, Level.SEVERE,
            Level.WARNING, Level.INFO, Level.ALL };

    protected Logger logger = null;
    protected DynamicFileHandler dynamicFileHandler = null;

    /**
     * The constructor for wrapped name character string and the directory name to 
     * use for logging along with a filename prefix.
     * 
     * @param name Name to be used in creation of Logger instance.
     * @param directory Full path to directory location for log files.
     * @param prefix Prefix to use in creation of log files.
     */
    public LoggerWrapper(final String name, 
                         final String directory, 
                         final String prefix)
    {
        // Logger.getLogger returns the same instance for the same name, so two wrappers built for
        // one name each add a handler to that logger.
        this (Logger.getLogger(name), directory, prefix);
    }
                    
    /**
     * The constructor for wrapped Logger object and the directory name to 
     * use for logging along with a filename prefix.
     * 
     * @param logger Logger object used in wrapper class.
     * @param directory Full path to directory location for log files.
     * @param prefix Prefix to use in creation of log files.
     */
    public LoggerWrapper(final Logger logger, 
                         final String directory, 
                         final String prefix)
    {
    	this.logger = logger;
        this.dynamicFileHandler = new DynamicFileHandler(directory,prefix);
        // Output goes only to the dynamic file handler, not to handlers on ancestor loggers. The
        // level starts at INFO.
        this.logger.setUseParentHandlers(false);
        this.logger.setLevel(Level.INFO);
        this.logger.addHandler(dynamicFileHandler);
    }
    
    /**
     * Initializes dynamic file handler to default values.
     * 
     * @throws DynamicFileHandlerException 
     */
    public void initialize() throws DynamicFileHandlerException
    {
        // 8388608 bytes is 8 * 1024 * 1024, with at most 5 files.
        dynamicFileHandler.setLimits(8388608, 5);
    }
    
    /**
     * Initializes dynamic file handler with specified file size and count limits.
     * 
     * @param fileLimit Maximum size of a single log file before log rotation occurs.
     * @param countLimit Maximum number of simultaneous log files to exist on disk.
     * @throws DynamicFileHandlerException 
     */
    public void initialize(int fileLimit, int countLimit) throws DynamicFileHandlerException
    {
        dynamicFileHandler.setLimits(fileLimit, countLimit);
    }

    /**
     * Flushes the dynamic file handler
     */
    public void flush()
    {
    	dynamicFileHandler.flush();
    }

    /**
     * Closes the dynamic file handler
     */
    public void close()
    {
    	dynamicFileHandler.close();
    }
    
    /**
     * Sets the maximum size limit of a single log file
     * @param limit Maximum size of a single log file before log rotation occurs. 
     * @param count Maximum number of simultaneous log files to exist on disk.
     * @throws DynamicFileHandlerException 
     */
    public void setLimits(int limit, int count) throws DynamicFileHandlerException
    {
        dynamicFileHandler.setLimits(limit, count);
    }

    /**
     * Sets the logger level
     * 
     * @param loggerLevel Log level to set.
     * @throws ShutdownInProgessException 
     */
    public void setLevel(Level loggerLevel)
            throws ConfigurationManagerException, ShutdownInProgessException
    {
        // The handler drops records below its own level even when the logger passes them, so both
        // are set.
        logger.setLevel(loggerLevel);
        dynamicFileHandler.setLevel(loggerLevel);

        // Update global properties
        final SettingsConfigurationManager cfgm =
            SettingsConfigurationManager.getConfigurationManager ();
        // These calls run after the in-memory level has changed. If either throws, the new level
        // stays active but is not stored in SystemSettings.
        final SystemSettings ss =
            (SystemSettings)cfgm.getSettingsForUpdate (SettingsConfigurationManager.SettingsType.SystemSettings);

        ss.setLoggerLevel (getName (), loggerLevel);
        cfgm.updateStateObject (SettingsConfigurationManager.SettingsType.SystemSettings, ss);

   }

    /**
     * Sets the logger properties
     * 
     * @param loggerLevel Log level to set.
     * @param fileLimit Maximum size of a single log file before log rotation occurs 
     * @param countLimit Maximum number of simultaneous log files to exist on disk.
     * @throws ConfigurationManagerException
     * @throws ShutdownInProgessException
     * @throws DynamicFileHandlerException
     */
    public void setLoggerProperties(
        final Level	loggerLevel,
        final int	fileLimit,
        final int	countLimit)
		throws ConfigurationManagerException, ShutdownInProgessException, DynamicFileHandlerException
    {
        logger.setLevel(loggerLevel);
        dynamicFileHandler.setLevel(loggerLevel);
        // If setLimits throws, the level is already changed and the settings are left untouched.
        dynamicFileHandler.setLimits(fileLimit, countLimit);

        // Update global properties
        final SettingsConfigurationManager	cfgm =
					SettingsConfigurationManager.getConfigurationManager ();
        final SystemSettings			ss =
					(SystemSettings)cfgm.getSettingsForUpdate (SettingsConfigurationManager.SettingsType.SystemSettings);

        ss.setLoggerLevel (getName (), loggerLevel);
		ss.setLoggerMaxSize (getName (), fileLimit);
		ss.setLoggerMaxFiles (getName (), countLimit);
        cfgm.updateStateObject (SettingsConfigurationManager.SettingsType.SystemSettings, ss);
    }

    /**
     * Gets the log level
     * 
     * @return Current log level in use
     */
    public Level getLevel()
    {
        return logger.getLevel();
    }
    
    /**
     * Gets the logger file handler count
     * 
     * @return Logger file handler count
     */
    public int getCount()
    {
    	return dynamicFileHandler.getCount();
    }

    /**
     * Gets the logger file handler limit
     * 
     * @return Logger file handler limit
     */
    public int getLimit()
    {
    	return dynamicFileHandler.getLimit();
    }

    /**
     * Returns the compact log record formatter in use by this logger,
     * or null if the handler uses another formatter.
     * 
     * @return Compact log record formatter in use.
     */
    public CompactLogRecordFormatter getCompactLogRecordFormatter()
    {
    	final Formatter formatter = dynamicFileHandler.getFormatter();
    	if (null != formatter && formatter instanceof CompactLogRecordFormatter) {
    		return (CompactLogRecordFormatter)formatter;
    	} else {
    		return null;
    	}
    }

    /**
     * Sets the compact log record formatters flag for printing the exception 
     * stack traces.
     * 
     * @param traceEnabled Flag to enable/disable exception stack traces logging. 
     */
    public void setPrintingStackTrace(boolean traceEnabled)
    {
    	// The handler's formatter must be a CompactLogRecordFormatter. Otherwise the getter
    	// returns null and this throws NullPointerException. The same holds for
    	// isPrintingStackTrace.
    	getCompactLogRecordFormatter().setPrintingStackTrace(traceEnabled);
    }

    /**
     * Checks to see if compact log record formatter is set to print 
     * exception stack trace. 
     * 
     * @return True if exception stack traces are being logged, otherwise false.
     */
    public boolean isPrintingStackTrace()
    {
    	return getCompactLogRecordFormatter().isPrintingStackTrace();
    }

    /**
     * Gets the logger files
     * 
     * @return Array of log files in use
     */
    public File[] getLogFiles() {
    	return dynamicFileHandler.getLogFiles();
    }

    /**
     * Gets the logger name
     * 
     * @return Logger name in use
     */
    public String getName() {
    	return logger.getName();
    }

    /**
     * Sets the logger properties
     * @param cfg System configuration settings
     * @param defaultLevel Default Level to use.
     */
    public void setProperties(SystemSettings cfg, Level defaultLevel) {
        // The handler copies the logger's level only after setLimits succeeds. A limits failure
        // therefore leaves the logger at the new level and the handler at its old one.
        logger.setLevel(cfg.getLoggerLevel(getName(),defaultLevel));
        try {
            dynamicFileHandler.setLimits(cfg.getLoggerMaxSize(getName()), 
                                         cfg.getLoggerMaxFiles(getName()));
            dynamicFileHandler.setLevel(logger.getLevel());
        } catch (DynamicFileHandlerException ex) {
        	//
    		// Can't do much except at least log this information.
            //
            ExtendedLogger tracer = ExtendedLogger.getLogger(Loggers.NUVO_TRACER);
            // The failure is logged to the tracer and not thrown, so the caller is not told.
            tracer.log(Level.INFO,ex);
        }
    }

    /**
     * Sets a dynamic file handler's log rotation notifier object.
     * @param rotationNotifier Notifier passed to the dynamic file handler.
     */
    public void setLogRotationNotifier(Object rotationNotifier)
    {
        dynamicFileHandler.setLogRotationNotifier(rotationNotifier);
    }

    /**
     * Gets the different logger levels which are available
     * @return String array of names
     */
	public static String[] getLevelList() {
        // getName gives the fixed level names. getLevelNames gives the localized names at the same
        // indexes.
        String[] names = new String[logLevels.length];
		for (int i=0;i<names.length;i++) names[i] = logLevels[i].getName();
		return names;
	}

    /**
     * Gets the different localized logger levels which are available
     * @return String array of names
     */
    public static String[] getLevelNames() {
        String[] names = new String[logLevels.length];
        for (int i=0;i<names.length;i++) names[i] = logLevels[i].getLocalizedName();
        return names;
    }
    
    public static void main(String[] args)
    {
    }
}
