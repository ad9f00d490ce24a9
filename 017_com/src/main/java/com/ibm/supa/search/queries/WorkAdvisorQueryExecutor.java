/*
 * Search executor that rewrites a query's text as soon as its executor is built. The text is split
 * on "/" into named parts, the part values are ranked with SearchSelector over all collections,
 * and the text is replaced by the chosen tokens, each ending in "?". subExecute returns null, and
 * the factory methods create and expect AdvisorQuery instances.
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extension of {@link BaseQueryExecutor} that produces {@link WorkAdvisorQueryExecutor.AdvisorQuery}s.
 */
public class WorkAdvisorQueryExecutor extends BaseQueryExecutor {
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
	 * Rewrites the query text to the most important tokens of the original query.
	 */
	static class Executor extends BaseQueryExecutor.BaseExecutor {

		private String categorizationFilter = null;

		private List<String> annotations = new ArrayList<String>();

		AdvisorQuery wQuery;

		SearchWrapper currentWrapper;

				
		static final int TERM_VECTOR_SIZE = 20;
		
		public Executor(SupaQuery query, ResultsProcessor processor, SearchWrapper[] wrappers,
				String categorizationFilter, List<String> annotations) throws SiapiException {

			super(query, processor, wrappers);
			this.categorizationFilter = categorizationFilter;
			this.annotations = annotations;

			// buildRootQuery changes and returns the same query object, so the cast sees the
			// rewritten text; the query must be an AdvisorQuery or the cast throws.
			query=buildRootQuery(query);
			wQuery = AdvisorQuery.class.cast(query);

		}

		protected SupaQuery buildRootQuery(SupaQuery query) throws SiapiException {

			String queryString= query.getText();
			
			HashMap<String,String> queryParts = translateQueryStr(queryString);
			try {
				
				// The map values go in as the list's text, such as "[disk full, error]"; brackets
				// and commas drop out because buildQueryTerms strips each token to letters and
				// digits.
				SearchSelector searchSelector = new SearchSelector(queryParts.values().toString(),wrappers
							,TERM_VECTOR_SIZE);
				
				ArrayList<String> mostImportantTokens = searchSelector.getSortedTokens();
				query.setText(extractTokens(mostImportantTokens));
				
			}  catch (ExtendedException e) {
				// An ExtendedException becomes a SiapiException with codes 1 and 15, while an
				// IOException is printed and the query keeps its original text.
				throw new SiapiException(1, 15, e.getMessage(), e);
			}  catch (IOException e) {
				
				e.printStackTrace();
			}
			
			return query;
		}
		/**
		 * [a?, b?] becomes "a?  b?": brackets go and each comma turns into a space, leaving two
		 * spaces between tokens; an empty list gives "".
		 */
		String extractTokens(ArrayList<String> tokens) {
			
			String newQuery = tokens.toString();
			newQuery = newQuery.replace("[","");newQuery = newQuery.replace("]","");newQuery = newQuery.replace(",", " ");
			newQuery = newQuery.trim();
			return newQuery;
		}
		/**
		 * A later part with the same name overwrites an earlier one, and a non-blank part without
		 * a known name is stored trimmed as userImportantAddition, also replacing any value there.
		 * Example: "summary:disk full/description:error/retry" gives summary "disk full",
		 * description "error" and userImportantAddition "retry".
		 */
		private HashMap<String,String> translateQueryStr(String query) {
			HashMap<String,String> queryMap = new HashMap<String,String>();
			StringBuilder queryBuilder = new StringBuilder();
			// Part names are expected at the start of a part; each offset skips the name plus one
			// separator character ("summary" is 7 long, so 8). Parts shorter than the offset yield
			// an empty value, and the name at the start of a part decides its key.
			String[] queryParts = query.split("/");
			for (String queryPart:queryParts) {
				if (queryPart.startsWith("summary")) {
					queryMap.put("summary",queryPart.substring(Math.min(8, queryPart.length())).replace("/",""));
				} else
				if (queryPart.startsWith("description")) {
					queryMap.put("description",queryPart.substring(Math.min(12, queryPart.length())).replace("/",""));
				} else
				if (queryPart.startsWith("userAddition")) {
					queryMap.put("userAddition",queryPart.substring(Math.min(13, queryPart.length())).replace("/",""));
				} else
				if (queryPart.startsWith("userImportantAddition")){
					queryMap.put("userImportantAddition",queryPart.substring(Math.min(22, queryPart.length())).replace("/",""));
				} else {
					if(queryPart.trim().length()>0)
							queryMap.put("userImportantAddition",queryPart.trim());
				}
			}
			return queryMap;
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
