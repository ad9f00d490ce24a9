/*
 * Defines the integer codes and tags of the fenced stream protocol, and wraps UTF16CharacterStream
 * for writing and reading strings so that both ends use one string encoding.
 */
package com.ibm.es.nuvo.util.remoteprocess.communication;

import com.ibm.es.nuvo.util.UTF16CharacterStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Messages {
	
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Acme Holdings 5724-V36 " +
		"(c) Copyright Acme Holdings 2008, 2010 " +
		"US Government Users Restricted Rights - Use, duplication or disclosure" +
		" restricted by GSA ADP Schedule Contract with Acme Holdings";
	
	public static final int NO_DEFINED = -1;
	/**
	 * HEARTBEAT and COMPLETE share the value 0, so the code alone cannot tell them apart.
	 */
	public static final int HEARTBEAT = 0;
	/** Commands **/
	public static final int COMPLETE = 0;
	public static final int FAIL = 1;
	public static final int TERMINATE = 2;
	public static final int INIT_TRACE = 3;
	
	/**
	 * Tag that serializeThrowable writes before a throwable: 0 means Java-serialized bytes follow,
	 * and 1 means a printed stack trace string follows.
	 */
	public static final int THROWABLE_SERIALIZED = 0;
	public static final int STRING_STACK_TRACE = 1;
	
	public static final byte STARTUP_MAGIC = (byte)'F';
	public static final int STARTUP_MAGIC_COUNT = 5;
	
	protected Messages() { }
	
	public static final String deserializeString(InputStream is) throws IOException {
		CharSequence cs = UTF16CharacterStream.deserialize(is);
		// A null sequence from the stream stays null instead of becoming a string.
		return cs != null ? cs.toString() : null;
	}
	
	public static final CharSequence deserializeCharSequence(InputStream is) throws IOException {
		return UTF16CharacterStream.deserialize(is);
	}
	
	public static final void serializeString(String string, OutputStream os) throws IOException {
		UTF16CharacterStream.serialize(string, os);
	}
	
	public static final void serializeCharSequence(CharSequence cs, OutputStream os) throws IOException {
		UTF16CharacterStream.serialize(cs, os);
	}
	
}
