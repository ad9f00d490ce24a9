/*
 * Read-only CharArray holding its chars Huffman-coded in independent blocks of bufferSize chars,
 * with one coder sampled from all chars. charAt finds the block, decodes it on a cache miss into
 * bufferSize*2 bytes and reads the char from them; an LRU cache keeps up to min(blocks, 128)
 * decoded blocks by default.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.succinct.prim.CharArray;
import com.ibm.es.takmi.succinct.util.CharBuffer;

public class CompressedCharArray implements CharArray {
    private static final long serialVersionUID = 1L;
    final static int DEFAULT_BUFFER_SIZE = 512;
    final static int DEFAULT_CACHE_SIZE = 128;
    private final CharBufferDecoder decoder;
    private final ByteStringArray data;
    private final int size;
    private final LRUIntCache<byte[]> cache;
    private final int bufferSize;

    public CompressedCharArray(String buf) {
        this(buf.toCharArray(), buf.length(), DEFAULT_BUFFER_SIZE);
    }

    /**
     * Only the first buf.size() chars of the inner array are compressed.
     */
    public CompressedCharArray(CharBuffer buf) {
        this(buf.innerBuffer(), buf.size(), DEFAULT_BUFFER_SIZE);
    }
    
    public CompressedCharArray(CharBuffer buf, int bufferSize) {
        this(buf.innerBuffer(), buf.size(), bufferSize);
    }

    public CompressedCharArray(char[] bytes) {
        this(bytes, bytes.length, DEFAULT_BUFFER_SIZE);
    }

    public CompressedCharArray(char[] bytes, int size) {
        this(bytes, size, DEFAULT_BUFFER_SIZE);
    }
    
    public CompressedCharArray(char[] bytes, int size, int bufferSize) {
        this.bufferSize = bufferSize;

        CharBufferCoderFactory factory = new CharBufferCoderFactory();
        factory.samplingFrom(bytes, size);
        decoder = factory.getDecoder();
        CharBufferEncoder encoder = factory.getEncoder();
        
        // Ceiling division of size by bufferSize; e.g. 1000 chars at 512 per block give 999/512+1
        // = 2 blocks.
        int numOfBuffers = (size - 1) / bufferSize + 1;
        byte[][] data = new byte[numOfBuffers][];
        this.size = size;
        for (int i = 0; i < numOfBuffers; i++) {
            data[i] = encoder.encode(bytes, size, i * bufferSize, bufferSize);
        }
        this.data = new BlockByteStringArray(data);
        int cacheSize = Math.min(numOfBuffers, DEFAULT_CACHE_SIZE);
        cache = new LRUIntCache<byte[]>(cacheSize);
    }

    private byte[] getBuffer(int id) {
        byte[] buffer = cache.get(id);
        if (buffer == null) {
            buffer = decoder.decode(data.get(id));
            cache.put(id, buffer);
        }
        return buffer;
    }

    @Override
    public int length() {
        return size;
    }

    @Override
    public char charAt(int index) {
        // E.g. index 1000 with bufferSize 512 is block 1, offset 488, read from bytes 976 and 977.
        int id = index / bufferSize;
        int offset = index - id * bufferSize;
        // Each char is decoded as two bytes, high byte first.
        byte[] buffer = getBuffer(id);
        return (char) (((buffer[offset * 2] & 0xff) << 8) | (buffer[offset * 2 + 1] & 0xff));
    }

    @Override
    public void set(int index, char value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int getMemoryUsage() {
        int size = decoder.getMemoryUsage() + 4;
        size += data.getMemoryUsage();
        // Passes the decoded block size, bufferSize*2 bytes, to the cache's estimate.
        size += cache.getMemoryUsage(bufferSize * 2);
        return size;
    }
    
    /**
     * Returns what the cache holds for block id, never decoding on a miss.
     */
    public byte[] getCache(int id) {
    	return cache.peek(id);
    }
    
}
