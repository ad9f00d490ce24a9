/*
 * Stores trie tails as records in an AllocationBuffer, each a pair of varints holding a key
 * position and a value. Key bytes are kept by the subclass through the abstract key methods, and
 * each stored key has a reference count that append raises and remove lowers. A key position of 0
 * stands for a one-byte tail, which is read back as the terminator 0. The record id returned by
 * append is what callers pass to get, put, setValue and remove, and size counts records that point
 * at a stored key.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.Tail;

public abstract class AbstractMapTail implements Tail {

	protected abstract boolean equalToKey(int keyPos, byte[] s, int offset);

	protected abstract byte[] getKey(int keyPos);

	protected abstract int putKey(byte[] s, int offset);

	protected abstract void removeKey(int keyPos);

	protected abstract int getRef(int keyPos);

	protected abstract void setRef(int keyPos, int refCount);

	protected abstract int variation();

	protected AllocationBuffer data;
	protected int size;

	public AbstractMapTail() {
		this(new BlockByteBuffer());
	}

	public AbstractMapTail(ByteBuffer data) {
		this(new AllocationBuffer(data));
	}

	/**
	 * On an empty buffer, reserves byte 0 so that later allocations start at position 1.
	 */
	public AbstractMapTail(AllocationBuffer data) {
		this.data = data;
		if (this.data.size() == 0) {
			// an empty entry if no key is found
			int pos = this.data.allocate(1);
			this.data.set(pos, (byte) 0);
		}
		this.size = 0;
	}

	public void close() {
		System.out.println("[AbstractMapTail]");
		data.close();
	}

	public int size() {
		return size;
	}

	/**
	 * Returns the stored value when the record's tail equals s from offset, and Integer.MIN_VALUE
	 * otherwise as the not-found marker.
	 */
	public int get(int id, byte[] s, int offset) {
		int[] posval = new int[2];
		data.getVarInt(id, posval);
		if (posval[0] == 0) {
			// if the stored key has no tail, the first byte must be 0.
			if (s[offset] == 0) {
				return posval[1];
			}
		} else {
			if (equalToKey(posval[0], s, offset)) {
				return posval[1];
			}
		}
		return Integer.MIN_VALUE;
	}

	public byte[] get(int id) {
		int pos = data.getVarInt(id);
		if (pos == 0) { // no tail
			return new byte[] { 0 };
		}
		return getKey(pos);
	}

	/**
	 * Splits a tail where s diverges from it: it frees the old record, re-appends the stored bytes
	 * after the common prefix and branch byte, and appends the new suffix. The Branch then carries
	 * the common length, the stored byte at the split (0 when the stored key ended there) and both
	 * new ids. For example, 'a','b',0 against 'a','c',0 gives common 1 and branch byte 'b'.
	 */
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

	public int getValue(int id) {
		int[] posval = new int[2];
		data.getVarInt(id, posval);
		return posval[1];
	}

	/**
	 * Rewrites the record in place when the new pair encodes to the same length, and otherwise
	 * frees it and allocates anew. Raising the value from 100 to 200 grows it from 1 byte to 2 and
	 * moves the record, so the caller must keep the returned id.
	 */
	public int setValue(int id, int value) {
		int[] posval = new int[2];
		int len = data.getVarInt(id, posval);
		posval[1] = value;
		int newlen = data.getVarIntLength(posval);
		if (newlen != len) {
			data.remove(id, len);
			id = data.allocate(data.getVarIntLength(posval));
		}
		data.setVarInt(id, posval);

		return id;
	}

	/**
	 * Frees the record's bytes and drops one reference to its key, deleting the key when it held
	 * the last one; it returns the stored value.
	 */
	public int remove(int id) {
		int[] posval = new int[2];
		int len = data.getVarInt(id, posval);
		data.remove(id, len);
		if (posval[0] != 0) {
			size--;
		}
		if (posval[0] == 0) {
			return posval[1];
		}

		int refCount = getRef(posval[0]);
		if (refCount == 1) {
			removeKey(posval[0]);
		} else {
			setRef(posval[0], refCount - 1);
		}

		return posval[1];
	}

	/**
	 * An empty remainder returns the value itself rather than a record id and writes nothing.
	 */
	public int append(byte[] s, int offset, int value) {
		int len = s.length - offset;
		if (len == 0) {
			return value;
		}

		int[] posval = new int[2];
		posval[1] = value;
		if (len == 1) {
			posval[0] = 0;
		} else {
			posval[0] = putKey(s, offset);
			int ref = getRef(posval[0]);
			setRef(posval[0], ref + 1);
			size++;
		}
		int vlen = data.getVarIntLength(posval);
		int id = data.allocate(vlen);
		data.setVarInt(id, posval);
		return id;
	}

	/**
	 * Returns the index of the first mismatch, or the shorter length minus one when there is none,
	 * so equal keys 'a','b',0 give 2.
	 */
	private static int commonPrefix(byte[] cs1, byte[] cs2, int offset2) {
		int len = Math.min(cs1.length, cs2.length - offset2);
		for (int i = 0; i < len; i++) {
			if (cs1[i] != cs2[offset2+i]) {
				return i;
			}
		}
		return len - 1;
	}

	/**
	 * Lists at most the first 100 raw bytes as signed decimals.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		int max = Math.min(data.size(), 100);
		for (int i = 0; i < max; i++) {
			sb.append(data.get(i) + ",");
		}
		return sb.toString();
	}
}
