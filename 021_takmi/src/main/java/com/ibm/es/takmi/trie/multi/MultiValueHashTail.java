/*
 * Stores, for each trie leaf, the rest of its key and the key's dim int values. Each record is a
 * varint sequence in the allocation buffer: a key position in a hash map of byte strings, then dim
 * values. Position 0 means the rest is only the terminator. The record's buffer offset is the id
 * the trie keeps. Records with the same bytes point to one map entry whose reference count
 * `append` raises and `remove` lowers. `put` splits a record when a new key diverges from it and
 * returns ids for both remainders.
 */
package com.ibm.es.takmi.trie.multi;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.impl.AllocationBuffer;
import com.ibm.es.takmi.trie.impl.BlockByteBuffer;
import com.ibm.es.takmi.trie.impl.BytesHashMap;

public class MultiValueHashTail implements MultiValueTail {
	/**
	 * The same buffer is passed to the hash map, so records and map data share it.
	 */
	protected AllocationBuffer data;
	/**
	 * Counts records: `append` adds one and `remove` subtracts one.
	 */
	protected int size;
	protected int dim;
	protected static final int INIT_SIZE = 1024;
	protected BytesHashMap map;

	public MultiValueHashTail(int dim) {
		this(new BlockByteBuffer(), dim);
	}

	public MultiValueHashTail(ByteBuffer data, int dim) {
		this(new AllocationBuffer(data), dim);
	}

	public MultiValueHashTail(AllocationBuffer data, int dim) {
		this.data = data;

		// Only an empty buffer gets this byte, so a buffer that already holds data is not reserved
		// again.
		if (this.data.size() == 0) { // reserve 'no tail' area
			int pos = this.data.allocate(1);
			this.data.set(pos, (byte) 0);
		}

		this.size = 0;
		this.dim = dim;
		this.map = new BytesHashMap(INIT_SIZE, data, 1 /*
														 * reserve one integer
														 * for reference count
														 */, true /*
																 * using first
																 * byte
																 */);
	}

	public void close() {
		System.out.println("[HashTail]");
		data.close();

	}

	public int size() {
		return size;
	}

	protected boolean equalToKey(int pos, byte[] s, int offset) {
		return map.equalToBytes(pos, s, offset);
	}

	protected byte[] getKey(int pos) {
		return map.getKey(pos);
	}

	protected int putKey(byte[] s, int offset) {
		return map.putKey(s, offset);
	}

	protected void removeKey(int pos) {
		map.remove(pos);
	}

	protected int getRef(int pos) {
		return map.getValue(pos, 0);
	}

	protected void setRef(int pos, int value) {
		map.setValue(pos, 0, value);
	}

	protected int variation() {
		return map.size();
	}

	@Override
	public int[] get(int id, byte[] s, int offset) {
		int[] posval = new int[1 + dim];
		data.getVarInt(id, posval);

		if (posval[0] == 0) {
			if (s[offset] == 0) {
				return getValues(posval);
			}
		} else if (equalToKey(posval[0], s, offset)) {
			return getValues(posval);
		}
		return null;
	}

	/**
	 * Slot 0 of posval is the key position, so the values start at index 1.
	 */
	private int[] getValues(int[] posval) {
		int[] values = new int[dim];
		for (int i = 0; i < dim; i++) {
			values[i] = posval[i + 1];
		}
		return values;
	}

	private void setValues(int[] posval, int[] values) {
		// With null values the slots stay 0, so key-only records store zeros.
		if (values == null)
			return;
		for (int i = 0; i < dim; i++) {
			posval[i + 1] = values[i];
		}
	}

	@Override
	public byte[] get(int id) {
		int pos = data.getVarInt(id);
		if (pos == 0)
			return new byte[] { 0 };
		return getKey(pos);
	}

	@Override
	public MultiValueTail.Branch put(int id, byte[] s, int offset, int[] newValue) {
		byte[] cs = get(id);
		int common = commonPrefix(cs, s, offset);

		int[] value = remove(id);
		int renewId = append(cs, common + 1, value);
		int newId = append(s, offset + common + 1, newValue);
		if (cs.length == common) {
			return new MultiValueTail.Branch(common, (byte) 0, renewId, newId);
		} else {
			return new MultiValueTail.Branch(common, cs[common], renewId, newId);
		}
	}

	public int[] getValue(int id) {
		int[] posval = new int[1 + dim];
		data.getVarInt(id, posval);
		return getValues(posval);
	}

	/**
	 * A new value can change the varint length. In that case the record is freed and written at a
	 * new offset, so callers must store the returned id. The key reference count is unchanged.
	 */
	public int setValue(int id, int[] value) {
		int[] posval = new int[1 + dim];
		int len = data.getVarInt(id, posval);

		setValues(posval, value);
		int newlen = data.getVarIntLength(posval);
		if (newlen != len) {
			data.remove(id, len);
			id = data.allocate(data.getVarIntLength(posval));
		}
		data.setVarInt(id, posval);
		return id;
	}

	public int[] remove(int id) {
		int[] posval = new int[1 + dim];
		int len = data.getVarInt(id, posval);
		data.remove(id, len);

		--size;

		// Position 0 has no map entry, so there is no count to lower.
		if (posval[0] > 0) {
			int refCount = getRef(posval[0]);

			if (refCount == 1)
				removeKey(posval[0]);
			else {
				setRef(posval[0], refCount - 1);
			}
		}

		return getValues(posval);
	}

	@Override
	public int append(byte[] s, int offset, int[] value) {
		int len = s.length - offset;

		int posval[] = new int[1 + dim];
		setValues(posval, value);

		if (len <= 1) {
			posval[0] = 0; // reserved 0
		} else {
			posval[0] = putKey(s, offset);
			int ref = getRef(posval[0]);
			setRef(posval[0], ref + 1);
		}

		++size;

		int vlen = data.getVarIntLength(posval);

		int id = data.allocate(vlen);
		data.setVarInt(id, posval);
		return id;
	}

	/**
	 * Returns the index of the first differing byte. If every compared byte matches, it returns
	 * `len - 1`. Example: {a,b,0} against {a,b,0} gives 2, the terminator's index.
	 */
	private static int commonPrefix(byte[] cs1, byte[] cs2, int offset2) {
		int len = Math.min(cs1.length, cs2.length - offset2);
		for (int i = 0; i < len; i++) {
			if (cs1[i] != cs2[offset2 + i])
				return i;
		}
		return len - 1;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		int max = Math.min(data.size(), 100);
		for (int i = 0; i < max; i++) {
			sb.append(data.get(i) + ",");
		}
		return sb.toString();
	}
}
