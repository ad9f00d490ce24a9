/*
 * Accepts a matched ExtSpans tree only when the positions found in combinedPositionsLookup for its
 * leaf queries together cover every required query position. accept seeds positionsLeft with the
 * required set, walks the tree depth first removing each leaf's positions, and clears the set
 * afterwards. Removals carry over between sibling branches, so the walk succeeds at the first leaf
 * after which nothing is left.
 */
package com.ibm.supa.search.spans.extended;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpansFilter;

/**
 * This filter checks if the all tree rooted in <code>extSpans</code>
 * contains evidences for the given <code>positions</code>
 * in some query positions
 *
 */
public class ExtSpansPositionsFilter implements ExtSpansFilter {

    final Map<ExtSpanQuery, Set<Integer>> combinedPositionsLookup;

    final Set<Integer> requiredQueryPositions;

    /**
     * Scratch set that is filled and emptied within each accept call; a clone gets its own, while
     * the lookup map and required set are shared.
     */
    HashSet<Integer> positionsLeft = new HashSet<Integer>();

    public ExtSpansPositionsFilter(
                                          Map<ExtSpanQuery, Set<Integer>> combinedPositionsLookup,
                                          Set<Integer> requiredQueryPositions) {
        this.combinedPositionsLookup = combinedPositionsLookup;
        this.requiredQueryPositions = requiredQueryPositions;
    }

    public boolean accept(ExtSpans extSpans) {
        try
        {
            // With nothing required, every tree passes and no walk is done.
            if(requiredQueryPositions.isEmpty())
            {
                return true;
            }
            positionsLeft.addAll(requiredQueryPositions);
            return subTreeContainsRequiredPositions(extSpans, extSpans.query());
        }
        finally
        {
            positionsLeft.clear();
        }
    }

    @Override
    public ExtSpansFilter clone() {
        return new ExtSpansPositionsFilter(combinedPositionsLookup, requiredQueryPositions);
    }

    private boolean subTreeContainsRequiredPositions(ExtSpans extSpans, ExtSpanQuery ancestorQuery) {
        // Subtrees of an aligned-document query remove no positions and never satisfy the
        // requirement.
        if (extSpans.query() instanceof AlignedDocExtSpanQuery) { // ignore
            return false;
        }

        int numSubExtSpans = extSpans.numSubExtSpans();

        if (numSubExtSpans == 0) {
            ExtSpanQuery lookupQuery = extSpans.query();
            // Leaves under a wildcard are its expanded term queries, so their positions are looked
            // up under the wildcard query itself.
            if (ancestorQuery instanceof ExtSpanWildcardQuery) {
                lookupQuery = ancestorQuery;
            }
            Set<Integer> positions = combinedPositionsLookup.get(lookupQuery);
            if (positions != null) {
                positionsLeft.removeAll(positions);
            }

            return positionsLeft.isEmpty();
        }

        for (int i = 0; i < numSubExtSpans; i++) {
            ExtSpanQuery passQuery = extSpans.query();

            // if wildcard(like atom)
            if (ancestorQuery instanceof ExtSpanWildcardQuery) {
                // Once a wildcard ancestor is seen, it is passed down to every deeper level, not
                // just to its children.
                passQuery = ancestorQuery;
            }
            if(subTreeContainsRequiredPositions(extSpans.subExtSpan(i), passQuery))
            {
                return true; // if at least one branch contains enough possitions to validate, its enough.
            }
        }
        return false;
    }

}
