/*
 * Carries a simple framed protocol between this process and a peer over one input and one output
 * stream. Control messages and data sizes travel as fixed 8-character hexadecimal fields, and a
 * string follows its size as UTF-8 bytes. A throwable travels behind a Vint8 tag that selects
 * either Java serialization or stack-trace text. Apart from that tag, fields carry no type marker,
 * so both sides must send and read them in the same order. Both streams are buffered: sendMessage,
 * sendString and serializeThrowable flush, but sendDataSize does not, so its bytes leave with the
 * next flush.
 */
package com.ibm.es.nuvo.util.remoteprocess.communication.fenced;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.communication.Messages;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

public abstract class AbstractFencedCommunication
{
	private static final String COPYRIGHT = "Acme Confidential "
			+ "OCO Source Materials "
			+ "Program Number: 5724-V36 "
			+ "(c) Copyright Acme Corp. 2006, 2008. "
			+ "All Rights Reserved."
			+ "The source code for this program is not published "
			+ "or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited "
			+ "with the U.S. Copyright Office.";

	/**
	 * Eight hex digits cover the full 32-bit range, so every nonnegative int fits one field.
	 */
	private final static int MESSAGE_SIZE = 8;
	public static final String BUFFER_SIZE_PROP = "BufferSize";
	/**
	 * Default chunk size for sendString, which writes and flushes at most bufferSize bytes at a
	 * time; subclasses can change bufferSize.
	 */
	protected final static int BUFFER_SIZE = 16 * 1024;
	protected int bufferSize = BUFFER_SIZE;

	protected final InputStream is;
	protected final OutputStream os;

    private static final String className = AbstractFencedCommunication.class.getName();
    private final static ExtendedLogger tracer =
                    ExtendedLogger.getLogger("NuvoTracer." +
                        AbstractFencedCommunication.className);

	protected AbstractFencedCommunication(InputStream is, OutputStream os)
	{
		// Because of this buffering, nothing reaches the peer until a flush.
		this.is = new BufferedInputStream(is);
		this.os = new BufferedOutputStream(os);
	}

	/**************************************************************************
	 * Sends a message to the peer.
	 *
	 * @param message message
	 * @throws RemoteProcessException thrown if a write problem occurs
	 *************************************************************************/
	protected final void sendMessage(int message)
	throws RemoteProcessException
	{
		tracer.entering(className, "sendMessage");
		// The hex digits are ASCII, so the default charset encodes them as 8 bytes.
		byte[] data = (to8HexString(message).getBytes());
		try
		{
			os.write(data);
			os.flush();
		}
		catch (IOException e)
		{
			Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			RemoteProcessException ee = new RemoteProcessException(msg, e);
			throw ee;
		}
		tracer.exiting(className, "sendMessage");
	}

	/**************************************************************************
	 * Generates an 8-byte hex string from an integer.
	 *
	 * @param value integer value
	 * @return 8-byte hex string
	 *************************************************************************/
	protected final String to8HexString(int value)
	{
		StringBuffer result = new StringBuffer();
		String tmpResult = Integer.toHexString(value);
		// Pads on the left to 8 characters: 255 gives "ff" and then "000000ff"; a negative value
		// already has 8 hex digits and gets no padding.
		for (int i=0; i<MESSAGE_SIZE-tmpResult.length(); i++)
			result.append("0");
		result.append(tmpResult);
		return result.toString();
	}

