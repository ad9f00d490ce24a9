/*
 * Builds a one-document Lucene index on disk whose _plain field holds three words, turns it into a
 * spelling dictionary in the configured spell directory, and asks an English (US) spell checker
 * for near misses of two of those words. InstallationFixture.get() runs first, and the spell
 * directory is read from the global configuration afterwards.
 */
package com.ibm.es.nuvo.spell;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.spell.index.DictionaryBuilder;

import java.io.File;
import java.util.Arrays;

import org.apache.lucene.analysis.WhitespaceAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Spelling suggestions from the dictionary that the spell builder makes from a text index. */
public class SpellCheckerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void misspeltWordGetsSuggestionFromIndexedWords() throws Exception {
		InstallationFixture.get();
		File index = tmp.newFolder("text");
		IndexWriter w = new IndexWriter(index, new WhitespaceAnalyzer(), true, IndexWriter.MaxFieldLength.UNLIMITED);
		Document doc = new Document();
		doc.add(new Field("_plain", "ferry harbour island", Field.Store.NO, Field.Index.ANALYZED));
		// The document's language is stored as en, matching the language of the checker looked up
		// below.
		doc.add(new Field("language", "en", Field.Store.YES, Field.Index.NOT_ANALYZED));
		w.addDocument(doc);
		w.close();

		// Writes the dictionary under the name spell into the spell directory that the checker is
		// then taken from.
		DictionaryBuilder.build(index, new File(GlobalConfiguration.getConfiguration().getSpellDirectory()), "spell");
		SpellChecker checker = SpellChecker.getSpellChecker(new SpellCheckerLookupKey(SpellChecker.NaturalLanguage, "en", "US"));
		try {
			// Asks for at most three suggestions. harbur is one letter short of harbour, and only
			// that indexed word comes back.
			assertEquals("[harbour]", Arrays.toString(checker.getSuggestions(null, "harbur", 3, null, null)));
			assertEquals("[ferry]", Arrays.toString(checker.getSuggestions(null, "ferri", 3, null, null)));
		} finally {
			// Closed in finally, so the checker is released even when an assertion fails.
			checker.close();
		}
	}
}
