/*
 * Penalizes a match for every registered clause query that does not appear in its span tree, each
 * by that clause's own factor. Queries are compared by identity, so a clause counts as present
 * only when the tree holds that same query instance.
 */
package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

public class MissingClauseExtSpanScorer implements ExtSpanScorer {

    private Map<ExtSpanQuery, Double> lookup = new IdentityHashMap<ExtSpanQuery, Double>();
    private Map<ExtSpanQuery, Object> clauses = new IdentityHashMap<ExtSpanQuery, Object>();
    private boolean deep;

    public MissingClauseExtSpanScorer(boolean deep) {
        this.deep = deep;
    }

    public MissingClauseExtSpanScorer(ExtSpanQuery query, boolean deep, double... factors) {
        this.deep = deep;
        // Pairs clause i with factors[i]; any clauses or factors beyond the shorter count are not
        // registered.
        int length = Math.min(query.numIncludedClauses(), factors.length);
        for (int i = 0; i < length; i++) {
            add(query.includedClause(i), factors[i]);
        }
    }

    public void add(ExtSpanQuery query, double factor) {
        // Adding the same query instance again replaces its factor.
        lookup.put(query, factor);
    }

    public void updatePenaltyScore(
                                   ExtSpans extSpans,
                                   PenaltyScore result,
                                   boolean generateExplanations) {
        clauses.clear();
        // With deep false, only the root's direct children are collected; with deep true, every
        // descendant is collected.
        extractQueries(extSpans);
        for (Map.Entry<ExtSpanQuery, Double> entry : lookup.entrySet()) {
            if (!clauses.containsKey(entry.getKey())) {
                result.penalize(entry.getValue());
            }
        }
        clauses.clear();
    }

    private void extractQueries(ExtSpans extSpans) {
        for (int i = 0; i < extSpans.numSubExtSpans(); i++) {
            ExtSpans subExtSpan = extSpans.subExtSpan(i);
            clauses.put(subExtSpan.query(), null);
            if (deep) {
                extractQueries(subExtSpan);
            }
        }
    }

}
