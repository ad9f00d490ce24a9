/*
 * Spanish tagger that maps a part-of-speech code to a SimplifiedTag, splitting nouns into common
 * and proper by the case of the token's first character.
 */
package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.tagger.feature.SimplifiedTag;
import com.ibm.dltj.tagger.feature.Tag;

/**
 * Token interpreter.
 * 
 */
class TokenInterpreterEs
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
    public TokenInterpreterEs() {
        super();
    }

    /**
     * {@inheritDoc}
     */
    public Tag toTag(CharSequence buffer, int start, int end,
                int pos, int feature, int[] grammar, int grammarSize,
                boolean compound) {
        switch (pos) {
        case 0:
        case 3:
            // Reads the character at start, so the token must not be empty. A capitalized noun
            // becomes NNP, or a compound of NNP and NN from the inherited cFactory when compound
            // is true; a lowercase first character gives NN.
            if (Character.isUpperCase(buffer.charAt(start))) {
                if (compound) {
                    return cFactory.create(SimplifiedTag.NNP, SimplifiedTag.NN);
                }
                return SimplifiedTag.NNP;
            }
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

        // Codes outside 0 to 10 give UKW; grammar and feature are never read in this method.
        default:
            return SimplifiedTag.UKW;
        }
    }

}
