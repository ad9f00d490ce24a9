/*
 * Reads gzip-compressed tar by decompressing the stream before tar parsing begins.
 */
package com.ibm.es.wc.arc.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class TgzFile extends TarFile {
   
   public void open(InputStream input) throws IOException {
      super.open(new GZIPInputStream(input));
   }
   
}
