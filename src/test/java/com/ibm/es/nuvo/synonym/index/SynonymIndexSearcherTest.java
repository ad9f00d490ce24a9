/*
 * Writes one synonym group to a temporary index with SynonymIndexWriter. It then runs
 * SynonymIndexSearcher's main with standard input and output swapped for in-memory streams, and
 * checks what main printed for the query motor car.
 */
package com.ibm.es.nuvo.synonym.index;

import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.synonym.factory.SynonymGroup;

import java.io.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SynonymIndexSearcherTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** The searcher's main prints the synonyms of what it reads, from an index that the writer made. */
	@Test
	public void mainPrintsTheSynonymsOfAnIndexTheWriterMade() throws Exception {
		File dir = tmp.newFolder("synonyms");
		SynonymIndexWriter writer = SynonymIndexWriter.open(dir);
		writer.add(new SynonymGroup("car", "automobile", "motor car"));
		writer.close();

		InputStream oldIn = System.in;
		PrintStream oldOut = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// One query line followed by an empty line.
		System.setIn(new ByteArrayInputStream("motor car\n\n".getBytes("UTF-8")));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			SynonymIndexSearcher.main(new String[] { dir.getPath() });
		} finally {
			// Both standard streams are restored even if main throws.
			System.setIn(oldIn);
			System.setOut(oldOut);
		}
		String printed = out.toString("UTF-8");
		// motor car is two words, so the longest entry starting with motor has length 2.
		assertTrue(printed, printed.contains("max len starting with \"motor\": 2"));
		// The group's other two members, in either order.
		assertTrue(printed, printed.matches("(?s).*synonyms for \"motor car\": \\s+(car|automobile)\\s+(car|automobile)\\s.*"));
	}
}
