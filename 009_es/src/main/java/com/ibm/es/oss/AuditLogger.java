package com.ibm.es.oss;

import com.ibm.es.util.ExtendedProperties;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * Process-wide audit logger. Messages pass a level bitmask, are stamped with session and
 * collection IDs, serialized, and written through LogWriter. Logging switches itself off when the
 * audit directory is empty.
 */
public class AuditLogger
{
	/**
	 * Created when the class loads. The constructor is protected, so callers go through
	 * getLogger().
	 */
	private static final AuditLogger instance = new AuditLogger();

	private static final String SourceFile = "AuditLogger.java";

	private static boolean printStackTrace = false;
	
	/**
	 * Bitmask of enabled levels. Until setLevel runs, only messages sharing bits with LevelError
	 * are written.
	 */
	private int logLevel = Message.LevelError.value;

	private LogWriter logWriter = null;
	
	private boolean logExtraStdout = false;

	private boolean logExtraStderr = false;

	private String logSessionID = "";							

	private String logCollectionID = "";							

	private boolean enabledLogging = true;

	private String logDirectory = "";							

	private boolean inited = false;

	public static AuditLogger getLogger()
	{
		return instance;
	}

	/**
	 * Writes the given Message to the log, without incurring a BaseException.
	 * 
	 * @param msg
	 * @return
	 */
	public static int log(Message msg)
	{
		return getLogger().write(msg);
	}

	/**
	 * Writes the Message from the BaseException to the log.
	 * 
	 * @param ex
	 * @return
	 */
	public static int log(BaseException ex)
	{
		return log(ex.getErrorMessage());
	}

	/**
	 * All messages within the MessageList are written to the log.
	 * 
	 * @param msg_list
	 * @return
	 */
	public static int logAll(MessageList msg_list)
	{
		return getLogger().writeAll(msg_list);
	}

	/**
	 * All messages from the BaseException are written to the log.
	 * 
	 * @param ex
	 * @return
	 */
	public static int logAll(BaseException ex)
	{
		return logAll(ex.getMessages());
	}

	/**
	 * If there is any need to incur the cycles to create a Message that may not
	 * be written to the log, the creator can first ask this method whether the
	 * given Message should be created.
	 * 
	 * @param msgLevel
	 * @return true if wouldLog(msgLevel), false otherwise
	 */
	public static boolean wouldLog(Message.Level msgLevel)
	{
		return getLogger().wouldWrite(msgLevel);
	}

	protected AuditLogger()
	{
		logWriter = new LogWriter(true);
	}

