package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/** 
 * The iterator works on a InputStream and parses LogRecords, each holding a single Message and an optional exception chain.
 *
 */
public class CompactLogRecordIterator implements Iterator<LogRecord> {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public static final String INPUTSTREAM_ENCODING = "UTF-8";

	LogRecord nextRecord = null;

	InputStream inputStream = null;

	private int lastReadByte = 0;

	private ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream(100);

	private Stack<ExtendedException> extendedExceptionStack = new Stack<ExtendedException>();
	
	ExtendedException lastError = null;

	public CompactLogRecordIterator(InputStream in) {
		this.inputStream = in;
	}
	
	/**
	 * Parses ahead one record. A parse failure also counts as a next element, because it is
	 * returned as an error record.
	 */
	public boolean hasNext() {
		if (nextRecord != null) {
			return true;
		}
		
		nextRecord = parseOneRecord(inputStream);
		
		if (null != nextRecord || null != lastError) {
			return true;
		}
		
		return false;
	}
	
	public LogRecord next() {

		// next does not parse by itself, so hasNext must be called before each next.
		if (null == nextRecord && null == lastError) {
			throw new NoSuchElementException();
		}
		
		LogRecord temp = nextRecord;
		nextRecord = null;
		return temp;
	}
	
	/**
	 * Has no effect and throws nothing.
	 */
	public void remove() {
		// this is a read-only iterator		
	}

	public ExtendedException getLastError() {
		return lastError;
	}
	
	/**
	 * Creates a new LogRecord by reading from the passed InputStream<br>
	 * @param stream
	 * @return a LogRecord, a LogRecord describing the parse error if the format is incorrect,
	 *         or <b>null</b> if no new LogRecord could be created (e.g. if the end of the stream is reached)
	 */
	private LogRecord parseOneRecord(InputStream stream) {
		String tmp;
		
		// the whole LogRecord creation takes place in a loop, so bytes are skipped
		// until a valid start of a LogRecord is found or the end of the stream is reached
		
		do {
			// Cleared on every attempt, so getLastError only reports the latest parse.
			lastError = null;
			
			try {
				// skip bytes until the logrecord-start token is found
				lastReadByte = stream.read();
				// Resynchronises: every byte up to a '<' followed by a space is discarded. The
				// loop condition ends the scan at end of stream.
				if (lastReadByte != CompactLogRecordFormatter.LOG_RECORD_START) {
					continue;
				}
				lastReadByte = stream.read();
				if (lastReadByte != CompactLogRecordFormatter.SEPARATOR) {
					continue;
				}
	
				// get milliseconds, loglevel, msgkey and parameters
				String millis = getNextElementFromStream();
				
				// end of stream reached, return null
				if (lastReadByte == -1) {
					return null;
				}
				
				long millisLong = Long.parseLong(millis);
	
				// Reads from the same stream as the other calls here, because hasNext passes
				// inputStream. The level element follows the message text directly.
				Message message = Message.fromTextFormat(inputStream);
				String msgKey = message.getKey();
				Object[] params = message.getArguments();
	
				// A record whose key is not valid is dropped, and scanning resumes at the next
				// '<'.
				if (!Message.isValid(msgKey)) {
					continue;
				}
	
				tmp = getNextElementFromStream();
				
				if (lastReadByte == -1) {
					return null;
				}
	
				// Level.parse accepts names or integers. Anything else throws, and the handler
				// below turns it into an error record.
				Level level = Level.parse(tmp);
				tmp = getNextElementFromStream();
				
				// Only the logger name is URL-decoded here; a null placeholder stays null.
				if (null != tmp) {
					try {
						tmp = URLDecoder.decode(tmp, INPUTSTREAM_ENCODING);
					} catch (UnsupportedEncodingException e) {
						// do nothing and assume there was a problem with encoding on the serialization side
					}				
				}
				
				String loggername = tmp;
				
				if (lastReadByte == -1) {
					return null;
				}
				// parse the sequenceNumber
				tmp = getNextElementFromStream();
				
				if (lastReadByte == -1) {
					return null;
				}
				long sequenceNumber = Long.parseLong(tmp);
				
				tmp = getNextElementFromStream();
				if (lastReadByte == -1) {
					return null;
				}
				String sourceClassName = tmp;
				
				String sourceMethodName = getNextElementFromStream();
				
				if (lastReadByte == -1) {
					return null;
				}
				tmp = getNextElementFromStream();
				
				if (lastReadByte == -1) {
					return null;
				}
				int threadId = Integer.parseInt(tmp);
				
				// all eagerly scanned elements were read
				// -> create a new LogRecord
				LogRecord res = new LogRecord(level, msgKey);
				
				res.setParameters(params);
				res.setLoggerName(loggername);
				res.setMillis(millisLong);
				res.setSequenceNumber(sequenceNumber);
				res.setSourceClassName(sourceClassName);
				res.setSourceMethodName(sourceMethodName);
				res.setThreadID(threadId);
									
				extendedExceptionStack.clear();
				
				// After the thread id, the next byte is either '>' or the first byte of an
				// exception entry.
				lastReadByte = inputStream.read();
				
				while (lastReadByte != -1 && lastReadByte != CompactLogRecordFormatter.LOG_RECORD_END) {
					// the byte read before is the first character of the exception's message key
					int firstExceptionChar = lastReadByte;
					String exName = getNextElementFromStream();
					
					if (lastReadByte == -1) {
						return null;
					}
					
					if (null == exName) {
						// there was an empty message while serializing the exception
						// i.e. this exception has to be skipped
						continue;
					}
					
					Message exMsg = new Message((char) firstExceptionChar + exName);
					
					// read the number of message parameters
					tmp = getNextElementFromStream();
					
					if (lastReadByte == -1) {
						return null;
					}
					
					int messageParamsSize = Integer.parseInt(tmp);
					
					for (int i=0; i<messageParamsSize; i++) {
						exMsg.addArgument(getNextParamFromStream());
					}
					
					// get and deserialize stack trace
					tmp = getNextElementFromStream();
					
					if (lastReadByte == -1) {
						return null;
					}
					
					// A negative count throws here and yields an error record.
					StackTraceElement[] steArray = new StackTraceElement[Integer.parseInt(tmp)];
					
					for (int i=0; i<steArray.length; i++) {
						String className = getNextElementFromStream();
						String methodName = getNextElementFromStream();
						String fileName = getNextElementFromStream();
						
						int line = Integer.parseInt(getNextElementFromStream());
						
						steArray[i] = new StackTraceElement(className, methodName, fileName, line);
					}
					
					ExtendedException ex = new ExtendedException(exMsg);
					ex.setStackTrace(steArray);
	
					// Entries are pushed outermost first. Popping rebuilds the chain from the
					// innermost one: read A, B, C gives A caused by B caused by C.
					extendedExceptionStack.push(ex);
					
					lastReadByte = inputStream.read();
				}
				
				// apply the chain of exceptions to the new record
				Throwable lastEx = null;
	
				while (extendedExceptionStack.size() > 0) {
					Throwable tmpEx;
					tmpEx = extendedExceptionStack.pop();
	
					if (null != lastEx) {
						tmpEx.initCause(lastEx);
					}
					
					lastEx = tmpEx;
				}
				
				res.setThrown(lastEx);
				
				return res;				
			} catch (Throwable e) {
				Message msg = new Message("G0004E.XML_PARSE_FAILED", "CompactLogRecordWalker");
				lastError = new ExtendedException(msg, e);
				
				return lastError.toLogRecord();
			}
			
		} while (lastReadByte != -1);
		
		// Reached only when the stream ends while scanning for a record start.
		return null;
	}
	
