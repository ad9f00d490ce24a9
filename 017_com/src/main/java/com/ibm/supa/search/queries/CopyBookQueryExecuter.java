/*
 * Searches copybook source by requiring query matches to fall inside comment or
 * variable-declaration annotations. The executor calls the inherited root-query builder three
 * times: a narrow pass, a wide pass that allows partials, and a pass with optionals not forced.
 * After each pass it records which query positions every span query covers, and after the last it
 * records which positions are required. The wide query is placed inside comment annotations near a
 * variable declaration, and the narrow one inside variable declarations. Both are weighted
 * equally, joined in an optional near query and filtered by the recorded positions.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.QueryFragment;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.spans.extended.ExtSpanAllNearQuery;
import com.ibm.supa.search.spans.extended.ExtSpanContainsQuery;
import com.ibm.supa.search.spans.extended.ExtSpanQueryFieldChanger;
import com.ibm.supa.search.spans.extended.ExtSpanQueryFilter;
import com.ibm.supa.search.spans.extended.ExtSpansPositionsFilter;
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
import org.apache.lucene.search.spans.extended.ExtSpanQuery;

public class CopyBookQueryExecuter extends TextQueryExecutor{
	
	public static class CopyBookQuery extends TextQuery {
		private static final long serialVersionUID = 2137229155242054525L;
		/**
		 * Distance allowed between a matching comment and a variable declaration in
		 * makeCommentQuery. Defaults to 50.
		 */
		private int annotationSlop = 50;

		public CopyBookQuery(String... collectionIds) throws SiapiException, ExtendedException {
			super(collectionIds);
			// Starts at 15. buildRootQuery switches it to 2 and back, and leaves it at 15.
			super.setMaxLocalSlop(15);
			super.setDescriptionsLoaded(true);
		}


		public int getAnnotationSlop() {
			return annotationSlop;
		}
		public void setAnnotationSlop(int annotationSlop) {
			this.annotationSlop = annotationSlop;
		}
	}
	
	static class Executor extends TextQueryExecutor.Executor{
		final static int CB_K = 5;
		final static String COMMENT_ANNOT = "comment";
		final static String VARIABLE_ANNOT = "variabledeclaration";
		final static String COPY_BOOK_CATEGORY = "copy_book";
		final CopyBookQuery fQuery;
		final ResultsProcessor processor;
		/**
		 * Keyed by object identity, so each span query object from any pass keeps its own set of
		 * query positions.
		 */
		final Map<ExtSpanQuery,Set<Integer>> combinedPositionsLookup;
		final Set<Integer> requiredQueryPositions;
		QueryFragment[] fragments;
		public Executor(SupaQuery query,
				ResultsProcessor processor, SearchWrapper[] wrappers)
				throws SiapiException {
			super(query, processor, wrappers);
			this.fQuery = CopyBookQuery.class.cast(query);
			this.processor = processor;
			this.combinedPositionsLookup = new IdentityHashMap<ExtSpanQuery,Set<Integer>>();
			this.requiredQueryPositions = new HashSet<Integer>();
		}

		@Override
		ExtSpanQuery buildRootQuery(SearchWrapper wrapper)
				throws ExtendedException, SiapiException, IOException {
			// Narrow pass: optionals are forced, partial matches are off and local slop is 2.
			super.saveSameDocExtSpans = false;
			super.createConstrainingDocQuery = false;
			super.forceOptionals = true;
			super.termsAreOptional = true;
			super.partialsAllowed = false;
			super.enableAutoDocLevelQuerying = true;
			fQuery.setMaxLocalSlop(2);
			ExtSpanQuery narrowBaseQuery = super.buildRootQuery(wrapper);
			extractQueryPositions();
			
			// Wide pass: same flags, but with partials allowed and local slop 15.
			super.partialsAllowed = true;
			fQuery.setMaxLocalSlop(15);
			ExtSpanQuery wideBaseQuery = super.buildRootQuery(wrapper);
			extractQueryPositions();
			
			// The query this pass returns is discarded. It runs only so that
			// extractRequiredQueryPositions sees fragments whose optionals are not forced.
			super.forceOptionals = false;
			super.partialsAllowed = true;
			super.buildRootQuery(wrapper);
			extractRequiredQueryPositions();
			
			ExtSpanQuery commentQuery = buildCommentQuery(wideBaseQuery);
			ExtSpanQuery variableQuery = buildVariableQuery(narrowBaseQuery);
			// Each of the two clauses gets weight 1/numClauses, and the max with 1 avoids dividing
			// by zero. For example, 4 inclusive clauses give 0.25 each, and 0 clauses give 1.0.
			int numClauses = Math.max(1,this.numInclusiveClauses);
			this.enableScoringAdjustments = true;
			super.addWeighting(commentQuery, (1.0/numClauses));
			super.addWeighting(variableQuery, (1.0/numClauses));
			ExtSpanQuery[] clauses = new ExtSpanQuery[]{variableQuery, commentQuery};
			boolean[] optionals = new boolean[]{true, true};
			// Both clauses are optional and partial results are allowed, so a match through the
			// comment path alone or the variable path alone still counts.
			ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses, optionals, -1, 0, true);
			nQuery.setAllowPartialResults(true);
			super.addScorer(nQuery, new MissingClauseExtSpanScorer(nQuery, false, 15.0,7.0));
			// The filter is given every span query's positions together with the required
			// positions.
			return new ExtSpanQueryFilter(nQuery, new ExtSpansPositionsFilter(combinedPositionsLookup, requiredQueryPositions));
		}
		
		/**
		 * Adds each fragment's query position from the inherited fragmentLookup to the set for its
		 * span query, creating the set on first sight. It is called after both the narrow and the
		 * wide pass, so the sets accumulate.
		 */
		private void extractQueryPositions(){
			for(Map.Entry<ExtSpanQuery, List<QueryFragment>> entry : fragmentLookup.entrySet()){
				Set<Integer> positions = combinedPositionsLookup.get(entry.getKey());
				if(positions == null){
					positions = new HashSet<Integer>();
					combinedPositionsLookup.put(entry.getKey(), positions);
				}
				for(QueryFragment fragment : entry.getValue()){
					positions.add(fragment.getQueryPosition());
				}
			}
		}
		/**
		 * Reads only the lookup left by the most recent pass and keeps the positions of fragments
		 * that are not optional.
		 */
		private void extractRequiredQueryPositions(){
			for(Map.Entry<ExtSpanQuery, List<QueryFragment>> entry : fragmentLookup.entrySet()){
				for(QueryFragment fragment : entry.getValue()){
					if (!fragment.isOptional())
						requiredQueryPositions.add(fragment.getQueryPosition());
				}
			}
		}
		
		private ExtSpanQuery buildAnnotQuery(String annotName){
			return buildAnnotQuery(annotName, null, false, false);
		}
		/**
		 * With no query it returns the bare tag query. Otherwise the query is the container when
		 * queryIsContainer is true and the contained part when it is false, and the optimized
		 * containment query is returned.
		 */
		private ExtSpanQuery buildAnnotQuery(String annotName, ExtSpanQuery query, boolean queryIsContainer, boolean includeContainer){
			String field = "_uimatags";
			
			ExtSpanQuery tagQuery = new ExtSpanTermTagQuery(new Term(field, annotName));
			tagQuery = new ExtSpanQueryFieldChanger(tagQuery,"_plain");
			if(query == null)
				return tagQuery;
			ExtSpanContainsQuery cQuery;
			if (queryIsContainer){
				cQuery = new ExtSpanContainsQuery(query, tagQuery);
			}
			else{
				cQuery = new ExtSpanContainsQuery(tagQuery, query);
			}
			cQuery.setIncludeContainer(includeContainer);
			cQuery.setForceAllSpans(true);
			tagQuery = cQuery.optimize(false);
			return tagQuery;
		}
		/**
		 * Keeps narrow-query matches that lie inside a variable-declaration annotation, with
		 * includeContainer set.
		 */
		private ExtSpanQuery buildVariableQuery(ExtSpanQuery query){
			return buildAnnotQuery(VARIABLE_ANNOT, query, false, true);
		}
		/**
		 * Keeps wide-query matches inside a comment annotation, then requires a variable
		 * declaration near that comment.
		 */
		private ExtSpanQuery buildCommentQuery(ExtSpanQuery query){
			return makeCommentQuery(buildAnnotQuery(COMMENT_ANNOT, query, false, true));
		}
		private ExtSpanQuery makeCommentQuery(ExtSpanQuery query){
			return makeCommentQuery(query, false, false);
		}
		/**
		 * The comment match is always required, and the variable declaration is optional only when
		 * isOptionalComment is true. Both must lie within the annotation slop, with no partial
		 * results. The last step keeps variable-declaration tags contained in that near match.
		 */
		private ExtSpanQuery makeCommentQuery(ExtSpanQuery query, boolean isOptionalComment, boolean includesContainer){
			scorer.addScorer(query, new SpanLengthExtSpanScorer(0.001));
			ExtSpanQuery varQuery = buildAnnotQuery(VARIABLE_ANNOT);
			ExtSpanQuery[] clauses = new ExtSpanQuery[]{query, varQuery};
			boolean[] optionals = new boolean[]{false, isOptionalComment};
			ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses, optionals, fQuery.getAnnotationSlop(), true);
			nQuery.setAllowPartialResults(false);
			scorer.addScorer(nQuery, new MultiExtSpanScorer(new QueryOrderScorer(clauses,3.0), new SlopExtSpanScorer(0.2)));
			return buildAnnotQuery(VARIABLE_ANNOT ,nQuery, true, includesContainer);
		}
	}
	@Override
	protected BaseExecutor createBaseExecutor(SupaQuery query,
			ResultsProcessor processor, SearchWrapper[] wrappers)
			throws SiapiException {
		return new Executor(query, processor, wrappers);
	}
	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds)
			throws SiapiException, ExtendedException {
		return new CopyBookQuery(collectionIds);
	}
	@Override
	public Class<? extends SupaQuery> getQueryClass() {
		return CopyBookQuery.class;
	}
}
