package com.ibm.es.nuvo.util.databuffer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 
 * This class contains an input stream which allows to watch access over reference counting.
 * 
 */
public class ReferenceCountFileInputStream extends FileInputStream {

	private static final String copyright =
		"Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise "
			+ "divested of its trade secrets, irrespective of what has been "
			+ "deposited with the U.S. Copyright Office.";

	ReferenceCountListener listener;

	/**
	 * Construct a ReferenceCountFileInputStream with the given File and set a ReferenceCountListener.
	 * 
	 * @param file the <code>File</code> containing the data that can be read from this ReferenceCountFileInputStream.
	 * @param listener an ReferenceCountListener to be notified of closing events.
	 */
	public ReferenceCountFileInputStream(File file, ReferenceCountListener listener) throws FileNotFoundException {
		super(file);
		this.listener = listener;
	}

	/**
	 * Closes this ReferenceCountFileInputStream.
	 */
	public void close() throws IOException {
		super.close();
		listener.closed();
	}
}
