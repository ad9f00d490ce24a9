package com.ibm.es.nuvo.logging;

import java.util.logging.LogRecord;

/**
 * A log record filter interface
 */
public interface LogRecordFilter extends LogWalkerFilter<LogRecord> {

} // End interface LogRecordFilter
