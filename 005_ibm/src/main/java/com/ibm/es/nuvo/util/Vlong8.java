package com.ibm.es.nuvo.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Variable length long marshalling See Vint8 for scheme details.
 * All methods in this class assume non negative long values
 */
public class Vlong8 {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 " +
    		"(c) Copyright Acme Ltd. 2008, 2010 US Government Users Restricted Rights - " +
    		"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";


    /**
     * Return number of bytes that an integer value occupies
     * @param number The number to be represented
     * @return The number of bytes needed to represent a number
     */
    public static int bytesNeeded(long number) {
        // Each byte carries 7 bits, so n bytes hold values below 2^(7n). The int masks in the
        // first four tests are negative, so they sign-extend when widened to long and still cover
        // every higher bit. A negative value always falls through to 10.
        if ((number & ~0x7f) == 0)
            return 1;
        else if ((number & (~0x7f << 7)) == 0)
            return 2;
        else if ((number & (~0x7f << 14)) == 0)
            return 3;
        else if ((number & (~0x7f << 21)) == 0)
            return 4;
        else if ((number & (~0x7fL << 28)) == 0)
            return 5;
        else if ((number & (~0x7fL << 35)) == 0)
            return 6;
        else if ((number & (~0x7fL << 42)) == 0)
            return 7;
        else if ((number & (~0x7fL << 49)) == 0)
            return 8;
        else if ((number & (~0x7fL << 56)) == 0)
            return 9;
        else
            return 10;
    }

