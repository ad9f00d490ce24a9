/*
 * Configures java.util.logging once for the search UI. Setup reads the level from config
 * properties and, unless running as a portlet, attaches a rotating file handler under the log
 * directory, falling back to the console if that fails. It can also add a second file handler from
 * a property pattern. Until setup finishes, getLogger hands out the shared "com.ibm.es" logger.
 * Afterwards it returns per-class loggers whose own level is cleared so they inherit. The
 * isLoggingInitialized flag gates every method, and changeLogLevel has an effect only once a main
 * file handler has been stored.
 */
package com.ibm.es.oze.searchui.common;

import com.ibm.es.oze.searchui.portal.PortalUtil;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.servlet.http.HttpServletRequest;

public class LogUtil {
	/**
	 * Property keys read from the config Properties: level name, whether the root level may be
	 * lowered, and an extra FileHandler pattern.
	 */
	private static final String LOGGING_LEVEL = "logging.level";
	private static final String LOGGING_LEVEL_OVERRIDE = "logging.level.override";
	private static final String ADDITIONAL_LOGGING_PATTERN = "logging.pattern";

	/**
	 * Key looked up in SystemPropertiesManager to find the base log directory.
	 */
	private static final String LOG_DIRECTORY = "LogDirectory";

	/**
	 * volatile so that the unsynchronized checks in getLogger and changeLogLevel see the value
	 * written inside the synchronized setup.
	 */
	private static volatile boolean isLoggingInitialized = false;

	/**
	 * Loggers named under "com.ibm.es" are descendants of this one, so handlers attached here
	 * receive their records through parent-handler forwarding.
	 */
	private static Logger rootLogger = Logger.getLogger("com.ibm.es");
	/**
	 * Holds only the main file handler. It stays null in portlet mode or when creating the file
	 * failed, and then changeLogLevel does nothing.
	 */
	private static Handler handler = null;

	/**
	 * Before setup, className is ignored and the root logger is returned. Clearing the level makes
	 * the logger take its effective level from its nearest ancestor with one set.
	 */
	public static Logger getLogger(String className) {
		if (!isLoggingInitialized) {
			return rootLogger;
		}
		Logger logger = Logger.getLogger(className);
		logger.setLevel(null);
		return logger;
	}

	public static Logger getLogger(String className, HttpServletRequest request) {
		if (!isLoggingInitialized) {
			setupRootLogger(request);
		}
		return getLogger(className);
	}

	public static void setupRootLogger(HttpServletRequest request) {
		if (isLoggingInitialized) {
			return;
		}
		Properties properties = ConfigManager.getConfigProperties(request);
		setupRootLogger(properties);
	}

	/**
	 * Parses logging.level upper-cased, so "fine" gives FINE; a missing or unknown name falls back
	 * to SEVERE. Only the stored handler's level changes; the root logger's own level is left as
	 * it is.
	 */
	public static void changeLogLevel(Properties properties) {
		if (!isLoggingInitialized || handler == null) {
			return;
		}
		if (properties == null) {
			rootLogger.severe("properties is null");
			properties = new Properties();
		}
		Level loggingLevel = Level.SEVERE;
		try {
			loggingLevel = Level.parse(properties.getProperty(LOGGING_LEVEL, "SEVERE").toUpperCase());
		} catch (IllegalArgumentException e) {
			loggingLevel = Level.SEVERE;
		}
		rootLogger.severe("logger has been configured with level: " + loggingLevel);
		handler.setLevel(loggingLevel);
	}

