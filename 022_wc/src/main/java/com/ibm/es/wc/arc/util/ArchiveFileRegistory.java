/*
 * Picks an archive reader class from a file name suffix or a MIME type, and returns null when
 * neither matches or the name is null.
 */
package com.ibm.es.wc.arc.util;

public class ArchiveFileRegistory {
   
   public ArchiveFileDescriptor getArchiveFileDescriptor(String filename, String mimetype) {
      if (filename == null) {
         return null;
      }
      // Tests run in order, so a name ending in .tar is read as tar even when the MIME type says
      // gzip.
      if (filename.endsWith(".tar") || "application/x-tar".equals(mimetype)) {
         return new ArchiveFileDescriptor("tar", TarFile.class);
      } else if (filename.endsWith(".tar.gz") || filename.endsWith(".tgz") || "application/x-gzip".equals(mimetype)) {
         return new ArchiveFileDescriptor("tgz", TgzFile.class);
      } else if (filename.endsWith(".zip") || filename.endsWith(".ZIP") || "application/zip".equals(mimetype)) {
         return new ArchiveFileDescriptor("zip", ZipFile.class);
      }
      return null;
   }
   
}
