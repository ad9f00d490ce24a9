package com.ibm.es.api.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.FacetConfiguration;
import com.ibm.es.nuvo.facet.FacetNode;
import com.ibm.es.nuvo.search.CollectionInfoImpl;
import com.ibm.es.nuvo.search.FacetParameterInfo;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.ResultSetImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.api.common.RemoteCategoryInfo;
import com.ibm.es.api.search.facets.RemoteFacetSet;
import com.ibm.es.api.search.facets.RemoteFacetedSearchable;
import com.ibm.es.api.search.facets.RemoteFacetsFactory;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.common.CollectionInfo;
import com.ibm.siapi.search.FieldInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.RemoteFederator;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.SearchState;
import com.ibm.siapi.search.SpellCorrection;
import com.ibm.siapi.search.SynonymExpansion;
import com.ibm.siapi.search.facets.Cube;
import com.ibm.siapi.search.facets.Facet;
import com.ibm.siapi.search.facets.FacetContext;
import com.ibm.siapi.search.facets.FacetSet;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetedResultSet;
import com.ibm.siapi.search.facets.QualifiedCategory;
import com.ibm.siapi.search.facets.RemoteFacetedFederator;
import com.ibm.siapi.search.facets.TargetFacet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermEnum;

/**
 * The federator over several collections that the search service hands out, with its type-ahead.
 * It searches the index server's collections in this JVM (SearchServiceImpl, one SearchableImpl a
 * collection, taken and put back around each call) and merges their results: each collection is
 * asked for the first first+n results, the lists are merged by the query's sort (relevance: score;
 * date: document date) and the requested range is cut out. Facets are the server's facet counting
 * (FacetParameterInfo, FacetNode trees) over the collections' configured facets: the query's target
 * facets, or, when it asks for a facet result size, every facet a collection defines.
 */
public class RemoteFederatorImpl implements RemoteFederator, RemoteFacetedFederator, RemoteFacetedSearchable {

	static final int ERR_SEARCH = 24;

	/** The field of the text index that holds the documents' plain text (type-ahead terms). */
	private static final String TEXT_FIELD = "_plain";

	private final String[] collectionIDs;

	public RemoteFederatorImpl(String[] collectionIDs) {
		this.collectionIDs = collectionIDs;
	}

	private interface Call<T> {
		T on(SearchableImpl searchable) throws Exception;
	}

	private static <T> T withSearchable(String collectionID, Call<T> call) throws SiapiException {
		SearchServiceImpl service = SearchServiceImpl.getInstance();
		SearchableImpl searchable;
		try {
			searchable = (SearchableImpl) service.getSearchable(null, collectionID);
		} catch (Exception e) {
			throw RemoteQuery.failure(ERR_SEARCH, e);
		}
		try {
			return call.on(searchable);
		} catch (SiapiException e) {
			throw e;
		} catch (Exception e) {
			throw RemoteQuery.failure(ERR_SEARCH, e);
		} finally {
			try {
				service.putSearchable(searchable);
			} catch (ExtendedException e) {
				throw RemoteQuery.failure(ERR_SEARCH, e);
			}
		}
	}

	private static QueryImpl serverQuery(Query query) throws SiapiException {
		if (!(query instanceof RemoteQuery)) {
			throw new SiapiException(1, RemoteQuery.ERR_QUERY, "not a query of this search service: " + query);
		}
		return ((RemoteQuery) query).getServerQuery();
	}

