package com.ibm.es.nuvo.util.lucene;

import java.io.IOException;
import java.io.Serializable;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.index.Payload;

/**
 * This class represents a TokenStream for Lucene
 * 1. We guarantee one token(field, number, payload)
 *    for one field, number and payload
 * 2. We require the payload to be a byte array
 */
public class SinglePayloadTokenStream extends TokenStream implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Traders 5724-V36 "	+
			"(c) Copyright Northwind Traders 2008, 2010 US Government Users Restricted Rights - " +
			"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Traders";
	private static final long serialVersionUID = 1L;
	private String value;
	private int    number;
	private byte[] payload;
	
	/**
	 * It is the responsibility of the caller to make sure the input values are not changed
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(
			value="EI2",
			justification="We don't copy the value for performance reason.  Caller needs to make sure the value is not changed.")
	public SinglePayloadTokenStream(String value, int number, byte[] payload) {
		// The payload array is kept by reference, not copied.
		this.value = value;
		this.number = number;
		this.payload = payload;
	}
	
	@Override
	public final Token next(final Token reusableToken) throws IOException 
	{
		// A null value yields no token at all. After the one token, value is null, so the second
		// call ends the stream.
		if(value == null) return null;
		
		//Set the term text
		reusableToken.clear();
		reusableToken.setTermBuffer(value);
		
		//Set position increment and payload
		reusableToken.setPositionIncrement(number);
		reusableToken.setPayload(new Payload(payload));
		
		// Marks the token as emitted.
		value = null;
		
		return reusableToken;
	}
	
}
