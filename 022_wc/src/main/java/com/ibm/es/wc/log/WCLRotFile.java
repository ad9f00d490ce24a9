package com.ibm.es.wc.log;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.InvalidCharacterException;
import com.ibm.es.wc.util.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;

/**
 * Manages a set of rotating files in m_dirPath named base.gen, or base.gen.ext when an extension
 * is set. Generation 0 is the most recent file and the only one written to. gen is zero-padded to
 * the digit count of maxFiles-1, so with maxFiles 100 and extension "log" the names run from
 * crawl.00.log to crawl.99.log.
 */
public class WCLRotFile implements WCLConstants {
  private String m_extensionString;

  public WCLRotFile(
    String dirPath,
    String baseName,
    String extension,
    int maxFiles,
    long maxBytes) throws IOException, WebCrawlerException {
    // No file is opened or created here; the first write creates or reopens the generation 0 file.
    _setMaxFiles(maxFiles);
    _setMaxBytes(maxBytes);
    _setDirPath(dirPath);
    _setBaseName(baseName);
    _setExtension(extension);
  }

  /** Appends the indicated bytes to the end of the current generation file.
    * If needed, this method will also perform the log rotation process which
    * results in the creating a new current generation file. */
  public synchronized void write(byte[] buf, int offset, int count) throws IOException {
    // Getting the stream first lets a rotation happen before these bytes land, so they go into the
    // new generation 0 file.
    FileOutputStream fos = _getStream(count);
    fos.write(buf, offset, count);
    fos.flush();
    // While the stream is open, this count, not the file length, decides the next rotation; _close
    // resets it to zero.
    m_numBytesWritten += count;
  }

  /** Deletes all generations of this file.
    * All generation files are deleted.
    * The file stream is closed if it was open. */
  public synchronized void delete() throws IOException {
    // Closing first releases the open generation 0 file so it can be deleted, and zeroes the byte
    // count. Only names the filter accepts are removed; numbers above maxFiles-1 stay on disk.
    _close();
    File dir = new File(m_dirPath);
    File[] fa = dir.listFiles(m_filter);
    int lim = fa.length;
    for (int j=0; j<lim; ++j) fa[j].delete();
  }

  public String toXML(int ind) {
    StringBuffer sb = new StringBuffer();
    sb.append(Strings.bs(ind * 3)).append("<WCLRotFile ");
    sb.append(" dir=\"").append(m_dirPath).append("\"");
    sb.append(" name=\"").append(m_baseName).append("\"");
    sb.append(" ext=\"").append(m_extension).append("\"");
    sb.append(" maxf=\"").append(m_maxFiles).append("\"");
    sb.append(" maxfs=\"").append(m_maxBytes).append("\"");
    sb.append(">\n");
    try {
      File dir = new File(m_dirPath);
      File[] fa = dir.listFiles(m_filter);
      int lim = fa.length;
      for (int j=0; j<lim; ++j) {
        sb.append(Strings.bs(3 * (ind+1))).append("<File name=\"").append(fa[j].getPath()).append("\"");
        sb.append(" length=\"").append(fa[j].length()).append("\"");
        sb.append(" />\n");
      }
    } catch (Exception e) {
      // A failure while listing is reported inside the XML instead of being thrown, so the closing
      // tag is still emitted.
      sb.append(Strings.bs(ind)).append("<Exception msg=\"").append(e.getMessage()).append("\"/>\n");
    }
    sb.append(Strings.bs(ind * 3)).append("</WCLRotFile>");
    return sb.toString();
  }

/*------------------------------------------------------------------------------
                                   PRIVATE METHODS
------------------------------------------------------------------------------*/

  private void _setMaxBytes(long maxBytes) throws WebCrawlerException {
    final int fid = 1073743026;
    ArgCheck.inRange(fid, "max bytes", maxBytes, maxFileSizeHL);
    m_maxBytes = maxBytes;
  }

  private void _setMaxFiles(int maxFiles) throws WebCrawlerException {
    final int fid = 1073743026;
    ArgCheck.inRange(fid, "max files", maxFiles, maxFileCountHL);
    m_maxFiles = maxFiles;
  }

