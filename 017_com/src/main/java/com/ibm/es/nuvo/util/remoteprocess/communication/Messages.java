package com.ibm.es.nuvo.util.remoteprocess.communication;

import com.ibm.es.nuvo.tokenizer.UTF16CharacterStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Messages {
	private static final String COPYRIGHT =
		"Acme Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Acme Corp. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published "
        + "or otherwise divested of its trade secrets, "
        + "irrespective of what has been deposited "
        + "with the U.S. Copyright Office.";

    public static final int NO_DEFINED = -1;

	public static final int HEARTBEAT = 0;

	public static final int COMPLETE = 0;

	public static final int FAIL = 1;

	public static final int TERMINATE = 2;

	public static final int INIT_TRACE = 3;

	public static final int THROWABLE_SERIALIZED = 0;
	public static final int STRING_STACK_TRACE = 1;

	public static final byte STARTUP_MAGIC = (byte) 0x46; /* = 'F' */
	public static final int STARTUP_MAGIC_COUNT = 5;

	protected Messages() {
	}

	/************************************************************************
	 * Reads a string from the input stream.
	 *
	 * @param inputStream
	 *            the input stream from which the string value is going to be
	 *            read
	 * @return the String object, or null if no sequence was read
	 * @throws IOException
	 *             thrown if an I/O error occurs
	 ***********************************************************************/
	public static final String deserializeString(InputStream inputStream) throws IOException {
		CharSequence charSeq = UTF16CharacterStream.deserialize(inputStream);
		return (charSeq != null) ? charSeq.toString() : null;
	}

	/************************************************************************
	 * Reads a character sequence from the input stream.
	 *
	 * @param inputStream
	 *            the input stream from which the sequence is going to be
	 *            read
	 * @return the character sequence
	 * @throws IOException
	 *             thrown if an I/O error occurs
	 ***********************************************************************/
	public static final CharSequence deserializeCharSequence(InputStream inputStream) throws IOException {
		return UTF16CharacterStream.deserialize(inputStream);
	}

	/************************************************************************
	 * Writes a String to an output stream.
	 *
	 * @param value
	 *            value to write into the stream
	 * @param outputStream
	 *            output stream
	 * @throws IOException
	 *             thrown if an I/O error occurs
	 ***********************************************************************/
	public static final void serializeString(String value, OutputStream outputStream) throws IOException {
		UTF16CharacterStream.serialize(value, outputStream);
	}

	public static final void serializeCharSequence(CharSequence charSequence, OutputStream outputStream) throws IOException {
		UTF16CharacterStream.serialize(charSequence, outputStream);
	}

}
