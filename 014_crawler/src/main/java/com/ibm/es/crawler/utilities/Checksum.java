package com.ibm.es.crawler.utilities;

import java.util.zip.Adler32;
import java.util.zip.CRC32;

/**
 * Utility class for calculating Adler32 and CRC32 checksum.
 * 
 */
public class Checksum {
  /**
   * Both checksums are always updated together while holding the adler32CheckSum lock. This lets
   * getBytes read a matching pair.
   */
  private volatile Adler32 adler32CheckSum;

  private volatile CRC32 crc32CheckSum;

  private static final char[] HEXCHARS =
    {   
        '0', '1', '2', '3', '4', '5', '6', '7','8', '9',
        'a', 'b', 'c', 'd', 'e', 'f'
    };
  /**
   * Class constructor.
   */
  public Checksum() {
    adler32CheckSum = new Adler32();
    crc32CheckSum = new CRC32();
  }
  /**
   * Class constructor.
   *
   * @param bytes Bytes which are used to calculate checksum.
   */
  public Checksum(byte[] bytes) {
    this();
    this.adler32CheckSum.update(bytes);
    this.crc32CheckSum.update(bytes);
  }
  /***
   * Compares checksum. 
   * @param bytes Bytes which are used to compare checksum.
   * @return <b>true</b> if two are matched, if not return <b>false</b>.
   */
  public boolean compareChecksum(byte[] bytes) {
    // A null array never matches, whatever this checksum holds.
    if (null == bytes) {
      return false;
    }
    // Matches only when both the Adler32 and the CRC32 of the whole array equal this object's
    // current values.
    if (this.adler32CheckSum.getValue() == calculateAdler32CheckSum(bytes) && 
      this.crc32CheckSum.getValue() == calculateCRC32CheckSum(bytes)) {
      return true;
    }
    return false;
  }

  /**
   * Compares checksum. 
   * @param checksum Checksum to compare to original checksum.
   * @return <b>true</b> if two are matched, if not return <b>false</b>.
   */
  public boolean compareChecksum(Checksum checksum) {
    if (null == checksum) {
      return false;
    }
    // Compares the 16-byte forms, so both Adler32 and CRC32 must agree.
    byte[] bytes1 = getBytes();
    byte[] bytes2 = checksum.getBytes();
    if (bytes1.length != bytes2.length) {
      return false;
    }
    for (int i=0; i<bytes1.length; i++) {
      if (bytes1[i] != bytes2[i]) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Updates checksum with given data.
   * @param bytes The array of bytes
   */
  public void update(byte[] bytes) {
    synchronized(this.adler32CheckSum) {
      this.adler32CheckSum.update(bytes);
      this.crc32CheckSum.update(bytes);
    }
  }

  /**
   * Updates checksum with given data.
   * @param bytes An array of bytes
   * @param index The start of the data used for checksum 
   * @param length The number of bytes to use for the update
   */
  public void update(byte[] bytes, int index, int length) {
    synchronized(this.adler32CheckSum) {
      this.adler32CheckSum.update(bytes, index, length);
      this.crc32CheckSum.update(bytes, index, length);
    }
  }

  /**
   * Updates checksum with given data.
   * @param b The byte is used for the update
   */
  public void update(int b) {
    synchronized(this.adler32CheckSum) {
      this.adler32CheckSum.update(b);
      this.crc32CheckSum.update(b);
    }
  }
  
  /**
   * Updates checksum with given data.
   * @param bool The boolean is used for the update
   */
  public void update(boolean bool) {
    // true is fed as the byte 1 and false as 0, so update(true) equals update(1).
    int b = (bool)? 1: 0;
    synchronized(this.adler32CheckSum) {
      this.adler32CheckSum.update(b);
      this.crc32CheckSum.update(b);
    }
  }
  
  /**
   * Updates checksum with given data.
   * @param object The object is used for the update
   */
  public void update(Object object) {
    // Null leaves the checksum unchanged. Adler32 and CRC32 take only the low 8 bits of an int, so
    // only the low byte of hashCode counts.
    if (null == object) return;
    
    update(object.hashCode());
  }
  
  /**
   * Calculates Adler32 checksum.
   * @param bytes The bytes to calculate checksum.
   * @return long  The calculated Adler32 checksum.
   */
  private static long calculateAdler32CheckSum(byte[] bytes) {
    Adler32 adler32 = new Adler32();
    adler32.update(bytes);
    return adler32.getValue();
  }
  
  /**
   * Calculates CRC32 checksum.
   * @param bytes The bytes to calculate checksum.
   * @return long  The calculated CRC32 checksum.
   */
  private static long calculateCRC32CheckSum(byte[] bytes) {
    CRC32 crc32 = new CRC32();
    crc32.update(bytes);
    return crc32.getValue();
  }
  
  /**
   * Convert to byte array.
   * @return The byte-converted value.
   */
  public byte[] getBytes() {
    long longValue1 = 0;
    long longValue2 = 0;
    synchronized(this.adler32CheckSum) {
      longValue1 = this.adler32CheckSum.getValue();
      longValue2 = this.crc32CheckSum.getValue();
    }

    // Bytes 0-7 hold the Adler32 value big-endian and bytes 8-15 the CRC32 value. Both values fit
    // in 32 bits, so bytes 0-3 and 8-11 are always zero.
    byte[] value = new byte[16];

    for (int x = 7; x >= 0; x--) {
      value[7 - x] = (byte) ((longValue1 >>> x * 8) & 0xFF);
    }
    for (int x = 7; x >= 0; x--) {
      value[15 - x] = (byte) ((longValue2 >>> x * 8) & 0xFF);
    }
    return value;
  }

  /**
   * Converts checksum to string.
   * @return The string-converted value.
   */
  public String toString() {
    StringBuffer buff = new StringBuffer();
    byte[] bytes = getBytes();
    for (int i = 0; i < bytes.length; i++) {
      // Two lowercase hex digits per byte, 32 characters in all. The 0x0f mask strips sign
      // extension, so byte 0xAB gives "ab".
      int topchar = (bytes[i] >>> 4) & 0x0f;
      int botchar = bytes[i] & 0x0f;
      buff.append(HEXCHARS[topchar]);
      buff.append(HEXCHARS[botchar]);
    }
    return buff.toString();
  }
}
