/*
 * Keeps trie tails in an AllocationBuffer, where a tail's id is the position of its first byte. A
 * tail's length is found by scanning to its 0 byte, and its value is read just past that. append
 * writes a record and returns the id that get, getValue, setValue, put and remove take. setValue
 * and put free the old record and write new ones, so callers must switch to the returned ids, and
 * size counts the records written.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.Tail;

/**
 * Stores each tail as its bytes up to and including a 0 terminator,
 * directly followed by its value as a variable-length int.
 */
public class ArrayTail implements Tail {
	private AllocationBuffer data;
	private int size;

	public ArrayTail() {
		data = new AllocationBuffer(new BlockByteBuffer());
		size = 0;
	}

	public void close() {
		System.out.println("[ArrayTail]");
		data.close();
	}

	@Override
	public int size() {
		return size;
	}

	/**
	 * The remainder of s must include its terminator, because the value is read straight after
	 * those bytes.
	 */
	@Override
	public int get(int id, byte[] s, int offset) {
		int len = s.length - offset;
		if (data.equalToBytes(id, s, offset)) {
			return data.getVarInt(id + len);
		}
		return Integer.MIN_VALUE;
	}

	@Override
	public byte[] get(int id) {
		int len = getLength(id);
		byte[] s = new byte[len];
		for (int i = 0; i < len; i++) {
			s[i] = data.get(i + id);
		}
		return s;
	}

	/**
	 * Frees the old record, then re-appends the stored bytes past the split and the new suffix
	 * past it. The Branch holds the common length, the stored byte at the split (0 when it equals
	 * the stored length) and both new ids.
	 */
	@Override
	public Tail.Branch put(int id, byte[] s, int offset, int newValue) {
		byte[] cs = get(id);
		int common = commonPrefix(cs, s, offset);
		int value = remove(id);
		int renewId = append(cs, common+1, value);
		int newId = append(s, offset+common+1, newValue);
		if (cs.length==common) {
			return new Tail.Branch(common, (byte)0, renewId, newId);
		}
		return new Tail.Branch(common, cs[common], renewId, newId);
	}

	@Override
	public int getValue(int id) {
		int len = getLength(id);
		return data.getVarInt(id + len);
	}

	/**
	 * Always rewrites the record through remove and append, so the id can change even when the
	 * value's length does not.
	 */
	@Override
	public int setValue(int id, int value) {
		byte[] s = get(id);
		remove(id);
		id = append(s, 0, value);
		return id;
	}

	/**
	 * Frees exactly what append allocated, the tail bytes with their terminator plus the varint;
	 * 'a','b',0 with value 300 frees 3 + 2 = 5 bytes.
	 */
	@Override
	public int remove(int id) {
		int len = getLength(id);
		int value = data.getVarInt(id + len);
		len += data.getVarIntLength(value);
		data.remove(id, len);
		size--;
		return value;
	}

	/**
	 * An empty remainder returns the value itself instead of an id and leaves size unchanged.
	 */
	@Override
	public int append(byte[] s, int offset, int value) {
		int len = s.length - offset;
		if (len == 0) {
			return value;
		}
		int vlen = data.getVarIntLength(value);
		int id = data.allocate(len + vlen);
		append(id, s, offset);
		data.setVarInt(id + len, value);
		size++;

		return id;
	}

	/**
	 * Returns the index of the first mismatch, or the shorter length when there is none.
	 */
	private static int commonPrefix(byte[] cs1, byte[] cs2, int offset2) {
		int len = Math.min(cs1.length, cs2.length - offset2);
		for (int i = 0; i < len; i++) {
			if (cs1[i] != cs2[offset2+i]) {
				return i;
			}
		}
		return len;
	}

	/**
	 * The length includes the terminator, so 'a','b',0 gives 3.
	 */
	private int getLength(int pos) {
		int len = 0;
		while (data.get(pos + len) != 0) {
			len++;
		}
		return len + 1;
	}

	private void append(int pos, byte[] s, int offset) {
		int len = s.length - offset;
		for (int i = 0; i < len; i++) {
			data.set(i + pos, s[i+offset]);
		}
	}

	/**
	 * Prints the first 100 bytes, replacing each 0 terminator and its varint with \, and the
	 * decoded value, then skipping the varint's bytes.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		int max = Math.min(data.size(), 100);
		for (int i = 0; i < max; i++) {
			if (data.get(i)==0) {
				int v = data.getVarInt(i+1);
				sb.append("\\," + v + ",");
				i += data.getVarIntLength(v);
			} else {
				sb.append(data.get(i) + ",");
			}
		}
		return sb.toString();
	}
}
