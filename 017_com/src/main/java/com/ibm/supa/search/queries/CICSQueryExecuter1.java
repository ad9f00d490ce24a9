/*
 * Builds a span query for searching CICS program source by matching the user's terms inside tagged
 * regions: CICS function scopes, function names, comments, EXEC CICS argument lists, and a fixed
 * set of CICS command words. A separate search adds up to five copybook names. The outer class
 * supplies CICSQuery as the query type and Executor as the executor. Executor.buildRootQuery
 * builds the base term query in a narrow and a wide form and collects query positions after each
 * build. It then wraps each form in tag-containment queries, weights the five pieces, joins them
 * in an all-optional near query and filters the result by the collected positions.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.prefs.SearchPreferences;
import com.ibm.es.nuvo.search.security.UserSecurityContext;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.ResultSet;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.extended.ExtSpanOrQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpanTermQuery;

/**
 * Factory that ties the CICS query type to its executor; the three overrides at the end are all it
 * adds to TextQueryExecutor.
 */
public class CICSQueryExecuter1 extends TextQueryExecutor {

	/**
	 * Text query with one extra setting, the annotation slop, which makeCommentQuery uses as the
	 * largest allowed distance between a comment and a cicsfuncscope tag.
	 */
	public static class CICSQuery extends TextQueryExecutor.TextQuery {

		private static final long serialVersionUID = 2137229155242054525L;
		/**
		 * Stays 50 unless setAnnotationSlop is called before the executor builds its query.
		 */
		private int annotationSlop = 50;

