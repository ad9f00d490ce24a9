package com.ibm.es.nuvo.util.databuffer;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 
 * This class contains an input stream which allows to watch access over reference counting.
 * 
 */
public class ReferenceCountByteArrayInputStream extends ByteArrayInputStream {

	private static final String copyright =
		"Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	private ReferenceCountListener listener;

	/**
	 * Construct a ReferenceCountByteArrayInputStream with the given byte array, using buf as its working location for the data to
	 * be read.
	 * 
	 * @param buf the byte[] containing the data that can be read from this ReferenceCountByteArrayInputStream.
	 * @param listener an ReferenceCountListener to be notified of closing events.
	 */
	public ReferenceCountByteArrayInputStream(byte[] buf, ReferenceCountListener listener) {
		super(buf);
		this.listener = listener;
	}

	/**
	 * Closes this ReferenceCountByteArrayInputStream.
	 */
	public void close() throws IOException {
		super.close();
		listener.closed();
	}
}
