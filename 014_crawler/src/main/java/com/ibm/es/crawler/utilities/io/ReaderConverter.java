package com.ibm.es.crawler.utilities.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * This is an implementation of {@linkplain OutputConverter} interface to 
 * support transcoding with the real-time via {@linkplain Reader}.
 *
 */
public class ReaderConverter implements OutputConverter {

   /**
    * Default size of the char buffer read from the reader on each convert().
    */
   private static final int DEFAULT_BUFFER_SIZE = 4096;
	
   // target input stream
   private final Reader reader;
   
   // plug-in for output transcoding
   private final Plugin plugin;
   
   // temporary input buffer
   private final char[] buffer;
   
   // character output stream
   private Writer writer;

   /**
    * Constructor of ReaderConverter.
    * 
    * @param   reader    original reader
    * @param   plugin    plug-in for converting
    * @param   bufSize   size of buffer for input
    */
   public ReaderConverter(Reader reader, Plugin plugin, int bufSize)
   {
      this.reader = reader;
      this.plugin = plugin;
      this.buffer = new char[bufSize];
   }
   
   /**
    * Constructor of ReaderConverter.
    * It is same as ReaderConverter(reader, plugin, DEFAULT_BUFFER_SIZE).
    * 
    * @param   reader    original reader
    */
   public ReaderConverter(Reader reader, Plugin plugin)
   {
      this(reader, plugin, DEFAULT_BUFFER_SIZE);
   }

   /*
    * implementation of OutputConverter interface
    */
		
   /* (non-Javadoc)
    * @see com.ibm.es.crawler.utilities.io.OutputConverter#connect(java.io.OutputStream)
    */
   public void connect(OutputStream out) throws IOException {
      // A converter can be connected only once. A second connect throws.
      if(this.writer != null)
	     throw new IOException();
      // A plugin is required. The writer it creates encodes characters into the bytes sent to out.
      if(this.plugin != null)
	     this.writer = this.plugin.createWriter(out);
      else
	     throw new IOException();
   }
	
   /* (non-Javadoc)
    * @see com.ibm.es.crawler.utilities.io.OutputConverter#convert()
    */
   public void convert() throws IOException {
      if(this.writer == null)
         throw new IOException();
      // Reads up to buffer.length chars. A negative count means the reader is exhausted.
      int empty = this.reader.read(buffer, 0, buffer.length);
      if( empty < 0 ) {
         // Closing the writer is what signals end of stream to ConvertedInputStream, provided the
         // writer passes close on to out. The writer field stays set, so disconnect() closes it
         // again.
         this.writer.close();
    	 this.reader.close();
      } else {
         // The writer may hold encoded bytes until it is flushed or closed. A convert() call can
         // therefore add nothing to the sink, and ConvertedInputStream simply calls it again.
         this.writer.write(buffer, 0, empty);
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.es.crawler.utilities.io.OutputConverter#disconnect()
    */
   public void disconnect() throws IOException {
      // Closes only the writer. The reader is closed only by convert() once it reaches end of
      // input.
      if(this.writer != null) {
         this.writer.close();
         this.writer = null;
      }
   }

   /**
    * Test driver of ReaderConverter.
    *
    */
   public static void main(String[] args) throws IOException 
   {
      if( args.length < 1 ) {
         System.out.println("Usage: ReaderConverter <filename>");
         return;
      }
		
      File inFile = new File(args[0]);
      File outFile = new File("copy_of_" + inFile.getName());
	    
      // create reader to read target sample data
      FileReader reader = new FileReader(inFile);
      	    
      // create plugin to construct output writer
      Plugin plugin = new Plugin() {
    	 public Writer createWriter(OutputStream out) throws IOException {
 	        // FileReader decodes with the platform default charset. The copy is re-encoded as
 	        // UTF-8.
 	        return new OutputStreamWriter(out, "UTF-8");
    	 }
      };
	    
      // setup reader converter
      ReaderConverter convertedReader = new ReaderConverter(reader, plugin);
 	    
      InputStream convertedIn = new ConvertedInputStream(convertedReader);
      OutputStream tmpOut = new FileOutputStream(outFile);
	    
      // copy from converted input stream to output stream
      byte[] data = new byte[DEFAULT_BUFFER_SIZE];
      int nRead = 0;
      while(true) 
      {
         nRead = convertedIn.read(data, 0, data.length);
         if(nRead == -1)
            break;
 	    		
         tmpOut.write(data, 0, nRead);
      }
      tmpOut.close();
      // Closing the converted stream disconnects the converter.
      convertedIn.close();
	    
      System.out.println("output file " + outFile.getName());
   }
	
   /**
    * Plugin class for ReaderConverter.
    *
    */
   public interface Plugin {
 	
      /**
       * Creates {@linkplain Writer} object with 
       * given {@linkplain OutputStream} object.
       */
      public Writer createWriter(OutputStream out) throws IOException;
   }
}
