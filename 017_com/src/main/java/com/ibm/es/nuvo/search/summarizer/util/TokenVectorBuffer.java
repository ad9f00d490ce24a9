package com.ibm.es.nuvo.search.summarizer.util;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.lucene.analysis.Token;

/**
 *  Buffers token vectors in order to provide constant
 *  access to the next tokens in the token vector.
 */
public class TokenVectorBuffer extends TokenVectorIterator{

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  // attributes of the following tokens
  private TokenVector tokenVector; // the underlying token vector
  private int bufferSize;          // how many (non-blank) tokens are buffered
  private List<Token> buffer = new LinkedList<Token>();
  private List<String> tokenStrings = new LinkedList<String>();
  private boolean endOfVectorReached;
  private boolean first;           // true if next() has not been called yet

  /** Creates a TokenVectorBuffer that holds <code>bufferSize</code> text tokens. */
  public TokenVectorBuffer(int bufferSize)
  {
    this.bufferSize = bufferSize;
  }

  /** Fills the buffer. */
  public void doSetTokenVector(TokenVector tokenVector)
  {
    this.tokenVector = tokenVector;
    endOfVectorReached = false;
    buffer.clear();
    tokenStrings.clear();
    first = true;
    fillBuffer();
  }

  /** Returns a list of (String) tokens that are currently stored in the buffer. */
  public List<String> getTokenStrings()
  {
    return tokenStrings;
  }

  /** Returns the first token in the buffer or <code>null</code> if the buffer is empty. */
  public String getCurrentToken()
  {
    if (tokenStrings.isEmpty()) return null;
    return tokenStrings.get(0);
  }

  /** Returns the first Lucene token in the buffer. */
  public Token next()
  {
    if (first) {
      first = false;
    } else {
      // remove token at the buffer's head ...
      if (!buffer.isEmpty() && isTextToken(buffer.remove(0))) tokenStrings.remove(0);
      // ... and re-fill the buffer
      if (!endOfVectorReached) loadNextToken();
    }
    if (buffer.isEmpty()) return null;
    return buffer.get(0);
  }

  /** Skips the next <code>n</code> tokens in the token stream. */
  public int skip(int n) {
    if (n <= 0) return 0;
    // remove current token from buffer (if there is any)
    if (!first && !buffer.isEmpty()) {
      if (isTextToken(buffer.remove(0))) tokenStrings.remove(0);
    }
    // skip all tokens in the buffer
    int tokensSkipped = 0;
    Iterator iter = buffer.iterator();
    while (iter.hasNext()) {
      Token nextToken = (Token) iter.next();
      tokensSkipped += nextToken.getPositionIncrement();
      iter.remove();
      if (isTextToken(nextToken)) tokenStrings.remove(0);
      if (tokensSkipped >= n) break;
    }
    // skip all tokens in the token vector missing
    if (tokensSkipped < n) tokensSkipped += tokenVector.skip(n-tokensSkipped);
    // fill buffer
    first = true;
    fillBuffer();
    return tokensSkipped;
  }

  private boolean isTextToken(Token nextToken) {
    return (TToken.Type.ORIGINAL.equals(nextToken.type())
            || TToken.Type.BOTH.equals(nextToken.type())
            || TToken.Type.NGRAM.equals(nextToken.type()));
  }

  private void loadNextToken()
  {
    Token nextToken = tokenVector.next();
    while (nextToken != null)
    {
      buffer.add(nextToken);
      if (isTextToken(nextToken)) {
        tokenStrings.add(normalize(nextToken.termText()));
        break;
      }
      nextToken = tokenVector.next();
    }
    if (nextToken == null) endOfVectorReached = true;
  }

  private void fillBuffer()
  {
    int currentSize = buffer.size();
    while (currentSize < bufferSize)
    {
      loadNextToken();
      if (endOfVectorReached) break;
      currentSize++;
    }
  }

}

/* end of TokenVectorBuffer.java */
