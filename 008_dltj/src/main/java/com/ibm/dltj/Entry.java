package com.ibm.dltj;

import com.ibm.dltj.gloss.TCRGloss;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of {@link Dictionary#lookupWord(String)}: the glosses of the word, if it is in the
 * dictionary. The synonyms of a synonym dictionary entry are the terms of its
 * {@link TCRGloss}es.
 */
public class Entry {

	private final GlossCollection glosses;

	Entry(GlossCollection glosses) {
		this.glosses = glosses;
	}

	/** True when the word is in the dictionary. */
	public boolean valid() {
		return glosses != null && !glosses.isEmpty();
	}

	/** The type of the word's first gloss, -1 for a word not found. */
	public int getType() {
		return valid() ? glosses.first.gloss.getType() : -1;
	}

	public GlossCollection getGlosses() {
		return glosses;
	}

	private List<String> synonyms() {
		List<String> l = new ArrayList<String>();
		if (glosses != null)
			for (Gloss g : glosses)
				if (g instanceof TCRGloss)
					l.add(((TCRGloss) g).getValue());
		return l;
	}

	public int getSynCount() throws DLTException {
		return synonyms().size();
	}

	public String getSynonym(int i) throws DLTException {
		return synonyms().get(i);
	}
}
