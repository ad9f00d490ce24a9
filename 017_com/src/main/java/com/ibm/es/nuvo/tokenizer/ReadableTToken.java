/*
 * Read-only view of a token as a character sequence that also gives its type, its position
 * increment and a Lucene payload; the nested interface computes a position increment for each
 * token.
 */
package com.ibm.es.nuvo.tokenizer;

import org.apache.lucene.index.Payload;

public interface ReadableTToken extends CharSequence {

	TToken.Type getType();
	
	int getPositionIncrement();
	
	public char charAt( int index );

	public int length();

	public interface TokenPositionIncrementer {

		public int getPositionIncrement( ReadableTToken readableToken );

		public int getMinPositionIncrement();	

		public int getSentencePositionIncrement();
	} // TokenPositionIncrementer

	public Payload getLucenePayload();

	public String toString();

}