	// reads bytes and writes them (without conversion) into the byteBuffer till it finds a
	// whitespace or the -1 byte signaling the end of the stream.
	// after reading it converts the resulting byte array into a string, using UTF-8 as encoding
	private String getNextElementFromStream() throws IOException {
		// Decodes the collected bytes as UTF-8 in one piece, so multi-byte characters survive. At
		// end of stream any partial element is dropped and null is returned, so callers test
		// lastReadByte.
		char whiteSpace = ' ';
		byteBuffer.reset();
		lastReadByte = inputStream.read();
		
		while (lastReadByte != -1 && lastReadByte != whiteSpace) {
			byteBuffer.write(lastReadByte);
			lastReadByte = inputStream.read();
		}
		
		if (lastReadByte == -1) {
			return null;
		}
		
		String res = byteBuffer.toString(INPUTSTREAM_ENCODING);

		// the null placeholder stands for a null value
		if (res.equals(CompactLogRecordFormatter.NULL_REPLACEMENT_STRING)) {
			res = null;
		}
		
		return res;
	}

	// a parameter can be either 
	// 1) a double with the ending <D>
	// 2) a long with any other ending (e.g. <L>)
	// 3) a string, which is enclosed in quotes, so that spaces in it aren't treated as element boundaries
	private Object getNextParamFromStream() throws IOException {
		char whiteSpace = ' ';
		Object res = null;
		
		byteBuffer.reset();
		lastReadByte = inputStream.read();
		
		// a number was found
		if (lastReadByte != CompactLogRecordFormatter.QUOTE) {
			while (lastReadByte != -1 && lastReadByte != whiteSpace) {
				byteBuffer.write(lastReadByte);
				lastReadByte = inputStream.read();
			}
			
			String numStr = byteBuffer.toString(INPUTSTREAM_ENCODING);
			// An empty token throws here, outside the inner try, and the failure reaches
			// parseOneRecord's handler.
			char ending = numStr.charAt(numStr.length()-1);
			
			try {
				if (ending == CompactLogRecordFormatter.PARAM_DOUBLE) {
					// The last character is always stripped: "12D" gives 12.0, while "7L", or any
					// other suffix such as "7X", gives the long 7.
					res = new Double(numStr.substring(0, numStr.length()-1));
				}
				else {
					res = new Long(numStr.substring(0, numStr.length()-1));
				}
			} catch (Throwable e) {
				Message msg = new Message("G0004E.XML_PARSE_FAILED", "CompactLogRecordWalker");
				lastError = new ExtendedException(msg, e);
				
				// On failure the error record itself becomes the parameter value, and lastError
				// stays set.
				return lastError.toLogRecord();
			}
			
		}
		else {
			// a string was found
			lastReadByte = inputStream.read();
			
			while (lastReadByte != -1 && lastReadByte != CompactLogRecordFormatter.QUOTE) {
				byteBuffer.write(lastReadByte);
				lastReadByte = inputStream.read();
			}
			
			// The value ends at the first raw quote, so quotes inside it must arrive XML-escaped.
			// An unterminated value, or one not followed by a space, gives null.
			if (lastReadByte != CompactLogRecordFormatter.QUOTE) {
				return null;
			}
			
			lastReadByte = inputStream.read();
			
			if (lastReadByte != whiteSpace) {
				return null;
			}
			
			res = XMLTagger.unescapeXMLValue(byteBuffer.toString(INPUTSTREAM_ENCODING));
			
			// a single NUL character stands for a null parameter
			if (res.toString().length() == 1 && res.toString().charAt(0) == 0) {
				res = null;
			}
		}
		
		return res;
	}
}
