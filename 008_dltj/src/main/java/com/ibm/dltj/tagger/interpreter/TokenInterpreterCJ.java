/*
 * Tags Chinese and Japanese tokens with strings. The three-argument method classifies the token's
 * characters into an integer category code and returns the string RBBICategory.toString gives for
 * that code. The dictionary-based method returns the feature number as text and ignores the part
 * of speech and grammar.
 */
package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.parser.RBBICategory;
import com.ibm.dltj.token.TokenType;

/**
 * Token interpreters for Chinese and Japanese.
 */
class TokenInterpreterCJ 
        extends AbstractTokenInterpreter<String> {

    /**
     * Returns the copyright notice.
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor " +
            "2003, 2009.\n\n";
    }

    /**
     * {@inheritDoc}
     */
    public String toTag(CharSequence buffer, int start, int end) {
        // Script checks come before letter-case checks, and the specific case checks come before
        // the generic Alphabetic one, so a token matching several types takes the first code that
        // applies; an uppercase alphabetic token gets 202, never 100. A token matching none of the
        // listed types falls to 0.
        TokenType tt = TokenType.valueOf(buffer, start, end);

        // RBBI category code of the token
        int t;
        
        /*
         * Han. Could be Chinese characters or Japanese Kanji.
         */
        
        if (tt.isSubType(TokenType.Han)) {
            t = 302;
        }

        /*
         * Kana. Japanese sequences of pronounciation.
         */
        
        else if (tt.isSubType(TokenType.Hiragana)) {
            t = 301;
        }

        else if (tt.isSubType(TokenType.Katakana)) {
            t = 304;
        }

        /*
         * Hangul. Korean.
         */
        
        else if (tt.isSubType(TokenType.Hangul)) {
            t = 303;
        }

        /*
         * Alphabetics.
         */
        
        else if (tt.isSubType(TokenType.UppercaseAlphabetic)) {
            t = 202;
        } else if (tt.isSubType(TokenType.TitlecaseAlphabetic)) {
            t = 203;
        } else if (tt.isSubType(TokenType.LowercaseAlphabetic)) {
            t = 201;
        } else if (tt.isSubType(TokenType.Alphabetic)) {
            t = 100;
        }
        
        /*
         * Numerics.
         */
        
        else if (tt.isSubType(TokenType.Numeric)) {
            t = 103;
        }

        /*
         * Punctuation.
         */
        
        else if (tt.isSubType(TokenType.Punctuation)) {
            t = 1;
        } 
        else {
            t = 0;
        }
        
        return RBBICategory.toString(t);
    }
    
    /**
     * {@inheritDoc}
     */
    public String toTag(CharSequence buffer, int start, int end,
                           int pos, int feature, int[] grammar, int grammarSize,
                           boolean compound) {
        // For a feature of 42 the tag is "42"; the buffer, positions, pos and grammar are not
        // read.
        return String.valueOf(feature);
        
    }

}
