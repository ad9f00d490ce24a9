/*
 * Results of one search: requested and predefined results, spelling corrections, synonym
 * expansions, search state, further pages by rank, facets, grouped total, queried fields.
 */
package com.ibm.es.nuvo.api.search;

import com.ibm.es.nuvo.search.FacetParameterInfo;
import com.ibm.es.nuvo.facet.FacetNode;
import com.ibm.es.nuvo.common.ExtendedException;
public interface ResultSet extends BaseResultSet, com.ibm.siapi.search.ResultSet
{
    Result[] getResults();
    Result[] getPredefinedResults();
    SpellCorrection[] getSpellCorrections();
    SynonymExpansion[] getSynonymExpansions();
    SearchState getSearchState();
    Result[] getResults(int startRank, int numberOfResults) throws ExtendedException;
    FacetNode[] getFacets(FacetParameterInfo facetInfo) throws ExtendedException;
    int getTotalGroupResults();
    String[] getQueriedFields();
}
