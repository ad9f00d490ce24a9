/*
 * Builds a taxonomy of two categories with TaxonomyIndexWriter, then reads the first generation's
 * father-son file in two ways and checks that they agree: through the reader's iterator, and by
 * fetching each record by number from 1 up to the map size. Record 0 is the header, so the indexed
 * loop starts at 1.
 */
package com.ibm.es.nuvo.facet.taxi;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FatherSonMapTest {

	private static final String SEP = "\uf749";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Iterating the father-son file walks every record after the header once, in file order. */
	@Test
	public void iterationReturnsEveryRecordAfterTheHeader() throws Exception {
		TaxonomyIndexWriter w = new TaxonomyIndexWriter(tmp.getRoot().getPath());
		w.addCategory("author" + SEP + "alice");
		w.addCategory("topic" + SEP + "search");
		w.close();

		File gen = new File(tmp.getRoot(), "0"); // the writer's first generation
		FatherSonMapReader reader = new FatherSonMapReader(gen, FatherSonMapReader.ReadMode.RANDOM_ACCESS);
		try {
			ArrayList<String> iterated = new ArrayList<String>();
			for (Iterator<FatherSonEntry> i = reader.iterator(); i.hasNext();) {
				FatherSonEntry e = i.next();
				iterated.add(e.fatherOrdinal + ">" + e.sonOrdinal);
			}
			ArrayList<String> records = new ArrayList<String>();
			for (int r = 1; r < reader.getFatherSonMapSize(); r++) {
				FatherSonEntry e = reader.getEntry(r);
				records.add(e.fatherOrdinal + ">" + e.sonOrdinal);
			}
			// Four pairs fit one per added path component: author, alice, topic and search.
			assertEquals(4, records.size());
			assertEquals(records, iterated);
		} finally {
			reader.close();
		}
	}
}
