/*
 * Exercises two writers on files in a temporary folder: a PersistentLongArrayWriter that must grow
 * a file holding one value so that it can take a second, and a SequentialFilesCollectionWriter
 * that spreads its files over bags and is reset to an earlier file.
 */
package com.ibm.es.nuvo.util.io;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Files that grow or are cut back on disk. */
public class FilesCollectionWritersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The timeout makes a hang while the file grows fail the test instead of blocking the run.
	 */
	@Test(timeout = 20000)
	public void aLongArrayFileOfOneValueGrowsForTheSecond() throws Exception {
		File file = tmp.newFile("longs");
		FileOutputStream out = new FileOutputStream(file);
		// Eight zero bytes leave room for exactly one long, so setting index 1 has to extend the
		// file.
		out.write(new byte[8]);
		out.close();
		PersistentLongArrayWriter writer = new PersistentLongArrayWriter(file);
		writer.set(1, 42);
		assertEquals(42, writer.get(1));
		writer.close();
	}

	@Test
	public void aFileAddedAfterAResetAcrossBagsIsFoundAndCounted() throws Exception {
		SequentialFilesCollectionWriter writer = new SequentialFilesCollectionWriter(tmp.getRoot(), "bag", 2);
		File second = null;
		for (int i = 0; i < 5; i++) {
			File f = writer.addNewFile();
			if (i == 1) {
				second = f;
			}
		}
		// Five files are added with 2 as the last constructor argument, and then the writer is
		// reset to the second file, at index 1; the next file added takes index 2, and a fresh
		// writer over the same root counts 3 files, so the files after the reset point no longer
		// count.
		writer.resetTo(second);
		File added = writer.addNewFile();
		assertEquals(added, writer.getFile(2));
		assertEquals(3, new SequentialFilesCollectionWriter(tmp.getRoot(), "bag", 2).getTotalFilesCount());
	}
}
