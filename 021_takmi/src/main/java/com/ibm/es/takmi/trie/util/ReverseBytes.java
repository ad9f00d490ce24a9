/*
 * Collects bytes in arrival order, doubling the buffer when full, and get returns a new array with
 * them reversed, so adding a, b, c yields c, b, a. main prints sample strings next to their
 * reversed UTF-8 bytes.
 */
package com.ibm.es.takmi.trie.util;

import java.io.IOException;
import java.util.Arrays;

public class ReverseBytes {
	private byte[] data;
	private int size;

	public ReverseBytes(int capacity) {
		data = new byte[capacity];
		size = 0;
	}

	public void add(byte c) {
		if(data.length <= size) {
			data = Arrays.copyOf(data, data.length*2);
		}
		data[size++] = c;
	}

	public byte[] get() {
		byte[] r = new byte[size];
		// i walks forward while j counts down from size, so the result fills from its end.
		for(int i=0,j=size;i<size;i++) {
			r[--j] = data[i];
		}
		return r;
	}

	public int size() { return size; }

	public static void main(String[] args) throws IOException {
		String[] ss = {
			"clone\0",
			"equals\0",
			"finalize\0",
			"getClass\0",
			"hashCode\0",
			"notifyAll\0",
			"notify\0",
			"wait\0",
			"wait\0",
			"wait\0",
		};
		for(String s : ss) {
			ReverseBytes rb = new ReverseBytes(10);
			for(byte c : s.getBytes("UTF-8")) {
				rb.add(c);
			}
			String rs = new String(rb.get(), "UTF-8");
			System.out.println(s + "<>" + rs);
		}
	}
}
