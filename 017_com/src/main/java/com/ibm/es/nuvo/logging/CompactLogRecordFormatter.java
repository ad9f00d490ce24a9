package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * LogRecord Formatter that outputs each LogRecord on a single line.
 * <p>
 * The format is:<br>
 * &lt; SP timeStamp SP message(text format) level SP loggerName SP seqno SP sourceClassName SP sourceMethodName SP threadId SP [exceptionMessage(text format) stackDepth SP (className SP methodName SP fileName SP lineNumber SP)*]* &gt; newline
 * <br>&lt; = LogRecordStart (hex '3C') 
 * <br>&gt; = LogRecordEnd  (hex '3E') 
 * <br>SP = Separator Space (hex '20')
 * <p>
 * The exception and each of its causes are written in order; exceptions that are not
 * ExtendedExceptions are wrapped first. String elements are URL-encoded, null or blank
 * ones are written as NULL_REPLACEMENT_STRING.
 */
public class CompactLogRecordFormatter extends Formatter {
	
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public static final String STRING_URL_ENCODING = "UTF-8";
	
	public static final char LOG_RECORD_START = '<';  

	public static final char LOG_RECORD_END = '>';
				
	public static final char SEPARATOR = ' ';  

	public static final String SEPARATOR_FALLBACK_REPLACEMENT = "_";
	
	public static final char QUOTE = '\"';

	public static final char NULL_REPLACMENT_CHAR = '*';
	
	public static final String NULL_REPLACEMENT_STRING = Character.toString(NULL_REPLACMENT_CHAR);
	
	public static final char PARAM_LONG = 'L';
	
	public static final char PARAM_DOUBLE = 'D';
	
	private StringBuffer stringBuffer = new StringBuffer(1024);

	private boolean isPrintingStackTrace = true;
	
	public void setPrintingStackTrace(boolean aState) {
		isPrintingStackTrace = aState;
	}
	
	public boolean isPrintingStackTrace() {
		return isPrintingStackTrace;
	}
	
	/**
	 * Formats the LogRecord in the compact single-line format
	 * @param record
	 * @return a String
	 */
	@Override
	public String format(LogRecord record) {
		
		// The buffer is per instance and reused, so calls to format on one instance must not
		// overlap.
		stringBuffer.setLength(0);
		stringBuffer.append(LOG_RECORD_START);
		stringBuffer.append(SEPARATOR);

		// record timestamp
		append(record.getMillis());
		// Per the format, no separator follows the message text; the level comes straight after
		// it.
		appendMessage(record.getMessage(), record.getParameters());
		// level
		append(record.getLevel().getName());
		// loggername
		append(record.getLoggerName());
		// record sequence number
		append(record.getSequenceNumber());
		// sourceclass name
		append(record.getSourceClassName());
		// sourcemethod name
		append(record.getSourceMethodName());
		// thread id
		append(record.getThreadID());

		// serialize stack trace
		Throwable t = record.getThrown();
		// walk through the cause chain and serialize each exception,
		// non-ExtendedExceptions are wrapped first

		while (t != null) {
			ExtendedException ext = null;

			if (!(t instanceof ExtendedException)) {
				// The wrapper keeps the original's toString as its text and the original cause.
				// Its stack trace is replaced next, so the frames written are those of the
				// original throwable.
				ext = new ExtendedException(t.toString(), t.getCause());
				ext.setStackTrace(t.getStackTrace());
			}
			else {
				ext = (ExtendedException) t;
			}
			
			apppendExtendedException(ext);
			// Advances through the original throwable's causes, not the wrapper's, so each link is
			// written once, outermost first.
			t = t.getCause();
		}
		
		stringBuffer.append(LOG_RECORD_END);
		stringBuffer.append('\n');
		
		return stringBuffer.toString();

	} // end format LogRecord

	private void append(long value) {
		stringBuffer.append(value);
		stringBuffer.append(SEPARATOR);
	}
	
	private void append(String value) {
		// Null and whitespace-only values become "*", which the reader turns back into null. A
		// literal "*" passes URL encoding unchanged, so it also reads back as null.
		if (null==value || 0==value.trim().length()) {
			value = NULL_REPLACEMENT_STRING;
		}
		try {
			// URL encoding turns spaces into '+', so an encoded value never contains the
			// separator.
			stringBuffer.append(URLEncoder.encode(value, STRING_URL_ENCODING));
		} catch (UnsupportedEncodingException e) {
			// The fallback only swaps spaces for '_', again to keep the value a single element.
			stringBuffer.append(value.replaceAll(Character.toString(SEPARATOR), SEPARATOR_FALLBACK_REPLACEMENT));
		}
		stringBuffer.append(SEPARATOR);
	}
	
	private void appendMessage(String key, Object[] params) {
		Message message = new Message(key);
		message.addArguments(params);
		String textMessage = message.toTextFormat();
		stringBuffer.append(textMessage);
	}
	
	private void apppendExtendedException(com.ibm.es.nuvo.common.ExtendedException e) {
		com.ibm.es.nuvo.common.Message localizedMessage = e.getNonLocalizedMessage();
		appendMessage(localizedMessage.getKey(), localizedMessage.getArguments());

		// The frame count is written first so the reader knows how many four-field groups follow.
		// A count of 0 keeps the layout readable when stack printing is off.
		if (isPrintingStackTrace) {
			StackTraceElement[] ste = e.getStackTrace();
			int countSTE = 0;
			if (null != ste) {
				countSTE = ste.length;
			} 
			append(countSTE);
			StackTraceElement element = null;
			for (int i=0; i<countSTE; i++) {
				element = ste[i];
				if (null != element) {
					// print a single stack element
					append(element.getClassName());
					append(element.getMethodName());
					append(element.getFileName());
					// Line numbers are written as given, including negative values for unknown or
					// native frames.
					append(element.getLineNumber());
				}
			}
		}
		else {
			// do not serialize the stack
			append(0L);
		}

	}

	/**
	 * Demo: formats a record without parameters, with parameters, and with an exception, then logs
	 * it through the wrapped logger.
	 */
	public static void main(String[] args) {

		try {
			// init GlobalConfiguration (config file is passed in)
			if (args.length > 0) {
				GlobalConfiguration.initialize(args[0]);
			}

			CompactLogRecordFormatter formatter = new CompactLogRecordFormatter();
			Message msg1 = new Message("G0004E.XML_PARSE_FAILED");
			msg1.addArgument("Some XML stream with weird chars <>&\"' and a chinese char \u8449");
			Message msg2 = new Message("G0005E.CREATE_OBJECT_FAILED");
			msg2.addArgument("XMLParsing");
			ExtendedException readTraceEx = new ExtendedException(msg2);
			LogRecord testRec = new LogRecord(Level.SEVERE, msg1.getKey());
			// without params
			System.out.println(formatter.format(testRec));

			testRec.setParameters(msg1.getArguments());
			System.out.println(formatter.format(testRec));
			
			testRec.setThrown(readTraceEx);
			testRec.setLoggerName("com.ibm.es.nuvo");
			testRec.setParameters(msg1.getArguments());
			testRec.setSourceClassName("LogRecordFormatter.java");
			testRec.setSourceMethodName("main");

			System.out.println(formatter.format(testRec));
			
			Loggers.getWrappedLogger().initialize();
			Loggers.logger.log(testRec);
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
