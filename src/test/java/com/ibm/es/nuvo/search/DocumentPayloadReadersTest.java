/*
 * Builds a two-document index in memory and checks that DocumentDateReader and
 * DocumentThreadIDReader return each document's value by document number. Both values are stored
 * as Decimal bytes in the payload of a single-token field. Document 0, which has neither field,
 * reads as 0, while document 1 still gets its own value.
 */
package com.ibm.es.nuvo.search;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.common.ConstantsLucene;
import com.ibm.es.nuvo.tokenizer.SinglePayloadTokenStream;
import com.ibm.es.nuvo.util.decimal.Decimal;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

/**
 * The date and thread id of each document, read in document order from the payload of its key
 * term, where some documents have no such term.
 */
public class DocumentPayloadReadersTest {

	/** Document 0 has neither term; document 1 has date 20080115 and thread id 77. */
	private static IndexReader index() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		// The true argument creates a new index in the empty directory.
		IndexWriter w = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		Document plain = new Document();
		plain.add(new Field("body", "no date", Field.Store.NO, Field.Index.ANALYZED));
		w.addDocument(plain);
		Document dated = new Document();
		dated.add(new Field("body", "dated", Field.Store.NO, Field.Index.ANALYZED));
		// The date is carried only as the payload of one token with empty text in the docdate
		// field.
		dated.add(new Field("docdate", new SinglePayloadTokenStream("", 1, new Decimal(20080115L).toByteArray())));
		Term thread = ConstantsLucene.THREADID_KEY_TERM;
		dated.add(new Field(thread.field(), new SinglePayloadTokenStream(thread.text(), 1, new Decimal(77L).toByteArray())));
		w.addDocument(dated);
		// The writer is closed before the reader is opened, so both added documents are visible to
		// the reader.
		w.close();
		return IndexReader.open(dir);
	}

	@Test
	public void theDateOfADocumentAfterOneWithoutADateIsRead() throws Exception {
		IndexReader reader = index();
		DocumentDateReader dates = new DocumentDateReader(reader);
		assertEquals(0, dates.getDocDate(0));
		assertEquals(20080115, dates.getDocDate(1));
		reader.close();
	}

	@Test
	public void theThreadIdOfADocumentAfterOneWithoutAThreadIdIsRead() throws Exception {
		IndexReader reader = index();
		DocumentThreadIDReader threads = new DocumentThreadIDReader(reader);
		assertEquals(0, threads.getThreadID(0));
		assertEquals(77, threads.getThreadID(1));
		reader.close();
	}
}
