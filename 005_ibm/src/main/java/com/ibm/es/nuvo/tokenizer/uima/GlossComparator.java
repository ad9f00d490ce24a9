/*
 * Orders gloss objects by a rank taken from their part-of-speech code, so that sorting puts them
 * in a fixed part-of-speech order. A MidGloss is first unwrapped to its feature gloss. Any pair
 * that is not two MidGlosses or two FeatureSetGlosses compares equal.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.io.Serializable;
import java.util.Comparator;

/** Compares gloss objects so that nouns, adjectives, verbs, etc are in
 * the right order.
 */
public class GlossComparator implements Comparator<Object>, Serializable {
    private static final long serialVersionUID = 6604294472286990006L;

    /**
     * Rank indexed by POS code: code 6 gets rank 0 and sorts first, and code 0 gets rank 8 and
     * sorts last among mapped codes.
     */
    private static final int ORDER_MAP[] = {8, 7, 3, 2, 5, 6, 0, 4, 1 };

    public int compare(Object o1, Object o2) {
        FeatureSetGloss fs1 = null;
        FeatureSetGloss fs2 = null;
        if (o1 instanceof MidGloss && o2 instanceof MidGloss) {
            fs1 = ((MidGloss)o1).getFeatureGloss();
            fs2 = ((MidGloss)o2).getFeatureGloss();
        } else if (o1 instanceof FeatureSetGloss && o2 instanceof FeatureSetGloss) {
            fs1 = (FeatureSetGloss)o1;
            fs2 = (FeatureSetGloss)o2;
        }
        // Mixed kinds, such as one MidGloss and one FeatureSetGloss, or a null feature gloss, land
        // here and compare equal.
        if (fs1 != null && fs2 != null) {
            int pos1 = fs1.getPOS();
            int pos2 = fs2.getPOS();
            // Codes outside 0..8 are compared raw, so -1 sorts before every mapped code and 9
            // sorts after all of them.
            if (pos1 >= 0 && pos1 < ORDER_MAP.length) {
                pos1 = ORDER_MAP[pos1];
            }
            if (pos2 >= 0 && pos2 < ORDER_MAP.length) {
                pos2 = ORDER_MAP[pos2];
            }
            return (pos1 - pos2);
        } else {
            return 0;
        }
    }
}
