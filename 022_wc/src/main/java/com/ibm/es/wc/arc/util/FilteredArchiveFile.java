/*
 * Wraps another archive reader and hides the entries its filters reject. Opening, reading and
 * closing go straight to the wrapped reader, so the stream from getInputStream belongs to
 * whichever entry was last accepted.
 */
package com.ibm.es.wc.arc.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FilteredArchiveFile extends ArchiveFile {

   private ArchiveFile archiveFile;
   private List<ArchiveEntryFilter> filters;
   
   public FilteredArchiveFile(ArchiveFile file) {
      archiveFile = file;
      filters = null;
   }
   
   /**
    * Pulls entries from the wrapped reader until one passes every filter, and returns null once
    * the wrapped reader is exhausted.
    */
   public ArchiveEntry getNextEntry(String charset) throws IOException {
      ArchiveEntry entry = null;
      while ((entry = archiveFile.getNextEntry(charset)) != null) {
         if (accept(entry)) {
            break;
         }
      }
      return entry;
   }

   public ArchiveEntry getNextEntry() throws IOException {
      ArchiveEntry entry = null;
      while ((entry = archiveFile.getNextEntry()) != null) {
         if (accept(entry)) {
            break;
         }
      }
      return entry;
   }

   public InputStream getInputStream() throws IOException {
      return archiveFile.getInputStream();
   }

   public void open(InputStream in) throws IOException {
      archiveFile.open(in);
   }

   public void close() throws IOException {
      if (archiveFile != null) {
         archiveFile.close();
      }
      archiveFile = null;
      filters = null;
   }

   /**
    * The list is created on first use; filters are checked in the order they were added, and the
    * same filter can be added twice.
    */
   public void addFilter(ArchiveEntryFilter filter) {
      if (filters == null) {
         filters = new ArrayList<ArchiveEntryFilter>();
      }
      filters.add(filter);
   }
   
   public void removeFilter(ArchiveEntryFilter filter) {
      if (filters != null) {
         filters.remove(filter);
      }
   }

   /**
    * An entry passes only if every filter accepts it; the loop stops at the first rejection, and
    * with no filters every entry passes.
    */
   private boolean accept(ArchiveEntry entry) {
      boolean accept = true;
      if (filters != null) {
         int size = filters.size();
         for (int i = 0; i < size && accept; i++) {
            accept &= filters.get(i).accept(entry);
         }
      }      
      return accept;
   }
   
}
