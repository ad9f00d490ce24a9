/*
 * Merges two position-ordered streams, whole tokens and compound parts, into one stream in
 * compound-part-only mode. next advances whichever iterator supplied the last result, then picks
 * the one to expose. All getters delegate to current, so they are valid only after next has
 * returned true.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

class CompoundModeIterator implements TokenIterator {
	enum CompMode {INDEX_COMPPART_ONLY, INDEX_TOKEN_ONLY, INDEX_TOKEN_AND_COMPPART};
	// the index is always in compound parts only mode
	private static final CompMode compmode = CompMode.INDEX_COMPPART_ONLY;

	private TokenIterator token;
	private TokenIterator comp;
	private TokenIterator current;
	/**
	 * Cleared on every next and appended after current's own lemmas by addLemmas.
	 */
	private List<CharSequence> compParts = new ArrayList<CharSequence>();

	CompoundModeIterator(TokenIterator token, TokenIterator comp) {
		this.token = token;
		if (!CompMode.INDEX_TOKEN_ONLY.equals(compmode))
			this.comp = comp;
	}

	public void addLemmas(List<CharSequence> list) {
		current.addLemmas(list);
		list.addAll(compParts);
	}

	public CharSequence getOriginal() {
		return current.getOriginal();
	}

	public EnumSet<TokenProperty> getTokenProperties() {
		return current.getTokenProperties();
	}

	public TokenType getTokenType() {
		return current.getTokenType();
	}

	public int getBegin() {
		return current.getBegin();
	}

	public int getEnd() {
		return current.getEnd();
	}

	public boolean next() {
		// Only the source of the previous result advances; an exhausted source is set to null.
		if (current != null) {
			if (!current.next())
				if (current != token)
					comp = null;
				else
					token = null;
		} else {
			// bootstrapping: set compare part to initial values
			if (token != null && !token.next())
				token = null;
			if (comp != null && !comp.next())
				comp = null;
		}
		compParts.clear();
		if (token != null) {
			if (comp != null) {
				// For token [0,7) and part [0,4), 7 > 0, so the part is emitted and the token with
				// the same begin is skipped; a token [8,12) ahead of a part at 12 is emitted as
				// is.
				if (token.getEnd() <= comp.getBegin()) {
					current = token;
				} else {
					if (CompMode.INDEX_TOKEN_AND_COMPPART.equals(compmode)) {
						current = token;
						do {
							if (comp.getEnd() <= token.getEnd()) {
								// we need also compound parts to be indexed
								compParts.add(comp.getOriginal());
								// collect the lemmas on the way
								comp.addLemmas(compParts);
							} else
								return current != null;
						} while (comp.next());
						comp = null;
					} else {
						current = comp;
						// INDEX_COMPPART_ONLY
						/*
						 * Skip a token that starts at the same position as
						 * the compound part.
						 */
						if (token != null && comp.getBegin() == token.getBegin())
							if (!token.next())
								token = null;
					}
				}
			} else {
				current = token;
			}
		} else {
			current = comp;
		}
		// False only once both sources are exhausted.
		return current != null ? true : false;
	}
}
