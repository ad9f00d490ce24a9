package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.tokenizer.TokenVector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Convert a TokenVector into a byte array with binary data content, so that 
 * it can be read through an InputStream.
 * 
 * 
 */
class TokenVectorBinaryStream extends ByteArrayOutputStream {
	
	private ByteArrayInputStream inputStream;
	
	private static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

	
	/**
	 * The whole vector is serialized into this buffer once, at construction.
	 */
	public TokenVectorBinaryStream(TokenVector tokenVector) throws IOException {
		tokenVector.serialize(this);
	}
	
	/**
	 * Get an InputStream for the TokenVector. Multiple calls to this method
	 * will return the same InputStream.
	 * @return the InputStream that provides the TokenVector data.
	 */
	public InputStream getInputStream() {
		if (inputStream == null) {
			// The stream reads this object's buffer up to count. Since every call returns the same
			// instance, all callers share one read position.
			inputStream = new ByteArrayInputStream(this.buf, 0, this.count);			
		}
		return inputStream;
	}
}
