package com.ibm.es.crawler.utilities.logging;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the logging implementation of the process and hands out one logger per class.
 * instance(type, args) sets up the implementation of the given type ("OSS", "Simple", "RAS")
 * and makes it the current one; instance() returns the current one. A process that uses a logger
 * before it set one up gets the "Simple" implementation on standard output with no level
 * enabled (audit messages only).
 */
public class LogManager {

    private static final String CONFIGURATOR_PACKAGE = "com.ibm.es.crawler.utilities.logging.";

    private static LogManager current;

    private final AbstractLogConfigurator configurator;
    private final Object[] args;
    private final Map loggers = new HashMap();

    private LogManager(AbstractLogConfigurator configurator, Object[] args) {
        this.configurator = configurator;
        this.args = args;
    }

    /**
     * @return the current LogManager; the default one if none was set up
     */
    public static synchronized LogManager instance() {
        if (current == null) {
            instance("Simple", new Object[] {null, Integer.valueOf(0)});
        }
        return current;
    }

    /**
     * Sets up the logging implementation of the given type with no arguments.
     */
    public static LogManager instance(String type) {
        return instance(type, null);
    }

    /**
     * Sets up the logging implementation of the given type and makes it the current one.
     * 
     * @param type "OSS", "Simple" or "RAS"
     * @param args the arguments of the type's configurator
     * @return the new LogManager
     */
    public static synchronized LogManager instance(String type, Object[] args) {
        String className = CONFIGURATOR_PACKAGE + type.toLowerCase() + "." + type + "Configurator";
        AbstractLogConfigurator configurator;
        try {
            configurator = (AbstractLogConfigurator) Class.forName(className).newInstance();
        }
        catch (Exception e) {
            throw new IllegalArgumentException("Unknown log type: " + type + " (" + e + ")");
        }
        configurator.doConfigure(args);
        current = new LogManager(configurator, args);
        return current;
    }

    /**
     * @return the logger for the class, created on first use
     */
    public synchronized Logger getLogger(Class clazz) {
        Logger logger = (Logger) loggers.get(clazz);
        if (logger == null) {
            logger = configurator.createInstance();
            if (logger instanceof AbstractLogger) {
                ((AbstractLogger) logger).doInitialize(clazz);
            }
            loggers.put(clazz, logger);
        }
        return logger;
    }

    /**
     * Configures the implementation again with the same arguments, so that changed logging
     * settings take effect.
     */
    public synchronized void reinit() {
        configurator.doConfigure(args);
    }
}
