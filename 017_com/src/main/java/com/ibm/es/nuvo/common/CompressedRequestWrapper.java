package com.ibm.es.nuvo.common;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class CompressedRequestWrapper extends HttpServletRequestWrapper
{

   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, irrespective of " +
      "what has been deposited with the U.S. Copyright Office.";

   protected HttpServletRequest origRequest = null;
   protected ServletInputStream stream = null;
   protected BufferedReader reader = null;
   private int len;

   public CompressedRequestWrapper(HttpServletRequest request)
   {
      super(request);
      origRequest = request;
   }

   public ServletInputStream createInputStream() throws IOException
   {
      return new CompressedRequestWrapper.CompressedRequestStream(origRequest, this);
   }

   public void finishRequest()
   {
      try
      {
         if (reader != null)
            reader.close();
         else if (stream != null)
            stream.close();
      }
      catch (IOException e)
      {
      }
   }

   public ServletInputStream getInputStream() throws IOException
   {
      if (reader != null)
         throw new IllegalStateException((new Message("G0209E.COMPRESSION_FILTER_INVALID_STATE_GETREADER_CALLED")).getFormattedTextWithDisplayKey());

      if (stream == null)
         stream = createInputStream();

      return stream;
   }


   public BufferedReader getReader() throws IOException
   {
      if (reader != null)
      {
         return reader;
      }
      else if (stream != null)
      {
         throw new IllegalStateException(
            (new Message("G0210E.COMPRESSION_FILTER_INVALID_STATE_GETINPUTSTREAM_CALLED")).getFormattedTextWithDisplayKey());
      }
      else
      {
         stream = createInputStream();
         reader = new BufferedReader(new InputStreamReader(stream));
         return reader;
      }
   }

   public void setContentLength(int len)
   {

      this.len = len;

   }


   public int getContentLength()
   {

      return len;

   }


   public static class CompressedRequestStream extends ServletInputStream
   {

      protected HttpServletRequest request = null;
      protected ServletInputStream input = null;
      protected GZIPInputStream gzipInStream = null;
      protected DataInputStream dataInStream = null;
      protected boolean closed = false;

      /**
       * Construct a servlet input stream associated with the specified Request.
       *
       * @param request The associated request
       * @throws java.io.IOException When gzip decompression problems occurred
       */
      /* Servlet 3.1: the decompressed content is all in memory, so the stream never waits */
      public boolean isFinished()
      {
         try
         {
            return closed || dataInStream.available() == 0;
         }
         catch (IOException e)
         {
            return true;
         }
      }

      public boolean isReady()
      {
         return true;
      }

      public void setReadListener(javax.servlet.ReadListener readListener)
      {
         throw new IllegalStateException("not an asynchronous request");
      }

      public CompressedRequestStream(HttpServletRequest request, CompressedRequestWrapper wrapper) throws IOException
      {
         closed = false;
         this.request = request;
         this.input = request.getInputStream();

         int lengthFromHeader = request.getContentLength();
         if (lengthFromHeader == 0)
         {
            dataInStream = new DataInputStream(new ByteArrayInputStream(new byte[0]));
            wrapper.setContentLength(lengthFromHeader);
            return;
         }
         this.gzipInStream = new GZIPInputStream(input);
         byte[] messageBuffer = new byte[8192];
         ByteArrayOutputStream outstr = new ByteArrayOutputStream();
         int n;

         while ((n = gzipInStream.read(messageBuffer)) > 0)
         {
            outstr.write(messageBuffer, 0, n);
         }

         gzipInStream.close();
         byte[] dest = outstr.toByteArray();

         ByteArrayInputStream byteInStream = new ByteArrayInputStream(dest);
         this.dataInStream = new DataInputStream(byteInStream);
         outstr.close();

         int length = dataInStream.available();
         wrapper.setContentLength(length);
      }


      /**
       * Close this servlet input stream and release any system resources
       * associated with it.
       */
      public void close() throws IOException
      {
         if (!closed)
         {
            input.close();
            closed = true;
         }
      }


      /**
       * Read and return a single byte from this servlet input stream.
       *
       * @throws java.io.IOException If an input/output error occurs
       */
      public int read() throws IOException
      {
         if (!closed)
         {
            return dataInStream.read();
         }
         else
         {
            return -1;
         }
      }

      /**
       * Read and return len bytes from this servlet input stream.
       *
       * @param b Byte buffer into which to decode compressed data from this
       *          input stream
       * @throws java.io.IOException If an input/output error occurs
       */
      public int read(byte b[]) throws IOException
      {
         return read(b, 0, b.length);
      }

      /**
       * Read and return len bytes from this servlet input stream.
       *
       * @param b   Byte buffer into which to decode compressed data from this
       *            input stream
       * @param off Offset of the first byte.
       * @param len Number of bytes from the input stream to copy into the byte
       *            array.
       * @throws java.io.IOException If an input/output error occurs.
       */
      public int read(byte b[], int off, int len) throws IOException
      {
         if (!closed)
         {
            return dataInStream.read(b, off, len);
         }
         else
         {
            return -1;
         }
      }

      /**
       * Tell whether this stream is closed.
       */
      public boolean closed()
      {
         return closed;
      }
   }
}
