/*
 * Runs searches and term scoring over collections through one shared instance. Both entry points
 * first narrow the requested ids to the searchable collections. search builds a query with the
 * named or default executor, applies paging and timeout, and returns processed results;
 * getInterestingWords scores a text's words against the collections and closes the search wrappers
 * it opened.
 */
package com.ibm.teamz.supa.search.action;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.prefs.SearchPreferences;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultSet;
import com.ibm.supa.config.ConfigurationLoader;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.QueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.TermLocator;
import com.ibm.supa.search.queries.SearchSelector;
import com.ibm.supa.search.resultsProcessors.MultiResultsProcessor;
import com.ibm.supa.search.resultsProcessors.SimpleTieBreakProcessor;
import com.ibm.supa.search.resultsProcessors.SummarizingResultsProcessor;
import com.ibm.supa.search.summarizer.highlighter.ExtendedHTMLFormatter;
import com.ibm.teamz.supa.build.collection.action.CollectionAction;

import java.util.Collection;

public class SearchAction {

	/**
	 * Eager singleton; with the private constructor, getSearchAction is the only way to obtain it.
	 */
	private static SearchAction searchAction = new SearchAction();

	public static SearchAction getSearchAction() {
		return searchAction;
	}

	private SearchAction() {
	}

	public Result[] search(String collectionId, String query,
			String executorName, int startOff, int numResults, long queryTimeout)
	throws SiapiException, ExtendedException {
		// Wraps the single id in a one-element array and delegates to the array overload.
		String[] collection = {collectionId};
		return search(collection, query, executorName, startOff, numResults,
				queryTimeout);
	}

	public Result[] search(String[] collectionIds, String query,
			String executorName, int startOff, int numResults, long queryTimeout)
	throws SiapiException, ExtendedException {

		collectionIds = CollectionAction.getCollectionAction()
		.getSearchableCollections(collectionIds);

		SearchPreferences prefs = new SearchPreferences();
		boolean filter = true;

		// A negative start offset is clamped, so -10 fetches from the first result.
		if (startOff < 0)
			startOff = 0;

		TermLocator termLocator = ConfigurationLoader.getGlobalConfig()
		.getTermLocator();

		// A null or empty executor name falls back to the term locator's default executor.
		if (executorName == null || executorName.length() == 0)
			executorName = termLocator.getDefaultQueryExecutorName();

		try {
			QueryExecutor executor = termLocator.lookupByName(executorName);

			// create the query
			SupaQuery sQuery = executor.createQuery(collectionIds, query);

			// Sets the paging window, filtering and timeout on the query before it runs.
			termLocator.updateQuery(sQuery, prefs, startOff, numResults,
					filter, null, queryTimeout);

			// Combines a summarizing processor using the extended HTML formatter with a tie-break
			// processor.
			ResultsProcessor processor = new MultiResultsProcessor(
					new ResultsProcessor[] {
							new SummarizingResultsProcessor(
									new ExtendedHTMLFormatter()),
									new SimpleTieBreakProcessor(true) });

			// Executes query, obtain results
			ResultSet resultSet = executor.execute(sQuery, processor,
					new SearchWrapper[0]);
			return resultSet.getResults();

		} catch (ExtendedException e) {
			throw e;
		} catch (SiapiException e) {
			throw e;
		}
	}

	public Collection<SearchSelector.TfIdf> getInterestingWords(
			String[] collectionIds, String text) throws SiapiException,
			TokenizerException {
		SearchWrapper[] wrappers = null;
		try {
			collectionIds = CollectionAction.getCollectionAction()
			.getSearchableCollections(collectionIds);
			wrappers = BaseQueryExecutor.toSearchWrappers(collectionIds,
					null);
			// Only the map's values are returned.
			return SearchSelector.getTfIdfs(text, wrappers).values();
		} finally {
			if (wrappers != null) {
				for (SearchWrapper wrapper : wrappers) {
					if (wrapper != null) {
						wrapper.close();
					}
				}
			}
		}
	}
}
