/*
 * Decodes bit-packed byte strings with two lookup tables, consuming one input byte per step. The
 * current state and the input byte pick an entry: trans gives the next state and gen the bytes to
 * emit. Both overloads, array and ByteBuffer, run the same loop from state 0 and return a copy
 * trimmed to the bytes produced.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.trie.ByteBuffer;

import java.util.Arrays;

public class ByteBufferDecoder {
    /**
     * Initial output capacity; the output doubles whenever it fills, so any length can be
     * produced.
     */
    final static int BUFFER_SIZE = 128+1;
    private final static int CODE_VAR = 1 << 8;
    private final byte[] trans;
    private final byte[][] gen;

    public ByteBufferDecoder(byte[] trans, byte[][] gen) {
        this.trans = trans;
        this.gen = gen;
    }

    public byte[] decode(byte[] in) {
        return decode(in, 0, in.length);
    }

    public byte[] decode(byte[] in, int start, int size) {
        byte[] out = new byte[BUFFER_SIZE];
        int outpos = 0;
        int end = Math.min(start + size, in.length);
        int state = 0;
        for (int i = start; i < end; i++) {
            // Each state owns a row of 256 entries; e.g. state 2 and input byte 0x41 give index
            // 2*256+65 = 577. Masking with 0xff keeps negative bytes in 0..255, and states read
            // from trans are masked the same way.
            int index = (state * CODE_VAR) + (in[i] & 0xff);
            state = trans[index] & 0xff;
            byte[] gen = this.gen[index];
            if (gen != null) {
                for (byte genbyte : gen) {
                    if (out.length == outpos) {
                        out = Arrays.copyOf(out, out.length * 2);
                    }
                    out[outpos++] = genbyte;
                }
            }
        }
        return Arrays.copyOf(out, outpos);
    }
    
    public byte[] decode(ByteBuffer in) {
        return decode(in, 0, in.size());
    }

    public byte[] decode(ByteBuffer in, int start, int size) {
        byte[] out = new byte[BUFFER_SIZE];
        int outpos = 0;
        int end = Math.min(start + size, in.size());
        int state = 0;
        for (int i = start; i < end; i++) {
            int index = (state * CODE_VAR) + (in.get(i) & 0xff);
            state = trans[index] & 0xff;
            byte[] gen = this.gen[index];
            if (gen != null) {
                for (byte genbyte : gen) {
                    if (out.length == outpos) {
                        out = Arrays.copyOf(out, out.length * 2);
                    }
                    out[outpos++] = genbyte;
                }
            }
        }
        return Arrays.copyOf(out, outpos);
    }
    
    public int getMemoryUsage() {
    	int size = trans.length;
    	for (byte[] g : gen) {
    		if (g != null) {
    			size += g.length;
    		}
    	}
        return size;
    }
}
