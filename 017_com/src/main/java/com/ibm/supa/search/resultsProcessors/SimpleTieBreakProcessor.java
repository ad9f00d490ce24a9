package com.ibm.supa.search.resultsProcessors;

import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.QueryFragment;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SpanResultImpl;
import com.ibm.supa.search.SupaQuery;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;

/**
 * Resolving ties in nearly matching scores.  Max difference between two scores in order to be considered a "tie" is eta.
 * 
 *
 */
public class SimpleTieBreakProcessor implements ResultsProcessor {

    /**
     * Score differences up to this amount count as ties.
     */
    private final static double DEFAULT_ETA = 1E-6;
    private double eta;
    private boolean tieBreakByDescLength;
    private Comparator<SpanResultImpl> comparator;
 
    public SimpleTieBreakProcessor(final boolean tieBreakByDescLength) {
        this(tieBreakByDescLength, DEFAULT_ETA);
    }
    
    public SimpleTieBreakProcessor(final boolean tieBreakByDescLength, final double eta) {
        this.eta = eta;
        this.tieBreakByDescLength = tieBreakByDescLength; 
        this.comparator = createComparator();
    }




    /**
     * Orders tied results, such as scores 0.5 and 0.5000005 at the default eta, by shorter text
     * length covered by the span first.
     */
    private Comparator<SpanResultImpl> createComparator() {
        return new Comparator<SpanResultImpl>() {
            
              public int compare(SpanResultImpl o1, SpanResultImpl o2) {
                  // tie break
                  return o1.getTextLengthCoveredBySpan() - o2.getTextLengthCoveredBySpan();
              }
                
        
        };
    }

    public void process(SpanResultImpl[] resultImpls, SupaQuery query, Map<ExtSpanQuery, List<QueryFragment>> fragmentLookup) throws SiapiException {
        // short circuiting if tie-break not to be performed!
        if (!this.tieBreakByDescLength) return;
        
        // Sorts the caller's array in place, so later processors see the new order.
        // Higher scores first; runs of scores each within eta of the next form one tie group.
        Arrays.sort(resultImpls, new Comparator<SpanResultImpl>() {
            public int compare(SpanResultImpl o1, SpanResultImpl o2) {
                return Double.compare(o2.getScore(), o1.getScore());
            }
        });
        int start = 0;
        for (int i = 1; i <= resultImpls.length; i++) {
            if (i == resultImpls.length || resultImpls[i - 1].getScore() - resultImpls[i].getScore() > eta) {
                Arrays.sort(resultImpls, start, i, this.comparator);
                start = i;
            }
        }
    }

}
