/*
 * Ranks fragments for the priority queue, where a higher result means a better fragment. The order
 * is: more unique query terms first, then a larger average length per sentence break, using the
 * full length when there are no breaks, then a higher score. For example, with equal term counts,
 * a length of 120 with 2 breaks (60) ranks below a length of 80 with none (80).
 */
package com.ibm.es.nuvo.search.summarizer.fragmentbuilder;

import java.util.Comparator;

public class FragmentScorer implements Comparator<FragmentImpl>
{
    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 Â© Copyright Acme Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public int compare(FragmentImpl f1, FragmentImpl f2) 
    {
        if (f1.getNumberOfUniqueQueryTerms() < f2.getNumberOfUniqueQueryTerms()) {
            return -1;
        } else if (f1.getNumberOfUniqueQueryTerms() > f2.getNumberOfUniqueQueryTerms()) {
            return 1;
        } else {
            // tie - compare by average length per sentence, then by score
            float avgSentenceLength1 = f1.getNumberOfSentenceBreaks() > 0 ? (float)f1.getFragmentLength()/(float)f1.getNumberOfSentenceBreaks() : (float)f1.getFragmentLength();
            float avgSentenceLength2 = f2.getNumberOfSentenceBreaks() > 0 ? (float)f2.getFragmentLength()/(float)f2.getNumberOfSentenceBreaks() : (float)f2.getFragmentLength();
            if (avgSentenceLength1 < avgSentenceLength2) {
                return -1;
            } else if (avgSentenceLength1 > avgSentenceLength2) {
                return 1;
            } else if (f1.getScore() < f2.getScore()) {
                return -1;
            } else if(f1.getScore() > f2.getScore()) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
