package com.ibm.es.nuvo.search.summarizer.util;

import com.ibm.es.nuvo.tokenizer.TToken;

import org.apache.lucene.analysis.Token;

/** This class provides some static methods that help you handle TTokens.
 *  @see com.ibm.es.nuvo.tokenizer.TToken */
public class TokenUtils {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /** Returns the length of the given <code>token</code>, i.e. how many characters
   *  the token is long in the original text. 
   *  If the tokens' type is <code>TToken.NGRAM</code>, the return value is 1. */
  public static int tokenLength(Token token)
  {
    if (TToken.Type.NGRAM.equals(token.type())) return 1;
    return token.endOffset() - token.startOffset();
  }

  /** Returns whether token represents text or a blank. 
   *  @return    <code>True</code> if token is of a type
   *             <code>TToken.Type.ORIGINAL, type BOTH</code>, or <code>TToken.Type.NGRAM</code>. */
  public static boolean isTextToken(Token token) {
    return (TToken.Type.ORIGINAL.equals(token.type())
            || TToken.Type.BOTH.equals(token.type())
            || TToken.Type.NGRAM.equals(token.type()));
  }
  
}

/* end of TokenUtils.java */
