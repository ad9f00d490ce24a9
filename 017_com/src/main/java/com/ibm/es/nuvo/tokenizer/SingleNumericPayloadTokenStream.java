package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.search.parametric.NumericPayloadGenerator;

import java.io.IOException;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * TokenStream representing a single term/value; positions and offsets are ignored
 */
public class SingleNumericPayloadTokenStream extends TokenStream
{
	private static final String COPYRIGHT = "Example Vendor Confidential Source Materials "+
	"(c) Copyright Example Vendor. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
    /**
     * Holds the prepared token, which next hands out once before returning null. Its position
     * increment stays at the Token default.
     */
    private Token onlyToken = null; // stream consists of a single token

    /**
     * Create stream for a long value using {@link NumericPayloadGenerator}.
     * @param term the label of the token stream, can be discarded in a field-specific payload interpretation
     * @param value the value stored in the single token
     */
    public SingleNumericPayloadTokenStream(final String term, final long value) {
    	// An int or long argument selects this overload, since Java prefers widening to long over
    	// double. The payload is whatever NumericPayloadGenerator builds for a long.
    	NumericPayloadGenerator payloadGenerator = new NumericPayloadGenerator(value);
    	this.onlyToken = new Token(term,0,0);
    	this.onlyToken.setPayload(payloadGenerator.getPayload());
    }

    /**
     * Create stream for a double value using {@link NumericPayloadGenerator}.
     * @param term the label of the token stream, can be discarded in a field-specific payload interpretation
     * @param value the value stored in the single token
     */
    public SingleNumericPayloadTokenStream(final String term, final double value) {
    	// Only a float or double argument reaches this constructor.
    	NumericPayloadGenerator payloadGenerator = new NumericPayloadGenerator(value);
    	this.onlyToken = new Token(term,0,0);
    	this.onlyToken.setPayload(payloadGenerator.getPayload());
    }

	/* (non-Javadoc)
	 * @see org.apache.lucene.analysis.TokenStream#next()
	 */
	@Override
	public Token next() throws IOException
	{
	    Token returnToken = this.onlyToken;
	    // Set only token to null so that next time null is returned.
	    this.onlyToken = null;
	    return returnToken;
	}
}
