package com.ibm.es.wc.util;

/**
 * BloomFilter
 *
 * <p>A Bloom filter hash insertion is computed with <i>n</i> independent hash functions.
 * <p>This class takes two parameters, the number <i>n</i> of bits in the bitmap, and the number 
 * <i>h</i> of hash functions to use on an item insertion.
 * Only the second half of the bitmap is addressed by the hash functions.
 */
public class BloomFilter
   {

   /**
    * Create an instance with the specified number of bits and hash functions.
    * @param nBits   the number of mapping bits in the bitmap.
    * @param nHashes the number of hash functions to use to.
    */
   public BloomFilter(long nBits, int nHashes)
      {
      m_nBits = nBits;
      // Hash values are reduced modulo this half and then offset by it, so bits below m_halfNBits
      // are never set. nBits must be at least 2, or the modulo divides by zero.
      m_halfNBits = nBits / 2;
      m_nHashes = nHashes;
      // This is the ceiling of nBits / 64, so 1000 bits need 16 longs and 65 bits need 2.
      m_units = new long[(int) ((m_nBits - 1) / BITSPERUNIT + 1)];
      m_rand = new int[m_nHashes][][];
      // Each hash function gets its own set of eight tables, which getTraceIndices passes to
      // hashCode64.
      for (int j=0; j<m_nHashes; j++)
         {
         int[][] tableSet = new int[8][];
         for (int k=0; k<8; k++)
            {
            tableSet[k] = HashUtil.generate8BitPerm();
            }
         m_rand[j] = tableSet;
         }
      }

   /**
    * Clears the bitmap.
    */
   public void clear()
      {
      synchronized (m_unitsLock)  // sync on the whole units array
         {
         for (int j=0, unitSz = (int)((m_nBits-1)/BITSPERUNIT + 1); j<unitSz; j++)
            m_units[j] = 0;
         m_count = 0;
         }
      }

   /**
    * Inserts a key into the bitmap using <i>n</i> hash functions.
    * @param key  the non-null byte array that is the key.
    * @return true if this insertion is the first since clear().
    */
   public boolean insert(byte[] key)
      {
      // get trace data
      int[] unitIndices = new int[m_nHashes];
      long[] bitMasks = new long[m_nHashes];
      getTraceIndices(key,unitIndices,bitMasks);
      
      // insert all traces if needed
      boolean allSeen = true;
      long bitValue = 0;
      int ix = 0;
      long mask = 0;
      for (int j=0; j < m_nHashes; j++)
         {
         ix = unitIndices[j];
         mask = bitMasks[j];
         // Each bit is tested and set under the lock, but the key as a whole is not, and m_count
         // is bumped outside the lock, so size() is approximate.
         synchronized (m_unitsLock)
            {
            bitValue = (m_units[ix] & mask);
            // Any bit still clear means the key was not present before, so the call reports a
            // first insertion.
            if (bitValue == 0)
               {
               allSeen = false;
               m_units[ix] |= mask;
               }
            }
         }
      if (!allSeen)
         {
         m_count++;
         }
      return !allSeen;
      }

   /**
    * Returns the size of the bloom filter.
    * This is a best-effort at returning the size.
    * @return the size.
    */
   public int size()
      {
      return m_count;
      }
   /**
    * Approximate number of items in the collection.
    */
   private int m_count;

   /**
    * Checks for presence of a key in the bitmap.
    * @param key  the non-null byte array that is the key.
    * @return true if all the hash functions used to insert the key map into the bitmap.
    */
   public boolean contains(byte[] key)
      {
      // get trace data
      int[] unitIndices = new int[m_nHashes];
      long[] bitMasks = new long[m_nHashes];
      getTraceIndices(key,unitIndices,bitMasks);
      
      // check all traces and return if needed
      for (int j=0; j < m_nHashes; j++)
         {
         // This reads without the lock. One clear bit proves the key was not inserted since the
         // last clear, while all bits set may be a false positive.
         if ((m_units[unitIndices[j]] & bitMasks[j]) == 0)
            {
            return false;
            }
         }      
      return true;
      }
   /**
    * Convenience insert method.
    * @param val  the int value to be hashed.
    * @return true if this insertion is the first since clear().
    */
   public boolean insert(int val)
      {
      byte[] key = new byte[4];
      // Bytes are little-endian, so 0x01020304 gives {0x04, 0x03, 0x02, 0x01}. This 4-byte key is
      // a different key from the 8-byte form of the same value in insert(long).
      key[0] = (byte) (val & 0xff);
      key[1] = (byte) ((val & 0xff00)         >>> 8);
      key[2] = (byte) ((val & 0xff0000)       >>> 16);
      key[3] = (byte) ((val & 0xff000000)     >>> 24);
      return insert(key);
      }

   /**
    * Convenience contains method.
    * @param val  the non-null int value to be hashed.
    * @return true if all the hash functions used to insert the key map into the bitmap.
    */
   public boolean contains(int val)
      {
      byte[] key = new byte[4];
      key[0] = (byte) (val & 0xff);
      key[1] = (byte) ((val & 0xff00)         >>> 8);
      key[2] = (byte) ((val & 0xff0000)       >>> 16);
      key[3] = (byte) ((val & 0xff000000)     >>> 24);
      return contains(key);
      }

   /**
    * Convenience insert method.
    * @param val  the long value to be hashed.
    * @return true if this insertion is the first since clear().
    */
   public boolean insert(long val)
      {
      byte[] key = new byte[8];
      key[0] = (byte) (val & 0xff);
      key[1] = (byte) ((val & 0xff00)         >>> 8);
      key[2] = (byte) ((val & 0xff0000)       >>> 16);
      key[3] = (byte) ((val & 0xff000000)     >>> 24);
      key[4] = (byte) ((val & 0xff00000000L)      >>> 32);
      key[5] = (byte) ((val & 0xff0000000000L)    >>> 40);
      key[6] = (byte) ((val & 0xff000000000000L)  >>> 48);
      key[7] = (byte) ((val & 0xff00000000000000L)      >>> 56);
      return insert(key);
      }

   /**
    * Convenience contains method.
    * @param val  the long value to be hashed.
    * @return true if all the hash functions used to insert the key map into the bitmap.
    */
   public boolean contains(long val)
      {
      byte[] key = new byte[8];
      key[0] = (byte) (val & 0xff);
      key[1] = (byte) ((val & 0xff00)         >>> 8);
      key[2] = (byte) ((val & 0xff0000)       >>> 16);
      key[3] = (byte) ((val & 0xff000000)     >>> 24);
      key[4] = (byte) ((val & 0xff00000000L)  >>> 32);
      key[5] = (byte) ((val & 0xff0000000000L)    >>> 40);
      key[6] = (byte) ((val & 0xff000000000000L)  >>> 48);
      key[7] = (byte) ((val & 0xff00000000000000L)      >>> 56);
      return contains(key);
      }

   /**
    * Insert method.
    * @param hash64  the non-null object to be hashed.
    * @return true if this insertion is the first since clear().
    */
   public boolean insert(Hash64 hash64)
      {
      // This hashes through the long form, so insert(h) and insert(h.longValue()) set the same
      // bits.
      return insert(hash64.longValue());
      }

   /**
    * Convenience contains method.
    * @param hash64  the non-null object to be hashed.
    * @return true if all the hash functions used to insert the key map into the bitmap.
    */
   public boolean contains(Hash64 hash64)
      {
      return contains(hash64.longValue());
      }

   /**
    * Release the underlying resources.
    */
   public void destroy()
      {
      synchronized (m_unitsLock)
         {
         // After this, any insert, contains or clear throws NullPointerException.
         m_rand = (int[][][])null;
         m_units = null;
         }
      }

   /**
    * Given a key, returns the indices into the unit.
    * @param key  the byte array to be hashed.
    * @param unitIndices the array in which to return the unit indices.
    * @param bitMasks the array in which to return the bit mask in the unit.
    */
   private void getTraceIndices(byte[] key, int[] unitIndices, long[] bitMasks)
      {
      long index = 0;
      for (int j=0; j < m_nHashes; j++)
         {
         // For a non-negative hash h, index = h % half + half lies in [half, 2*half). With nBits
         // 1000 and index 999, the unit is 999 / 64 = 15 and the bit is 999 % 64 = 39.
         index = (HashUtil.hashCode64(key,0,m_rand[j]) % m_halfNBits) + m_halfNBits;
         // the index falls into the second half of the bitmap
         unitIndices[j] = (int) (index / BITSPERUNIT);
         bitMasks[j] = s_bitMask64[(int)(index % BITSPERUNIT)];
         }
      }

   
   /**
    * The number of mapping bits in the bitmap.
    */
   private long m_nBits;
   /**
    * Half the number of mapping bits in the bitmap.
    */
   private long m_halfNBits;
   /**
    * The number of hash functions to use for mapping.
    */
   private int m_nHashes;
   /**
    * Sync object for operations on the <code>m_units</code> array.
    */
   private Object m_unitsLock = new Object();
   /**
    * The units holding the bitmap.
    */
   private long[] m_units;
   /**
    * Random permutation tables for hash code generation,
    * eight tables of 256 entries per hash function.
    */
   private int[][][] m_rand;

   /**
    * The number of bits to use when referencing sub-units in the <code>m_units</code> array.
    */
   private static final int BITSPERUNIT = 64;
   /**
    * The single-bit mask for each bit position in a unit.
    */
   private static final long[] s_bitMask64 =
      {
      0x1L,
      0x2L,
      0x4L,
      0x8L,
      0x10L,
      0x20L,
      0x40L,
      0x80L,
      0x100L,
      0x200L,
      0x400L,
      0x800L,
      0x1000L,
      0x2000L,
      0x4000L,
      0x8000L,
      0x10000L,
      0x20000L,
      0x40000L,
      0x80000L,
      0x100000L,
      0x200000L,
      0x400000L,
      0x800000L,
      0x1000000L,
      0x2000000L,
      0x4000000L,
      0x8000000L,
      0x10000000L,
      0x20000000L,
      0x40000000L,
      0x80000000L,
      0x100000000L,
      0x200000000L,
      0x400000000L,
      0x800000000L,
      0x1000000000L,
      0x2000000000L,
      0x4000000000L,
      0x8000000000L,
      0x10000000000L,
      0x20000000000L,
      0x40000000000L,
      0x80000000000L,
      0x100000000000L,
      0x200000000000L,
      0x400000000000L,
      0x800000000000L,
      0x1000000000000L,
      0x2000000000000L,
      0x4000000000000L,
      0x8000000000000L,
      0x10000000000000L,
      0x20000000000000L,
      0x40000000000000L,
      0x80000000000000L,
      0x100000000000000L,
      0x200000000000000L,
      0x400000000000000L,
      0x800000000000000L,
      0x1000000000000000L,
      0x2000000000000000L,
      0x4000000000000000L,
      0x8000000000000000L,
      };

   } // BloomFilter
