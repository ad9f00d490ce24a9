/*
 * Walks a token vector strictly left to right, passing each token straight through from the vector
 * and remembering the normalized text of the last non-null one for getCurrentToken; skip is handed
 * to the vector unchanged.
 */
package com.ibm.es.nuvo.search.summarizer.util;

import com.ibm.es.nuvo.tokenizer.TokenVector;

import org.apache.lucene.analysis.Token;

/** Implementation of {@link com.ibm.es.nuvo.search.summarizer.util.TokenVectorIterator}
 *  just iterating over the token vector. */
public class SimpleTokenVectorIterator extends TokenVectorIterator{

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  private TokenVector tokenVector;
  private String curToken;

  /**
   * curToken is not reset here, so after a new vector is set it still holds the previous vector's
   * last text until next returns a token.
   */
  public void doSetTokenVector(TokenVector tokenVector) {
    this.tokenVector = tokenVector;
  }

  public Token next()
  {
    Token t = tokenVector.next();
    // At the end of the vector curToken keeps the previous token's text rather than becoming null.
    if(t != null)
      curToken = normalize(t.termText());
    return t;
  }

  public int skip(int n)
  {
    return tokenVector.skip(n);
  }

  public String getCurrentToken()
  {
    return curToken;
  }
}

/* end of SimpleTokenVectorIterator.java */
