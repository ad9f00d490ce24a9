package com.ibm.es.wc.log;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.WCException;
import com.ibm.es.wc.th.WCRunnableImpl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Locale;

/**
 * Singleton logger that prints records to standard output. It has no configure step, so records
 * are printed from the first call.
 */
public class WCLLoggerStdout extends WCRunnableImpl implements WCLLogger {

	//===== Static private members ===========================================
	// synch lock used to synchronize the work done by instance()
	private static Object s_instanceLock = new Object();
    // the instance created and used by instance()
	private static WCLLogger s_instance = null;
    
    /**
     * Returns the default logger instance.
     * This is a static factory method that should be used
     * in lieu of the constructor.  This method creates and initializes
     * a logger with default configuration if necessary, or simply
     * returns a reference to the created logger otherwise.
     */
    public static WCLLogger instance() {
    	synchronized(s_instanceLock) {
    		try{
    			// The instance is created only once, under s_instanceLock.
    			if (s_instance == null) s_instance = new WCLLoggerStdout();
    		}catch(WebCrawlerException wce){
    			wce.printStackTrace();
    		}
    	}
    	return s_instance;
    }

    /**
     * Default constructor.  This constructor is made private
     * since this class implements the Singleton pattern --
     * clients should use the instance() method instead.
     */
    private WCLLoggerStdout() throws WebCrawlerException {
		super("WCL");
    }

    /**
     * Log a BaseException using its formatted error message.
     *
     * @param be	the BaseException to be logged
     * @param severity	the level of the logged information
     * @param ident	information about the calling object (the client)
     * @return positive value if the error was actually logged, 0 if
     * 	it was not, or negative value if an error occurred
     */
	public int log(BaseException be, int severity, WCLIdent ident) {
			return _log( be.getErrorMessage().getFormattedMessage(), severity, ident);
	}

    /**
     * Log an error trace only.
     *
     * @param wce	the WCException representing the error trace to be logged
     * @param severity	the level of the logged information
     * @param ident	information about the calling object (the client)
     * @return positive value if the error was actually logged, 0 if
     * 	it was not, or negative value if an error occurred
     */
	public int log(WCException wce, int severity, WCLIdent ident) {
		return _log(wce.getAllMessages(), severity, ident);
	}

    /**
     * Log a string.  Nothing is logged unless tracing is enabled; otherwise
     * the string will be logged if the logging configuration allows its
     * level from the given calling client (ident).
     *
     * @param msg	the string to be logged
     * @param severity	the level of the logged information
     * @param ident	information about the calling object (the client)
     * @return 1 if tracing is disabled; otherwise a positive value if the
     * 	string was actually logged, 0 if it was not, or negative value if
     * 	an error occurred
     */
	public int log(String msg, int severity, WCLIdent ident) {
		if ( isTraced ) {
			return _log(msg, severity, ident);
		}
		// Returns 1 when tracing is off, unlike the file logger, which returns 0.
		return 1;
	}

	public WCLIdent getDefaultIdent() {
		return m_defaultIdent;
	}

	/**
	 * Records are comma-separated and begin with the Date text, in the default time zone's format.
	 */
	private int _log(String msg, int severity, String thresholdType)
		throws Exception
	{
		StringBuffer sb = new StringBuffer();

		// Format message in the form:
		// <date>,<millisecs>,<thresh type>,<level>,<thread name>,<message>

		long now = System.currentTimeMillis();
		Date nowDate = new Date(now);
		sb.append(nowDate.toString()).append(",");
		sb.append(now).append(",");
		sb.append(thresholdType).append(",");
		sb.append(LVL_SHORT_STRINGS[severity]).append(",");
		sb.append(Thread.currentThread().getName()).append(",");
		sb.append(msg);
		sb.append(s_nl);

		// The record is printed in one call, so lines from different threads are not interleaved
		// within a record.
		System.out.print(sb.toString());

		return 1;
	}
    private static String s_nl = "\n";
    static {
		try {
			String s = System.getProperty("line.separator");
			if (s != null && s.trim().length() > 0) s_nl = s;
		} catch (Exception e) {
			// Just use default newline pattern
		}
	}

