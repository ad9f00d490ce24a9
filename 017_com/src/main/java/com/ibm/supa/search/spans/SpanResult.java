/*
 * Represents one span match, a document number plus start and end positions within a search
 * wrapper, and supplies the orderings used to sort such matches. Three comparators order matches
 * by position. The base one uses doc, start and end; another first groups by wrapper in the order
 * wrappers were registered; the third first groups by collection id. The natural order ranks
 * matches by penalty, then by length per stored ExtSpans, then by that count, then by position.
 * Penalty, type and ExtSpans are set after construction, and each replaced ExtSpans raises the
 * count used in that ranking.
 */
package com.ibm.supa.search.spans;

import com.ibm.supa.search.PenaltyScore;
import com.ibm.supa.search.SearchWrapper;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class SpanResult implements SpanResultFetcher, Comparable<SpanResult> {
    public static enum Type {
        COMPLETE_DOC, PARTIAL_DOC; }
    
    /**
     * Orders by doc, then start, then end but ignores the wrapper, so the other comparators apply
     * their grouping first.
     */
    private static final Comparator<SpanResultFetcher> BASE_POS_COMPARATOR = new Comparator<SpanResultFetcher>() {
        public int compare(SpanResultFetcher o1, SpanResultFetcher o2) {
            SpanResult s1 = o1.getSpanResult();
            SpanResult s2 = o2.getSpanResult();
            int result = s1.doc - s2.doc;
            if (result != 0) {
                return result;
            }
            result = s1.start - s2.start;
            if (result != 0) {
                return result;
            }
            return s1.end - s2.end;
        }
    };
    
    /**
     * Each wrapper gets an ordinal equal to the number of wrappers registered before it, so
     * results group by wrapper in first-seen order. A wrapper must be registered before compare
     * meets it, since compare unboxes the map lookup.
     */
    public static final class WrapperPosComparator implements Comparator<SpanResultFetcher> {
        private Map<SearchWrapper, Integer> wrappersSeen = new HashMap<SearchWrapper, Integer>();
        public void registerWrapper(SearchWrapper wrapper) {
            if (wrappersSeen.get(wrapper) == null) {
                wrappersSeen.put(wrapper, wrappersSeen.size());
            }
        }
        public void register(SpanResultFetcher fetcher) {
            registerWrapper(fetcher.getSpanResult().wrapper);
        }
        public void registerAll(Iterable<? extends SpanResultFetcher> resultFetchers) {
            for (SpanResultFetcher fetcher : resultFetchers) {
                register(fetcher);
            }
        }
        
        public int compare(SpanResultFetcher o1, SpanResultFetcher o2) {
            SpanResult s1 = o1.getSpanResult();
            SpanResult s2 = o2.getSpanResult();
            int result = wrappersSeen.get(s1.wrapper) - wrappersSeen.get(s2.wrapper);
            if (result == 0) {
                result = BASE_POS_COMPARATOR.compare(s1, s2);
            }
            return result;
        }
    }
    
    /**
     * Groups by collection id in string order, then by doc, start and end.
     */
    public static final Comparator<SpanResultFetcher> POSITION_COMPARATOR = new Comparator<SpanResultFetcher>() {
        public int compare(SpanResultFetcher o1, SpanResultFetcher o2) {
            SpanResult s1 = o1.getSpanResult();
            SpanResult s2 = o2.getSpanResult();
            int result = s1.getCollectionId().compareTo(s2.getCollectionId());
            if (result == 0) {
                result = BASE_POS_COMPARATOR.compare(s1, s2);
            }
            return result;
        }
    };

    private final SearchWrapper wrapper;
    private final int start;
    private final int end;
    private final int doc;
    private Type type;
    private ExtSpans extSpans;
    /**
     * Counts ExtSpans replaced through setExtSpans or added through incrementNumSamePosExtSpans;
     * compareTo treats the matches at this location as this count plus one.
     */
    private int numSamePosExtSpans;
    private List<ExtSpans> sameDocExtSpans;
    private PenaltyScore penaltyScore;
    
    public SpanResult(SearchWrapper wrapper, int start, int end, int doc) {
        this.wrapper = wrapper;
        this.start = start;
        this.end = end;
        this.doc = doc;
    }
    
    @Override
    public SpanResult getSpanResult() {
        return this;
    }
    
    public SearchWrapper getSearchWrapper() {
        return wrapper;
    }
    
    public String getCollectionId() {
        return wrapper.getCollectionId();
    }
    
    public int start() {
        return start;
    }
    
    public int end() {
        return end;
    }
    
    public int doc() {
        return doc;
    }
    
    /**
     * Returns NaN when no penalty score has been set.
     */
    public double penalty() {
        if (penaltyScore == null) {
            return Double.NaN;
        }
        return penaltyScore.getPenalty();
    }
    
    public PenaltyScore getPenaltyScore() {
        return penaltyScore;
    }
    
    public void setPenaltyScore(PenaltyScore penaltyScore) {
        this.penaltyScore = penaltyScore;
    }

    public ExtSpans getExtSpans() {
        return extSpans;
    }

    public void setExtSpans(ExtSpans extSpans) {
        // Replacing an existing ExtSpans counts as one more match at the same position; the stored
        // value is the result of nonIterableCopy, not the argument itself.
        if (this.extSpans != null) {
            incrementNumSamePosExtSpans();
        }
        this.extSpans = extSpans.nonIterableCopy(true);
    }
    
    public void incrementNumSamePosExtSpans() {
        numSamePosExtSpans++;
    }
    
    public boolean isAtSameLocation(Spans spans) {
        return spans.doc() == doc && spans.start() == start && spans.end() == end;
    }
    
    /**
     * Intervals are half-open: with this span at 3..5, a span 5..7 in the same doc does not
     * overlap, while 4..6 does.
     */
    public boolean overlaps(Spans spans) {
        return spans.doc() == doc && spans.start() < end && spans.end() > start;
    }

    public List<ExtSpans> getSameDocExtSpans() {
        return sameDocExtSpans;
    }

    public void setSameDocExtSpans(List<ExtSpans> sameDocExtSpans) {
        this.sameDocExtSpans = sameDocExtSpans;
    }

    public void setPenalty(double penalty) {
        penaltyScore.setPenalty(penalty);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Results with a penalty score sort before those without, and lower penalties sort first.
     */
    public int compareTo(SpanResult o) {
        int result = 0;
        if (penaltyScore == null) {
            if (o.penaltyScore != null) {
                return 1;
            }
        } else {
            if (o.penaltyScore == null) {
                return -1;
            }
            result = Double.compare(penalty(), o.penalty());
        }
        if (result != 0) {
            return result;
        }
        int numAtPos = 1 + numSamePosExtSpans;
        int oNumAtPos = 1 + o.numSamePosExtSpans;
        // Cross-multiplying compares length per match without division: length 4 with two matches
        // against length 3 with one gives 1*4 - 2*3 = -2, so this result (2 per match versus 3)
        // sorts first.
        result = oNumAtPos * (end - start) - numAtPos * (o.end - o.start);
        if (result != 0) {
            return result;
        }
        // On equal ratios, fewer matches at the position sorts first, then collection id and
        // position break the tie.
        result = numAtPos - oNumAtPos;
        if (result != 0) {
            return result;
        }
        return POSITION_COMPARATOR.compare(this, o);
    }
}
