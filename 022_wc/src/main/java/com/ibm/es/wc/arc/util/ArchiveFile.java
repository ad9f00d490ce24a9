/*
 * Base for sequential archive readers: getNextEntry is called until it returns null, the current
 * entry's bytes come from getInputStream, and close releases the stream. The tar and zip readers
 * build their results through the createEntry and createInputStream hooks, and init records the
 * type, name and MIME type that the final getters return.
 */
package com.ibm.es.wc.arc.util;

import java.io.IOException;
import java.io.InputStream;

public abstract class ArchiveFile {
      
   private String type;
   private String name;
   private String mimetype;

   void init(String atype, String aname, String mime) {
      this.type = atype;
      this.name = aname;
      this.mimetype = mime;
   }

   protected ArchiveEntry createEntry(String aname, long time, long size, boolean directory) {
      return new ArchiveEntry(this, aname, time, size, directory);
   }
   
   protected InputStream createInputStream(InputStream input) {
      return new ArchiveEntryInputStream(input);
   }
   
   public final String getType() {
      return type;
   }
   
   public final String getName() {
      return name;
   }
      
   public final String getMimetype() {
      return mimetype;
   }
   
   public abstract ArchiveEntry getNextEntry(String charset) throws IOException;
   
   public abstract ArchiveEntry getNextEntry() throws IOException;
   
   public abstract InputStream getInputStream() throws IOException;
   
   public abstract void open(InputStream input) throws IOException;
   
   public abstract void close() throws IOException;
   
}
