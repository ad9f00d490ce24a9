package com.ibm.es.oss;

import com.ibm.es.oss.function.Ids;
import com.ibm.es.oss.message.Codes;

import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * An object of this class represents application or administrative information.  An instance of this
 * class might be used for customer or administrative messages, for an exception, or for trace records.<p>
 *
 * This class represents both a set of fields that describe the message and an
 * associated pre-formatted message text.  The fields are descriptive
 * information such as message identifier, message severity level, a set of message
 * arguments, and the creation date.<p>
 *
 * To use this class:<br>
 * 1.  Create an instance of this class using the desired constructor:<p><pre>
 *          Message msg = new Message();<br>
 *          Message msg = new Message( LevelDebug,10240,1 );<br>
 *          Message msg = new Message( LevelDebug,20480,36,fileName,lineNumber );<br></pre><p>
 * 2.  If you did not supply the message and all of its parameters with the constructor, use setMessage().<p>
 * 3.  Add insert data to the message using addArgument().<p>
 */
public class Message {

  /**
   * The severity of the message is Error.
   */
  public final static Level LevelError = new Level( 1 );

  /**
   * The severity of the message is Warning.
   */
  public final static Level LevelWarning = new Level( 2 );

  /**
   * The severity of the message is Information.
   */
  public final static Level LevelInformational = new Level( 4 );

  /**
   * The severity of the message is Verbose.
   */
  public final static Level LevelVerbose = new Level( 8 );

  /**
   * The severity of the message is Debug.
   */
  public final static Level LevelDebug = new Level( 16 );

  /**
   * Set of defined message levels.
   */
  public final static Level[] LEVELS = { LevelError,
                                         LevelWarning,
                                         LevelInformational,
                                         LevelVerbose,
                                         LevelDebug };

  /**
   * Set of defined message level names and associated Level instances.
   */
  final static Object[][] LEVEL_NAMES = { { "Error", LevelError }, 
                                          { "Warning", LevelWarning }, 
                                          { "Informational", LevelInformational },
                                          { "Verbose", LevelVerbose },
                                          { "Debug", LevelDebug } };

  /**
   * A class to define Level class instances.
   */
  public static final class Level {

    /**
     * Constructs an instance with the given message severity level.
     *
     * @param value The message severity level.
     */
    private Level(int value) {
      this.value = value;
    }

    /**
     * Constructs an instance with the default level, informational.
     */
    private Level() {
      this.value = LevelInformational.value;
    }

    /**
     * The message severity level.
     */
    public final int value;

    /**
     * Returns a message level instance with the given message severity level.
     *
     * @param value The message severity level.
     * @return A message level instance with the given message severity level; null if the message severity level is unknown.
     */
    public static Level valueOf(int value) {
      Level level = null;
      for (int x = 0; x < LEVELS.length; x++) {
        // The match is on the exact value, so a combination of level values such as 3 is not
        // recognised and yields null.
        if (value == LEVELS[x].value) {
          level = LEVELS[x];
          break;
        }
      }
      return level;
    }

    /**
     * Returns a message level instance with the given message severity level name.
     *
     * @param name The message severity level name.
     * @return A message level instance with the given message severity level name; null if the message severity level is unknown.
     */
    public static Level valueOf(String name) {
      Level level = null;
      for (int x = 0; x < LEVEL_NAMES.length; x++) {
        // Names match case-sensitively, so "error" yields null, and a null name also yields null.
        if (((String) LEVEL_NAMES[x][0]).equals(name)) {
          level = (Level) LEVEL_NAMES[x][1];
          break;
        }
      }
      return level;
    }

  }

  /**
   * Constructs an instance of this class.
   */
  public Message() {
    int tid = 0x01000AF8;
    TraceApi.entry(tid, Trace.LevelLow);
    TraceApi.exit(tid, Trace.LevelLow, 0);
  }

  /**
   * Constructs an instance of this class.  The created message is a copy of the given message.  
   *
   * @param msg A given Message instance.
   */
  public Message(Message msg) {
    int tid = 0x01000AF9;
    TraceApi.entry(tid, Trace.LevelLow);
    setMessage(msg);
    // The flag is set again here even though setMessage(Message) already sets it. A null msg fails
    // inside setMessage before this line.
    msgSetFlag = true;
    TraceApi.exit(tid, Trace.LevelLow, 0);
  }

  /**
   * Constructs an instance of this class with the given message severity level, function  
   * identifier and message code; the source information is determined from the caller.
   *
   * @param newLevel        The message severity level.
   * @param newFunctionID   The function identifier.
   * @param newMsgCode      The message code.
   */
  public Message(Level newLevel,
                 int newFunctionID,
                 int newMsgCode) {
    // This constructor emits no trace entry or exit of its own; the flag is still set inside
    // setMessage().
    setMessage(newLevel,
               newFunctionID,
               newMsgCode,
               null,
               0); // use default
  }