  private void _setBaseName(String baseName) throws WebCrawlerException {
    final int fid = 1073743026;
    ArgCheck.nonWSArg(fid, "base name", baseName);
    // A dot is refused because the filter and RotFile split names at the first dot, so a dotted
    // base name would never match its own files.
    if (baseName.indexOf('.') >= 0) {
      throw new InvalidCharacterException(fid, "filename", baseName, '.');
    }
    m_baseName = baseName;
    // The cached generation 0 name is built from the base name and must be rebuilt.
    m_mrName = null;

    // Instantiate a filter class that will identify the filenames associated with
    // this object, using m_baseName, m_extension and m_maxFiles as they are when
    // the filter is applied.
    m_filter = new FilenameFilter() {
      // Accepts base.gen with no extension, or base.gen.ext otherwise. gen must parse as an int
      // from 0 to maxFiles-1, so files with higher numbers are never rotated or deleted.
      public boolean accept(File dir, String name) {
        if (name == null) return false;
        int ixGenDot = name.indexOf('.');
        if (ixGenDot < 0) return false;
        String basePart = name.substring(0, ixGenDot);
        if (m_baseName.compareTo(basePart) != 0) return false;

        int ixExtDot = name.indexOf('.', ixGenDot + 1);
        if (m_extension == null) {
          // A null extension is only allowed if there is no second dot
          if (ixExtDot >= 0) return false;
        } else {
          // A non-null extension must appear after the gen number.
          if (ixExtDot < 0) return false;
          if (m_extension.compareTo(name.substring(ixExtDot+1)) != 0) return false;
        }

        String genPart = name.substring(ixGenDot + 1, ixExtDot < 0 ? name.length() : ixExtDot);
        try {
          int gen = Integer.parseInt(genPart);
          if (gen < 0 || gen > (m_maxFiles-1)) return false;
          return true;
        } catch (NumberFormatException ignore) {
          return false;
        }
      }
    };
  }

  private void _setDirPath(String dirPath) throws WebCrawlerException {
    final int fid = 1073743029;
    ArgCheck.nonWSArg(fid, "directory path", dirPath);
    m_dirPath = dirPath;
  }

  private void _setExtension(String extension) throws WebCrawlerException {
    final int fid = 1073743029;
    m_extension = null;
    m_extensionString = null;
    if (extension == null) return;
    // The extension becomes part of a file name inside m_dirPath, so it may not name another
    // directory.
    if (extension.indexOf(File.separatorChar) >= 0) {
      throw new InvalidCharacterException(fid, "extension", extension, File.separatorChar);
    }
    // Only the text after the last dot is kept: ".log" and "log" both give "log", and "tar.gz"
    // gives "gz". The stored extension therefore holds no dot for the parser to split on.
    int ix = extension.lastIndexOf('.');
    m_extension = ix >= 0 ? extension.substring(ix+1) : extension;
  }

  /** Gets a stream for the most recent generation file.
    * This method initializes m_fos as needed.
    * Rotation is needed in one of two situations:
    * 1. m_fos == null && the existing most recent generation file is non-empty and
    *    the additional nBytesRequired will overflow it.
    * 2. m_fos != null && the additional nBytesRequired will overflow the current generation.
    * If rotation is necessary, the files are moved to accommodate the new
    * most-recent-generation file and update m_fos appropriately. */
  private FileOutputStream _getStream(int nBytesRequired) throws IOException {
    long currentLength = 0L;
    if (m_fos == null) {
      // With no open stream, a generation 0 file left on disk counts toward the limit and is
      // appended to rather than replaced.
      File f = new File(m_dirPath, _mrName());
      currentLength = f.length();
    } else {
      currentLength = m_numBytesWritten;
    }
    // Rotation needs a non-empty current file, so a single write larger than maxBytes goes whole
    // into an empty file. With maxBytes 1000 and 900 bytes already written, a 200-byte write makes
    // 1100 > 1000 and rotates.
    if ((currentLength > 0) && ((currentLength + nBytesRequired) > m_maxBytes)) {
      _rotate();
    }
    if (m_fos == null) {
      // Append mode; right after a rotation the name is free, so this creates a new empty file.
      m_fos = new FileOutputStream(new File(m_dirPath, _mrName()), true);
    }
    return m_fos;
  }

  /** Must null m_fos as a side effect as first thing because it will
    * implicitly create a new and empty most recent generation file. */
  private void _rotate() throws IOException {
    // Closing also zeroes m_numBytesWritten, so the next _getStream opens a fresh generation 0
    // file.
    _close();
    File dir = new File(m_dirPath);
    String[] sa = dir.list(m_filter);
    // Padded numbers make name order equal numeric order. Going in descending order renames the
    // highest generation first, so each target name is already free. Generation maxFiles-1 is
    // deleted instead, and failed renames or deletes are not reported.
    Arrays.sort(sa);
    // sa now contains all strings representing files in this rotating set,
    // sorted in alphabetical order.
    // Scan in reverse (descending) order.  At each step, advance to
    // the next generation.
    for (int j=(sa.length-1); j>=0; --j) (new RotFile(sa[j])).advance();
  }

