/*
 * Stores a trie as parallel arrays indexed by node id: chars holds each node's label, base holds
 * either the index of the node's first child or, when negative, a value encoded as -value-1, and
 * the end bits mark the last node of each sibling block. Siblings sit next to each other, sorted
 * by label, so lookups binary-search the block that starts at base and find its length by scanning
 * to the next end bit. Node 0 is the root. New blocks are carved from the free index last, and
 * addChild grows a block in place or relocates it, zeroing vacated base slots so they count as
 * free.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;
import com.ibm.es.takmi.trie.Trie;

import java.util.List;

public class SimpleTrie implements Trie
{
    /**
     * The constructor sets childSize to null and nothing shown assigns it, so setSize records
     * nothing and getSize derives sizes from the end bits.
     */
    private IntBuffer base, chars, childSize;
    private BitArray end;
    /**
     * last is the next unallocated index and starts at 1 because index 0 is the root; population
     * counts children added through addChild.
     */
    private int last, population;

    public SimpleTrie(IntBuffer base, IntBuffer chars, IntBuffer bits) {
	this.base = base;
	this.chars = chars;
	this.childSize = null;
	this.end = new BitArray(bits);
	this.last = 1;
	this.population = 0;
    }

    public SimpleTrie() {
	this(new BlockIntBuffer(), new ByteIntBuffer(1024),
	     new BlockIntBuffer()
	);
    }

    public String toString() {
	StringBuilder sb = new StringBuilder();
	sb.append("BASE:  ");
	sb.append(base.toString());
	sb.append("\n");
	sb.append("CHARS: ");
	sb.append(chars.toString());
	sb.append("\n");
	sb.append("END:   ");
	sb.append(end.toString());
	sb.append("\n");
	return sb.toString();
    }

    /**
     * Picks the cheapest way to add a label. If the slot just after the block is free, the tail of
     * the block shifts right; else if the slot before it is free and is not root slot 0, the head
     * shifts left; otherwise the whole block is copied to a new area. Returns the new child's
     * index.
     */
    public int addChild(int id, int c, int value, List<Integer> moved)
    {
	int base = this.base.get(id);
	int size = getSize(id, base);
	// For a block at 10..12, a zero base at 13, or 13 lying past the end of base, lets the block
	// grow in place.
	if (isEmpty(base+size)) {
	    return appendChildToEnd(id, base, size, c, value);
	} else if (0 < base-1 &&
		   isEmpty(base-1)) {
	    return appendChildToBegin(id, base, size, c, value);
	} else {
	    return modifyPosition(id, base, size, c, value);
	}
    }

    public void close() {
	System.out.print("BASE:  "); base.close();
	System.out.print("CHARS: "); chars.close();
    }

    public int countChild(int id) {
	return getSize(id, base.get(id));
    }

    public int delete(int node) {
	throw new UnsupportedOperationException();
    }

    public int getAlphabet(int id) {
	return chars.get(id);
    }

    public int getChild(int id, int c) {
	int base = this.base.get(id);
	int size = getSize(id, base);
	int next = binarySearch(c, base, size);

	// A negative search result means the label is absent, which is reported as Integer.MIN_VALUE.
	if (next < 0) return Integer.MIN_VALUE;

	return next;
    }

    /**
     * Returns the absolute index of c, or -(insertion index)-1. The bounds are clamped to
     * chars.size(), so only written data is searched. Example: labels a,c,e at 10..12 and c = d
     * end with min 12, giving -13.
     */
    private int binarySearch(int c, int begin, int size) {
	assert size == 0 || end.get(begin + size - 1);
	int len = chars.size();
	int min  = Math.min(begin, len);
	int max  = Math.min(begin + size, len);
	while (max > min) {
	    int m = (min+max) >> 1;
	    int child = chars.get(m);
	    if (c == child) {
		return m;
	    } else if (c < child) {
		max = m;
	    } else {
		min = m+1;
	    }
	}
	return -min - 1;
    }

    /**
     * A negative base is a leaf holding a value and has no children; otherwise the size runs from
     * base to the first end bit, so base 10 with the end bit at 12 gives 3.
     */
    private int getSize(int id, int base) {
	if (base < 0) return 0;
	if (childSize != null) return childSize.get(id);
	int ffo = end.getFirstOne(base);
	int size;
	if (ffo == -1) size = 0;
	else           size = ffo - base + 1;
	return size;
    }

    public int getFirstChild(int id) {
	return base.get(id);
    }

    public int getParent(int id) {
	throw new UnsupportedOperationException();
    }

    /**
     * A set end bit means id is the last node in its block.
     */
    public int getSibling(int id) {
	if (end.get(id)) return Integer.MIN_VALUE;
	return id + 1;
    }

    public boolean hasSibling(int id) {
	return !end.get(id);
    }

    /**
     * Decodes -value-1, so value 0 is stored as -1 and never collides with a zero base, which
     * marks a free slot.
     */
    public int getValue(int id) {
	return -base.get(id) - 1;
    }

    public boolean isLeaf(int id) {
	return id < base.size() && base.get(id) < 0;
    }

    public int[] makeChild(int id, int c1, int value1, int c2, int value2) {
	// Swaps the arguments so the two labels are stored in ascending order, as binarySearch
	// requires.
	if (c1 > c2) {
	    return makeChild(id, c2, value2, c1, value1);
	}
	int base = allocate(2);
	chars.set(base+0, c1);
	this.base.set(base+0, -value1 - 1);
	end.set(base+0, false);
	setSize(base+0, 1);
	chars.set(base+1, c2);
	this.base.set(base+1, -value2 - 1);
	end.set(base+1, true);
	setSize(base+1, 1);
	this.base.set(id, base);
	setSize(id, 2);
	return new int[] {base, base +1};
    }

    public int makeChild(int id, int c, int value) {
	int dst = allocate(1);
	base.set(id, dst);
	base.set(dst, -value-1);
	chars.set(dst, c);
	end.set(dst, true);
	setSize(dst, 1);
	return dst;
    }

    private int allocate(int size) {
	int ret = last;
	last += size;
	return ret;
    }

    // Moves all children of parent to a freshly allocated block, inserting the new child in order.
    private int modifyPosition(int parent, int base, int size, int c, int v) {
	int newBase = allocate(size+1);
	this.base.set(parent, newBase);
	setSize(parent, size+1);
	population++;
	boolean inserted = false;
	int ret = 0;
	for (int i=0, src=base, dst=newBase; i <= size; i++, src++, dst++) {
	    // Only the final slot of the enlarged block gets its end bit set.
	    end.set(dst, dst==newBase+size);
	    int next = chars.get(base+i);
	    // The new child goes before the first larger label, or last when no label is larger; dst
	    // then advances so the copied child lands in the next slot.
	    if ((c < next || i == size) && !inserted) {
		ret = dst;
		this.base.set(dst, -v-1);
		chars.set(dst, c);
		setSize(dst, 1);
		dst++;
		inserted = true;
		if (dst < newBase + size + 1) {
		    end.set(dst, dst==newBase+size);
		}
	    }
	    if (i==size) break;
	    int b = this.base.get(src);
	    this.base.set(dst, b);
	    chars.set(dst, chars.get(src));
	    if (childSize != null) setSize(dst, getSize(src, b));
	    // Zeroing the old slot makes isEmpty treat it as free, so other blocks can later grow into
	    // it.
	    this.base.set(src, 0);
	    setSize(src, 0);
	}
	return ret;
    }

    /**
     * Converts binarySearch's miss result into an offset within the block: d over a,c,e at base 10
     * gives 12 - 10 = 2. The label must not already be present.
     */
    private int findInsertPosition(int c, int base, int size) {
	int p = binarySearch(c, base, size);
	assert p < 0;
	return -p - 1 - base;
    }

    private int appendChildToEnd(int parent, int base, int size, int c, int v)
    {
	int insertPosition = findInsertPosition(c, base, size);
	// Shifts the entries from the insert offset onward right by one, into the free slot at
	// base+size.
	for (int i=size; i>insertPosition; i--) {
	    this.base.set(base+i, this.base.get(base+i-1));
	    chars.set(base+i, chars.get(base+i-1));
	}
	if (childSize != null) {
	    for (int i=size; i>insertPosition; i--) {
		childSize.set(base+i, childSize.get(base+i-1));
	    }
	}
	this.base.set(base+insertPosition, -v-1);
	chars.set(base+insertPosition, c);
	setSize(base+insertPosition, 1);
	setSize(parent, size+1);
	population++;
	// The end bit moves from the old last slot to the new one.
	end.set(base+size-1, false);
	end.set(base+size, true);
	// If the block now reaches the allocation frontier, last moves past it so allocate won't hand
	// that slot out again.
	if (base+size >= last) last = base+size+1;
	return base+insertPosition;
    }

    private int appendChildToBegin(int parent, int base, int size, int c, int v)
    {
	int insertPosition = findInsertPosition(c, base, size);
	// Shifts the entries before the insert offset left by one, into the free slot at base-1, so
	// the block now starts at base-1.
	for (int i=0; i<insertPosition; i++) {
	    this.base.set(base+i-1, this.base.get(base+i));
	    chars.set(base+i-1, chars.get(base+i));
	}
	if (childSize != null) {
	    for (int i=0; i<insertPosition; i++) {
		childSize.set(base+i-1, childSize.get(base+i));
	    }
	}
	this.base.set(base+insertPosition-1, -v-1);
	chars.set(base+insertPosition-1, c);
	setSize(base+insertPosition-1, 1);
	this.base.set(parent, base-1);
	setSize(parent, size+1);
	population++;
	end.set(base-1, false);
	return base+insertPosition-1;
    }

    private void setSize(int pos, int size) {
	// Sizes are stored as bytes, hence the limit below 256.
	assert size < 256;
	if (childSize != null) childSize.set(pos, (byte)size);
    }

    /**
     * Positions past the end of base and slots whose base is 0 both count as free.
     */
    private boolean isEmpty(int pos) {
	return pos >= base.size() || base.get(pos) == 0;
    }

    public void setValue(int id, int value) {
	base.set(id, -value-1);
    }

    public int getRoot() {
	return 0;
    }

    public int population() {
	return population;
    }
}
