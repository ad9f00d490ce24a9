package com.ibm.es.nuvo.facet;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor.IndexType;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexWriter;
import com.ibm.ilel.facet.taxonomy.TaxonomyReader;
import com.ibm.ilel.facet.taxonomy.TaxonomyWriter;
import com.ibm.ilel.facet.taxonomy.lucene.LuceneTaxonomyReader;
import com.ibm.ilel.facet.taxonomy.lucene.LuceneTaxonomyWriter;
import com.ibm.ilel.facet.taxonomy.lucene.TaxonomyConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Facet indexing and counting: categories go into the taxonomy and the _categories field as the
 * indexer's FacetInjestor puts them there, in two writer sessions (the second reopens the
 * taxonomy), and FacetCounter counts them over the index through the taxonomy reader the
 * searchable opens. Once with the generational taxonomy and its compact label map, once with the
 * Lucene taxonomy.
 */
public class FacetCountingTest {

	private static final String SEP = "\uf749";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void categoriesAreCountedThroughTheTaxonomy() throws Exception {
		count("CompactL2O", false);
		count("UseLuceneTaxonomy", true);
	}

	private void count(String property, boolean lucene) throws Exception {
		String dir = tmp.newFolder(property).getAbsolutePath();
		String xml = "<config><collection><indexes>"
			+ "<index><type>Text</type><path>" + dir + "/text</path><enabled>true</enabled></index>"
			+ "<index><type>Facet</type><path>" + dir + "/facets</path><enabled>true</enabled>"
			+ "<property name=\"" + property + "\" value=\"true\"/></index>"
			+ "</indexes><facets><facet facetname=\"author\"/><facet facetname=\"topic\"/></facets>"
			+ "<fields></fields></collection></config>";
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);

		IndexWriter iw = new IndexWriter(cc.getIndexPath(IndexType.Text), new WhitespaceAnalyzer(), true,
				IndexWriter.MaxFieldLength.UNLIMITED);
		TaxonomyWriter tw = openWriter(cc, lucene);
		add(iw, tw, cc, "author" + SEP + "alice", "topic" + SEP + "search" + SEP + "lucene");
		add(iw, tw, cc, "author" + SEP + "alice", "author" + SEP + "bob");
		tw.close();
		tw = openWriter(cc, lucene); // the next session continues the same taxonomy
		add(iw, tw, cc, "topic" + SEP + "search", "author" + SEP + "bob");
		add(iw, tw, cc, "author" + SEP + "carol");
		tw.close();
		iw.close();

		TaxonomyReader tr = lucene
			? new LuceneTaxonomyReader(FSDirectory.getDirectory(cc.getIndexPath(IndexType.Facet)), "notneeded")
			: new TaxonomyIndexReader(cc);
		IndexReader ir = IndexReader.open(cc.getIndexPath(IndexType.Text));
		FacetCounter counter = new FacetCounter(cc, tr, ir);
		int[] docFreqs = counter.getDocFreqArray();
		assertEquals(property, 2, docFreqs[ordinal(tr, "author" + SEP + "alice")]);
		assertEquals(property, 2, docFreqs[ordinal(tr, "author" + SEP + "bob")]);
		assertEquals(property, 1, docFreqs[ordinal(tr, "topic" + SEP + "search")]);
		assertEquals(property, 1, docFreqs[ordinal(tr, "topic" + SEP + "search" + SEP + "lucene")]);
		int author = tr.getOrdinal("author");
		assertEquals(property, author, tr.getParentArray()[ordinal(tr, "author" + SEP + "carol")]);
		assertEquals(property, 0, tr.getParentArray()[author]);
		counter.close();
		ir.close();
	}

	private static TaxonomyWriter openWriter(CollectionConfiguration cc, boolean lucene) throws Exception {
		return lucene
			? new LuceneTaxonomyWriter(FSDirectory.getDirectory(cc.getIndexPath(IndexType.Facet)), "notneeded",
					new TaxonomyConfig())
			: new TaxonomyIndexWriter(cc);
	}

	/** What FacetInjestor.createFieldsFromTermLists does with a document's facet tokens. */
	private static void add(IndexWriter iw, TaxonomyWriter tw, CollectionConfiguration cc, String... categories)
			throws Exception {
		ArrayList<Token> tokens = new ArrayList<Token>();
		for (String c : categories) {
			Token t = new Token();
			t.setTermBuffer(c.toCharArray(), 0, c.length());
			tokens.add(t);
		}
		CategoryEnumerator ce = new CategoryEnumerator(new FacetPayloadGenerator(tw, cc.getFacetConfiguration(), "doc"));
		Document doc = new Document();
		Field f = new Field("_categories", ce.tokenStream("unused", tokens));
		f.setOmitNorms(true);
		doc.add(f);
		iw.addDocument(doc);
	}

	private static int ordinal(TaxonomyReader tr, String label) throws Exception {
		for (int i = 0; i < tr.getSize(); i++) {
			if (label.equals(tr.getLabel(i))) {
				return i;
			}
		}
		throw new AssertionError("not in the taxonomy: " + label);
	}
}
