/*
 * Encodes ints as 1 to 5 bytes of 7 value bits each, most significant group first, with 0x80 set
 * on every byte except the last. bytesNeeded and both encode methods choose the length with the
 * same masks. The decode methods reverse that layout, and the array form advances a shared
 * Position cursor so that successive calls read consecutive values.
 */
package com.ibm.es.nuvo.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Vint8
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
   * Each mask tests the bits beyond 7, 14, 21 and 28. For example, 300 fails the first mask (bit 8
   * is set) and passes the second, so it needs 2 bytes. Any value with one of the top four bits
   * set, negatives included, takes 5.
   */
  public static int bytesNeeded(int i)
  {
    if ((i&0xFFFFFF80) == 0) return 1;
    else if ((i&0xFFFFC000) == 0) return 2;
    else if ((i&0xFFE00000) == 0) return 3;
    else if ((i&0xF0000000) == 0) return 4;
    else return 5;
  }
  
  public static void encode(int intV, OutputStream os) throws IOException
  {
    if ((intV&0xFFFFFF80) == 0) os.write(intV);
    else if ((intV&0xFFFFC000) == 0) { os.write(0x80|(intV>>7)); os.write(0x7F&intV); }
    else if ((intV&0xFFE00000) == 0) { os.write(0x80|(intV>>14)); os.write(0x80|(intV>>7)); os.write(0x7F&intV); }
    else if ((intV&0xF0000000) == 0) { os.write(0x80|(intV>>21)); os.write(0x80|(intV>>14)); os.write(0x80|(intV>>7)); os.write(0x7F&intV); }
    else { os.write(0x80|(intV>>28)); os.write(0x80|(intV>>21)); os.write(0x80|(intV>>14)); os.write(0x80|(intV>>7)); os.write(0x7F&intV); }
  }
  
  /**
   * Writes from pos onward and returns the count written, so the caller must leave that much room.
   * For example, 300 becomes 0x82 (0x80|2) followed by 0x2C (44).
   */
  public static int encode(int intV, byte[] output, int pos)
  {
    if ((intV&0xFFFFFF80) == 0) { output[pos] = (byte)intV; return 1; }
    else if ((intV&0xFFFFC000) == 0) { output[pos] = (byte)(0x80|((intV&0x00003F80)>>7)); output[pos+1] = (byte)(intV&0x0000007F); return 2; }
    else if ((intV&0xFFE00000) == 0) { output[pos] = (byte)(0x80|((intV&0x001FC000)>>14)); output[pos+1] = (byte)(0x80|((intV&0x00003F80)>>7)); output[pos+2] = (byte)(intV&0x0000007F); return 3; }
    else if ((intV&0xF0000000) == 0) { output[pos] = (byte)(0x80|((intV&0x0FE00000)>>21)); output[pos+1] = (byte)(0x80|((intV&0x001FC000)>>14)); output[pos+2] = (byte)(0x80|((intV&0x00003F80)>>7)); output[pos+3] = (byte)(intV&0x0000007F); return 4;
    }
    else { output[pos] = (byte)(0x80|((intV&0xF0000000)>>28)); output[pos+1] = (byte)(0x80|((intV&0x0FE00000)>>21)); output[pos+2] = (byte)(0x80|((intV&0x001FC000)>>14)); output[pos+3] = (byte)(0x80|((intV&0x00003F80)>>7)); output[pos+4] = (byte)(intV&0x0000007F); return 5; }
  }
  
  /**
   * Shifts the running result left by 7 for each flagged byte, so 0x82, 0x2C gives 2<<7 | 44 =
   * 300. position.pos ends just past the final byte.
   */
  public static int decode(byte[] bytes, Vint8.Position position)
  {
    int result = 0;
    do {
      byte b = bytes[position.pos++];
      result |= b&0x7F;
      if ((b&0x80) == 0) return result;
      result <<= 7;
    } while (true);
  }
  
  public static int decode(InputStream is) throws IOException
  {
    int result = 0;
    do
    {
      int b = is.read();
      // End of stream, even before the first byte, raises EOFException instead of returning a
      // value.
      if (b<0) throw new EOFException();
      result |= b&0x7F;
      if ((b&0x80) == 0) return result;
      result <<= 7;
    } while (true);
  }
  
  public static class Position { public int pos; public Position() {}; public Position(int pos) { this.pos = pos; } }
}
