package com.ibm.es.nuvo.util.lucene;

import java.io.IOException;
import java.io.Serializable;

import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.apache.lucene.analysis.tokenattributes.PayloadAttribute;
import org.apache.lucene.analysis.tokenattributes.PositionIncrementAttribute;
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
	 * The attribute fields are transient, so they are null after deserialization; incrementToken
	 * adds them again when needed.
	 */
	transient PositionIncrementAttribute posIncrAtt = (PositionIncrementAttribute) addAttribute(PositionIncrementAttribute.class);
    transient CharTermAttribute termAtt    = (CharTermAttribute) 
                               addAttribute(CharTermAttribute.class);
	transient PayloadAttribute payloadAtt = (PayloadAttribute) addAttribute(PayloadAttribute.class);
	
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
	public final boolean incrementToken() throws IOException 
	{
		// A null value yields no token at all. After the one token, value is null, so the second
		// call ends the stream.
		if(value == null) return false;
		
		if(null == posIncrAtt)
			posIncrAtt = (PositionIncrementAttribute) addAttribute(PositionIncrementAttribute.class);
		
		if(null == termAtt)
			termAtt    = (CharTermAttribute) addAttribute(CharTermAttribute.class);

		if(null == payloadAtt)
			payloadAtt = (PayloadAttribute) addAttribute(PayloadAttribute.class);
		
		//Set the term text
        termAtt.setLength(0);
        termAtt.append(value);		
		
		//Set position increment and payload
		posIncrAtt.setPositionIncrement(number);
		payloadAtt.setPayload(new Payload(payload));
		
		// Marks the token as emitted.
		value = null;
		
		return true;
	}
	
}
