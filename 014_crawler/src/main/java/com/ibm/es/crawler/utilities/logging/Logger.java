package com.ibm.es.crawler.utilities.logging;

/**
 * The crawler logger. Instances come from LogManager.getLogger(Class); the configurator that the
 * LogManager was created with decides the implementation (OSS, Simple, RAS).
 */
public interface Logger extends LogLevel {

    public void error(Message message);

    public void warn(Message message);

    public void info(Message message);

    public void audit(Message message);

    /**
     * Audits a plain text as a general audit message.
     */
    public void audit(String message);

    public void auditStackTrace(Throwable e);

    public void debug(int functionId, String message);

    public void trace(int functionId, String message);

    public void traceDetail(int functionId, String message);

    public void entry1(int functionId);

    public void entry1(int functionId, Object arg);

    public void entry2(int functionId);

    public void entry2(int functionId, Object arg);

    public void entry3(int functionId);

    public void entry3(int functionId, Object arg);

    public void exit1(int functionId, int returnValue);

    public void exit2(int functionId, int returnValue);

    public void exit3(int functionId, int returnValue);

    /**
     * @param level one of the LOG_LEVEL_XXX values
     * @return true if a message of this level would be written
     */
    public boolean wouldLog(int level);

    /**
     * @return the formatted text of the message
     */
    public String getDescription(Message message);

    public void setLogLevel(int level);
}