  /** Resets the state of the object so that a new most-recent
    * generation file will have to be created when needed. Close
    * the currently open file (most recent generation) if open. */
  private void _close() throws IOException {
    if (m_fos != null) {
      m_fos.close();
    }
    m_fos = null;
    m_numBytesWritten = 0;
  }

  private String _ext() {
    if (m_extensionString == null) {
      // A null extension gives no suffix and no trailing dot.
      m_extensionString = m_extension == null ? "" : "." + m_extension;
    }
    return m_extensionString;
  }

  private String[] m_fillStrings = new String[22];
  /**
   * Returns the zeros that pad gen to the digit count of maxFiles-1. With maxFiles 1000 the table
   * holds "00", "0", "", so gen 7 becomes 007 and gen 42 becomes 042. With maxFiles 10 or less
   * every entry is empty. The table is built once, from m_maxFiles at the first call.
   */
  private String _fill(int gen) {
    // Use m_fillStrings to get a string of the correct length.
    // Synchronize so that m_fillStrings will only be initialized
    // one time, global to all threads.
    synchronized(m_fillStrings) {
      if (m_fillStrings[0] == null) {
        int j;
        for (j=0; j<22; ++j) m_fillStrings[j] = String.valueOf("");
        int mf = m_maxFiles - 1;
        for (j=0; j<22; ++ j) {
          if (mf > 0) {
            for (int k=0; k<j; ++k) {
              m_fillStrings[k] = m_fillStrings[k] + '0';
            }
          } else break;
          mf = mf / 10;
        }
      }
    }
    // Now iterate over successively higher powers of ten until
    // the value of gen will divide down to zero.
    // Take the fill string that matches the biggest power of 10
    // less than or equal to gen.
    int j = 0;
    // j ends as the digit count of gen minus one, which indexes the table.
    while (j < 22) {
      gen = gen / 10;
      if (gen == 0) {
        return m_fillStrings[j];
      }
      ++j;
    }
    throw new RuntimeException("Overflow in _fill(" + gen + ")");
  }

  private String m_mrName; // name of most recent generation file
  private String _mrName() {
    if (m_mrName == null) {
      // Generation 0 padded, e.g. crawl.00.log when maxFiles is 100.
      m_mrName = m_baseName + "." + _fill(0) + "0" + _ext();
    }
    return m_mrName;
  }

  private String m_dirPath;
  private String m_baseName;
  private String m_extension;
  private int m_maxFiles;
  private long m_maxBytes;
  private int m_numBytesWritten;
  private FileOutputStream m_fos;
  private FilenameFilter m_filter;

  private class RotFile {

    /**
     * Does nothing for a name outside the set; the last generation is deleted rather than renamed.
     */
    public boolean advance() {
      File fOld = getFile();
      if (fOld == null) return false;
      ++m_generationNumber;
      if (m_generationNumber > m_maxFiles-1) {
        // If this file is outside the desired range, delete it.
        return fOld.delete();
      }
      // Rename the file with its successor generation number.
      String newName = m_baseName + "." + _fill(m_generationNumber) +
        m_generationNumber + _ext();
      File fNew = new File(m_dirPath, newName);
      return fOld.renameTo(fNew);
    }

    public RotFile(String name) {
      if (name == null) return;
      m_name = name;
      m_ixGen = m_name.indexOf('.');
      if (m_ixGen < 0) return;
      String basePart = m_name.substring(0, m_ixGen);
      if (m_baseName.compareTo(basePart) != 0) return;
      m_ixExt = m_name.indexOf('.', m_ixGen + 1);
      if (m_extension == null) {
        // A null extension is only allowed if there is no second dot
        if (m_ixExt >= 0) return;
      } else {
        // A non-null extension must appear after the gen number.
        if (m_ixExt < 0) return;
        if (m_extension.compareTo(m_name.substring(m_ixExt+1)) != 0) return;
      }
      String genPart = m_name.substring(m_ixGen + 1, m_ixExt < 0 ? m_name.length() : m_ixExt);
      try {
        m_generationNumber = Integer.parseInt(genPart);
        if (m_generationNumber < 0 || m_generationNumber > m_maxFiles - 1) return;
        m_inSet = true;
      } catch (NumberFormatException ignore) {}
    }

    public File getFile() {
      if (m_inSet && m_file == null) m_file = new File(m_dirPath, m_name);
      return m_file;
    }

    public int getGenerationNumber() { return m_generationNumber; }
    public String getName() { return m_name; }
    public boolean isInSet() { return m_inSet; }

    private int m_generationNumber = -1;
    private String m_name;
    private File m_file; // may be null
    private boolean m_inSet; // true if filename is of the correct format to be a member of rotfile set
    private int m_ixGen = -1;
    private int m_ixExt = -1;
  }
}
