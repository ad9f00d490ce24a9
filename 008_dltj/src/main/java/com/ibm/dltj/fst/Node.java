package com.ibm.dltj.fst;

import com.ibm.dltj.GlossCollection;

/**
 * A state of a dictionary network as walked by the enumerators. A character state
 * ({@link #CHARACTER}) has one transition per character. A final state holds the glosses of the
 * word that ends there; it is {@link #FINAL} when no word continues it, else
 * {@link #FINAL_CONTINUED} with the character state of the continuations as transition 0.
 */
public class Node implements PolymorphicNode {

	public static final int CHARACTER = 1;
	public static final int FINAL = 5;
	public static final int FINAL_CONTINUED = 6;

	private final char[] chars;
	private final Node[] trans;
	private final GlossCollection gloss;

	/** A character state. */
	public Node(char[] chars, Node[] trans) {
		this.chars = chars;
		this.trans = trans;
		this.gloss = null;
	}

	/** A final state, continued by the character state next (or null). */
	public Node(GlossCollection gloss, Node next) {
		this.chars = new char[0];
		this.trans = next == null ? new Node[0] : new Node[] { next };
		this.gloss = gloss;
	}

	public int getType() {
		if (gloss == null)
			return CHARACTER;
		return trans.length == 0 ? FINAL : FINAL_CONTINUED;
	}

	public boolean isFinal() {
		return gloss != null;
	}

	public GlossCollection getGloss() {
		return gloss;
	}

	public int num_trans() {
		return trans.length;
	}

	public Node get_trans(int i) {
		return trans[i];
	}

	public int num_chars() {
		return chars.length;
	}

	public char get_char(int i) {
		return chars[i];
	}

	/** The state reached by character c from this character state, or null. */
	public Node next(char c) {
		for (int i = 0; i < chars.length; i++)
			if (chars[i] == c)
				return trans[i];
		return null;
	}
}
