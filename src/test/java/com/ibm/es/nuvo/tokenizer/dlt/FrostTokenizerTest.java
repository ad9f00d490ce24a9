/*
 * Builds an English lexical dictionary from a small XML word list with the program's
 * DictionaryBuilder. FrostTokenizer is then pointed at that folder through its data and locale
 * properties, and every token it reports is collected into a list. The expected string shows each
 * token's type letter, text and offsets. The dictionary is written before the tokenizer is
 * configured with its folder. A second test checks how CharSequenceIterator steps past the end.
 */
package com.ibm.es.nuvo.tokenizer.dlt;

import static org.junit.Assert.assertEquals;

import com.ibm.dltj.builder.DictionaryBuilder;
import com.ibm.es.nuvo.tokenizer.RuntimeResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The index server's tokenizer gives lemmas from a dictionary the program's builder made. */
public class FrostTokenizerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void inflectedWordGetsItsLemma() throws Exception {
		File xml = tmp.newFile("en-Lex.xml");
		Files.write(xml.toPath(), ("<stopwords language=\"en\"><word lemma=\"ferry\">ferries</word>"
				+ "<word lemma=\"ferry\">ferry</word></stopwords>").getBytes(StandardCharsets.UTF_8));
		File data = tmp.newFolder("frost");
		// The dictionary goes into the folder later given as PARAM_DATA, under a name starting
		// with the en locale.
		DictionaryBuilder.main(new String[] { "-lc", "-create", "-ct", "-i", xml.getPath(), "-d",
				new File(data, "en-Lex.dic").getPath(), "-bt", "lex" });

		FrostTokenizer tokenizer = new FrostTokenizer();
		Properties p = new Properties();
		p.setProperty(FrostTokenizer.PARAM_DATA, data.getPath());
		p.setProperty(FrostTokenizer.PARAM_LOCALE, "en");
		tokenizer.configure(p);

		final List<String> tokens = new ArrayList<String>();
		// Only addToken records anything; close and reset do nothing, since the test reads the
		// list directly.
		RuntimeResultHandler handler = new RuntimeResultHandler() {
			public void addToken(TToken t, int begin, int end) {
				tokens.add(t.getType() + ":" + t + "@" + begin + "-" + end);
			}
			public void close() {
			}
			public void reset() {
			}
		};
		tokenizer.process(handler, new TokenizerProcessInput("Ferries and a ferry", "en", "en"));
		// Ferries yields an O token and an L token with lemma ferry over the same 0-7 span. The
		// lowercase ferry, already its own lemma, comes as a single B token.
		assertEquals("[O:Ferries@0-7, L:ferry@0-7, O:and@8-11, O:a@12-13, B:ferry@14-19]",
				tokens.toString());
	}

	/** A step past the end leaves the iterator at the end, so the step back gives the last character. */
	@Test
	public void stepBackAfterTheEndGivesTheLastCharacter() {
		CharSequenceIterator it = new CharSequenceIterator("ab");
		it.last();
		assertEquals(CharacterIterator.DONE, it.next());
		assertEquals(CharacterIterator.DONE, it.next());
		assertEquals('b', it.previous());
	}
}
