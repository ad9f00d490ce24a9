/*
 * Keeps tail keys in a second MinimalPrefixTrie and gives each stored key a 5-byte record in
 * tidref: a 4-byte trie node id followed by a 1-byte reference count. The record position is both
 * what putKey returns and the value stored in the trie for that key. The two therefore point at
 * each other and must be kept in step whenever trie nodes move.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.util.IntArray;
import com.ibm.es.takmi.trie.util.IntIntMap;

public class TrieTail extends AbstractMapTail {
    protected MinimalPrefixTrie map;
    protected AllocationBuffer tidref;
    protected IntIntMap hash;

    public TrieTail() {
	this(new BlockByteBuffer());
    }

    public TrieTail(ByteBuffer data) {
	this(new AllocationBuffer(data));
    }

    public TrieTail(AllocationBuffer data) {
	this(data, new MinimalPrefixTrie(new DoubleArrayTrie(), new HashTail()));
    }

    public TrieTail(AllocationBuffer data, MinimalPrefixTrie map) {
	super (data);
	this.map = map;
	this.tidref = new AllocationBuffer(new BlockByteBuffer());
	// Reserving one byte first means a record position of 0 is never handed out, so in putKey a
	// trie value of 0 can mean the key has no record yet.
	this.tidref.allocate(1);
	this.hash = new IntIntMap(1024);
    }

    protected boolean equalToKey(int pos, byte[] s, int offset) {
	// A key matches when the trie's stored value for it equals this record position.
	return pos == map.get(s, offset);
    }

    protected byte[] getKey(int pos) {
	return map.getKey(getTID(pos));
    }

    protected int putKey(byte[] s, int offset) {
	IntArray moved = new IntArray();
	int tid = map.putKey(s, offset, moved);
	// Insertion can relocate trie nodes. Each moved node's value leads to its record, whose TID is
	// rewritten to the new node id.
	for (int i=0; i<moved.size(); i++) {
	    int newChild = moved.getInt(i);
	    int pos = map.getValue(newChild);
	    setTID(pos, newChild);
	}
	int pos = map.getValue(tid);
	// A value of 0 means the key is new, so a record is allocated, linked both ways and given a
	// count of 0.
	if (pos == 0) {
	    pos = newTIDRef();
	    setTID(pos, tid);
	    setRef(pos, 0);
	    map.setValue(tid, pos);
	}
	return pos;
    }

    protected void removeKey(int pos) {
	int tid = getTID(pos);
	map.remove(tid);
	removeTIDRef(pos);
    }

    protected int newTIDRef() {
	return tidref.allocate(5);
    }
    protected void removeTIDRef(int pos) {
	tidref.remove(pos, 5);
    }
    protected int getTID(int pos) {
	return tidref.getInt(pos);
    }
    protected void setTID(int pos, int tid) {
	tidref.setInt(pos, tid);
    }
    protected int getRef(int pos) {
	// A byte of 0xFF marks a count kept in hash; any other byte is read unsigned.
	int ref = tidref.get(pos + 4);
	if (ref == -1) return hash.get(pos);
	else         return ref & 0xff;
    }
    protected void setRef(int pos, int value) {
	// Counts from 0 to 254 fit in the record byte; 255 and above, or negative counts, go to hash
	// behind a 0xFF marker. For example, 300 goes to hash while 7 is stored inline.
	if (0<=value && value < 255) {
	    tidref.set(pos + 4, (byte) value);
	} else {
	    hash.put(pos, value);
	    tidref.set(pos + 4, (byte) -1);
	}
    }
    /**
     * Reports the size of the key trie.
     */
    protected int variation() { return map.size(); }
}
