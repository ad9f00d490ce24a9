package com.ibm.es.nuvo.search;

/**
 * One result of the page of results that a QueryResultSet holds. QueryResultSet, its only user,
 * calls no member of it.
 */
public interface QueryResult {
}