	/**************************************************************************
	 * Reads a message from the peer.
	 *
	 * @return message read
	 * @throws RemoteProcessException thrown if a read problem occurs
	 *************************************************************************/
	protected final int readMessage()
	throws RemoteProcessException
	{
		tracer.entering(className, "readMessage");
		int read;
		byte[] data = new byte[MESSAGE_SIZE];
		byte[] tmpData = new byte[MESSAGE_SIZE];

		try
		{
			// A single read may return fewer than 8 bytes, so the loop below keeps reading until
			// the field is complete; end of stream at any point ends the exchange with an
			// exception.
			read = is.read(data, 0, MESSAGE_SIZE);
			if (read<0)
			{
				throw new RemoteProcessException(new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED"));
			}
			int ret = read;
			while (ret < MESSAGE_SIZE)
			{
				read = is.read(tmpData, 0, MESSAGE_SIZE-ret);
				if (read<0)
				{
					throw new RemoteProcessException(new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED"));
				}
				// Appends each partial read after the bytes already collected, at offset ret.
				System.arraycopy(tmpData, 0, data, ret, read);
				ret += read;
			}
		}
		catch (IOException e)
		{
			Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			RemoteProcessException ee = new RemoteProcessException(msg, e);
			throw ee;
		}

		int retValue;
		int base = 16;
		String sData = new String(data);
		try
		{
			// Parses the field as base 16, so "00000003" gives 3 (INIT_TRACE); text that is not
			// hexadecimal is reported as a communication failure.
			retValue = Integer.valueOf(sData, base).intValue();
		}
		catch (NumberFormatException e)
		{
			Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			RemoteProcessException ee = new RemoteProcessException(msg, e);
			throw ee;
		}

		if (tracer.isLoggable(Level.FINE))
		{
			Message msg = new Message("G0002I.TRACE_MESSAGE");
			msg.addArgument("Message was received :" + retValue);
			tracer.log(Level.FINE, msg);
		}
		tracer.exiting(className, "readMessage");
		return retValue;
	}

	/**************************************************************************
	 * Sends the data size to the peer.
	 *
	 * @param size data size
	 * @throws RemoteProcessException thrown if an I/O error occurs
	 *************************************************************************/
	protected final void sendDataSize(int size)
	throws RemoteProcessException
	{
		tracer.entering(className, "sendDataSize");
		// Unflushed on purpose here: the size header reaches the peer together with the data
		// written after it.
		byte[] data = to8HexString(size).getBytes();
		try
		{
			os.write(data);
		}
		catch (IOException e)
		{
			Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			RemoteProcessException ee = new RemoteProcessException(msg, e);
			throw ee;
		}
		tracer.exiting(className, "sendDataSize");
	}

	/**************************************************************************
	 * Sends a string to the peer.
	 *
	 * @param data string to send
	 * @throws RemoteProcessException thrown if an I/O error occurs
	 *************************************************************************/
	protected final void sendString(String data)
	throws RemoteProcessException
	{
		tracer.entering(className, "sendString");
		byte bytes[] = null;
		try
		{
			// Encoding as UTF-8 makes the size a byte count, not a character count: "é" sends size
			// 2. When UTF-8 is unavailable the platform charset is used.
			bytes = data.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			bytes = data.getBytes();
		}

		int byteLength = bytes.length;
		// The peer must read this size field first and then exactly that many bytes.
		sendDataSize(byteLength);
		int sent = 0;
		try
		{
			// Writes in chunks of at most bufferSize and flushes each one: 40000 bytes with the
			// default 16384 go out as 16384, 16384 and 7232.
			while (byteLength>sent)
			{
				if ((byteLength-sent)<=bufferSize)
				{
					os.write(bytes, sent, (byteLength-sent));
					os.flush();
					sent += (byteLength-sent);
				}
				else
				{
					os.write(bytes, sent, bufferSize);
					os.flush();
					sent += bufferSize;
				}
			}
			os.flush();
		}
		catch (IOException e)
		{
			Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
			RemoteProcessException ee = new RemoteProcessException(msg, e);
			throw ee;
		}
		tracer.exiting(className, "sendString");
	}

	/**************************************************************************
	 * Serializes the throwable.
	 *
	 * @param th Throwable to serialize
	 * @throws IOException thrown if an I/O error occurs
	 *************************************************************************/
	protected final void serializeThrowable(Throwable th)
	throws IOException
	{
		// Serializes into memory first, so a failure partway never leaves half an object stream on
		// os; any failure, such as a field that cannot be serialized, leaves throwableBytes null.
		byte[] throwableBytes = null;
		try
		{
			final ByteArrayOutputStream bo = new ByteArrayOutputStream();
			try
			{
				final ObjectOutputStream so = new ObjectOutputStream(bo);
				try
				{
					so.writeObject(th);
				}
				finally
				{
					so.close();
				}
			}
			finally
			{
				bo.close();
			}
			// Closing a ByteArrayOutputStream does not discard its contents, so reading them after
			// the finally blocks is valid.
			throwableBytes = bo.toByteArray();
		}
		catch(Throwable ex)
		{
			// serialization failed, fall back to the stack trace text
		}

		if (throwableBytes != null)
		{
			// Frame layout: tag THROWABLE_SERIALIZED, the byte count as a Vint8, then the
			// serialized bytes.
			Vint8.encode(Messages.THROWABLE_SERIALIZED, os);
			Vint8.encode(throwableBytes.length, os);
			os.write(throwableBytes);
		}
		else
		{
			// Fallback frame: tag STRING_STACK_TRACE followed by the printed stack trace as a
			// serialized string.
			final StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			try
			{
				th.printStackTrace(pw);
			}
			finally
			{
				pw.close();
			}
			final String str = sw.toString();
			Vint8.encode(Messages.STRING_STACK_TRACE, os);
			Messages.serializeString(str, os);
		}
		// Flushes so the peer can start reading the frame at once.
		os.flush();
	}

	/**************************************************************************
	 * Deserializes the previously serialized exception.
	 *
	 * @return originally serialized exception
	 * @throws RemoteProcessException thrown if an I/O error occurs
	 *************************************************************************/
	protected final Throwable deserializeThrowable()
	throws RemoteProcessException
	{
		try
		{
			// The tag values mirror those written by serializeThrowable.
			switch(Vint8.decode(is))
			{
				case Messages.THROWABLE_SERIALIZED:
					final int cnt = Vint8.decode(is);
					final byte[] bytes = new byte[cnt];
					// Keeps reading until all cnt bytes are in, since one read may return only
					// part of them.
					for(int offset = 0; offset < cnt; offset += is.read(bytes, offset, cnt - offset))
					{
						; // read
					}
					final ObjectInputStream bi = new ObjectInputStream(new ByteArrayInputStream(bytes));
					try
					{
						return (Throwable)bi.readObject();
					}
					finally
					{
						bi.close();
					}
				case Messages.STRING_STACK_TRACE:
					// In the text case, the caller receives a new RemoteProcessException holding
					// the peer's stack trace, not the original exception type.
					final Message msg = new Message("G0213E.WORKERPROCESS_EXCEPTION",
                                                    Messages.deserializeString(is));
					final RemoteProcessException e = // custom exception
						new RemoteProcessException(msg);
					return e;
			}
		}
		catch(Throwable t)
		{
			// Any failure, including an unknown class during readObject, is reported as a
			// communication failure with the original cause attached.
			throw new RemoteProcessException(
				new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED"), t);
		}
		// Reached only when the tag matches neither case.
		final RemoteProcessException e = new RemoteProcessException(
				new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED"));
		throw e;
	}
}
