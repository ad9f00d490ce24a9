/*
 * Builds the span query for searches over CICS program text from two parts. The function part
 * matches the query terms in a CICS function name or in a nearby comment, with the comment side
 * optionally widened by copybook descriptions. The call part matches CICS call annotations whose
 * command or arguments carry the terms. The inner Executor drives this from buildRootQuery, which
 * builds the inherited base query three times with different flags; after each build it records
 * its fragments' query positions in two shared collections that feed the final positions filter.
 * The outer class supplies the command priority table and creates the CICSQuery and Executor
 * instances.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.prefs.SearchPreferences;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.supa.cics.CicsCommandPriority;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.QueryFragment;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.TermLocator;
import com.ibm.supa.search.spans.extended.ExtSpanAllNearQuery;
import com.ibm.supa.search.spans.extended.ExtSpanContainsQuery;
import com.ibm.supa.search.spans.extended.ExtSpanQueryFieldChanger;
import com.ibm.supa.search.spans.extended.ExtSpanQueryFilter;
import com.ibm.supa.search.spans.extended.ExtSpansPositionsFilter;
import com.ibm.supa.search.spans.extended.MissingClauseExtSpanScorer;
import com.ibm.supa.search.spans.extended.MultiExtSpanScorer;
import com.ibm.supa.search.spans.extended.QueryOrderScorer;
import com.ibm.supa.search.spans.extended.SimpleExtSpanScorer;
import com.ibm.supa.search.spans.extended.SlopExtSpanScorer;
import com.ibm.supa.search.spans.extended.SpanLengthExtSpanScorer;
import com.ibm.supa.search.spans.extended.tags.ExtSpanTermTagQuery;

import java.io.IOException;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.extended.ExtSpanOrQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpanTermQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpansFilter;

/**
 * Holds the command priority table used by each Executor it creates; setCicsCommandPriority has to
 * run before a query executes because combineCicsCallQueries reads it.
 */
public class CICSFuncQueryExecuter extends TextQueryExecutor {
	private CicsCommandPriority cicsCommandPriority;
	
	
	/**
	 * The constructor sets a local slop of 15, which buildRootQuery later overrides.
	 * annotationSlop (default 50) is the distance makeCommentQuery allows between a comment match
	 * and a function annotation.
	 */
	public static class CICSQuery extends TextQuery {
		private static final long serialVersionUID = 2137229155242054525L;
		private int annotationSlop = 50;
		public CICSQuery(String...collectionIds) throws SiapiException, ExtendedException {
			super(collectionIds);
			super.setMaxLocalSlop(15);
		}
		public int getAnnotationSlop() {
			return annotationSlop;
		}
		public void setAnnotationSlop(int annotationSlop) {
			this.annotationSlop = annotationSlop;
		}
	}

	class Executor extends TextQueryExecutor.Executor {

		final static String FUNCSCOPE_ANNOT = "funcscope";
		final static String FUNCTION_ANNOT = "function";
		final static String CICS_FUNC_SCOPE_ANNOT = "cicsfuncscope";
		final static String CICS_FUNC_ANNOT = "cicsfunction";
		final static String COMMENT_ANNOT = "comment";
		final static String CICS_ARGUMENTS_ANNOT = "execcicsargs";
		final static String CICS_CALL_ANNOT = "execcics";
		final static String CICS_COMMANDS_ANNOT = "execcicscommands";
		static final int CB_K = 5;
		final static int COMMAND_MAX_PENALTY = 10;
		final static int COMMAND_MID_PENALTY = 5;
		final static int COMMAND_MIN_PENALTY = 1;
		/**
		 * Same object as the constructor's query, cast to CICSQuery; any other query type makes
		 * construction fail with ClassCastException.
		 */
		final CICSQuery fQuery;
		final ResultsProcessor processor;
		/**
		 * Maps each fragment query from the narrow and wide builds to the union of its query
		 * positions; identity keys keep distinct query objects from separate builds apart even if
		 * they compare equal.
		 */
		final Map<ExtSpanQuery, Set<Integer>> combinedPositionsLookup;
		/**
		 * Positions of fragments that are not optional in the third build, checked by the final
		 * ExtSpansPositionsFilter.
		 */
		final Set<Integer> requiredQueryPositions;

