package com.ibm.es.crawler.plugin.archive;

import java.io.IOException;
import java.io.InputStream;

/**
 * This interface defines a mechanism to access an archive file.
 * For example, if a ZIP format file called <code>sample.zip</code>
 * contains three files <code>a.html</code>, <code>b.txt</code>,
 * and <code>c.doc</code>, the following sample code reads them
 * one by one.
 * <p>
 * <pre>
 * try {
 *   // ZipFileArchiveFileImpl is an implementation of this archive file class
 *   archiveFile = new ZipFileArchiveFileImpl();
 *   archiveFile.open(new FileInputStream("sample.zip"));
 *   ArchiveEntry entry;
 *   while ((entry = archiveFile.getNextEntry("UTF-8")) != null) {
 *     BufferedInputStream in = new BufferedInputStream(archiveFile.getInputStream());
 *     ... read in ...
 *     in.close();
 *   }
 * } catch (IOException e) {
 * } finally {
 *   try {
 *     if (archiveFile != null) archiveFile.close();
 *   } catch (IOException ioe){
 *     ....
 *   }
 * }
 * </pre>
 * <p>
 * 
 * @see ArchiveEntry
 */
public interface ArchiveFile {

    /**
     * Opens an archive file.
     * A class implementing this method needs to create an internal
     * instance to tranverse the entries of the archive file given.
     * @param in the source stream of the archive file
     * @throws IOException
     * @see ArchiveFile#close()
     */
    public void open(InputStream in) throws IOException;
    
    /**
     * Closes the source stream and releases all other resources
     * related to this instance.
     * @throws IOException
     * @see ArchiveFile#open(InputStream)
     */
    public void close() throws IOException;

    /**
     * Get the the entry information stored in an archive file.
     * @param charset charaset used by the file name of the return value
     * @return the entry of the corresponding archive file, or null if there is no more entry
     * @throws IOException
     */
    public ArchiveEntry getNextEntry(String charset) throws IOException;

    /**
     * Returns the input stream of the entry which has just been read out by
     * getNextEntry(). 
     * @return the input stream on success. null on failure.
     */
    public InputStream getInputStream() throws IOException;
}
