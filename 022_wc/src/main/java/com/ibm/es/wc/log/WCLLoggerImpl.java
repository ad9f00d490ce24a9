package com.ibm.es.wc.log;

import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.WCException;
import com.ibm.es.wc.th.WCRunnableImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import com.ibm.es.oss.message.Codes;

/**
 * Singleton logger that writes each record to a rotating file chosen by severity, or hands it to
 * OSSLoggerBridge when WCException.isOmnifindMode() is true. Nothing reaches the files until
 * configure() has succeeded.
 */
public class WCLLoggerImpl extends WCRunnableImpl implements WCLLogger {
	
	// ===== Static private members ===========================================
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
    	// Creation happens under s_instanceLock, so concurrent first calls build only one
    	// instance.
    	synchronized(s_instanceLock) {
    		if (s_instance == null) {
    			try {
    				s_instance = new WCLLoggerImpl();
    			} catch(WebCrawlerException wce) {
    			}
    		} // end if (s_instance == null)
    	}
    	return s_instance;
    }

    /**
     * Default constructor.  This constructor is made private
     * since this class implements the Singleton pattern --
     * clients should use the instance() method instead.
     */
    private WCLLoggerImpl() throws WebCrawlerException {
		super("WCL");
		// The default ident has no client and a registry default threshold of 3. It is used
		// whenever a caller passes a null ident.
		m_defaultIdent = new WCLIdent(null, new WCLRegistry(3));
    }

	// ===== Configuration ====================================================
    /**
     * Configures the logger function.  This method must be called once
     * before the logger can be used.  This method is NOT thread-safe.
     *
     * @param name		the name for this logger
     * @param dirPath	the directory path in which to store the log files
     * @param extension	the extension (file type) for the log files
     * @param maxFileSize	maximum allowed size for a single log file, in bytes
     * @param maxFiles	maximum number of log files
     * @throws WebCrawlerException if any argument is outside the range allowed
     *  or has an unsupported format
     */
    public void configure(String name, String dirPath, String extension,
		long maxFileSize, int maxFiles) throws WebCrawlerException
	{
		// The flag is cleared first so that if any setter below throws, _log keeps returning 0. It
		// does not keep writing with a mix of old and new settings. Fields set before the failing
		// check keep their new values.
		m_configured = false;
		_setName(name);
		_setDirPath(dirPath);
		_setExtension(extension);
		_setMaxFileSize(maxFileSize);
		_setMaxFiles(maxFiles);
		m_configured = true;
    }
    private boolean m_configured = false;

    // --------------------------------------------------------------------------
    // SECTION Thread Control (override)
    // --------------------------------------------------------------------------
    public void _clientInit() throws Exception {
    	logTSD("Logger initialized");
    }
    public void _clientRelease() throws Exception {
    	logTSD("Logger released");
    }

    /**
     * Log the given message followed by the time, in milliseconds,
     * and the current date/time.  This method is not synchronized;
     * the message is logged by making a call to the lower-level
     * method _log.
     */
    public int logTSD(String msg) {
		// One timestamp feeds both the millisecond value and the date, so the two always describe
		// the same instant.
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		// Always logged at severity 6.
		return (_log(msg + " " + time + " = " + date, 6,
			m_defaultIdent));
	}

    /**
     * Log a BaseException using its formatted error message.
     * This call is synchronized.
     *
     * @param be	the BaseException to be logged
     * @param severity	the level of the logged information
     * @param ident	information about the calling object (the client)
     * @return positive value if the error was actually logged, 0 if
     * 	it was not, or negative value if an error occurred
     */
	public synchronized int log(BaseException be, int severity, WCLIdent ident)
	{
		try {
			// In Omnifind mode the bridge decides whether to log and local files are never
			// written. A return of 1 means the record was handed to the bridge.
			if (WCException.isOmnifindMode()) {
				if (OSSLoggerBridge.wouldLog(severity)) {
					OSSLoggerBridge.log(be);
					return 1;
				}
				else {
					return 0;
				}
			}
			// The local path runs the same threshold checks as every other local entry point.
			return _log(
				be.getErrorMessage().getFormattedMessage(),
				severity, ident);
		} catch (Exception e) {
			System.err.println("Java exception in logger: " + e);
			e.printStackTrace();
			return -1;
		}
	}

    /**
     * Log an error trace only, with no message id.
     * This call is synchronized.
     *
     * @param wce	the WCException representing the error trace to be logged
     * @param severity	the level of the logged information
     * @param ident	information about the calling object (the client)
     * @return positive value if the error was actually logged, 0 if
     * 	it was not, or negative value if an error occurred
     */
	public synchronized int log(WCException wce, int severity, WCLIdent ident) {
		return _logWCE(wce, severity, 0, ident);
	}

    /**
     * Log an error trace only.
     * This call is synchronized.
     *
     * @param wce	the WCException representing the error trace to be logged
     * @param severity	the level of the logged information
     * @param ident	information about the calling object (the client)
     * @param fid	the id to append to the message
     * @return positive value if the error was actually logged, 0 if
     * 	it was not, or negative value if an error occurred
     */
	public synchronized int log(WCException wce, int severity, WCLIdent ident,
		int fid)
	{
		return _logWCE(wce, severity, fid, ident);
	}
	
	/**
	 * Shared by both log(WCException) overloads; fid is only used on the Omnifind path.
	 */
	private int _logWCE(WCException wce, int severity, int fid, WCLIdent ident) {
		try {
			if (WCException.isOmnifindMode()) {
				if (OSSLoggerBridge.wouldLog(severity)) {
					// The exception is converted with the caller's fid and severity before it is
					// passed to the bridge.
					OSSLoggerBridge.log(wce.toBaseException(fid, severity), false);
					return 1;
				}
				else {
					return 0;
				}
			}
			return _log(wce.getAllMessages(), severity, ident);
		} catch (Exception e) {
			System.err.println("Java exception in logger: " + e);
			e.printStackTrace();
			return -1;
		}
	}

	/**
     * Log a WCMessage at its own log level and for its own ident.
     * This call is synchronized.
     *
     * @param wcm	the WCMessage to be logged
     * @return positive value if the message was actually logged, 0 if
     * 	it was not, or negative value if an error occurred
     */
	public synchronized int log(WCMessage wcm) {
		try {
			if (WCException.isOmnifindMode()) {
				if (OSSLoggerBridge.wouldLog(wcm.getLogLevel())) {
					OSSLoggerBridge.log(wcm);
					return 1;
				}
				else {
					return 0;
				}
			}
			return _log(
				wcm.getOSSMessage().getFormattedMessage(),
				wcm.getLogLevel(), wcm.getIdent());
		} catch (Exception e) {
			System.err.println("Java exception in logger: " + e);
			e.printStackTrace();
			return -1;
		}
	}

    /**
     * Audit-log a string, always at severity 1.
     */
	public synchronized int auditlog(String message, WCLIdent ident) {
		return auditlog(message, ident, 0);
	}

    /**
     * Always severity 1. In Omnifind mode the string goes to the bridge's audit log with the
     * ident's file name and fid.
     */
    public int auditlog(String message, WCLIdent ident, int fid) {
		return _logStr(message, 1, ident, fid);
	}
	
	/**
     * Log a string.  Nothing is logged unless tracing is enabled; otherwise
     * the string will be logged if the logging configuration allows its
     * level from the given calling client (ident).
     *
     * @param msg	the string to be logged
     * @param severity	the level of the logged information
     * @param ident	information about the calling object (the client)
     * @return positive value if the string was actually logged, 0 if
     * 	it was not, or negative value if an error occurred
     */
	public synchronized int log(String msg, int severity, WCLIdent ident) {
		// Returns 0 without logging unless setTraceLevel() has been called with a positive level.
		if ( isTraced ) {
			return _logStr(msg, severity, ident);
		}
		return 0;
	}

	private int _logStr(String message, int severity, WCLIdent ident) {
		return _logStr(message, severity, ident, 0);
	}
	
	/**
	 * In Omnifind mode every string is audit-logged with no severity check, so even log(String)
	 * output lands in the audit log once tracing is on.
	 */
	private int _logStr(String message, int severity, WCLIdent ident, int fid) {
		try {
			if (WCException.isOmnifindMode()) {
				// A null ident sends an empty file name rather than failing.
				String filename = (ident == null) ? "" : ident.getFileName();
				OSSLoggerBridge.auditLog(message, filename, fid);
				return 1;
			}
			return _log(message, severity, ident);
		} catch (Exception e) {
			System.err.println("Java exception in logger: " + e);
			e.printStackTrace();
			return -1;
		}
	}

    /**
     * Log the given string.  This is the method by which the rest of the logging
     * methods perform their actual logging.  It applies the client, thread and
     * registry thresholds, in that order, and writes the message if one of them
     * allows it.  Nothing is logged before the logger has been configured.
     * This method is NOT thread-safe.
     *
     * @param msg	the string to be logged
     * @param severity	the level of the logged information, clamped to 0-7
     * @param clientIdent	information about the calling object (the client);
     *  the default ident is used if null
     * @return positive value if the string was actually logged, 0 if
     * 	it was not, or negative value if an error occurred
     */
	private int _log(String msg, int severity, WCLIdent clientIdent) {
		// A null message is dropped before the configuration check.
		if (msg == null) return 0;
		if (!m_configured) return 0;
		// Out-of-range severities are clamped rather than rejected. For example, -2 is logged as 0
		// and 12 as 7.
		if (severity < 0) {
			severity = 0;
		} else if (severity > 7) {
			severity = 7;
		}
		try {
			if (clientIdent == null) clientIdent = m_defaultIdent;
			// Thresholds are tried in this order: client, then thread, then the registry default.
			// The first one the severity meets decides, and its letter goes into the record.
			int clientThreshold = clientIdent.getThreshold();
			if (severity >= clientThreshold) {
				return _log(msg, severity, "C");
			} else {
				WCLRegistry registry = clientIdent.getRegistry();
				int threadThreshold = registry.getThreshold(Thread.currentThread());
				if (severity >= threadThreshold) {
					return _log(msg, severity, "T");
				} else {
					// fall back to the registry default only when neither
					// the client nor the thread has a specific threshold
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

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("WCLLogger(" + m_name + "," + m_dirPath + "," + m_extension + ","
			+ m_maxFiles + "," + m_maxFileSize + ")");
		return sb.toString();
	}

    /**
     * Formats the given string and writes it to the rotating file for
     * its severity.
     * This method is NOT thread-safe.
     *
     * @param msg	the string to be logged
     * @param severity	the level of the logged information
     * @param thresholdType a string indicating which logging threshold triggered
     *  the logging: C for client, T for thread, or R for registry
     * @return positive value if the string was actually logged
     * @throws Exception if an error occurs
     */
	private int _log(String msg, int severity, String thresholdType)
		throws Exception
	{
		// One record per call. The whole line, with the separator, is built first and written with
		// a single write.
		StringBuffer sb = new StringBuffer();
		
		// Format message in the form:
		// timestamp <millisecs> : logger name : thresh type : <level> : <thread name> : <message>
		
		sb.append(System.currentTimeMillis()).append(":");
		sb.append(m_name).append(":");
		sb.append(thresholdType).append(":");
		sb.append(LVL_SHORT_STRINGS[severity]).append(":");
		sb.append(Thread.currentThread().getName()).append(":");
		sb.append(msg);
		sb.append(s_nl);
		
		// Uses the platform default charset.
		byte[] ba = sb.toString().getBytes();
		
		_getStream(severity).write(ba, 0, ba.length);
		
		return 1;
	}
    /**
     * Falls back to "\n" when line.separator is unset or blank. A SecurityException on the
     * property read is ignored the same way.
     */
    private static String s_nl = "\n";
    static {
		try {
			String s = System.getProperty("line.separator");
			if (s != null && s.trim().length() > 0) s_nl = s;
		} catch (Exception e) {
			// Just use default newline pattern
		}
	}

    // --------------------------------------------------------------------------
    // SECTION Private methods
    // --------------------------------------------------------------------------

	private void _setMaxFileSize(long maxFileSize) throws WebCrawlerException {
		final int fid = 1073743004;
		m_maxFileSize = ArgCheck.inRange(fid,
			"WC logger max file size", maxFileSize, maxFileSizeHL);
	}

	private void _setMaxFiles(int maxFiles) throws WebCrawlerException {
		final int fid = 1073743005;
		m_maxFiles = ArgCheck.inRange(fid,
			"WC logger max files", maxFiles, maxFileCountHL);
	}

	private void _setDirPath(String dirPath) throws WebCrawlerException {
		final int fid = 1073743006;
		m_dirPath = ArgCheck.nonWSArg(fid, "WC logger directory path", dirPath);
	}

	private void _setExtension(String extension) throws WebCrawlerException {
		final int fid = 1073743007;
		m_extension = ArgCheck.nonWSArg(fid, "WC logger extension", extension);
	}

	private void _setName(String name) throws WebCrawlerException {
		final int fid = 1073743008;
		m_name = ArgCheck.nonWSArg(fid, "WC logger name", name);
	}

	private WCLRotFile _getStream(int severity) throws IOException, WCException {
		// Each severity's rotating file is opened on first use and reused after that. Its base
		// name is the logger name, "_", and the level's short string.
		if (m_streams[severity] == null)
			try{
				m_streams[severity] =
			new WCLRotFile(m_dirPath, m_name + "_" + WCLConstants.LVL_SHORT_STRINGS[severity], m_extension, m_maxFiles, m_maxFileSize);
			}catch(Exception e){
				e.printStackTrace();
			}
		return m_streams[severity];
	}

	// --------------------------------------------------------------------------
    // SECTION Client error management
    // --------------------------------------------------------------------------
	
	public void clearErrors() {
		// The error list is guarded by its own monitor, not by the logger's, so these calls do not
		// wait for logging in progress.
		synchronized(m_errors) {
			m_errors.clear();
		}
	}

	/**
	 * Delete all the rotating files
	 */
	public synchronized int delete() {
		// Files never opened for a severity are skipped. The first IOException stops the loop and
		// returns -1, leaving the remaining files in place.
		for (int sev = 0 ; sev < m_streams.length ; sev++ ) {
			try{
				if(m_streams[sev] != null) m_streams[sev].delete();
			}catch(IOException ioe){
				return -1;
			}
		}
		return 1;
	}

	public WCLIdent getDefaultIdent() {
		return m_defaultIdent;
	}

	public String getName() {
		return m_name;
	}

	public int getNumberOfErrors() {
		synchronized(m_errors) {
			return m_errors.size();
		}
	}

	public boolean hasErrors() {
		synchronized(m_errors) {
			return (m_errors.size() > 0);
		}
	}

	public WCException[] removeAllErrors() {
		synchronized(m_errors) {
			int ne = m_errors.size();
			// Returns null, not an empty array, when there are no errors.
			if (ne == 0) return null;
			WCException[] ea = (WCException[]) m_errors.toArray(new WCException[ne]);
			m_errors.clear();
			return ea;
		}
	}

	public WCException removeError(int index) {
		synchronized(m_errors) {
			// An out-of-range index returns null instead of throwing. A successful remove shifts
			// later errors down by one.
			if (0 <= index && index < m_errors.size()) {
				return (WCException) m_errors.remove(index);
			} else {
				return null;
			}
		}
	}

	public WCException retrieveError(int index) {
		synchronized(m_errors) {
			if (0 <= index && index < m_errors.size()) {
				return (WCException) m_errors.get(index);
			} else {
				return null;
			}
		}
	}

	public String retrieveErrorsAsString(int first, int last, boolean clear) {
		synchronized(m_errors) {
			// The range is clamped to the list. With 3 errors, first -2 and last 10 covers indices
			// 0 to 2. An empty list gives last -1 and returns "".
			first = (Math.max(first, 0));
			last = (Math.min(last, m_errors.size() - 1));
			StringBuffer sb = new StringBuffer();
			for (int j = first ; j <= last ; j++) {
				sb.append(m_errors.get(j).toString() + s_nl);
			}
			// Clearing empties the whole list, not just the range returned.
			if (clear) {
				m_errors.clear();
			}
			return sb.toString();
		}
	}

	// --------------------------------------------------------------------------
    // SECTION Member variables
    // --------------------------------------------------------------------------
	// configuration
	private String m_name;
	private String m_dirPath;
	private String m_extension;
	private long m_maxFileSize;
	private int m_maxFiles;
	// other members
	private WCLRotFile[] m_streams = new WCLRotFile[8];
	private ArrayList m_errors = new ArrayList(4);
	private boolean m_threadLoggingEnabled = true;
	private WCLIdent m_defaultIdent; // set in ctor
	private boolean isTraced = false;

	public void setTraceLevel(int level) {
		// Tracing can only be switched on. A level of 0 or below leaves the current state
		// unchanged.
		if ( level > 0 ) {
			isTraced = true;
		}
	}

	/**
	 * Logs the stack trace of ca to the audit log; null is ignored.
	 * @param ca	the throwable whose stack trace is logged
	 */
	public void auditlog(Throwable ca) {
		// A null throwable is ignored.
		if (ca == null) return;
		AuditLogger.logStackTrace(ca);
	}

	public void auditlog(String message, Class cls, int fid) {
		// The caller's fid and the class name go into an informational Message, and the text is
		// added as its only argument.
		Message msg = new Message(Message.LevelInformational, fid,
				Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, cls.getName(), 0);
		msg.addArgument(message);
		AuditLogger.log(msg);
	}

}
