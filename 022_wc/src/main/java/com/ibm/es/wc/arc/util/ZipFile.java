/*
 * Presents a zip stream as an archive reader and turns each ZipEntry from the project's
 * ZipInputStream into an ArchiveEntry. Unlike the tar reader it passes every entry through. Entry
 * data comes from the same stream that yields the entries.
 */
package com.ibm.es.wc.arc.util;

import com.ibm.es.wc.arc.util.zip.ZipInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

public class ZipFile extends ArchiveFile {
   
   private static final String TYPE = "zip";
   private static final String MIMETYPE = "application/zip";
   
   private ZipInputStream input;

   ZipFile() {
      this.input = null;
   }
   
   public ZipFile(File file) throws IOException {
      init(TYPE, file.getName(), MIMETYPE);
      open(new FileInputStream(file));
   }
   
   public ZipFile(String name, InputStream input) throws IOException {
      init(TYPE, name, MIMETYPE);
      open(input);
   }
   
   public ArchiveEntry getNextEntry(String charset) throws IOException {
      ZipEntry entry = input.getNextEntry(charset);
      if (entry != null) {
         return createEntry(entry.getName(), entry.getTime(), entry.getSize(), entry.isDirectory());
      }
      return null;
   }

   public ArchiveEntry getNextEntry() throws IOException {
      return getNextEntry(null);
   }

   /**
    * Wrapped so that closing an entry's stream leaves the zip stream open for the entries that
    * follow.
    */
   public InputStream getInputStream() throws IOException {
      return createInputStream(input);
   }

   public void open(InputStream input) throws IOException {
      this.input = new ZipInputStream(input);
   }

   public void close() throws IOException {
      this.input.close();
   }

}
