/*
 * Builds a span query that scores text matches by where they fall relative to function,
 * function-convention and comment annotations. The executor runs the inherited root-query build
 * three times under different flag settings, gathering query positions per span query after the
 * first two builds and required positions after the third. The narrow build is tied to function
 * annotations, and the wide build is tied to comments either inside function-convention
 * annotations or away from them. The three results are weighted, joined as optional clauses and
 * filtered so that accepted matches cover every required position.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.QueryFragment;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.spans.extended.AlignedDocExtSpanQuery;
import com.ibm.supa.search.spans.extended.ExtSpanAllNearQuery;
import com.ibm.supa.search.spans.extended.ExtSpanContainsQuery;
import com.ibm.supa.search.spans.extended.ExtSpanQueryFieldChanger;
import com.ibm.supa.search.spans.extended.ExtSpanQueryFilter;
import com.ibm.supa.search.spans.extended.ExtSpanWildcardQuery;
import com.ibm.supa.search.spans.extended.MissingClauseExtSpanScorer;
import com.ibm.supa.search.spans.extended.MultiExtSpanScorer;
import com.ibm.supa.search.spans.extended.QueryOrderScorer;
import com.ibm.supa.search.spans.extended.SlopExtSpanScorer;
import com.ibm.supa.search.spans.extended.SpanLengthExtSpanScorer;
import com.ibm.supa.search.spans.extended.tags.ExtSpanTermTagQuery;

import java.io.IOException;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.extended.ExtSpanFarQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpansFilter;

public class FunctionQueryExecutor extends TextQueryExecutor {
	public static class FunctionQuery extends TextQueryExecutor.TextQuery {
		private static final long serialVersionUID = 2137229155242054525L;

		/**
		 * Slop given to the all-near query that pairs a function tag with a comment span in
		 * makeCommentQuery; 50 unless set.
		 */
		private int annotationSlop = 50;

		public FunctionQuery(String... collectionIds) throws SiapiException, ExtendedException {
			super(collectionIds);
			// Only a starting value, since buildRootQuery sets the local slop to 2 and then 15 on
			// each build.
			super.setMaxLocalSlop(15);
		}

		public int getAnnotationSlop() {
			return annotationSlop;
		}

		public void setAnnotationSlop(int annotationSlop) {
			this.annotationSlop = annotationSlop;
		}
	}

	static class Executor extends TextQueryExecutor.Executor {
		final static String FUNCTION_ANNOT = "function";
		final static String FUNCTION_CONVENTION_ANNOT = "functionconvention";
		final static String COMMENT_ANNOT = "comment";
		final FunctionQuery fQuery;
		final ResultsProcessor processor;
		/**
		 * Keyed by identity, so distinct but equal query objects keep separate position sets;
		 * filled by extractQueryPositions and read by the result filter.
		 */
		final Map<ExtSpanQuery, Set<Integer>> combinedPositionsLookup;
		final Set<Integer> requiredQueryPositions;
		QueryFragment[] fragments;

		public Executor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers)
			throws SiapiException {
			super(query, processor, wrappers);
			this.fQuery = FunctionQuery.class.cast(query);
			this.processor = processor;
			this.combinedPositionsLookup = new IdentityHashMap<ExtSpanQuery, Set<Integer>>();
			this.requiredQueryPositions = new HashSet<Integer>();
		}

		@Override
		ExtSpanQuery buildRootQuery(SearchWrapper wrapper) throws ExtendedException, SiapiException,
				IOException {
			// The flags are inherited fields read by super.buildRootQuery, so each must be set
			// before the build it shapes; this first build allows at most 2 slop and no partial
			// matches.
			this.saveSameDocExtSpans = false;
			this.createConstrainingDocQuery = true;
			this.forceOptionals = true;
			this.termsAreOptional = true;
			this.partialsAllowed = false;
			this.enableAutoDocLevelQuerying = false;
			this.fQuery.setMaxLocalSlop(2);
			ExtSpanQuery narrowBaseQuery = super.buildRootQuery(wrapper);
			extractQueryPositions();

			this.partialsAllowed = true;
			this.fQuery.setMaxLocalSlop(15);
			ExtSpanQuery wideBaseQuery = super.buildRootQuery(wrapper);
			extractQueryPositions();

			this.forceOptionals = false;
			this.partialsAllowed = true;
			// The query from this third build is discarded; only the fragments it leaves, and
			// which of them are not optional, are used.
			super.buildRootQuery(wrapper);
			extractRequiredQueryPositions();

			ExtSpanQuery funcQuery = buildFunctionQuery(narrowBaseQuery);
			ExtSpanQuery fcQuery = buildFunctionConventionQuery(wideBaseQuery);
			ExtSpanQuery noFcCommentQuery = buildNoFcCommentQuery(wideBaseQuery);

			// Guards against dividing by zero; with 4 inclusive clauses the weights become 0.25,
			// 0.1 and 0.05, and with 0 they stay 1.0, 0.4 and 0.2.
			final int numClauses = Math.max(1, numInclusiveClauses);
			this.enableScoringAdjustments = true;
			super.addWeighting(funcQuery, 1.0 / numClauses);
			super.addWeighting(fcQuery, 0.4 / numClauses);
			super.addWeighting(noFcCommentQuery, 0.2 / numClauses);

			final ExtSpanQuery[] clauses = { funcQuery, fcQuery, noFcCommentQuery };
			final boolean[] optionals = { true, true, true };
			// All three clauses are optional and partial results are allowed, so a match may come
			// from any subset of the function, convention and comment queries.
			ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses, optionals, -1, 0, true);
			nQuery.setAllowPartialResults(true);
			super.addScorer(nQuery, new MissingClauseExtSpanScorer(nQuery, false, 15.0, 7.0, 3.0));
			// only accept matches whose leaves cover every required query position
			return new ExtSpanQueryFilter(nQuery, new ExtSpansFilter.StatelessFilter() {
				// Scratch state for one accept call: refilled from requiredQueryPositions at the
				// start and emptied in the finally block, so calls do not leak positions into each
				// other.
				HashSet<Integer> positionsLeft = new HashSet<Integer>();

				@Override
				public boolean accept(ExtSpans extSpans) {
					try {
						positionsLeft.addAll(requiredQueryPositions);
						return subTreeContainsRequiredPositions(extSpans, extSpans.query());
					} finally {
						positionsLeft.clear();
					}
				}

				private boolean subTreeContainsRequiredPositions(ExtSpans extSpans,
						ExtSpanQuery ancestorQuery) {
					// Subtrees under a document-aligned query contribute no positions and never
					// satisfy the filter.
					if (extSpans.query() instanceof AlignedDocExtSpanQuery) {
						return false;
					}
					final int numSubExtSpans = extSpans.numSubExtSpans();
					if (numSubExtSpans == 0) {
						ExtSpanQuery lookupQuery = extSpans.query();
						// Positions were recorded under the wildcard query rather than its
						// expanded terms, so leaves beneath a wildcard are looked up by that
						// ancestor.
						if (ancestorQuery instanceof ExtSpanWildcardQuery) {
							lookupQuery = ancestorQuery;
						}
						Set<Integer> positions = combinedPositionsLookup.get(lookupQuery);
						if (positions != null) {
							positionsLeft.removeAll(positions);
						}
						// positionsLeft is shared across leaves, so removals add up in depth-first
						// order; with required positions {0,1}, a first leaf covering {0} returns
						// false and a later leaf covering {1} returns true.
						return positionsLeft.isEmpty();
					}
					ExtSpanQuery passQuery;
					for (int i = 0; i < numSubExtSpans; ++i) {
						passQuery = extSpans.query();
						// Once an ancestor is a wildcard query it is passed down unchanged to
						// every deeper level.
						if (ancestorQuery instanceof ExtSpanWildcardQuery) {
							passQuery = ancestorQuery;
						}
						if (subTreeContainsRequiredPositions(extSpans.subExtSpan(i), passQuery)) {
							return true;
						}
					}
					return false;
				}
			});
		}

		private void extractQueryPositions() {
			// Positions for the same query object across the narrow and wide builds are merged
			// into one set, not replaced.
			for (Map.Entry<ExtSpanQuery, List<QueryFragment>> entry : this.fragmentLookup.entrySet()) {
				Set<Integer> positions = this.combinedPositionsLookup.get(entry.getKey());
				if (positions == null) {
					positions = new HashSet<Integer>();
					this.combinedPositionsLookup.put(entry.getKey(), positions);
				}
				for (QueryFragment fragment : entry.getValue()) {
					positions.add(fragment.getQueryPosition());
				}
			}

		}

		/**
		 * Collects positions from fragments marked not optional, whatever span query they belong
		 * to.
		 */
		private void extractRequiredQueryPositions() {
			for (Map.Entry<ExtSpanQuery, List<QueryFragment>> entry : this.fragmentLookup.entrySet()) {
				for (QueryFragment fragment : entry.getValue()) {
					if (!fragment.isOptional()) {
						requiredQueryPositions.add(fragment.getQueryPosition());
					}
				}
			}
		}

		private ExtSpanQuery buildAnnotQuery(String annotName) {
			return buildAnnotQuery(annotName, null, false, false);
		}

		private ExtSpanQuery buildAnnotQuery(String annotName,
				ExtSpanQuery query,
				boolean queryIsContainer, boolean includeContainer) {
			final String field = "_uimatags";

			ExtSpanQuery tagQuery = new ExtSpanTermTagQuery(new Term(field, annotName));
			// The tag term lives in the annotation field; changing its field to the plain-text
			// field lets it be combined with the text span queries.
			tagQuery = new ExtSpanQueryFieldChanger(tagQuery, "_plain");
			if (query == null) {
				return tagQuery;
			}

			final ExtSpanContainsQuery cQuery;
			// When queryIsContainer is set the given query must contain the tag; otherwise the tag
			// must contain the query.
			if (queryIsContainer) {
				cQuery = new ExtSpanContainsQuery(query,
						tagQuery);
			}
			else {
				cQuery = new ExtSpanContainsQuery(tagQuery,
						query);
			}
			cQuery.setIncludeContainer(includeContainer);
			cQuery.setForceAllSpans(true);
			tagQuery = cQuery.optimize(false);
			return tagQuery;
		}

		private ExtSpanQuery buildFunctionQuery(ExtSpanQuery query) {
			return buildAnnotQuery(FUNCTION_ANNOT,
					query, false, true);
		}

		private ExtSpanQuery buildFunctionConventionQuery(ExtSpanQuery query) {
			return makeCommentQuery(buildAnnotQuery(FUNCTION_CONVENTION_ANNOT,
					query, false, true));
		}

		private ExtSpanQuery buildNoFcCommentQuery(ExtSpanQuery query) {
			// The wide query is paired with function-convention tags through a far query with 0 as
			// its last argument before being tied to a comment.
			return makeCommentQuery(new ExtSpanFarQuery(query, buildAnnotQuery(FUNCTION_CONVENTION_ANNOT), 0)
					.optimize(false));
		}

		private ExtSpanQuery makeCommentQuery(ExtSpanQuery query) {
			return makeCommentQuery(query, false, false);
		}

		private ExtSpanQuery makeCommentQuery(ExtSpanQuery query, boolean isOptionalComment,
				boolean includesContainer) {
			if (query == null) {
				query = buildAnnotQuery(COMMENT_ANNOT);
			}
			else {
				query = buildAnnotQuery(COMMENT_ANNOT,
						query, false, true);
			}
			// Adds a 0.001 span-length scoring factor to the comment span.
			this.scorer.addScorer(query, new SpanLengthExtSpanScorer(0.001));

			final ExtSpanQuery[] clauses = { buildAnnotQuery(FUNCTION_ANNOT),
					query };
			// The function tag is always required; the comment is required too on the
			// single-argument path, which passes false.
			final boolean[] optionals = { false, isOptionalComment };
			final ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses,
					optionals, this.fQuery.getAnnotationSlop(),
					false);
			nQuery.setAllowPartialResults(false);
			this.scorer.addScorer(nQuery,
					new MultiExtSpanScorer(new QueryOrderScorer(clauses, 3.0), new SlopExtSpanScorer(0.2)));
			// The final span must contain a function tag, so the comment and function pair is
			// anchored on a function annotation.
			return buildAnnotQuery(FUNCTION_ANNOT, nQuery, true, includesContainer);
		}
	}

	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds) throws SiapiException, ExtendedException {
		// Supplies FunctionQuery, so queries made here start with a local slop of 15 and an
		// annotation slop of 50.
		return new FunctionQuery(collectionIds);
	}

	@Override
	protected BaseQueryExecutor.BaseExecutor createBaseExecutor(SupaQuery query,
			ResultsProcessor processor,
			SearchWrapper[] wrappers) throws SiapiException {
		// The Executor casts the query to FunctionQuery, so any other query type fails here with a
		// ClassCastException.
		return new Executor(query, processor, wrappers);
	}

	@Override
	public Class<? extends SupaQuery> getQueryClass() {
		return FunctionQuery.class;
	}
}
