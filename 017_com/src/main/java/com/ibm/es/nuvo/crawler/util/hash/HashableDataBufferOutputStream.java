/*
 * Keeps a running hash and byte count of the data written through this buffer stream. Each array
 * write passes the same bytes to HashUtil.hashCode64, carrying the int[] state from one call to
 * the next, before handing them to the parent buffer; getHash converts the current state to a
 * long.
 */
package com.ibm.es.nuvo.crawler.util.hash;

import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;

public class HashableDataBufferOutputStream extends DataBufferOutputStream {
	    /* static final */
    private static final String COPYRIGHT = "IBM Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright IBM Corp. 2006, 2008. " +
	"All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	
	/**
	 * Hash state returned by the previous hashCode64 call and fed back into the next one; null
	 * until the first array write.
	 */
	private int hash[] = null;
	/**
	 * Sum of len over the array writes seen by this class.
	 */
	private int length = 0;
	
	public HashableDataBufferOutputStream( int initialCapacity ) {
		super(initialCapacity);
	}


	public HashableDataBufferOutputStream() {
		super();
	}


	public void write(byte[] b, int off, int len) throws IOException {
		length += len;
		hash = HashUtil.hashCode64(b, 0L, (int[][]) null, hash, off, len);
		super.write(b, off, len);
	}

	public void write(byte[] b) throws IOException {
		if( b == null )
			return;
		write(b, 0, b.length);
	}
	

	public long getHash() {
		return HashUtil.asLong(hash);
	}
	
	
	public int length() {
		return length;
	}
}