		/**
		 * @param query
		 * @param processor
		 * @param wrappers
		 * @throws SiapiException
		 */
		public Executor(SupaQuery query, ResultsProcessor processor,
				SearchWrapper[] wrappers) throws SiapiException {
			super(query, processor, wrappers);
			this.fQuery = CICSQuery.class.cast(query);
			this.processor = processor;
			this.combinedPositionsLookup = new IdentityHashMap<ExtSpanQuery, Set<Integer>>();
			this.requiredQueryPositions = new HashSet<Integer>();
			fQuery.setProperty("displayTagSpans","true");

		}

		QueryFragment [] fragments;
		@Override
		ExtSpanQuery buildRootQuery(SearchWrapper wrapper)
				throws ExtendedException, SiapiException, IOException {
			// Flags read by the inherited builder: every term is made optional for the narrow and
			// wide builds, and partials are disallowed only for the narrow one.
			saveSameDocExtSpans = false;
			createConstrainingDocQuery  = false;
			forceOptionals = true;
			termsAreOptional = true;
			partialsAllowed = false;
			enableAutoDocLevelQuerying = true;
			// build the narrow basequery (given no or low slop) -- which is used for short span matches
 			fQuery.setMaxLocalSlop(2);
 			ExtSpanQuery narrowBaseQuery = super.buildRootQuery(wrapper);
 			// Positions are recorded right after each build, from the fragmentLookup that build
 			// left, because the next build runs with different slop and flags.
 			extractQueryPositions();
 			
 			// Wide basequery
 			partialsAllowed = true;
 			// Slop 15 is also left in place for the third build.
 			fQuery.setMaxLocalSlop(15);
 			ExtSpanQuery wideBaseQuery = super.buildRootQuery(wrapper);
 			extractQueryPositions();
 			
 			// With optionals no longer forced, the third build exposes each fragment's real
 			// optional status, which extractRequiredQueryPositions reads.
 			forceOptionals = false;
 			partialsAllowed = true; 
 			
 			// take the base (copy that to include the copybook in comments).
 			ExtSpanQuery copyBookQuery = buildCopyBookQuery(wideBaseQuery);
 			ExtSpanQuery [] copyQueryClauses;
 			// buildCopyBookQuery returns null when no copybook matched or the lookup failed, so
 			// the OR then holds only the wide query.
 			if ( copyBookQuery != null ) { // include the copybook in the query.
 				copyQueryClauses = new ExtSpanQuery[]{wideBaseQuery,copyBookQuery};
 			} else {
 				copyQueryClauses =  new ExtSpanQuery[]{wideBaseQuery};
 			}
 			ExtSpanOrQuery wideBaseCopyQuery = new ExtSpanOrQuery(copyQueryClauses);
 			
 			
 			// The returned query is discarded; only the fragmentLookup this build leaves behind is
 			// used.
 			super.buildRootQuery(wrapper); // rebuilt with non-forced optionals to extract the required predicates
 			extractRequiredQueryPositions();
 			
 			// narrowly scoped  (code segments,..) query
 			ExtSpanQuery combinedFuncQuery = combineFuncQueries(wideBaseCopyQuery, narrowBaseQuery);
 			
 			// build the cics calls query
 			ExtSpanQuery cicsQuery = combineCicsCallQueries(narrowBaseQuery);
 			
 			// The weights are split across the inclusive clauses, and max keeps the divisor at
 			// least 1; with two clauses, the function part gets 0.2 and the call part 0.5.
 			int numClauses = Math.max(1,numInclusiveClauses);
			enableScoringAdjustments = true;
 			super.addWeighting(combinedFuncQuery, 0.4/numClauses );
 			super.addWeighting(cicsQuery, 1.0/numClauses );
 			// Both parts are optional with partial results allowed, and
 			// setMinNumOptionalInResult(1) still requires at least one of them in every result.
 			boolean[] optionals = {true,true};
 			ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(new ExtSpanQuery[]{combinedFuncQuery,cicsQuery}, optionals,-1,0,true);
 			nQuery.setAllowPartialResults(true);
 			nQuery.setMinNumOptionalInResult(1);
 			super.addScorer(nQuery, new MissingClauseExtSpanScorer(nQuery, false,15, 8));
 			// Each span is checked against the positions recorded across all three builds.
 			return new ExtSpanQueryFilter(nQuery,
 					new ExtSpansPositionsFilter(combinedPositionsLookup, requiredQueryPositions));
		}
		
