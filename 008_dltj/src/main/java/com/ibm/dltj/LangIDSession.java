package com.ibm.dltj;

import com.ibm.dltj.gloss.LangNameGloss;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Identifies the language of a text with language identification dictionaries: dictionaries whose
 * words carry {@link LangNameGloss language glosses}. Every word of the text found in a dictionary
 * votes for each language of its glosses; a language's confidence is its share of the votes, in
 * percent, of the words found, or of all words with unknown processing on. Languages whose
 * confidence is within the tie delta of the language before them keep the order of first
 * appearance in the text.
 */
public class LangIDSession {

	private Dictionary[] dicts;
	private boolean unknownProcessing = true;
	private int tieDelta = 1;

	public void unknownProcessing(boolean on) {
		unknownProcessing = on;
	}

	public void setTieDelta(int delta) {
		tieDelta = delta;
	}

	public void open(Dictionary[] dictionaries) throws DLTException {
		if (dictionaries == null)
			throw new DLTException(Messages.getString("null.array"));
		dicts = dictionaries.clone();
	}

	/** The guesses for the text, best first; empty when no word was found. */
	public LanguageGuess[] identifyLanguage(CharacterIterator text) throws DLTException {
		if (dicts == null)
			throw new DLTException(Messages.getString("invalid.dict"));
		Map<String, Integer> votes = new LinkedHashMap<String, Integer>();
		int words = 0, found = 0;
		StringBuilder w = new StringBuilder();
		for (char c = text.first();; c = text.next()) {
			if (c != CharacterIterator.DONE && Character.isLetter(c)) {
				w.append(c);
				continue;
			}
			if (w.length() > 0) {
				words++;
				if (vote(w.toString(), votes) || vote(w.toString().toLowerCase(), votes))
					found++;
				w.setLength(0);
			}
			if (c == CharacterIterator.DONE)
				break;
		}
		int base = unknownProcessing ? words : found;
		List<LanguageGuess> guesses = new ArrayList<LanguageGuess>();
		if (base == 0)
			return new LanguageGuess[0];
		for (Map.Entry<String, Integer> e : votes.entrySet())
			guesses.add(new LanguageGuess(e.getKey(), 100f * e.getValue().intValue() / base));
		// stable insertion sort: a guess passes the one before it only by more than the tie delta
		for (int i = 1; i < guesses.size(); i++) {
			LanguageGuess g = guesses.get(i);
			int j = i;
			while (j > 0 && g.getConfidence() - guesses.get(j - 1).getConfidence() > tieDelta)
				j--;
			guesses.remove(i);
			guesses.add(j, g);
		}
		return guesses.toArray(new LanguageGuess[guesses.size()]);
	}

	private boolean vote(String word, Map<String, Integer> votes) throws DLTException {
		boolean hit = false;
		for (Dictionary d : dicts) {
			GlossCollection gc = d.lookupWord(new java.text.StringCharacterIterator(word), word.length());
			if (gc == null)
				continue;
			for (Gloss g : gc)
				if (g instanceof LangNameGloss) {
					String lang = ((LangNameGloss) g).getValue();
					Integer v = votes.get(lang);
					votes.put(lang, Integer.valueOf(v == null ? 1 : v.intValue() + 1));
					hit = true;
				}
		}
		return hit;
	}

	/** Ready for the next text. */
	public void reset() {
	}

	public void close() {
		dicts = null;
	}

	public void dispose() {
		dicts = null;
	}
}
