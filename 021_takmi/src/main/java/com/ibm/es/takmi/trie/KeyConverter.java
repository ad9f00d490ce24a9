/*
 * Declares a two-way conversion between keys of type T and byte arrays.
 */
package com.ibm.es.takmi.trie;

/**
 * T型からbyte [] への変換
 */
public interface KeyConverter<T> {
    
    public byte[] convert(T key);
    public T revert(byte[] sequence);
}
