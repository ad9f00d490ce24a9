/*
 * Long counterpart of the 7-bit-group encoding, using 1 to 9 bytes, most significant group first,
 * with 0x80 on every byte but the last. It reads back through the same Vint8.Position cursor.
 * bytesNeeded picks the length that encode then writes, so an array sized by it holds one encoded
 * value exactly, as main relies on.
 */
package com.ibm.es.nuvo.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class Vlong8
{
  private static final String COPYRIGHT = "Contoso Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright Contoso Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or otherwise " +
      "divested of its trade secrets, irrespective of what has been " +
      "deposited with the U.S. Copyright Office.";

  /**
   * Each step admits 7 more bits: 1 byte below 2^7, 2 below 2^14, and so on up to 8 below 2^56.
   * For example, 2^35 has bit 35 set, so it fails the 5-byte mask but passes the 6-byte one.
   * Values with any of the top 8 bits set, negatives included, take 9.
   */
  public static int bytesNeeded(long longV)
  {
    if ((longV&0xFFFFFFFFFFFFFF80L) == 0) return 1;
    else if ((longV&0xFFFFFFFFFFFFC000L) == 0) return 2;
    else if ((longV&0xFFFFFFFFFFE00000L) == 0) return 3;
    else if ((longV&0xFFFFFFFFF0000000L) == 0) return 4;
    else if ((longV&0xFFFFFFF800000000L) == 0) return 5;
    else if ((longV&0xFFFFFC0000000000L) == 0) return 6;
    else if ((longV&0xFFFE000000000000L) == 0) return 7;
    else if ((longV&0xFF00000000000000L) == 0) return 8;
    else return 9;
  }

  /**
   * Returns the number of bytes written from pos onward, and the caller must leave that much room.
   * Each branch masks one 7-bit group, shifts it down and ORs in 0x80, and the byte cast keeps
   * only the low 8 bits.
   */
  public static int encode(long longV, byte[] output, int pos)
  {
    // Branches run from shortest to longest. The 9-byte branch takes bits 56 to 62 for its first
    // byte, so 9 bytes carry 63 value bits, exactly enough for Long.MAX_VALUE.
    if ((longV&0xFFFFFFFFFFFFFF80L) == 0L) { output[pos] = (byte)longV; return 1; }
    else if ((longV&0xFFFFFFFFFFFFC000L) == 0L) { output[pos] = (byte)(0x80L|((longV&0x0000000000003F80L)>>7)); output[pos+1] = (byte)(longV&0x000000000000007FL); return 2; }
    else if ((longV&0xFFFFFFFFFFE00000L) == 0L) { output[pos] = (byte)(0x80L|((longV&0x00000000001FC000L)>>14)); output[pos+1] = (byte)(0x80L|((longV&0x0000000000003F80L)>>7)); output[pos+2] = (byte)(longV&0x000000000000007FL); return 3; }
    else if ((longV&0xFFFFFFFFF0000000L) == 0L) { output[pos] = (byte)(0x80L|((longV&0x000000000FE00000L)>>21)); output[pos+1] = (byte)(0x80L|((longV&0x00000000001FC000L)>>14)); output[pos+2] = (byte)(0x80L|((longV&0x0000000000003F80L)>>7)); output[pos+3] = (byte)(longV&0x000000000000007FL); return 4; }
    else if ((longV&0xFFFFFFF800000000L) == 0L) { output[pos] = (byte)(0x80L|((longV&0xFFFFFFFFF0000000L)>>28)); output[pos+1] = (byte)(0x80L|((longV&0x000000000FE00000L)>>21)); output[pos+2] = (byte)(0x80L|((longV&0x00000000001FC000L)>>14)); output[pos+3] = (byte)(0x80L|((longV&0x0000000000003F80L)>>7)); output[pos+4] = (byte)(longV&0x000000000000007FL); return 5; }
    else if ((longV&0xFFFFFC0000000000L) == 0L) { output[pos] = (byte)(0x80L|((longV&0x000003F800000000L)>>35)); output[pos+1] = (byte)(0x80L|((longV&0xFFFFFFFFF0000000L)>>28)); output[pos+2] = (byte)(0x80L|((longV&0x000000000FE00000L)>>21)); output[pos+3] = (byte)(0x80L|((longV&0x00000000001FC000L)>>14)); output[pos+4] = (byte)(0x80L|((longV&0x0000000000003F80L)>>7)); output[pos+5] = (byte)(longV&0x000000000000007FL); return 6; }
    else if ((longV&0xFFFE000000000000L) == 0L) { output[pos] = (byte)(0x80L|((longV&0x0001FC0000000000L)>>42)); output[pos+1] = (byte)(0x80L|((longV&0x000003F800000000L)>>35)); output[pos+2] = (byte)(0x80L|((longV&0xFFFFFFFFF0000000L)>>28)); output[pos+3] = (byte)(0x80L|((longV&0x000000000FE00000L)>>21)); output[pos+4] = (byte)(0x80L|((longV&0x00000000001FC000L)>>14)); output[pos+5] = (byte)(0x80L|((longV&0x0000000000003F80L)>>7)); output[pos+6] = (byte)(longV&0x000000000000007FL); return 7; }
    else if ((longV&0xFF00000000000000L) == 0L) { output[pos] = (byte)(0x80L|((longV&0x00FE000000000000L)>>49)); output[pos+1] = (byte)(0x80L|((longV&0x0001FC0000000000L)>>42)); output[pos+2] = (byte)(0x80L|((longV&0x000003F800000000L)>>35)); output[pos+3] = (byte)(0x80L|((longV&0xFFFFFFFFF0000000L)>>28)); output[pos+4] = (byte)(0x80L|((longV&0x000000000FE00000L)>>21)); output[pos+5] = (byte)(0x80L|((longV&0x00000000001FC000L)>>14)); output[pos+6] = (byte)(0x80L|((longV&0x0000000000003F80L)>>7)); output[pos+7] = (byte)(longV&0x000000000000007FL); return 8; }
    else { output[pos] = (byte)(0x80L|((longV&0x7F00000000000000L)>>56)); output[pos+1] = (byte)(0x80L|((longV&0x00FE000000000000L)>>49)); output[pos+2] = (byte)(0x80L|((longV&0x0001FC0000000000L)>>42)); output[pos+3] = (byte)(0x80L|((longV&0x000003F800000000L)>>35)); output[pos+4] = (byte)(0x80L|((longV&0xFFFFFFFFF0000000L)>>28)); output[pos+5] = (byte)(0x80L|((longV&0x000000000FE00000L)>>21)); output[pos+6] = (byte)(0x80L|((longV&0x00000000001FC000L)>>14)); output[pos+7] = (byte)(0x80L|((longV&0x0000000000003F80L)>>7)); output[pos+8] = (byte)(longV&0x000000000000007FL); return 9; }
  }

  /**
   * Same loop as the int form but accumulated in a long, so up to 63 bits survive the shifts.
   * position.pos is left just past the final byte.
   */
  public static long decode(byte[] bytes, Vint8.Position position)
  {
    long result = 0L;
    do {
      byte b = bytes[position.pos++];
      // Masking with 0x7F also drops the sign that a Java byte with the flag set carries after
      // promotion to int.
      result |= b&0x7F;
      if ((b&0x80) == 0) return result;
      result <<= 7;
    } while (true);
  }

  public static long decode(InputStream is) throws IOException
  {
    long result = 0L;
    do
    {
      int b = is.read();
      // End of stream before the final byte throws EOFException.
      if (b<0) throw new EOFException();
      result |= b&0x7F;
      if ((b&0x80) == 0) return result;
      result <<= 7;
    } while (true);
  }

  /**
   * Round-trips Long.MAX_VALUE through a 9-byte array. The assert is only checked when the JVM
   * runs with assertions enabled (-ea).
   */
  public static void main(String[] args) {
     final long longV = 9223372036854775807L;
     byte[] bytes = new byte[bytesNeeded(longV)];
     encode(longV, bytes, 0);
     final long result = decode(bytes, new Vint8.Position(0));
     assert(longV==result);
  }
}
