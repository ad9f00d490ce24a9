/*
 * Search executor whose executor turns the query text into a search text of the most
 * document-frequent tokens. For each collection, getSearchText parses the query into per-field
 * text, joins it, and ranks its tokens with SearchSelector over all collections; the union becomes
 * one space-separated string. subExecute returns null, and the factory methods create and expect
 * AdvisorQuery instances.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.es.nuvo.api.search.ResultSet;
import com.ibm.supa.search.BaseQueryExecutor;
import com.ibm.supa.search.ResultsProcessor;
import com.ibm.supa.search.SearchWrapper;
import com.ibm.supa.search.SupaQuery;
import com.ibm.supa.search.SupaQueryImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Extension of {@link BaseQueryExecutor} that produces {@link WorkAdvisor2QueryExecutor.AdvisorQuery}s.
 */
public class WorkAdvisor2QueryExecutor extends BaseQueryExecutor {
	private static int MAX_LUCENE_RESULTS_PER_COLLECTION = 200;

	private String categorizationFilter = null;

	private List<String> annotations = new ArrayList<String>();

	public void setCategorizationFilter(String categorizationFilter) {
		this.categorizationFilter = categorizationFilter;
	}

	public void setIndexedAnnotations(List<String> annotations) {
		this.annotations = annotations;
	}

	/**
	 * {@link SupaQuery} extension used by this executor.
	 */
	public static class AdvisorQuery extends SupaQueryImpl {

		private static final long serialVersionUID = 6718490103018168662L;

		public AdvisorQuery(String... collectionIds) throws SiapiException, ExtendedException {

			super(collectionIds);
		}
	}

	/**
	 * Builds the search text from the most important tokens of the original query.
	 */
	static class Executor extends BaseQueryExecutor.BaseExecutor {

		private String categorizationFilter = null;

		private List<String> annotations = new ArrayList<String>();
		
		AdvisorQuery wQuery;

		SearchWrapper currentWrapper;

		
				
		static final int TERM_VECTOR_SIZE = 20;
		
		/**
		 * The query must be an AdvisorQuery, since the cast throws ClassCastException otherwise.
		 */
		public Executor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers,
				String categorizationFilter, List<String> annotations) throws SiapiException {

			super(query, processor, wrappers);
			this.categorizationFilter = categorizationFilter;
			this.annotations = annotations;

			wQuery = AdvisorQuery.class.cast(query);

		}
		/**
		 * Each wrapper's pass builds a SearchSelector over every wrapper, so with n collections
		 * the index is consulted n times per collection; a failing pass is printed and skipped,
		 * and the set drops tokens repeated across passes but loses their order.
		 */
		protected String getSearchText() throws SiapiException {
			Set<String> terms = new HashSet<String>();
			for (SearchWrapper wrapper : wrappers){
				try {
				DocLevelQueryUtilities docUtils = new DocLevelQueryUtilities(wrapper);
				docUtils.parseQuery(query.getText(), "_plain");
				SearchSelector searchSelector= new SearchSelector(extractTokens(docUtils.getFieldMap().values()),wrappers,TERM_VECTOR_SIZE);
				ArrayList<String> mostImportantTokens = searchSelector.getSortedTokens();
				terms.addAll(mostImportantTokens);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return extractTokens(terms);
		}
		/**
		 * Puts a space after each token, so the result ends in a space and is empty for no tokens;
		 * tokens from SearchSelector already end in "?".
		 */
		String extractTokens(Collection<String> tokens) {
			StringBuilder result = new StringBuilder();
			for (String token : tokens)
				result.append(token).append(' ');
			return result.toString();
		}
		

		@Override
		protected ResultSet subExecute() throws SiapiException {

			return null;
		}

	}

	@Override
	protected BaseExecutor createBaseExecutor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers)
			throws SiapiException {

		return new Executor(query, processor, wrappers, categorizationFilter, annotations);
	}

	@Override
	protected SupaQuery subParse(String[] collectionIds, String queryString) throws SiapiException, ExtendedException {

		// The cast holds because subCreateQuery always creates an AdvisorQuery.
		AdvisorQuery result = (AdvisorQuery) subCreateQuery(collectionIds);

		result.setText(queryString);

		return result;
	}

	@Override
	protected SupaQuery subCreateQuery(String[] collectionIds) throws SiapiException, ExtendedException {

		return new AdvisorQuery(collectionIds);
	}

	@Override
	public Class<? extends SupaQuery> getQueryClass() {

		return AdvisorQuery.class;
	}

}
