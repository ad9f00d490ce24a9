package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;

public class TokenizerUtilities {
  
  private final static String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 " +
      "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has been " +
      "deposited with the U.S. Copyright Office.";
  
  /**
   * Breaks a string into WhiteSpace separated tokens.
   * 
   * @param buf A NormalizedStringBuffer that will be used
   *          to process the content; a new one is created if null.
   * @param s The String to be tokenized.
   * @return A list of White Space separated tokens, or null if s is null.
   */   
  public static String[] whiteSpaceTokenize(NormalizedStringBuffer buf, String s) {
    if (null==s) {
      return null;
    }
    
    if (null==buf) {
      buf=new NormalizedStringBufferType2();
    }
    // Clears any content left in a reused buffer before the new string is appended.
    buf.setLength(0);
    buf.append(s);

    // The split is on toString of buf, not on s directly. It uses single whitespace characters, so
    // "a  b" gives ["a","","b"], a leading space gives an empty first token, and "" gives [""].
    // Trailing empty tokens are dropped.
    return buf.toString().split("\\s");
  } //whiteSpaceTokenize()(String)
  
  /** Same as whiteSpaceTokenize(null, string).
   * @param string The String to be tokenized.
   * @return A list of White Space separated tokens, or null if string is null.
   */
  public static String[] whiteSpaceTokenize(String string) {
      return whiteSpaceTokenize(null, string);
  }

} //TokenizerUtilities