  /**
   * Constructs an instance of this class with the given message severity level, function  
   * identifier, message code, and source information.  Use this constructor to 
   * override the default source information.
   *
   * @param newLevel        The message severity level.
   * @param newFunctionID   The function identifier.
   * @param newMsgCode      The message code.
   * @param newFileName     The source file name.
   * @param newLineNum      The source file line number.
   */
  public Message(Level newLevel,
                 int newFunctionID,
                 int newMsgCode,
                 String newFileName,
                 int newLineNum) {
    int tid = 0x01000AFA;
    TraceApi.entry(tid, Trace.LevelLow);
    setMessage(newLevel,
               newFunctionID,
               newMsgCode,
               newFileName,
               newLineNum);
    msgSetFlag = true;
    TraceApi.exit(tid, Trace.LevelLow, 0);
  }

  /**
   * Sets this instance as a copy of the given message instance.
   * 
   * @param msg A Message instance.
   */
  public void setMessage(Message msg) {
    int tid = 0x01000AFC;
    TraceApi.entry(tid, Trace.LevelLow);
    // Clearing first keeps arguments from a previous use out of the copy. clear() also resets
    // msgSetFlag, which is set again only at the end.
    this.clear();
    this.setMessageLevel(msg.getMessageLevel());
    this.setFileName(msg.getFileName());
    this.setLineNumber(msg.getLineNumber());
    this.setFunctionID(msg.getFunctionID());
    this.setProcessID(msg.getProcessID());
    this.setThreadID(msg.getThreadID());
    this.setSessionID(msg.getSessionID());
    this.setCollectionID(msg.getCollectionID());
    // A null source date results in the current time instead of null.
    this.setCreateDate(msg.getCreateDate());
    this.setHostName(msg.getHostName());
    // The code is assigned directly rather than through setMessageCode(). That avoids a Codes
    // lookup, and it stops the copied text from being emptied. The source's identifier and text
    // are copied on the next two lines, so they must stay after this assignment.
    msgCode = msg.getMessageCode();
    this.setMessageID(msg.getMessageID());
    this.setFormattedMessage(msg.getFormattedMessage());
    this.setLocale(msg.getLocale());
    // getMessageArgs() returns null rather than an empty array when there are no arguments, so
    // this guard is required.
    if (msg.getMessageArgsCount() > 0) {
      Object[] args = msg.getMessageArgs();
      // Only the array is new; the argument objects are shared with the source message. A Date
      // argument is therefore the same instance in both messages.
      for (int x = 0; x < args.length; x++) {
        this.addMessageArg(args[x]);
      }
    }
    msgSetFlag = true;
    TraceApi.exit(tid, Trace.LevelLow, 0);
  }

  /**
   * Sets this instance to the given message severity level, function identifier, and 
   * message code and also supplies default source information.
   *
   * @param newLevel        The message severity level.
   * @param newFunctionID   The function identifier.
   * @param newMsgCode      The message code.
   */
  public void setMessage(Level newLevel,
                         int newFunctionID,
                         int newMsgCode) {
    setMessage(newLevel,
               newFunctionID,
               newMsgCode,
               null,
               0); // use default
  }

  /**
   * Sets this instance to the given message severity level, function identifier, message 
   * code, and source information.
   *
   * @param newLevel        The message severity level.
   * @param newFunctionID   The function identifier.
   * @param newMsgCode      The message code.
   * @param newFileName     The source file name.
   * @param newLineNum      The source file line number.
   */
  public void setMessage(Level newLevel,
                         int newFunctionID,
                         int newMsgCode,
                         String newFileName,
                         int newLineNum) {
    int tid = 0x01000AFD;
    TraceApi.entry(tid, Trace.LevelLow);
    this.clear();
    setMessageLevel(newLevel);
    setFileName(newFileName);
    setLineNumber(newLineNum);
    // A line number of 0 counts as "not given", so an explicit line 0 is always replaced by the
    // caller's line when a stack frame is found.
    if (newFileName == null || newLineNum == 0) { // determine source info if needed
      try {
        // A new Throwable captures the current call stack without throwing. Element 0 is this
        // method, so the scan starts at 1. Frames whose file name ends in "Message.java" are
        // skipped, which covers the overloads and constructors in this file, and also any caller
        // file with that suffix. A frame with no file name makes getFileName() null, and the
        // resulting exception is swallowed, so the defaults stay in place.
        Throwable t = new Throwable();
        StackTraceElement[] trace = t.getStackTrace();

        for (int x = 1; x < trace.length; x++) { // skip first element
          if (!trace[x].getFileName().endsWith("Message.java")) { // first caller outside this file
            if (newFileName == null) {
              setFileName(trace[x].getFileName());
            }
            if (newLineNum == 0) {
              setLineNumber(trace[x].getLineNumber());
            }
            break;
          }
        }
      } catch (Exception e) {
      }

    }
    setFunctionID(newFunctionID);
    setProcessID(0);
    // The thread identifier is the Thread object's hashCode(), not Thread.getId(), and two threads
    // are not guaranteed distinct values.
    setThreadID(java.lang.Thread.currentThread().hashCode());
    // if cached localhost name needed
    if ( 0 == CachedLocalHostName.length() ) {
      // cache local host name for future use
      try {
        CachedLocalHostName = InetAddress.getLocalHost().getHostName();
      } catch( UnknownHostException uhe ) {
        CachedLocalHostName = "";
      }
    }
    setHostName(CachedLocalHostName);
    // The creation date is replaced here with a new Date, while clear() keeps the old one, so
    // re-setting a message restamps it.
    msgCreateDate = new Date();
    // This runs after clear() has set the code to 0. Any non-zero code therefore differs and
    // triggers the Codes identifier lookup; a code of 0 leaves the identifier and text empty.
    setMessageCode(newMsgCode);
    msgSetFlag = true;
    TraceApi.exit(tid, Trace.LevelLow, 0);
  }