		/**
		 * Creates the set the first time a fragment query is seen, so calling this after each
		 * build accumulates positions instead of overwriting them.
		 */
		private void extractQueryPositions() {
			for ( Entry<ExtSpanQuery, List<QueryFragment>> entry : fragmentLookup.entrySet()) {
				 Set<Integer> positions = combinedPositionsLookup.get(entry.getKey());
				 if ( positions == null ) {
					 positions = new HashSet<Integer>();
					 combinedPositionsLookup.put(entry.getKey(), positions);
				 }
				 for(QueryFragment fragment:entry.getValue()) { // go over all fragment positions and union them with the global set.
					 positions.add(fragment.getQueryPosition());
				 }
			}
		}
		
		/**
		 * Positions are not grouped by query, so a position that any fragment requires is required
		 * overall.
		 */
		private void extractRequiredQueryPositions() {
			for ( Entry<ExtSpanQuery, List<QueryFragment>> entry : fragmentLookup.entrySet()) {
				 for(QueryFragment fragment:entry.getValue()) { // collect the positions of the non-optional fragments.
					 if (  !fragment.isOptional() ) 
					 requiredQueryPositions.add(fragment.getQueryPosition());
				 }
			}
		}

		private ExtSpanQuery buildAnnotQuery(String annotName) {
			return buildAnnotQuery(annotName, null, false, false );
		}

		/**
		 * Builds a tag query for annotName in the _uimatags field and moves it onto _plain so it
		 * can be combined with the plain-text term queries. With a null query, the bare tag query
		 * is returned. Otherwise queryIsContainer chooses whether query contains the tag (true) or
		 * the tag contains query (false). includeContainer is set on the contains query before it
		 * is optimized.
		 */
		private ExtSpanQuery buildAnnotQuery(String annotName, ExtSpanQuery query, boolean queryIsContainer, boolean includeContainer) {
			String field = "_uimatags";
			ExtSpanQuery tagQuery = new ExtSpanTermTagQuery(new Term(field,
					annotName));
			 tagQuery = new ExtSpanQueryFieldChanger(tagQuery,"_plain");
			if (query == null)
				return tagQuery;
			ExtSpanContainsQuery cQuery;
			if (queryIsContainer)
				cQuery = new ExtSpanContainsQuery(query, tagQuery);
			else {
				cQuery = new ExtSpanContainsQuery(tagQuery, query);
			}
			cQuery.setIncludeContainer(includeContainer);
			
			cQuery.setForceAllSpans(true);
			tagQuery = cQuery.optimize(false);  
			return tagQuery;
		}

		/**
		 * Matches query inside the CICS arguments annotation, keeping the container span.
		 */
		private ExtSpanQuery buildCicsArgumentsQuery(ExtSpanQuery query) {
			return buildAnnotQuery(CICS_ARGUMENTS_ANNOT, query, false,true);
		}
		
		
		
		public Set<Entry<String, Integer>> getCicsCommandsPriorities(){
			return cicsCommandPriority.getCicsCommandsPrioritiesSet();
		}

