/*
 * Walks a log file of compact records forward and backward, turning each into a LogRecord. A
 * record is the bytes from a '<' through the next '>'. hasNext and hasPrevious find one and hold
 * its raw bytes in nextRecordBuffer or prevRecordBuffer. next or previous then parse that buffer
 * with parseOneRecord, which empties it. curFileOffset and the file pointer are shared by both
 * directions, so each direction first drops the other's buffered record and seeks back to
 * curFileOffset. close must be called when done.
 */
package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.BufferedRandomAcessFileReader;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.LogRecord;

public class CompactLogRecordWalker implements LogWalker<Object> {
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public enum StartPosition {
		StartAtBegining, StartAtEnd
	}

	/**
	 * Random-access reader with a 1024-byte read buffer; every scan and seek in both directions
	 * goes through it.
	 */
	private BufferedRandomAcessFileReader fileToRead = null;

	/**
	 * Raw bytes of the record found by a forward scan; when non-empty, hasNext has already located
	 * a record that next or moveForwardPastNext will use.
	 */
	private ByteArrayOutputStream nextRecordBuffer = null;
	/**
	 * Raw bytes of the record found by a backward scan, padded with trailing spaces so that its
	 * size is the distance from the record's '<' to curFileOffset.
	 */
	private ByteArrayOutputStream prevRecordBuffer = null;

	/**
	 * Byte offset the walker treats as its position: a forward scan sets it to the found record's
	 * '<', and backward moves subtract prevRecordBuffer's size from it.
	 */
	private long curFileOffset = 0;

	/**
	 * Set when a record or parameter fails to parse; parseOneRecord clears it at the start of each
	 * attempt.
	 */
	private ExtendedException lastError = null;
	/**
	 * Last byte read by the parse helpers; -1 marks the end of the record bytes and is how callers
	 * tell a missing field from a field that decoded to null.
	 */
	private int lastReadByte = 0;

	private InputStream inputStream = null;

	/**
	 * File pointer saved by mark, which may differ from curFileOffset.
	 */
	private long markedPosition = 0;

	/**
	 * Exceptions read from the current record, in file order, before they are chained.
	 */
	private Stack<ExtendedException> extendedExceptionStack = new Stack<ExtendedException>();

	/*
	 * Open the file for reading from the start.
	 */
	public CompactLogRecordWalker(File file) throws FileNotFoundException,
	IOException {
		this(file, StartPosition.StartAtBegining);
	}

	/*
	 * Open the file for reading at the given start position.
	 */
	public CompactLogRecordWalker(File file, StartPosition startPosition)
	throws FileNotFoundException, IOException {
		// TODO: parameterize the read buffer size
		fileToRead = new BufferedRandomAcessFileReader(file, 1024);
		nextRecordBuffer = new ByteArrayOutputStream(10240);
		prevRecordBuffer = new ByteArrayOutputStream(10240);

		// Starting at the end puts curFileOffset at the file length, so the first backward search
		// ends there.
		if (startPosition == StartPosition.StartAtEnd) {
			curFileOffset = fileToRead.length();
			fileToRead.seek(curFileOffset);
		} else {
			curFileOffset = 0;
		}
	}

	/*
	 * Must be called when done with this walker. Closes the underlying
	 * file and removes the buffered bytes.
	 */
	public void close() {
		try {
			fileToRead.close();
		} catch (IOException ignore) {
		}
		prevRecordBuffer.reset();
		nextRecordBuffer.reset();
		extendedExceptionStack.clear();
	}

	/*
	 * When the previous parse of a record failed, this method returns
	 * the reason why. The file may be corrupt or not a valid log file.
	 */
	public ExtendedException getLastError() {
		return lastError;
	}

	/*
	 * Returns true when the file has at least one more record to parse that
	 * can be read by a caller to {@link #next()}.
	 */
	public boolean hasNext() throws IOException {
		return internalHasNext();
	}

