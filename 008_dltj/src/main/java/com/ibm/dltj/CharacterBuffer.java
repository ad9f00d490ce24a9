package com.ibm.dltj;

import java.util.Arrays;

/**
 * A growable character array used as the track of the dictionary walkers: {@link #string} holds
 * the characters, {@link #length} how many are in use.
 */
public class CharacterBuffer {

	public char[] string;
	public int length;

	public CharacterBuffer() {
		string = new char[32];
	}

	public CharacterBuffer(String s) {
		string = s.toCharArray();
		length = string.length;
	}

	public void clear() {
		length = 0;
	}

	public void add(char c) {
		if (length == string.length)
			string = Arrays.copyOf(string, Math.max(16, 2 * length));
		string[length++] = c;
	}

	public String toString() {
		return new String(string, 0, length);
	}
}
