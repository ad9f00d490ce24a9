package com.ibm.supa.linker.search.queries;

import com.ibm.supa.demo.linker.search.BuildLuceneQuery;
import com.ibm.supa.demo.linker.search.BuildPlxLuceneQuery;
import com.ibm.supa.demo.linker.search.wordextraction.CodeSyntaxScanner;
import com.ibm.supa.demo.linker.search.wordextraction.ExtractCodeQueryElementsFromCas;
import com.ibm.supa.demo.linker.search.wordextraction.ExtractPlxQueryElementsFromCas;
import com.ibm.supa.linker.search.querys.elements.QueryElement;
import com.ibm.supa.linker.util.DirectoryManager;

import java.util.HashMap;
import java.util.LinkedList;

import org.apache.lucene.search.BooleanQuery;

/**
 * 
 * for each word in plx appends 
 * to lucene query boolean query  
 */
public class PlxQueryCreator extends CodeQueryCreatorImpl {

	/**
	 * constructor to plx code query 
	 */
	public PlxQueryCreator()
	{
		// Builds no state; every execute call creates its own scanner and query.
		super();
	}

	/**
	 *  execute code by code parser
	 *   build a query for each word in plx
	 */
	@Override
	public BooleanQuery execute(String codeText, String collectionId, HashMap<ExtractCodeQueryElementsFromCas.QueriesTypes, Boolean> queriesConstraints) {
		
		// Scans the code as PLX and builds the query from the extracted elements.
		CodeSyntaxScanner codeScanner = new CodeSyntaxScanner("plx"); 
		
		LinkedList<QueryElement> queryElements = 
			codeScanner.analyzeCode(codeText, collectionId, queriesConstraints, ExtractPlxQueryElementsFromCas.class);
		
		// no index for the collection, so there is nothing to query
		if(!DirectoryManager.indexExists(collectionId))
			return null;
		
		BuildLuceneQuery luceneQuery = new BuildPlxLuceneQuery(queryElements);
		
		return luceneQuery.buildQuery();
	}

}
