/*
 * Runs SingleWordDictionary's main in-process with standard output captured. The -create option
 * compiles a word list into a dictionary file, and -test then looks words up in that saved file.
 */
package com.ibm.langware.annotator;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SingleWordDictionaryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * System.out is swapped for a buffer and put back in finally, so a main that throws still
	 * leaves later output going to the console.
	 */
	private static String run(String... args) {
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			SingleWordDictionary.main(args);
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	/** Compile a word list, then test words against the saved dictionary. */
	@Test
	public void createThenTest() throws Exception {
		File words = tmp.newFile("de_stw.txt");
		// The list is UTF-16, with padding spaces and a blank line; three stopwords are reported,
		// so words are trimmed and empty lines are skipped.
		Files.write(words.toPath(), "  der \n\ndie\nund\n".getBytes(StandardCharsets.UTF_16));
		File dic = new File(tmp.getRoot(), "de.dic");

		String out = run("-create", words.getPath(), dic.getPath(), "de_stw");
		assertEquals(true, out.contains("Using ISO language         : de"));
		assertEquals(true, out.contains("Read 3 stopwords."));

		// Lookups are case-sensitive: der is found, Der is not.
		out = run("-test", dic.getPath(), "der", "Der", "haus", "und");
		assertEquals(true, out.contains("\"der\" is in stopword dictionary."));
		assertEquals(true, out.contains("\"Der\" is NOT in stopword dictionary."));
		assertEquals(true, out.contains("\"haus\" is NOT in stopword dictionary."));
		assertEquals(true, out.contains("\"und\" is in stopword dictionary."));
	}
}
