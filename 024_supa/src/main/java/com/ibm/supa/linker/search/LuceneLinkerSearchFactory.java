/*
 * Creates a Lucene search query algorithm over the index path that the directory manager maps a
 * collection to, or returns null when the collection has no index, so callers must check for null.
 */
package com.ibm.supa.linker.search;

import com.ibm.supa.demo.linker.search.LuceneSearchQuery;
import com.ibm.supa.linker.util.DirectoryManager;

public class LuceneLinkerSearchFactory {

	public com.ibm.supa.demo.linker.search.LinkerSearchAlgorithm createLinkerSearchQueryAlgorithm(
			String collectionId) {
		boolean doesIndexExist = DirectoryManager.indexExists(collectionId);
		if (!doesIndexExist) {
			return null;
		}
		String luceneIndexPath = null;
		luceneIndexPath = DirectoryManager.collectionToIndexPath(collectionId);
		return new LuceneSearchQuery(luceneIndexPath);
	}

}
