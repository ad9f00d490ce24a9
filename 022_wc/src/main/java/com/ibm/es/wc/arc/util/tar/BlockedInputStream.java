/*
 * Reads a stream in fixed-size records of several blocks, the way tar is laid out, and keeps the
 * position as record rPos, block bPos and byte offset within the block. The current record sits in
 * buffer and is loaded lazily by ensure on first use. read, skip and readBlock advance the
 * position and load later records through nextBlock and nextRecord.
 */
package com.ibm.es.wc.arc.util.tar;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BlockedInputStream extends FilterInputStream {
	   
   public static final int DEFAULT_BLOCK_SIZE = 512;
   public static final int DEFAULT_BLOCKING_FACTOR = 10;
   
   /**
    * buffer holds the current record; length counts how many of its bytes were actually filled,
    * which is less than rSize only at end of stream.
    */
   private byte[] buffer; 
   private int offset;
   private int length;
   private int bSize;
   private int rSize;
   /**
    * rPos is -1 until the first record is loaded; together with bPos and offset it gives the
    * absolute position rPos*rSize + bPos*bSize + offset.
    */
   private int bPos;
   private long rPos;
   private int nBlocks;
   private boolean eof;
   
   public BlockedInputStream(InputStream input) {
      this(input, DEFAULT_BLOCK_SIZE, DEFAULT_BLOCKING_FACTOR);
   }

   public BlockedInputStream(InputStream input, int blockSize, int bf) {
      super(input);
      this.bSize = blockSize;
      this.rSize = blockSize * bf;
      this.nBlocks = bf;
      this.buffer = new byte[this.rSize];
      this.offset = 0;
      this.bPos = 0;
      this.rPos = -1;
      this.eof = false;
   }
   
   private void ensure() throws IOException {
      if (rPos < 0) {
         nextRecord();
      }
   }
   
   public int read() throws IOException {
      byte[] b = new byte[1];
      int len = read(b, 0, 1);
      return len < 0 ? -1 : b[0] & 0xff;
   }

   public int read(byte[] b) throws IOException {
      if (b == null) {
         throw new NullPointerException();
      }
      return read(b, 0, b.length);
   }

   public int read(byte[] b, int off, int len) throws IOException {
      if (b == null) {
         throw new NullPointerException();
      } else if ((off < 0) || (len < 0) || (off + len > b.length)) {
         throw new IndexOutOfBoundsException();
      }
      if (eof) {
         return -1;
      }
      
      ensure();
      
      int required = len;
      // Example with 512-byte blocks and 10 blocks per record: at record 0, block 9, offset 100
      // the position is 4708; reading 6000 bytes targets 10708, which is record 2, block 0, offset
      // 468.
      long currentPos = rPos * rSize + (bPos * bSize + offset);
      long targetPos = currentPos + required;
      int targetRPos = (int) (targetPos / rSize);
      int targetBPos = (int) ((targetPos - ((long) targetRPos * rSize)) / bSize);
      int targetOffset = (int) (targetPos - (((long) targetRPos * rSize) + (targetBPos * bSize)));
      
      // a short record is the last one: the stream ends with its data
      int avail = length - (bPos * bSize + offset);
      // When fewer bytes remain than were requested, the rest is copied, the position moves to the
      // end of the data and later calls return -1; with none left, -1 is returned at once.
      if (length < rSize && avail < required) {
         eof = true;
         if (avail <= 0) {
            return -1;
         }
         System.arraycopy(buffer, bPos * bSize + offset, b, off, avail);
         bPos = length / bSize;
         offset = length - (bPos * bSize);
         return avail;
      }
      
      // In the example, 412 bytes come from the current record, record 1 (5120 bytes) is read
      // straight from the underlying stream into the caller's array, and the last 468 bytes come
      // from record 2 once it is loaded.
      if (targetRPos > rPos) {
         int limit = rSize - (bPos * bSize + offset);
         int curOff = off;
         System.arraycopy(buffer, bPos * bSize + offset, b, curOff, limit);
         curOff += limit;
         required -= limit;
         
         int requiredRecordsByBytes = (int) (targetRPos - rPos - 1) * rSize;
         
         while (requiredRecordsByBytes > 0) {
            int actualBytes = super.read(b, curOff, requiredRecordsByBytes);
            if (actualBytes == -1) {
               eof = true;
               return curOff - off;
            }
            curOff += actualBytes;
            requiredRecordsByBytes -= actualBytes;
            required -= actualBytes;
         }
         
         // Setting bPos to -1 and rPos one short makes nextBlock wrap to block 0 and call
         // nextRecord, which loads the target record and increments rPos to it.
         bPos = -1;
         rPos = targetRPos - 1;
         offset = 0;
         
         nextBlock();
         
         if (length < required) {
            System.arraycopy(buffer, bPos * bSize + offset, b, curOff, length);
            curOff += length;
            eof = true;
            bPos = length / bSize;
            offset = length - (bPos * bSize);
         } else {
            System.arraycopy(buffer, bPos * bSize + offset, b, curOff, required);
            curOff += required;
            bPos = targetBPos;
            offset = targetOffset;
         }
         
         return curOff - off;
      }
      
      System.arraycopy(buffer, bPos * bSize + offset, b, off, required);
      bPos = targetBPos;
      offset = targetOffset;
      
      return required; 
   }

   /**
    * Copies up to one block starting at the first byte of the current block, then advances to the
    * next block; returns -1 when the record holds no more data.
    */
   public int readBlock(byte[] b, int off) throws IOException {
      int len = bSize;
      if (b == null) {
         throw new NullPointerException();
      } else if ((off < 0) || (len < 0) || (off + len > b.length)) {
         throw new IndexOutOfBoundsException();
      }
      if (eof) {
         return -1;
      }
      ensure();
      int remainInRecord = length - (bPos * bSize);
      int remain = remainInRecord < bSize ? remainInRecord : bSize;
      if (remain > 0) {         
         System.arraycopy(buffer, bPos * bSize, b, off, remain);
         nextBlock();
         return remain;
      }
      return -1;
   }
   
   /**
    * Wraps to block 0 and loads the next record after the last block; returns how many bytes of
    * the new block are filled.
    */
   private int nextBlock() throws IOException {
      bPos = (bPos + 1) % nBlocks;
      offset = 0;
      if (bPos == 0) {
         nextRecord();
      }
      int remain = length - (bPos * bSize);
      return remain > bSize ? bSize : remain;
   }
      
   /**
    * Loops because a read may return fewer bytes than asked, and stops early only at end of
    * stream.
    */
   private int nextRecord() throws IOException {
      int len = 0;
      int required = rSize;
      length = 0;
      while (required > 0) {
         len = super.read(buffer, length, required);
         if (len == -1) {
            break;
         }
         length += len;
         required -= len;
      }
      rPos++;
      return length;
   }
   
   protected int getBlockSize() {
      return bSize;
   }
   
   public long skip(long n) throws IOException {
      if (n < 0) {
         throw new IllegalArgumentException();
      }
      
      ensure();
      
      long currentPos = rPos * rSize + (bPos * bSize + offset);
      long targetPos = currentPos + n;
      int targetRPos = (int) (targetPos / rSize);
      int targetBPos = (int) ((targetPos - ((long) targetRPos * rSize)) / bSize);
      int targetOffset = (int) (targetPos - (((long) targetRPos * rSize) + (targetBPos * bSize)));
      
      if (targetRPos > rPos) {
         // Example: at position 512 (record 0, block 1), skipping 10240 targets record 2, block 1:
         // 4608 bytes left in record 0, plus 5120 for record 1, plus 512 into record 2 gives
         // 10240.
         long skippedBuffer = ((rPos + 1) * rSize - currentPos);
         long required = (targetRPos - rPos - 1) * rSize;
         
         long actual = 0;
         while (actual < required) {
            // A skip of zero or less does not prove end of stream, so one byte is read to tell a
            // stall from the end.
            long s = super.skip(required - actual);
            if (s <= 0) {
               if (super.read() == -1) {
                  break;
               }
               s = 1;
            }
            actual += s;
         }
         
         if (actual < required) {
            eof = true;
            return actual + skippedBuffer;
         }
         
         bPos = -1;
         rPos = targetRPos - 1;
         offset = 0;
         
         nextRecord();
         
         long skipped = actual + skippedBuffer;
         if (length < (targetBPos * bSize + targetOffset)) {
            eof = true;
            skipped += length;
         } else {
            bPos = targetBPos;
            offset = targetOffset;
            skipped += bPos * bSize + offset;
         }
         
         return skipped;
      }
      
      bPos = targetBPos;
      offset = targetOffset;
      
      return n;
   }
   
}
