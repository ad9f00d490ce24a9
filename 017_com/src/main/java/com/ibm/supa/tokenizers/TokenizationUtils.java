/*
 * Classifies text by which marker suffix it ends with and adds or strips those suffixes. Stripping
 * removes at most one suffix per trim call. Building goes through concat, which reuses one
 * StringBuilder per thread.
 */
package com.ibm.supa.tokenizers;

import com.ibm.supa.common.SUPAConstants;
import com.ibm.supa.common.SUPAUtils;

/*
 * Helpers for recognising and building the lemma and subword marker forms of token text.
 */
public abstract class TokenizationUtils {
  
  /**
   * concat empties the builder in a finally block, so each call starts from an empty buffer even
   * after an exception.
   */
  private static ThreadLocal<StringBuilder> builders = SUPAUtils.createThreadLocal(StringBuilder.class);

  public static boolean isLemma(String text) {
    // Text ending in a subword or subword-lemma marker is not counted as a lemma, even if it also
    // ends with LEMMA_MARKER_STRING.
    return text.endsWith(SUPAConstants.LEMMA_MARKER_STRING) && !isSubword(text) && !isSubWordLemma(text);
  }

  public static boolean isSubword(String text) {
    return text.endsWith(SUPAConstants.SUBWORD_MARKER_STRING) || text.endsWith(SUPAConstants.INDEXED_SUBWORD_MARKER);
  }

  public static boolean isSubWordLemma(String text) {
    return text.endsWith(SUPAConstants.SUBWORDLEMMA_MARKER_STRING) || text.endsWith(SUPAConstants.INDEXED_SUBWORDLEMMA_MARKER);
  }

  public static boolean isSubwordForm(String text) {
    return isSubword(text) || isSubWordLemma(text);
  }

  public static String makeNonSubWordForm(String text) {
    // The suffixes are tried in the order listed, and only the first one that matches is removed.
    return trim(text, SUPAConstants.SUBWORD_MARKER_STRING, SUPAConstants.SUBWORDLEMMA_MARKER_STRING, SUPAConstants.INDEXED_SUBWORD_MARKER, SUPAConstants.INDEXED_SUBWORDLEMMA_MARKER);
  }

  private static String concat(String a, String b) {
    StringBuilder sBuf = builders.get();
    try {
      return sBuf.append(a).append(b).toString();
    } finally {
      sBuf.delete(0, sBuf.length());
    }
  }

  public static String makeIndexedSubWord(String text) {
    return concat(text, SUPAConstants.INDEXED_SUBWORD_MARKER);
  }

  public static String makeIndexedSubWordLemma(String text) {
    return concat(text, SUPAConstants.INDEXED_SUBWORDLEMMA_MARKER);
  }
  
  public static String makeIndexedLemma(String text) {
    // The lemma marker is removed before the indexed lemma marker is appended, so the result does
    // not carry both.
    return concat(makeNonLemma(text), SUPAConstants.INDEXED_LEMMA_MARKER);
  }
  
  public static String makeNonLemma(String text) {
    if (isLemma(text)) {
      return trim(text, SUPAConstants.LEMMA_MARKER_STRING);
    }
    return text;
  }
  
  public static String makeRegularForm(String text) {
    // The subword markers are removed first, because isLemma rejects text that still ends in one.
    // Doing it in the other order would leave the lemma marker in place.
    return makeNonLemma(makeNonSubWordForm(text));
  }

  private static String trim(String text, String... suffices) {
    // The first suffix the text ends with wins. If none matches, the text is returned unchanged.
    for (String suffix : suffices) {
      if (text.endsWith(suffix))
        return text.substring(0, text.length() - suffix.length());
    }
    return text;
  }

}
