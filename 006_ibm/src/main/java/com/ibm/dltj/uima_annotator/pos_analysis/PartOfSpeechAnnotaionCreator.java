/*
 * Receives, for one token address, the token with its lemma entries in their final order and the
 * chosen tag as a string, or null when no tag was chosen.
 */
package com.ibm.dltj.uima_annotator.pos_analysis;

import com.ibm.dltj.uima_annotator.lex_analysis.TokenInfo;

/**
 * UIMA(tm)ライブラリ上のオブジェクトをアノテートするためのコアロジックを実装するためのインタフェース。
 * <p>
 * このインタフェースは{@link PartOfSpeechAnalyzer}上でコアロジックを実装するために使用されます。
 * </p>
 */
public interface PartOfSpeechAnnotaionCreator {

    static final String COPYRIGHT = "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n"; //$NON-NLS-1$

    void annotateLemmaEntriesAndPOSTag(int addr, TokenInfo token, String stdTagStr);

}
