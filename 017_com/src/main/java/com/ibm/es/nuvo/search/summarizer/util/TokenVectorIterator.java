package com.ibm.es.nuvo.search.summarizer.util;

import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;
import com.ibm.es.nuvo.tokenizer.TokenVector;

import org.apache.lucene.analysis.Token;

/** This class provides an iterator for a token vector. It allows subclasses
 *  to define in which order (something like "sliding window" or "left to right")
 *  the token vector is to be iterated. */
public abstract class TokenVectorIterator {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private NormalizedStringBuffer normalizedBuffer = new NormalizedStringBufferType2();
  private boolean needsNormalization;
  abstract public void doSetTokenVector(TokenVector tokenVector);
  abstract public Token next();
  abstract public int skip(int n);
  abstract public String getCurrentToken();

  public void setTokenVector(TokenVector tokenVector, boolean needsNormalization) {
    // initialize normalizer
    this.needsNormalization = needsNormalization;
    // initialize TokenVectorIterator
    doSetTokenVector(tokenVector);
  }

  protected String normalize(String s) {
    if (!needsNormalization) return s;
    normalizedBuffer.setLength(0);
    normalizedBuffer.append(s.toCharArray());
    return normalizedBuffer.toString();
  }

}

/* end of TokenVectorIterator.java */
