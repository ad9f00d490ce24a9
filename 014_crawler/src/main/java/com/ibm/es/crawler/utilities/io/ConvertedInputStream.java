package com.ibm.es.crawler.utilities.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class implements an inputstream that converts data via the
 * "Appendable method". It converts an input stream on demand using
 * an OutputConverter object.
 */
public class ConvertedInputStream extends InputStream {

   /**
    * Initial sink size in bytes. The sink grows past this when one write needs more room.
    */
   private static final int DEFAULT_CAPACITY = 4096;

   // converter object that facilitates the conversion
   private final OutputConverter converter;
 
   // buffered sink stream
   private Sink sink;
   
   // The delegated OutputConverter called the close() method on the
   // ConverterOutputStream, and this flag is set to true.
   private boolean eof;

 
   /**
    * Constructor of ConvertedInputStream.
    */
   public ConvertedInputStream(OutputConverter converter, int capacity) 
      throws IOException {

      this.converter = converter;
      // The sink is created before connecting, so any write the converter makes through its output
      // stream already has a buffer to land in.
      this.sink = new Sink(capacity);
      this.eof = false;
    
      // connect the intput stream and output stream
      this.converter.connect(new ConverterOutputStream(this));
   }

   /**
    * Constructor of ConvertedInputStream.
    */
   public ConvertedInputStream(OutputConverter converter) 
      throws IOException {
      this(converter, DEFAULT_CAPACITY);
   }

   /**
    * Reads a single byte from the stream. If the end of stream is
    * reached, returns -1.
    */
   public int read() throws IOException {
      byte[] b = new byte[1];
      // Masks to 0..255 so that a data byte of 0xFF is not mistaken for the -1 end-of-stream
      // value.
      return (read(b, 0, 1) > 0) ? (b[0] & 0xff) : -1;
   }

   public int read(byte[] cbuf, int off, int len) throws IOException {
      if (cbuf == null) {
         throw new NullPointerException();
      } else if ((off < 0) || (len < 0) || (off + len > cbuf.length)) {
         throw new IndexOutOfBoundsException();
      } 

      // Each convert() call may add bytes to the sink, add none, or close the output stream, which
      // sets eof. The loop keeps pulling until bytes are buffered. It returns -1 only when the
      // sink is empty and eof is set, so bytes written before close are still delivered.
      while (sink.remain() <= 0) {
         if (eof) {
            return -1;
         }
         converter.convert();
      }
      
      // Returns at most len bytes, or fewer if the sink holds less. Unread bytes stay for the next
      // call.
      return sink.read(cbuf, off, len);
   }

   /**
    * Closes the stream.
    */
   public void close() throws IOException {
      converter.disconnect();
   }

   /**
    * Outputs a byte to the stream.
    */
   private void fill(int c) throws IOException {
      sink.write(c);
   }

   /**
    * Writes the specified number of bytes from the given byte array
    * to the stream, starting at the given offset.
    */
   private void fill(byte[] cbuf, int off, int len)
      throws IOException {

      if (cbuf == null) {
         throw new NullPointerException();
      } else if ((off < 0) || (len < 0) || (off + len > cbuf.length)) {
         throw new IndexOutOfBoundsException();
      }

      sink.write(cbuf, off, len);
   }

   /**
    * The close() method on the OutputStream called by the OutputConverter 
    * object is delegated to this method to write EOF into the stream.
    */
   private void eof() {
      // Set only through ConverterOutputStream.close(). Once the buffered bytes are drained,
      // read() returns -1.
      this.eof = true;
   }

   /**
    * This class is an output stream used by an OutputConverter object.
    */
   private static class ConverterOutputStream extends OutputStream {

      /**
       * The nested class is static, so it holds the outer stream explicitly.
       */
      private final ConvertedInputStream this$0;

      private ConverterOutputStream(ConvertedInputStream inputStream) {
         this$0 = inputStream;
      }
    
      public void write(int c) throws IOException {
         this$0.fill(c);
      }

      public void write(byte[] cbuf, int off, int len)
         throws IOException {

         this$0.fill(cbuf, off, len);
      }
    
      public void close() throws IOException {
         this$0.eof();
      }
   }
  
   /**
    * This class implements the buffered sink stream for this input stream.
    */
   private class Sink {

      private byte[] buf;
      private int rPos;
      private int wPos;
    
      /**
       * Constructor of Sink.
       */
      Sink(int capacity) {
         this.buf = new byte[capacity];
         this.rPos = 0;
         this.wPos = 0;
      }

      /**
       * Clear out the whole buffer.
       */
      void reset() {
         this.rPos = 0;
         this.wPos = 0;
      }

      /**
       * Ensures the buffer can hold "off" bytes.
       */
      void ensure(int off) {
         // Grows when the write would reach the end of the array. Unread bytes move to index 0.
         // Example: capacity 4096, rPos 1000, wPos 4000, off 200 gives a new array of 4096*2+200 =
         // 8392 bytes, 3000 bytes copied, rPos 0 and wPos 3000.
         if(this.wPos + off >= this.buf.length) {
            byte[] b = new byte[this.buf.length*2+off];
            System.arraycopy(this.buf, this.rPos, b, 0, this.wPos-this.rPos);
            this.buf = b;
            this.wPos -= this.rPos;
            this.rPos = 0;
         }
      }

      /**
       * Gets the remaining number of bytes in the buffer.
       */
      int remain() {
         return this.wPos-this.rPos;
      }
    
      /**
       * Reads a byte from the stream.
       */
      int read() throws IOException {
         byte[] cbuf = new byte[1];
         int ret = 0;
      
         ret = read(cbuf, 0, 1);
         if(ret > 0) {
            return cbuf[0] & 0x000000ff;
         } else {
            return -1;
         }
      }

      /**
       * Reads "len" byte from the stream starting at "off" of the "cbuf" buffer.
       */
      int read(byte[] cbuf, int off, int len) throws IOException {
         // Copies min(available, len) bytes.
         int ret = ((this.wPos-this.rPos) > len) ? len : (this.wPos-this.rPos);
         System.arraycopy(this.buf, this.rPos, cbuf, off, ret);
         this.rPos += ret;
         return ret;
      }

      /**
       * Writes a byte to the stream.
       */
      void write(int c) throws IOException {
         byte[] cbuf = new byte[1];
         cbuf[0] = (byte)c;

         write(cbuf, 0, 1);
      }
    
      /**
       * Writes the specified number of bytes from the given byte array
       * to the stream, starting at the given offset.
       */
      void write(byte[] cbuf, int off, int len) throws IOException {
         // When every byte has been read, both positions rewind to 0. The array is then reused
         // from the start instead of growing.
         if(this.remain() <= 0) {
            this.reset();
         }
      
         this.ensure(len);

         System.arraycopy(cbuf, off, this.buf, this.wPos, len);

         this.wPos += len;
      }
   }
}
