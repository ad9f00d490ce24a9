package com.ibm.es.nuvo.facet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor.IndexType;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexReader;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexWriter;
import com.ibm.es.nuvo.search.AsynchronousResultSet.AbortState;
import com.ibm.es.nuvo.search.DocIdBitSet;
import com.ibm.es.nuvo.search.DocIdSet;
import com.ibm.es.nuvo.search.DocIdSetIterator;
import com.ibm.es.nuvo.search.FacetCache;
import com.ibm.es.nuvo.search.FacetParameterInfo;
import com.ibm.ilel.facet.taxonomy.TaxonomyReader;
import com.ibm.ilel.facet.taxonomy.TaxonomyWriter;
import com.ibm.ilel.facet.taxonomy.lucene.LuceneTaxonomyReader;
import com.ibm.ilel.facet.taxonomy.lucene.LuceneTaxonomyWriter;
import com.ibm.ilel.facet.taxonomy.lucene.TaxonomyConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.RAMDirectory;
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

	/** A facet that returns all its results (the default) is counted in full, not sampled, when the hits
	 * outnumber the sampling threshold. */
	@Test
	public void aConstraintTakesItsUpperLimitFirst() throws Exception {
		Constraint c = new ConstraintImpl();
		c.set(Constraint.SUBCATEGORY_COUNT_MODE, 10, true, 0, false, 5, false, null);
		assertTrue(c.isWithinLimits(10) && !c.isWithinLimits(0));
	}

	@Test
	public void allResultsAreCountedInFullAboveTheSamplingThreshold() throws Exception {
		String dir = tmp.newFolder("sampling").getAbsolutePath();
		String xml = "<config><collection><indexes>"
			+ "<index><type>Text</type><path>" + dir + "/text</path><enabled>true</enabled></index>"
			+ "<index><type>Facet</type><path>" + dir + "/facets</path><enabled>true</enabled>"
			+ "<property name=\"SamplingThreshold\" value=\"1\"/></index>"
			+ "</indexes><facets><facet facetname=\"author\"/></facets><fields></fields></collection></config>";
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
		IndexWriter iw = new IndexWriter(cc.getIndexPath(IndexType.Text), new WhitespaceAnalyzer(), true,
				IndexWriter.MaxFieldLength.UNLIMITED);
		TaxonomyWriter tw = openWriter(cc, false);
		add(iw, tw, cc, "author" + SEP + "alice");
		add(iw, tw, cc, "author" + SEP + "alice", "author" + SEP + "bob");
		add(iw, tw, cc, "author" + SEP + "carol");
		add(iw, tw, cc, "author" + SEP + "carol");
		tw.close();
		iw.close();

		TaxonomyIndexReader tr = new TaxonomyIndexReader(cc);
		IndexReader ir = IndexReader.open(cc.getIndexPath(IndexType.Text));
		FacetCounter counter = new FacetCounter(cc, tr, ir);
		FacetParameterInfo params = new FacetParameterInfo();
		params.addFacetInfo(new FacetParameterInfo.FacetInfo("author"));
		BitSet hits = new BitSet();
		hits.set(0, 2); // two hits, above the threshold of one
		DocIdSet docs = new DocIdBitSet(hits);
		AbortState abort = new AbortState();
		FacetCache cache = counter.count(params, docs, 2, abort);
		FacetNode[] facets = counter.getFacets(null, params, cache, docs, 2, abort);
		FacetNode[] authors = facets[0].getChildren();
		assertEquals(2, authors.length);
		assertEquals("alice", authors[0].getLabel());
		assertEquals(2, authors[0].getCount());
		assertEquals("bob", authors[1].getLabel());
		assertEquals(1, authors[1].getCount());
		counter.close();
		ir.close();
	}

	/** The complement of a set that is not a bit set: document 0 and the ids after the last member are in it, and
	 * skipTo to a member where the set's iterator already sits moves on to the next non-member. */
	@Test
	public void complementHoldsEveryDocumentOutsideTheSet() throws Exception {
		DocIdSet complement = DocIdSetUtils.getComplementSet(DocIdSetUtils.getArraySet(new int[] {1, 3}), 6);
		ArrayList<Integer> docs = new ArrayList<Integer>();
		for (DocIdSetIterator it = complement.iterator(); it.next();)
			docs.add(it.doc());
		assertEquals(Arrays.asList(0, 2, 4, 5), docs);
		DocIdSetIterator it = complement.iterator();
		assertTrue(it.next() && it.skipTo(1));
		assertEquals(2, it.doc());
	}

	/** Takmi counting of the subcategories of "topic" over a result set: the candidates are those of highest
	 * document frequency, a sibling whose name starts with "topic" is none of them, and a low count does not end
	 * the counting while a later subcategory can still beat the queue. */
	@Test
	public void takmiCountingFindsTheTopSubcategories() throws Exception {
		String dir = tmp.newFolder("takmi").getAbsolutePath();
		String xml = "<config><collection><indexes>"
			+ "<index><type>Facet</type><path>" + dir + "</path><enabled>true</enabled></index>"
			+ "</indexes><facets><facet facetname=\"topic\"/></facets><fields></fields></collection></config>";
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
		TaxonomyIndexWriter tw = new TaxonomyIndexWriter(cc);
		for (String c : new String[] {"a", "b", "c", "d"})
			tw.addCategory("topic" + SEP + c);
		tw.addCategory("topicsx");
		tw.close();
		// documents 0-9 are in topic/b, 10-17 in topic/c, 18-24 in topic/a, 25 in topic/d; 0-19 also in topicsx
		RAMDirectory ram = new RAMDirectory();
		IndexWriter iw = new IndexWriter(ram, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		for (int d = 0; d < 26; d++) {
			Document doc = new Document();
			String c = d < 10 ? "b" : d < 18 ? "c" : d < 25 ? "a" : "d";
			doc.add(new Field("_categories", "topic" + SEP + c, Field.Store.NO, Field.Index.UN_TOKENIZED));
			if (d < 20)
				doc.add(new Field("_categories", "topicsx", Field.Store.NO, Field.Index.UN_TOKENIZED));
			doc.add(new Field("_plain", "text", Field.Store.NO, Field.Index.UN_TOKENIZED));
			iw.addDocument(doc);
		}
		iw.close();
		TaxonomyIndexReader tr = new TaxonomyIndexReader(cc);
		IndexReader ir = IndexReader.open(ram);
		TakmiCounting counting = new TakmiCounting(cc, tr, ir, "topic");
		// five hits in topic/b, one in topic/c, seven in topic/a; the best single subcategory is a
		int[] hits = {0, 1, 2, 3, 4, 10, 18, 19, 20, 21, 22, 23, 24};
		counting.count(hits, hits.length, 1, 3);
		counting.postProcess();
		FacetNode[] top = counting.getFacets().get(0).getChildren();
		assertEquals(1, top.length);
		assertEquals("a", top[0].getLabel());
		assertEquals(7, top[0].getCount());
		ir.close();
		tr.close();
	}

	/** Counting against the root: a payload two levels deep is counted under its top-level category, which
	 * hangs from the root. */
	@Test
	public void countingAgainstTheRootKeepsTheTopLevelCategory() throws Exception {
		String dir = tmp.newFolder("working").getAbsolutePath();
		TaxonomyIndexWriter tw = new TaxonomyIndexWriter(dir);
		tw.addCategory("topic" + SEP + "search" + SEP + "lucene");
		tw.close();
		TaxonomyIndexReader tr = new TaxonomyIndexReader(dir);
		WorkingFacetCounter counter = new WorkingFacetCounter(tr, 0);
		assertTrue(counter.incrementCounters(ordinal(tr, "topic" + SEP + "search" + SEP + "lucene"), -1, 0));
		FacetNode root = counter.getRoots().get(0);
		assertEquals(0, root.getCid().intValue());
		assertEquals(ordinal(tr, "topic"), root.getChildren()[0].getCid().intValue());
		tr.close();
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
