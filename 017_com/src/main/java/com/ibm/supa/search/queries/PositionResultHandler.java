package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.tokenizer.BaseTagToken;
import com.ibm.es.nuvo.tokenizer.IndexingResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.XMLToken;

/**
 * A tokenization handler that gets every token with its character range and steers the position
 * increments the tokenizer gives. It is an IndexingResultHandler, so the pooled tokenizers can
 * report to it; an implementation passes each token that the indexing callback
 * addToken(field, token, begin, end, position) reports on to addToken(TToken, int, int).
 */
public interface PositionResultHandler extends IndexingResultHandler {

	public void addToken(TToken token, int begin, int end);

	public void addXMLToken(XMLToken xmlToken);

	public void addBaseTagToken(BaseTagToken tagToken);

	public void addAttributeValueToken(TToken token);

	public void setClosingPosition(int position);

	public int getMinPositionIncrement();

	public int getPositionIncrement();

	public int getSentencePositionIncrement();
}
