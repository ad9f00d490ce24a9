/*
 * Assigns Arabic tags to tokens, either from the character class of the token alone or from a
 * dictionary part-of-speech code. Neither method reads the grammar values, the feature or the
 * compound flag.
 */
package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.tagger.feature.ArabicTag;
import com.ibm.dltj.token.TokenType;

/**
 * Token interpreter for Arabic.
 * 
 */
class TokenInterpreterAr 
        extends AbstractTokenInterpreter<ArabicTag> {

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
    public ArabicTag toTag(CharSequence buffer, int start, int end) {
        TokenType tt = TokenType.valueOf(buffer, start, end);
        
        // Checks run in order; alphabetic, word-like and any other tokens all get NN, so only
        // numeric tokens (CD) and punctuation (SYM) get a different tag.
        if (tt.isSubType(TokenType.Alphabetic)) {
            return ArabicTag.NN;
        } else if (tt.isSubType(TokenType.Numeric)) {
            return ArabicTag.CD;
        } else if (tt.isSubType(TokenType.Punctuation)) {
            return ArabicTag.SYM;
        } else if (tt.isSubType(TokenType.WordLikeToken)) {
            return ArabicTag.NN;
        } else {
            return ArabicTag.NN;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public ArabicTag toTag(CharSequence buffer, int start, int end,
                           int pos, int feature, int[] grammar, int grammarSize,
                           boolean compound) {
        // Only pos decides the tag: codes 1 to 10 each map to one tag, while 0 and any code
        // outside 0 to 10, such as -1 or 11, give UKW.
        switch (pos) {
        case 0:
            return ArabicTag.UKW;

        case 1:
            return ArabicTag.PR;

        case 2:
            return ArabicTag.VB;

        case 3:
            return ArabicTag.NN;

        case 4:
            return ArabicTag.JJ;

        case 5:
            return ArabicTag.RB;

        case 6:
            return ArabicTag.IN;

        case 7:
            return ArabicTag.UH;

        case 8:
            return ArabicTag.CC;

        case 9:
            return ArabicTag.DT;

        case 10:
            return ArabicTag.QT;

        default:
            return ArabicTag.UKW;
        }
    }

}
