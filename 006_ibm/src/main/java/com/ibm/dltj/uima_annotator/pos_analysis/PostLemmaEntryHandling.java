/*
 * Selects how lemma entries are reduced after tagging: BEST_ONLY cuts them down, and the other two
 * values choose the comparator that removes duplicates.
 */
package com.ibm.dltj.uima_annotator.pos_analysis;

/**
 * 形態素解析器におけるレンマエントリの扱い方を定義する.<br>
 * 
 */
enum PostLemmaEntryHandling {

    /**
     * 最良候補のみ
     */
    BEST_ONLY,

    /**
     * すべての候補のうち、レンマ文字列と品詞が重複しないもの
     */
    UNIQUE_LEMMA_STRING_AND_POS,

    /**
     * すべての候補のうち、レンマ文字列が重複しないもの
     */
    UNIQUE_LEMMA_STRING,

    ;

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

}