    /**
     * Encode an long value into offfset in the destination array
     * @param number The number encoded
     * @param dest the array where the number is encoded
     * @param start the offset where encoding should start
     * @return the number of bytes used to represent the value
     */
    public static int encode(long number, byte[] dest, int start) {
        // Groups of 7 bits are written most significant first, and every byte except the last has
        // 0x80 set. For example, 300 takes 2 bytes: 0x82 (300 >> 7 = 2, plus the flag) then 0x2C
        // (300 & 0x7f = 44). dest must have room for bytesNeeded(number) bytes from start.
        if ((number & ~0x7f) == 0) {
            dest[start] = (byte) number;
            return 1;
        } else if ((number & (~0x7f << 7)) == 0) {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 1] = (byte) (number & 0x7f);
            return 2;
        } else if ((number & (~0x7f << 14)) == 0) {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 14)) >> 14));
            dest[start + 1] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 2] = (byte) (number & 0x7f);
            return 3;
        } else if ((number & (~0x7f << 21)) == 0) {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 21)) >> 21));
            dest[start + 1] = (byte) (0x80 | ((number & (0x7fl << 14)) >> 14));
            dest[start + 2] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 3] = (byte) (number & 0x7f);
            return 4;
        } else if ((number & (~0x7fl << 28)) == 0) {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 28)) >> 28));
            dest[start + 1] = (byte) (0x80 | ((number & (0x7fl << 21)) >> 21));
            dest[start + 2] = (byte) (0x80 | ((number & (0x7fl << 14)) >> 14));
            dest[start + 3] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 4] = (byte) (number & 0x7f);
            return 5;
        } else if ((number & (~0x7fL << 35)) == 0) {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 35)) >> 35));
            dest[start + 1] = (byte) (0x80 | ((number & (0x7fl << 28)) >> 28));
            dest[start + 2] = (byte) (0x80 | ((number & (0x7fl << 21)) >> 21));
            dest[start + 3] = (byte) (0x80 | ((number & (0x7fl << 14)) >> 14));
            dest[start + 4] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 5] = (byte) (number & 0x7f);
            return 6;
        } else if ((number & (~0x7fL << 42)) == 0) {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 42)) >> 42));
            dest[start + 1] = (byte) (0x80 | ((number & (0x7fl << 35)) >> 35));
            dest[start + 2] = (byte) (0x80 | ((number & (0x7fl << 28)) >> 28));
            dest[start + 3] = (byte) (0x80 | ((number & (0x7fl << 21)) >> 21));
            dest[start + 4] = (byte) (0x80 | ((number & (0x7fl << 14)) >> 14));
            dest[start + 5] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 6] = (byte) (number & 0x7f);
            return 7;
        } else if ((number & (~0x7fL << 49)) == 0) {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 49)) >> 49));
            dest[start + 1] = (byte) (0x80 | ((number & (0x7fl << 42)) >> 42));
            dest[start + 2] = (byte) (0x80 | ((number & (0x7fl << 35)) >> 35));
            dest[start + 3] = (byte) (0x80 | ((number & (0x7fl << 28)) >> 28));
            dest[start + 4] = (byte) (0x80 | ((number & (0x7fl << 21)) >> 21));
            dest[start + 5] = (byte) (0x80 | ((number & (0x7fl << 14)) >> 14));
            dest[start + 6] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 7] = (byte) (number & 0x7f);
            return 8;
        } else if ((number & (~0x7fL << 56)) == 0) {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 56)) >> 56));
            dest[start + 1] = (byte) (0x80 | ((number & (0x7fl << 49)) >> 49));
            dest[start + 2] = (byte) (0x80 | ((number & (0x7fl << 42)) >> 42));
            dest[start + 3] = (byte) (0x80 | ((number & (0x7fl << 35)) >> 35));
            dest[start + 4] = (byte) (0x80 | ((number & (0x7fl << 28)) >> 28));
            dest[start + 5] = (byte) (0x80 | ((number & (0x7fl << 21)) >> 21));
            dest[start + 6] = (byte) (0x80 | ((number & (0x7fl << 14)) >> 14));
            dest[start + 7] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 8] = (byte) (number & 0x7f);
            return 9;
        } else {
            dest[start] = (byte) (0x80 | ((number & (0x7fl << 63)) >> 63));
            dest[start + 1] = (byte) (0x80 | ((number & (0x7fl << 56)) >> 56));
            dest[start + 2] = (byte) (0x80 | ((number & (0x7fl << 49)) >> 49));
            dest[start + 3] = (byte) (0x80 | ((number & (0x7fl << 42)) >> 42));
            dest[start + 4] = (byte) (0x80 | ((number & (0x7fl << 35)) >> 35));
            dest[start + 5] = (byte) (0x80 | ((number & (0x7fl << 28)) >> 28));
            dest[start + 6] = (byte) (0x80 | ((number & (0x7fl << 21)) >> 21));
            dest[start + 7] = (byte) (0x80 | ((number & (0x7fl << 14)) >> 14));
            dest[start + 8] = (byte) (0x80 | ((number & (0x7fl << 7)) >> 7));
            dest[start + 9] = (byte) (number & 0x7f);
            return 10;
        }
    }

    /**
     * Decodes Vlong8 from byte array originating at position passed
     * into number.
     * @param bytes The byte array
     * @param pos The position that decode should start at
     * @return The decoded number
     */
    public static long decode(byte[] bytes, Vint8.Position pos) {
        // This reverses encode. The first byte holds the highest group, so the accumulated value
        // shifts up 7 bits before each next group is ORed in. Decoding 0x82 0x2C gives 2, then 2
        // << 7 = 256, then 256 | 44 = 300.
        long value = 0;
        // Process each byte
        while (true) {
            // pos.pos is left just past the final byte, so repeated calls read consecutive numbers
            // from one array. A run with no terminating byte reads past the end of the array.
            byte b = bytes[pos.pos++];
            value |= (b & 0x7f);

            // If bit 8 is not set (not a continuation value) then break
            if ((b & 0x80) == 0)
                break;

            // Shift value up 7 bits
            value <<= 7;
        }

        return value;
    }

    /**
     * Decodes Vlong8 read from an input stream into number.
     * @param in The stream to read the encoded bytes from
     * @return The decoded number
     * @throws EOFException if the stream ends before the number is complete
     */
    public static long decode(InputStream in) throws IOException {
        long value = 0;
        // Process each byte
        while (true) {
            // read returns -1 at end of stream. A number cut off partway raises EOFException
            // instead of returning a partial value.
            int lb = in.read();
            if (lb < 0) {
                throw new EOFException();
            }
            byte b = (byte) lb;
            // b is signed, so the mask keeps only the 7 data bits and drops the sign extension.
            value |= (b & 0x7f);

            // If bit 8 is not set (not a continuation value) then break
            if ((b & 0x80) == 0)
                break;

            // Shift value up 7 bits
            value <<= 7;
        }

        return value;
    }

    public static void main(String[] args) {
        // Encode max long and decode it back to check the round trip
        long n = Long.MAX_VALUE;
        // Long.MAX_VALUE has 63 significant bits and takes 9 bytes.
        int len = bytesNeeded(n);
        byte[] bytes = new byte[len];
        encode(n, bytes, 0);

        Vint8.Position pos = new Vint8.Position(0);
        long m = decode(bytes, pos);

        // This check only runs when assertions are enabled with -ea.
        assert n == m;
    }
}