	private boolean internalHasNext() throws IOException {

		// A record buffered by a backward scan left the file pointer elsewhere, so that record is
		// dropped and the pointer returns to curFileOffset before the forward scan.
		if (prevRecordBuffer.size() > 0) {
			prevRecordBuffer.reset();
			fileToRead.seek(curFileOffset);
		}

		// Repeated hasNext calls return the already buffered record without reading.
		if (nextRecordBuffer.size() > 0) {
			return true;
		}

		boolean recordFound = false;

		int b;
		boolean recordStarted = false;

		b = fileToRead.read();
		// Bytes before a '<' are skipped, and the record ends at the first '>', so a record body
		// must contain no raw '>'. The loop reads one byte past the '>' before testing, so the
		// file pointer ends beyond the record; later moves therefore seek from curFileOffset.
		while (-1 != b && ! recordFound) {
			if (! recordStarted) {
				if ('<' == b) {
					recordStarted = true;
					// The record's '<', so moveForwardPastNext can add the buffered length to it.
					curFileOffset = fileToRead.getFilePointer() - 1;
					nextRecordBuffer.write(b);
				}
			} else {
				nextRecordBuffer.write(b);

				if ('>' == b) {
					recordFound = true;
				}
			}

			b = fileToRead.read();
		}

		// A '<' with no '>' before end of file is an incomplete record and is discarded.
		if (! recordFound) {
			nextRecordBuffer.reset();
		}

		return recordFound;
	}

	/*
	 * Returns the next record, or null when there is none.
	 *
	 * @throws IOException
	 *             when reading the file fails.
	 */
	public LogRecord next() throws IOException {
		// Parsing empties nextRecordBuffer, so after next returns, the following hasNext scans
		// onward from the file pointer.
		if (nextRecordBuffer.size() <= 0) {
			if (! internalHasNext()) {
				return null;
			}
		}

		return parseOneRecord(nextRecordBuffer);
	}

	/*
	 * Moves the file position ahead past the LogRecord, whether valid or
	 * not, just read - return value from hasNext().
	 *
	 * @return true if more records, false if not.
	 */
	public boolean moveForwardPastNext() throws IOException {
		if (nextRecordBuffer.size() == 0) {
			if (! internalHasNext()) {
				return false;
			}
		}

		// curFileOffset holds the record's '<', so adding the record's length gives the byte after
		// its '>'; for example, a 40-byte record at offset 100 moves the position to 140.
		curFileOffset += nextRecordBuffer.size();
		fileToRead.seek(curFileOffset);

		nextRecordBuffer.reset();
		return true;
	}

	/*
	 * Moves the current position to the end of the file.
	 */
	public void skipToEnd() throws IOException {
		prevRecordBuffer.reset();
		nextRecordBuffer.reset();
		curFileOffset = fileToRead.length();
		fileToRead.seek(curFileOffset);
	}

	public boolean hasPrevious() throws IOException {
		return internalHasPrevious();
	}

	private boolean internalHasPrevious() throws IOException {

		// A forward-scanned record is dropped and the pointer returns to curFileOffset, so the
		// backward search ends at the walker's position.
		if (nextRecordBuffer.size() > 0) {
			nextRecordBuffer.reset();
			fileToRead.seek(curFileOffset);
		}

		if (prevRecordBuffer.size() > 0) {
			return true;
		}

		prevRecordBuffer.reset();
		// The search window ends at the current file pointer, which previous and
		// moveBackwardPastPrevious leave at the start of the last record returned.
		curFileOffset = fileToRead.getFilePointer();

		boolean recordFound = false;

		// The window grows by 1024 bytes per try and is clipped at the file start; for example, at
		// offset 3000 the tries start at 1976, then 952, then 0. The loop stops after 999 tries,
		// so no window is larger than 999 * 1024 bytes.
		int bufferSize = 1024;
		int loopCount = 1;
		long bytesToRead = loopCount * bufferSize;

		if (bytesToRead >= curFileOffset) {
			bytesToRead = curFileOffset;
		}

		long startPosition = curFileOffset - bytesToRead;

		while (bytesToRead > 0 && ! recordFound && loopCount < 1000) {
			fileToRead.seek(startPosition);

			recordFound = getSavePreviousBufferBytes(bytesToRead);

			if (! recordFound) {
				// A window that starts at 0 already covers everything before the position, so
				// there is nothing earlier to find.
				if (0 == startPosition) {
					bytesToRead = 0;
				} else {
					loopCount++;
					bytesToRead = loopCount * bufferSize;

					if (bytesToRead >= curFileOffset) {
						bytesToRead = curFileOffset;
					}

					startPosition = curFileOffset - bytesToRead;
				}
			}
		}

		// On failure the pointer is restored to curFileOffset so that forward reads are
		// unaffected.
		if (! recordFound) {
			prevRecordBuffer.reset();
			fileToRead.seek(curFileOffset);
		}

		return recordFound;
	}

