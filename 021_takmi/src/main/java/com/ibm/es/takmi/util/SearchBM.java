/*
 * Finds the first occurrence of a fixed key in a char array or StringBuffer with a
 * Boyer-Moore-Horspool shift table. The table is built once in the constructor and shared by every
 * indexOf call. Each probe compares the key's last char first, then walks backwards, and on a
 * mismatch shifts by the table entry for the text char under the key's end.
 */
package com.ibm.es.takmi.util;

public class SearchBM {

	private static final int NOT_FOUND = -1;

	private final int[] skip = new int[0x10000];

	private char[] key;

	public SearchBM(String keyString) {
		this.key = keyString.toCharArray();
		calcSkip();
	}

	public final int indexOf(char[] text) {
		return indexOf(text, 0);
	}

	public final int indexOf(char[] text, int from) {
		int n = this.key.length;
		int m = text.length;
		// Returns -1 when the text is shorter than the key or from is at or past its end.
		if (m < n || m <= from) return NOT_FOUND;
		int pos = from + n - 1;
		while (pos < m) {
			if (text[pos] == this.key[n - 1]) {
				int k = pos - 1;
				int j = n - 2;
				while (j >= 0 && text[k] == this.key[j]) {
					k--;
					j--;
				}
				if (j < 0) {
					return k + 1;
				}
			}
			pos += skip[text[pos]];
		}
		return NOT_FOUND;
	}

	public final int indexOf(StringBuffer text) {
		return indexOf(text, 0);
	}

	public final int indexOf(StringBuffer text, int from) {
		int n = this.key.length;
		int m = text.length();
		if (m < n || m <= from) return NOT_FOUND;
		int pos = from + n - 1;
		while (pos < m) {
			char c = text.charAt(pos);
			if (c == this.key[n - 1]) {
				int k = pos - 1;
				int j = n - 2;
				while (j >= 0 && text.charAt(k) == this.key[j]) {
					k--;
					j--;
				}
				if (j < 0) {
					return k + 1;
				}
			}
			pos += skip[c];
		}
		return NOT_FOUND;
	}

	/**
	 * Every char starts with a shift of n; each key char except the last gets its distance to the
	 * key's end, with later occurrences overriding earlier ones. For key "abc", 'a' gets 2, 'b'
	 * gets 1 and all others 3.
	 */
	private void calcSkip() {
		int n = this.key.length;
		for (int c = 0; 0 <= c && c <= 0xFFFF; c++)
			skip[c] = n;
		char k = (char)(n - 1);
		for (char c = 0; c < k; c++) {
			skip[this.key[c]] = n - c - 1;
		}
	}

	/**
	 * Prints the text, then the key and a caret indented to the match position.
	 */
	public static void main(String[] argv) throws Exception {
		String text = argv[0];
		String key = argv[1];
		SearchBM search = new SearchBM(key);
		int index = search.indexOf(text.toCharArray(), 0);
		System.out.println(text);
		if (index != NOT_FOUND) {
			for (int i = 0; i < index; i++) {
				System.out.print(" ");
			}
			System.out.println(key);
			for (int i = 0; i < index; i++) {
				System.out.print(" ");
			}
			System.out.println("^");
		} else {
			System.out.println("Not found.");
		}
	}

}