		/**
		 * Requires a CICS call annotation and adds two optional clauses: a command annotation
		 * containing any prioritized command, and an arguments annotation containing the narrow
		 * query. The call match is scoped inside a CICS function scope annotation. The result is
		 * the function annotation that contains that scope.
		 */
		private ExtSpanQuery combineCicsCallQueries(ExtSpanQuery query) {
			
			Set<Entry<String, Integer>> commandList = cicsCommandPriority.getCicsCommandsPrioritiesSet();
			ExtSpanQuery commandQuery = buildAnnotQuery(CICS_COMMANDS_ANNOT,buildCicsCommandPriorityQuery(commandList,true),false,false);
			ExtSpanQuery argQuery = buildCicsArgumentsQuery(query);
			ExtSpanQuery[] clauses = new ExtSpanQuery[] { buildAnnotQuery(CICS_CALL_ANNOT)
					, commandQuery ,argQuery};
			boolean[] optionals = { false, true, true };
			ExtSpanQuery result = new ExtSpanAllNearQuery(clauses, optionals, -1, false);
			scorer.addScorer(result, new MissingClauseExtSpanScorer(result,false, 0, 20,30));
			scorer.addWeighting(result, 0.5);
			ExtSpanQuery funQuery = buildAnnotQuery(CICS_FUNC_SCOPE_ANNOT, result,
					false, true);

			return new ExtSpanQueryFilter(buildAnnotQuery(CICS_FUNC_ANNOT,
					funQuery, true, false),new ExtSpansFilter.StatelessFilter(){

						@Override
						public boolean accept(ExtSpans extSpans) {
							// Only spans with exactly two sub-spans pass; starts 10 and 16 differ
							// by 6 and pass, while 10 and 18 differ by 8 and are rejected.
							if ( extSpans.numSubExtSpans() != 2 ) return false;
							// accept only when both sub-spans start close to each other
							return Math.abs(extSpans.subExtSpan(0).start()-extSpans.subExtSpan(1).start()) < 8;
						}		
				
					});

		}
		
		/**
		 * Both the comment match and a function annotation are required, within annotationSlop of
		 * each other and with no partial results.
		 */
		private ExtSpanQuery makeCommentQuery(ExtSpanQuery query) {
			scorer.addScorer(query, new SpanLengthExtSpanScorer(0.001));
			ExtSpanQuery funQuery =  buildAnnotQuery(CICS_FUNC_ANNOT);
			ExtSpanQuery [] clauses = new ExtSpanQuery[]{query,funQuery};
		    boolean [] optionals = new boolean[]{false,false};
		    ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses, optionals,fQuery.getAnnotationSlop(),true);
		    nQuery.setAllowPartialResults(false);
		    scorer.addScorer(nQuery, new MultiExtSpanScorer(new QueryOrderScorer(clauses,3),new SlopExtSpanScorer(0.2))); // small scoring -- only for ordering the results.
		    return nQuery;
		}

		private ExtSpanQuery buildFunctionNameQuery(ExtSpanQuery query) {
			return buildAnnotQuery(CICS_FUNC_ANNOT, query,false, true);
		}
		
		private ExtSpanQuery combineFuncQueries(ExtSpanQuery wideBasequery, ExtSpanQuery narrowBaseQuery) {
			ExtSpanQuery funcName = buildFunctionNameQuery(narrowBaseQuery);
			ExtSpanQuery comment = makeCommentQuery(buildAnnotQuery(COMMENT_ANNOT, wideBasequery, false, true));
			// create a query with funcName and the comment match, without requiring their order.
			ExtSpanQuery fQuery = new ExtSpanAllNearQuery(-1,false,true,funcName,comment);
			scorer.addScorer(fQuery, new MissingClauseExtSpanScorer(fQuery,false,10, 8));
			// Returns the function annotation span that contains the combined name and comment
			// match.
			return buildAnnotQuery(CICS_FUNC_ANNOT, fQuery, true, false);
		}
		
		private ExtSpanQuery buildCopyBookQuery(ExtSpanQuery query) {
			return buildCBQuery(query,false);
		}
		
