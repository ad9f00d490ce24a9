package com.ibm.dltj;

/**
 * A word found misspelt by {@link SpellCheckerSession#checkSpelling}: its text span and its
 * word break class.
 */
public class MisspeltWord {

	public final int begin;
	public final int end;
	public final int type;

	public MisspeltWord(int begin, int end, int type) {
		this.begin = begin;
		this.end = end;
		this.type = type;
	}

	public String toString() {
		return "[" + begin + "," + end + ")#" + type;
	}
}
