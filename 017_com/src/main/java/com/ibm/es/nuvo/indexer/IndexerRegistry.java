/*
 * Maps each collection name to one IndexWriter and exposes a lazily created shared instance
 * through getIndexerRegistry. A writer registered under an existing name replaces the earlier one,
 * and a lookup for a name never registered returns null.
 */
package com.ibm.es.nuvo.indexer;

import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.index.IndexWriter;

public class IndexerRegistry {
	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	 private Map<String, IndexWriter> indexers = null;
	
	 static IndexerRegistry SINGLEIOSTANCE = null;
	 public static IndexerRegistry getIndexerRegistry(){
		 // The shared instance is built on the first call and reused on every later call.
		 if (SINGLEIOSTANCE == null) {
			 SINGLEIOSTANCE = new IndexerRegistry();
		 }
		 return SINGLEIOSTANCE;
	 }
	 
	/**
	 * Being public, this constructor also lets callers make separate registries whose maps are not
	 * shared with the shared instance.
	 */
	public IndexerRegistry() {
		indexers = new HashMap<String, IndexWriter>();
	}
	
	
	public void addIndexWriterContainer(String collectionName,IndexWriter indexWriter){
		indexers.put(collectionName, indexWriter);
	}
	public IndexWriter getIndexWriterContainer(String collectionName){
		return indexers.get(collectionName);
	}
}