	/**
	 * The facets to count in a collection: each target facet of the query's facet context (its category id names the
	 * facet; its depth and the constraint's number of sub-categories are passed on), else, when the query has the
	 * property FacetResultSize (FacetResultDepth optional), every facet the collection defines; else, or when the
	 * collection has no facet index, none (null).
	 */
	private static FacetParameterInfo facetParameters(Query query, String collectionID) throws Exception {
		CollectionConfiguration collection = ConfigurationManager.getConfigurationManager().getCollection(collectionID);
		IndexDescriptor index = collection.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet);
		if (index == null || !index.isEnabled()) {
			return null; // the collection keeps no taxonomy: nothing to count
		}
		FacetParameterInfo info = new FacetParameterInfo();
		FacetContext facets = ((RemoteQuery) query).getFacetContext();
		String size = query.getProperties().getProperty("FacetResultSize");
		if (facets != null && facets.getTargetFacets() != null && facets.getTargetFacets().length > 0) {
			for (TargetFacet target : facets.getTargetFacets()) {
				QualifiedCategory category = target.getQualifiedCategory();
				FacetParameterInfo.FacetInfo facet = new FacetParameterInfo.FacetInfo(category.getCategoryInfo().getID());
				if (category.getDepthMode() > 0) {
					facet.setCountDepth(category.getDepthMode());
				}
				if (category.getConstraint() != null && category.getConstraint().getMaxReturnedSubCategories() > 0) {
					facet.setNumResults(category.getConstraint().getMaxReturnedSubCategories());
				}
				info.addFacetInfo(facet);
			}
		} else if (size != null) {
			FacetConfiguration configuration = collection.getFacetConfiguration();
			String depth = query.getProperties().getProperty("FacetResultDepth");
			for (FacetConfiguration.FacetDefinition definition : configuration == null
					? new ArrayList<FacetConfiguration.FacetDefinition>() : configuration.getFacetsDefs()) {
				FacetParameterInfo.FacetInfo facet = new FacetParameterInfo.FacetInfo(definition.getName());
				facet.setNumResults(Integer.parseInt(size));
				if (depth != null) {
					facet.setCountDepth(Integer.parseInt(depth));
				}
				info.addFacetInfo(facet);
			}
		}
		return info.getFacetInfos().isEmpty() ? null : info;
	}

	public ResultSet search(Query query) throws SiapiException {
		return search(query, collectionIDs);
	}

	public FacetedResultSet search(FacetedQuery query) throws SiapiException {
		return search((Query) query, collectionIDs);
	}

	public FacetedResultSet search(FacetedQuery query, String[] collectionIDs) throws SiapiException {
		return search((Query) query, collectionIDs);
	}

	private FacetedResultSet search(Query query, String[] collectionIDs) throws SiapiException {
		final QueryImpl server = serverQuery(query);
		int first = server.getFirstRequestedResult();
		int number = server.getNumRequestedResults();
		boolean federated = collectionIDs.length > 1;
		List<ResultSet> sets = new ArrayList<ResultSet>();
		if (federated) {
			server.setRequestedResultRange(0, first + number);
		}
		try {
			for (String id : collectionIDs) {
				sets.add(withSearchable(id, s -> {
					server.setFacetParameters(facetParameters(query, id));
					return s.search(server);
				}));
			}
		} finally {
			server.setRequestedResultRange(first, number);
			server.setFacetParameters(null);
		}
		List<Result> merged = all(sets, ResultSet::getResults);
		if (federated) {
			Comparator<Result> order = "docdate".equalsIgnoreCase(server.getSortKey())
					? Comparator.comparing(Result::getDate, Comparator.nullsFirst(Comparator.naturalOrder()))
					: Comparator.comparingDouble(Result::getScore);
			merged.sort(server.getSortOrder() == 1 ? order : order.reversed());
			merged = new ArrayList<Result>(merged.subList(Math.min(first, merged.size()),
					Math.min(first + number, merged.size())));
		}
		return new FederatedResultSet(sets, merged.toArray(new Result[0]), facetSets(sets, query));
	}

	/**
	 * The server's facet trees as facet sets, one a facet (the trees of several collections added up): the set's
	 * category is the facet, its own facet counts the documents found; each node below the facet is a facet whose path
	 * from the set's category is the facet and the node's ancestors. When the query names target facets, only theirs
	 * (the server adds the tags' tree to every count).
	 */
	private static FacetSet[] facetSets(List<ResultSet> sets, Query query) {
		List<String> targets = new ArrayList<String>();
		FacetContext context = ((RemoteQuery) query).getFacetContext();
		for (TargetFacet target : context == null || context.getTargetFacets() == null ? new TargetFacet[0] : context.getTargetFacets()) {
			targets.add(target.getQualifiedCategory().getCategoryInfo().getID());
		}
		Map<String, FacetSetImpl> facetSets = new LinkedHashMap<String, FacetSetImpl>();
		for (ResultSet set : sets) {
			FacetNode[] roots = set instanceof ResultSetImpl ? ((ResultSetImpl) set).getFacets() : null;
			for (FacetNode root : roots == null ? new FacetNode[0] : roots) {
				if (!targets.isEmpty() && !targets.contains(root.getLabel())) {
					continue;
				}
				String name = lastPart(root.getLabel());
				FacetSetImpl facetSet = facetSets.computeIfAbsent(name, FacetSetImpl::new);
				facetSet.self.count += set.getEstimatedNumberOfResults();
				facetSet.add(root, new ArrayList<CategoryInfo>(Arrays.asList(category(name))));
			}
		}
		return facetSets.values().toArray(new FacetSet[0]);
	}

	private static String lastPart(String label) {
		return label == null ? "" : label.substring(label.lastIndexOf('\uf749') + 1);
	}

	private static RemoteCategoryInfo category(String label) {
		RemoteCategoryInfo info = new RemoteCategoryInfo();
		info.setID(label);
		info.setLabel(label);
		return info;
	}

	private static class FacetImpl implements Facet {
		private final CategoryInfo info;
		private final CategoryInfo[] path;
		int count;

		FacetImpl(CategoryInfo info, CategoryInfo[] path) {
			this.info = info;
			this.path = path;
		}

		public CategoryInfo getCategoryInfo() { return info; }
		public int getCount() { return count; }
		public double getExpressionValue(String expressionID) { return 0; }
		public CategoryInfo[] getPathFromQualifiedCategory() { return path; }
	}

	private static class FacetSetImpl implements RemoteFacetSet {
		private final QualifiedCategory category;
		final FacetImpl self;
		private final Map<String, FacetImpl> facets = new LinkedHashMap<String, FacetImpl>();

		FacetSetImpl(String name) {
			category = new RemoteFacetsFactory.Category("", category(name));
			self = new FacetImpl(category.getCategoryInfo(), new CategoryInfo[0]);
		}

		/** The node's children, with path, and theirs below them; a node seen before adds its count. */
		void add(FacetNode node, List<CategoryInfo> path) {
			StringBuilder key = new StringBuilder();
			for (CategoryInfo part : path) {
				key.append(part.getLabel()).append('\uf749');
			}
			for (FacetNode child : node.getChildren()) {
				String label = lastPart(child.getLabel());
				FacetImpl facet = facets.computeIfAbsent(key + label,
						k -> new FacetImpl(category(label), path.toArray(new CategoryInfo[0])));
				facet.count += child.getCount();
				((RemoteCategoryInfo) facet.info).setHasChildren(child.getNumberOfChildren() > 0);
				List<CategoryInfo> below = new ArrayList<CategoryInfo>(path);
				below.add(facet.info);
				add(child, below);
			}
		}

		public Facet[] getFacets() { return facets.values().toArray(new Facet[0]); }
		public QualifiedCategory getQualifiedCategory() { return category; }
		public Facet getSelfFacet() { return self; }
	}

	public int count(Query query) throws SiapiException {
		return count(query, collectionIDs);
	}

	public int count(Query query, String[] collectionIDs) throws SiapiException {
		final QueryImpl server = serverQuery(query);
		int count = 0;
		for (String id : collectionIDs) {
			count += withSearchable(id, s -> s.count(server));
		}
		return count;
	}

	/** What each collection offers, in collection order; a collection that cannot be opened offers nothing. */
	private <T> List<T> fromEach(Call<T[]> call) {
		List<T> all = new ArrayList<T>();
		for (String id : collectionIDs) {
			try {
				T[] some = withSearchable(id, call);
				if (some != null) {
					all.addAll(Arrays.asList(some));
				}
			} catch (SiapiException e) {
				// nothing from this collection
			}
		}
		return all;
	}

	public String[] getAvailableAttributeValues(final int attributeType) {
		return new LinkedHashSet<String>(fromEach(s -> s.getAvailableAttributeValues(attributeType))).toArray(new String[0]);
	}

	public FieldInfo[] getAvailableFields() {
		Map<String, FieldInfo> fields = new LinkedHashMap<String, FieldInfo>();
		for (FieldInfo field : fromEach(s -> s.getAvailableFields())) {
			fields.putIfAbsent(field.getID(), field);
		}
		return fields.values().toArray(new FieldInfo[0]);
	}

	/** The federator itself: its id and label name the collections it covers. */
	public CollectionInfo getCollectionInfo() {
		String ids = String.join(",", collectionIDs);
		return new CollectionInfoImpl(ids, ids);
	}

	public CollectionInfo[] getCollectionInfos() {
		CollectionInfo[] infos = new CollectionInfo[collectionIDs.length];
		for (int i = 0; i < infos.length; i++) {
			infos[i] = new CollectionInfoImpl(collectionIDs[i], collectionIDs[i]);
		}
		return infos;
	}

	/** The federator has no collection settings of its own. */
	public String getProperty(String property) {
		return null;
	}

	public SynonymExpansion[] getSynonymExpansions(final String term) {
		return fromEach(s -> s.getSynonymExpansions(term)).toArray(new SynonymExpansion[0]);
	}

	public RemoteTypeAheadSuggestion[] getTypeAheadSuggestions(String prefix, String language, int numberOfResults)
			throws SiapiException {
		return getTypeAheadSuggestions(prefix, language, numberOfResults, collectionIDs);
	}

	/** Facet values by prefix are not looked up in the collections' taxonomies: none. */
	public CategoryInfo[] getPrefixFacets(FacetedQuery query, String facetType, RemoteCategoryInfo[] path, String prefix,
			int maxSize) {
		return new CategoryInfo[0];
	}

	/**
	 * Text suggestions: the words of the selected collections' text indexes that start with the
	 * prefix (lower case), the most frequent first, each with the number of documents holding it.
	 * The server keeps no query log, so there are no query-log suggestions.
	 */
	public RemoteTypeAheadSuggestion[] getTypeAheadSuggestions(String prefix, String language, int numberOfResults,
			String[] collectionIDs) throws SiapiException {
		Map<String, Integer> words = new LinkedHashMap<String, Integer>();
		String start = prefix == null ? "" : prefix.trim().toLowerCase();
		if (start.length() == 0) {
			return new RemoteTypeAheadSuggestion[0];
		}
		for (String id : collectionIDs) {
			try {
				IndexReader reader = IndexReader.open(ConfigurationManager.getConfigurationManager().getCollection(id)
						.getIndexPath(IndexDescriptor.IndexType.Text));
				try {
					TermEnum terms = reader.terms(new Term(TEXT_FIELD, start));
					try {
						do {
							Term term = terms.term();
							if (term == null || !term.field().equals(TEXT_FIELD) || !term.text().startsWith(start)) {
								break;
							}
							words.merge(term.text(), terms.docFreq(), Integer::sum);
						} while (terms.next());
					} finally {
						terms.close();
					}
				} finally {
					reader.close();
				}
			} catch (Exception e) {
				throw RemoteQuery.failure(ERR_SEARCH, e);
			}
		}
		List<Map.Entry<String, Integer>> sorted = new ArrayList<Map.Entry<String, Integer>>(words.entrySet());
		sorted.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
		int n = Math.min(numberOfResults, sorted.size());
		RemoteTypeAheadSuggestion[] suggestions = new RemoteTypeAheadSuggestion[n];
		for (int i = 0; i < n; i++) {
			Map.Entry<String, Integer> word = sorted.get(i);
			suggestions[i] = new RemoteTypeAheadSuggestion(word.getKey(), word.getValue(), word.getValue(),
					RemoteTypeAheadSuggestion.Type.Text);
		}
		return suggestions;
	}

	/** The entries of every set, in set order (a set without entries adds none). */
	private static <T> List<T> all(List<ResultSet> sets, Function<ResultSet, T[]> entries) {
		List<T> all = new ArrayList<T>();
		for (ResultSet set : sets) {
			T[] some = entries.apply(set);
			if (some != null) {
				all.addAll(Arrays.asList(some));
			}
		}
		return all;
	}

	/** The result sets of the collections searched, seen as one, with the merged results. */
	private static class FederatedResultSet implements FacetedResultSet {
		private final List<ResultSet> sets;
		private final Result[] results;
		private final FacetSet[] facetSets;

		FederatedResultSet(List<ResultSet> sets, Result[] results, FacetSet[] facetSets) {
			this.sets = sets;
			this.results = results;
			this.facetSets = facetSets;
		}

		public int getAvailableNumberOfResults() {
			int n = 0;
			for (ResultSet set : sets) {
				n += set.getAvailableNumberOfResults();
			}
			return n;
		}

		public int getEstimatedNumberOfResults() {
			int n = 0;
			for (ResultSet set : sets) {
				n += set.getEstimatedNumberOfResults();
			}
			return n;
		}

		public List getMessages() {
			List<Object> messages = new ArrayList<Object>();
			for (ResultSet set : sets) {
				if (set.getMessages() != null) {
					messages.addAll((List<?>) set.getMessages());
				}
			}
			return messages;
		}

		public Result[] getPredefinedResults() {
			return all(sets, ResultSet::getPredefinedResults).toArray(new Result[0]);
		}

		public String getProperty(String key) {
			for (ResultSet set : sets) {
				if (set.getProperty(key) != null) {
					return set.getProperty(key);
				}
			}
			return null;
		}

		public long getQueryEvaluationTime() {
			long time = 0;
			for (ResultSet set : sets) {
				time += set.getQueryEvaluationTime();
			}
			return time;
		}

		public Result[] getResults() {
			return results;
		}

		public SearchState getSearchState() {
			for (ResultSet set : sets) {
				if (set.getSearchState() != null) {
					return set.getSearchState();
				}
			}
			return null;
		}

		public SpellCorrection[] getSpellCorrections() {
			return all(sets, ResultSet::getSpellCorrections).toArray(new SpellCorrection[0]);
		}

		public SynonymExpansion[] getSynonymExpansions() {
			return all(sets, ResultSet::getSynonymExpansions).toArray(new SynonymExpansion[0]);
		}

		public boolean isEvaluationTruncated() {
			for (ResultSet set : sets) {
				if (set.isEvaluationTruncated()) {
					return true;
				}
			}
			return false;
		}

		/** No cubes are counted (the facets factory refuses target cubes). */
		public Cube[] getCubes() {
			return new Cube[0];
		}

		public FacetSet[] getFacetSets() {
			return facetSets;
		}
	}
}
