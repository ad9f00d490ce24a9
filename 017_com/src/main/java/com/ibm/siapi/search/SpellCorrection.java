package com.ibm.siapi.search;

/** A spelling suggestion for a part of the query. */
public interface SpellCorrection
{
    /** The part of the query the suggestions are for. */
    String getQuerySubstring();

    String[] getSuggestions();
}
