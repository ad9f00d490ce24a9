package com.ibm.es.oss;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.util.ExtendedProperties;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * The <b>Logger</b> class provides interface for handling error messages.
 * This class follows the singleton design pattern. Only one instance of
 * this class can be instantiated within a Java Virtual Machine. This class
 * support multi-threading. You can call the methods in this class from multiple
 * threads without worrying about synchronization. To use this class, call the
 * getLogger() method to obtain a pointer to the Logger instance and use e
 * it to do any operaion.<br>
 * In this context, the word <EM>log</EM> means <EM>to write error messages
 * to the log file</EM>.
 */

public class Logger
{
    public static final class Style
    {    
        public boolean equals(Object obj) 
        { 
            // Only the two constants below can exist because the constructor is private, so the
            // rest of the class compares styles with ==.
            return ((obj instanceof Style) && (value == ((Style)obj).value));
        }
            
        private Style(int val) { value = val; }

        public final int value;
    };
    
    public static final Style StyleCentralized = new Style(1);     
    public static final Style StyleDecentralized = new Style(2);
    public static final String CFG_STRING_Locale = "Locale";
    public static final String CFG_STRING_FileNamePrefix = "FileNamePrefix";
    public static final String CFG_STRING_ServerLogWriterName = "ServerLogWriterName";
    public static final String CFG_STRING_ServerHostName = "ServerHostName";
    public static final String CFG_STRING_ServerPort = "ServerPort";
    public static final String CFG_STRING_ServerTimeout = "ServerTimeout";
    public static final String CFG_STRING_Style = "Style";
    public static final String CFG_STRING_StyleCentralized = "Centralized";
    public static final String CFG_STRING_StyleDecentralized = "Decentralized";
    public static final String CFG_STRING_Level = "Level";
    public static final String CFG_STRING_LevelError = "Error";
    public static final String CFG_STRING_LevelWarning = "Warning";
    public static final String CFG_STRING_LevelInformational = "Informational";
    public static final String cFG_STRING_LevelVerbose = "Verbose";
    public static final String CFG_STRING_LevelDebug = "Debug";
    public static final String CFG_STRING_MaxFileSize = "MaxFileSize";
    public static final String CFG_STRING_MaxNumFiles = "MaxNumFiles";
    public static final String CFG_STRING_LogExtra_stdout = "LogExtra_stdout";
    public static final String CFG_STRING_LogExtra_stderr = "LogExtra_stderr";
    public static final String CFG_STRING_SessionID = "SessionID";
    public static final String CFG_STRING_CollectionID = "CollectionID";
    public static final String CFG_STRING_FileDirectory = "FileDirectory";
    public static final String CFG_STRING_ThroughputCount = "ThroughputCount";
    public static final String CFG_STRING_BatchedMessagesCount = "BatchedMessagesCount";

    public static final String DEFAULT_LOG_WRITER_NAME = "DEFAULT_LOG_WRITER";

    /** 
    * Get the singleton instance of this Logger class. This instance will be used for
    * all operations.
    * @return Pointing to a logger object.
    */
    public static Logger getLogger() { return instance; }
    
    /**
    * Write a message to the log file.
    * @param message The error message to log.
    * @return 0 if successful.
    */
    public static int log(Message message) { return getLogger().write(message); }

    /**
    * Write an exception to the log file. This is a convenience method for
    * log(e.getErrorMessage());
    * @param e The exception to log.
    * @return 0 if successful.
    */
    public static int log(BaseException e) { return log(e.getErrorMessage()); }

    /**
    * Write all messages in a message list to the log file.
    * @param messages The message list to log.
    * @return 0 if successful.
    */
    public static int logAll(MessageList messages) { return getLogger().writeAll(messages); }

    /**
    * Write the messages obtained from an exception to the log file.
    * logAll(e.getMessages());
    * @param e The exception to log.
    * @return 0 if successful.
    */
    public static int logAll(BaseException e) { return logAll(e.getMessages()); }

    /**
    * Checks if messages of a level will be writen to log file.<p>
    * Use this method to avoid accessing expensive resources 
    * if the results of these operations are likely to be discarded.
    * @param level The message level to be checked.
    * @return true if the Logger wants to log a message of this level, false otherwise.
    */
    public static boolean wouldLog(Message.Level level) { return getLogger().wouldWrite(level); }

