/*
 * Implements BytesMap by forwarding each call to a MinimalPrefixTrie built from a Trie and a Tail,
 * which default to a DoubleArrayTrie and a HashTail. Keys are read from offset 0. The index
 * returned by put or putKey is the handle that getKey, getValue, setValue and remove(int) take
 * back.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.BytesMap;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.Tail;
import com.ibm.es.takmi.trie.Trie;

import java.util.Iterator;
import java.util.Map;

public class TrieBytesMap implements BytesMap
{
    private MinimalPrefixTrie trie;

    public TrieBytesMap() {
	this(new DoubleArrayTrie(), new HashTail());
    }

    public TrieBytesMap(Trie trie, Tail tail) {
	this.trie = new MinimalPrefixTrie(trie, tail);
    }

    @Override public int getId(byte[] key)                  { return trie.getId (key, 0); }
    @Override public int get  (byte[] key)                  { return trie.get   (key);    }
    /**
     * Stores the key first, then attaches the value to the returned index. It passes null for the
     * list that TrieTail uses to collect relocated nodes.
     */
    @Override public int put  (byte[] key, int value)       {
	int index = trie.putKey(key, 0, null);
	trie.setValue(index, value);
	return index;
    }
    @Override public byte[] getKey(int index)               { return trie.getKey(index); }
    @Override public int putKey(byte[] key)                 { return trie.putKey(key, 0, null); }
    @Override public int getValue(int index)                { return trie.getValue(index);}
    @Override public void setValue(int index, int value)    { trie.setValue(index, value); }
    @Override public int remove (byte[] key)                { return trie.remove (key);   }
    @Override public int remove(int index)                  { return trie.remove(index); }
    @Override public int size()                             { return trie.size(); }

	/**
	 * Iteration by entry, by position or by key is handed unchanged to the trie.
	 */
	@Override
	public Iterator<Map.Entry<byte[], Integer>> iterator() { return trie.iterator(); }

	@Override
	public Iterator<Integer> posIterator()                  { return trie.posIterator(); }

	@Override
	public Iterator<byte[]> keyIterator()                  { return trie.keyIterator(); }


}
