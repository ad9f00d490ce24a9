/*
 * Declares the outcome of one search: results and predefined results, counts, messages, timing,
 * spell corrections, synonym expansions and search state.
 */
package com.ibm.siapi.search;

import java.util.List;

public interface ResultSet
{
    int getAvailableNumberOfResults();
    int getEstimatedNumberOfResults();
    List getMessages();
    Result[] getPredefinedResults();
    String getProperty(String key);
    long getQueryEvaluationTime();
    Result[] getResults();
    SearchState getSearchState();
    SpellCorrection[] getSpellCorrections();
    SynonymExpansion[] getSynonymExpansions();
    boolean isEvaluationTruncated();
}
