/*
 * Selects how selectTag in the analyzer reduces an ambiguous tag: keep all of it, take the first
 * part, or pick one at random.
 */
package com.ibm.dltj.uima_annotator.pos_analysis;

/**
 * 形態素解析器における品詞種別の扱い方を定義する.<br>
 * 
 */
enum PostTagHandling {

    /**
     * 複数の品詞種別をそのまま残す
     */
    NONE,

    /**
     * 品詞種別の先頭を選択する
     */
    FIRST,

    /**
     * ランダムに選択する
     */
    RANDOM,

    ;

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

}