	/*
	 * Returns the previous record, or null when there is none.
	 *
	 * @throws IOException
	 *             when reading the file fails.
	 */
	public LogRecord previous() throws IOException {
		if (prevRecordBuffer.size() == 0) {
			if (! internalHasPrevious()) {
				return null;
			}
		}

		// prevRecordBuffer's size includes its padding, so this lands exactly on the record's '<'
		// and the next backward search ends there.
		curFileOffset -= prevRecordBuffer.size();
		fileToRead.seek(curFileOffset);

		return parseOneRecord(prevRecordBuffer);
	}

	/*
	 * Moves the file position backwards past the LogRecord, whether valid or not, just read - return value from hasPrevious().
	 * This enables skipping back more records after cancelling a read of a previous record.
	 *
	 * @return true if more records, false if not.
	 */
	public boolean moveBackwardPastPrevious() throws IOException {
		if (prevRecordBuffer.size() == 0) {
			if (! internalHasPrevious()) {
				return false;
			}
		}

		curFileOffset -= prevRecordBuffer.size();
		fileToRead.seek(curFileOffset);

		prevRecordBuffer.reset();

		return true;
	}

	/*
	 * Moves the current position to the start of the file.
	 */
	public void skipToStart() throws IOException {
		prevRecordBuffer.reset();
		nextRecordBuffer.reset();

		curFileOffset = 0;
		fileToRead.seek(curFileOffset);
	}

	/*
	 * Marks the current position.
	 */
	public void mark() throws IOException {
		markedPosition = fileToRead.getFilePointer();
	}

	/*
	 * Moves the current position to the marked position.
	 */
	public void moveToLastMark() throws IOException {
		prevRecordBuffer.reset();
		nextRecordBuffer.reset();

		curFileOffset = markedPosition;
		fileToRead.seek(curFileOffset);
	}

	/**
	 * Scans the window forward from the current file pointer, record by record, keeps the last
	 * complete record and reports whether one was found. The kept record is padded with one space
	 * per byte between its '>' and the window end, so the buffer size equals the distance from its
	 * '<' to the window end. For example, a 20-byte window with a 10-byte record at offsets 5 to
	 * 14 gets 5 spaces and a size of 15.
	 */
	private boolean getSavePreviousBufferBytes(long bytesToRetrieve)
	throws IOException {
		long unreadBytes = bytesToRetrieve;

		long unreadBytesPrevRecord = 0;

		byte foundRecord[] = null;

		// fwd read
		//
		while (unreadBytes > 0) {
			// Remembers how many bytes remained before this read; if the read finds nothing, that
			// count is the padding needed after the last record found.
			unreadBytesPrevRecord = unreadBytes;
			unreadBytes = consumeNextRecordBytes(unreadBytes);

			if (prevRecordBuffer.size() > 0) {
				// A record ending exactly at the window end needs no padding, so the buffer is
				// left as it is.
				if (0 == unreadBytes) {
					// end of buffer and found record - redo buffer pointers and
					// return
					return true;
				}

				// staring point for next fwd consume call, save previous binary
				// record
				foundRecord = prevRecordBuffer.toByteArray();
			}
		}

		// start found, if any, before end of block, reset ptrs directly
		prevRecordBuffer.reset();

		if (null != foundRecord) {
			prevRecordBuffer.write(foundRecord);
			while (unreadBytesPrevRecord > 0) {
				unreadBytesPrevRecord--;
				prevRecordBuffer.write(' ');
			}
		}

		return (null != foundRecord);
	}

	/**
	 * Reads forward until one '<'...'>' record is complete or the byte budget is spent, and leaves
	 * the record in prevRecordBuffer or leaves the buffer empty. Returns the part of the budget
	 * that is left. The loop allows one read more than the budget, so the result is -1 when no
	 * record ends in time.
	 */
	private long consumeNextRecordBytes(long bytesToRetrieve) throws IOException {

		boolean recordStarted = false;
		boolean recordFound = false;

		prevRecordBuffer.reset();

		long bytesRetrieved = 0;
		int b;

		// just iterate the whole block
		while (! recordFound && bytesRetrieved <= bytesToRetrieve) {
			b = fileToRead.read();
			bytesRetrieved++;

			if (! recordStarted) {
				if ('<' == b) {
					recordStarted = true;
					prevRecordBuffer.write(b);
				}
			} else {
				prevRecordBuffer.write(b);

				if (! recordFound && '>' == b) {
					recordFound = true;
				}
			}
		}

		if (! recordFound) {
			prevRecordBuffer.reset();
		}

		return (bytesToRetrieve - bytesRetrieved);
	}

