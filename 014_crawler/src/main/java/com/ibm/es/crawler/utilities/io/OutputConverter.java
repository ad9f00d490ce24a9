package com.ibm.es.crawler.utilities.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * <p>
 * This interface is an interface to support output field mapping for 
 * rendering. This interface is designed as the "Appendable method".
 */

public interface OutputConverter {
   /**
    * Connects the real input stream to convert and the output stream which
    * receives the converted data.
    */
   public void connect(OutputStream out) throws IOException;
   
   /**
    * Reads a certain amount of data from an actual stream and converts it
    * to a specified format.
    */
   public void convert() throws IOException;
      
   /**
    * Finalizes the conversion and disconnects the connection between the 
    * origin stream and the output stream which receives the converted data.
    */
   public void disconnect() throws IOException; 
}
