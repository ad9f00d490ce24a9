/*
 * Exposes read-only Map lookups over a fixed list of keys and a parallel list of values. The keys
 * go into a LoudsIntegerMap whose stored ints are used as indexes into the values list, so get is
 * a trie search followed by a list read. Every mutating Map method and both set views throw
 * UnsupportedOperationException.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.util.IdentityList;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoudsMap<T> implements Map<CharSequence, T> {

    private LoudsIntegerMap louds;
    private List<T> values;
    
    
    public LoudsMap(List<? extends CharSequence> keys, List<T> values) {
        this(keys, values, CharLouds.DEFAULT_NULL_CHAR);
    }
    
    public LoudsMap(List<? extends CharSequence> keys, List<T> values, char nullChar) {
        this(keys, values, null, nullChar);
    }
    
    public LoudsMap(List<? extends CharSequence> keys, List<T> values,
            CharArrayBuilder builder, char nullChar) {
        // Keys and values are paired by position, so the lists must be the same length.
        if(keys.size() != values.size()) {
            throw new IllegalArgumentException();
        }
        louds = new LoudsIntegerMap(keys, new IdentityList(keys.size()), builder, nullChar);
        // The caller's list is kept by reference, not copied; later changes to it show through
        // get, containsValue and values.
        this.values = values;
    }
    
    /**
     * Returns null both for a missing key and for a key whose stored value is null.
     */
    public T get(CharSequence key) {
        int id = louds.get(key);
        if(id == LoudsIntegerMap.NOT_FOUND) {
            return null;
        } else {
            return values.get(id);
        }
    }

    public void clear() {
        throw new UnsupportedOperationException();
    }
    /**
     * Keys that are not CharSequences are reported absent rather than rejected.
     */
    public boolean containsKey(Object key) {
        if(key instanceof CharSequence) {
            return containsKey((CharSequence)key);
        }
        return false;
    }
    public boolean containsKey(CharSequence key) {
        return louds.containsKey(key);
    }
    /**
     * Linear scan of the values list, independent of the trie.
     */
    public boolean containsValue(Object value) {
        return values.contains(value);
    }
    public Set<Entry<CharSequence, T>> entrySet() {
        throw new UnsupportedOperationException();
    }
    public T get(Object key) {
        if(key instanceof CharSequence) {
            return get((CharSequence)key);
        }
        return null;
    }
    public boolean isEmpty() {
        return false;
    }
    public Set<CharSequence> keySet() {
        throw new UnsupportedOperationException();
    }
    public T put(CharSequence key, T value) {
        throw new UnsupportedOperationException();
    }
    public void putAll(Map<? extends CharSequence, ? extends T> map) {
        throw new UnsupportedOperationException();
    }
    public T remove(Object key) {
        throw new UnsupportedOperationException();
    }
    public int size() {
        return louds.size();
    }
    public Collection<T> values() {
        return values;
    }
    

}
