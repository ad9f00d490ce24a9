package com.ibm.dltj.builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.dltj.Dictionary;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Job 5 (the stop word tool's builder): an XML word list becomes a dictionary. */
public class DictionaryBuilderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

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
		assertTrue(d.lookupWord("the").valid());
		assertTrue(d.lookupWord("of").valid());
		assertFalse(d.lookupWord("The").valid());
		assertTrue(d.getSummary().hasFunction(DictionaryBuilder.STW_GLOSS_ID));
		assertEquals(7 << 24, d.getSummary().getVersion());
	}

	@Test
	public void invalidInputWritesNoDictionary() throws Exception {
		File xsd = schema();
		File xml = tmp.newFile("de-Stw.xml");
		Files.write(xml.toPath(), "<stopwords><wort>der</wort></stopwords>".getBytes(StandardCharsets.UTF_8));
		File dic = new File(tmp.getRoot(), "de-Stw.dic");
		DictionaryBuilder.main(args(xsd, xml, dic));
		assertFalse(dic.exists());
	}
}
