/*
 * Keeps tail keys reversed in a MinimalPrefixTrie, so keys with a common ending share trie nodes.
 * Each key also gets a 5-byte record in tidref: a 4-byte trie node id followed by a 1-byte ref.
 * Refs outside 0..254 go to hash, with the byte set to -1. The trie's value for a node is the
 * record's position, so each record and its node point at each other. putKey keeps those links
 * valid when the trie moves nodes during an insertion.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.util.IntArray;
import com.ibm.es.takmi.trie.util.IntIntMap;

public class ReverseTrieTail extends AbstractMapTail {

    protected MinimalPrefixTrie map;

    protected AllocationBuffer tidref;
    protected IntIntMap hash;

    public ReverseTrieTail() {
        this(new BlockByteBuffer());
    }

    public ReverseTrieTail(ByteBuffer data) {
        this(new AllocationBuffer(data));
    }

    public ReverseTrieTail(AllocationBuffer data) {
        this(data, new MinimalPrefixTrie(
                new DoubleArrayTrie(),
                new HashTail()));
    }

    public ReverseTrieTail(AllocationBuffer data, MinimalPrefixTrie map) {
        super(data);
        this.map = map;
        this.tidref = new AllocationBuffer(new BlockByteBuffer());
        // putKey treats a trie value of 0 as no record yet, and one byte of tidref is allocated
        // here before any record.
        this.tidref.allocate(1);
        this.hash = new IntIntMap(1024);
    }

    /**
     * Copies s[offset .. length-2] in reverse and leaves a 0 in the last slot, so the final byte
     * of s is dropped. For example, {a,b,c,T} with offset 1 gives {c,b,0}.
     */
    private static byte[] reverse(byte[] s, int offset) {
        byte[] r = new byte[s.length - offset];
        for (int i = 0; i < r.length - 1; i++) {
            r[i] = s[s.length - 2 - i];
        }
        return r;
    }

    @Override
    protected boolean equalToKey(int pos, byte[] s, int offset) {
        // A key matches when the trie maps its reversed suffix to this exact record position.
        return pos == map.get(reverse(s, offset), 0);
    }

    @Override
    protected byte[] getKey(int pos) {
        return reverse(map.getKey(getTID(pos)), 0);
    }

    @Override
    protected int putKey(byte[] s, int offset) {
        s = reverse(s, offset);
        IntArray moved = new IntArray();
        int tid = map.putKey(s, 0, moved);
        // The insertion may have relocated nodes. Each moved node's record is pointed at its new
        // node id, found through the position stored as that node's value.
        for (int i = 0; i < moved.size(); i++) {
            int newChild = moved.getInt(i);
            int pos = map.getValue(newChild);
            setTID(pos, newChild);
        }
        int pos = map.getValue(tid);
        // For a new key, this allocates a record, links the record and the node both ways, and
        // starts the ref at 0.
        if (pos == 0) {
            pos = newTIDRef();
            setTID(pos, tid);
            setRef(pos, 0);
            map.setValue(tid, pos);
        }
        return pos;
    }

    @Override
    protected void removeKey(int pos) {
        int tid = getTID(pos);
        map.remove(tid);
        // Removes the trie node first, while the record still holds its id, and then frees the 5
        // bytes.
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

    @Override
    protected int getRef(int pos) {
        // A byte read widens with its sign, so -1 is the escape marker and & 0xff restores
        // 128..254. For example, 200 is stored as -56 and read back as 200.
        int ref = tidref.get(pos + 4);
        if (ref == -1) {
            return hash.get(pos);
        } else {
            return ref & 0xff;
        }
    }

    @Override
    protected void setRef(int pos, int value) {
        // 255 is excluded because its byte would equal the -1 marker.
        if (0 <= value && value < 255) {
            tidref.set(pos + 4, (byte) value);
        } else {
            hash.put(pos, value);
            tidref.set(pos + 4, (byte) -1);
        }
    }

    @Override
    protected int variation() {
        return map.size();
    }

}
