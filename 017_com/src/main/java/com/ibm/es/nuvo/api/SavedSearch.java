package com.ibm.es.nuvo.api;

/** A saved search of a case, as SavedSearchesManager hands it out. */
public interface SavedSearch
{
}
