/*
 * Declares a map from byte-array keys to int values whose entries also have int ids: lookup and
 * removal by key or id, key and value access by id, and iterators over entries, ids and keys.
 */
package com.ibm.es.takmi.trie;

import java.util.Iterator;
import java.util.Map;

public interface BytesMap {
    public int getId(byte[] key);
    public int get(byte[] key);
    public int put(byte[] key, int value);
    public byte[] getKey(int id);
    public int putKey(byte[] key);
    public int getValue(int id);
    public void setValue(int id, int value);
    public int remove(byte[] key);
    public int remove(int id);
    public int size();
    public Iterator<Map.Entry<byte[], Integer>> iterator();
    public Iterator<Integer> posIterator();
    public Iterator<byte[]> keyIterator();
}
