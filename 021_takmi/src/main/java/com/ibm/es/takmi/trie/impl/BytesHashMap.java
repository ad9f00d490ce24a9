/*
 * Maps zero-terminated byte-string keys to fixed-width rows of dim ints. Each key and its values
 * are stored together as one record in an AllocationBuffer, and an open-addressing int table
 * indexes the records. A record holds the value slots followed by the key bytes. A key's id is the
 * buffer position of its first key byte, and values are addressed backwards from it. The entries
 * table uses linear probing: 0 marks an empty slot, a positive number a live id, and -id-1 a
 * removed slot. It is grown by extend and rebuilt by refresh after puts and removes. The
 * iterators, Pos and PosList all work on ids through the map's own accessors.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.util.IntIntMap;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class BytesHashMap {
	/**
	 * Returned by getId when the key is absent; the code also compares against Integer.MIN_VALUE
	 * directly, which is the same value.
	 */
	public static final int NOT_FOUND = Integer.MIN_VALUE;

	private AllocationBuffer data;
	private int[] entries;
	private int size;
	/**
	 * Number of tombstone slots (negative entries) in the table; refresh weighs it against the
	 * slots not holding live keys.
	 */
	private int removed;
	/**
	 * Number of value columns per key; every record reserves the same value area for them.
	 */
	private final int dim;
	/**
	 * Non-null only in small mode, where each value takes one byte; it holds values of 0xFF or
	 * more, keyed by the byte position of their slot.
	 */
	private final IntIntMap of;
	
	private static final int MAX_CAPACITY = 0x40000000;
	private static final int MIN_CAPACITY = 0x20;

	/**
	 * Probe steps and put calls since the last rehash; append reports their ratio as the average
	 * probe distance.
	 */
	public long m_putDistance = 0;
	public long m_putCount = 0;
	public long m_extendCount = 0;
	public long m_refleshCount = 0;
	
	public BytesHashMap(int dim) {
		this(MIN_CAPACITY, new AllocationBuffer(createByteBuffer()), dim);
	}
	
	public BytesHashMap(int dim, boolean isSmall) {
		this(MIN_CAPACITY, new AllocationBuffer(createByteBuffer()), dim, isSmall);
	}
	
	public BytesHashMap(int expectedSize, int dim) {
		// Asks for twice the expected size, so the table starts under the half-full limit that
		// extend enforces.
		this(expectedSize * 2, new AllocationBuffer(createByteBuffer()), dim);
	}
	
	public BytesHashMap(int expectedSize, int dim, int preDefinedBuffer) {
		this(expectedSize * 2, new AllocationBuffer(createByteBuffer(), preDefinedBuffer), dim);
	}
	
	public BytesHashMap(int expectedSize, int dim, boolean isSmall) {
		this(expectedSize * 2, new AllocationBuffer(createByteBuffer()), dim, isSmall);
	}
	
	public BytesHashMap(int expectedSize, int dim, boolean isSmall, int preDefinedBuffer) {
		this(expectedSize * 2, new AllocationBuffer(createByteBuffer(), preDefinedBuffer), dim, isSmall);
	}
	
	public BytesHashMap(int initalSize, AllocationBuffer data, int dim) {
		this(initalSize, data, dim, false);
	}
	
	public BytesHashMap(int initialSize, AllocationBuffer data, int dim, boolean isSmall) {
		// getCapacity gives a power of two, which the hash & mask slot selection relies on.
		int capacity = getCapacity(MIN_CAPACITY, initialSize);
		entries = new int[capacity];
		this.data = data;
		
		// Put generic string into index 0, to treat 0 as null
		if (this.data.size() == 0) {
			int pos = this.data.allocate(1);
			this.data.set(pos, (byte)0);
		}
		
		size = 0;
		removed = 0;
		this.dim = dim;
		of = isSmall ? new IntIntMap(2) : null; // Overflow handler
	}

	private static ByteBuffer createByteBuffer() {
		return new BlockByteBuffer();
	}
	
	public void close() {
		data.close();
	}

	public int size() {
		return size;
	}
	
	public int[] getValues(byte[] key) {
		return getValues(key, 0);
	}

	public void putValues(byte[] key, int[] values) {
		putValues(key, 0, values);
	}

	public int getId(byte[] key) {
		return getId(key, 0);
	}
	
	public int putKey(byte[] key) {
		return putKey(key, 0);
	}

	public int[] remove(byte[] key) {
		return remove(key, 0);
	}
	
	/**
	 * Writes column i of the record whose key starts at id. In small mode the column is the byte
	 * at id-i-1; otherwise it is the int at id-4(i+1). Example: id 100, i 2 gives byte 97 or the
	 * int at 88.
	 */
	public void setValue(int id, int i, int value) {
		if (of != null) {
			// Values below 0xFF fit in the byte; 0xFF itself is reserved as the marker that sends
			// getValue to the overflow map.
			if (value < 0xFF) {
				data.set(id  - i - 1, (byte)value);
			} 
			else {
				// cause overflow
				data.set(id  - i - 1, (byte)0xFF);
				of.put(id - i - 1, value);
			}
		} 
		else {
			data.setInt(id - i * 4 - 4, value);
		}
	}
	
	public int getValue(int id, int i) {
		if (of != null) {
			int value = ((int)data.get(id - i - 1) & 0xFF);
			// A 0xFF byte means the real value is kept in the overflow map under this byte
			// position.
			if (value == 0xFF) {
				return of.get(id - i - 1);
			} 
			else {
				return value;
			}
		} 
		else {
			return data.getInt(id - i * 4 - 4);
		}
	}

	/**
	 * Gives null when the key is absent.
	 */
	public int[] getValues(byte[] key, int offset) {
		int id = getId(key, offset);
		if (id == Integer.MIN_VALUE) {
			return null;
		} 
		else {
			return getValues(id);
		}
	}

	public void putValues(byte[] key, int offset, int[] values) {
		int id = putKey(key, offset);
		
		// Only the first dim values are written; extra ones are ignored, and missing columns keep
		// their contents, which is zero for a newly added key.
		int d = Math.min(dim, values.length);
		for (int i = 0; i < d; i++) {
			setValue(id, i, values[i]);
		}
	}
	
	/**
	 * The returned key includes its terminating zero, because getLength counts it.
	 */
	public byte[] getKey(int id) {
		int len = getLength(id);
		byte[] key = new byte[len];
		for (int i = 0; i < len; i++) {
			key[i] = data.get(i + id);
		}
		return key;
	}
	
	public boolean equalToBytes(int index, byte[] s, int offset) {
		return data.equalToBytes(index, s, offset); 
	}

	public int[] getValues(int id) {
		int[] values = new int[dim];
		for (int i = 0; i < values.length; i++) {
			values[i] = getValue(id, i);
		}
		return values;
	}


	/**
	 * Probes linearly from the hash slot. Tombstones are passed over and only an empty slot ends
	 * the search, so keys placed beyond a later-removed entry stay reachable.
	 */
	public int getId(byte[] key, int offset) {
		int mask = entries.length - 1;
		int index = hash(key, offset) & mask; 
		int id;
		while ((id = entries[index]) != 0) {
			if (id > 0 && data.equalToBytes(id, key, offset)) {
				return id;
			}
			index = (index + 1) & mask;
		}
		
		return Integer.MIN_VALUE;
	}
	
	/**
	 * Returns the existing id if the key is present; otherwise it stores the key and returns the
	 * new id. All bytes from offset to the array end are stored, but hashing stops at the first
	 * zero, so the key should end with a single zero terminator.
	 */
	public int putKey(byte[] key, int offset) {
		int mask = entries.length - 1;
		int index = hash(key, offset) & mask;
		int id;
		int candidate = 0;
		m_putCount ++;
		
		while ((id = entries[index]) != 0) {
			if (id > 0) {
				if (data.equalToBytes(id, key, offset)) {
					return id;
				}
			} 
			else {
				// The first tombstone passed is remembered so a new key can reuse it instead of
				// lengthening the probe chain.
				if (candidate == 0) {
					candidate = index;
				}
			}
			
			index = (index + 1) & mask;	
			m_putDistance ++;
		}

		// Reusing a tombstone makes it live again, so the tombstone count drops by one.
		if (candidate > 0) {
			index = candidate; 
			removed--;
		}
		
		// allocate 
		int len = key.length - offset;
		// The value area takes one byte per column in small mode and four bytes otherwise.
		int vlen = of != null ? dim : dim * 4;
		id = data.allocate(len + vlen);
		// Zeroing the value area makes every column of a new key read as 0 until it is set.
		fill(id, (byte)0, vlen);
		id += vlen;
		
		append(id, key, offset);
		entries[index] = id;
		size++;
		
		// extend may double the table, and refresh then rebuilds it only if tombstones have piled
		// up. Records in data do not move, so the returned id stays valid.
		extend();
		refresh();
		
		return id;
	}
	
	public int[] remove(byte[] key, int offset) {
		int mask = entries.length - 1;
		int index = hash(key, offset) & mask;
		int id;
		while ((id = entries[index]) != 0) {
			if (id > 0 && data.equalToBytes(id, key, offset)) {
				int[] v = removeEntry(index);
				refresh();
				return v;
			}
			
			index = (index + 1) & mask;	
		}
		
		return null;
	}
	
	/**
	 * @param id id of key
	 * @return removed values
	 */
	public int[] remove(int id) {
		int mask = entries.length - 1;
		// hash(id) reads the stored key bytes and yields the same hash the key had when inserted,
		// so probing starts at the same slot; slots are then matched by id instead of by bytes.
		int index = hash(id) & mask;
		while (entries[index] != 0) {
			if (entries[index] == id) {
				int[] v = removeEntry(index);
				refresh();
				return v;
			}
			index = (index + 1) & mask;	
		}
		return null;
	}
	
	/**
	 * Reads the values, drops any overflow entries, frees the record bytes (value area plus the
	 * key with its terminator) and leaves a tombstone. It does not call refresh, so
	 * PosIterator.remove can use it without the table being rebuilt mid-scan.
	 */
	private int[] removeEntry(int index) {
		int id = entries[index];
		int[] values = new int[dim];
		int len = getLength(id), vlen;
		if (of != null) {
			for (int i = 0; i < values.length; i++) {
				int value = ((int)data.get(id - i - 1) & 0xFF);
				if (value == 0xFF) {
					values[i] = of.get(id - i - 1);
					of.remove(id - i - 1);
				}
				else {
					values[i] = value;
				}
			}
			vlen = dim;
		}
		else {
			for (int i = 0; i < values.length; i++) {
				values[i] = data.getInt(id - i * 4 - 4);
			}
			vlen = dim * 4;
		}
		
		data.remove(id - vlen, len + vlen);
		// -id-1 is negative and nonzero for any id of 0 or more, so probes pass over it and it
		// never reads as a live id.
		entries[index] = -id - 1;
		size--;
		removed++;
		
		return values;
	}
	
	/**
	 * Smallest power of two from initCapacity up that is at least reqCapacity; a negative or
	 * too-large request gives MAX_CAPACITY. Example: 50 expected entries request 100, giving 128.
	 */
	private static int getCapacity(int initCapacity, int reqCapacity) {
		int capacity = MAX_CAPACITY;
		if (reqCapacity >= 0 && reqCapacity < MAX_CAPACITY) {
			capacity = initCapacity;
			while (capacity < reqCapacity) {
				capacity <<= 1;
			}
		}
		return capacity;
	}
	
	/**
	 * Doubles the table once live keys fill half its slots; for example, with 32 slots the 16th
	 * key grows it to 64.
	 */
	private void extend() {
		if (size >= entries.length/2) {
			if (entries.length >= MAX_CAPACITY) {
				throw new RuntimeException("exceed the maximum capacity");
			}
				
			rehash(new int[entries.length * 2]);
			m_extendCount ++;
		}
	}
	
	public void refresh() {
		// Rebuilds at the same size when tombstones reach half of the slots not holding live keys;
		// for example, 64 slots with 10 keys rebuilds at 27 tombstones.
		if (removed >= (entries.length - size) / 2) {
			rehash(new int[entries.length]);
			m_refleshCount ++;
		}
	}

	/**
	 * Reinserts only live ids, using hashes recomputed from the stored key bytes. Tombstones are
	 * dropped, so removed and the probe statistics restart at zero.
	 */
	private void rehash(int[] newEntries) {
		int mask = newEntries.length - 1;
		for (int i = 0; i < entries.length; i++) {
			int id = entries[i];
			if (id > 0) {
				// insert into new entries, 0 must be skipped
				int index = hash(id) & mask;
				while (newEntries[index] != 0) {
					index = (index + 1) & mask;
				}
				newEntries[index] = id;
			}
		}
		
		entries = newEntries;
		removed = 0;
		m_putDistance = 0;
		m_putCount = 0;
	}
	
	/**
	 * Multiplies by 131 and adds each byte up to the first zero; int overflow wraps, and callers
	 * mask the result down to a slot.
	 */
	private int hash(byte[] s, int offset) {
		int h = 0;
		int c;
		while ((c = s[offset++]) != 0) {
			h = h * 131 + c;
		}
		return h;
	}
	
	private int hash(int pos) {
		int h = 0;
		int c;
		while ((c = data.get(pos++)) != 0) {
			h = h * 131 + c;
		}
		return h;
	}

	/**
	 * Counts the key bytes including the zero terminator.
	 */
	private int getLength(int pos) {
		int len = 0;
		while (data.get(pos + len) != 0) {
			len++;
		}
		return len + 1;
	}
	
	/**
	 * Copies every byte from offset to the end of the array.
	 */
	private void append(int pos, byte[] s, int offset) {
		int len = s.length - offset;
		for (int i = 0; i < len; i++) {
			data.set(i + pos, s[i + offset]);
		}
	}
	
	private void fill(int pos, byte value, int len) {
		for (int i = 0; i < len; i++) {
			data.set(i + pos, value);
		}
	}

	public Iterator<byte[]> keyIterator() {
		return new KeyIterator(this);
	}
	
	public Iterator<Map.Entry<byte[], int[]>> iterator() {
		return new KeyValueIterator(this);
	}
	
	public Iterator<Integer> posIterator() {
		return new PosIterator(this);
	}
	
	@SuppressWarnings("hiding")
	public class KeyValueIterator implements Iterator<Map.Entry<byte[], int[]>> {
		private PosIterator it;
		
		public KeyValueIterator(BytesHashMap map) {
			it = new PosIterator(map);
		}
		
		public boolean hasNext() {
			return it.hasNext();
		}

		public Map.Entry<byte[], int[]> next() {
			final int id = it.next();
			
			return new Map.Entry<byte[], int[]>() {
				public byte[] getKey() {
					return BytesHashMap.this.getKey(id);
				}

				public int[] getValue() {
					return getValues(id);
				}

				public int[] setValue(int[] values) {
					int[] old = getValues(id); 
					int dim = Math.min(BytesHashMap.this.dim, values.length);
					for (int i = 0; i < dim; i++) {
						BytesHashMap.this.setValue(id, i, values[i]);
					}
					return old;
				}};
		}

		public void remove() {
			it.remove();
		}
	}
	
	@SuppressWarnings("hiding")
	public class KeyIterator implements Iterator<byte[]> {
		private PosIterator it;
		
		public KeyIterator(BytesHashMap map) {
			it = new PosIterator(map);
		}
		
		public boolean hasNext() {
			return it.hasNext();
		}

		public byte[] next() {
			final int id = it.next();
			return BytesHashMap.this.getKey(id);
		}
		
		public void remove() {
			it.remove();
		}
	}
	
	@SuppressWarnings("hiding")
	public class PosIterator implements Iterator<Integer> {
		private BytesHashMap map;
		private int next, curr;
		
		public PosIterator(BytesHashMap map) {
			this.map = map;
			next = find(0);
			curr = -1;
		}
		
		private int find(int index) {
			for (int pos = index; pos < map.entries.length; pos++) {
				if (map.entries[pos] > 0) {
					return pos;
				}
			}
			return -1;
		}
		
		public boolean hasNext() {
			return next >= 0;
		}

		public Integer next() {
			if (next < 0) {
				throw new NoSuchElementException();
			}
			
			int id = map.entries[next];
			curr = next;
			next = find(next + 1);
			return id;
		}
		
		/**
		 * Turns the last returned slot into a tombstone; find stops only at positive slots, so the
		 * scan continues past it.
		 */
		public void remove() {
			if (curr < 0) {
				throw new NoSuchElementException();
			}
			
			map.removeEntry(curr);
		}
	}

	/**
	 * Collects ids whose sortKey column passes the threshold (at most threshold when ascending, at
	 * least threshold when descending) and sorts them by that column in the same direction. For
	 * example, ascending with threshold 10 keeps values 3 and 10 and drops 11.
	 */
	public List<Pos> getSortedEntries(int sortKey, final int threshold, final boolean ascending) {
		final int sortKey2 = sortKey;

		List<Pos> list = new PosList();

		Iterator<Integer> it = posIterator();
		while (it.hasNext()) {
			int id = it.next();
			int v = getValue(id, sortKey);
			if ( (ascending && v <= threshold) || (!ascending && v >= threshold)) {
				list.add(new Pos(id));
			}
		}

		Collections.sort(list, new Comparator<Pos>() {
			public int compare(Pos e1, Pos e2) {
				int v1 = e1.getValue(sortKey2);
				int v2 = e2.getValue(sortKey2);
				return ascending ? v1 - v2 : v2 - v1;
			}});
		
		return list;
	}

	/**
	 * Array-backed list that stores bare ids; get wraps a new Pos on every call.
	 */
	public class PosList extends AbstractList<Pos> {

		public final static int DEFAULT_CAPACITY = 64;

		private int[] list;

		private int size;

		public PosList() {
			list = new int[DEFAULT_CAPACITY];
			size = 0;
		}

		public PosList(int capacity) {
			list = new int[capacity];
			size = 0;
		}

		public PosList(Collection<Pos> c) {
			list = new int[c.size()];
			size = 0;
			addAll(c);
		}

		@Override
		public Pos get(int i) {
			return new Pos(list[i]);
		}

		@Override
		public Pos set(int i, Pos e) {
			int id = list[i];
			list[i] = e.id;
			return new Pos(id);
		}

		@Override
		public void add(int i, Pos e) {
			if (list.length <= size){
				// Grows to twice the length but to at least DEFAULT_CAPACITY, which also covers a
				// list built from an empty collection with a zero-length array.
				list = Arrays.copyOf(list, Math.max(list.length * 2, DEFAULT_CAPACITY));
			}

			// Shifts later ids right to open position i.
			for (int j = size; j > i; j--) {
				list[j] = list[j - 1];
			}
			list[i] = e.id;
			size++;
		}

		@Override
		public Pos remove(int i) {
			int id = list[i];
			// Shifts later ids left over position i.
			for (int j = i; j < size - 1; j++) {
				list[j] = list[j + 1];
			}
			size--;
			return new Pos(id);
		}

		@Override
		public int size() {
			return size;
		}
	}

	public class Pos {

		private int id;

		public Pos(int id) {
			this.id = id;
		}

		public byte[] getKey() {
			return BytesHashMap.this.getKey(id);
		}

		public int getValue(int i) {
			return BytesHashMap.this.getValue(id, i);
		}
		
		public void setValue(int i, int value) {
			BytesHashMap.this.setValue(id, i, value);
		}
	}

	public int getBlankCount() {
		return data.getBlankCount();
	}
	
	public int getBlankSize() {
		return data.getBlankSize();
	}
	
	/**
	 * Writes a comma-separated stat line: average probe distance per put since the last rehash,
	 * extend and refresh counts, table length, and the data buffer's blank count and size. Only
	 * the extend and refresh counters are reset here.
	 */
	public void append(StringBuilder sb) {
		sb.append("[hash],");
		
		int pd = (int)(m_putCount == 0 ? 0 : m_putDistance / m_putCount);
		sb.append("pd,").append(pd).append(",");
		sb.append("ex,").append(m_extendCount).append(",");
		sb.append("rf,").append(m_refleshCount).append(",");
		sb.append("sz,").append(entries.length).append(",");
		sb.append("bl,").append(getBlankCount()).append(",");
		sb.append("bs,").append(getBlankSize()).append(",");
		
		m_extendCount = 0;
		m_refleshCount = 0;
	}
}
