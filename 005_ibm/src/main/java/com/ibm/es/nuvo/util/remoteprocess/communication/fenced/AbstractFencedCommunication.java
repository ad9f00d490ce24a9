/*
 * Exchanges framed data over an input and output stream pair. Command codes go out as eight ASCII
 * hex digits, and strings as an eight-digit hex byte count followed by UTF-8 bytes in chunks of
 * bufferSize. Throwables go out as a Vint8 tag followed by either Java-serialized bytes or a
 * stack-trace string. There are no delimiters, so each side must read in exactly the order the
 * other writes. Stream failures, short reads and unparsable frames become RemoteProcessException
 * with the G0147E key.
 */
package com.ibm.es.nuvo.util.remoteprocess.communication.fenced;

import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.remoteprocess.Message;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractFencedCommunication {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Holdings 5724-V36 " +
		"(c) Copyright Acme Holdings 2008, 2010 " +
		"US Government Users Restricted Rights - Use, duplication or disclosure" +
		" restricted by GSA ADP Schedule Contract with Acme Holdings";
	
	/**
	 * Eight hex digits cover every 32-bit value, so each code and size frame has this fixed width.
	 */
	private static final int MESSAGE_SIZE = 8;

	public static final String BUFFER_SIZE_PROP = "BufferSize";
	
	/**
	 * Default chunk of 16384 bytes for sendString; subclasses may change bufferSize.
	 */
	protected static final int BUFFER_SIZE = 16 * 1024;
	
	private static final String className = AbstractFencedCommunication.class.getName(); 
	
	/**
	 * Logger
	 */
	private static final Logger tracer = LoggerAdapter.getTracer(AbstractFencedCommunication.class);

	protected int bufferSize = BUFFER_SIZE;
	
	protected final InputStream is;
	
	protected final OutputStream os;
	
	protected AbstractFencedCommunication(InputStream is, OutputStream os) {
		this.is = is;
		this.os = os;
	}
	
	protected final void sendMessage(int sentMessage) throws RemoteProcessException {
		final String methodName = "sendMessage";
		tracer.entering(className,  methodName);
		byte[] messageBytes = to8HexString(sentMessage).getBytes();

		try {
			os.write(messageBytes);
			os.flush();
		} catch (IOException ioe) {
			Message message = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			throw new RemoteProcessException(message, ioe);
		}
		tracer.exiting(className,  methodName);
	}
	
	/**
	 * Left-pads the hex form with zeros to MESSAGE_SIZE digits; for example, 255 gives ff and then
	 * 000000ff.
	 */
	protected final String to8HexString(int num) {
		StringBuffer retBuf = new StringBuffer();
		String tempHex = Integer.toHexString(num);
		for (int i=0; i<MESSAGE_SIZE-tempHex.length(); i++) {
			retBuf.append("0");
		}
		retBuf.append(tempHex);
		return retBuf.toString();
	}

	protected final int readMessage() throws RemoteProcessException {
		final String methodName = "readMessage";
		tracer.entering(className, methodName);
		int retVal = Messages.FAIL;
		byte[] messageBuf = new byte[MESSAGE_SIZE];
		byte[] tempBuf = new byte[MESSAGE_SIZE];
		try {
			int len = is.read(messageBuf, 0, MESSAGE_SIZE);
			if(len < 0){
				throw new RemoteProcessException(new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED"));
			}
			// A single read may return fewer than eight bytes, so i counts the bytes filled and
			// the loop asks only for the rest; for example, a first read of 3 leads to a request
			// for 5, which is copied in at offset 3.
			for (int i=len; i<MESSAGE_SIZE; i+=len) {
				len = is.read(tempBuf, 0, MESSAGE_SIZE-i);
				if (len < 0) {
					throw new RemoteProcessException(new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED"));
				} else {
					System.arraycopy(tempBuf, 0, messageBuf, i, len);
				}
			}
		} catch (IOException ioe) {
			Message message = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			throw new RemoteProcessException(message, ioe);
		} 
		String messageStr = new String(messageBuf);
		try {
			// Parses the frame as base 16, so 000000ff yields 255.
			retVal = Integer.valueOf(messageStr, 16);
		} catch (NumberFormatException nfe) {
			Message message = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			throw new RemoteProcessException(message, nfe);
		}
		if(tracer.isLoggable(Level.FINEST)){
			final Message msg = new Message(Message.TRACE_MESSAGE);
			msg.addArgument("Message was received :" + retVal);
			tracer.log(Level.FINEST, msg.getKey(), msg.getArgs());
		}
		tracer.exiting(className, methodName);
		return retVal;
	}
	
	/**
	 * Does not flush; sendString flushes after the payload, so the size and the bytes reach the
	 * peer together.
	 */
	protected final void sendDataSize(int size) throws RemoteProcessException {
		final String methodName = "sendDataSize";
		tracer.entering(className, methodName);
		byte[] messageBytes = to8HexString(size).getBytes();
		try {
			os.write(messageBytes);
		} catch (IOException ioe) {
			Message message = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			throw new RemoteProcessException(message, ioe);
		}
		
		tracer.exiting(className, methodName);
	}
	
	protected final void sendString(String messageStr) throws RemoteProcessException {
		final String methodName = "sendString";
		tracer.entering(className, methodName);
		byte[] messageBytes = null;
		try {
			// The size sent is the UTF-8 byte count, not the character count, so a two-byte
			// character adds 2.
			messageBytes = messageStr.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			messageBytes = messageStr.getBytes();
		}
		int length = messageBytes.length;
		sendDataSize(length);
		int alreadyWritten = 0;

		try {
			while(length > alreadyWritten) {
				// Writes at most bufferSize bytes per call; for example, 40000 bytes at the
				// default size go out as 16384, 16384 and 7232. An empty string sends a size of 0
				// and skips the loop.
				if (length-alreadyWritten <= bufferSize) {
					os.write(messageBytes, alreadyWritten, length-alreadyWritten);
					os.flush();
					alreadyWritten += length-alreadyWritten;
				} else {
					os.write(messageBytes, alreadyWritten, bufferSize);
					os.flush();
					alreadyWritten += bufferSize;
				}
			}
			os.flush();
		} catch (IOException ioe) {
			Message message = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			throw new RemoteProcessException(message, ioe);
		}

		tracer.exiting(className, methodName);
	}
	
	/**
	 * Tries Java serialization first; any failure, such as an unserializable field, falls back to
	 * sending the printed stack trace so the peer still gets the details.
	 */
	protected final void serializeThrowable(Throwable e) throws IOException {
		byte[] serialized = null;
		try {
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			try {
				final ObjectOutputStream oos = new ObjectOutputStream(baos);
				try {
					oos.writeObject(e);
				} finally {
					oos.close();
				}
			} finally {
				baos.close();
			}
			serialized = baos.toByteArray();
		} catch(Throwable ee) {
			serialized = null;
		}
		if(serialized != null) {
			// Writes the tag, then the Vint8 length, then that many serialized bytes, which is the
			// order deserializeThrowable reads.
			Vint8.encode(Messages.THROWABLE_SERIALIZED, os);
			Vint8.encode(serialized.length, os);
			os.write(serialized);
		} else {
			final StringWriter sw = new StringWriter();
			final PrintWriter pw = new PrintWriter(sw);
			try {
				e.printStackTrace(pw);
			} finally {
				pw.close();
			}
			String stackTrace = sw.toString();
			Vint8.encode(Messages.STRING_STACK_TRACE, os);
			Messages.serializeString(stackTrace, os);
		}
		os.flush();
	}
	
	protected final Throwable deserializeThrowable() throws RemoteProcessException {
		try {
			switch (Vint8.decode(is)) {
				case Messages.THROWABLE_SERIALIZED:
					final int len = Vint8.decode(is);
					final byte[] serialized = new byte[len];
					// Loops because one read may fill only part of the array.
					for (int read, off = 0; off < len; off += read) {
						read = is.read(serialized, off, len - off);
					}
					// Rejects any class outside isThrowableContent while the object graph is read,
					// so only the expected kinds of content are rebuilt.
					final ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(serialized)) {
						@Override
						protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
							final Class<?> resolved = super.resolveClass(desc);
							if (!isThrowableContent(resolved)) {
								throw new InvalidClassException(desc.getName(), "Unexpected class in serialized throwable");
							}
							return resolved;
						}
					};
					try {
						return (Throwable)ois.readObject();
					} finally {
						ois.close();
					}
				case Messages.STRING_STACK_TRACE:
					// Stack-trace text comes back wrapped in a RemoteProcessException with the
					// G0213E key and is returned, not thrown.
					return new RemoteProcessException(new Message("G0213E.WORKERPROCESS_EXCEPTION", Messages.deserializeString(is)));
			}
		} catch(Throwable e) {
			// Any failure, including a rejected class, becomes a communication failure with the
			// original as its cause.
			throw new RemoteProcessException(new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED"), e);
		}
		// Reached only when the tag matches neither known value.
		RemoteProcessException e = new RemoteProcessException(new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED"));
		throw e;
	}
	
	/**
	 * After unwrapping arrays to their component type, accepts primitives, Throwables, Message,
	 * classes directly in java.lang, java.util Lists and java.util.Collections wrappers. The dot
	 * search starts at index 10, just past java.lang., so java.lang.String passes and
	 * java.lang.reflect.Method does not.
	 */
	private static boolean isThrowableContent(Class<?> c) {
		while (c.isArray()) {
			c = c.getComponentType();
		}
		final String name = c.getName();
		return c.isPrimitive()
			|| Throwable.class.isAssignableFrom(c)
			|| c == Message.class
			|| (name.startsWith("java.lang.") && name.indexOf('.', 10) < 0)
			|| (List.class.isAssignableFrom(c) && name.startsWith("java.util."))
			|| (Collection.class.isAssignableFrom(c) && name.startsWith("java.util.Collections$"));
	}
}
