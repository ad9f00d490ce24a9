/*
 * Names the configuration parameters of the part-of-speech analysis as enum constants and holds
 * default integer limits for sentence length, lemma entries per token and tokens per sentence. A
 * constant passed to the Object overloads of ConfigurationParameterUtil is looked up by its
 * constant name, which toString() returns.
 */
package com.ibm.dltj.uima_annotator.pos_analysis;

/**
 * 形態素解析器で使用するコンフィギュレーションパラメータを定義する.<br>
 * 
 */
enum ConfigurationParameter {

    /**
     * 品詞辞書のリソースパス
     */
    PartOfSpeechDict,

    /**
     * 品詞種別をどのように扱うか(ハンドリング)
     */
    PostTagHandling,

    /**
     * レンマエントリの種別をどのように扱うか(ハンドリング)
     */
    PostLemmaEntryHandling,

    /**
     * 処理対象とするセンテンスの最大文字数
     */
    MaxCharNumPerSentence,

    ;

    /**
     * センテンス当たりの最大文字数のデフォルト値(1000文字).
     */
    final static int DEFAULT_MAX_CHAR_NUM_PER_SENTENCE = 1000;

    /**
     * トークンごとのレンマエントリ数のデフォルト値(4).
     */
    final static int DEFAULT_LEMMA_ENTRY_NUM_PER_TOKEN = 4;

    /**
     * センテンスごとのトークン数のデフォルト値(100).
     */
    final static int DEFAULT_TOKEN_NUM_PER_SENTENCE = 100;

    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n";
    }

}
