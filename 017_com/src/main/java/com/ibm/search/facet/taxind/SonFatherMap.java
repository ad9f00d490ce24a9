package com.ibm.search.facet.taxind;

/**
 * The father ordinal of every ordinal of a taxonomy index, as it was when the map was taken.
 * The root, ordinal 0, has father -1.
 */
public class SonFatherMap {

	private final int[] fathers;

	SonFatherMap(int[] fathers) {
		this.fathers = fathers;
	}

	public int size() {
		return fathers.length;
	}

	/**
	 * The father of the son, or -2 if the son is out of range.
	 */
	public int getFather(int son) {
		if (son < 0 || son >= fathers.length) {
			return -2;
		}
		return fathers[son];
	}

	/**
	 * The number of steps from the ordinal up to the root (0 for the root), or -1 if the
	 * ordinal is out of range.
	 */
	public int getDepth(int ordinal) {
		if (ordinal < 0 || ordinal >= fathers.length) {
			return -1;
		}
		int depth = 0;
		for (int o = ordinal; fathers[o] >= 0; o = fathers[o]) {
			depth++;
		}
		return depth;
	}
}