	/**
	 * Parses one record: '<', a space, then space-terminated fields for time, key, parameter count
	 * and parameters, level, logger name, sequence number, source class, source method and thread
	 * ID, then zero or more exceptions before '>'. A missing field returns null. A field that
	 * fails to parse returns the LogRecord of a G0004E.XML_PARSE_FAILED error, with lastError set.
	 * Bytes not starting with '< ' plus a valid key are skipped up to a later '<' or the end. The
	 * buffer is emptied in every case.
	 */
	private LogRecord parseOneRecord(ByteArrayOutputStream streamToParse) {

		Message parserError = null;
		LogRecord result = null;

		inputStream = new ByteArrayInputStream(streamToParse.toByteArray());

		try {
			do {
				lastError = null;
				try {

					lastReadByte = inputStream.read();
					if ('<' == lastReadByte) {
						lastReadByte = inputStream.read();
						if (' ' == lastReadByte) {
							// Each field check tests lastReadByte rather than the returned value,
							// because a field equal to NULL_REPLACEMENT_STRING decodes to null.
							String millisString = getNextElementFromStream();
							if (-1 == lastReadByte) {
								return null;
							}
							long millis = Long.parseLong(millisString);

							String key = getNextElementFromStream();
							if (-1 == lastReadByte) {
								return null;
							}
							if (Message.isValid(key)) {

								String parmsCountString = getNextElementFromStream();
								if (-1 == lastReadByte) {
									return null;
								}
								Object parms[] = new Object[Integer
								                            .parseInt(parmsCountString)];
								for (int i = 0; i < parms.length; i++) {
									parms[i] = getNextParamFromStream();
								}

								String levelString = getNextElementFromStream();
								if (-1 == lastReadByte) {
									return null;
								}
								Level level = Level.parse(levelString);

								String loggerName = getNextElementFromStream();
								if (null != loggerName) {
									try {
										// The logger name is stored URL-encoded and decoded here;
										// every Java runtime supports UTF-8, so the ignored
										// exception does not occur.
										loggerName = URLDecoder
										.decode(
												loggerName,
												"UTF-8");
									} catch (UnsupportedEncodingException ignore) {
										;
									}
								}
								if (-1 == lastReadByte) {
									return null;
								}

								String sequenceNumberString = getNextElementFromStream();
								if (-1 == lastReadByte) {
									return null;
								}
								long sequenceNumber = Long
								.parseLong(sequenceNumberString);

								String sourceClassName = getNextElementFromStream();
								if (-1 == lastReadByte) {
									return null;
								}

								String sourceMethodName = getNextElementFromStream();
								if (-1 == lastReadByte) {
									return null;
								}

								String threadIDString = getNextElementFromStream();
								if (-1 == lastReadByte) {
									return null;
								}
								int threadID = Integer.parseInt(threadIDString);

								// TODO: can optimize this to skip step when key
								// is G0004E.XML_PARSE_FAILED
								result = new LogRecord(level, key);
								result.setParameters(parms);
								result.setLoggerName(loggerName);
								result.setMillis(millis);
								result.setSequenceNumber(sequenceNumber);
								result.setSourceClassName(sourceClassName);
								result.setSourceMethodName(sourceMethodName);
								result.setThreadID(threadID);

								// The stack is a field, so it is cleared before each record's
								// exceptions are read.
								extendedExceptionStack.clear();

								// Each exception begins with its key, and the byte read here to
								// test for '>' is that key's first character, so it is put back in
								// front of the key when the Message is built.
								lastReadByte = inputStream.read();
								while (-1 != lastReadByte
										&& '>' != lastReadByte) {
									int firstReadByte = lastReadByte;

									String exceptionKey = getNextElementFromStream();
									if (-1 == lastReadByte) {
										return null;
									}
									if (null == exceptionKey) {
										continue;
									}

									Message exceptionMessage = new Message((char) firstReadByte + exceptionKey);

									String exceptionParmsCountString = getNextElementFromStream();
									if (-1 == lastReadByte) {
										return null;
									}
									int exceptionParmsCount = Integer
									.parseInt(exceptionParmsCountString);
									for (int i = 0; i < exceptionParmsCount; i++) {
										exceptionMessage
										.addArgument(getNextParamFromStream());
									}

									String stackTraceCount = getNextElementFromStream();
									if (-1 == lastReadByte) {
										return null;
									}
									// Each stack frame takes four fields: class, method, file name
									// and line number.
									StackTraceElement stackTrace[] = new StackTraceElement[Integer
									                                                       .parseInt(stackTraceCount)];
									for (int i = 0; i < stackTrace.length; i++) {
										String declaringClass = getNextElementFromStream();
										String methodName = getNextElementFromStream();
										String fileName = getNextElementFromStream();

										int lineNumber = Integer
										.parseInt(getNextElementFromStream());

										stackTrace[i] = new StackTraceElement(
												declaringClass, methodName,
												fileName, lineNumber);
									}

									ExtendedException extendedException = new ExtendedException(exceptionMessage);
									extendedException.setStackTrace(stackTrace);

									extendedExceptionStack.push(extendedException);
									lastReadByte = inputStream.read();
								}

								// chain the exceptions: the last one read becomes the innermost cause
								Throwable previous = null;
								Throwable current = null;

								while (extendedExceptionStack.size() > 0) {
									previous = current;

									current = extendedExceptionStack.pop();

									if (null != previous) {
										current.initCause(previous);
									}
								}

								// With no exceptions, current stays null and the record has no
								// thrown value.
								result.setThrown(current);

								return result;
							}
						}
					}

				} catch (Throwable e) {
					parserError = new Message(
					"G0004E.XML_PARSE_FAILED",
					"CompactLogRecordWalker");

					lastError = new ExtendedException(parserError, e);
					return lastError.toLogRecord();
				}

			} while (-1 != lastReadByte);
		} finally {
			// Clearing the shared parse state and the source buffer means a parsed record is
			// consumed, and hasNext or hasPrevious must locate the next one.
			inputStream = null;
			lastReadByte = -1;
			streamToParse.reset();

		}

		return null;
	}

