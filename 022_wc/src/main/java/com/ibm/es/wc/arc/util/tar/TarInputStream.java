/*
 * Reads tar archives entry by entry over the blocked stream. getNextEntry skips the rest of the
 * current entry and its padding, reads and checks the next 512-byte header, and folds GNU
 * long-name records into the entry that follows. Between calls, read and skip are limited to the
 * current entry's data, which is tracked by eSize and eOffset.
 */
package com.ibm.es.wc.arc.util.tar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TarInputStream extends BlockedInputStream {
   
   private final static int BLOCK_SIZE = 512; 
   
   /**
    * The current entry, the size of its data and how much of it has been consumed; ePos counts
    * getNextEntry calls.
    */
   private TarEntry entry = null;
   private long eSize;
   private long eOffset;
   private long ePos;
   private byte[] buffer = new byte[BLOCK_SIZE];

   public TarInputStream(InputStream input) {
      this(input, DEFAULT_BLOCKING_FACTOR);
   }
   
   public TarInputStream(InputStream input, int blockingFactor) {
      super(input, BLOCK_SIZE, blockingFactor);
      this.eSize = 0;
      this.eOffset = 0;
      this.ePos = -1;
   }
   
   public TarEntry getNextEntry() throws IOException {
      return getNextEntry(null);
   }
   
   public TarEntry getNextEntry(String charset) throws IOException {
      ePos++;
      
      skipToNextEntry();
      
      int len = readBlock(buffer, 0);
      
      // An all-zero block marks the end of the archive; if readBlock returns -1 the loop never
      // runs, so end of stream also yields null.
      boolean isEOA = true;
      for (int i = 0; i < len; i++) {
         if (buffer[i] != '\0') {
            isEOA = false;
            break;
         }
      }
      if (isEOA) {
         return null;
      }
      
      entry = new TarEntry(buffer, charset);
      eOffset = 0;
      eSize = entry.getSize();
      
      // the checksum field itself is counted as blanks
      int checksum = 0;
      // Eight blanks add 256 in place of the stored field; masking with 0xFF makes a byte 0xE9 add
      // 233 rather than -23, so the sum is over unsigned bytes.
      for (int i = 0; i < buffer.length; i++) {
         if (i >= 148 && i <= 155) {
            checksum += ' ';
         } else {
            checksum += 0xFF & buffer[i];
         }
      }
      if (checksum != entry.getCheckSum()) {
         throw new TarHeaderException("Tar checksum error");
      }
      
      // The entry's data is the real name: it is read to the end, the following header is read
      // recursively into entry, and one trailing NUL is stripped before the name is set on that
      // entry.
      if (entry.isLongNameEntry()) {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         byte[] b = new byte[BLOCK_SIZE];
         int l = 0;
         while ((l = read(b, 0, b.length)) != -1) {
            bytes.write(b, 0, l);
         }
         StringBuffer longname = new StringBuffer(charset == null ? bytes.toString() : bytes.toString(charset));
         getNextEntry(charset);
         if (longname.length() > 0 && longname.charAt(longname.length() - 1) == '\0') {
            longname.deleteCharAt(longname.length() - 1);
         }
         entry.setName(longname.toString());
      }
      
      return entry;
   }
   
   public int available() {
      return (int) (eSize - eOffset);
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
      // Reads stop at the entry boundary, so a caller reading until -1 gets exactly the entry
      // data.
      if (eOffset >= eSize) {
         return -1;
      }
      int required = len;
      if (eOffset + required > eSize) {
         required = (int) (eSize - eOffset);
      }
      int actual = super.read(b, off, required);
      eOffset += actual;
      return actual;
   }

   public long skip(long n) throws IOException {
      if (n < 0) {
         throw new IllegalArgumentException();
      }
      long actual = eSize - eOffset;
      actual = actual > n ? n : actual;
      long skipped = super.skip(actual);
      eOffset += skipped;
      return skipped;
   }
   
   /**
    * Skips the remaining data plus padding up to the next 512-byte boundary; for example, a
    * 1000-byte entry occupies 1024 bytes, so with 300 bytes read it skips 724.
    */
   private long skipToNextEntry() throws IOException {
      if (entry != null && eSize > 0) {
         int blockSize = getBlockSize();
         long totalLength = eSize;
         if (eSize % blockSize > 0) {
            totalLength = eSize - (eSize % blockSize) + blockSize;
         }
         return super.skip(totalLength - eOffset);
      }
      return 0;
   }
   
}
