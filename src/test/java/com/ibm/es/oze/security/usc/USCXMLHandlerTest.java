/*
 * Builds small in-memory Lucene indexes whose documents carry security fields, parses a
 * user-security-context XML with USCXMLHandler into USCLuceneQueryCallbacks, and searches all
 * documents through the callbacks' ACL filter. The first test checks that a native token opens its
 * own document and every document without security fields. The second checks that an identity with
 * only a group matches a document whose identity-specific field holds that group's tokens.
 */
package com.ibm.es.oze.security.usc;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.parsers.SAXParserFactory;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.MatchAllDocsQuery;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TopDocs;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;
import org.xml.sax.InputSource;

import com.ibm.es.nuvo.common.ACL;
import com.ibm.es.oze.search.query.parser.USCLuceneQueryCallbacks;

/** A user-security-context XML (plain, not Base64) read into an ACL filter, and the filter applied to an index. */
public class USCXMLHandlerTest {

	/**
	 * The id is stored so hits can be named, while the security fields are indexed only. A null
	 * token gives a public document with no "$sec" or "$sec$" field.
	 */
	private static Document doc(String id, String token) {
		Document d = new Document();
		d.add(new Field("id", id, Field.Store.YES, Field.Index.NOT_ANALYZED));
		if (token != null) {
			d.add(new Field("$sec", "on", Field.Store.NO, Field.Index.NOT_ANALYZED));
			d.add(new Field("$sec$", token, Field.Store.NO, Field.Index.NOT_ANALYZED));
		}
		return d;
	}

	@Test
	public void nativeTokensOpenTheirDocumentsAndPublicOnes() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		// The true argument creates a fresh index; the analyzer plays no part because every field
		// is NOT_ANALYZED.
		IndexWriter w = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		w.addDocument(doc("public", null));
		w.addDocument(doc("mine", "TokenA"));
		w.addDocument(doc("other", "TokenB"));
		// Closing the writer commits the documents before the searcher opens the directory.
		w.close();

		USCLuceneQueryCallbacks callbacks = new USCLuceneQueryCallbacks();
		SAXParserFactory f = SAXParserFactory.newInstance();
		// The spaces around TokenA must not stop it from matching the indexed TokenA, since "mine"
		// is expected among the hits.
		f.newSAXParser().parse(new InputSource(new StringReader(
				"<identities id=\"u1\"><nativeTokens><nativeToken> TokenA </nativeToken></nativeTokens></identities>")),
				new USCXMLHandler(callbacks, false));

		IndexSearcher s = new IndexSearcher(dir);
		// MatchAllDocsQuery matches every document, so only the ACL filter decides the hits; 10 is
		// more than the three documents.
		TopDocs hits = s.search(new MatchAllDocsQuery(), callbacks.getAclConstraintFilter(), 10);
		// A TreeSet makes the comparison independent of hit order.
		Set<String> ids = new TreeSet<String>();
		for (ScoreDoc sd : hits.scoreDocs)
			ids.add(s.doc(sd.doc).get("id"));
		// "other", whose only token is TokenB, is filtered out.
		assertEquals(new TreeSet<String>(java.util.Arrays.asList("mine", "public")), ids);
		s.close();
	}

	@Test
	public void identityWithoutUserNameMatchesOnItsGroups() throws Exception {
		RAMDirectory dir = new RAMDirectory();
		IndexWriter w = new IndexWriter(dir, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		Document staff = doc("staff", null);
		// The staff document's tokens go in "$sec$d1", a field named after the identity id d1 in
		// the XML, with one token for group staff at each of levels 1 and 2.
		staff.add(new Field("$sec", "on", Field.Store.NO, Field.Index.NOT_ANALYZED));
		for (int level = 1; level <= 2; level++)
			staff.add(new Field("$sec$d1", ACL.generateACLToken("staff", level, false), Field.Store.NO, Field.Index.NOT_ANALYZED));
		w.addDocument(staff);
		w.addDocument(doc("other", "TokenB"));
		w.close();

		USCLuceneQueryCallbacks callbacks = new USCLuceneQueryCallbacks();
		SAXParserFactory f = SAXParserFactory.newInstance();
		f.newSAXParser().parse(new InputSource(new StringReader(
				"<identities id=\"u1\"><identity id=\"d1\"><groups><group id=\"staff\"/></groups></identity></identities>")),
				new USCXMLHandler(callbacks, false));

		IndexSearcher s = new IndexSearcher(dir);
		TopDocs hits = s.search(new MatchAllDocsQuery(), callbacks.getAclConstraintFilter(), 10);
		// Only staff passes; "other" holds TokenB, which this context does not carry.
		assertEquals(1, hits.totalHits);
		assertEquals("staff", s.doc(hits.scoreDocs[0].doc).get("id"));
		s.close();
	}
}
