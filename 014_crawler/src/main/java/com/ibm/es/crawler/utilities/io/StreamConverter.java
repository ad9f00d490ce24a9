package com.ibm.es.crawler.utilities.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class implements an plug-in for the binary output conversion.
 * A sub-class of StreamConverter.Plugin interface converts the output stream
 * on demand. The transcoding logic is given by wrapping the output stream.
 *
 */
public class StreamConverter implements OutputConverter {

   /* buffer capacity */
   private static final int DEFAULT_BUFFER_SIZE = 4096;

   /* unconverted input stream */
   private final InputStream in; 

   /* converted output stream */
   private OutputStream out;

   /* buffer */
   private final byte[] buffer; 

   /**
    * When null, the sink-facing stream is used as is and bytes pass through unchanged.
    */
   private final Plugin plugin;

   /**
    * Constructor of StreamConverter.
    * 
    * @param  in  original input stream
    * @param  plugin plug-in
    * @param  size  size of buffer for input
    */
   public StreamConverter(InputStream in, Plugin plugin, int size) 
         throws IOException {
      this.in = in;
      this.buffer = new byte[size];
      this.plugin = plugin;
   }
    
   /**
    * Constructor of StreamConverter.
    * It is same as StreamConverter(in, plugin, DEFAULT_BUFFER_SIZE).
    * 
    * @param  in  original input stream
    */
   public StreamConverter(InputStream in, Plugin plugin)
         throws IOException {
      this(in, plugin, DEFAULT_BUFFER_SIZE);
   }
    
   /**
    * Constructor of StreamConverter.
    * It is same as StreamConverter(in, null, DEFAULT_BUFFER_SIZE).
    * 
    * @param  in  original input stream
    */
   public StreamConverter(InputStream in)
         throws IOException {
      this(in, null, DEFAULT_BUFFER_SIZE);
   }
    
   /*
    * implementing methods of OutputConverter
    */

   /* (non-Javadoc)
    * @see com.ibm.es.crawler.utilities.io.OutputConverter#connect(java.io.OutputStream)
    */
   public void connect(OutputStream out) throws IOException {
      // A converter can be connected only once. A second connect throws.
      if(this.out != null)
         throw new IOException();
      if(this.plugin != null)
         this.out = this.plugin.createOutputStream(out);
      else
         this.out = out;
   }

   /* (non-Javadoc)
    * @see com.ibm.es.crawler.utilities.io.OutputConverter#convert()
    */
   public void convert() throws IOException {
      if(this.out == null)
         throw new IOException();
      // The read may return 0 bytes. Nothing is written then, and ConvertedInputStream calls
      // convert() again.
      int nBytes = in.read(this.buffer, 0, this.buffer.length);
      if(nBytes < 0) {
         // out is cleared so that disconnect() does not close it a second time. Any later
         // convert() throws IOException.
         out.close(); // notify the EOF to ConverterOutputStream
         this.out = null;
      } else {
         out.write(this.buffer, 0, nBytes);
      }
   }

   /* (non-Javadoc)
    * @see com.ibm.es.crawler.utilities.io.OutputConverter#disconnect()
    */
   public void disconnect() throws IOException {
      // The input is always closed here, even if it was not read to the end.
      in.close();
      if(out != null) {
         out.close(); // always close the output stream called by OutputConverter
         out = null;
      }
   }
    
   /*
    * Test driver. This copies the input file through a buffered
    * converted stream into a "copy_of_" file.
    */
   public static void main(String[] args) throws IOException {
      if( args.length < 1 ) {
         System.out.println("Usage: StreamConverter <filename>");
         return;
      }
		
      File inFile = new File(args[0]);
      File outFile = new File("copy_of_" + inFile.getName());
	    
      // create input stream to read target sample data
      FileInputStream in = new FileInputStream(inFile);
	    
	 	    
      // setup converter
      Plugin plugin = new Plugin() {
         public OutputStream createOutputStream(OutputStream out) throws IOException {
            // Writes shorter than 1024 bytes can stay buffered until a later write or the close
            // pushes them to the sink.
            return new BufferedOutputStream(out, 1024);
         }
      };
	    
      // No capacity is given, so the sink starts at 4096 bytes.
      ConvertedInputStream convertedIn =
         new ConvertedInputStream(new StreamConverter(in, plugin));
      OutputStream tmpOut = new FileOutputStream(outFile);
	    
      // copy from converted input stream to output stream
      byte[] data = new byte[DEFAULT_BUFFER_SIZE];
      int nRead = 0;
      while(true) {
         nRead = convertedIn.read(data, 0, data.length);
         if(nRead == -1)
            break;
 	    		
         tmpOut.write(data, 0, nRead);
      }
      tmpOut.close();
      convertedIn.close();
	    
      System.out.println("output file " + outFile.getName());
   }
    
   /**
    * The returned stream wraps the given one. Its close() must reach the given stream, because
    * that close is the only thing that sets end of stream on ConvertedInputStream.
    */
   public interface Plugin {
      /**
       * Creates {@linkplain OutputStream} object with 
       * given {@linkplain OutputStream} object.
       */
      public OutputStream createOutputStream(OutputStream out) throws IOException;
   }
}
