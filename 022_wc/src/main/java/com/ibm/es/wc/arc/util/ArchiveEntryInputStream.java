/*
 * Stream handed out for one archive entry; its close does nothing, so the shared archive stream
 * stays open for later entries.
 */
package com.ibm.es.wc.arc.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class ArchiveEntryInputStream extends FilterInputStream {

   ArchiveEntryInputStream(InputStream input) {
      super(input);
   }
   
   public void close() throws IOException {
   }
   
}
