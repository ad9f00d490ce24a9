/*
 * Builds a multi-word unit dictionary with three units, saves it, runs the MWUDump command line on
 * it and compares the dump file with the expected lines. A unit whose word carries the high flag
 * bit is printed with "(!)" after that word, and a unit with an empty lemma ends with "= ".
 */
package com.ibm.dltj.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dltj.Dictionary;
import com.ibm.dltj.gloss.LemmaGloss;

public class MWUDumpTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static List<Dictionary.MWUElement> words(String... w) {
		List<Dictionary.MWUElement> l = new ArrayList<Dictionary.MWUElement>();
		for (String s : w)
			l.add(new Dictionary.MWUElement(s, s.equals("York") ? 0x80000000 : 0));
		return l;
	}

	/** Dump the units of a saved multi-word dictionary, one line each. */
	@Test
	public void dumpsSavedUnits() throws Exception {
		File dic = new File(tmp.getRoot(), "mwu.dic");
		Dictionary d = new Dictionary(dic, "en", 117506308, 1);
		d.addMWU(words("New", "York"), new LemmaGloss("new york"));
		d.addMWU(words("New", "Zealand"), new LemmaGloss("new zealand"));
		d.addMWU(words("hot", "dog", "stand"), new LemmaGloss(""));
		d.contract();
		d.save();
		// The dictionary is saved and disposed before MWUDump opens the same file from its path.
		d.dispose();

		File out = new File(tmp.getRoot(), "dump.txt");
		MWUDump.main(new String[] { dic.getPath(), out.getPath() });

		List<String> lines = new ArrayList<String>(Arrays.asList(
				new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_16LE).split("\r\n")));
		// Sorted because the test does not depend on the order of the units in the dump; sorting
		// puts the capitalized lines before "hot".
		Collections.sort(lines);
		assertEquals(Arrays.asList("New York(!) = new york", "New Zealand = new zealand", "hot dog stand = "), lines);
	}
}
