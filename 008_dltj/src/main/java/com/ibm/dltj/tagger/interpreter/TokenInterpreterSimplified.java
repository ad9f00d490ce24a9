/*
 * Maps a part-of-speech code straight to a SimplifiedTag; the token text, positions, grammar
 * values, feature and compound flag are never read, so equal codes always give equal tags.
 */
package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.tagger.feature.SimplifiedTag;
import com.ibm.dltj.tagger.feature.Tag;

/**
 * Simplified token interpreters.
 * 
 */
class TokenInterpreterSimplified
        extends TokenInterpreterEu {

    /**
     * Returns the copyright notice.
     */
    static String getCopyright() {
        return "\n\n(C) Copyright Sample Vendor " +
            "2003, 2009.\n\n";
    }

    /**
     * Constructor.
     */
    public TokenInterpreterSimplified() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public Tag toTag(CharSequence buffer, int start, int end,
                int pos, int feature, int[] grammar, int grammarSize,
                boolean compound) {
        switch (pos) {
        // Codes 0 and 3 both give NN, with no proper-noun split by case.
        case 0:
        case 3:
            return SimplifiedTag.NN;

        case 1:
            return SimplifiedTag.PRP;

        case 2:
            return SimplifiedTag.VB;

        case 4:
            return SimplifiedTag.JJ;

        case 5:
            return SimplifiedTag.RB;

        case 6:
            return SimplifiedTag.IN;

        case 7:
            return SimplifiedTag.UH;

        case 8:
            return SimplifiedTag.CC;

        case 9:
            return SimplifiedTag.DT;

        case 10:
            return SimplifiedTag.QT;

        // Any code outside 0 to 10 gives UKW.
        default:
            return SimplifiedTag.UKW;
        }
    }

}
