/*
 * Encodes a string with the given charset and replaces each raw byte with a small id, handed out
 * in first-seen order, then ends the key with a 0 byte; revert applies the inverse table. The
 * tables persist across calls, so a key reverts correctly only through the instance that converted
 * it.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.KeyConverter;

import java.io.UnsupportedEncodingException;

public class StringToByte implements KeyConverter<String>
{
    private final byte[] byteToId = new byte[256];
    private final byte[] idToByte = new byte[256];
    /**
     * Ids start at 1 because 0 marks both an unassigned byte in byteToId and the key terminator.
     */
    private byte nextId = 1;
    private final String encoding;

    public StringToByte(String encoding)
    {
        this.encoding = encoding;
    }

    static private int byteToInt(byte b)
    {
        // Masking to 0..255 lets negative bytes index the tables.
        return b & 0x00FF;
    }

    private byte getId(byte b)
    {
        int index = byteToInt(b);
        byte id = byteToId[index];
        if (id == 0) {
            id = nextId;
            byteToId[index] = id;
            idToByte[byteToInt(id)] = b;
            ++nextId;
        }
        return id;
    }

    private byte getByte(byte id)
    {
        return idToByte[byteToInt(id)];
    }

    public byte[] convert(String key)
    {
        try {
            byte[] bytes = key.getBytes(encoding);
            // The array is one longer than the bytes, and its last element stays 0 as the
            // terminator that revert checks; for example, the first key "ab" gives ids 1, 2, 0.
            byte[] ids = new byte[bytes.length + 1];
            for (int i = 0; i < bytes.length; ++i) {
                ids[i] = getId(bytes[i]);
            }
            return ids;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public String revert(byte[] ids)
    {
        // Rejects arrays that are empty or lack the trailing 0.
        if (ids.length == 0 || ids[ids.length - 1] != 0) {
            throw new IllegalArgumentException();
        }

        byte[] key = new byte[ids.length - 1];
        for (int i = 0; i < key.length; ++i) {
            key[i] = getByte(ids[i]);
        }
        try {
            return new String(key, encoding);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