	/**
	 * Reads bytes up to the next space as UTF-8. Returns null both at the end of input, where
	 * lastReadByte is -1, and for NULL_REPLACEMENT_STRING.
	 */
	private String getNextElementFromStream() throws IOException {
		String result;

		ByteArrayOutputStream subStream = new ByteArrayOutputStream();
		lastReadByte = inputStream.read();
		while (-1 != lastReadByte
				&& ' ' != lastReadByte) {
			subStream.write(lastReadByte);
			lastReadByte = inputStream.read();
		}

		if (-1 == lastReadByte) {
			return null;
		}

		result = subStream
		.toString("UTF-8");

		if (result
				.equals(CompactLogRecordFormatter.NULL_REPLACEMENT_STRING)) {
			result = null;
		}

		return result;
	}

	/**
	 * Reads one parameter. A quoted value is XML-unescaped text in which a single '\0' character
	 * stands for null; it must be followed by a space, or null is returned. An unquoted value is a
	 * number whose last character picks the type: 'D' gives a Double, anything else a Long, so
	 * 1.5D gives 1.5.
	 */
	private Object getNextParamFromStream() throws IOException {
		Object result = null;

		ByteArrayOutputStream subStream = new ByteArrayOutputStream();
		lastReadByte = inputStream.read();
		if ('"' != lastReadByte) {

			// must be a number or null
			while (-1 != lastReadByte
					&& ' ' != lastReadByte) {
				subStream.write(lastReadByte);
				lastReadByte = inputStream.read();
			}

			String numberString = subStream
			.toString("UTF-8");
			char indicator = numberString.charAt(numberString.length() - 1);
			try {
				if ('D' == indicator) {
					result = Double
					.valueOf(numberString
							.substring(0, numberString.length() - 1));
				} else {
					result = Long.valueOf(numberString.substring(0,
							numberString.length() - 1));
				}
			} catch (Throwable e) {
				Message parserError = new Message(
				"G0004E.XML_PARSE_FAILED",
				"CompactLogRecordWalker");
				lastError = new ExtendedException(parserError, e);
				return lastError.toLogRecord();
			}
		} else {

			lastReadByte = inputStream.read();

			while (-1 != lastReadByte
					&& '"' != lastReadByte) {
				subStream.write(lastReadByte);
				lastReadByte = inputStream.read();
			}

			if ('"' != lastReadByte) {
				return null;
			}

			lastReadByte = inputStream.read();
			if (' ' != lastReadByte) {
				return null;
			}

			String decodedStr = XMLTagger.unescapeXMLValue(subStream
					.toString("UTF-8"));
			if (decodedStr.length() == 1
					&& decodedStr.charAt(0) == '\0') {
				result = null;
			} else {
				result = decodedStr;
			}
		}

		return result;
	}

	public void setFilter(LogWalkerFilter<Object> filter) {
	}
}
