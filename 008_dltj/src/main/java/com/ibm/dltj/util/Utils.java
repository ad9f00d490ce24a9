package com.ibm.dltj.util;

import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Small helpers shared by the library.
 */
public final class Utils {

	private Utils() {
	}

	/** Appends the characters [start, end) of s to dest. */
	public static void makeString(StringBuilder dest, CharacterIterator s, int start, int end) {
		for (int i = start; i < end; i++)
			dest.append(s.setIndex(i));
	}

	/** The characters [start, end) of s. */
	public static String makeString(CharacterIterator s, int start, int end) {
		StringBuilder sb = new StringBuilder(Math.max(0, end - start));
		makeString(sb, s, start, end);
		return sb.toString();
	}

	public static int combineHash(int a, int b) {
		return 31 * a + b;
	}

	public static int combineHash(int a, int b, int c) {
		return combineHash(combineHash(a, b), c);
	}

	/** Removes repeated items, keeping the first of each, in place. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void removeDuplicates(List list) {
		List copy = new ArrayList(new LinkedHashSet(list));
		list.clear();
		list.addAll(copy);
	}

	/**
	 * Sorts data[from, to) and removes repeated values; returns the new end (from plus the number of
	 * distinct values).
	 */
	public static int removeDuplicates(int[] data, int from, int to) {
		if (to - from < 2)
			return to;
		Arrays.sort(data, from, to);
		int w = from + 1;
		for (int r = from + 1; r < to; r++)
			if (data[r] != data[w - 1])
				data[w++] = data[r];
		return w;
	}

	/** Returns array, or a copy grown by at least chunk, so that it holds at least size items. */
	public static int[] assureIntArrayRoom(int[] array, int size, int chunk) {
		if (array.length >= size)
			return array;
		return Arrays.copyOf(array, Math.max(size, array.length + chunk));
	}

	/** Whether two sorted sets share a value. */
	public static boolean setsIntersect(int[] a, int[] b) {
		int i = 0, j = 0;
		while (i < a.length && j < b.length) {
			if (a[i] == b[j])
				return true;
			if (a[i] < b[j])
				i++;
			else
				j++;
		}
		return false;
	}

	/** The values of two sorted sets that are in both, sorted. */
	public static int[] intersection(int[] a, int[] b) {
		int[] r = new int[Math.min(a.length, b.length)];
		int n = 0, i = 0, j = 0;
		while (i < a.length && j < b.length) {
			if (a[i] == b[j]) {
				r[n++] = a[i];
				i++;
				j++;
			} else if (a[i] < b[j])
				i++;
			else
				j++;
		}
		return Arrays.copyOf(r, n);
	}

	/** The values of sorted set a that are not in sorted set b, sorted. */
	public static int[] removeExisting(int[] a, int[] b) {
		int[] r = new int[a.length];
		int n = 0, j = 0;
		for (int i = 0; i < a.length; i++) {
			while (j < b.length && b[j] < a[i])
				j++;
			if (j >= b.length || b[j] != a[i])
				r[n++] = a[i];
		}
		return Arrays.copyOf(r, n);
	}

	public static BitSet bitSetFromLongMask(long mask) {
		return BitSet.valueOf(new long[] { mask });
	}

	public static BitSet bitSetFromIntMask(int mask) {
		return BitSet.valueOf(new long[] { mask & 0xFFFFFFFFL });
	}

	/** An immutable pair of ints, usable as a hash key. */
	public static final class HashableIntPair {
		public final int first;
		public final int second;

		public HashableIntPair(int first, int second) {
			this.first = first;
			this.second = second;
		}

		public int hashCode() {
			return combineHash(first, second);
		}

		public boolean equals(Object o) {
			return o instanceof HashableIntPair && ((HashableIntPair) o).first == first && ((HashableIntPair) o).second == second;
		}

		public String toString() {
			return "(" + first + "," + second + ")";
		}
	}

	/** Two objects kept together (the marks of two enumerations). */
	public static final class ObjectPair<L, R> {
		public final L l;
		public final R r;

		public ObjectPair(L l, R r) {
			this.l = l;
			this.r = r;
		}

		public boolean equals(Object o) {
			return o instanceof ObjectPair && java.util.Objects.equals(((ObjectPair<?, ?>) o).l, l)
					&& java.util.Objects.equals(((ObjectPair<?, ?>) o).r, r);
		}

		public int hashCode() {
			return java.util.Objects.hashCode(l) * 31 + java.util.Objects.hashCode(r);
		}
	}
}
