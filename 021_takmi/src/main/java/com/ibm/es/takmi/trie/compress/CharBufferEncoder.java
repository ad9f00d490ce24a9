/*
 * Bit-packs chars with the code and length tables from CharBufferCoderFactory, using the same
 * offset-indexed scheme as the byte encoder, and ends with a byte giving the used bit count of the
 * last data byte.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.succinct.util.CharBuffer;

public class CharBufferEncoder {
    private final static int NUM_BITS = 8;
    private final byte[][] code;
    private final byte[] len;

    public CharBufferEncoder(byte[][] code, byte[] len) {
        this.code = code;
        this.len = len;
    }

    public byte[] encode(char[] in) {
        return encode(in, in.length, 0, in.length);
    }

    public byte[] encode(CharBuffer in, int start, int size) {
        return encode(in.innerBuffer(), in.size(), start, size);
    }

    public byte[] encode(CharBuffer in) {
        return encode(in, 0, in.size());
    }
    
    /**
     * length bounds the valid chars, since a CharBuffer's inner array can be larger than its size;
     * e.g. length 10, start 8 and size 5 encode only chars 8 and 9.
     */
    public byte[] encode(char[] in, int length, int start, int size) {
        int end = Math.min(start + size, length);
        int bitsize = 0;
        for (int i = start; i < end; i++) {
            bitsize += len[in[i]] & 0xff;
        }
        // Rounded-up code bytes plus one trailer byte.
        byte[] out = new byte[(bitsize + NUM_BITS - 1) / NUM_BITS + 1];
        int outpos = 0;
        int offset = 0;
        byte buf = 0;
        for (int i = start; i < end; i++) {
            int c = in[i];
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
}