	/**
	 * synchronized with a second flag check, so concurrent first callers configure the handlers
	 * only once.
	 */
	public static synchronized void setupRootLogger(Properties properties) {
		if (isLoggingInitialized) {
			return;
		}
		if (properties == null) {
			rootLogger.severe("properties is null");
			properties = new Properties();
		}
		rootLogger.setUseParentHandlers(true);
		Level loggingLevel = Level.SEVERE;
		try {
			loggingLevel = Level.parse(properties.getProperty(LOGGING_LEVEL, "SEVERE").toUpperCase());
		} catch (IllegalArgumentException e) {
			loggingLevel = Level.SEVERE;
		}
		rootLogger.severe("logger has been configured with level: " + loggingLevel);

		if (!PortalUtil.isPortletApplication()) {
			FileHandler fileHandler;
			try {
				SystemPropertiesManager system = SystemPropertiesManager.getInstance();
				String logDirectory = (String) system.getSystemPropertie(LOG_DIRECTORY);
				String sessionId = System.getProperty("ES_SESSION_ID");
				// For example, ES_SESSION_ID "s1" gives <dir>/jetty/s1.searchapp.%g.log, where %g
				// is FileHandler's generation number; with the property unset the prefix is empty.
				sessionId = ((sessionId == null) ? "" : (sessionId + "."));
				String fullPath = logDirectory + File.separatorChar + "jetty" + File.separatorChar + sessionId
						+ (ConfigManager.isTextAnalyticsEnabled() ? "textminer.%g.log" : "searchapp.%g.log");
				fileHandler = new FileHandler(fullPath);
				fileHandler.setEncoding("UTF-8");
				fileHandler.setFormatter(new SimpleFormatter());
				final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
				// only log records from threads of this application's class loader
				fileHandler.setFilter(new Filter() {
					public boolean isLoggable(LogRecord record) {
						if (Thread.currentThread().getContextClassLoader() == contextClassLoader) {
							return true;
						} else {
							return false;
						}
					}
				});
				fileHandler.setLevel(loggingLevel);
				// The root logger is set to the handler's level only when it would otherwise drop
				// those records, and only if logging.level.override is "true" or "yes", ignoring
				// case, which is the default.
				if (!rootLogger.isLoggable(loggingLevel)) {
					String loggingLevelOverride = properties.getProperty(LOGGING_LEVEL_OVERRIDE, "true");
					if (loggingLevelOverride.equalsIgnoreCase("true") || loggingLevelOverride.equalsIgnoreCase("yes")) {
						rootLogger.setLevel(loggingLevel);
					}
				}
				handler = fileHandler;
				rootLogger.addHandler(fileHandler);
			} catch (IOException e) {
				// Adds a console handler unless one is already reachable from the root logger, so
				// records are not printed twice.
				System.err.println("failed to load es.cfg, defaulting to Console logging");
				if (!checkUseConsoleHandler(rootLogger)) {
					ConsoleHandler cHandler = new ConsoleHandler();
					cHandler.setFormatter(new SimpleFormatter());
					cHandler.setLevel(Level.ALL);
					rootLogger.addHandler(cHandler);
				} else {
					rootLogger.fine("No need to add console handler");
				}
			}
		}
		// Optional extra file; a failure to open it is printed to stderr and otherwise ignored.
		String loggingPattern = properties.getProperty(ADDITIONAL_LOGGING_PATTERN);
		if (loggingPattern != null) {
			FileHandler fileHandler;
			try {
				fileHandler = new FileHandler(loggingPattern);
				fileHandler.setEncoding("UTF-8");
				fileHandler.setFormatter(new SimpleFormatter());
				fileHandler.setLevel(loggingLevel);
				final ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
				fileHandler.setFilter(new Filter() {
					public boolean isLoggable(LogRecord record) {
						if (Thread.currentThread().getContextClassLoader() == contextClassLoader) {
							return true;
						} else {
							return false;
						}
					}
				});

				if (!rootLogger.isLoggable(loggingLevel)) {
					String loggingLevelOverride = properties.getProperty(LOGGING_LEVEL_OVERRIDE, "true");
					if (loggingLevelOverride.equalsIgnoreCase("true") || loggingLevelOverride.equalsIgnoreCase("yes")) {
						rootLogger.setLevel(loggingLevel);
					}
				}

				rootLogger.addHandler(fileHandler);
			} catch (IOException e) {
				System.err.println("failed to use specified logging.pattern " + loggingPattern);
			}
		}
		// Set even when the file handlers failed, so setup is not retried on later calls.
		isLoggingInitialized = true;
	}

	/**
	 * Walks from the logger up through its parents while each forwards to its parent's handlers.
	 * Returns true at the first ConsoleHandler found, and false when forwarding stops or the top
	 * is reached.
	 */
	private static boolean checkUseConsoleHandler(Logger logger) {
		while (true) {
			Handler[] handlers = logger.getHandlers();
			for (Handler handler : handlers) {
				if (handler instanceof ConsoleHandler) {
					return true;
				}
			}
			if (!logger.getUseParentHandlers()) {
				return false;
			}
			if ((logger = logger.getParent()) == null) {
				return false;
			}
		}
	}
}
