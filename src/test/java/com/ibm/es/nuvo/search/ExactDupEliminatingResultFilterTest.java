/*
 * Checks that the exact duplicate filter accepts two results that have empty documents and
 * different document numbers, so such results are not treated as duplicates of each other.
 */
package com.ibm.es.nuvo.search;

import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;

import org.apache.lucene.document.Document;
import org.junit.Test;

/** Which results the exact dup filter lets through. */
public class ExactDupEliminatingResultFilterTest {

	@Test
	public void distinctResultsWithoutHashCodesAreAllKept() throws Exception {
		InstallationFixture.get();
		ExactDupEliminatingResultFilter filter = new ExactDupEliminatingResultFilter(10, new long[2]);
		assertTrue(filter.accept(new ResultImpl(new Document(), 0, 1.0, null, InstallationFixture.COLLECTION)));
		assertTrue(filter.accept(new ResultImpl(new Document(), 1, 1.0, null, InstallationFixture.COLLECTION)));
	}
}
