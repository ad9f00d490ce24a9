package com.ibm.es.ccl.server.responders.sys.logger;

public interface ILogHandler
{
        // When logWriterName is not found, send message to default log file
	void log(String message);
	/**
	 * logWriterName picks the writer, and the unknown-name rule above applies here too.
	 */
	void log(String logWriterName, String message);

	
}
