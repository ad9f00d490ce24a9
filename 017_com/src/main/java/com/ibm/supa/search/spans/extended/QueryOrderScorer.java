package com.ibm.supa.search.spans.extended;

import com.ibm.supa.search.PenaltyScore;

import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * Scores the relative order of span results in one of the form
 * maximum of (A,B...C), when ABC are constant, and (...) is something
 * we don't care about.
 * 
 *
 */
public class QueryOrderScorer implements ExtSpanScorer {
	
	private Map<ExtSpanQuery, Set<ExtSpanQuery>> queryMap;
	
	private double factor;
	
	//just for cache
	private ExtSpans[] extSpanArray;
	
	/**
	 * 
	 * @param clauses
	 * @param factor Factor gets multiplied by the number of times a bad
	 * order is encountered.
	 */
	public QueryOrderScorer(ExtSpanQuery[] clauses, double factor) {
		this(clauses, factor, false);
	}
	
	/**
	 * 
	 * @param clauses
	 * @param factor Factor gets multiplied by the number of times a bad
	 * order is encountered.
	 * @param normalize
	 */
	public QueryOrderScorer(ExtSpanQuery[] clauses, double factor,
			 boolean normalize) {
		// With zero or one clause no order can be wrong, so queryMap stays null and
		// updatePenaltyScore adds nothing.
		if (clauses.length <= 1)
			return;
		
		// Each clause after the first maps to the set of clauses that precede it. Identity maps
		// are used, so queries match by reference, not by equals().
		queryMap = new IdentityHashMap<ExtSpanQuery, Set<ExtSpanQuery>>();
		for (int i=1;i<clauses.length;i++) {
			Map<ExtSpanQuery, Object> subMap =
				new IdentityHashMap<ExtSpanQuery, Object>();
			for (int j=0;j<i;j++) subMap.put(clauses[j], null);
			Set<ExtSpanQuery> set = subMap.keySet();
			queryMap.put(clauses[i], set);
		}
		// When normalize is set, the factor is divided by the largest possible count of bad pairs,
		// so a fully reversed order costs about the original factor.
		this.factor = factor / (normalize ? maxBadPositions(clauses.length) :
			1);
	}
	
	public void updatePenaltyScore(ExtSpans extSpans, PenaltyScore result,
			boolean generateExplanations) {

		if (queryMap == null)
			return;
		
		int numBadPositions = 0;
		int numSubExtSpans = extSpans.numSubExtSpans();
		
		if (extSpanArray == null || extSpanArray.length < numSubExtSpans) {
			extSpanArray = new ExtSpans[numSubExtSpans];
		}
		for (int i=0;i<numSubExtSpans;i++)
			extSpanArray[i] = extSpans.subExtSpan(i);
		// Sorting by position puts the sub-ExtSpans in the order they occur in the document, and
		// the pairs below are checked in that order.
		Arrays.sort(extSpanArray, 0, numSubExtSpans,
				ExtSpanUtils.POSITION_COMPARATOR);
		
		// Counts pairs where a span's query comes before another span's query among the clauses,
		// but the span itself occurs first. For clauses A,B,C and spans in the order C,A,B, C
		// finds A and B after it, so the count is 2.
		for (int i=0;i<numSubExtSpans-1;i++) {
			Set<ExtSpanQuery> preQueries = queryMap.get(extSpanArray[i].query());
			if (preQueries == null)
				continue;
			int found = 0;
			for (int j=i+1;found < preQueries.size() && j<numSubExtSpans;j++) {
				// Spans at the same position are not in either order, so they never count.
				if (ExtSpanUtils.POSITION_COMPARATOR.compare(extSpanArray[j],
						extSpanArray[i]) == 0)
					continue;
				if (preQueries.contains(extSpanArray[j].query()))
					found++;
			}
			numBadPositions += found;
		}
		result.penalize(numBadPositions * factor);
		
		//in order to facilitate garbage collection
		Arrays.fill(extSpanArray, null);
	}

	/**
	 * Number of unordered clause pairs, e.g. 4 clauses give 6.
	 */
	public static int maxBadPositions(int numClauses) {
		return numClauses * (numClauses-1) / 2; 
	}
}
