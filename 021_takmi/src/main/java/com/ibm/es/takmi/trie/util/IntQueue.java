/*
 * Holds ints in a circular buffer usable as a queue at both ends or as an indexed list. offset is
 * the head slot and length the count; index i lives in slot (offset+i) masked by capacity minus
 * one, so with 32 slots and offset 30, index 3 sits in slot 1. add doubles the buffer when full,
 * which copies the elements to the front in order.
 */
package com.ibm.es.takmi.trie.util;

public class IntQueue {
	private int[] data;
	private int offset;
	private int length;

	public IntQueue(int size) {
		data = new int[getCapacity(size)];
		offset = 0;
		length = 0;
	}

	public IntQueue() {
		this(32);
	}

	private static int getCapacity(int seed) {
		// Starts at 32 and doubles until the seed fits, keeping the capacity a power of two for
		// the masks; 100 becomes 128.
		int capacity = 32;
		while(capacity<seed) {
			capacity <<= 1;
		}
		return capacity;
	}

	private void expand(int size) {
		int[] newData = new int[getCapacity(Math.max(size,length))];
		// Unwrapped contents need one copy; otherwise the part from offset to the end and the
		// wrapped part from slot 0 are copied in turn.
		if(offset+length<data.length) {
			System.arraycopy(data, offset, newData, 0, length);
		} else {
			int len = data.length-offset;
			System.arraycopy(data, offset, newData, 0, len);
			System.arraycopy(data, 0, newData, len, length-len);
		}
		data = newData;
		offset = 0;
	}

	public int size() {
		return length;
	}

	public void clear() {
		offset = 0;
		length = 0;
	}

	public int get(int index) {
		if(index<0 || index>=length) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		int id = (index+offset) & (data.length-1);
		return data[id];
	}

	public void add(int value) {
		if(length >= data.length) {
			expand(data.length*2);
		}
		int id = (offset+length) & (data.length-1);
		data[id] = value;
		length++;
	}

	public int set(int index, int value) {
		if(index<0 || index>=length) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		int id = (index+offset) & (data.length-1);
		int v = data[id];
		data[id] = value;
		return v;
	}

	public int removeFirst() {
		if(length == 0) {
			throw new ArrayIndexOutOfBoundsException("queue is empty");
		}
		int value = data[offset];
		offset = (offset+1) & (data.length-1);
		length--;
		return value;
	}

	public int removeLast() {
		if(length == 0) {
			throw new ArrayIndexOutOfBoundsException("queue is empty");
		}
		int id = (offset+length-1) & (data.length-1);
		int value = data[id];
		// Only length shrinks; the head slot stays where it was.
		length--;
		return value;
	}

	public int remove(int index) {
		if(index<0 || index>=length) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		int id = (index+offset) & (data.length-1);
		int value = data[id];
		// When the removed slot lies before the wrap point, the earlier elements shift one slot
		// toward it and the head advances; otherwise the later, wrapped elements shift back toward
		// slot 0.
		if((index+offset) < data.length) {
			int end = offset;
			for(int i=offset+index;i>end;i--) {
				data[i] = data[i-1];
			}
			offset = (offset+1) & (data.length-1);
			length--;
		} else {
			int start = index-data.length+offset;
			int end = length-data.length+offset;
			for(int i=start;i< end;i++) {
				data[i] = data[i+1];
			}
			length--;
		}
		return value;
	}

	public int find(int value) {
		if(offset+length<data.length) {
			int end = offset+length;
			for(int i=offset;i<end;i++) {
				if(data[i] == value) {
					return i-offset;
				}
			}
		} else {
			for(int i=offset;i<data.length;i++) {
				if(data[i] == value) {
					return i - offset;
				}
			}
			int end = (length-data.length+offset);
			for(int i=0;i<end;i++) {
				if(data[i] == value) {
					// Slots in the wrapped part follow the data.length-offset slots from offset to
					// the end, so with 32 slots and offset 30, slot 1 is index 3.
					return i + (data.length-offset);
				}
			}
		}
		return -1;
	}
}
