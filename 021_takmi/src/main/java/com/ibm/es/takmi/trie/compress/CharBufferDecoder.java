/*
 * Runs the decode state machine built by CharBufferCoderFactory over one encoded block, starting
 * at the root state 0 and emitting two bytes per decoded char, high byte first.
 */
package com.ibm.es.takmi.trie.compress;

import java.util.Arrays;

public class CharBufferDecoder {
    final static int DEFAULT_BUFFER_SIZE = 512+1;
    private final static int CODE_VAR = 1 << 8;
    private final char[] trans;
    private final BitmapByteStringArray gen;

    public CharBufferDecoder(char[] trans, byte[][] gen) {
        this.trans = trans;
        this.gen = new BitmapByteStringArray(gen);
    }

    public byte[] decode(byte[] in) {
        return decode(in, 0, in.length);
    }

    public byte[] decode(byte[] in, int start, int size) {
        byte[] out = new byte[DEFAULT_BUFFER_SIZE];
        int outpos = 0;
        // The final byte is the encoder's bit-count trailer, not code bits, so it is left out of
        // the walk.
        int end = Math.min(start + size, in.length) - 1;
        int state = 0;
        for (int i = start; i < end; i++) {
            int index = (state * CODE_VAR) + (in[i] & 0xff);
            state = trans[index];
            byte[] gen = this.gen.get(index);
            if (gen != null) {
                for (byte genbyte : gen) {
                    if (out.length == outpos) {
                        out = Arrays.copyOf(out, out.length * 2);
                    }
                    out[outpos++] = genbyte;
                }
            }
        }
        // An exactly full buffer is returned as is, saving a copy.
        if (outpos == out.length) {
            return out;
        } else {
            return Arrays.copyOf(out, outpos);
        }
    }

    public int getMemoryUsage() {
        // trans holds chars, two bytes each.
        int size = trans.length * 2;
        size += gen.getMemoryUsage();
        return size;
    }
}
