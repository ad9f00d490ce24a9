package com.ibm.supa.linker.search.queries;

import com.ibm.supa.demo.linker.search.wordextraction.ExtractCodeQueryElementsFromCas;

import java.util.HashMap;

import org.apache.lucene.search.BooleanQuery;

/**
 * Turns code text into a Lucene query restricted to the requested query types.
 */
public interface CodeQueryCreator {
	/*
	 * return null if codetext has no queries that correspond to queriesConstraints.
	 */
	BooleanQuery execute(
			String codeText,
			String collectionId,
			HashMap<ExtractCodeQueryElementsFromCas.QueriesTypes, Boolean> queriesConstraints);
	
	/**
	 * Frees whatever the creator holds between calls to execute.
	 */
	void releaseResources();
}