    /**
    * Set <b>Logger</b> properties. 
    * @param props All properties needed by Logger.
    * @return 0 if successful.
    */
    public int setProperties(ExtendedProperties props)
    {
        int             intReturnCode = 0;
        long            ldMaxFileSize = ConstantLogMaxFileSize;

        // init runs before this lock is taken. It is synchronized itself and rechecks inited, so
        // concurrent callers start it only once.
        if (!inited && enabledLogging) {
            init();
        }

        synchronized(this)
        {
            try
            {
                if (null == props)
                {
                    BaseException be = new BaseException(16779865, Codes.ES_ERR_NULL_PARAMETER);
                    be.getErrorMessage().addArgument(1);
                    throw be;
                }

                String sLevel;
                String sStyle;
                // Parsed values stay in locals and are copied to the fields only after logWriter
                // accepts the file settings. A rejected Level, Style or server setting therefore
                // leaves the previous values in force. The extra-output flags, IDs, directory and
                // counts further down are stored as soon as they are read, even if a later step
                // fails.
                Message.Level eLogLevel = Message.LevelError;
                Style eLogStyle = StyleDecentralized;
                String sLogServerLogWriterName = null;
                String sLogServerHostName = null;
                int nLogServerPort = 6001;
                int nLogServerTimeout = ConstantDefaultServerTimeOut;
                String sTmp;

                sLevel = CFG_STRING_Level;
                sTmp = props.requireProperty(sLevel);
                sTmp = sTmp.trim();
                // Only Error, Warning and Informational are accepted, matched case-sensitively
                // after trimming. Any other text, including the Verbose and Debug names, fails
                // with the key and value as arguments.
                if (sTmp.equals(CFG_STRING_LevelError))
                    eLogLevel = Message.LevelError;
                else if (sTmp.equals(CFG_STRING_LevelWarning))
                    eLogLevel = Message.LevelWarning;
                else if (sTmp.equals(CFG_STRING_LevelInformational))
                    eLogLevel = Message.LevelInformational;
                else
                {
                    BaseException be = new BaseException(16779865, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
                    be.getErrorMessage().addArgument(sLevel);
                    be.getErrorMessage().addArgument(sTmp);
                    throw be;
                }

                sStyle = CFG_STRING_Style;
                sTmp = props.requireProperty(sStyle);
                sTmp = sTmp.trim();
                if (sTmp.equals(CFG_STRING_StyleCentralized))
                    eLogStyle = StyleCentralized;
                else if (sTmp.equals(CFG_STRING_StyleDecentralized))
                    eLogStyle = StyleDecentralized;
                else
                {
                    BaseException be = new BaseException(16779865, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
                    be.getErrorMessage().addArgument(sStyle);
                    be.getErrorMessage().addArgument(sTmp);
                    throw be;
                }

                // Properties for centralized log.
                if (StyleCentralized == eLogStyle)
                {
                    sTmp = CFG_STRING_ServerLogWriterName;
                    String sTmp2 = props.requireProperty(sTmp);
                    sTmp2 = sTmp2.trim();
                    // The name sits between spaces in every server log command ("log <name>
                    // <payload>"), so it must be non-empty and contain no space.
                    if ((sTmp2.length() == 0) || (-1 != sTmp2.indexOf(' ')))
                    {
                        BaseException be = new BaseException(16779865, Codes.ES_ERR_ILLEGAL_STRING_VALUE);
                        be.getErrorMessage().addArgument(sTmp);
                        be.getErrorMessage().addArgument(sTmp2);
                        throw be;
                    }
                    sLogServerLogWriterName = sTmp2;

                    sTmp = CFG_STRING_ServerHostName;
                    sTmp2 = props.requireProperty(sTmp);
                    sTmp2 = sTmp2.trim();
                    sLogServerHostName = sTmp2;

                    sTmp = CFG_STRING_ServerPort;
                    nLogServerPort = props.requirePropertyAsUInt(sTmp);

                    sTmp = CFG_STRING_ServerTimeout;
                    nLogServerTimeout = props.getPropertyAsUInt(sTmp, nLogServerTimeout);
                }

                sTmp = CFG_STRING_MaxFileSize;
                ldMaxFileSize = props.requirePropertyAsULong(sTmp);

                // Larger sizes are cut to 0x800000, which is 8,388,608.
                if (ldMaxFileSize > getMaxFileSize()) {
                    ldMaxFileSize = getMaxFileSize();
                }

                int maxNumFiles;
                sTmp = CFG_STRING_MaxNumFiles;
                maxNumFiles = props.requirePropertyAsUInt(sTmp);

                sTmp = CFG_STRING_FileNamePrefix;
                String sFileNamePrefix = props.requireProperty(sTmp);
                sFileNamePrefix = sFileNamePrefix.trim();

                logExtraStdout = props.getPropertyAsBoolean(CFG_STRING_LogExtra_stdout, false);
                logExtraStderr = props.getPropertyAsBoolean(CFG_STRING_LogExtra_stderr, false);

                logSessionID = props.getProperty(CFG_STRING_SessionID, logSessionID);
                logCollectionID = props.getProperty(CFG_STRING_CollectionID, logCollectionID);

                sTmp = CFG_STRING_FileDirectory;
                if (props.containsKey(sTmp)) {
                    logDirectory = props.getProperty(sTmp);
                }

                // Get the Throughput property for a given log file.
                throughputMaxCount = props.getPropertyAsUInt(CFG_STRING_ThroughputCount, throughputMaxCount);
                // Clamped to the range 5 to 50; for example, 60 becomes 50 and 2 becomes 5.
                if (throughputMaxCount > ConstantMaxThroughputCount) {
                	throughputMaxCount = ConstantMaxThroughputCount;
                } else if (throughputMaxCount < ConstantMinThroughputCount) {
                	throughputMaxCount = ConstantMinThroughputCount;
                }

                // Get the batched message property for a given log file.
                batchedMessageMaxCount = props.getPropertyAsUInt(CFG_STRING_BatchedMessagesCount, batchedMessageMaxCount);
                // At most 100. A value of 0 becomes 1, which sends every message as soon as it is
                // queued.
                if (batchedMessageMaxCount > ConstantMaxBatchedMessageCount) {
                	batchedMessageMaxCount = ConstantMaxBatchedMessageCount;
                } else if (0 == batchedMessageMaxCount) {
                	batchedMessageMaxCount = 1;
                }

                intReturnCode = logWriter.setProperties(logDirectory, sFileNamePrefix, ldMaxFileSize, maxNumFiles);
                if (0 != intReturnCode)
                	return intReturnCode;

                // fillLevel turns the single level into a bit mask that also includes every lower
                // bit.
                logLevel = fillLevel(eLogLevel);
                logStyle = eLogStyle;
                logServerLogWriterName = sLogServerLogWriterName;
                logServerHostName = sLogServerHostName;
                logServerPort = nLogServerPort;
                logServerTimeout = nLogServerTimeout;

                // The fields above must be assigned before this point, because setServerProperties
                // reads the writer name, host, port and timeout from them.
                if (StyleCentralized == logStyle)
                {
                    if (null == logTcpClient)                // Ok, we would try it again and again for each setProperties() call.
                    {                                        // But it's for setup only once.
                        try {
                            logTcpClient = new ESTCPClient();
                        } catch (OutOfMemoryError e2) {
                        	return 117440527;
                        }
                    }

                    intReturnCode = setServerProperties(logServerLogWriterName, ldMaxFileSize, maxNumFiles);
                    if (0 != intReturnCode)
                    {
                        BaseException be = new BaseException(16779865, 251658428);
                        be.getErrorMessage().addArgument(intReturnCode);
                        System.err.println(intReturnCode);
                        throw be;
                    }
                    // set up batched message sending thread
                    try {
                    	// The sender is a daemon thread started only once; its shutdown hook
                    	// flushes whatever is still queued.
                    	if (null == sendThread) {
                    		sendThread = new MessagesSenderThread(this);
                    		sendThread.setDaemon(true);
                    		sendThread.start();
                    	}
                    } catch (OutOfMemoryError e2) {
                    	return 117440527;
                    }
                }
            }
            catch (BaseException ex)
            {
            	// The error is reported through write, which this thread can enter while holding
            	// the monitor because synchronized is reentrant.
            	write(ex.getErrorMessage());
                return ex.getErrorMessage().getMessageCode();
            }
            catch (Throwable t)
            {
            	BaseException ex = new BaseException(16779865, Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
            	write(ex.getErrorMessage());
            	return ex.getErrorMessage().getMessageCode();
            }

            return intReturnCode;
         }
    }
    
    /**
    * Get the Collection ID.
    * @return Collection ID.
    */
    public String getCollectionId()
    {
        return logCollectionID;
    }

    /**
    * Get the Session ID.
    * @return The session id of this running instance.
    */
    public String getSessionId()
    {
        return logSessionID;
    }
    
    /**
    * Send, or queue for sending, a message to server if centralized style; otherwise, 
    * write it to the log writer.
    * @param message The message to log.
    * @return 0 if successful.
    */
    public int write(Message message)
    {
    	int intReturnCode = 0;
        int listenerSize = 0;
        int i = 0;

    	// Listeners see every message, before the enabled check, the level filter and any locking.
    	// An exception from a listener propagates out of write, and the message is then not
    	// logged.
    	if (null != messageListeners)
    	{
            IMessageListener listener = null;
            listenerSize = messageListeners.size();
            for (i = 0; i < listenerSize; i++)
            {
                listener = (IMessageListener)messageListeners.get(i);
                listener.process(message);
            }
    	}
    	
    	if (!enabledLogging)
    		return intReturnCode;
    	
        if (!inited)
            init();

        synchronized(this)
        {
            // synchronized is reentrant, so this flag only trips when write is reached again on
            // the same thread while a write is in progress. Other threads wait on the monitor
            // instead. A nested message goes to stderr and 251658427 is returned.
            if (isLogging) {
                System.err.println(message.toString());
                return 251658427;
            }
            isLogging = true;

            if (wouldWrite(message.getMessageLevel()))
            {
                try
                {
                    String sTmp = null;
                    // The caller's message object is stamped with the current session and
                    // collection IDs.
                    message.setSessionID(logSessionID);
                    message.setCollectionID(logCollectionID);
                    if (StyleDecentralized == logStyle) {
                    	sTmp = convertToSerialize(message);
                    	intReturnCode = writeLocally(sTmp);
                    } else {
                    	intReturnCode = queueForSendToServer(message);
                    }
                    // On failure the message goes to stderr, and the extra stdout/stderr copies
                    // are skipped.
                    if (0 != intReturnCode) {
                        System.err.println(message.toString());
                        isLogging = false;
                    	return intReturnCode;
                    }

                    if (logExtraStdout) {
                        try {
                            sTmp = MessageFormatter.format(message, null);
                            System.out.println(sTmp);
                        } catch (Throwable t) {
                            System.out.println(sTmp.toString());
                        }
                    }

                    if (logExtraStderr) {
                        try {
                            sTmp = MessageFormatter.format(message, null);
                            System.err.println(sTmp);
                        } catch (Throwable t) {
                            System.err.println(sTmp.toString());
                        }
                    }
                }
                catch(Exception e)
                {
                    e.printStackTrace(System.err);
                }
            }

            isLogging = false;
            return intReturnCode;
        }
     }

    /**
    * Write the error message of this exception.
    * This is a convenience method for write(e.getErrorMessage());
    * @param e The exception to log.
    * @return 0 if successful.
    */
    public int write(BaseException e)
    {
        return write(e.getErrorMessage());
    }

    /**
    * Send, or queue for sending, each message in the message list to server if centralized style; otherwise, 
    * write them to the log writer.
    * @param messages The message list to log.
    * @return 0 if successful.
    */
    public int writeAll(MessageList messages)
    {
        int intReturnCode = 0;
        Iterator iter = messages.getMessages();
        // Stops at the first message that fails; later messages in the list are not written.
        while (0 == intReturnCode && iter.hasNext())
        {
            intReturnCode = write((Message) iter.next());
        }

        return intReturnCode;
    }

    /**
    * Unwrap this exception into one or more messages and write them.
    * This is a convenience method for writeAll(e.getMessages());
    * @param e The exception to log.
    * @return 0 if successful.
    */
    public int writeAll(BaseException e)
    {
        return writeAll(e.getMessages());
    }

    /** 
    * Check if messages of a level will be writen to log file.<p>
    * Use this method to avoid accessing expensive resources 
    * if the results of these operations are likely to be discarded.
    * @param level The message level to check.
    * @return true if the Logger wants to log a message of this level, false otherwise.
    */
    public boolean wouldWrite(Message.Level level) 
    { 
        // logLevel is the mask built by fillLevel, so a level passes when any of its bits is in
        // the mask.
        if (0 != (logLevel & level.value))
            return true;
        return false;
    }

    /**
    * Adds a message listener that will be called before any messages are written.
    * If the listener is already in the listener list, the listener will be called multiple times.
    * @param l The listener to add.
    */
    public synchronized void addMessageListener(IMessageListener l)
    {
        if (null == messageListeners)
            messageListeners = new Vector();
        messageListeners.add(l);
    }

    /**
    * Removes a message listener.
    * If the listener is not in the listeners list, nothing happens.
    * @param l The listener to remove.
    * @return true if the listener has been removed, false otherwise.
    */
    public synchronized boolean removeMessageListener(IMessageListener l)
    {
        if (null == messageListeners)
            return false;
        return messageListeners.removeElement(l);
    }

    /**
     * Sets this logger's enabled status to true or false. If the value is false 
     * no corresponding file will be opened. Calling this method with a value of 
     * false will not close any currently opened file for this logger. 
     * This provides the way of controling at runtime whether logging will be performed.
     * @param enabled The enabled status.
     */
    public synchronized void setEnableLogging(boolean enabled) { enabledLogging = enabled; }
    
    public static void setPrintStackTrace(boolean value) { printStackTrace = value; }

    /**
     * Fill the level with more severe levels ...
     * e.g. a levelDebug filled Level is in fact: debug info warning Error 
     * @return the modified Level
     */
    public static int fillLevel(Message.Level level)
    {
    	// Sets every bit below the highest bit of level.value, for bits 0 to 7 only. For example,
    	// a value of 4 (binary 100) gives 7 (binary 111), and 1 stays 1. A value of 0 never
    	// matches, so all 8 passes run and the result is 0xFF.
    	int result = level.value;
        for (int i = 0; i < 8; i++)
        	if ((level.value >> i) == 0x01)
                break;
        	else
        		result |= (0x01 << i);
        return result;
    } 

    /**
     * Get the max value of the log size for a single file.
     * @return the value of the log size limit
     */
    public static long getMaxFileSize() { return ConstantLogMaxFileSize; }

    /**
    * Construct a logger with the default configurations.
    */
	protected Logger(){}

    private int writeLocally(String sMsg)
    {
        int returnCode = 0;
        try
        {
            // A null message still writes a placeholder line, but returns 117440516. With no
            // logWriter, as after a failed init, nothing is written and 0 is returned for non-null
            // input.
            if (null == sMsg)
            {
                sMsg = "Logger.writeLocally(null)";
                returnCode = 117440516;
            }

            if (null != logWriter)
            {
                // Writes to the shared LogWriter are serialized on the writer itself.
                synchronized(logWriter)
                {
                    logWriter.write(sMsg);
                }
            }
        } catch (Exception e) {
			returnCode = 117440536;
			e.printStackTrace(System.err);
        }

        return returnCode;
    }

    private String constructServerLogMessage(String sMessageLog)
    {
        int nMessageSize;

        // The capacity is exact. With writer name "w1" and a 10-character payload, 3 + 1 + 2 + 10
        // + 1 = 17, the length of "log w1 " plus the payload.
        nMessageSize = "log".length() + 1 + logServerLogWriterName.length() + sMessageLog.length() + 1;
        StringBuffer sbTmp = new StringBuffer(nMessageSize);
        sbTmp.append("log");
        sbTmp.append(' ');
        sbTmp.append(logServerLogWriterName);
        sbTmp.append(' ');
        sbTmp.append(sMessageLog);

        return sbTmp.toString();
    }
    
    private int writeToServer(String sMessageLog)
    {    	
        int     returnCode = 0;

        // A null string is an error; an empty one counts as success without anything being sent.
        if (null == sMessageLog)
            return 117440516;
        else if (sMessageLog.length() == 0)
            return 0;
        
        if (null == logTcpClient)
            return 117440519;

        try
        {
            synchronized(logTcpClient)
            {
                // One ESMessage is reused for every send, so it is only touched while the
                // logTcpClient lock is held.
                if (null == logTcpMessage)
                {
                    logTcpMessage = new ESMessage("es_log", "", false);
                }
                logTcpMessage.setPayload(sMessageLog.getBytes("UTF-8"));

                // The first send of a throughput window records the window's start time.
                if (bBatchedMode && 0 == throughputCount) {
                	// set counter start time for window
                	timeSendCountStart = System.currentTimeMillis();
                }
                
                if (0 != logTcpClient.sendMsg(logTcpMessage, logServerHostName, logServerPort))
                {
                    returnCode = 251658425;
                }
            }
        }
        catch (Throwable t)
        {
            returnCode = 117440536;
            t.printStackTrace(System.err);
        }
        
        if (bBatchedMode) {
        	throughputCount++;
        	// In batched mode every send counts toward a window of throughputMaxCount sends,
        	// whether or not it succeeded. When the window fills, the rate is sends per second
        	// over the elapsed time. For example, 10 sends in 250 ms gives 10 / 0.25 = 40.
        	if (throughputCount == throughputMaxCount) {
        		// get amount of elapsed time
        		long timeDiff = System.currentTimeMillis() - timeSendCountStart;
        		
        		// get current rate of throughput (messages per second)
        		int messageRate = 0;
        		if (0 != timeDiff) {
        			messageRate = (int) (((double) throughputCount) / (((double) timeDiff) / 1000.0));
        		}
        		
        		// check hi/low
        		int throughputRateCheck = throughputMaxCount;
        		if (throughputMaxCount < ConstantMinThroughputRate) {
        			throughputMaxCount = ConstantMinThroughputRate;
        		}

        		// check what we would do
        		if (0 == timeDiff || messageRate > throughputRateCheck) {
        			// wait out the rest of the one second window
        			long sleepTime = 1000L - timeDiff;
        			// The window holds exactly throughputRateCheck sends, so a rate above it means
        			// less than 1000 ms has elapsed and sleepTime is positive. For example, 250 ms
        			// elapsed gives a 750 ms sleep. The sleep runs while the caller holds
        			// batchedMessagesLock, so other threads queuing messages wait with it.
        			try {
        				Thread.sleep(sleepTime);
        			} catch (InterruptedException ie) {
        			}
        			// reset for next time around
            		throughputCount = 0;
        		} else {
        			// reset the be out of batch mode
            		throughputCount = 0;
            		// A full window at or below the rate leaves batched mode, and sampling starts
            		// over on the next queued message.
            		bBatchedMode = false;
            		// reset sampling counter
            		samplingMessagesCount = 0;
        		}
        	}
        }        
        return returnCode;
    }

    private int setServerProperties(String sLogServerLogWriterName, long MaxFileSize, int maxNumFiles) throws BaseException
    {
        String sTmp = null;
        StringBuffer sbProperties = new StringBuffer();
        int     intReturnCode = 0;

        if (null == logTcpClient) {
            return 117440519;
        }

        // Shares the logTcpClient lock with writeToServer, so the control request and its response
        // are not interleaved with log sends.
        synchronized(logTcpClient)
        {
            if (null == logControlTcpMessage) {
                logControlTcpMessage = new ESMessage("es_log_control", "", false);
            }

            sbProperties.append("loadProperties");
            sbProperties.append(' ');

            ExtendedProperties props = new ExtendedProperties();

            // Properties for centralized log.
            props.setProperty(CFG_STRING_ServerLogWriterName, logServerLogWriterName);

            // Properties for client caching.
            props.setProperty(CFG_STRING_FileNamePrefix, sLogServerLogWriterName);

            props.setProperty(CFG_STRING_MaxFileSize, Long.toString(MaxFileSize));
            props.setProperty(CFG_STRING_MaxNumFiles, Integer.toString(maxNumFiles));

            props.setProperty(CFG_STRING_SessionID, logSessionID);

            sbProperties.append(props.storeToString());
            sTmp = sbProperties.toString();
            
            try {
                logControlTcpMessage.setPayload(sTmp.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException uee) {
                throw new BaseException(16779887, 251658419, uee);
            }
            if (0 != logTcpClient.sendMsg(logControlTcpMessage, logServerHostName, logServerPort)) {
                BaseException be = new BaseException(16779887, 251658428);
                be.getErrorMessage().addArgument(sTmp);
                throw be;
            }

            // Waits up to logServerTimeout for the server's reply; no reply raises 251658426.
            ESMessage returnedControlMessage = logTcpClient.rcvResponse(logServerTimeout);
            if (null == returnedControlMessage) {
                throw new BaseException(16779887, 251658426);
            }

            sTmp = null;
            try {
                sTmp = new String(returnedControlMessage.getPayload(), "UTF-8");
            } catch (UnsupportedEncodingException uee) {
                throw new BaseException(16779887, 251658419, uee);
            }

            // The reply is read as an integer return code. A non-numeric reply throws
            // NumberFormatException, which setProperties reports as 117440536.
            intReturnCode = Integer.parseInt(sTmp);
        }
                
        return intReturnCode;
    }

    private String convertToSerialize(Message message)
    {
        String rtn = null;

        try {
            StringBuffer buf = new StringBuffer();
            MessageSerializer.getInstance().serialize(buf, message);
            rtn = buf.toString();
        } catch (Throwable e) {
            // A message that cannot be serialized is written in its toString form instead.
            rtn = message.toString();
            e.printStackTrace(System.err);
        }

        return rtn;
    }
    

    private String convertToSerialize(MessageList msgList)
    {
    	StringBuffer buf = new StringBuffer(1000);
    	
    	int count = msgList.count();
    	// Each message is followed by LogWriter.LINE_SEPARATOR; an empty list gives an empty
    	// string.
    	if (count > 0) {
	        Iterator messages = msgList.getMessages();
	        String toSerialize = null;
	            while(messages.hasNext())
	            {
	            	Message message = (Message)messages.next();
	            	toSerialize = convertToSerialize(message);
	            	buf.append(toSerialize);
	            	buf.append(LogWriter.LINE_SEPARATOR);	            	
	            }
    	}
        return buf.toString();
    }

    private synchronized int init()
    {
        int intReturnCode = 0;

        if (inited || !enabledLogging)
            return intReturnCode;

        // inited is set before the work, so a failed init is not retried. An empty log directory
        // turns logging off until setEnableLogging(true) is called.
        inited = true;

        try
        {
            if (null == logWriter)
                logWriter = new LogWriter();

            logDirectory = ProductInfo.getLogDirectory().trim();

            if (logDirectory.length() <= 0) {
                enabledLogging = false;
                Message msg = new Message(Message.LevelWarning, 0, 251658287, ES_FILE, 1026);
                System.err.println(msg.toString());
            }
        } catch (BaseException be) {
            // On failure the writer is dropped, and local writes do nothing from then on.
            logWriter = null;
            logDirectory = ".";
            intReturnCode = be.getErrorMessage().getMessageCode();
            System.err.println(be.getErrorMessage().toString());
            be.printStackTrace(System.err);
        } catch (Throwable t) {
            intReturnCode = 117440536;
            t.printStackTrace(System.err);
        }

        return intReturnCode;
    }
    
    private int queueForSendToServer(Message message)
    {
    	int intReturnCode = 0;

    	// Rate sampling runs only outside batched mode; only writeToServer turns batched mode off
    	// again.
    	if (!bBatchedMode) {
	    	// check for throughput to decide on batch mode
			if(samplingMessagesCount == 0) {
				samplingTimestampStart = System.currentTimeMillis();
			}
			// The first call records the start time and counts 1. The 26th call, with 25 counted,
			// measures the rate over those 25 messages. For example, 25 messages in 500 ms is 50
			// per second, which is above ConstantThresholdRate of 25, so batching starts. Zero
			// elapsed milliseconds also counts as above. The count then resets, so the next
			// message restarts the clock.
			if(samplingMessagesCount == ConstantMessagesToSample) {
				
				// get amount of elapsed time
				long timeDiff = System.currentTimeMillis() - samplingTimestampStart;
				
	    		// get current rate of throughput (messages per second)
				int messageRate = 0;
	    		if (0 != timeDiff) {
	    			messageRate = (int) (((double) samplingMessagesCount) / (((double) timeDiff) / 1000.0));
	    		}
	
				// check what we would do
				if ((0 == timeDiff || messageRate > ConstantThresholdRate) && !bBatchedMode) {
					throughputCount = 0;
					bBatchedMode = true;
				}

				// reset sampling counter
				samplingMessagesCount = 0;

	    	} else
	    		samplingMessagesCount++;
    	}
    	
    	
    	// queue it up and check for writeout
    	synchronized(batchedMessagesLock) {
	    	batchedMessages.addMessage(message);
	    	// Outside batched mode each message is sent at once. In batched mode the batch is sent
	    	// when it reaches batchedMessageMaxCount, or by the sender thread on its next
	    	// one-second wake-up.
	    	if (!bBatchedMode ||
	    		batchedMessages.count() >= batchedMessageMaxCount) 
	    	{
	    		serializeAndWriteToServer();
	    	}
    	}

		// Always 0 here, because send failures are handled in serializeAndWriteToServer by falling
		// back to the local file and then stderr.
		return intReturnCode;
    }

    /**
     * Callers must hold batchedMessagesLock, and both callers do. The batch is cleared whatever
     * the outcome, so a failed batch is not retried after its local or stderr fallback.
     */
    private int serializeAndWriteToServer()
    {
    	int intReturnCode = 0;
    	
        // turn message object(s) into payload
        String payload = convertToSerialize(batchedMessages);

        // construct server log message
        String serverMessage = constructServerLogMessage(payload);

        // write it out to server
        intReturnCode = writeToServer(serverMessage);

        // if server write failed then write message locally
        if (0 != intReturnCode)
        	intReturnCode = logWriter.write(payload);

        // if write failure then send to stderr
        if (0 != intReturnCode)
           System.err.println(payload);

        // clear up
        batchedMessages.clear();
        
        return intReturnCode;
    }
    
   
    private static class MessagesSenderTerminateThread extends Thread {
		private Logger _logger = null;
		
	    public MessagesSenderTerminateThread(Logger parent) {
	    	_logger = parent;
	    }

        /**
         * Runs as a shutdown hook. It stops the sender and joins it, so the last partial batch is
         * sent before the JVM exits. The join can take up to about one second, the sender's wait
         * time.
         */
        public void run() {
        	if (null != _logger && null != _logger.sendThread) {
        		_logger.sendThread.terminate();
	    		try {
	    			_logger.sendThread.join();
	    		} catch(Throwable t) {	    			
	    		}
        	}
        }    	
    }
    
    private static class MessagesSenderThread extends Thread {
		private Logger _logger = null;
    	private boolean _running = false;
    	
	    public MessagesSenderThread(Logger parent) {
	    	_logger = parent;
	    	// Each sender registers one hook; setProperties creates the sender only once.
	    	Runtime.getRuntime().addShutdownHook(new MessagesSenderTerminateThread(_logger));
	    }
	    
	    public void run() {
	    	_running = true;
	    	// The loop keeps batchedMessagesLock and releases it only inside wait, which is when
	    	// queuing threads can get in. Nothing in this class notifies the lock, so this works
	    	// as a one-second poll. An interrupt ends the loop; any other failure is ignored and
	    	// the loop goes on. Messages still queued after the loop are flushed once more.
	    	synchronized(_logger.batchedMessagesLock) {
		        while (_running)
		        {
		        	try {
		        		_logger.batchedMessagesLock.wait(1000L);
		        		if (_logger.batchedMessages.count() > 0)
		        			_logger.serializeAndWriteToServer();
		        	} catch (InterruptedException ie) {
		        		_running = false;	        		
		        	} catch (Throwable t) {
		        	}
		        }
		        // clean out any messages still in the queue
		        if (_logger.batchedMessages.count() > 0)
		        	_logger.serializeAndWriteToServer();
	    	}
	    }
    	
    	boolean isRunning() {
    		return _running;
    	}
	    
	    void terminate() {
	    	_running = false;
	    }
    }
     
 ////////////////////////////////////////
    // test harness below here
    ////////////////////////////////////////
    public static void main(String[] args)  
    {
    	// The test harness expects a properties file name, a loop count and a thread count.
    	if (args.length != 3) {
        	System.out.println("usage: Logger.test propertiesName loopCount numberThreads");
        	return;
        }
    	
    	try {
	    	ExtendedProperties p = new ExtendedProperties(args[0]);
	    	System.out.println(">>Config file " + args[0] + " loaded.");
	    	
	    	BaseException ex = new BaseException(0, Codes.ES_ERR_FILE_NOT_REGULAR);
	    	ex.getErrorMessage().addArgument("function");
	    	
	    	// Logging while disabled shows that nothing is written when enabledLogging is false.
	    	getLogger().setEnableLogging(false);
	    	System.out.println("Disabled logging");
	    	log(ex);
	    	getLogger().setEnableLogging(true);
	    	System.out.println("Enabled logging");
	    	
	    	int rc = getLogger().setProperties(p);
	    	if (rc != 0) {
	    		System.out.println("setProperties failed: " + rc);
	    	}
	    	
	    	getLogger().addMessageListener(new IMessageListener() {
				public void process(Message message) 
				{
					System.out.println("Listener received " + message.getMessageID());
				}
			});
	    	
	    	// loop to log repeatedly
	    	int i;
        	int testLoopCount = Integer.parseInt(args[1]);
        	// Loop counts below 1 run once, and a thread count of 0 or less skips the concurrent
        	// part.
        	if (testLoopCount <= 0)
        		testLoopCount = 1;
        	
        	int nThreads = Integer.parseInt(args[2]);
        	if (nThreads <= 0)
        		nThreads = 0;
	        
        	long deltaTime = System.currentTimeMillis();
	    	for (i=0; i<testLoopCount; i++) {
	    		log(ex);
	    	}

	    	deltaTime = System.currentTimeMillis() - deltaTime;
	    	System.out.println("---<>Single Thread: loop log time=[" + deltaTime + "] ms");
	    	
	    	// now log again once a second
	    	ex.getErrorMessage().setMessage(Message.LevelWarning, 0, Codes.ES_ERR_OUT_OF_MEMORY, ES_FILE, 10);
	    	ex.getErrorMessage().addArgument(50);
	    	for (i=0; i<10; i++) {
	    		Thread.sleep(1000);
	    		log(ex);
	    	}
	    	
	    	// now create a collection of messages and send as a batch
	    	ex.getErrorMessage().setMessage(Message.LevelError, 0, Codes.ES_ERR_OUT_OF_MEMORY, ES_FILE, 12);
	    	ex.getErrorMessage().addArgument(12);
	    	ex.addMessage(ex.getErrorMessage());
			ex.getErrorMessage().setMessage(Message.LevelError, 0, Codes.ES_ERR_OUT_OF_MEMORY, ES_FILE, 13);
			ex.getErrorMessage().addArgument(13);
			ex.addMessage(ex.getErrorMessage());
			ex.getErrorMessage().setMessage(Message.LevelError, 0, Codes.ES_ERR_OUT_OF_MEMORY, ES_FILE, 14);
			ex.getErrorMessage().addArgument(14);
			ex.addMessage(ex.getErrorMessage());
			ex.getErrorMessage().setMessage(Message.LevelError, 0, Codes.ES_ERR_OUT_OF_MEMORY, ES_FILE, 15);
			ex.getErrorMessage().addArgument(15);
			ex.addMessage(ex.getErrorMessage());
			ex.getErrorMessage().setMessage(Message.LevelError, 0, Codes.ES_ERR_OUT_OF_MEMORY, ES_FILE, 11);
			ex.getErrorMessage().addArgument(11);
	    	logAll(ex);

	    	// now log an informational message
	    	ex.getErrorMessage().setMessage(Message.LevelInformational, 0, Codes.ES_ERR_OUT_OF_MEMORY, ES_FILE, 20);
	    	ex.getErrorMessage().addArgument(20);
	    	log(ex);

	    	// now do a conccurrent set of logs?
	    	if (nThreads > 0) {
	    		Thread[] threads = new Thread[nThreads];
	    		for (i=0; i<nThreads; i++) {
	    			final class MyThread extends Thread {
	    				private int _loopCount = 0;
	    				public MyThread(int count) {
	    					super();
	    					_loopCount = count;
	    		        	if (_loopCount <= 0)
	    		        		_loopCount = 1;
	    				}
	    				public void run() {
	    			    	int i;
	    			    	BaseException ex = new BaseException(0, Codes.ES_ERR_OUT_OF_MEMORY);
	    			    	ex.getErrorMessage().addArgument(1000);
	    			    	long deltaTime = System.currentTimeMillis();
	    			    	for (i=0; i<_loopCount; i++) {
	    			    		log(ex);
	    			    	}
	
	    			    	deltaTime = System.currentTimeMillis() - deltaTime;
	    			    	System.out.println("---<>Multi-Threaded: loop log time=[" + deltaTime + "] ms");
	    				}
	    			};
	    			threads[i] = new MyThread(testLoopCount);
	    		}
	    		// starrt threads
	    		for (i=0; i<nThreads; i++) {
	    			threads[i].start();
	    		}
	    		// join all threads
	    		for (i=0; i<nThreads; i++) {
	    			threads[i].join();
	    		}
	    	}
	    	
			// now send a few more messages, one a second
			ex.getErrorMessage().setMessage(Message.LevelError, 0, Codes.ES_ERR_OUT_OF_MEMORY, ES_FILE, 30);
			ex.getErrorMessage().addArgument(99);
			for (i=0; i<10; i++) {
				Thread.sleep(1000);
				log(ex);
			}
	    	
    	} catch (Exception e) {
    		e.printStackTrace(System.err);
    	}
    }
    
    private static boolean printStackTrace = false;

    /** The unique instance of this class. */
    private static final Logger instance = new Logger();

    private static final int ConstantDefaultServerTimeOut = 120000;
	
    private static final long ConstantLogMaxFileSize = 0x800000;  // 8M
    
    private static final int ConstantDefaultThroughputCount = 5;
    
    private static final int ConstantDefaultBatchedMessageCount = 10;
    
    private static final int ConstantMinThroughputRate = 10;
    
    private static final int ConstantMinThroughputCount = 5;
    
    private static final int ConstantMaxThroughputCount = 50;
    
    private static final int ConstantMaxBatchedMessageCount = 100;
    
    private static final int ConstantThoughputTime = 1000;
    
    private static final int ConstantMessagesToSample = 25;
    
    private static final int ConstantThresholdRate = 25;
    
    private int logLevel = Message.LevelError.value;

    private Style logStyle = StyleDecentralized;
    
    private String logServerLogWriterName = "";

    private String logServerHostName = "localhost";

    private int logServerPort = 6001;

    private int logServerTimeout = ConstantDefaultServerTimeOut;

    private LogWriter logWriter = null;

    private boolean logExtraStdout = false;

    private boolean logExtraStderr = false;

	private boolean  isLogging = false;
	
	private ESTCPClient logTcpClient = null;

	private ESMessage logTcpMessage = null;
    
	private ESMessage logControlTcpMessage = null;

	private Vector messageListeners = null;

	private String logSessionID = "";

	private String logCollectionID = "";
	
    private boolean enabledLogging = true;
    
    private String logDirectory = "";
    
    private boolean inited = false;
    
    private int throughputMaxCount = ConstantDefaultThroughputCount;
    
    private int throughputCount = 0;
    
    private MessageList batchedMessages = new MessageList();
    
    private Object batchedMessagesLock = new Object();
    
    private int batchedMessageMaxCount = ConstantDefaultBatchedMessageCount;

    private MessagesSenderThread sendThread = null;
    
    private boolean bBatchedMode = false;
    
    private long timeSendCountStart = 0L;
    
    private long samplingTimestampStart = 0L;
    
    private int samplingMessagesCount = 0;
    
    /* name of the file this class resides in - for logging */
    private static String ES_FILE = "Logger.java";
    
}
