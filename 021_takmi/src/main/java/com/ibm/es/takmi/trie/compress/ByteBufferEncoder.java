/*
 * Packs each input byte into a variable-length bit code, most significant bit first, using code
 * tables indexed by symbol and current bit offset. A first pass sums the code lengths to size the
 * output; a second ORs pre-shifted code bytes into a pending byte and writes out whole bytes. The
 * result ends with one extra byte giving how many bits of the last data byte are used, 0 meaning
 * it is full.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.impl.AbstractByteBuffer;

public class ByteBufferEncoder {
    private final static int NUM_BITS = 8;
    private final byte[][] code;
    private final byte[] len;

    public ByteBufferEncoder(byte[][] code, byte[] len) {
        this.code = code;
        this.len = len;
    }

    public byte[] encode(byte[] in) {
        return encode(in, 0, in.length);
    }

    public byte[] encode(byte[] in, int start, int size) {
        // The array is wrapped without copying, so every overload ends in the same ByteBuffer
        // loop.
        return encode(new ArrayByteBuffer(in), start, size);
    }

    public byte[] encode(ByteBuffer in) {
        return encode(in, 0, in.size());
    }

    public byte[] encode(ByteBuffer in, int start, int size) {
        int end = Math.min(start + size, in.size());
        int bitsize = 0;
        for (int i = start; i < end; i++) {
            bitsize += len[in.get(i) & 0xff] & 0xff;
        }
        // Room for the rounded-up code bits plus the trailing offset byte; an empty range yields
        // only that one byte, 0.
        byte[] out = new byte[(bitsize + NUM_BITS - 1) / NUM_BITS + 1];
        int outpos = 0;
        int offset = 0;
        byte buf = 0;
        for (int i = start; i < end; i++) {
            int c = in.get(i) & 0xff;
            byte[] code = this.code[c * NUM_BITS + offset];
            int offsetlen = offset + (len[c] & 0xff);
            if (offsetlen < NUM_BITS) {
                buf |= code[0];
                offset = offsetlen;
            } else {
                out[outpos++] = (byte) (buf | code[0]);
                for (int j = 1; j < code.length - 1; j++) {
                    out[outpos++] = code[j];
                }
                buf = code[code.length - 1];
                offset = offsetlen & (NUM_BITS - 1);
            }
        }
        if (offset > 0) {
            out[outpos++] = buf;
        }
        out[outpos++] = (byte) offset;
        return out;
    }
    
    /**
     * Array view that lets plain arrays use the ByteBuffer path; set always throws.
     */
    private static class ArrayByteBuffer extends AbstractByteBuffer {
        private byte[] data;

        public ArrayByteBuffer(byte[] data) {
            this.data = data;
        }

        @Override
        public void close() {
            // do nothing
        }

        @Override
        public boolean equalToBytes(int pos, byte[] s, int offset) {
            for (int i = 0; i < s.length - offset; i++) {
                if (data[pos + i] != s[i + offset]) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public byte get(int index) {
            return data[index];
        }

        @Override
        public void set(int index, byte value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return data.length;
        }
        
    }
}
