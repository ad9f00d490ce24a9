package com.ibm.es.crawler.utilities.logging;

/**
 * The crawler log levels. Each level is one bit, so a set of levels is a bit mask
 * (SimpleLogger keeps such a mask).
 */
public interface LogLevel {

    public static final int LOG_LEVEL_ERROR = 1;

    public static final int LOG_LEVEL_WARN = 2;

    public static final int LOG_LEVEL_INFO = 4;

    public static final int LOG_LEVEL_DEBUG = 8;

    public static final int LOG_LEVEL_TRACE = 16;

    public static final int LOG_LEVEL_TRACE_DETAIL = 32;
}
