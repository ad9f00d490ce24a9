package com.ibm.es.crawler.utilities.logging;

import com.ibm.es.oss.function.Ids;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The base of the logger implementations: the public Logger calls go to the doXxx hooks of the
 * implementation. doInitialize(Class) is called once, when LogManager creates the logger for a
 * class.
 */
public abstract class AbstractLogger implements Logger {

    /** The message code of a general audit text: its only argument is the text. */
    private static final int GENERAL_AUDIT_MESSAGE = 402654392;

    public final void error(Message message) {
        doError(message);
    }

    public final void warn(Message message) {
        doWarn(message);
    }

    public final void info(Message message) {
        doInfo(message);
    }

    public final void audit(Message message) {
        doAudit(message);
    }

    public final void audit(String message) {
        doAudit(new Message(0, GENERAL_AUDIT_MESSAGE, message));
    }

    public final void auditStackTrace(Throwable e) {
        doAuditStackTrace(e);
    }

    public final void debug(int functionId, String message) {
        doDebug(functionId, message);
    }

    public final void trace(int functionId, String message) {
        doTrace(functionId, message);
    }

    public final void traceDetail(int functionId, String message) {
        doTraceDetail(functionId, message);
    }

    public final void entry1(int functionId) {
        doEntry1(functionId, null);
    }

    public final void entry1(int functionId, Object arg) {
        doEntry1(functionId, arg);
    }

    public final void entry2(int functionId) {
        doEntry2(functionId, null);
    }

    public final void entry2(int functionId, Object arg) {
        doEntry2(functionId, arg);
    }

    public final void entry3(int functionId) {
        doEntry3(functionId, null);
    }

    public final void entry3(int functionId, Object arg) {
        doEntry3(functionId, arg);
    }

    public final void exit1(int functionId, int returnValue) {
        doExit1(functionId, returnValue);
    }

    public final void exit2(int functionId, int returnValue) {
        doExit2(functionId, returnValue);
    }

    public final void exit3(int functionId, int returnValue) {
        doExit3(functionId, returnValue);
    }

    public final boolean wouldLog(int level) {
        return doWouldLog(level);
    }

    // hooks of the implementations

    public abstract void doInitialize(Class sourceClass);

    protected abstract boolean doWouldLog(int level);

    protected abstract void doError(Message message);

    protected abstract void doWarn(Message message);

    protected abstract void doInfo(Message message);

    protected abstract void doAudit(Message message);

    protected abstract void doAuditStackTrace(Throwable e);

    protected abstract void doDebug(int functionId, String message);

    protected abstract void doTrace(int functionId, String message);

    protected abstract void doTraceDetail(int functionId, String message);

    protected abstract void doEntry1(int functionId, Object arg);

    protected abstract void doEntry2(int functionId, Object arg);

    protected abstract void doEntry3(int functionId, Object arg);

    protected abstract void doExit1(int functionId, int returnValue);

    protected abstract void doExit2(int functionId, int returnValue);

    protected abstract void doExit3(int functionId, int returnValue);

    // helpers for the implementations

    /**
     * @return the printed stack trace of e, or "" for null
     */
    public static String getStackTraceString(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter buf = new StringWriter();
        PrintWriter writer = new PrintWriter(buf);
        e.printStackTrace(writer);
        writer.flush();
        return buf.toString();
    }

    /**
     * @return the stack trace of e on a new line, to be appended to a message text
     */
    protected static String getStackTrace(Throwable e) {
        return System.getProperty("line.separator") + getStackTraceString(e);
    }

    /**
     * @return the message formatted in the default locale
     */
    protected static String getMessage(Message message) {
        return MessageCatalog.getFormattedMessage(message);
    }

    /**
     * @return the name of the function id, or the number when the id is unknown
     */
    protected static String getFunctionName(int functionId) {
        return Ids.getFunctionName(functionId, String.valueOf(functionId));
    }
}