  /**
   * Returns the message severity level.
   *
   * @return The message severity level.
   */
  public Level getMessageLevel() {
    try {
      return msgLevel;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns a message severity level instance for the given server message flags.
   * 
   * @param serverMessageFlags The server message flags.
   * @return A message severity level instance; LevelError if the flags are neither informational nor warning.
   */
  public Level convertToMessageLevel(int serverMessageFlags) {
    int tid = 0x01000B00;
    try {
      // Only the exact values 4 and 2 map to Informational and Warning. Every other value,
      // including 0 and combinations such as 6, maps to Error. No instance state is used.
      if (serverMessageFlags == 4) {
        return LevelInformational;
      } else if (serverMessageFlags == 2) {
        return LevelWarning;
      } else {
        return LevelError;
      }
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the source file name.
   * 
   * @return The source file name; empty if not set.
   */
  public String getFileName() {
    try {
      return msgFileName;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the source file line number.
   *
   * @return The source file line number; 0 if not set or defaulted.
   */
  public int getLineNumber() {
    try {
      return msgLineNum;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the function identifier.
   *
   * @return The function identifier; 0 if not set.
   */
  public int getFunctionID() {
    try {
      return msgFuncID;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the function name.  The name for the specified function identifier
   * is returned if it exists; otherwise, the function identifier is returned 
   * as X'...' in lowercase hex digits.
   *
   * @return The function name.
   */
  public String getFunctionName() {
    try {
      // The function name is looked up once and cached until the function id changes. For example,
      // id 0x1A2B with no registered name gives "X'1a2b'", and id -1 gives "X'ffffffff'".
      if (msgFuncName == null) {
        // Get name
        String fname = Ids.getFunctionName(msgFuncID);
        if (fname == null) {
          fname = "X'" + Integer.toHexString(msgFuncID).toLowerCase() + "'";
        }
        setFunctionName(fname);
      }
      return msgFuncName;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the component name.  The name for the specified function identifier 
   * is returned if it exists; otherwise, the function identifier is returned 
   * as X'...' in lowercase hex digits.
   *
   * @return The component name.
   */
  public String getComponentName() {
    try {
      // The component name is derived from the function id as well, not from a separate component
      // id. It follows the same caching and hex fallback as getFunctionName().
      if (msgCompName == null) {
        // Get name
        String cname = Ids.getComponentName(msgFuncID);
        if (cname == null) {
          cname = "X'" + Integer.toHexString(msgFuncID).toLowerCase() + "'";
        }
        setComponentName(cname);
      }
      return msgCompName;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the session identifier.
   *
   * @return The session identifier; empty if not set or defaulted.
   */
  public String getSessionID() {
    try {
      return msgSessionID;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Sets the message session identifier to the given session identifier.
   *
   * @param newSessionID  The session identifier.
   */
  public void setSessionID(String newSessionID) {
    int tid = 0x01000B07;
    // Null is stored as an empty String, so getSessionID() never returns null; the same holds for
    // the collection id, host name, file name, message id and text.
    if (newSessionID == null) {
      msgSessionID = new String();
    } else {
      msgSessionID = new String(newSessionID);
    }
  }

  /**
   * Returns the collection identifier associated with message.
   *
   * @return The collection identifier associated with message; empty if not set or defaulted.
   */
  public String getCollectionID() {
    try {
      return msgCollectionID;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Sets the message collection identifier to the given collection identifier.
   *
   * @param newCollectionID    The collection identifier.
   */
  public void setCollectionID(String newCollectionID) {
    int tid = 0x01000B09;
    if (newCollectionID == null) {
      msgCollectionID = new String();
    } else {
      msgCollectionID = new String(newCollectionID);
    }
  }

  /**
   * Returns the process identifier.
   * 
   * @return The process identifier; 0 if not set or defaulted.
   */
  public int getProcessID() {
    try {
      return msgPID;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Sets the message process identifier to the given process identifier.
   *
   * @param newProcessID  The process identifier.
   */
  public void setProcessID(int newProcessID) {
    int tid = 0x01000B0B;
    msgPID = newProcessID;
  }

  /**
   * Returns the thread identifier.
   *
   * @return The thread identifier; 0 if not set or defaulted.
   */
  public int getThreadID() {
    try {
      return msgTID;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Sets the message thread identifier to the given thread identifier.
   *
   * @param newThreadID  The thread identifier.
   */
  public void setThreadID(int newThreadID) {
    int tid = 0x01000B0D;
    msgTID = newThreadID;
  }

  /**
   * Returns the date that the message and parameters were set.
   * 
   * @return The creation date.
   */
  public Date getCreateDate() {
    try {
      return msgCreateDate;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Sets the message creation date to the given date.
   *
   * @param newCreateDate The message creation date.
   */
  public void setCreateDate(Date newCreateDate) {
    int tid = 0x01000B0F;
    if (newCreateDate == null) {
      msgCreateDate = new Date(); // get current Date
    } else {
      // The time is copied into this message's own Date, so the caller's Date is not shared.
      // getCreateDate() returns that internal instance, so changing the returned Date changes this
      // message.
      msgCreateDate.setTime(newCreateDate.getTime()); // copy time
    }
  }

  /**
   * Returns the host name.
   *
   * @return The host name; empty if not set or defaulted.
   */
  public String getHostName() {
    try {
      return msgHostName;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Sets the message host name to the given host name.
   *
   * @param newHostName The host name.
   */
  public void setHostName(String newHostName) {
    int tid = 0x01000B11;
    if (newHostName == null) {
      msgHostName = new String();
    } else {
      msgHostName = new String(newHostName);
    }
  }

  /**
   * Adds the data in a byte buffer to this message instance as a new String argument 
   * in this message.
   * 
   * @param data    The data to add as a String element.
   * @param length  The data length.
   * @param encoding The encoding used to decode the data; the platform default if null or empty.
   * @exception   NLSException   Thrown if the encoding is not a valid  
   *                supported encoding.
   */
  public void addArgument(byte[] data, int length, String encoding) throws NLSException {
    int tid = 0x01000B12;
    try {
      // Null or empty data, or a length of 0 or less, still adds an empty String argument, so each
      // call adds exactly one argument. A length beyond the buffer is clamped; for example, length
      // 10 with a 4-byte buffer decodes 4 bytes.
      if ((data != null) && (data.length > 0) && (length > 0)) {
        int xlength = length;
        if (xlength > data.length) {
          xlength = data.length;
        }
        // check parameters
        if ((encoding == null) || (encoding.length() < 1)) {
          // With no encoding named, the bytes are decoded with the platform default charset, so
          // the result can differ between machines.
          addMessageArg(new String(data,
                                   0,
                                   xlength));
        } else {
          try {
            addMessageArg(new String(data,
                                     0,
                                     xlength,
                                     encoding));
          } catch (UnsupportedEncodingException uee) {
            // When the encoding is unsupported, no argument is added. The failure is logged and
            // traced before the exception is thrown.
            NLSException nle = new NLSException(tid, 0x0F00009E);
            nle.getErrorMessage().addArgument(encoding);
            Logger.log(nle);
            TraceApi.error(tid, Trace.LevelLow, 1, nle.getErrorMessage().getMessageCode());
            throw nle;
          }
        }
      } else {
        addMessageArg(new String());
      }

    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Adds the given String object to this message instance as a String argument.
   * 
   * @param data The data that is added as a String argument; null adds an empty String.
   */
  public void addArgument(String data) {
    int tid = 0x01000B13;
    if (data == null) {
      addMessageArg(new String());
    } else {
      addMessageArg(new String(data));
    }
  }

  /**
   * Adds the given value as a long object to this message instance.
   * 
   * @param b The data that is promoted to a long and added as the final element in this message.
   */
  public void addArgument(byte b) {
    int tid = 0x01000B14;
    // Byte, short and int arguments are all stored as Long, so toString() and print() never see
    // Byte, Short or Integer from these methods. A negative byte keeps its sign; for example,
    // (byte) 0xFF is stored as -1.
    addArgument((long) b); // promote
  }

  /**
   * Adds the given value as a long to this message.
   *
   * @param data The data that is promoted to a long and added to this message.
   */
  public void addArgument(short data) {
    int tid = 0x01000B15;
    addArgument((long) data); // promote
  }

  /**
   * Adds the given value as a long object to this message.
   *
   * @param data The data that is promoted to a long and added to this message.
   */
  public void addArgument(int data) {
    int tid = 0x01000B16;
    addArgument((long) data); // promote
  }

  /**
   * Adds the given value as a long object to this message.
   *
   * @param data The data that is added to this message.
   */
  public void addArgument(long data) {
    int tid = 0x01000B17;
    addMessageArg(new Long(data));
  }

  /**
   * Adds the given value as a double object to this message.
   *
   * @param data The data that is promoted to a double and added to this message.
   */
  public void addArgument(float data) {
    int tid = 0x01000B18;
    // Float values are widened to Double, which can expose binary rounding; for example, 0.1f is
    // stored as 0.10000000149011612.
    addArgument((double) data); // promote
  }

  /**
   * Adds the given value as a double object to this message.
   *
   * @param data The data that is added to this message's argument list.
   */
  public void addArgument(double data) {
    int tid = 0x01000B19;
    addMessageArg(new Double(data));
  }

  /**
   * Adds the given value as a Date object to this message.
   *
   * @param data The data that is added to this message; null adds the current date.
   */
  public void addArgument(Date data) {
    int tid = 0x01000B1A;
    if (data == null) {
      // A null date adds the current time. A non-null date is copied, so later changes to the
      // caller's Date do not affect the argument.
      addMessageArg(new Date()); // get current Date
    } else {
      addMessageArg(new Date(data.getTime())); // clone date
    }
  }

  /**
   * Adds the given value to this message as a hex formatted String argument.
   *
   * @param data The value that is formatted as hex and added to this message's list of arguments.
   * @param uppercase True if the hex digits are to be displayed in uppercase
   */
  public void addArgumentAsHex(long data,
                               boolean uppercase) {
    int tid = 0x01000B1B;
    if (uppercase) {
      // Long.toString with radix 16 keeps a minus sign instead of showing two's complement; for
      // example, -255 becomes "-ff" and 255 becomes "ff" or "FF".
      addArgument(Long.toString(data,
                                16).toUpperCase());
    } else {
      addArgument(Long.toString(data,
                                16).toLowerCase());
    }
  }

  /**
   * Adds the data in the input buffer to this message as a hex formatted String argument.  
   * 
   * @param data   The input buffer.
   * @param length The length to format, starting with the first byte.
   */
  public void addBinary(byte[] data,
                        int length) {
    int tid = 0x01000B1C;
    String hex = MessageFormatter.formatBinary(data,
                                               length);
    addMessageArg(new String(hex));
  }

  /**
   * Adds the array of arguments to this message as arguments.
   * 
   * @param arArgs The Object array to add.
   */
  public void addArguments(Object[] arArgs) {
    int tid = 0x01000B1D;
    int nLen = 0;
    if (arArgs == null) {
      nLen = 0;
    } else {
      nLen = arArgs.length;
    }
    for (int y = 0; y < nLen; y++) {
      // Null elements are stored as empty Strings so that argument positions still line up with
      // the array. Non-null elements are stored by reference.
      if (arArgs[y] == null) {
        addMessageArg(new String());
      } else {
        addMessageArg(arArgs[y]);
      }
    }
  }

  /**
   * Returns the number of arguments in this message.
   * 
   * @return The number of arguments in this message.
   */
  public int getMessageArgsCount() {
    try {
      return msgArgs.size();
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns a copy of the message argument list.
   * 
   * @return A copy of the message argument list; null if no arguments available.
   */
  public Object[] getMessageArgs() {
    try {
      // This returns null, not an empty array, when there are no arguments. Otherwise it returns a
      // new array holding the same argument objects.
      if (getMessageArgsCount() <= 0) {
        return null;
      } else {
        return msgArgs.toArray();
      }
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the message code (MsgCode).
   *
   * @return The message code.
   */
  public int getMessageCode() {
    try {
      return msgCode;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the message identifier (MsgID).
   *
   * @return The message identifier; empty if not set.
   */
  public String getMessageID() {
    try {
      return msgID;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the output for message with inserts.
   *
   * @return The message text.
   */
  public String getFormattedMessage() {
    try {
      return msgText;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Returns the locale associated with the message text.
   *
   * @return The locale; null if no message format has been formatted for this message.
   */
  public Locale getLocale() {
    try {
      return msgLocale;
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Clears the contents of this message.
   * This function does not fail.
   */
  public void clear() {
    int tid = 0x01000B24;
    // Every field is reset except the creation date. The function id and code go through their
    // setters so that the cached names, identifier and text are dropped too. The cleared flag
    // makes print() report the message as not set.
    msgLevel = LevelInformational;
    msgFileName = new String();
    msgLineNum = 0;
    setFunctionID(0);
    msgPID = 0;
    msgTID = 0;
    msgSessionID = new String();
    msgCollectionID = new String();
    // Do not clear the message create date,
    msgHostName = new String();
    setMessageCode(0);
    msgText = new String();
    msgLocale = null;
    msgArgs.clear();
    msgSetFlag = false;
  }

  /**
   * Returns a String representation of the Message instance.
   *
   * @return The String representation of the message.
   */
  public String toString() {
    int tid = 0x01000B25;
    try {
      StringBuffer sb = new StringBuffer();
      sb.append(msgID);
      sb.append(": [");
      String rc = Codes.getMessageName(msgCode,""); // map code to name
      sb.append(rc);
      if (getMessageArgsCount() > 0) {
        sb.append("] -");
      } else {
        sb.append("]");
      }
      if (getMessageArgsCount() > 0) {
        // Setup mapping
        String szClsString  = new String().getClass().toString();
        String szClsByte    = new Byte((byte)0).getClass().toString();
        String szClsShort   = new Short((short)0).getClass().toString();
        String szClsInt     = new Integer(0).getClass().toString();
        String szClsLong    = new Long(0).getClass().toString();
        String szClsFloat   = new Float(0).getClass().toString();
        String szClsDouble  = new Double(0).getClass().toString();
        String szClsDate    = new Date().getClass().toString();

        Object args[] = msgArgs.toArray();
        for (int i = 0; i < args.length; i++) {
          // Stored arguments are never null, because null inputs are replaced by empty Strings or
          // the current date, so getClass() is safe here.
          String szClsType = args[i].getClass().toString();
          if (szClsType.compareTo(szClsString) == 0) {
            sb.append(" [");
            sb.append(args[i].toString());
            sb.append("]");
          } else if (szClsType.compareTo(szClsByte) == 0) {
            sb.append(" [");
            sb.append(args[i].toString());
            sb.append("]");
          } else if (szClsType.compareTo(szClsShort) == 0) {
            sb.append(" [");
            sb.append(args[i].toString());
            sb.append("]");
          } else if (szClsType.compareTo(szClsInt) == 0) {
            sb.append(" [");
            sb.append(args[i].toString());
            sb.append("]");
          } else if (szClsType.compareTo(szClsLong) == 0) {
            sb.append(" [");
            sb.append(args[i].toString());
            sb.append("]");
          } else if (szClsType.compareTo(szClsFloat) == 0) {
            sb.append(" [");
            sb.append(args[i].toString());
            sb.append("]");
          } else if (szClsType.compareTo(szClsDouble) == 0) {
            sb.append(" [");
            sb.append(args[i].toString());
            sb.append("]");
          } else if (szClsType.compareTo(szClsDate) == 0) {
            sb.append(" [");
            // Date arguments appear as milliseconds since the epoch, not as formatted dates.
            sb.append(((Date) args[i]).getTime());
            sb.append("]");
          }
        }
      }
      return sb.toString();
    } catch (Throwable t) {
      throw t;
    }
  }

  /**
   * Sends a text version of the data in this message to the given writer instance.
   *
   * @param writer The print writer.
   */
  public void print(PrintWriter writer) {
    int tid = 0x01000B26;
    // Validate parms
    if (writer == null || writer.checkError()) {
      return;
    }
    // Display report
    writer.println("\tMessage Parameters:");
    if (!msgSetFlag) {
      writer.println("\t\tINFO: The message is not set.");
      writer.flush();
      return;
    }
    writer.println("\t\tLevel: [" + msgLevel.value + "]");
    writer.println("\t\tFile Name: [" + msgFileName + "]");
    writer.println("\t\tLine Number: [" + msgLineNum + "]");
    writer.println("\t\tFunction ID: [" + msgFuncID + "]");
    // These two getters may perform the name lookup and fill the caches, so printing can change
    // this message's cached state.
    writer.println("\t\tFunction Name: [" + getFunctionName() + "]");
    writer.println("\t\tComponent Name: [" + getComponentName() + "]");
    writer.println("\t\tSession ID: [" + msgSessionID + "]");
    writer.println("\t\tCollection ID: [" + msgCollectionID + "]");
    writer.println("\t\tProcess ID: [" + msgPID + "]");
    writer.println("\t\tThread ID: [" + msgTID + "]");
    writer.println("\t\tCreate Date: [" + msgCreateDate.getTime() + "]");
    writer.println("\t\tHost Name: [" + msgHostName + "]");
    // The message code is printed in hex, while the function id above is printed in decimal.
    writer.println("\t\tMessage Code: [" + Integer.toHexString(msgCode) + "]");
    writer.println("\t\tMessage ID: [" + msgID + "]");
    writer.println("\t\tMessage Arguments:");
    if (getMessageArgsCount() > 0) {
      // Setup mapping
      String szClsString  = new String().getClass().toString();
      String szClsByte    = new Byte((byte)0).getClass().toString();
      String szClsShort   = new Short((short)0).getClass().toString();
      String szClsInt     = new Integer(0).getClass().toString();
      String szClsLong    = new Long(0).getClass().toString();
      String szClsFloat   = new Float(0).getClass().toString();
      String szClsDouble  = new Double(0).getClass().toString();
      String szClsDate    = new Date().getClass().toString();

      Object args[] = msgArgs.toArray();
      for (int i = 0; i < args.length; i++) {
        String szClsType = args[i].getClass().toString();
        if (szClsType.compareTo(szClsString) == 0) {
          writer.println("\t\t\t" + i + ". String value [" + args[i].toString() + "]");
        } else if (szClsType.compareTo(szClsByte) == 0) {
          writer.println("\t\t\t" + i + ". Integer value [" + args[i].toString() + "]");
        } else if (szClsType.compareTo(szClsShort) == 0) {
          writer.println("\t\t\t" + i + ". Integer value [" + args[i].toString() + "]");
        } else if (szClsType.compareTo(szClsInt) == 0) {
          writer.println("\t\t\t" + i + ". Integer value [" + args[i].toString() + "]");
        } else if (szClsType.compareTo(szClsLong) == 0) {
          writer.println("\t\t\t" + i + ". Integer value [" + args[i].toString() + "]");
        } else if (szClsType.compareTo(szClsFloat) == 0) {
          writer.println("\t\t\t" + i + ". Real value [" + args[i].toString() + "]");
        } else if (szClsType.compareTo(szClsDouble) == 0) {
          writer.println("\t\t\t" + i + ". Real value [" + args[i].toString() + "]");
        } else if (szClsType.compareTo(szClsDate) == 0) {
          Date date = (Date) args[i];
          writer.println("\t\t\t" + i + ". Date value [" + date.getTime() + "]");
        } else {
          writer.println("\t\t\t" + i + ". Unsupported type [" + szClsType + "]");
        }
      }
    }
    writer.println("\t\tMessage Text: [" + msgText + "]");
    if (msgLocale != null) {
      writer.println("\t\tLocale: [" + msgLocale.toString() + "]");
    } else {
      writer.println("\t\tLocale: [null]");
    }
    writer.flush();
  }

  /**
   * Sets the message text to the supplied text.  The data should be the result of applying all message inserts
   * to a message format.
   * 
   * @param text   The formatted message text.
   */
  protected void setFormattedMessage(String text) {
    int tid = 0x01000B27;
    if (text != null) {
      msgText = new String(text);
    } else {
      msgText = new String();
    }
  }

  /**
   * Sets the locale that was used to format the message text.
   * 
   * @param locale The locale.
   *
   */
  protected void setLocale(Locale locale) {
    int tid = 0x01000B28;
    if (locale != null) {
      // The locale is cloned so that this message holds its own instance.
      msgLocale = (Locale) locale.clone();
    } else {
      msgLocale = null;
    }
  }

  // Class Variables

  /**
   * The severity of the message (MsgLevel).
   */
  private Level msgLevel = LevelInformational;

  /**
   * The name of the source file in which the message was created (FileName).
   */
  private String msgFileName = new String();

  /**
   * The line number of the source file in which the message was created (LineNum).
   */
  private int msgLineNum = 0;

  /**
   * The function identifier that allocates the message (FuncID).
   * A function identifier of zero (0) represents the default value.
   */
  private int msgFuncID = 0;

  /**
   * The name of the function with the message identifier as source of this  
   * message.  This value can be null if not known.
   */
  private String msgFuncName = null;

  /**
   * The name of the component with the message identifier as source of this  
   * message.  This value can be null if not known.
   */
  private String msgCompName = null;

  /**
   * The session identifier at which the message was created.
   * This value is empty if not known.
   */
  private String msgSessionID = new String();

  /**
   * The collection identifier at which the message was created.
   * This value is empty if not known.
   */
  private String msgCollectionID = new String();

  /**
   * The process identifier (PID) that created the message
   * This value can be zero (0) if not known.
   */
  private int msgPID = 0;

  /**
   * The thread identifier (TID) that created the message.
   * This value can be zero (0) if not known.
   */
  private int msgTID = 0;

  /**
   * The date that the message and arguments were created.
   */
  private Date msgCreateDate = new Date();

  /**
   * The host name at which the message was created.
   * This value is empty if not known.
   */
  private String msgHostName = new String();

  /**
   * An ordered collection containing the substitution arguments for the message. 
   */
  private Vector msgArgs = new Vector(6,
                                      2);

  /**
   * The message code that identifies the message.
   */
  private int msgCode = 0;

  /**
   * The message identifier associated with the message code; empty for an
   * uninitialized, constructed, or cleared message.
   */
  private String msgID = new String();

  /**
   * The formatted message text.
   */
  private String msgText = new String();

  /**
   * The Locale used to format the Message.
   */
  private Locale msgLocale = null;

  /**
   * The flag that represents whether or not this message instance has been initialized.
   */
  private boolean msgSetFlag = false;

  /**
   * The default value for message code (MsgCode)
   */
  private static final int msgDefaultMsgCode = 0;

  /**
   * The default value for the function identifier (FuncID).
   */
  private static final int msgDefaultFunctionID = 0;

  /**
   * Development control variable to trace all messages.
   */
  private static final boolean ES_OSS_MSG_TRACE_ALL = false;

  /**
   * Cached local host name
   */
  private static String CachedLocalHostName = "";
 
  /**
   * Sets the message severity level.
   *
   * @param newLevel The message severity level.
   */
  private void setMessageLevel(Level newLevel) {
    int tid = 0x01000B29;
    // A null level is stored as given and is not replaced by the default.
    msgLevel = newLevel;
  }

  /**
   * Sets the message source file name; null sets an empty name.
   *
   * @param newFileName The message source file name.
   */
  public void setFileName(String newFileName) {
    int tid = 0x01000B2A;
    if (newFileName != null) {
      msgFileName = new String(newFileName);
    } else {
      msgFileName = new String();
    }
  }

  /**
   * Sets the message source line number to the given line number.
   *
   * @param newLineNum The file line number.
   */
  public void setLineNumber(int newLineNum) {
    int tid = 0x01000B2B;
    msgLineNum = newLineNum;
  }

  /**
   * Sets the message function identifier (FuncID) to the given function identifier.
   *
   * @param newFunctionID  The function identifier.
   */
  private void setFunctionID(int newFunctionID) {
    int tid = 0x01000B2C;
    // Zero always drops the cached function and component names. The same non-zero id keeps them,
    // and a different id drops them so the getters look them up again.
    if (newFunctionID == 0) { // if a default function, then deallocate any allocated resources
      msgFuncName = null;
      msgCompName = null;
      msgFuncID = newFunctionID;
    } else {
      if (msgFuncID != newFunctionID) { // if the id is different, then deallocate any allocated resources
        msgFuncID = newFunctionID;
        msgFuncName = null;
        msgCompName = null;
      }
    }
  }

  /**
   * Sets the function name.
   *
   * @param newName The name of the function.
   */
  private void setFunctionName(String newName) {
    int tid = 0x01000B2D;
    if (newName != null) {
      msgFuncName = new String(newName);
    } else {
      msgFuncName = null;
    }
  }

  /**
   * Sets the component name.
   *
   * @param newName The name of the component.
   */
  private void setComponentName(String newName) {
    int tid = 0x01000B2E;
    if (newName != null) {
      msgCompName = new String(newName);
    } else {
      msgCompName = null;
    }
  }

  /**
   * Sets the message code (MsgCode) to the given message code.
   *
   * @param newMsgCode The message code identifier.
   */
  private void setMessageCode(int newMsgCode) {
    int tid = 0x01000B2F;
    // Code 0 always empties the identifier and text. Setting the same non-zero code again keeps
    // both, while a different code looks the identifier up again and empties the text. Any text
    // set before a code change is therefore lost.
    if (newMsgCode == msgDefaultMsgCode) { // if a default message, then deallocate any allocated resources
      msgCode = newMsgCode;
      msgID = new String();
      msgText = new String();
    } else {
      if (msgCode != newMsgCode) { // if the message code is different, then deallocate any allocated resources
        msgCode = newMsgCode;
        setMessageID(Codes.getMessageId(msgCode));
        msgText = new String();
      }
    }
  }

  /**
   * Sets the message ID (MsgID) to the given message identifier.
   * 
   * @param newMsgID The message identifier; null sets an empty identifier.
   */
  private void setMessageID(String newMsgID) {
    int tid = 0x01000B30;
    if (newMsgID != null) {
      msgID = new String(newMsgID);
    } else {
      msgID = new String();
    }
  }

  /**
   * Adds the object to the argument list of this instance.
   * 
   * @param newArg The argument.
   */
  private void addMessageArg(Object newArg) {
    int tid = 0x01000B31;
    // The Vector starts with room for six arguments and grows by two at a time.
    msgArgs.add(newArg);
  }

}
