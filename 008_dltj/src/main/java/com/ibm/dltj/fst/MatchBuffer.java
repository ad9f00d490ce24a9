package com.ibm.dltj.fst;

import com.ibm.dltj.GlossCollection;

import java.util.Arrays;

/**
 * The dictionary words found at one text position: for each match (mpos of them, shortest
 * first) the text index after it, its glosses and the case mask of the matched text.
 */
public class MatchBuffer {

	public int[] index = new int[8];
	public GlossCollection[] gloss = new GlossCollection[8];
	public int[] caseMask = new int[8];
	/** number of matches */
	public int mpos;

	public void clear() {
		mpos = 0;
	}

	/** Appends a match ending at end. */
	public void add(int end, GlossCollection gc, int mask) {
		if (mpos == index.length) {
			index = Arrays.copyOf(index, 2 * mpos);
			gloss = Arrays.copyOf(gloss, 2 * mpos);
			caseMask = Arrays.copyOf(caseMask, 2 * mpos);
		}
		index[mpos] = end;
		gloss[mpos] = gc;
		caseMask[mpos] = mask;
		mpos++;
	}

	/** Keeps only this match, the longest. */
	public void addMax(int end, GlossCollection gc, int mask) {
		mpos = 0;
		add(end, gc, mask);
	}

	/** The end index of the longest match, 0 when there is none. */
	public int matchLength() {
		return mpos == 0 ? 0 : index[mpos - 1];
	}

	/** Orders the matches by their end, shortest first. */
	public void pushMatch() {
		for (int i = 1; i < mpos; i++)
			for (int j = i; j > 0 && index[j - 1] > index[j]; j--) {
				int t = index[j]; index[j] = index[j - 1]; index[j - 1] = t;
				GlossCollection g = gloss[j]; gloss[j] = gloss[j - 1]; gloss[j - 1] = g;
				t = caseMask[j]; caseMask[j] = caseMask[j - 1]; caseMask[j - 1] = t;
			}
	}
}
