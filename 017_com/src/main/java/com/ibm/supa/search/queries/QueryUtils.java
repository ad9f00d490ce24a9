/*
 * Copies a SupaQuery for another executor. The copy is created through that executor's
 * createQuery, so it has the executor's own query type, and then it takes the original's access,
 * language, range, sort, spelling and collapsing settings, returned fields, search state and
 * properties. A search snapshot on the original is cloned rather than shared. Any
 * ExtendedException from a setter is rethrown as a SiapiException.
 */
package com.ibm.supa.search.queries;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.siapi.SiapiException;
import com.ibm.supa.search.QueryExecutor;
import com.ibm.supa.search.SupaQuery;

import java.util.Map;
import java.util.Properties;

/**
 * Utils for working with {@link SupaQuery} objects.
 * 
 *
 */
public class QueryUtils {

    /**
     * @param query
     * @param queryExec
     * @return copy of the given query
     * @throws SiapiException if such an exception is encountered
     */
    public static SupaQuery copy(SupaQuery query, QueryExecutor queryExec) throws SiapiException {
        SupaQuery result = queryExec.createQuery(query.getCollectionIds(), query.getText());
        try {
        result.setACLConstraints(query.getACLConstraints());
        result.setCredentials(query.getCredentials());
        result.setLinguisticMode(query.getLinguisticMode());
        result.setPredefinedResultsEnabled(query.isPredefinedResultsEnabled());
        result.setQueryID(query.getQueryID());
        result.setQueryLanguage(query.getQueryLanguage());
        result.setRequestedResultRange(query.getFirstRequestedResult(), query.getNumRequestedResults());
        result.setResultCategoriesDetailLevel(query.getResultCategoriesDetailLevel());
        // copy the returned-attribute flags
        setAttribute(result, query, 0);
        // Flags are copied only for indices 0 through 10, one call each. Flags at any other index
        // keep the copy's defaults.
        setAttribute(result, query, 1);
        setAttribute(result, query, 2);
        setAttribute(result, query, 3);
        setAttribute(result, query, 4);
        setAttribute(result, query, 5);
        setAttribute(result, query, 6);
        setAttribute(result, query, 7);
        setAttribute(result, query, 8);
        setAttribute(result, query, 9);
        setAttribute(result, query, 10);
        result.setReturnedFields(query.getReturnedFields());
        if (query.getSearchSnapshot() != null) {
            // The copy holds a clone, so callers that change the copy's snapshot afterwards leave
            // the original's snapshot untouched.
            result.setSearchSnapshot(query.getSearchSnapshot().clone());
        }
        result.setSearchState(query.getSearchState());
        result.setSiteCollapsingEnabled(query.isSiteCollapsingEnabled());
        result.setSortKey(query.getSortKey());
        result.setSortOrder(query.getSortOrder());
        result.setSortPoolSize(query.getSortPoolSize());
        result.setSpellCorrectionEnabled(query.isSpellCorrectionEnabled());
        Properties properties = query.getProperties();
        if (properties != null) {
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                // Keys and values are cast to String, so a non-String entry in the properties
                // throws ClassCastException.
                result.setProperty((String) entry.getKey(), (String) entry.getValue());
            }
        }
        } catch (ExtendedException e) {
            // The original exception is kept as the cause, and its message is passed through
            // unchanged.
            throw new SiapiException(1, 24, e.getMessage(), e);
        }
        return result;
    }
    private static void setAttribute(SupaQuery copy, SupaQuery query, int attribute) throws SiapiException {
        // Copies a single returned-attribute flag for the given index from the original to the
        // copy.
        copy.setReturnedAttribute(attribute, query.isAttributeReturned(attribute));
    }
}
