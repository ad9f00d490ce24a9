/*
 * Exception type for control errors that carries a message list, can serialize that list to bytes
 * and rebuild it, and logs heap figures when its cause is an OutOfMemoryError. The static helpers
 * logStackTrace and logMemStats are shared by the message classes, which pass every caught
 * Throwable to logStackTrace instead of rethrowing it.
 */
package com.ibm.es.control.communication.common;

import com.ibm.es.control.common.ICtrlErrorCodes;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.XMLTagger;
import com.ibm.es.oss.message.Codes;

/**<pre>
 *
 * <p>  Common ESS control exception that is used to report
 * all errors.
 *
 * @see			BaseException
 */
 public class CtrlException extends BaseException  implements ICtrlMessage, ICtrlErrorCodes
 {


	/** Name of the source file that is used for logging errors. */
	 private static final String ES_FILE_CtrlException = "CtrlException.java";

	 /**
	  * Logs one error-level message whose argument is an XML element holding the JVM's maximum
	  * heap, total memory and free memory as attributes; any failure while building or logging it
	  * goes to logStackTrace.
	  */
	 public static void logMemStats()
	 {
		 try
		 {
			 final int functionId = 855640813;

			 final String CONSTANT_MemStatus = "MemStatus";
			 final String CONSTANT_maxHeap = "MaxHeapSize";
			 final String CONSTANT_freeSize = "FreeMemory";
			 final String CONSTANT_totalSize = "TotalMemory";

			 XMLTagger xml = new XMLTagger();

			 Runtime javaRuntime = Runtime.getRuntime();

			 xml.reset();

			 xml.openStartElement(CONSTANT_MemStatus);
			 xml.writeAttr(CONSTANT_maxHeap, javaRuntime.maxMemory());
			 xml.writeAttr(CONSTANT_totalSize, javaRuntime.totalMemory());
			 xml.writeAttr(CONSTANT_freeSize, javaRuntime.freeMemory());

			 xml.closeTag();

			 xml.endElement(CONSTANT_MemStatus);

			 Message msg = new Message(Message.LevelError, functionId, 251658418, ES_FILE_CtrlException,0);
			 msg.addArgument(xml.getXML());

			 Logger.log(msg);

		 }
		 catch (Throwable e)
		 {

			 logStackTrace(e);

		 }
	 }


    public CtrlException() {
        super(855638224, 50336469);
    }


    public CtrlException(int functionId, int messageCode)  {
        super(functionId, messageCode);
    }

    public CtrlException(int functionId, int messageCode, Throwable originating)  {
        super(functionId, messageCode, originating);
		// Memory figures are logged at construction only when the cause is an OutOfMemoryError.
		if (originating instanceof OutOfMemoryError)
		{
			logMemStats();
		}
    }

    /**
     * Builds the exception from an existing message list through replaceMessages, with function id
     * 0.
     */
    public CtrlException(MessageList messages) {
        super(0, 50336469);
        replaceMessages(messages);
    }

	  /**
	   * Common error sink for the message classes; it adds heap figures when the Throwable is an
	   * OutOfMemoryError.
	   */
	  public static void logStackTrace(Throwable originating)
	  {
		  final int functionId = 855638228;

		  // constructing the exception logs the stack trace
		  new BaseException(functionId, 50336469, originating);

		  if (originating instanceof OutOfMemoryError)
		  {
			  logMemStats();
		  }

	  }

	/**
	 * Puts src's messages ahead of dst's. If dst holds a,b and src holds c, dst ends as c,a,b. An
	 * empty dst just takes src, and a null dst is left alone.
	 */
	public static void insertMessages(MessageList dst, MessageList src) {
		if (dst == null) return;
		if (dst.count() <= 0) {
			dst.join(src);
		}
		else {
			// The copy keeps dst's old messages while dst is cleared and refilled.
			MessageList tmp = new MessageList(dst);
			dst.clear();
			dst.join(src);
			dst.join(tmp);
		}
	}


	 /**
	  * getCode - retrieved message code out of the Exception object.
	  *
	  * @return code as a long number
	  */
	 public long getCode()
	 {
		 // Stays 0 if reading the message code throws.
		 long code = 0;

		 try {
			 code = getErrorMessage().getMessageCode();
		 }
		 catch (Throwable e) {
			 logStackTrace(e);
		 }

		 return code;
	 }


    //--------------------------------------
    // ICtrlMessage interface support
    //--------------------------------------

	public byte[] toBytes()
	{
		byte[] retValue = null;
		try
		{
			// Returns null if serializing the inherited message list throws.
			retValue = msgList.serialize();
		}
		catch (Throwable e)
		{
			logStackTrace(e);
		}

		return retValue;
	}


	public void fromBytes(byte[] data)
	{
		try
		{
			// On any parse failure the exception keeps its current messages, because
			// replaceMessages runs only after parsing and formatting succeed.
			MessageList newMsgList = new MessageList(data);
			newMsgList.format(null);
			replaceMessages(newMsgList);
		}
		catch (Throwable e)
		{
			logStackTrace(e);
		}
	}


	  /**
	   * Copies one exception's messages into another through toBytes and fromBytes, and prints the
	   * code and text of each.
	   */
	  public static void main(String args[])
	  {
		  int functionId = 855638234;

		  CtrlException e6 = new CtrlException(functionId,
				  Codes.ES_ERR_OUT_OF_MEMORY);

		  e6.getErrorMessage().addArgument(3030);

		  System.out.println(e6.getCode());
		  System.out.println(e6);


		  CtrlException e7 = new CtrlException(functionId, Codes.ES_INFO_SUCCESS);

		  byte[] bytes = e6.toBytes();

		  e7.fromBytes(bytes);


		  System.out.println(e7.getCode());

		  System.out.println(e7);
	  }
 }
