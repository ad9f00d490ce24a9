/*
 * Runs ProcessTraceCsvParser through MainRunner with trace CSV files, an output path after -o and
 * an annotator list file after -alf, then reads the written report. Each trace line holds uri,
 * time, source size and content length, followed by pairs of annotator name and time. The report
 * header puts the listed annotator names after a Total time column, and each row puts the times
 * under those names. A line whose last annotator has no time is dropped, and CSVUtil.parseLine is
 * checked on its own.
 */
package com.ibm.es.nuvo.tokenizer.annotators.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.ibm.ilel.MainRunner;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The timing-CSV summary from its command line: two trace files merged into one report. */
public class ProcessTraceCsvParserTest {
	/**
	 * A new folder for each test, so the t1.csv and out.csv of one test never meet those of
	 * another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Writes text as UTF-8 into a new file. Using the same name twice in one test makes newFile
	 * throw, because the file already exists.
	 */
	private File write(String name, String text) throws Exception {
		File f = tmp.newFile(name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	public void mergesTraceFilesIntoOneReport() throws Exception {
		File t1 = write("t1.csv", "file:///a.txt,1000,200,150,LangID,5,Lexical,20\nfile:///b.txt,2000,400,300,LangID,7,Lexical,40\n");
		File t2 = write("t2.csv", "file:///c.txt,3000,800,600,LangID,9,Lexical,90\n");
		File names = write("ann.txt", "LangID\nLexical\n");
		File out = new File(tmp.getRoot(), "out.csv");
		// Option values are glued to their flags, as in -o followed directly by the path.
		String console = MainRunner.run(ProcessTraceCsvParser.class, "", t1.getPath(), t2.getPath(), "-o" + out.getPath(),
				"-alf" + names.getPath());
		assertTrue(console.contains("Output written to: " + out.getPath()));
		List<String> lines = Files.readAllLines(out.toPath(), StandardCharsets.UTF_8);
		assertEquals("uri,time,source size,content length,Total time,LangID,Lexical", lines.get(0));
		// The Total time cell is empty, and each row ends with a comma. So after 5 and 20 a
		// trailing empty cell follows.
		assertTrue(lines.contains("file:///a.txt,1000,200,150,,5,20,"));
		assertTrue(lines.contains("file:///c.txt,3000,800,600,,9,90,"));
	}

	@Test
	public void lineWithAnUnpairedAnnotatorCellIsSkipped() throws Exception {
		File t1 = write("t1.csv", "file:///a.txt,1000,200,150,LangID,5,Lexical\nfile:///b.txt,2000,400,300,LangID,7,Lexical,40\n");
		File names = write("ann.txt", "LangID\nLexical\n");
		File out = new File(tmp.getRoot(), "out.csv");
		MainRunner.run(ProcessTraceCsvParser.class, "", t1.getPath(), "-o" + out.getPath(), "-alf" + names.getPath());
		List<String> lines = Files.readAllLines(out.toPath(), StandardCharsets.UTF_8);
		assertTrue(lines.contains("file:///b.txt,2000,400,300,,7,40,"));
		assertFalse(String.join("\n", lines).contains("file:///a.txt"));
	}

	@Test
	public void csvLineKeepsTrailingEmptyCellsAndBlanksBeforeAQuote() throws Exception {
		assertArrayEquals(new String[] {"a", "", ""}, CSVUtil.parseLine("a,,"));
		// Blanks between a comma and an opening quote are dropped, giving x and y without their
		// quotes.
		assertArrayEquals(new String[] {"x", "y"}, CSVUtil.parseLine("\"x\", \"y\""));
	}
}
