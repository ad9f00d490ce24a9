/*
 * Builds an English dictionary in which known words carry one gloss and a known misspelling
 * carries another, then checks a sentence with a session. It repeats the check after a word is
 * added to an addenda dictionary, and finally asks the lookup driver for suggestions.
 */
package com.ibm.dltj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags;
import com.ibm.dltj.nondeterm.AdvancedLookupDriver;

/** Spelling check of a text, then suggestions for the misspelt words. */
public class SpellCheckerSessionTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Turns each reported MisspeltWord into the text between its begin and end offsets, in the
	 * order checkSpelling returns them.
	 */
	private static List<String> misspelt(SpellCheckerSession s, String text) throws DLTException {
		List<String> l = new ArrayList<String>();
		for (Object o : s.checkSpelling(text)) {
			MisspeltWord w = (MisspeltWord) o;
			l.add(text.substring(w.begin, w.end));
		}
		return l;
	}

	@Test
	public void checksAndSuggests() throws Exception {
		File f = new File(tmp.getRoot(), "en.dic");
		Dictionary d = new Dictionary(f, "en", 117506308, 1);
		d.registerType(15, "en");
		Gloss ok = d.addMorphGloss(new Gloss[] { d.addFeatureSetGloss(FeatureTags.POS_NOUN, 1, false, false, true, true) });
		// This gloss differs from ok only in its last two flags, and words carrying it are
		// reported as errors although the dictionary holds them.
		Gloss wrong = d.addMorphGloss(new Gloss[] { d.addFeatureSetGloss(FeatureTags.POS_NOUN, 1, false, false, false, false) });
		for (String w : new String[] { "the", "The", "cat", "sleeps", "house", "mouse" })
			d.addWord(w, ok);
		d.addWord("teh", wrong); // known misspelling
		d.save();
		Dictionary[] dicts = { new Dictionary(f) };

		SpellCheckerSession s = new SpellCheckerSession(dicts, "en");
		s.open();
		// In is reported because it was never added; the and The both pass since each case was
		// added.
		assertEquals(List.of("slepes", "in", "teh", "hosue"), misspelt(s, "The cat slepes in teh hosue, the cat sleeps."));
		s.close();

		// a later session without addenda leaves the first one's addenda words known
		Dictionary addenda = new Dictionary(new File(tmp.getRoot(), "add.dic"), "en", 117506308, 1);
		SpellCheckerSession a = new SpellCheckerSession(new Dictionary[] { new Dictionary(f), addenda }, 1, "en");
		new SpellCheckerSession(new Dictionary[] { new Dictionary(f) }, -1, "en");
		a.addWordToAddendaWithError("hosue");
		a.open();
		// Hosue, added to the addenda before open, is no longer reported.
		assertEquals(List.of("slepes", "in", "teh"), misspelt(a, "The cat slepes in teh hosue."));
		a.close();

		AdvancedLookupDriver driver = new AdvancedLookupDriver(dicts);
		assertArrayEquals(new String[] { "sleeps" }, driver.match("slepes", AdvancedLookupDriver.SPELL_AID, 3));
		assertEquals("house", driver.match("hosue", AdvancedLookupDriver.SPELL_AID, 3)[0]);
	}
}
