/*
 * French tagger that maps a part-of-speech code to a SimplifiedTag; for nouns it first checks the
 * grammar values and only then the case of the first character.
 */
package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.tagger.feature.SimplifiedTag;
import com.ibm.dltj.tagger.feature.Tag;

/**
 * Token interpreter.
 * 
 */
class TokenInterpreterFr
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
    public TokenInterpreterFr() {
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
            // A grammar entry exactly equal to 524288 makes the noun NNP before case is examined,
            // so a lowercase token with that entry is still NNP. Only the first grammarSize
            // entries are scanned, so grammarSize must not exceed the array length.
            for (int i = 0; i < grammarSize; ++i) {
                switch (grammar[i]) {
                case 524288:
                    return SimplifiedTag.NNP;
                default:
                }
            }
            // Reached only when no such entry exists; a capitalized noun gives NNP, or a compound
            // of NN and NNP when compound is true, and a lowercase one gives NN.
            if (Character.isUpperCase(buffer.charAt(start))) {
                if (compound) {
                    return cFactory.create(SimplifiedTag.NN, SimplifiedTag.NNP);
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

        default:
            return SimplifiedTag.UKW;
        }
    }

}
