/*
 * Presents a tar stream as an archive reader and turns each tar header into an ArchiveEntry. Tar
 * entries other than regular files and directories are skipped. Entry data is read from the same
 * TarInputStream that yields the headers, so data left unread is skipped by the next getNextEntry
 * call.
 */
package com.ibm.es.wc.arc.util;

import com.ibm.es.wc.arc.util.tar.TarEntry;
import com.ibm.es.wc.arc.util.tar.TarInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class TarFile extends ArchiveFile {
   
   private static final String TYPE = "tar";
   private static final String MIMETYPE = "application/x-tar";
   
   private TarInputStream input;
   
   TarFile() {
      this.input = null;
   }
   
   public TarFile(File file) throws IOException {
      init(TYPE, file.getName(), MIMETYPE);
      open(new FileInputStream(file));
   }
   
   public TarFile(String name, InputStream input) throws IOException {
      init(TYPE, name, MIMETYPE);
      open(input);
   }
   
   public ArchiveEntry getNextEntry(String charset) throws IOException {
      TarEntry entry = null;
      // Links, devices, FIFOs and other types are passed over; AREGTYPE and REGTYPE both mean a
      // regular file.
      while((entry = input.getNextEntry(charset)) != null) {
         byte type = entry.getType();
         if (type == TarEntry.AREGTYPE || type == TarEntry.REGTYPE || type == TarEntry.DIRTYPE) {
            break;
         }
      }
      if (entry != null) {
         return createEntry(entry.getName(), entry.getTime(), entry.getSize(), entry.getType() == TarEntry.DIRTYPE);
      }
      return null;
   }

   public ArchiveEntry getNextEntry() throws IOException {
      return getNextEntry(null);
   }

   /**
    * The wrapper's close is a no-op, and reads on TarInputStream stop at the end of the current
    * entry.
    */
   public InputStream getInputStream() throws IOException {
      return createInputStream(input);
   }

   public void open(InputStream input) throws IOException {
      this.input = new TarInputStream(input);
   }

   public void close() throws IOException {
      if (this.input != null) {
         this.input.close();
         this.input = null;
      }
   }

}
