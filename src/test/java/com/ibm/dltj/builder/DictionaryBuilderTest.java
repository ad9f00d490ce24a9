/*
 * Runs DictionaryBuilder.main on small XML word lists written to a temporary folder and opens the
 * resulting dictionaries. The cases are a stop word list with its schema, language identification
 * lists merged across two runs, break rules with flags, and an invalid list that must leave no
 * file behind. Each build goes through main, so the tests see only the written file and what a
 * Dictionary or LangIDSession reads from it.
 */
package com.ibm.dltj.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.dltj.Dictionary;
import com.ibm.dltj.LangIDSession;
import com.ibm.dltj.gloss.TokenClassGloss;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.StringCharacterIterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The stop word tool's builder: an XML word list becomes a dictionary. */
public class DictionaryBuilderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The schema ships as a resource next to DictionaryBuilder; copying it to a real file gives a
	 * path to pass on the command line.
	 */
	private File schema() throws Exception {
		File xsd = new File(tmp.getRoot(), "stopwordsJFrost.xsd");
		try (InputStream in = DictionaryBuilder.class.getResourceAsStream("stopwordsJFrost.xsd")) {
			Files.copy(in, xsd.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return xsd;
	}

	private static String[] args(File xsd, File xml, File dic) {
		// the arguments the stop word tool passes
		return new String[] { "-lc", "-rel", "7.0", "-ct", "-create", "-s", xsd.getPath(), "-ns", xsd.getPath(), "-i",
				xml.getPath(), "-d", dic.getPath(), "-bt", "lex" };
	}

	@Test
	public void buildsLowercasedWordsOfTheLanguage() throws Exception {
		File xsd = schema();
		File xml = tmp.newFile("en-Stw.xml");
		Files.write(xml.toPath(), "<stopwords language=\"en\"><word>The</word><word> of </word></stopwords>"
				.getBytes(StandardCharsets.UTF_8));
		File dic = new File(tmp.getRoot(), "en-Stw.dic");
		DictionaryBuilder.main(args(xsd, xml, dic));

		Dictionary d = new Dictionary(dic);
		// The listed words The and of are stored lowercased and with surrounding spaces removed,
		// so the and of are found while The is not.
		assertTrue(d.lookupWord("the").valid());
		assertTrue(d.lookupWord("of").valid());
		assertFalse(d.lookupWord("The").valid());
		assertTrue(d.getSummary().hasFunction(DictionaryBuilder.STW_GLOSS_ID));
		// The release 7.0 given with -rel reads back as 7 << 24, that is 117440512.
		assertEquals(7 << 24, d.getSummary().getVersion());
	}

	/**
	 * The language attribute comes from the first two characters of the file name, so
	 * en-LangID.xml yields language en.
	 */
	private File xml(String name, String words) throws Exception {
		File xml = tmp.newFile(name);
		Files.write(xml.toPath(), ("<stopwords language=\"" + name.substring(0, 2) + "\">" + words + "</stopwords>")
				.getBytes(StandardCharsets.UTF_8));
		return xml;
	}

	@Test
	public void buildsLanguageIdentificationAndBreakRules() throws Exception {
		File dic = new File(tmp.getRoot(), "langid.dic");
		DictionaryBuilder.main(new String[] { "-create", "-i", xml("en-LangID.xml", "<word>the</word>").getPath(), "-d",
				dic.getPath(), "-bt", "langid" });
		// without -create the words of the second language join the dictionary
		DictionaryBuilder.main(new String[] { "-i", xml("de-LangID.xml", "<word>und</word>").getPath(), "-d",
				dic.getPath(), "-bt", "langid" });
		LangIDSession s = new LangIDSession();
		s.open(new Dictionary[] { new Dictionary(dic) });
		assertEquals("en", s.identifyLanguage(new StringCharacterIterator("the cat"))[0].getLanguage());
		assertEquals("de", s.identifyLanguage(new StringCharacterIterator("Hund und Katze"))[0].getLanguage());

		File rules = new File(tmp.getRoot(), "breakrules.dic");
		DictionaryBuilder.main(new String[] { "-create", "-i", xml("de-Break.xml",
				"<word> </word><word flags=\"32\">.</word>").getPath(), "-d", rules.getPath(), "-bt", "break" });
		Dictionary d = new Dictionary(rules);
		// The space, given no flags, lacks flag 32, while the period, given flags 32, has it.
		assertFalse(((TokenClassGloss) d.lookupWord(" ").getGlosses().getFirst().getGloss()).is(32));
		assertTrue(((TokenClassGloss) d.lookupWord(".").getGlosses().getFirst().getGloss()).is(32));
	}

	@Test
	public void invalidInputWritesNoDictionary() throws Exception {
		File xsd = schema();
		File xml = tmp.newFile("de-Stw.xml");
		Files.write(xml.toPath(), "<stopwords><wort>der</wort></stopwords>".getBytes(StandardCharsets.UTF_8));
		File dic = new File(tmp.getRoot(), "de-Stw.dic");
		// The root has no language attribute and holds wort elements; main returns without
		// throwing, and no dictionary file is written.
		DictionaryBuilder.main(args(xsd, xml, dic));
		assertFalse(dic.exists());
	}
}
