package com.ibm.es.nuvo.dictionary;

import java.io.IOException;

import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;

/**
 * The collection's dictionary index.
 */
public class DictionaryIndex {

	private DictionaryIndex() {
	}

	/**
	 * Creates an empty dictionary index at the path, replacing any index there.
	 */
	public static void createIndex(String path) throws IOException {
		new IndexWriter(FSDirectory.getDirectory(path), null, true, IndexWriter.MaxFieldLength.UNLIMITED).close();
	}
}