		public CICSQuery(String... collectionIds) throws SiapiException, ExtendedException {
			super(collectionIds);
			// buildRootQuery later overwrites this with 2 and then 15, so after a build the value
			// is 15 either way.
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

		static final String FUNCSCOPE_ANNOT = "funcscope";
		static final String FUNCTION_ANNOT = "function";
		static final String CICS_FUNC_SCOPE_ANNOT = "cicsfuncscope";
		static final String CICS_FUNC_ANNOT = "cicsfunction";
		static final String COMMENT_ANNOT = "comment";
		static final String CICS_ARGUMENTS_ANNOT = "execcicsargs";
		static final String CICS_CALL_ANNOT = "execcics";
		static final String CICS_COMMANDS_ANNOT = "execcicscommands";
		/**
		 * CB_K caps how many copybook clauses buildCBQuery creates; the three penalties are the
		 * values cicsCommandPriority passes to SimpleExtSpanScorer for each command word.
		 */
		static final int CB_K = 5; // max # of copy books
		static final int COMMAND_MAX_PENALTY = 10;
		static final int COMMAND_MID_PENALTY = 5;
		static final int COMMAND_MIN_PENALTY = 1;


		final CICSQuery fQuery;
		final ResultsProcessor processor;
		/**
		 * Keyed by object identity, so two equal but distinct query objects keep separate position
		 * sets; filled by extractQueryPositions and handed to the final positions filter.
		 */
		final Map<ExtSpanQuery, Set<Integer>> combinedPositionsLookup;
		/**
		 * Holds positions of fragments that were not optional; it is passed to the same filter.
		 */
		final Set<Integer> requiredQueryPositions;
		QueryFragment fragments[];


		public Executor(SupaQuery query, ResultsProcessor processor,
				SearchWrapper[] wrappers) throws SiapiException {
			super(query, processor, wrappers);
			
			// Maps each upper-case command phrase to one of the three penalty values. The map is
			// an instance field initialised before this constructor body runs, so it is already
			// non-null here.
			commandListMap.put("GET CONTAINER", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("PUT CONTAINER", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("READ", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("READNEXT", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("READPREV", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WRITE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("REWRITE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("DELETE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("START", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("CANCEL", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("RETRIEVE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("LINK", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("LOAD", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("RETURN", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("XCTL", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("START ATTACH", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("START BREXIT", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("WRITEQ TS", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("READQ TS", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("DELETEQ TS", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WRITEQ TD", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("READQ TD", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("DELETEQ TD", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("INVOKE SERVICE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("CAPTURE EVENT", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("EXTRACT WEB", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("WEB EXTRACT", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("INVOKE WEBSERVICE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("SOAPFAULT ADD", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("SOAPFAULT CREATE", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("SOAPFAULT DELETE", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("WEB CONVERSE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WEB SEND", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WEB RECEIVE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WEB RETRIEVE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WEB STARTBROWSE HTTPHEADER", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("WEB STARTBROWSE FORMFIELD", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("WEB READ FORMFIELD", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WEB READNEXT FORMFIELD", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WEB READ HTTPHEADER", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("WEB READNEXT HTTPHEADER", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("WEB WRITE HTTPHEADER", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("WEB OPEN", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("WEB PARSE URL", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("WEB PARSE URL", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("WEB PARSE URL", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("RECEIVE MAP", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("RECEIVE MAP MAPPINGDEV", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("RECEIVE PARTN", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("ROUTE", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("SEND MAP", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("SEND MAP MAPPINGDEV", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("SEND PAGE", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("SEND TEXT", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("SEND TEXT MAPPED", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("SEND TEXT NOEDIT", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("DOCUMENT CREATE", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("DOCUMENT DELETE", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("DOCUMENT INSERT", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("DOCUMENT RETRIEVE", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("DOCUMENT SET", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("WRITE JOURNALNAME", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WRITE JOURNALNUM", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WAIT JOURNALNAME", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("WAIT JOURNALNUM", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("WAIT JOURNALNAME", new Integer(COMMAND_MAX_PENALTY));
			commandListMap.put("CONVERSE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("HANDLE AID", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("RECEIVE", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("SEND", new Integer(COMMAND_MIN_PENALTY));
			commandListMap.put("WRITE OPERATOR", new Integer(COMMAND_MID_PENALTY));
			commandListMap.put("ADDRESS COMMAREA", new Integer(COMMAND_MID_PENALTY));
			
			// Throws ClassCastException if the query was not created as a CICSQuery.
			this.fQuery = CICSQuery.class.cast(query);
			this.processor = processor;
			this.combinedPositionsLookup = new IdentityHashMap<ExtSpanQuery, Set<Integer>>();
			this.requiredQueryPositions = new HashSet<Integer>();
			fQuery.setProperty("displayTagSpans", "true");
		}

		/**
		 * Builds the whole CICS query. The order of steps matters because the inherited flags and
		 * the max local slop are changed between the calls to super.buildRootQuery, so each call
		 * sees different settings.
		 */
		@Override
		ExtSpanQuery buildRootQuery(SearchWrapper wrapper)
				throws ExtendedException, SiapiException, IOException {
			final ExtSpanQuery narrowBaseQuery;
			final ExtSpanQuery wideBaseQuery;
			final ExtSpanQuery copyBookQuery;
			this.saveSameDocExtSpans = false;
			this.createConstrainingDocQuery = true;
			this.forceOptionals = true;
			this.termsAreOptional = true;
			this.partialsAllowed = false;
			this.enableAutoDocLevelQuerying = false;
			// A slop of 2 produces the narrow form, which is used for function names and CICS
			// arguments, where the terms must sit close together.
			fQuery.setMaxLocalSlop(2);
			narrowBaseQuery = super.buildRootQuery(wrapper); // use small slop
														// value (narrow)
			extractQueryPositions();
			partialsAllowed = true;
			fQuery.setMaxLocalSlop(15);
			wideBaseQuery = super.buildRootQuery(wrapper); // use larger slop
															// value (wide)
			extractQueryPositions();
			forceOptionals = false;
			partialsAllowed = true;
			// The copybook search runs against the wide form; it returns null when it finds
			// nothing or fails.
			copyBookQuery = buildCopyBookQuery(wideBaseQuery);
			final ExtSpanQuery[] copyQueryClauses;
			if (copyBookQuery != null)
				copyQueryClauses = new ExtSpanQuery[] { wideBaseQuery, copyBookQuery };
			else
				copyQueryClauses = new ExtSpanQuery[] {wideBaseQuery };
			// Lets a function or comment match either on the terms themselves or on a copybook
			// name found for them.
			final ExtSpanOrQuery wideBaseCopyQuery = new ExtSpanOrQuery(copyQueryClauses); 
			// Third build, run with forceOptionals false. Its return value is discarded;
			// extractRequiredQueryPositions reads fragmentLookup right after it, so the required
			// positions come from this pass.
			super.buildRootQuery(wrapper);
			extractRequiredQueryPositions();
			final ExtSpanQuery funcQuery = buildFunctionQuery(
					wideBaseCopyQuery);
			final ExtSpanQuery funcNameQuery = buildFunctionNameQuery(
					narrowBaseQuery);
			final ExtSpanQuery cQuery = buildCommentQuery(
					wideBaseCopyQuery);
			final ExtSpanQuery cicsArgumentsQuery = buildCicsArgumentsQuery(
					narrowBaseQuery);
			final ExtSpanQuery cicsCommandsQuery = buildCicsCommandsQuery();
			// The max with 1 keeps every divisor at least 1. For example, with 2 inclusive clauses
			// the weights become 1.5, 2.0, 0.75, 2.0 and 0.5.
			final int numClauses = Math.max(1, this.numInclusiveClauses);

			this.enableScoringAdjustments = true;
			super.addWeighting(funcQuery, 3.0 / numClauses);
			super.addWeighting(funcNameQuery, 4.0 / numClauses);
			super.addWeighting(cQuery, 1.5 / numClauses);
			super.addWeighting(cicsArgumentsQuery, 4.0 / numClauses);
			super.addWeighting(cicsCommandsQuery, 1.0 / numClauses);

			// All five clauses are optional and partial results are allowed, so a span need not
			// match every clause; MissingClauseExtSpanScorer is attached to score such spans.
			final ExtSpanQuery[] clauses = { funcQuery, cQuery, cicsArgumentsQuery, cicsCommandsQuery, funcNameQuery };
			final boolean[] optionals = { true, true, true, true , true };
			final ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses, optionals, -1, 0, true);
			nQuery.setAllowPartialResults(true);
			super.addScorer(nQuery, new MissingClauseExtSpanScorer(nQuery, false, 15.0,
					7.0, 15.0, 15.0, 15.0));
			// The filter receives both the per-query position sets and the required positions
			// gathered above.
			return new ExtSpanQueryFilter(nQuery, new ExtSpansPositionsFilter(combinedPositionsLookup, requiredQueryPositions));
		}

		/**
		 * Adds each fragment's query position to the set for its span query, creating the set the
		 * first time a query object appears. Repeated positions collapse because the value is a
		 * set.
		 */
		private void extractQueryPositions() {
			for(Map.Entry<ExtSpanQuery, List<QueryFragment>> entry : fragmentLookup.entrySet()) {
				Set<Integer> positions = combinedPositionsLookup.get(entry.getKey());
				if (positions == null) {
					positions = new HashSet<Integer>();
					combinedPositionsLookup.put(entry.getKey(), positions);
				}
				for(QueryFragment fragment : entry.getValue()) {
					positions.add(fragment.getQueryPosition());
				}
			}
				
		}

		/**
		 * Nothing is ever removed, so the set only grows across calls.
		 */
		private void extractRequiredQueryPositions() {
			for(Map.Entry<ExtSpanQuery, List<QueryFragment>> entry : fragmentLookup.entrySet()) {
				for(QueryFragment fragment : entry.getValue()) {
					if (! fragment.isOptional())
						requiredQueryPositions.add(fragment.getQueryPosition());
				}
			}
		}

		/**
		 * Returns the bare tag query, with no contained query.
		 */
		private ExtSpanQuery buildAnnotQuery(String annotName) {
			return buildAnnotQuery(annotName, null, false, false);
		}
		
		/**
		 * Builds a term-tag query on _uimatags and moves it to the _plain field so it can be
		 * combined with text terms. A null query returns the tag alone. Otherwise queryIsContainer
		 * picks the direction: false means the tag span must contain query, and true means query
		 * must contain the tag. includeContainer and forceAllSpans are set before optimize.
		 */
		private ExtSpanQuery buildAnnotQuery(String annotName, ExtSpanQuery query, boolean queryIsContainer, boolean includeContainer) {
			final String field = "_uimatags";
			ExtSpanQuery tagQuery = new ExtSpanTermTagQuery(new Term(field, annotName));
			
			tagQuery = new ExtSpanQueryFieldChanger(tagQuery,
					"_plain");
			if (query == null)
				return tagQuery;
				
			final ExtSpanContainsQuery cQuery;
			if (queryIsContainer)
				cQuery = new ExtSpanContainsQuery(query, tagQuery);
			else
				cQuery = new ExtSpanContainsQuery(tagQuery, query);
			cQuery.setIncludeContainer(includeContainer);
			cQuery.setForceAllSpans(true);
			tagQuery = cQuery.optimize(false);
			return tagQuery;
		}
		
		/**
		 * The terms must fall inside an execcicsargs region, which must itself lie inside an
		 * execcics region; the container span is kept at both levels.
		 */
		private ExtSpanQuery buildCicsArgumentsQuery(ExtSpanQuery query) {
			ExtSpanQuery argQuery = buildAnnotQuery(CICS_ARGUMENTS_ANNOT, query, false, true);
			return buildAnnotQuery(CICS_CALL_ANNOT, argQuery, false, true);
		}

		/**
		 * The container span is never included for copybook clauses.
		 */
		private ExtSpanQuery buildCopyBookQuery(ExtSpanQuery query) {
			return buildCBQuery(query, false);
		}
		
		private ExtSpanQuery buildFunctionQuery(ExtSpanQuery query) {
			return buildCicsFunctionQuery(query, false);
		}
		
		private ExtSpanQuery buildFunctionNameQuery(ExtSpanQuery query) {
			return buildCicsFunctionNameQuery(query, false);
		}
		
		private ExtSpanQuery buildCommentQuery(ExtSpanQuery query) {
			return makeCommentQuery(
					buildAnnotQuery(COMMENT_ANNOT, query, false, true));
		}
		
		/**
		 * Depends only on the fixed command map, not on the user's terms.
		 */
		private ExtSpanQuery buildCicsCommandsQuery() {
			Set<Map.Entry<String, Integer>> commandList = getCicsCommandList();
			return buildCicsCommandPriorityQuery(commandList, true);
		}
		

		private ExtSpanQuery makeCommentQuery(ExtSpanQuery query) {
			return makeCommentQuery(query, false, false);
		}
		
		/**
		 * The comment span gets a length scorer. It must then appear within annotationSlop of a
		 * cicsfuncscope tag; the comment is always required, while the scope tag is optional only
		 * when isOptionalComment is true. Partial results are turned off, and the order and slop
		 * of the two clauses are scored. Finally the whole near span must contain an execcics tag.
		 */
		private ExtSpanQuery makeCommentQuery(ExtSpanQuery query, boolean isOptionalComment, boolean includesContainer) {
			super.scorer.addScorer(query, new SpanLengthExtSpanScorer(
					.001));
			final ExtSpanQuery funQuery = buildAnnotQuery(CICS_FUNC_SCOPE_ANNOT);
			final ExtSpanQuery[] clauses = { query, funQuery };
			final boolean[] optionals = { false, isOptionalComment };
			final ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses, optionals, fQuery.getAnnotationSlop(), true);
			nQuery.setAllowPartialResults(false);
			super.scorer
			.addScorer(nQuery,
					new MultiExtSpanScorer(new QueryOrderScorer(
							clauses, 3.0), new SlopExtSpanScorer(
							.2)));
			return buildAnnotQuery(CICS_CALL_ANNOT, nQuery, true, includesContainer);
		}

		/**
		 * The terms must lie inside a cicsfuncscope tag, and that scope span must contain an
		 * execcics tag.
		 */
		private ExtSpanQuery buildCicsFunctionQuery(ExtSpanQuery query, boolean includeContainer) {
			final ExtSpanQuery funQuery = buildAnnotQuery(CICS_FUNC_SCOPE_ANNOT, query, false, true);
			return buildAnnotQuery(CICS_CALL_ANNOT, funQuery, true, includeContainer);
		}
		
		/**
		 * The terms must lie inside a cicsfunction tag, and that span must lie inside a
		 * cicsfuncscope span, which must in turn contain an execcics tag.
		 */
		private ExtSpanQuery buildCicsFunctionNameQuery(ExtSpanQuery query, boolean includeContainer) {
			final ExtSpanQuery funQuery = buildAnnotQuery(CICS_FUNC_ANNOT, query, false, true);
			final ExtSpanQuery funScopeQuery = buildAnnotQuery(CICS_FUNC_SCOPE_ANNOT);
			final ExtSpanContainsQuery nQuery = new ExtSpanContainsQuery(funScopeQuery, funQuery);
			return buildAnnotQuery(CICS_CALL_ANNOT, nQuery, true, includeContainer);
		}

		/**
		 * Runs a second search through CopyBookQueryExecuter using the same span query string,
		 * restricted to the cobol_copybook categorization. It asks for the first page of CB_K
		 * results with a 30 second timeout, and each result's description becomes a term clause on
		 * _plain.
		 */
		private ExtSpanQuery buildCBQuery(ExtSpanQuery query, boolean includeContainer) {
			try {
				final int startOff = 0;
				final int pageSize = CB_K;
				final long queryTimeout = 30000;
				final boolean filter = true;
				final UserSecurityContext usc = null;
				final SearchPreferences prefs = new SearchPreferences();
				prefs.setQL(fQuery.getQueryLanguage());
				prefs
				.setFO("0");

				final TermLocator termLocator = ConfigurationLoader.getGlobalConfig().getTermLocator();
				final CopyBookQueryExecuter executor = new CopyBookQueryExecuter();
				final SupaQuery cbQuery = executor.createQuery(fQuery.getCollectionIds(), fQuery.getSpanQueryString() + " @@ (categorization: \"cobol_copybook\")");
				termLocator.updateQuery(cbQuery, prefs, startOff, pageSize, filter, usc, queryTimeout);
				final ResultSet resultSet = executor.execute(cbQuery, null);
				// Either empty check returns null, so the caller ORs in only the wide query.
				if (resultSet == null || resultSet.getAvailableNumberOfResults() == 0)
					return null;
				final Result[] results = resultSet.getResults();
				if (results == null || results.length == 0)
					return null;
				
				int k=0;
				// Sized to fit exactly. With 8 results it holds 5 clauses and the loop breaks
				// after the fifth; with 3 results it holds 3 and the loop ends on its own.
				ExtSpanQuery[] clauses = new ExtSpanQuery[Math.min(CB_K, results.length)];
				final String field = "_plain";
				for(Result result : results) {
					clauses[k] = new ExtSpanTermQuery(new Term(field, result.getDescription()));
					// A higher result score gives a smaller value: a score of 80 gives 2.0, and a
					// score of 100 gives 0.0.
					super.addScorer(clauses[k], new SimpleExtSpanScorer((100.0 - result.getScore())/10.0, null));
					if (++k >= CB_K)
						break;
				}
				return new ExtSpanOrQuery(clauses);
			} catch(Exception e) {
				return null;
			}
			
		}

		private Set<Map.Entry<String, Integer>> getCicsCommandList() {
			return commandListMap.entrySet();
		}
		
		/**
		 * Builds one term clause per map entry in HashMap iteration order; the array is sized to
		 * the entry count, so every slot is filled. The OR of these clauses must lie inside an
		 * execcics tag, with the container kept.
		 */
		private ExtSpanQuery buildCicsCommandPriorityQuery(Set<Map.Entry<String, Integer>> commandList, boolean includeContainer) {
			int command_num = commandList.size();
			ExtSpanQuery[] clauses = new ExtSpanQuery[command_num];
			Iterator<Map.Entry<String, Integer>> it = commandList.iterator();
			int k = 0;
			while(it.hasNext()){
				Map.Entry<String, Integer> entry = it.next();
				clauses[k] = cicsCommandPriority(entry.getKey(), entry.getValue().intValue());
				k++;
			}
					
			final ExtSpanOrQuery commands = new ExtSpanOrQuery(clauses);
			return 	buildAnnotQuery(CICS_CALL_ANNOT, commands, false, true);

		}

		/**
		 * The int penalty is widened to float. The phrase is lower-cased and used whole as a
		 * single _plain term, so "GET CONTAINER" becomes the term "get container".
		 */
		private ExtSpanQuery cicsCommandPriority(String command, float val) {
			final String field = "_plain";
			final ExtSpanQuery query = new ExtSpanTermQuery(new Term(field,
					command.toLowerCase()));
			super.addScorer(query, new SimpleExtSpanScorer(val, null));
			return query;
		}
		
		/**
		 * Filled in the constructor and read only through getCicsCommandList.
		 */
		private final Map<String, Integer> commandListMap = new HashMap<String, Integer>();
	}

	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds)
			throws SiapiException, ExtendedException {
		// Each query created by this executer is a CICSQuery, which the Executor constructor casts
		// to.
		return new CICSQueryExecuter1.CICSQuery(collectionIds);
	}

	

	@Override
	protected BaseQueryExecutor.BaseExecutor createBaseExecutor(SupaQuery query,
			ResultsProcessor processor, SearchWrapper[] wrappers)
			throws SiapiException {
		// A new Executor is created per call, so the position sets and the command map start out
		// fresh for each query.
		return new CICSQueryExecuter1.Executor(query, processor, wrappers);
	}

	@Override
	public Class<? extends SupaQuery> getQueryClass() {
		return CICSQuery.class;
	}
}
