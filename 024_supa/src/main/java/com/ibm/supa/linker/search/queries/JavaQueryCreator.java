package com.ibm.supa.linker.search.queries;

import com.ibm.supa.demo.linker.search.BuildJavaLuceneQuery;
import com.ibm.supa.demo.linker.search.BuildLuceneQuery;
import com.ibm.supa.demo.linker.search.wordextraction.CodeSyntaxScanner;
import com.ibm.supa.demo.linker.search.wordextraction.ExtractCodeQueryElementsFromCas;
import com.ibm.supa.demo.linker.search.wordextraction.ExtractJavaQueryElementsFromCas;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.util.DirectoryManager;

import java.util.HashMap;
import java.util.LinkedList;

import org.apache.lucene.search.BooleanQuery;

/**
 * 
 * for each word in java appends 
 * to lucene query boolean query  
 */
public class JavaQueryCreator extends CodeQueryCreatorImpl {

	/**
	 * constructor to java code query 
	 */
	public JavaQueryCreator()
	{
		// Builds no state; every execute call creates its own scanner and query.
		super();
	}

	/**
	 *  execute code by code parser
	 *   build a query for each word in java
	 */
	@Override
	public BooleanQuery execute(String codeText, String collectionId, HashMap<ExtractCodeQueryElementsFromCas.QueriesTypes, Boolean> queriesConstraints) {

		// Scans the code as Java and builds the query from the extracted elements.
		CodeSyntaxScanner codeScanner = new CodeSyntaxScanner("java"); 

		LinkedList<QueryElement> queryElements = 
			codeScanner.analyzeCode(codeText, collectionId, queriesConstraints, ExtractJavaQueryElementsFromCas.class);

		// no index for the collection, so there is nothing to query
		if(!DirectoryManager.indexExists(collectionId))
			return null;
		
		
		BuildLuceneQuery luceneQuery = new BuildJavaLuceneQuery(queryElements);

		return luceneQuery.buildQuery();
	}

}
