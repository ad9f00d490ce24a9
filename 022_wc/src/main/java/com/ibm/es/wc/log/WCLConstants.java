package com.ibm.es.wc.log;

import com.ibm.es.wc.util.MinMaxSpec;

/**
 * Constants of the crawler's own log files. Severities run from 0 to 7 (see WCLRegistry and
 * OSSLoggerBridge); LVL_SHORT_STRINGS holds the short name written for each severity and used in
 * the per-severity file names.
 */
public interface WCLConstants
{
    public static final String[] LVL_SHORT_STRINGS =
        { "DBG", "INF", "WRN", "ERR", "CRT", "ALR", "NTC", "EMG" };

    /** Allowed size of one log file in bytes. */
    public static final MinMaxSpec maxFileSizeHL = new MinMaxSpec("max file size", 1024L, Long.MAX_VALUE);

    /** Allowed number of rotated log files. */
    public static final MinMaxSpec maxFileCountHL = new MinMaxSpec("max file count", 1, 1000);
}
