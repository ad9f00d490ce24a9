package com.ibm.es.nuvo.api;

/** A saved search taken for update (SavedSearchesManager.getSavedSearchForUpdate / updateSavedSearch). */
public interface UpdateableSavedSearch extends SavedSearch
{
}
