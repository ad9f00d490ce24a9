/*
 * Computes a CRC32 checksum over a file's entire contents so that files with equal content can be
 * matched by value. The constructor does all the work: it streams the file through a
 * CheckedInputStream that updates the shared m_checksum, and getValue then reads the finished
 * result.
 */
package com.ibm.es.wc.filt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

/**
  * This is a convenience wrapper for performing a checksum of an arbitrary
  * binary file such that duplicate files may be found.
  */
public class FileChecksum
{
  /**
   * Updated only while the constructor reads the file.
   */
  private CRC32 m_checksum = new CRC32();
  public static final int S_DEFAULT_BUFSZ=1024;

  public static void main (String[] args)
  {
    try
    {
      FileChecksum fc = new FileChecksum(new File(args[0]));
      System.out.println(""+fc.getValue());
    }
    catch (Exception e)
    { e.printStackTrace(); }
  }

  public FileChecksum (File file)
               throws IOException
  { this (file, S_DEFAULT_BUFSZ); }

  public FileChecksum (File file, int bufsz)
               throws IOException
  {
    CheckedInputStream cis = null;
    try
    { 
      cis =
        new CheckedInputStream( new FileInputStream(file), m_checksum);
      byte[] ba = new byte[bufsz];
      while (cis.read(ba,0,bufsz)>0) ;
    }
    catch (IOException e) { throw e; }
    finally 
    {
      // Close failures are swallowed, so they never replace an exception from the read.
      try
      { if (cis != null) cis.close();
        cis = null; }
      catch (IOException e1) 
      { cis = null; }
    }
  }

  public long getValue()
  { return m_checksum.getValue(); }
}