		/**
		 * Runs the query string through a separate CopyBookQueryExecuter restricted to the
		 * cobol_copybook category. The descriptions of at most CB_K results become clauses, each
		 * scored by (100 - score) / 10, so a result scored 80 gives 2.0. An exception, an empty
		 * result set or an empty result array yields null.
		 */
		private ExtSpanQuery buildCBQuery(ExtSpanQuery query, boolean includeContainer) {
			try {
			// use the copybook query executor to run the query and then collect the descriptions
			final int startOff = 0, pageSize = 5;
			final long queryTimeout = 3000;
			final boolean filter = true;
			final UserSecurityContext usc = null;
			final SearchPreferences prefs = new SearchPreferences();
			prefs.setQL(fQuery.getQueryLanguage());
			prefs.setFO("0");
			final TermLocator termLocator = ConfigurationLoader
					.getGlobalConfig().getTermLocator();
			final CopyBookQueryExecuter executor = new CopyBookQueryExecuter();
			final SupaQuery cbQuery = executor.createQuery(fQuery.getCollectionIds(), fQuery.getSpanQueryString()+ " @@ (categorization: \"cobol_copybook\")");
			termLocator.updateQuery(cbQuery, prefs, startOff, pageSize, filter, usc,
					queryTimeout);
			final ResultSet resultSet = executor.execute(cbQuery, null, wrappers);
			if ( resultSet == null || resultSet.getAvailableNumberOfResults() == 0 ) return null;
			Result [] results = resultSet.getResults();
			if ( results == null || results.length == 0 ) return null;
			int k = 0;
		    // Sized to at most CB_K, and the loop stops at CB_K, so it never writes past the end.
		    ExtSpanQuery [] clauses = new ExtSpanQuery[Math.min(CB_K, results.length)];
			for ( Result result: results) {
				clauses[k] = buildSimpleQuery("_plain",result.getDescription());
				// assign a score to each clause.
				super.addScorer(clauses[k], new SimpleExtSpanScorer((100.0-result.getScore())/10.0, null));
				k++;
				if ( k>= CB_K) break;
			}
			return new ExtSpanOrQuery(clauses);
			} catch ( Exception e) {
				return null;
			}
		}
		
		/**
		 * ORs one query per command entry, each scored by its priority value; the array is sized
		 * from the set, so the iterator fills every slot.
		 */
		private ExtSpanQuery buildCicsCommandPriorityQuery(Set<Entry<String, Integer>> commandList, boolean includeContainer) {
			int command_num = commandList.size();
			ExtSpanQuery[] clauses = new ExtSpanQuery[command_num];
			Iterator<Entry<String, Integer>> it = commandList.iterator();
			int k = 0;
			while (it.hasNext()) {
				Map.Entry<String, Integer> entry = it.next();
				clauses[k] = cicsCommandPriorityQuery(entry.getKey(),entry.getValue());
				k++;
			}
			
			return new ExtSpanOrQuery(clauses);

		}
		
		/**
		 * The Integer priority arrives widened to float and becomes the clause's fixed score.
		 */
		private ExtSpanQuery cicsCommandPriorityQuery(String command, float val) {
			ExtSpanQuery query = buildSimpleQuery("_plain",command);
			super.addScorer(query, new SimpleExtSpanScorer(val, null));
			return query;
		}
		
		private ExtSpanQuery buildSimpleQuery(String field, String word) {
			// Splits on single whitespace characters or hyphens. One term gives a lower-cased term
			// query for the whole word; more terms give a slop-0 all-near query, so SEND-MAP
			// becomes the terms send and map.
			String [] terms = word.split("\\s|-");
			ExtSpanQuery query;
			if ( terms.length == 1)
				query = new ExtSpanTermQuery(new Term(field,word.toLowerCase()));
			else {
				ExtSpanQuery[] clauses = new ExtSpanQuery[terms.length];
				for (int i =0 ; i < terms.length;i++) {
					clauses[i] = new ExtSpanTermQuery(
							new Term(field, terms[i].toLowerCase()));
				}
				query = new ExtSpanAllNearQuery(clauses, 0,true);
			}

			return query;
		}
	}

	public void setCicsCommandPriority(CicsCommandPriority cicsCommandPriority) {
		this.cicsCommandPriority = cicsCommandPriority;
	}

	/**
	 * Creating CICSQuery here is what lets the Executor's cast succeed.
	 */
	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds)
			throws SiapiException, ExtendedException {
		return new CICSQuery(collectionIds);
	}

	@Override
	protected BaseQueryExecutor.BaseExecutor createBaseExecutor(SupaQuery query,
			ResultsProcessor processor, SearchWrapper[] wrappers)
			throws SiapiException {
		// Executor is an inner class, so it reads this instance's cicsCommandPriority.
		return new Executor(query, processor, wrappers);
	}

	@Override
	public Class<? extends SupaQuery> getQueryClass() {
		return CICSQuery.class;
	}
}
