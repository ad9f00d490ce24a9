/*
 * Implements the code query creator with no behaviour: execute always returns null, the value the
 * interface uses for code text with no matching queries, and releaseResources does nothing.
 */
package com.ibm.supa.linker.search.queries;

import com.ibm.supa.demo.linker.search.wordextraction.ExtractCodeQueryElementsFromCas;

import java.util.HashMap;

import org.apache.lucene.search.BooleanQuery;

public class CodeQueryCreatorImpl implements CodeQueryCreator {

	@Override
	public BooleanQuery execute(String codeText, String collectionId,
			HashMap<ExtractCodeQueryElementsFromCas.QueriesTypes, Boolean> queriesConstraints) {
		return null;
	}

	@Override
	public void releaseResources() {

	}

}
