package com.ibm.dltj.util;

/**
 * A heap of at most a fixed number of int keys; the top is the smallest key (direction &gt; 0)
 * or the largest (direction &lt; 0).
 */
public class BoundedIntHeap {

	private final int[] keys;
	private final int direction;
	private int size;

	public BoundedIntHeap(int capacity, int direction) {
		this.keys = new int[capacity];
		this.direction = direction < 0 ? -1 : 1;
	}

	public boolean isEmpty() {
		return size == 0;
	}

	public boolean isFull() {
		return size == keys.length;
	}

	private boolean before(int a, int b) {
		return direction * Integer.compare(keys[a], keys[b]) < 0;
	}

	private void swap(int a, int b) {
		int t = keys[a];
		keys[a] = keys[b];
		keys[b] = t;
	}

	/** Adds a key; returns false when the heap is full. */
	public boolean allocateCell(int key) {
		if (isFull())
			return false;
		int i = size++;
		keys[i] = key;
		while (i > 0 && before(i, (i - 1) / 2)) {
			swap(i, (i - 1) / 2);
			i = (i - 1) / 2;
		}
		return true;
	}

	public int getTopKey() {
		return keys[0];
	}

	public void removeTop() {
		keys[0] = keys[--size];
		int i = 0;
		while (true) {
			int l = 2 * i + 1, r = l + 1, m = i;
			if (l < size && before(l, m))
				m = l;
			if (r < size && before(r, m))
				m = r;
			if (m == i)
				break;
			swap(i, m);
			i = m;
		}
	}
}
