package com.ibm.es.wc.log;

import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.WCException;

import java.io.File;
import com.ibm.es.oss.message.Codes;

/**
 * This class is a bridge to the OSS logging framework.
 */
public class OSSLoggerBridge {
    //-----------------------------------------------------------------------------------//
    //--------------------------------  log controls  ------------------------------------//
    //-----------------------------------------------------------------------------------//
    public static void configure(String csConfigDir) {
    }
    
    
    
    /**
     * initialize the facility of the log.
     * 
     * @return	true	loggers are initialized successfully.
     * 			false	loggers are not initialized.
     */
    public static boolean init() {
        final int fid = 1073742960;
        try {
            // create & init the HTTP tracer.
            String saveDirectory = ProductInfo.getLogDirectory();
            String logDir = saveDirectory + File.separator + "wcl";
            File logDirFile = new File(logDir);
            if (!logDirFile.exists()) {
                // The result of mkdirs is not checked. If the directory is missing, later trace
                // writes fail and switch tracing off.
                logDirFile.mkdirs();
            }
            // init the HTTP tracer.
            HTTPTracer tracer = HTTPTracer.instance();
            tracer.init(logDir);
        } catch(Throwable t) {
            // if we are within the enterprise-search run mode.
            if (WCException.isOmnifindMode()) {
                com.ibm.es.oss.Message msg = new com.ibm.es.oss.Message(
                                    com.ibm.es.oss.Message.LevelInformational,
                                    fid,
                                    Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
                                    OSSLoggerBridge.class.getName()+".java",0);
                msg.addArgument("Failed to initialize the HTTPTracer");
                AuditLogger.log(msg);
            }
        }

        // The status is set to okay and true is returned even when the tracer setup above failed.
        _initStatus = S_INIT_OKAY;
        return true;
    }
    
    //-----------------------------------------------------------------------------------//
    //----------------------------  logging configuration  ------------------------------//
    //-----------------------------------------------------------------------------------//
    /** Log settings */
    private static ExtendedProperties s_logPrp = null;
    /**
     * Get logger's maximum log file size in bytes.
     * 
     * @return  logger's max log file size<br />
     *          0L if logger was not yet initialized or can't be accessed
     */
    public static long getMaxFileSize() {
        if (_initStatus != S_INIT_OKAY) {
            return 0;
        }

        try {
            // A null property set, a missing key or a non-numeric value all end in the catch below
            // and yield 0.
            return Long.parseLong(s_logPrp.getProperty("MaxFileSize"));
        } catch (Exception ignored) {
            return 0L;
        }
    }

    /**
     * Get logger's maximum number of log files.
     * 
     * @return  logger's max number of log files<br />
     *          0 if logger was not yet initialized or can't be accessed
     */
    public static int getMaxNumberOfFiles() {
        if (_initStatus != S_INIT_OKAY) {
            return 0;
        }

        try {
            return Integer.parseInt(s_logPrp.getProperty("MaxNumFiles"));
        } catch (Exception ignored) {
            return 0;
        }
    }
    //-----------------------------------------------------------------------------------//
    /** Determines if the specified Throwable object would be logged.
     * 
     * @param be BaseException
     * 
     * @return <code>true</code> if the message would be logged.
     */
    public static boolean wouldLog(com.ibm.es.oss.BaseException be) {
        return com.ibm.es.oss.Logger.wouldLog(be.getErrorMessage().getMessageLevel());
    }
    /** Determines if the specified Throwable object would be logged. The given
     * log element is translated with a slim interface to the corresponding
     * OSS-Logger values.
     * 
     * @param severity  One of the values WCException.LOG_EMERGENCY, LOG_ALERT, LOG_CRITICAL,
     *                  LOG_ERROR, LOG_WARNING, LOG_INFORMATIONAL and LOG_DEBUG.
     * 
     * @return <code>true</code> if the message would be logged.
     */
    public static boolean wouldLog(int severity) {
        final int fid = 1073742963;

        try {
            // severity is an index into s_map, so it must be 0 to 6. An out-of-range value makes
            // inRange throw, and the result is false.
            ArgCheck.inRange(fid, "log severity", severity, 0, 6);
            return com.ibm.es.oss.Logger.wouldLog(s_map[severity]);
        } catch (WebCrawlerException ignored) {
        }
        return false;
    }

