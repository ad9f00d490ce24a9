/*
 * Stores tail keys in a BytesHashMap that is built over the same AllocationBuffer handed to
 * AbstractMapTail. Each key's single value slot holds the tail's ref. Every protected hook turns a
 * position into a call on that map, and variation reports how many keys the map holds.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.ByteBuffer;

public class HashTail extends AbstractMapTail {

    protected static final int INIT_SIZE = 1024;

    protected BytesHashMap map;

    public HashTail() {
        this(new BlockByteBuffer());
    }

    public HashTail(ByteBuffer data) {
        this(new AllocationBuffer(data));
    }

    /**
     * The map is built over the same buffer passed to super, so key bytes and other tail data
     * share one allocation space. The other constructors wrap a ByteBuffer, by default a
     * BlockByteBuffer, to reach this one.
     */
    public HashTail(AllocationBuffer data) {
        super(data);
        this.map = new BytesHashMap(INIT_SIZE, data, 1, true);
    }

    @Override
    protected boolean equalToKey(int pos, byte[] s, int offset) {
        return map.equalToBytes(pos, s, offset);
    }

    @Override
    protected byte[] getKey(int pos) {
        return map.getKey(pos);
    }

    @Override
    protected int putKey(byte[] s, int offset) {
        return map.putKey(s, offset);
    }

    @Override
    protected void removeKey(int pos) {
        map.remove(pos);
    }

    @Override
    protected int getRef(int pos) {
        return map.getValue(pos, 0);
    }

    @Override
    protected void setRef(int pos, int value) {
        map.setValue(pos, 0, value);
    }

    @Override
    protected int variation() {
        return map.size();
    }

}
