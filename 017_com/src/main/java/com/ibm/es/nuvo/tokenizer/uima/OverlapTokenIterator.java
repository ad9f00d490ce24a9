/*
 * Wraps a token iterator and merges each run of overlapping tokens into one token spanning the
 * whole run. The wrapped iterator is kept one token ahead: the constructor advances it once. Each
 * next() then consumes tokens until one starts at or after the merged end, and leaves that token
 * for the following call. A merged token reports the source text of its full span as original, and
 * the parts' originals and lemmas as its lemmas.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

public class OverlapTokenIterator implements TokenIterator {
	private static final String COPYRIGHT = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";

	private TokenIterator it;
	private boolean runtimeMode;
	private String text;
	private int begin;
	private int end;
	private CharSequence original;
	private LinkedList<CharSequence> lemmas;
	private TokenIterator.TokenType type;
	/**
	 * Assigned only in runtime mode; otherwise getTokenProperties returns null.
	 */
	private EnumSet<TokenProperty> prop;

	public OverlapTokenIterator(TokenIterator it, boolean runtimeMode, String text) {
		this.it = it;
		if (!this.it.next()) {
			this.it = null;
		}

		this.text = text;
		this.lemmas = new LinkedList<CharSequence>();
		this.runtimeMode = runtimeMode;
	}

	
	public void addLemmas(List<CharSequence> lemmas) {
		lemmas.addAll(this.lemmas);
	}

	
	public CharSequence getOriginal() {
		return original;
	}

	public EnumSet<TokenProperty> getTokenProperties() {
		return prop;
	}

	
	public TokenType getTokenType() {
		return type;
	}

	
	public int getBegin() {
		return begin;
	}

	
	public int getEnd() {
		return end;
	}

	
	public boolean next() {
		if (null == it)
			return false;

		begin = it.getBegin();
		end = it.getEnd();
		original = it.getOriginal();
		if (runtimeMode)
			prop = EnumSet.copyOf(it.getTokenProperties());

		lemmas.clear();
		it.addLemmas(lemmas);
		type = it.getTokenType();

		while (true) {
			if (!it.next()) {
				it = null;
				break;
			}

			// A token that starts exactly at the current end, such as [5,8) after [0,5), is not
			// merged.
			if (end <= it.getBegin())
				break;

			// On the first merge, the first token's original moves to the front of the lemma list
			// and is cleared; the cleared value later makes the span text the original.
			if (null != original) {
				lemmas.addFirst(original);
				original = null;
			}

			lemmas.add(it.getOriginal());
			it.addLemmas(lemmas);

			if (it.getEnd() > end)
				end = it.getEnd();

			// Properties of merged tokens are added into the copy of the first token's set.
			if (runtimeMode)
				prop.addAll(it.getTokenProperties());
		}

		if (null != original)
			this.original = original;
		else
			this.original = text.subSequence(begin, end);

		return true;
	}
}