    /** Severity mapping */
    private static com.ibm.es.oss.Message.Level[] s_map = {
        com.ibm.es.oss.Message.LevelInformational,
        com.ibm.es.oss.Message.LevelInformational,
        com.ibm.es.oss.Message.LevelWarning,
        com.ibm.es.oss.Message.LevelError,
        com.ibm.es.oss.Message.LevelError,
        com.ibm.es.oss.Message.LevelError,
        com.ibm.es.oss.Message.LevelInformational
    };
    
    //-----------------------------------------------------------------------------------//
    //--------------------------------  primary writers  --------------------------------//
    //-----------------------------------------------------------------------------------//

    /** Logs the given exception and its attached call trace.
     * 
     * @param be    BaseException
     */
    public static void log(com.ibm.es.oss.BaseException be) {
        log(be, false);
    }
    
    //-----------------------------------------------------------------------------------//
    /** Logs the given exception and its attached call trace. Optionally also causes
     * an audit log record to be written.
     * 
     * @param be        the exception to log
     * @param alsoAudit <code>true</code> to also log an audit entry
     */
    public static void log(com.ibm.es.oss.BaseException be, boolean alsoAudit) {
        // The record is always written. The audit copy is extra.
        com.ibm.es.oss.Logger.getLogger().write(be);
        if (alsoAudit) {
            com.ibm.es.oss.AuditLogger.log(be.getErrorMessage());
        }
    }
    //-----------------------------------------------------------------------------------//
    /** Logs the given message.
     * 
     * @param msg   the message to write
     */
    public static void log(com.ibm.es.oss.Message msg) {
        com.ibm.es.oss.Logger.getLogger().write(msg);
    }
    
    //-----------------------------------------------------------------------------------//
    /** Logs a <code>WCMessage</code>.
     * 
     * @param wmsg the message
     */
    public static void log(WCMessage wmsg) {
        com.ibm.es.oss.Message ossMsg = wmsg.getOSSMessage();
        com.ibm.es.oss.Logger.getLogger().write(ossMsg);

        // Log stack trace.
        Throwable t = wmsg.getException();
        if (t != null) {
            // BaseException causes get no extra stack-trace record, but every cause is still
            // passed to the audit stack-trace log.
            if (!(t instanceof com.ibm.es.oss.BaseException)) {
                String stackTraceMessage = getLineFeed() + "Caused by: " +
                        WCMessage.getStackTraceString(t);
                com.ibm.es.oss.Message traceMsg;
                // Reuses the level, function id and file name of the original message so the trace
                // record lines up with it.
                traceMsg = new com.ibm.es.oss.Message(
                        ossMsg.getMessageLevel(),
                        ossMsg.getFunctionID(),
                        67112416,
                        ossMsg.getFileName(),
                        0);
                traceMsg.addArgument(stackTraceMessage);
                Logger.log(traceMsg);
            }
            com.ibm.es.oss.AuditLogger.logStackTrace(t);
        }
    }


    //-----------------------------------------------------------------------------------//
    /** Log this message to the auditlog.
     * 
     * @param message   The message
     * @param filename  source code file name
     * @param fid       This value is assigned to com.ibm.es.oss.Message as 
     *                  function ID.
     */
    public static void auditLog(String message, String filename, int fid) {
        com.ibm.es.oss.Message msg = new com.ibm.es.oss.Message(
            com.ibm.es.oss.Message.LevelInformational,
            fid, 
            Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, 
            filename, 
            0);

        msg.addArgument(message);
        com.ibm.es.oss.AuditLogger.log(msg);
    }


    //-----------------------------------------------------------------------------------//
    //------------------------------  initialization status  ----------------------------//
    //-----------------------------------------------------------------------------------//
    /** This indicates whether we already have tried to initialize.
     */
    protected static int _initStatus = OSSLoggerBridge.S_INIT_NOTDONE;
    /** Contains objects to be locked during initialization.
     */
    protected static Object _initLock = new Object();

    /**
     * The line feed is derived from File.separator: "/" gives "\n", anything else "\r\n". It is
     * computed once and cached.
     */
    private static synchronized String getLineFeed() {
        if (LINEFEED == null) {
            if (File.separator.equals("/")) LINEFEED = "\n";
            else LINEFEED = "\r\n";
        }
        return LINEFEED;
    }

    /** Linefeed string.
     */
    private static String LINEFEED;
    
    /**
     * Values for _initStatus. Only S_INIT_OKAY enables the getters for the log settings.
     */
    protected static final int S_INIT_NOTDONE = 0;
    protected static final int S_INIT_OKAY    = 1;
    protected static final int S_INIT_FAILED  = 2;
}
