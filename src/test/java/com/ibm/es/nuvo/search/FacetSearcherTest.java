/*
 * Builds an empty text index and an empty taxonomy for a collection with one facet, then opens a
 * FacetSearcher on them. After the searcher is closed, no open file of this process may lie under
 * the facet folder.
 */
package com.ibm.es.nuvo.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor.IndexType;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexWriter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.index.IndexWriter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The files a facet searcher holds open. */
public class FacetSearcherTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void closingTheSearcherClosesItsTaxonomyFiles() throws Exception {
		// Canonical, because the /proc links resolve to canonical paths and the prefix test would
		// miss them otherwise.
		String dir = tmp.getRoot().getCanonicalPath();
		String xml = "<config><collection><indexes>"
			+ "<index><type>Text</type><path>" + dir + "/text</path><enabled>true</enabled></index>"
			+ "<index><type>Facet</type><path>" + dir + "/facets</path><enabled>true</enabled></index>"
			+ "</indexes><facets><facet facetname=\"author\"/></facets><fields></fields></collection></config>";
		CollectionConfiguration cc = CollectionConfiguration.loadFrom(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);
		new IndexWriter(cc.getIndexPath(IndexType.Text), new WhitespaceAnalyzer(), true,
				IndexWriter.MaxFieldLength.UNLIMITED).close();
		new TaxonomyIndexWriter(cc).close();

		FacetSearcher searcher = new FacetSearcher(cc);
		assertNotNull(searcher.getTaxiReader());
		searcher.close();
		assertEquals(0, openFilesUnder(dir + "/facets"));
	}

	/**
	 * Counts this process's open file descriptors whose targets lie under dir, by resolving each
	 * link in the Linux /proc/self/fd folder; a descriptor that goes away during the listing is
	 * skipped.
	 */
	private static int openFilesUnder(String dir) throws Exception {
		int n = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				if (fd.getCanonicalPath().startsWith(dir)) {
					n++;
				}
			} catch (IOException e) {
				// the descriptor was closed while listing
			}
		}
		return n;
	}
}
