package com.ibm.supa.search;

import com.ibm.es.nuvo.api.search.Result;
import com.ibm.es.nuvo.api.search.SpellCorrection;
import com.ibm.es.nuvo.api.search.SynonymExpansion;
import com.ibm.es.nuvo.facet.FacetNode;
import com.ibm.es.nuvo.search.ResultSetImpl;

/**
 * The result set that the query executors return: a ResultSetImpl made of the values an executor
 * gathered (results, predefined results, counted facets, synonym expansions, spell corrections,
 * evaluation time, available and estimated result counts, queried fields, truncation), with the
 * facets it counted. Results are not grouped, so the group count is the estimated count.
 */
public class SupaResultSet extends ResultSetImpl {
	private static final long serialVersionUID = 6093488301257347411L;

	private final FacetNode[] facets;

	public SupaResultSet(Result[] results, Result[] predefinedResults, FacetNode[] facets,
			SynonymExpansion[] synonymExpansions, SpellCorrection[] spellCorrections,
			long evaluationTime, int availableResults, int totalResults, String[] queriedFields,
			boolean isTruncated) {
		super(results, predefinedResults, synonymExpansions, spellCorrections, evaluationTime,
				availableResults, totalResults, totalResults, queriedFields, isTruncated);
		this.facets = facets;
	}

	@Override
	public FacetNode[] getFacets() {
		return facets;
	}
}
