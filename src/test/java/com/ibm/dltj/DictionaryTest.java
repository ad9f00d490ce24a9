/*
 * Builds a small German dictionary in a temporary folder, saves it and opens it again from the
 * file. It checks that registered functions, glosses, lemmas, synonyms and the sharing of one
 * gloss by two words survive the round trip, and that a non-dictionary file or a missing file is
 * refused with DLTException.
 */
package com.ibm.dltj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.text.StringCharacterIterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.LemmaGenerator;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.gloss.TCRGloss;

/** The saved form of a dictionary, which every job reads. */
public class DictionaryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void savedGlossesReadBackWithTheirReferences() throws Exception {
		File f = new File(tmp.getRoot(), "x.dic");
		Dictionary d = new Dictionary(f, "de", 117506308, 1);
		d.registerType(15, "de");
		Gloss reading = d.addMorphGloss(new Gloss[] { d.addFeatureSetGloss(3, 1, false, true, true, true),
				new LemmaGloss("Haus") });
		d.addWord("Häuser", reading);
		// A second gloss on the same word, so the lookup below finds two glosses for it.
		d.addWord("Häuser", new TCRGloss("Gebäude", 5));
		d.addWord("Haus", reading);
		d.save();

		Dictionary r = new Dictionary(f);
		assertEquals(true, r.getSummary().hasFunction(15));
		// The lengths passed with each iterator are the word lengths: six characters for Häuser,
		// four for Haus, seven for Häusern.
		GlossCollection gc = r.lookupWord(new StringCharacterIterator("Häuser"), 6);
		assertEquals(2, gc.size());
		MidGloss mid = (MidGloss) gc.getFirst().getGloss();
		// POS and stop read back as the first two arguments given to addFeatureSetGloss, 3 and 1.
		assertEquals(3, mid.getFeatureGloss().getPOS());
		assertEquals(1, ((FeatureSetGloss) mid.getFeatureGloss()).getStop());
		LemmaGenerator lemma = mid.getLemmaGloss();
		assertEquals("Haus", lemma.getLemma(new StringCharacterIterator("Häuser"), 0, 6));
		// one reading shared by two words stays one gloss
		assertEquals(true, mid == r.lookupWord(new StringCharacterIterator("Haus"), 4).getFirst().getGloss());
		assertEquals("Gebäude", r.lookupWord("Häuser").getSynonym(0));
		// Hau is only a prefix of stored words, so its lookup is not valid.
		assertFalse(r.lookupWord("Hau").valid());
		assertNull(r.lookupWord(new StringCharacterIterator("Häusern"), 7));
	}

	@Test
	public void otherFilesAreRefused() throws Exception {
		File f = tmp.newFile("words.txt");
		Files.write(f.toPath(), "not a dictionary at all".getBytes("UTF-8"));
		try {
			new Dictionary(f);
			fail();
		} catch (DLTException expected) {
			assertEquals(true, expected.getMessage().contains(Messages.getString("wrong.dictformat")));
		}
		try {
			new Dictionary(new File(tmp.getRoot(), "missing.dic"));
			fail();
		} catch (DLTException expected) {
		}
	}
}
