/*
 * Builds a one-document index in memory from an empty document and checks that the TagInfo which
 * TagInfoFactory.Descending creates for document 0 with score 1 reports -1 as its sequence number.
 */
package com.ibm.es.nuvo.search.hitcollector;

import static org.junit.Assert.assertEquals;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/** The TagInfo built for each hit. */
public class TagInfoFactoryTest {

	@Test
	public void aHitFromASearcherWithoutSequenceNumbersHasNone() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		IndexWriter iw = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		iw.addDocument(new Document());
		iw.close();
		IndexSearcher searcher = new IndexSearcher(dir);
		TagInfo ti = new TagInfoFactory.Descending(searcher, null).createObject(0, 1f);
		assertEquals(-1, ti.getSequenceNumber());
		searcher.close();
	}
}
