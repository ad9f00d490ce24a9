/*
 * Encodes ints, negative ones included, as big-endian groups of 7 bits, setting the high bit on
 * every byte except the last. bytesNeeded predicts the length, the two encode methods write to a
 * stream or into an array, and the two decode methods read the value back. The array decoder moves
 * a shared Position cursor past the bytes it reads.
 */
package com.ibm.es.nuvo.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Variable Integer Representation.
 *
 */
public class Vint8
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM 5724-V36 "+
            "(c) Copyright IBM Corp. 2008, 2010 "+
            "US Government Users Restricted Rights - Use, duplication or "+
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static class Position
    {
        /**
         * Index of the next byte to read; decode advances it.
         */
        public int pos;
        
        
        public Position() {
        }
        
        
        public Position(int initialPosition) {
            this.pos = initialPosition;
        }
    }
    
    
    /**
     * Limits are 0x7F for one byte, 0x3FFF for two, 0x1FFFFF for three and 0x0FFFFFFF for four;
     * 300 needs 2, and any negative number needs 5 because its top bits are set.
     */
    public static int bytesNeeded(int number)
    {
        if ((number & ~0x00000007F) == 0) {
            return 1;
        }
        if ((number & ~0x000003FFF) == 0) {
            return 2;
        }
        if ((number & ~0x0001FFFFF) == 0) {
            return 3;
        }
        if ((number & 0x0F0000000) == 0) {
            return 4;
        }
        return 5;
    }
    
    
    public static void encode(int number, OutputStream out)
        throws IOException
    {
        if ((number & ~0x00000007F) == 0) {
            out.write(number);
        }
        else if ((number & ~0x000003FFF) == 0) {
            // For 300 this writes 0x82 (2 with the flag) then 0x2C (44); write keeps only the low
            // 8 bits, so the flag and the next 7 bits survive.
            out.write(0x80 | number>>7);
            out.write(0x7F & number);
        }
        else if ((number & ~0x0001FFFFF) == 0) {
            out.write(0x80 | number>>14);
            out.write(0x80 | number>>7);
            out.write(0x7F & number);
        }
        else if ((number & 0x0F0000000) == 0) {
            out.write(0x80 | number>>21);
            out.write(0x80 | number>>14);
            out.write(0x80 | number>>7);
            out.write(0x7F & number);
        }
        else {
            // The lead byte carries bits 28 to 31; for negative numbers the shift spreads the sign
            // into its lower bits, which decoding shifts out past bit 31.
            out.write(0x80 | number>>28);
            out.write(0x80 | number>>21);
            out.write(0x80 | number>>14);
            out.write(0x80 | number>>7);
            out.write(0x7F & number);
        }
    }
    
    
    public static int encode(int number, byte[] dest, int start)
    {
        if ((number & ~0x00000007F) == 0) {
            dest[start] = (byte)number;
            return 1;
        }
        if ((number & ~0x000003FFF) == 0) {
            // Masks pick each 7-bit group before the shift, and the byte cast drops the rest.
            dest[start] = (byte)(0x80 | ((number & 0x00003F80)>>7));
            dest[start+1] = (byte)(number & 0x7F);
            return 2;
        }
        if ((number & ~0x0001FFFFF) == 0) {
            dest[start  ] = (byte)(0x80 | ((number & 0x001FC000)>>14));
            dest[start+1] = (byte)(0x80 | ((number & 0x00003F80)>>7));
            dest[start+2] = (byte)(number & 0x7F);
            return 3;
        }
        if ((number & 0x0F0000000) == 0) {
            dest[start  ] = (byte)(0x80 | ((number & 0x00FE00000)>>21));
            dest[start+1] = (byte)(0x80 | ((number & 0x001FC000)>>14));
            dest[start+2] = (byte)(0x80 | ((number & 0x00003F80)>>7));
            dest[start+3] = (byte)(number & 0x7F);
            return 4;
        }
        dest[start  ] = (byte)(0x80 | ((number & 0x0F0000000)>>28));
        dest[start+1] = (byte)(0x80 | ((number & 0x00FE00000)>>21));
        dest[start+2] = (byte)(0x80 | ((number & 0x001FC000)>>14));
        dest[start+3] = (byte)(0x80 | ((number & 0x00003F80)>>7));
        dest[start+4] = (byte)(number & 0x7F);
        return 5;
    }
    
    
    public static int decode(byte[] bytes, Position pos)
    {
        int value = 0;
        while (true) {
            // Reading continues until a byte without the high bit, so the array must hold a
            // complete number starting at pos.pos.
            byte first = bytes[pos.pos];
            pos.pos++;
            value |= (first & 0x7F);
            if ((first & 0x80) == 0) {
                break;
            }
            value <<= 7;
        } 
        return value;
    }
    
    
    public static int decode(InputStream in)
        throws IOException
    {
        int value = 0;
        while(true) {
            int first = in.read();
            if(first < 0) {
                throw new EOFException();
            }
            value |= first & 0x7f;
            if((first & 0x80) == 0) {
                break;
            }
            value <<= 7;
        }
        return value;
    }
}
