/*
 * Declares indexed byte storage: single-byte get and set, size, close, a comparison of stored
 * bytes against a key from a start position, and int accessors, several of which read or write
 * arrays of ints, optionally limited by a start and a length.
 */
package com.ibm.es.takmi.trie;

public interface ByteBuffer {
    public byte get(int index);
    public void set(int index, byte value);
    public int size();
    public void close();
    public boolean equalToBytes(int index, byte[] key, int start);
    public int getInt(int index);
    public void setInt(int index, int value);
    public int getVarInt(int index);
    public int getVarInt(int index, int[] values);
    public int getVarInt(int index, int[] values, int start, int croppedLength);
    public int setVarInt(int index, int value);
    public int setVarInt(int index, int[] values);
    public int setVarInt(int index, int[] values, int start, int croppedLength);
    /**
     * The length methods take either a position in the buffer or the ints themselves, and none of
     * them write.
     */
    public int getVarIntLength(int index);
    public int getVarIntLength(int[] values);
    public int getVarIntLength(int[] values, int start, int croppedLength);
    public int getDiffVarInt(int index, int[] values, int startStored, int start);
    public int setDiffVarInt(int index, int[] values, int startStored, int start);
    public int getDiffVarIntLength(int[] values);
    public int getDiffVarIntLength(int[] values, int startStored, int start);
}
