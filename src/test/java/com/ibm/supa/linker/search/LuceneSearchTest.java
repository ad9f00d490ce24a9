/*
 * Checks that each of three search classes, given an index folder, can answer repeated searches
 * without leaving many files open, and still sees documents added after earlier searches. A shared
 * helper builds the index with one document and runs a search thirty times, counting the process's
 * open descriptors before and after. It then appends a second document and expects both hits. Each
 * test gives the helper its own temporary folder and a lambda that runs its class's search for the
 * term "teller".
 */
package com.ibm.supa.linker.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.supa.demo.linker.search.LuceneSearchQuery;
import com.ibm.supa.linker.search.querys.elements.ClassNameQueryElement;
import com.ibm.supa.linker.search.querys.elements.QueryElement;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.TermQuery;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The linker's searches that hand back Hits over an index folder. */
public class LuceneSearchTest {
	/**
	 * The rule makes a fresh folder for each test and deletes it afterwards, so every test's index
	 * starts empty.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Adds a document whose "_plain" field holds the text, to a new index when create is true. */
	private static void add(String index, String text, boolean create) throws Exception {
		// With create true the writer replaces any index in the folder; with false it appends,
		// which the helper's second add needs to grow the index to two documents. The writer is
		// closed at once, so its changes are committed before the next search reads them.
		IndexWriter w = new IndexWriter(index, new WhitespaceAnalyzer(), create, IndexWriter.MaxFieldLength.UNLIMITED);
		Document d = new Document();
		d.add(new Field("_plain", text, Field.Store.YES, Field.Index.ANALYZED));
		w.addDocument(d);
		w.close();
	}

	/**
	 * Counts the entries under /proc/self/fd, which on Linux lists the descriptors the process
	 * holds open.
	 */
	private static int openFiles() {
		return new File("/proc/self/fd").list().length;
	}

	/**
	 * One class-name element for "teller", shared by the two tests that search with query
	 * elements.
	 */
	private static final List<QueryElement> TELLER = Arrays.<QueryElement>asList(new ClassNameQueryElement("teller"));

	interface Search {
		Hits run() throws Exception;
	}

	/**
	 * Searches for "teller" 30 times and checks that the searches leave few files open, then adds
	 * a document and checks that the next search finds it too.
	 */
	private static void searchesShareTheirReader(String index, Search search) throws Exception {
		add(index, "teller deposit", true);
		// Taken after the first add, so the writer's own files are already closed and not counted.
		// A rise below 10 after 30 searches means the searches cannot each have left a file open.
		int before = openFiles();
		for (int i = 0; i < 30; i++) {
			assertEquals("teller deposit", search.run().doc(0).get("_plain"));
		}
		int left = openFiles() - before;
		assertTrue("files left open: " + left, left < 10);
		// Appends to the existing index. The final count of 2 fails if the search keeps reading an
		// index state from before this add.
		add(index, "teller report", false);
		assertEquals(2, search.run().length());
	}

	@Test
	public void theDemoSearchesShareTheirReader() throws Exception {
		String index = tmp.newFolder("demo").getPath();
		com.ibm.supa.demo.linker.search.LuceneSearch search = new com.ibm.supa.demo.linker.search.LuceneSearch(index);
		searchesShareTheirReader(index, () -> search.executeWithHitsResult(TELLER));
	}

	@Test
	public void theLinkerSearchesShareTheirReader() throws Exception {
		String index = tmp.newFolder("linker").getPath();
		LuceneSearch search = new LuceneSearch(index, tmp.getRoot().getPath() + "/", "results");
		searchesShareTheirReader(index, () -> search.executeWithHitsResult(TELLER));
	}

	@Test
	public void theCodeQuerySearchesShareTheirReader() throws Exception {
		String index = tmp.newFolder("query").getPath();
		LuceneSearchQuery search = new LuceneSearchQuery(index);
		searchesShareTheirReader(index, () -> search.executeWithHitsResult(new TermQuery(new Term("_plain", "teller"))));
	}
}
