package com.ibm.es.nuvo.facet.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CategoryInfoTableTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Entries appended by the taxonomy writer are read back by ordinal; past the end there is none. */
	@Test
	public void writtenEntriesAreReadByOrdinal() throws Exception {
		File dir = tmp.getRoot();
		CategoryInfoTableWriter writer = new CategoryInfoTableWriter(dir, false);
		writer.writeEntry(-2, -1L); // the root, as Utils.addRootIfNeeded writes it
		writer.writeEntry(0, 17L);
		writer.writeEntry(1, 42L);
		writer.close();

		CategoryInfoTableReader reader = new CategoryInfoTableReader(dir, true);
		try {
			assertEquals(0, reader.getFatherOrdinal(1));
			assertEquals(1, reader.getFatherOrdinal(2));
			assertEquals(42L, reader.getLabelLocation(2));
			assertEquals(17L, reader.getEntry(1).getLabelLocation());
			assertEquals(-2, reader.getEntry(0).getFatherOrdinal());
			assertNull(reader.getEntry(3));
		} finally {
			reader.close();
		}
	}

	/** An entry read, written anew and read again is read as written. */
	@Test
	public void rewrittenEntryIsReadAsWritten() throws Exception {
		File dir = tmp.getRoot();
		CategoryInfoTableWriter writer = new CategoryInfoTableWriter(dir, false);
		writer.writeEntry(-2, -1L);
		writer.writeEntry(0, 17L);
		writer.close();

		CategoryInfoTableReader reader = new CategoryInfoTableReader(dir, true);
		try {
			assertEquals(17L, reader.getLabelLocation(1));
			reader.writeEntry(1, 0, 42L);
			assertEquals(42L, reader.getLabelLocation(1));
		} finally {
			reader.close();
		}
	}
}
