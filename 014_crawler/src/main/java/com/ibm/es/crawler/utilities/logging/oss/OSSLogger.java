package com.ibm.es.crawler.utilities.logging.oss;

import com.ibm.es.crawler.utilities.logging.AbstractLogger;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;
import com.ibm.es.oss.Trace;
import com.ibm.es.oss.TraceApi;

import java.util.Locale;

/**
 * The logger implementation using the OSS logging facility.
 * 
 */
public class OSSLogger extends AbstractLogger {

    // The source file name calculated in doInitialize(Class) to
    // be used constantly. E.g. 'Crawler.java'.
    private String sourceFile;

    /**
     * Returns whether the given log level is enabled or not.
     * 
     * @param logLevel
     * Logger#LOG_LEVEL_XXX
     * @return true if enabled.
     */
    public boolean doWouldLog(int logLevel) {
        // ERROR, WARN and INFO check OSS message levels. DEBUG, TRACE and TRACE_DETAIL all check
        // only low-level tracing. Any other code returns false.
        switch (logLevel) {
            case LOG_LEVEL_ERROR :
                return Logger.wouldLog(Message.LevelError);
            case LOG_LEVEL_WARN :
                return Logger.wouldLog(Message.LevelWarning);
            case LOG_LEVEL_INFO :
                return Logger.wouldLog(Message.LevelInformational);
            case LOG_LEVEL_DEBUG :
                return TraceApi.wouldTrace(Trace.LevelLow);
            case LOG_LEVEL_TRACE :
                return TraceApi.wouldTrace(Trace.LevelLow);
            case LOG_LEVEL_TRACE_DETAIL :
                return TraceApi.wouldTrace(Trace.LevelLow);
            default :
                return false;
        }
    }

    /**
     * Logs the errorMessage of the Message.
     * 
     * @param message
     * the message object.
     */
    public void doError(com.ibm.es.crawler.utilities.logging.Message message) {
        internal(Message.LevelError, message);
    }

    /**
     * Logs the warnMessage of the Message.
     * 
     * @param message
     * the Message object.
     */
    public void doWarn(com.ibm.es.crawler.utilities.logging.Message message) {
        internal(Message.LevelWarning, message);
    }

    /**
     * Logs the infoMessage of the Message.
     * 
     * @param message
     * the Message object.
     */
    public void doInfo(com.ibm.es.crawler.utilities.logging.Message message) {
        internal(Message.LevelInformational, message);
    }

    /**
     * Logs the debugMessage. It uses OSS Trace Facility.
     * 
     * @param functionId
     * the function ID.
     * @param debugMsg
     * the debug message.
     */
    public void doDebug(int functionId, String debugMsg) {
        TraceApi.data(functionId, Trace.LevelLow, 0, debugMsg);
    }

    /**
     * Logs at the entry of a method using no-trace level mode.
     * It uses OSS Trace Facility.
     * Any given method argument is logged.
     * 
     * @param functionId
     * the function ID.
     * @param arg0
     * the method argument.
     */
    public void doEntry1(int functionId, Object arg0) {
        // The entry is traced before the argument. A null argument traces only the entry.
        TraceApi.entry(functionId, Trace.LevelLow);
        if (arg0 != null) {
            TraceApi.data(functionId, Trace.LevelLow, 0, arguments(arg0));
        }
    }

    /**
     * Logs at the exit of a method using no-trace level mode.
     * It uses OSS Trace Facility.
     * 
     * @param functionId
     * the function ID.
     * @param retVal
     * the returned value.
     */
    public void doExit1(int functionId, int retVal) {
        TraceApi.exit(functionId, Trace.LevelLow, retVal);
    }

    /**
     * Logs for trace-level mode.
     * 
     * @param functionId
     * the function ID.
     * @param traceMsg
     * the message to be logged.
     */
    public void doTrace(int functionId, String traceMsg) {
        TraceApi.data(functionId, Trace.LevelMedium, 0, traceMsg);
    }

    /**
     * Logs at the entry of a method using trace-level mode.
     * It uses OSS Trace Facility.
     * Any given method argument is logged.
     * 
     * @param functionId
     * the function ID.
     * @param arg0
     * the method argument.
     */
    public void doEntry2(int functionId, Object arg0) {
        TraceApi.entry(functionId, Trace.LevelMedium);
        if (arg0 != null) {
            // This goes through doTrace, which a subclass can override, so an override also
            // receives the argument text. doEntry1 calls TraceApi directly instead.
            doTrace(functionId, arguments(arg0));
        }
    }

    /**
     * Logs at the exit of a method using the trace-level mode.
     * It uses OSS Trace Facility.
     * 
     * @param functionId
     * the function ID.
     * @param retVal
     * the returned value.
     */
    public void doExit2(int functionId, int retVal) {
        TraceApi.exit(functionId, Trace.LevelMedium, retVal);
    }

    /**
     * Logs for the trace-detail level mode.
     * 
     * @param traceDetailMsg
     * the message to be logged.
     */
    public void doTraceDetail(int functionId, String traceDetailMsg) {
        TraceApi.data(functionId, Trace.LevelHigh, 0, traceDetailMsg);
    }

