package com.ibm.es.nuvo.crawler.util;

import java.util.zip.Adler32;
import java.util.zip.CRC32;

/**
 * Checksum class combines an Adler32 and a CRC32 checksum
 */
public class Checksum 
{
    private static final String COPYRIGHT = 
        "Example Corp Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Example Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Both checksums are always updated and read together under the Adler32 object's lock, so
     * getBytes and getValue see a matching pair.
     */
    private volatile Adler32 adler32CheckSum = new Adler32();
    private volatile CRC32 crc32CheckSum = new CRC32();
    private static final char [] HEXCHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c','d','e','f' };

    /**
     * Checksum constructor
     */
    public Checksum()
    {
    }

    /**
    * Checksum constructor
    * 
    * @param data
    */
    public Checksum(byte[] data)
    {
        this();
        adler32CheckSum.update(data);
        crc32CheckSum.update(data);
    }
    
   /**
    * Compare the checksum with the data
    * 
    * @param data
    *
    * @return false if there is no match, true if there is a match
    */
    public boolean compareChecksum(byte[] data)
    {
        if (data == null) {
            return false;
        }
        
        // Data is checksummed from scratch, so a match needs everything fed to this object so far
        // to checksum the same as data as a whole, under both algorithms.
        if(this.adler32CheckSum.getValue()==calculateAdler32CheckSum(data) && this.crc32CheckSum.getValue()==calculateCRC32CheckSum(data))
        {
            return true;
        }
        return false;
    }

   /**
    * Compare two checksums
    * 
    * @param checksum
    * 
    * @return false if there is no match, true if there is a match
    */
    public boolean compareChecksum(Checksum checksum)
    {
        if (checksum == null) {
            return false;
        }

        // Each side is a 16-byte snapshot taken under that object's own lock. A match needs both
        // Adler32 and CRC32 to be equal.
        byte[] src = getBytes();
        byte[] dst = checksum.getBytes();
        
        if(src.length != dst.length)
        {
            return false;
        }
        
        for(int i=0; i< src.length; i++)
        {
            if(src[i]!=dst[i])
                return false;
        }
        return true;
    }
    
   /**
    * Update checksum object
    * 
    * @param data
    */
    public void update(byte[] data)
    {
        synchronized(this.adler32CheckSum)
        {
            adler32CheckSum.update(data);
            crc32CheckSum.update(data);
        }
    }

   /**
    * Update checksum object
    * 
    * @param data
    * @param offset
    * @param len
    */
    public void update(byte[] data, int offset, int len)
    {
        synchronized(this.adler32CheckSum)
        {
            adler32CheckSum.update(data, offset, len);   
            crc32CheckSum.update(data, offset, len);
        }
    }

   /**
    * Update checksum object
    * 
    * @param data
    */
    public void update(int data)
    {
        synchronized(this.adler32CheckSum)
        {
            // Both checksums use only the low eight bits of data.
            adler32CheckSum.update(data);
            crc32CheckSum.update(data);
        }
    }

   /**
    * Update checksum object
    * 
    * @param data
    */
    public void update(boolean data)
    {
        // True feeds the single byte 1 and false the byte 0.
        int val = data ? 1 : 0;
        synchronized(this.adler32CheckSum)
        {
            adler32CheckSum.update(val);
            crc32CheckSum.update(val);
        }
    }

   /**
    * Update checksum object
    * 
    * @param data
    */
    public void update(Object data)
    {
        // A null object is ignored and leaves both checksums unchanged.
        if(data == null)
        {
            return;
        }
        update(data.hashCode());
    }
    
   /**
    * Calculate the Adler32 checksum for the given byte array.
    * 
    * @param data The byte array used to generate checksum
    * 
    * @return The long value representing current checksum as per Adler32 spec
    */
    private static long calculateAdler32CheckSum(byte[] data)
    {
        Adler32 adler32 = new Adler32();
        adler32.update(data);
        return adler32.getValue();
    }

   /**
    * Calculate the CRC32 checksum for the given byte array.
    * 
    * @param data The byte array used to generate checksum
    * 
    * @return The long value representing current checksum as per CRC32 spec
    */
    private static long calculateCRC32CheckSum(byte[] data)
    {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        return crc32.getValue();
    }
    
   /**
    * Get the Adler32 and CRC32 checksum in binary byte array format.
    * 
    * @return byte[] the byte array representation of Adler32 and CRC32 checksum
    */
    public byte[] getBytes()
    {
        long adler;
        long crc;
        synchronized(this.adler32CheckSum)
        {
            adler = this.adler32CheckSum.getValue();
            crc = this.crc32CheckSum.getValue();
        }
        
        // Layout: bytes 0-7 hold Adler32 and bytes 8-15 hold CRC32, each big-endian. Both values
        // fit in 32 bits, so bytes 0-3 and 8-11 are zero. For empty input Adler32 is 1, giving
        // byte 7 = 0x01.
        byte[] binaryCheckSum = new byte[16];
        byte b;
        for(int i = 7; i>=0; i--)
        {
            b = (byte)((adler >>> (i*8) ) & 0xFF);
            binaryCheckSum[7-i] = b;
        }
        for(int i = 7; i>=0; i--)
        {
            b = (byte)((crc >>> (i*8) ) & 0xFF);
            binaryCheckSum[15-i] = b;
        }
        return binaryCheckSum;
    }

   /**
    * Get a long value which is the combination of Adler32 and CRC32 checksum.
    * 
    * @return Long value which is the combination of Adler32 and CRC32 checksum.
    */
    public long getValue()
    {
        long adler = 0;
        long crc = 0;
        synchronized(this.adler32CheckSum)
        {
            adler = this.adler32CheckSum.getValue();
            crc = this.crc32CheckSum.getValue();
        }
        // Adler32 goes in the high 32 bits and CRC32 in the low 32. For empty input, Adler32 1 and
        // CRC32 0 give 0x0000000100000000.
        return adler << 32 | (crc & 0xFFFFFFFFl);
    }
    
    
    /**
     * @return Returns the string representation of the checksum.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        byte[] checksum = getBytes();
        for (int i = 0; i < checksum.length; i++) {
            // A byte is sign-extended when promoted to int, so the mask is needed. For 0xAB,
            // shifting right by 4 and masking gives 0xa. The result is always 32 lowercase hex
            // characters.
            int high = (checksum[i] >>> 4) & 0xf;
            int low = (checksum[i] & 0xf);
            buffer.append(HEXCHARS[high]);
            buffer.append(HEXCHARS[low]);
        }
        return buffer.toString();
    }
    
    /**
     * Reset the checksum object
     */
    public void reset()
    {
        // Returns to the empty state, where Adler32 is 1 and CRC32 is 0.
        this.adler32CheckSum.reset();
        this.crc32CheckSum.reset();
    }
    
}
