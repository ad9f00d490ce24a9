/*
 * Builds the span query behind a search over CICS source and scores its matches: function names
 * and their comments, query terms inside CICS call arguments, and prioritized CICS command words
 * near call statements. Executor.buildRootQuery calls the inherited builder several times, each
 * time with different inherited flags and local slop, and collects the query positions of each
 * build's fragments into shared sets. A second search restricted to the "cobol_copybook" category
 * turns each hit's description into an extra phrase clause. The parts are given weights and
 * scorers, joined in one all-near query, and filtered by those position sets.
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

public class CICSQueryExecuter extends TextQueryExecutor {

	/**
	 * Query type for this executor; it starts with a local slop of 15 and carries an annotation
	 * slop that makeCommentQuery uses as the all-near slop between a comment and its CICS function
	 * annotation.
	 */
	public static class CICSQuery extends TextQuery {
		private static final long serialVersionUID = 2137229155242054525L;
		private int annotationSlop = 50;

		public CICSQuery(String... collectionIds) throws SiapiException, ExtendedException {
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

	/**
	 * Builds the query for one execution; the position map and required-position set are filled
	 * during buildRootQuery and then read by the final ExtSpansPositionsFilter, so one instance
	 * serves one root build.
	 */
	class Executor extends TextQueryExecutor.Executor {

		final static String FUNCSCOPE_ANNOT = "funcscope";
		final static String FUNCTION_ANNOT = "function";
		final static String CICS_FUNC_SCOPE_ANNOT = "cicsfuncscope";
		final static String CICS_FUNC_ANNOT = "cicsfunction";
		final static String COMMENT_ANNOT = "comment";
		final static String CICS_ARGUMENTS_ANNOT = "execcicsargs";
		final static String CICS_CALL_ANNOT = "execcics";
		final static String CICS_COMMANDS_ANNOT = "execcicscommands";
		final static int CB_K = 10; // maximum number of copy book results to use

		final static int COMMAND_MAX_PENALTY = 10;
		final static int COMMAND_MID_PENALTY = 5;
		final static int COMMAND_MIN_PENALTY = 1;

		final CICSQuery fQuery;

		final ResultsProcessor processor;

		/**
		 * Maps each span query object to the query positions of the fragments it came from, merged
		 * over every build that was extracted.
		 */
		final Map<ExtSpanQuery, Set<Integer>> combinedPositionsLookup;
		/**
		 * Positions of fragments marked non-optional in the third inherited build.
		 */
		final Set<Integer> requiredQueryPositions;
		QueryFragment[] fragments;

		public Executor(SupaQuery query, ResultsProcessor processor,
				SearchWrapper[] wrappers) throws SiapiException {
			super(query, processor, wrappers);
			this.fQuery = CICSQuery.class.cast(query);
			this.processor = processor;

			// Identity keys keep query objects from separate builds as separate entries even if
			// they compare equal.
			this.combinedPositionsLookup = new IdentityHashMap<ExtSpanQuery, Set<Integer>>();
			this.requiredQueryPositions = new HashSet<Integer>();
			fQuery.setProperty("displayTagSpans", "true");
		}

		@Override
		ExtSpanQuery buildRootQuery(SearchWrapper wrapper)
				throws ExtendedException, SiapiException, IOException {

			// These inherited flags are read by the next super.buildRootQuery call, so each must
			// hold its value before the build it controls; later steps change some of them between
			// builds.
			this.saveSameDocExtSpans = false;
			this.createConstrainingDocQuery = false;
			this.forceOptionals = true;
			this.termsAreOptional = true;
			this.partialsAllowed = false;
			this.enableAutoDocLevelQuerying = true;
			// create main queries
			// 0. the functional and CICS part of the input query get created as
			// usual
			// as a plain AND query
			fQuery.setMaxLocalSlop(2);
			final ExtSpanQuery narrowBaseQuery = super
					.buildRootQuery(wrapper);
			// Run right after each build so that build's query objects get their positions
			// recorded before the next build.
			extractQueryPositions();
			partialsAllowed = true;
			// 0'. build a with higher slop, and this query will be used to
			// check Copy Book match
			fQuery.setMaxLocalSlop(15);
			final ExtSpanQuery wideBaseQuery = super.buildRootQuery(wrapper);
			extractQueryPositions();
			forceOptionals = false;
			partialsAllowed = true;
			// 1. build a query for copy books, and if not null or, with
			// widebaseQuery
			final ExtSpanQuery copyBookQuery = buildCopyBookQuery(wideBaseQuery);
			ExtSpanQuery[] copyQueryClauses;
			if (copyBookQuery != null) {
				copyQueryClauses = new ExtSpanQuery[] {
						wideBaseQuery, copyBookQuery};
			} else {
				copyQueryClauses = new ExtSpanQuery[] {wideBaseQuery};
			}
			final ExtSpanQuery wideBaseCopyQuery = new ExtSpanOrQuery(
					copyQueryClauses);

			// 2. wrap the combined [CBs+Functional+SPANOF(ANDs)] in a
			// ExtSpanAllNear
			// query, and these three elements must be inside the 'comment'
			// for all of them to be included in the final score
			// 2'. build a complete query from all comments inside a
			// commentBlock, and as a requirement add the query built from the
			// input terms
			// NOTE: this requirement is a hidden assumption of this method, and
			// if it is changed, then so must the FuncName-Input query be
			// reconsidered
			super.buildRootQuery(wrapper);
			extractRequiredQueryPositions();
			final ExtSpanQuery combinedFuncQuery = combineFuncQueries(
					wideBaseCopyQuery, narrowBaseQuery);

			// 3. treat call statements in a similar way and combine
			// the token execcics with a query that searches for CICS commands
			// and parameters
			final ExtSpanQuery cicsQuery = buildCicsArgumentsQuery(narrowBaseQuery);
			final ExtSpanQuery commandsCicsQuery = buildCicsCommandsQuery();

			// combine all elements
			final int numClauses = Math.max(1, numInclusiveClauses);
			enableScoringAdjustments = true;
			super.addWeighting(combinedFuncQuery, .4 / numClauses);
			super.addWeighting(cicsQuery, 1.0 / numClauses);
			super.addWeighting(commandsCicsQuery, .2 / numClauses);

			final ExtSpanQuery[] clauses = new ExtSpanQuery[] {cicsQuery,
					combinedFuncQuery, commandsCicsQuery};
			// Only the commands clause is mandatory; setMinNumOptionalInResult(1) below also
			// requires that the CICS arguments clause or the function/comment clause match.
			final boolean[] optionals = new boolean[] {true, true, false};
			final ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(
					clauses, optionals, -1, 0, true);
			nQuery.setAllowPartialResults(true);
			nQuery.setMinNumOptionalInResult(1);
			super.addScorer(nQuery, new MissingClauseExtSpanScorer(nQuery,
					false, 15d, 10d, 8d));
			// Each result span is checked against the recorded positions of its queries and the
			// required positions before it is kept.
			return new ExtSpanQueryFilter(nQuery, new ExtSpansPositionsFilter(
					combinedPositionsLookup, requiredQueryPositions));

		}

		/**
		 * Adds to any set already stored for a query, so calling this after several builds merges
		 * their positions instead of replacing them.
		 */
		private void extractQueryPositions() {
			for (final Entry<ExtSpanQuery, List<QueryFragment>> entry : fragmentLookup
					.entrySet()) {
				Set<Integer> positions = combinedPositionsLookup.get(entry
						.getKey());
				if (positions == null) {
					positions = new HashSet<Integer>();
					combinedPositionsLookup.put(entry.getKey(), positions);
				}
				for (final QueryFragment fragment : entry.getValue()) {
					positions.add(fragment.getQueryPosition());
				}
			}
		}

		private void extractRequiredQueryPositions() {
			for (final Entry<ExtSpanQuery, List<QueryFragment>> entry : fragmentLookup
					.entrySet()) {
				for (final QueryFragment fragment : entry.getValue()) {
					if (!fragment.isOptional()) {
						requiredQueryPositions.add(fragment.getQueryPosition());
					}
				}
			}
		}

		private ExtSpanQuery buildAnnotQuery(final String annotName) {
			return buildAnnotQuery(annotName, null, false, false);
		}

		/**
		 * The tag term is built on "_uimatags" and moved to "_plain" so it can be combined with
		 * plain-text span queries. With no inner query the bare tag is returned; otherwise
		 * queryIsContainer picks which side must contain the other, and includeContainer decides
		 * whether the containing span is part of the match.
		 */
		private ExtSpanQuery buildAnnotQuery(final String annotName,
				final ExtSpanQuery query, final boolean queryIsContainer,
				final boolean includeContainer) {
			final String field = "_uimatags";

			ExtSpanQuery tagQuery = new ExtSpanTermTagQuery(new Term(field,
					annotName));
			tagQuery = new ExtSpanQueryFieldChanger(tagQuery, "_plain");
			if (query == null) {
				return tagQuery;
			}
			ExtSpanContainsQuery cQuery;
			if (queryIsContainer) {
				cQuery = new ExtSpanContainsQuery(query, tagQuery);
			} else {
				cQuery = new ExtSpanContainsQuery(tagQuery, query);
			}
			cQuery.setIncludeContainer(includeContainer);
			cQuery.setForceAllSpans(true);
			tagQuery = cQuery.optimize(false);

			return tagQuery;
		}

		/**
		 * Matches the narrow query inside the CICS arguments annotation, which in turn lies inside
		 * a CICS call annotation.
		 */
		private ExtSpanQuery buildCicsArgumentsQuery(final ExtSpanQuery query) {
			final ExtSpanQuery argQuery = buildAnnotQuery(CICS_ARGUMENTS_ANNOT,
					query, false, true);
			return buildAnnotQuery(CICS_CALL_ANNOT, argQuery, false, true);
		}

		/**
		 * Joins a mandatory call tag with an optional OR of prioritized command words found inside
		 * the commands annotation, gives that pair a weight of 0.5, and keeps it only inside a
		 * call annotation.
		 */
		private ExtSpanQuery buildCicsCommandsQuery() {
			final Set<Entry<String, Integer>> commandList = cicsCommandPriority
					.getCicsCommandsPrioritiesSet();

			final ExtSpanQuery query = buildAnnotQuery(CICS_COMMANDS_ANNOT,
					buildCicsCommandPriorityQuery(commandList, true), false,
					false);

			final ExtSpanQuery[] clauses = {buildAnnotQuery(CICS_CALL_ANNOT),
					query};
			final boolean[] optionals = {false, true};
			final ExtSpanQuery result = new ExtSpanAllNearQuery(clauses,
					optionals, -1, false);
			scorer.addScorer(result, new MissingClauseExtSpanScorer(result,
					false, 0d, 20d));

			scorer.addWeighting(result, 0.5);

			return buildAnnotQuery(CICS_CALL_ANNOT, result, false, true);

		}

		/**
		 * Requires both the commands query and the arguments query to match near each other, with
		 * partial results turned off.
		 */
		private ExtSpanQuery combineCicsCallQueries(
				final ExtSpanQuery narrowBasequery) {
			final ExtSpanQuery commands = buildCicsCommandsQuery();
			final ExtSpanQuery args = buildCicsArgumentsQuery(narrowBasequery);
			final ExtSpanQuery[] clauses = {commands, args};
			final boolean[] optionals = {false, false};
			final ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses,
					optionals, -1, false);
			nQuery.setAllowPartialResults(false);

			scorer.addScorer(nQuery, new MissingClauseExtSpanScorer(nQuery,
					false, 0d, 15d));

			return nQuery;
		}

		/**
		 * A short span length adds slightly to the score of the comment match; the comment and the
		 * CICS function tag must both match within the annotation slop, with extra scoring for
		 * clause order and slop.
		 */
		private ExtSpanQuery makeCommentQuery(final ExtSpanQuery query) {
			scorer.addScorer(query, new SpanLengthExtSpanScorer(.001));

			final ExtSpanQuery funQuery = buildAnnotQuery(CICS_FUNC_ANNOT);
			final ExtSpanQuery[] clauses = {query, funQuery};
			final boolean[] optionals = {false, false};
			final ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses,
					optionals, fQuery.getAnnotationSlop(), true);
			nQuery.setAllowPartialResults(false);
			scorer.addScorer(nQuery, new MultiExtSpanScorer(
					new QueryOrderScorer(clauses, 3d), new SlopExtSpanScorer(.2)));
			return nQuery;
		}

		private ExtSpanQuery buildFunctionNameQuery(final ExtSpanQuery query) {
			return buildAnnotQuery(
					CICS_FUNC_ANNOT, query, false, true);
		}

		/**
		 * Links the function name found by the narrow query to the comment matched by the wide
		 * query. The pair is then kept only inside a CICS function annotation, placed near a
		 * function-scope tag, filtered by start distance, and limited to call-annotation spans.
		 */
		private ExtSpanQuery combineFuncQueries(
				final ExtSpanQuery wideBasequery,
				final ExtSpanQuery narrowBaseQuery) {
			final ExtSpanQuery funcName = buildFunctionNameQuery(narrowBaseQuery);
			final ExtSpanQuery comment = makeCommentQuery(buildAnnotQuery(
					COMMENT_ANNOT, wideBasequery, false, true));
			ExtSpanQuery fQuery = new ExtSpanAllNearQuery(-1, false, true,
					funcName, comment);
			scorer.addScorer(fQuery, new MissingClauseExtSpanScorer(fQuery,
					false, 10d, 8d));
			// create a query which looks for spans of the Function name
			// linked to their comment text and their sent / section scope
			fQuery = buildAnnotQuery(CICS_FUNC_ANNOT, fQuery, true, false);
			final ExtSpanQuery[] clauses = {buildAnnotQuery(CICS_FUNC_SCOPE_ANNOT), fQuery};
			final boolean[] optionals = {false, false};
			final ExtSpanAllNearQuery nQuery = new ExtSpanAllNearQuery(clauses,
					optionals, -1, false);
			nQuery.setAllowPartialResults(false);

			fQuery = new ExtSpanQueryFilter(nQuery, new ExtSpansFilter.StatelessFilter() {

				// Keeps only spans with exactly two sub-spans whose starts differ by less than 8;
				// starts 10 and 16 differ by 6 and pass, while 10 and 18 differ by 8 and are
				// rejected.
				public boolean accept(ExtSpans extSpans) {

					if (extSpans.numSubExtSpans() != 2) {
						return false;
					}

					return Math.abs(extSpans.subExtSpan(0).start()
							- extSpans.subExtSpan(1).start()) < 8;
				}
			});

			scorer.addScorer(fQuery, new SpanLengthExtSpanScorer(.01));

			return buildAnnotQuery(CICS_CALL_ANNOT, fQuery,
					true, false);
		}

		private ExtSpanQuery buildCopyBookQuery(final ExtSpanQuery query) {
			return buildCBQuery(query, false);
		}

		/**
		 * Runs a copybook search with the same span query string plus a category restriction, and
		 * turns up to CB_K result descriptions into phrase clauses. Each clause is scored as (100
		 * - score) / 10, so a result scoring 80 gives 2.0. Any exception, a null result set or no
		 * results returns null, and the caller then uses the wide query alone.
		 */
		private ExtSpanQuery buildCBQuery(final ExtSpanQuery query,
				final boolean includeContainer) {
			try {

				final int startOff = 0;
				final int pageSize = 10;
				final long queryTimeout = 3000;
				final boolean filter = true;
				final UserSecurityContext usc = null;
				final SearchPreferences prefs = new SearchPreferences();
				prefs.setQL(fQuery.getQueryLanguage());
				prefs.setFO("0");

				final TermLocator termLocator = ConfigurationLoader
						.getGlobalConfig().getTermLocator();

				final CopyBookQueryExecuter executor = new CopyBookQueryExecuter();
				final SupaQuery cbQuery = executor.createQuery(
						fQuery.getCollectionIds(), fQuery.getSpanQueryString()
								+ " @@ (categorization: \"cobol_copybook\")");

				termLocator.updateQuery(cbQuery, prefs, startOff, pageSize,
						filter, usc, queryTimeout);
				final ResultSet resultSet = executor.execute(cbQuery, null,
						wrappers);

				if ((resultSet == null)
						|| (resultSet.getAvailableNumberOfResults() == 0)) {
					return null;
				}

				final Result[] results = resultSet.getResults();

				if ((results == null) || (results.length == 0))
				{
					return null;
				}

				// The array holds min(CB_K, results.length) entries and the loop stops once k
				// reaches CB_K, so k never passes the array's end.
				int k = 0;
				final ExtSpanQuery[] clauses = new ExtSpanQuery[Math.min(CB_K,
						results.length)];
				for (final Result result : results) {
					clauses[k] = buildSimpleQuery(
							"_plain", result.getDescription());

					super.addScorer(clauses[k], new SimpleExtSpanScorer(
							(100.0 - result.getScore()) / 10.0, null));

					if (++k >= CB_K) {
						break;
					}
				}

				return new ExtSpanOrQuery(clauses);

			} catch (final Exception e) {
				return null;
			}
		}

		/**
		 * One clause per command entry, in the set's iteration order; each clause is scored with
		 * the command's priority value.
		 */
		private ExtSpanQuery buildCicsCommandPriorityQuery(
				final Set<Entry<String, Integer>> commandList,
				final boolean includeContainer) {
			final int command_num = commandList.size();
			final ExtSpanQuery[] clauses = new ExtSpanQuery[command_num];
			int k = 0;

			final Iterator<Map.Entry<String, Integer>> it = commandList
					.iterator();
			while (it.hasNext()) {
				final Map.Entry<String, Integer> entry = it.next();
				clauses[k] = cicsCommandPriorityQuery(entry.getKey(),
						entry.getValue());
				k++;
			}

			return new ExtSpanOrQuery(clauses);
		}

		private ExtSpanQuery cicsCommandPriorityQuery(final String command,
				final float val) {
			final ExtSpanQuery query = buildSimpleQuery("_plain", command);
			super.addScorer(query, new SimpleExtSpanScorer(val, null));
			return query;
		}

		/**
		 * Splits on single whitespace characters or hyphens; a single token becomes one lowercase
		 * term, and several tokens become a zero-slop all-near of lowercase terms, so "READ-NEXT"
		 * becomes "read" and "next".
		 */
		private ExtSpanQuery buildSimpleQuery(final String field,
				final String word) {

			ExtSpanQuery query;
			final String[] terms = word.split("\\s|-");

			if (terms.length == 1) {
				query = new ExtSpanTermQuery(new Term(field, word.toLowerCase()));
			} else {
				final ExtSpanQuery clauses[] = new ExtSpanQuery[terms.length];
				for (int i = 0; i < terms.length; i++) {
					clauses[i] = new ExtSpanTermQuery(new Term(field,
							terms[i].toLowerCase()));

				}
				query = new ExtSpanAllNearQuery(clauses, 0, true);

			}
			return query;
		}
	}

	/**
	 * Read by Executor.buildCicsCommandsQuery, so it must be set before a root query is built.
	 */
	private CicsCommandPriority cicsCommandPriority;

	public void setCicsCommandPriority(
			final CicsCommandPriority cicsCommandPriority) {
		this.cicsCommandPriority = cicsCommandPriority;
	}

	/**
	 * Each execution gets an Executor tied to this instance, which gives it access to the command
	 * priorities.
	 */
	@Override
	protected com.ibm.supa.search.BaseQueryExecutor.BaseExecutor createBaseExecutor(
			SupaQuery query, ResultsProcessor processor,
			SearchWrapper[] wrappers) throws SiapiException {
		return new Executor(query, processor, wrappers);
	}

	/**
	 * The executor casts its query to CICSQuery, so queries must be created here to carry the
	 * annotation slop.
	 */
	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds)
			throws SiapiException, ExtendedException {
		return new CICSQuery(collectionIds);
	}

	@Override
	public Class<? extends SupaQuery> getQueryClass() {
		return CICSQuery.class;
	}

}
