package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.UpdateConflictException;

import java.util.List;

/**
 * Provides operations for managing SavedSearches.
 *
 */
public interface SavedSearchesManager {
    /**
     * Saved searches are addressed by case id plus name. getSavedSearchForUpdate returns null when
     * no saved search has that name. updateSavedSearch throws UpdateConflictException if the
     * search was changed after the getSavedSearchForUpdate call that produced it, so each update
     * must start from a fresh get. createSavedSearch takes the query before the name, while
     * removeSavedSearch takes only the name.
     */
    static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Northwind Inc. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Get all saved searches for the given case id (collection id).
     * @param caseId the id of the case for which to get the saved searches.
     * @return the list of SavedSearches for the given case.
     * @throws ExtendedException
     */
    public List<SavedSearch> getSavedSearches(String caseId) throws ExtendedException;
    
    /**
     * Create a new empty SavedSearch with the given name in the given case.
     * @param caseId the id of the case in which to create this saved search.
     * @param query the query string for the saved search.
     * @param savedSearchName the saved search name.
     * @throws ExtendedException
     */
    public void createSavedSearch(String caseId, String query, String savedSearchName)
        throws ExtendedException;
    
    /**
     * Remove the given SavedSearch from the case with the given
     * id.
     * @param caseId the id of the case from which to remove the
     * saved search.
     * @param savedSearchName the SavedSearch to remove.
     * @throws ExtendedException
     */
    public void removeSavedSearch(String caseId, String savedSearchName) throws ExtendedException;
    
    /**
     * Get the given SavedSearch from the case with the given id
     * for update.
     * @param caseId the id of the case from which to get the
     * saved search.
     * @param savedSearchName the saved search name to get.
     * @return the UpdateableSavedSearch for the given saved search; null
     * if no such saved search exists or it was not found.
     * @throws ExtendedException
     */
    public UpdateableSavedSearch getSavedSearchForUpdate(String caseId, String savedSearchName) throws ExtendedException;
    
    /**
     * Update the given SavedSearch in the system, so long as it
     * has not been concurrently modified.
     * @param savedSearch the SavedSearch to update.
     * @throws ExtendedException
     * @throws UpdateConflictException if the given SavedSearch has been
     * concurrently updated since the initial getSavedSearchForUpdate().
     */
    public void updateSavedSearch (UpdateableSavedSearch savedSearch) throws ExtendedException, UpdateConflictException;
}
