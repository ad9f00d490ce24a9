/*
 * Read-only ByteBuffer that stores its contents compressed. One coder is sampled from the whole
 * input, the input is cut into blocks of bufferSize bytes, and each block is encoded on its own so
 * it can be decoded alone. Reads map an index to a block and an offset within it, decode the block
 * on demand and keep recently decoded blocks in an LRU cache.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.impl.AbstractByteBuffer;

public class CompressedByteBuffer extends AbstractByteBuffer {
    static final int DEFAULT_BUFFER_SIZE = 128;
    static final int DEFAULT_CACHE_SIZE  = 1024;
    private final ByteBufferDecoder decoder;
    private final ByteStringArray data;
    private final LRUIntCache<byte[]> cache;
    private final int size;
    private final int bufferSize;

    public CompressedByteBuffer(ByteBuffer buf) {
        this(buf, DEFAULT_BUFFER_SIZE);
    }
    
    public CompressedByteBuffer(ByteBuffer buf, int bufferSize) {
        this.bufferSize = bufferSize;

        ByteBufferCoderFactory factory = new ByteBufferCoderFactory();
        factory.samplingFrom(buf);
        decoder = factory.getDecoder();
        ByteBufferEncoder encoder = factory.getEncoder();
        
        // Ceiling division; empty input still gives (0-1)/128+1 = 1 block, since Java integer
        // division rounds toward zero.
        int numOfBuffers = (buf.size() - 1) / bufferSize + 1;
        byte[][] data = new byte[numOfBuffers][];
        size = buf.size();
        for (int i = 0; i < numOfBuffers; i++) {
            data[i] = encoder.encode(buf, i * bufferSize, bufferSize);
        }
        this.data = new BlockByteStringArray(data);
        // The cache capacity never exceeds the number of blocks.
        int cacheSize = Math.min(numOfBuffers, DEFAULT_CACHE_SIZE);
        cache = new LRUIntCache<byte[]>(cacheSize);
    }

    public CompressedByteBuffer(byte[] bytes) {
        this(bytes, DEFAULT_BUFFER_SIZE);
    }
    
    public CompressedByteBuffer(byte[] bytes, int bufferSize) {
        this.bufferSize = bufferSize;

        ByteBufferCoderFactory factory = new ByteBufferCoderFactory();
        factory.samplingFrom(bytes);
        decoder = factory.getDecoder();
        ByteBufferEncoder encoder = factory.getEncoder();
        
        int numOfBuffers = ((bytes.length - 1) / bufferSize) + 1;
        byte[][] data = new byte[numOfBuffers][];
        size = bytes.length;
        for (int i = 0; i < numOfBuffers; i++) {
            data[i] = encoder.encode(bytes, i * bufferSize, bufferSize);
        }
        this.data = new BlockByteStringArray(data);
        int cacheSize = Math.min(numOfBuffers, DEFAULT_CACHE_SIZE);
        cache = new LRUIntCache<byte[]>(cacheSize);
    }

    /**
     * Decodes a block only on a cache miss and caches the result, so repeated reads in one block
     * decode it once while it stays cached.
     */
    private byte[] getBuffer(int id) {
        byte[] buffer = cache.get(id);
        if (buffer == null) {
            buffer = decoder.decode(data.get(id));
            cache.put(id, buffer);
        }
        return buffer;
    }

    @Override
    public void close() {
    }

    /**
     * Compares s from offset to its end against the bytes starting at index, moving to the next
     * block when the range crosses a block end; e.g. bufferSize 128, index 120 and 20 bytes check
     * 8 bytes in block 0, then 12 in block 1.
     */
    @Override
    public boolean equalToBytes(int index, byte[] s, int offset) {
        int len = s.length - offset;
        int id = index / bufferSize;
        int off = index - id * bufferSize;
        while (true) {
            byte[] data = getBuffer(id);
            if (off + len > bufferSize) {
                for (int i = 0; i < bufferSize - off; i++) {
                    if (data[i + off] != s[offset + i]) {
                        return false;
                    }
                }
                offset += bufferSize - off;
                len -= bufferSize - off;
                id += 1;
                off = 0;
            } else {
                for (int i = 0; i < len; i++) {
                    if (data[i + off] != s[offset + i]) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public byte get(int index) {
        // E.g. index 300 with bufferSize 128 gives block 2, offset 44.
        int id = index / bufferSize;
        int offset = index - id * bufferSize;
        return getBuffer(id)[offset];
    }

    @Override
    public void set(int index, byte value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size() {
        return size;
    }
}