    /**
     * Logs at the entry of a method using the trace-detail level.
     * It uses OSS Trace Facility.
     * Any given method argument is logged.
     * 
     * @param functionId
     * the function ID.
     * @param arg0
     * the method argument.
     */
    public void doEntry3(int functionId, Object arg0) {
        TraceApi.entry(functionId, Trace.LevelHigh);
        if (arg0 != null) {
            // This goes through doTraceDetail, so an override of that method also receives the
            // argument text.
            doTraceDetail(functionId, arguments(arg0));
        }
    }

    /**
     * Logs at the exit of a method using the trace-detail level mode.
     * It uses OSS Trace Facility.
     * 
     * @param functionId
     * the function ID.
     * @param retVal
     * the returned value.
     */
    public void doExit3(int functionId, int retVal) {
        TraceApi.exit(functionId, Trace.LevelHigh, retVal);
    }

    /**
     * Audits the message.
     * It uses OSS Audit facility.
     * 
     * @param message
     * the Message object.
     */
    public void doAudit(com.ibm.es.crawler.utilities.logging.Message message) {
        // Audit messages are always informational, whatever level the caller meant. sourceFile
        // stays null until doInitialize(Class) has run.
        Message auditMsg = new Message(Message.LevelInformational, message.getFunctionId(),
                message.getMessageCode(), sourceFile, 0);
        auditMsg.addArguments(message.getArguments());
        AuditLogger.log(auditMsg);
        if (message.getException() != null) {
            // The exception is audited as a separate entry, after the message itself.
            doAuditStackTrace(message.getException());
        }
    }

    /**
     * Audits an exception.
     * 
     * @param e
     * the Throwable object.
     */
    public void doAuditStackTrace(Throwable e) {
        AuditLogger.logStackTrace(e);
    }

    /**
     * Called when the new Logger is created.
     * 
     * @param clazz
     * the source object.
     */
    public void doInitialize(Class clazz) {
        // getName() is the fully qualified name, so class a.b.Crawler gives "a.b.Crawler.java".
        sourceFile = clazz.getName() + ".java";
    }

    /**
     * Initializes OSSLogger.
     */
    final static void doInitialize() {
        // nop
    }

    /**
     * Terminates OSSLogger.
     */
    final static void doTerminate() {
        // nop
    }

    /**
     * This operation is not supported.
     */
    public void setLogLevel(int level) {
        // set log level should be done at configure phase.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns a description for a Message.
     * 
     * @param message
     * the Message object.
     * @return String
     * the message description.
     */
    public String getDescription(com.ibm.es.crawler.utilities.logging.Message message) {
        // The description is always built at error level and formatted for the default locale.
        Message target = new Message(Message.LevelError, message.getFunctionId(), message
                .getMessageCode(), sourceFile, 0);
        target.addArguments(message.getArguments());
        try {
            return MessageFormatter.format(target, Locale.getDefault());
        }
        catch (NLSException e) {
            // pass through. return an unformatted message.
            return target.toString();
        }
    }

    /**
     * Synchronized on the instance, so the main message and its stack trace message from one call
     * are logged together.
     */
    private synchronized void internal(Message.Level level, com.ibm.es.crawler.utilities.logging.Message message) {
        // An error carrying an exception is logged as a BaseException;
        // anything else is logged as a plain message, followed by
        // a separate stack trace message if an exception is set.
        if ((message.getException() != null) && (level == Message.LevelError)) {
            Throwable e = message.getException();
            BaseException target = new BaseException(message.getFunctionId(),
                    message.getMessageCode(), e);
            target.getErrorMessage().addArguments(message.getArguments());

            Logger.log(target);

            // The stack trace is audited only when the cause is itself a BaseException.
            if (e instanceof BaseException) {
                doAuditStackTrace(e);
            }
        }
        else {
            Message target = new Message(level, message.getFunctionId(), message.getMessageCode(),
                    sourceFile, 0);
            target.addArguments(message.getArguments());

            Logger.log(target);

            if (message.getException() != null) {
                // The stack trace is sent as text, as the single argument of a second message with
                // a fixed message code, at the same level as the first.
                Message target2 = new Message(level, message.getFunctionId(),
                        67112416, sourceFile, 0);
                target2.addArgument(getStackTrace(message.getException()));

                Logger.log(target2);
            }
        }
    }

    /**
     * Array {a, null} gives "Arguments : {a}{null}", an empty array gives "Arguments : ", object x
     * gives "Argument : {x}", and null gives "".
     */
    private String arguments(Object arg) {
        if (arg != null) {
            if (arg instanceof Object[]) {
                Object[] args = (Object[]) arg;
                StringBuffer messageBuf = new StringBuffer(256);
                messageBuf.append("Arguments : ");
                for (int i = 0; i < args.length; i++) {
                    messageBuf.append("{");
                    messageBuf.append(String.valueOf(args[i]));
                    messageBuf.append("}");
                }
                return messageBuf.toString();
            }
            else {
                StringBuffer messageBuf = new StringBuffer();
                messageBuf.append("Argument : {");
                messageBuf.append(arg.toString());
                messageBuf.append("}");
                return messageBuf.toString();
            }
        }
        else {
            return "";
        }
    }
}
