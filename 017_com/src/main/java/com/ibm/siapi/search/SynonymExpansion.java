package com.ibm.siapi.search;

/** The synonyms the search found for a part of the query. */
public interface SynonymExpansion
{
    /** The part of the query the synonyms are for. */
    String getQuerySubstring();

    String[] getSuggestions();
}