	/**
	 * Formats all of the given config_props. All the given config_props must be
	 * specified, including (in this order): Level, MaxFileSize, MaxNumFiles, and
	 * FileNamePrefix.
	 * 
	 * @param config_props
	 * @return 0 if successful, non-zero otherwise
	 */
	public int setProperties(ExtendedProperties config_props)
	{
		int rtnVal = 0;
		String levelStr = null;
		String prefix = null;
		String levelKey = null;
		// 1048576 is 1024 * 1024, the same size initLogDirectory uses.
		long maxSize = 1048576;

		// Must run before FileDirectory is read below, so a configured directory replaces the
		// default. inited stays true afterwards, so the default is never applied over it later.
		if (inited == false && enabledLogging)
			initLogDirectory();

		synchronized (this)
		{
			try
			{


				// Every BaseException thrown here ends in the catch below. Its message code
				// becomes the return value, and the message is written with the old settings.
				if (null == config_props)
				{
					BaseException be = new BaseException(16780116, Codes.ES_ERR_NULL_PARAMETER);
					be.getErrorMessage().addArgument(1);
					throw be;
				}

				Message.Level tmpLevel = Message.LevelError;
				levelKey = "Level";
				levelStr = config_props.requireProperty(levelKey);
				levelStr.trim();
				tmpLevel = Message.Level.valueOf(levelStr);

				if (null == tmpLevel)
				{
					BaseException be = new BaseException(16780116, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
					be.getErrorMessage().addArgument(levelKey);
					be.getErrorMessage().addArgument(levelStr);
					throw be;
				}

				String maxSizeKey = null;
				maxSizeKey = "MaxFileSize";

				String maxFilesKey = null;
				maxFilesKey = "MaxNumFiles";

				String filePrefixKey = null;
				filePrefixKey = "FileNamePrefix";

				int maxFiles = 3;

				maxSize = config_props.requirePropertyAsULong(maxSizeKey);

				maxFiles = config_props.requirePropertyAsUInt(maxFilesKey);

				prefix = config_props.requireProperty(filePrefixKey);
				prefix.trim();

				String extraLogOutKey = null;
				extraLogOutKey = "LogExtra_stdout";
				logExtraStdout = config_props.getPropertyAsBoolean(extraLogOutKey, false);

				String extraLogErrKey = null;
				extraLogErrKey = "LogExtra_stderr";
				logExtraStderr = config_props.getPropertyAsBoolean(extraLogErrKey, false);

				String SessionIDKey = null;
				SessionIDKey = "SessionID";
				logSessionID = config_props.getProperty(SessionIDKey, logSessionID);

				String crawlerIDKey = null;
				crawlerIDKey = "CollectionID";
				logCollectionID = config_props.getProperty(crawlerIDKey, logCollectionID);

				String fileDirKey = null;
				fileDirKey = "FileDirectory";

				// Without this key, the directory from initLogDirectory or an earlier call stays
				// in use.
				if ( config_props.containsKey(fileDirKey) )
				{
					logDirectory = config_props.getProperty(fileDirKey);
				}


				rtnVal = logWriter.setProperties(logDirectory, prefix, maxSize, maxFiles);

				// The level changes only when the writer accepts the new settings; otherwise the
				// previous level remains.
				if (0 == rtnVal)
					setLevel(tmpLevel);

			}
			catch (BaseException ex)
			{
			    rtnVal = ex.getErrorMessage().getMessageCode();
				write(ex.getErrorMessage());
			}
			catch (Exception e)
			{
			    // Non-BaseException failures return this fixed code and write nothing.
			    rtnVal = 117440536;
			}
		}

		return rtnVal;
	}

	
	public void setLevel(Message.Level level)
	{
		logLevel = Logger.fillLevel(level);
	}

	/**
	 * Write a Message to the log file unless its level is not to be logged.
	 * 
	 * @param msg
	 *            the Message to be written
	 * @return 0 if successful, non-zero otherwise
	 */
	public int write(Message msg)
	{
		int rtnVal = 0;

		// A disabled logger drops the message and still reports success (0).
		if (!enabledLogging)
			return rtnVal;

		if (inited == false)
			initLogDirectory();

		if (wouldWrite(msg.getMessageLevel()))
		{
			try
			{
				// Every message is stamped with the configured IDs before it is serialized.
				msg.setSessionID(logSessionID);
				msg.setCollectionID(logCollectionID);

				StringBuffer msgBuf = new StringBuffer(256);
				MessageSerializer.getInstance().serialize(msgBuf, msg);
				String strVal = msgBuf.toString();

				rtnVal = writeLocally(strVal);

				// A failed file write also goes to stderr, so the text is not lost.
				if (logExtraStderr || rtnVal != 0)
				    System.err.println(strVal);

				if (logExtraStdout)
					System.out.println(strVal);


			}
			catch (Exception ex)
			{
				// Serialization failures go to stderr only. The return value stays 0 unless
				// writeLocally already ran.
				ex.printStackTrace(System.err);
			}
		}

		return rtnVal;
	}

	/**
	 * Writes the Message from the BaseException to the log.
	 * 
	 * @param ex
	 * @return
	 */
	public int write(BaseException ex)
	{
		return write(ex.getErrorMessage());
	}

	public int writeAll(MessageList msgList)
	{
		int rtnVal = 0;

		Iterator msgs = msgList.getMessages();
		// Stops at the first non-zero result, so later messages are skipped. Filtered messages
		// return 0 and do not stop the loop.
		while ((0 == rtnVal) && msgs.hasNext())
		{
			rtnVal = write((Message) msgs.next());
		}

		return rtnVal;
	}

	/**
	 * All messages from the BaseException are written to the log.
	 * 
	 * @param ex
	 * @return
	 */
	public int writeAll(BaseException ex)
	{
		return writeAll(ex.getMessages());
	}

	public boolean wouldWrite(Message.Level msgLevel)
	{
		boolean rtnVal = false;

		// A message is written if any bit of its level is set in logLevel.
		if (0 != (logLevel & msgLevel.value))
			rtnVal = true;

		return rtnVal;
	}

	/**
	 * Disabling before the first write also keeps initLogDirectory from running until logging is
	 * enabled again.
	 */
	public synchronized void setEnableLogging(boolean val)
	{
		enabledLogging = val;
	}
	
	/**
	 * Log the stack trace for an exception using the audit logger.
	 * @param e - exception object
	 * @return zero for sucess, non-zero for error
	 */
	public static int logStackTrace(Throwable e)
	{
		// The message carries two arguments: e.toString() and the full printed stack trace.
		Message msg =
			new Message(
					Message.LevelError,
					16780121,
					251658517,
					SourceFile,
					0);
		msg.addArgument(e.toString());

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		String traceStr = sw.toString();
		msg.addArgument(traceStr);

		return AuditLogger.log(msg);
	}


	
	/**
	 * Write the string locally to the log file.
	 * 
	 * @param msgStr
	 *            the string to be written
	 * @return 0 if successful, non-zero otherwise
	 */
	private int writeLocally(String msgStr)
	{
		int rtnVal = 0;

		try
		{
			if (null == msgStr)
			{
				// A null string is replaced by this placeholder text.
				msgStr = "Logger.writeLocally(null)";
				rtnVal = 117440516;
			}

			rtnVal = logWriter.write(msgStr);
		}
		catch (Throwable t)
		{
			// Catches Errors as well, so a writer failure never escapes a log call.
			rtnVal = 117440536;
			t.printStackTrace(System.err);
		}

		return rtnVal;
	}
	
	private synchronized int initLogDirectory()
	{
		int rtnVal = 0;

		if (inited == false && enabledLogging)
		{
			// Set before the attempt, so a failed initialization is not retried.
			inited = true;

			try
			{
				logDirectory = ProductInfo.getAuditDirectory();

				logDirectory = logDirectory.trim();

				// An empty audit directory turns logging off. The warning goes to stderr because
				// no log file exists.
				if (logDirectory.length() <= 0)
				{
					enabledLogging = false;

					Message msg = new Message(Message.LevelWarning,0,251658287,"Logger.java", 1026);

					System.err.println(msg.toString());
				}
				else
				{
					// Defaults until setProperties runs: 1 MiB per file and 3 files.
					rtnVal = logWriter.setProperties(logDirectory,
							LogWriter.getDefaultPrefix(),
							1024 * 1024, 3);
				}
			}
			catch (BaseException ex)
			{
			    rtnVal = ex.getErrorMessage().getMessageCode();
				System.err.println(ex.getErrorMessage().toString());
			}
			catch (Exception ex)
			{
				ex.printStackTrace(System.err);
			}
		}

		return rtnVal;
	}	

	
	/**
	 * Manual exercise: a message logged while disabled is dropped, then the logger is configured
	 * from the file named on the command line.
	 */
	public static void main(String[] argv)
	{
		if (argv.length == 0)
		{
			System.out.println("usage: AuditLogger configFileName");
			return;
		}

		try
		{
			ExtendedProperties props =
				new ExtendedProperties(argv[0]);
			System.out.println(">>Config file " + argv[0] + " loaded.");

			BaseException be =
				new BaseException(0, Codes.ES_ERR_FILE_NOT_REGULAR);
			be.getErrorMessage().addArgument("function");

			AuditLogger.getLogger().setEnableLogging(false);
			System.out.println("Disabled logging");
			AuditLogger.log(be);

			AuditLogger.getLogger().setEnableLogging(true);
			System.out.println("Enabled logging");
			int rc;
			
			rc = AuditLogger.getLogger().setProperties(props);
			if (rc != 0)
			    System.out.println("setProperties failed: " + rc);
			AuditLogger.log(be);

		

			be.getErrorMessage().setMessage(
				Message.LevelError,
				0,
				Codes.ES_ERR_OUT_OF_MEMORY,
				SourceFile,
				12);
			be.getErrorMessage().addArgument(12);
			be.addMessage(be.getErrorMessage());

			be.getErrorMessage().setMessage(
				Message.LevelError,
				0,
				Codes.ES_ERR_OUT_OF_MEMORY,
				SourceFile,
				13);
			be.getErrorMessage().addArgument(13);
			be.addMessage(be.getErrorMessage());

			be.getErrorMessage().setMessage(
				Message.LevelError,
				0,
				Codes.ES_ERR_OUT_OF_MEMORY,
				SourceFile,
				14);
			be.getErrorMessage().addArgument(14);
			be.addMessage(be.getErrorMessage());

			be.getErrorMessage().setMessage(
				Message.LevelError,
				0,
				Codes.ES_ERR_OUT_OF_MEMORY,
				SourceFile,
				15);
			be.getErrorMessage().addArgument(15);
			be.addMessage(be.getErrorMessage());

			be.getErrorMessage().setMessage(
				Message.LevelError,
				0,
				Codes.ES_ERR_OUT_OF_MEMORY,
				SourceFile,
				11);
			be.getErrorMessage().addArgument(11);
			// logAll writes the list in order and stops at the first failing write.
			AuditLogger.logAll(be);

			AuditLogger.log(new Message(
				Message.LevelWarning,
				0,
				Codes.ES_ERR_FILE_NOT_REGULAR,
				SourceFile,
				378));

		}
		catch (Throwable t)
		{
			t.printStackTrace(System.err);
		}
	}
}
