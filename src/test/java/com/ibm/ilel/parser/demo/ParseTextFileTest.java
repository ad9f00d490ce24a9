/*
 * Runs the ParseTextFile demo through MainRunner and checks its printed output: the field name, a
 * header line, then one line per term with its increment.
 */
package com.ibm.ilel.parser.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.ilel.MainRunner;

/** The demo from its command line: parse, tokenize and print the terms of the plain field. */
public class ParseTextFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void textFileIsParsedAndTokenized() throws Exception {
		File f = tmp.newFile("a.txt");
		Files.write(f.toPath(), "The quick brown fox.\nSecond line here.\n".getBytes(StandardCharsets.UTF_8));
		String out = MainRunner.run(ParseTextFile.class, "", "-f", f.getPath(), "-c", "UTF-8", "-l", "en");
		String[] lines = out.split("\n");
		// With eight lines the output has six terms from quick to here, so "The" and the full
		// stops give no term. Each term is padded to six characters, the length of "second", so
		// the columns line up with the header.
		assertEquals("_plain", lines[0]);
		assertEquals("TERM  \tINCREMENT", lines[1]);
		assertEquals("quick \t1", lines[2]);
		assertEquals("fox   \t1", lines[4]);
		assertEquals("here  \t1", lines[7]);
		assertEquals(8, lines.length);
	}

	@Test
	public void otherNamesFallBackToTheTerminator() throws Exception {
		File f = tmp.newFile("b.html");
		Files.write(f.toPath(), "<html><body>words</body></html>".getBytes(StandardCharsets.UTF_8));
		String out = MainRunner.run(ParseTextFile.class, "", "-f", f.getPath());
		// An .html file is not supported, so a warning is printed first. No terms follow, the
		// header keeps its unpadded tab, and an empty line ends the output.
		assertTrue(out, out.startsWith("Warning is added:Unsupported document: "));
		assertTrue(out, out.endsWith("_plain\nTERM\tINCREMENT\n\n"));
	}

	@Test
	public void withoutFileTheUsageIsPrinted() throws Exception {
		// Without -f, the demo prints its usage text instead of parsing.
		assertTrue(MainRunner.run(ParseTextFile.class, "", "-l", "en").startsWith("Usage: java " + ParseTextFile.class.getName()));
	}
}
