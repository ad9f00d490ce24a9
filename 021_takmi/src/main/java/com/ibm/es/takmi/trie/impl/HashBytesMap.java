/*
 * Adapts BytesHashMap to the BytesMap interface by using only value slot 0 of each key. The index
 * that put and putKey return is the handle that getKey, getValue, setValue and remove(int) take,
 * so callers can skip a second lookup. The iterator wraps each entry of the underlying map and
 * turns its int[] value into a single Integer, while removal still goes through the underlying
 * iterator.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.BytesMap;

import java.util.Iterator;
import java.util.Map;

public class HashBytesMap implements BytesMap {

    private BytesHashMap map;

    public HashBytesMap() {
        map = new BytesHashMap(1);
    }
    
    public HashBytesMap(int capacity) {
        map = new BytesHashMap(capacity, 1);
    }

    public HashBytesMap(int capacity, int preDefinedBuffer) {
        map = new BytesHashMap(capacity, 1, preDefinedBuffer);
    }

    @Override
    public int getId(byte[] key) {
        return map.getId(key);
    }

    @Override
    public int get(byte[] key) {
        // Looks up the key's index and then reads slot 0. The result for an absent key depends on
        // how BytesHashMap handles the id it returns.
        return map.getValue(map.getId(key), 0);
    }

    @Override
    public int put(byte[] key, int value) {
        // Returns the key's index, not the previous value, so the result can be passed straight to
        // getValue or setValue.
        int index = map.putKey(key);
        map.setValue(index, 0, value);
        return index;
    }

    @Override
    public byte[] getKey(int index) {
        return map.getKey(index);
    }

    @Override
    public int putKey(byte[] key) {
        return map.putKey(key);
    }

    @Override
    public int getValue(int index) {
        return map.getValue(index, 0);
    }

    @Override
    public void setValue(int index, int value) {
        map.setValue(index, 0, value);
    }

    @Override
    public int remove(byte[] key) {
        // Returns slot 0 of the value array that the underlying removal hands back.
        return map.remove(key)[0];
    }

    @Override
    public int remove(int index) {
        return map.remove(index)[0];
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Iterator<Map.Entry<byte[], Integer>> iterator() {
        final Iterator<Map.Entry<byte[], int[]>> it = map.iterator();
        return new Iterator<Map.Entry<byte[], Integer>>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }
            @Override
            public Map.Entry<byte[], Integer> next() {
                final Map.Entry<byte[], int[]> entry = it.next();
                return new Map.Entry<byte[], Integer>() {
                    @Override
                    public byte[] getKey() {
                        return entry.getKey();
                    }
                    @Override
                    public Integer getValue() {
                        // Reads slot 0 each time, so it reflects later changes made through the
                        // underlying entry.
                        return entry.getValue()[0];
                    }
                    @Override
                    public Integer setValue(Integer value) {
                        // Replaces the entry's backing array with a new one-element array and
                        // returns slot 0 of the array it returns.
                        return entry.setValue(new int[] { value})[0];
                    }
                };
            }
            @Override
            public void remove() {
                // Delegates removal, so it removes the entry from the wrapped map itself.
                it.remove();
            }
        };
    }

    @Override
    public Iterator<Integer> posIterator() {
        return map.posIterator();
    }

    @Override
    public Iterator<byte[]> keyIterator() {
        return map.keyIterator();
    }


}