    private int _log(String msg, int severity, WCLIdent clientIdent) {
        // A null message is dropped. Messages starting with the thread-status prefix are dropped
        // at any severity.
        if (msg == null) return 0;
        // skip the thread status lines that are logged at 'info' level
        if(msg.startsWith("ANT inf: Thread Status:")) return 0;
		if (severity < 0) {
			severity = 0;
		} else if (severity > 7) {
			severity = 7;
		}
		try {
			if (clientIdent == null) clientIdent = m_defaultIdent;
			int clientThreshold = clientIdent.getThreshold();
			// Same client, thread, registry order as the file logger. A threshold of 7 means
			// nothing specific is registered.
			if (severity >= clientThreshold) {
				return _log(msg, severity, "C");
			} else {
				WCLRegistry registry = clientIdent.getRegistry();
				int threadThreshold = registry.getThreshold(Thread.currentThread());
				if (severity >= threadThreshold) {
					return _log(msg, severity, "T");
				} else {
					if (clientThreshold != 7 || threadThreshold != 7 ||
						severity < registry.getDefaultThreshold())
					{
						return 0;
					} else {
						return _log(msg, severity, "R");
					}
				}
			}
		} catch (WCException wce) {
			System.err.println("WCException in logger: " + wce.getAllMessages());
			return -1;
		} catch (BaseException be) {
			System.err.println("Error in logger: " + be.toString());
			return -1;
		} catch (Exception e) {
			System.err.println("Java exception in logger: " + e);
			e.printStackTrace();
			return -1;
		}
	}

	private boolean isTraced = false;

	/**
	 * Default ident for null callers: no client, registry default threshold 3.
	 */
	private WCLIdent m_defaultIdent = new WCLIdent(null, new WCLRegistry(3));
    public int log(WCMessage wcMsg) {
        Message ossMsg = wcMsg.getOSSMessage();
        String msg = null;
        try {
            // Formatted for the default locale. If formatting throws NLSException, the raw message
            // text is used instead.
            msg = MessageFormatter.format(ossMsg, Locale.getDefault());
        }catch (NLSException e) {
            msg = ossMsg.toString();
        }

        int rc = _log(msg, wcMsg.getLogLevel(), wcMsg.getIdent());

        // The attached exception's trace goes to standard error even when the message itself was
        // filtered out.
        Throwable t = wcMsg.getException();
        // print the stack trace of the attached exception, if any
        if ( t != null ) {
            t.printStackTrace();
        }

        return rc;

    }

    public int auditlog(String message, WCLIdent client) {
        return _log(message, 1, client);
    }

    /**
     * fid is not used here; the output is the same as log(WCException, int, WCLIdent).
     */
    public int log(WCException wce, int severity, WCLIdent ident, int fid) {
		return _log(wce.getAllMessages(), severity, ident);
	}

    /**
     * Always severity 1; fid is not used.
     */
    public int auditlog(String message, WCLIdent ident, int fid) {
		return _log(message, 1, ident);
	}

    public void setTraceLevel(int level) {
		if (level > 0 )
			isTraced = true;
	}

    /**
	 * Logs the stack trace of ca to standard out.
	 * @param ca	the throwable whose stack trace is logged
	 */
	public void auditlog(Throwable ca) {
        // The whole stack trace is captured first, so it prints as one block inside a single audit
        // record.
        StringWriter sw = new StringWriter();
        ca.printStackTrace(new PrintWriter(sw));
        StringBuffer stackMsg = sw.getBuffer();


		StringBuffer sb = new StringBuffer();
		long now = System.currentTimeMillis();
		Date nowDate = new Date(now);

        sb.append("[AuditLog:");
        sb.append(nowDate.toString()).append(":");
        sb.append(Thread.currentThread().getName());
        sb.append("] ").append(stackMsg).append(s_nl);
        System.out.print(sb.toString());
	}

    public void auditlog(String msg, Class cls, int fid) {
        StringBuffer sb = new StringBuffer();
		long now = System.currentTimeMillis();
		Date nowDate = new Date(now);

        sb.append("[AuditLog:");
        sb.append(nowDate.toString()).append(":")
          .append(cls.getName()).append(":")
          .append(Thread.currentThread().getName());
        sb.append("] ").append(msg).append(s_nl);
        System.out.print(sb.toString());
    }

}
