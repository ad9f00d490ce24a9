package com.ibm.es.nuvo.api.search;

/** A spelling suggestion of the search service for a part of the query. */
public interface SpellCorrection extends com.ibm.siapi.search.SpellCorrection {
}
