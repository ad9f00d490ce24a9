package com.ibm.es.nuvo.tokenizer;

import java.io.IOException;
import java.io.Serializable;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.index.Payload;

/**
 * TokenStream representing a single token with a payload; offsets are ignored
 */
public class SinglePayloadTokenStream extends TokenStream implements Serializable
{
    private static final String copyright = "Example Vendor Confidential Source Materials "+
    "(c) Copyright Example Vendor. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";
    
	private static final long serialVersionUID = 1L;
	
    // stream consists of a single STRING token
    private String value = null;

    // position increment of the token
    private int positionIncrement;

    // payload of the token
    private byte[] payload;


    /**
     * Create stream for a single token carrying the given payload.
     * @param v the term of the single token
     * @param pos position increment to set against the new payload
     * @param pl payload.  This is assumed to be encoded in a way reader of payloads may reasonibly assume.
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value="EI2", justification="We don't copy the value for performance reason.  Caller needs to make sure the value is not changed.")
	public SinglePayloadTokenStream(final String v, final int pos, final byte[] pl)
    {
        // A null term makes the stream empty from the start.
        this.value = v;
        this.positionIncrement = pos;
        // Only the term, increment and bytes are kept, not a Token, so the fields stay plain
        // serializable values.
        this.payload = pl;
    }

	/* (non-Javadoc)
	 * @see org.apache.lucene.analysis.TokenStream#next()
	 */
	@Override
	public Token next() throws IOException
	{
	    if (this.value == null)
	    	return null;
	    
        Token returnToken = new Token(this.value, 0, 0);
        // A position increment of 0, as PostTokenizeAnalyzer passes, puts the token at the same
        // position as the one before it.
        returnToken.setPositionIncrement(this.positionIncrement);
        // The Token is built only once, because value is cleared below before any second call.
        returnToken.setPayload(new Payload(this.payload));
	    // Set only token to null so that next time null is returned.
	    this.value = null;
	    return returnToken;
	}
}
