/*
 * Tests lookup drivers against small dictionaries that are built, saved and reopened from a
 * temporary folder. One test asks the advanced driver for spelling suggestions ordered by edit
 * cost, one asks the rule-based normalizer to apply a rule dictionary, and one passes an empty
 * query to the q-gram matcher.
 */
package com.ibm.dltj.nondeterm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dltj.CharacterBuffer;
import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.Dictionary;
import com.ibm.dltj.gloss.LemmaGloss;

public class AdvancedLookupDriverTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Dictionary dictionary(String name, String... words) throws Exception {
		File f = new File(tmp.getRoot(), name);
		// Creates a new dictionary file for English with the given numeric settings, to which each
		// word is added with a language gloss.
		Dictionary d = new Dictionary(f, "en", 117506308, 1);
		for (String w : words)
			d.addWord(w, d.addLanguageGloss("en", 0));
		// The dictionary is contracted and saved, then opened again from the file, so the tests
		// read what was actually written to disk.
		d.contract();
		d.save();
		return new Dictionary(f);
	}

	/** Spelling suggestions from a saved dictionary, by edit cost. */
	@Test
	public void suggestsCloseWords() throws Exception {
		Dictionary d = dictionary("en.dic", "house", "horse", "mouse", "hose", "garden", "houses");
		AdvancedLookupDriver driver = new AdvancedLookupDriver(new Dictionary[] { d });
		// an extra last character costs less than one edit
		assertArrayEquals(new String[] { "houses", "horse", "hose", "mouse" },
				driver.match("house", AdvancedLookupDriver.SPELL_AID, 10));
		// a transposition
		assertEquals("garden", driver.match("gadren", AdvancedLookupDriver.SPELL_AID, 10)[0]);
		// No word lies within the cost limit, so the result is null rather than an empty array.
		assertNull(driver.match("xylophone", AdvancedLookupDriver.SPELL_AID, 10));
		// Only with this flag does the query word itself appear among the results.
		driver.allowExactMatch = true;
		assertEquals("house", driver.match("house", AdvancedLookupDriver.SPELL_AID, 10)[0]);
	}

	/** Rule based normalization applies only the rewrite rules of the rule dictionary. */
	@Test
	public void normalizesByRules() throws Exception {
		Dictionary lex = dictionary("lex.dic", "colour", "color", "harbour");
		File rf = new File(tmp.getRoot(), "rules.dic");
		Dictionary rules = new Dictionary(rf, "en", 117506308, 1);
		// The single rule rewrites "or" to "our", which turns "harbor" into "harbour"; "color"
		// stays out of the result.
		rules.addWord("or", new LemmaGloss("our"));
		rules.save();
		CharacterBufferPool pool = new CharacterBufferPool();
		pool.init(CharacterBuffer.class, 8);
		RuleBasedNormalizer n = new RuleBasedNormalizer(pool);
		// Turned off so that the result comes only from the rule dictionary's rewrites.
		n.doExtraSuffix = false;
		assertArrayEquals(new String[] { "harbour" },
				n.gather("harbor", new Dictionary[] { lex }, new Dictionary(rf), 2, true));
		try {
			// Without a rule dictionary, gather throws DLTException.
			n.gather("harbor", new Dictionary[] { lex }, null, 2, true);
			org.junit.Assert.fail();
		} catch (com.ibm.dltj.DLTException expected) {
		}
	}

	/** An empty query reaching a word keeps the word at cost 0 instead of ending the JVM. */
	@Test
	public void qgramEmptyQueryReturnsWords() throws Exception {
		Dictionary d = dictionary("q.dic", "house", "mouse");
		CharacterBufferPool pool = new CharacterBufferPool();
		pool.init(CharacterBuffer.class, 8);
		// Both dictionary words come back when the query is empty.
		String[] r = new QGramMatcher(pool).gather("", new Dictionary[] { d }, null, 10, false);
		assertEquals(2, r.length);
	}
}
