/*
 * Wraps a byte array in a ZIP archive held in memory and unwraps it again. The archive holds a
 * single entry named by m_filename. compress pushes this class name onto the data's compressor
 * stack. decompress requires that name on top of the stack before it reads the entry back and pops
 * the name. Nested layers must be removed in the reverse order to how they were applied. The entry
 * name must be set through the constructor before compress is called, because ZipEntry needs a
 * name.
 */
package com.ibm.es.wc.filt;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * This class is a simple ByteArrayCompressor.
 * 
 */
public class ZipByteArrayCompressor
implements ByteArrayCompressor
{
  public ByteArrayCompressorData compress ( byte[] input )
                          throws IOException, WebCrawlerException
  { return compress(new ByteArrayCompressorData(input)); }
  
  public ByteArrayCompressorData compress ( ByteArrayCompressorData input )
                          throws IOException, WebCrawlerException
  {
  	final int fid = 1073742774;
  	
  	ArgCheck.nonnullArg(fid,"input",input);
    ByteArrayOutputStream baos =
      new ByteArrayOutputStream();
    ZipOutputStream gzos =
      new ZipOutputStream ( baos );
    // Every call writes exactly one entry, and decompress relies on this.
    gzos.putNextEntry( new ZipEntry(m_filename) );
    gzos.write(input.toByteArray(),0,input.toByteArray().length);
    gzos.flush();
    // finish writes the entry's data descriptor and the central directory into baos. Without it,
    // the bytes would not form a readable archive.
    gzos.finish();
    // The result shares input's class-name stack, so the name is pushed onto input's stack as
    // well.
    return new ByteArrayCompressorData(input,baos.toByteArray(),getClass().getName());
  }

  public ByteArrayCompressorData decompress ( ByteArrayCompressorData input )
                  throws IOException, WebCrawlerException
  {
  	final int fid = 1073742776;
  	
  	ArgCheck.nonnullArg(fid,"input",input);
    String inputCompressedBy = input.getNextCompressorClassname();
    // The top of the stack must name this class. Data last compressed by any other class is
    // rejected with an IllegalArgumentException.
    if (!inputCompressedBy.equals(getClass().getName()))
      throw new IllegalArgumentException("Cannot decompress data compressed by "+inputCompressedBy);
    ByteArrayInputStream bais =
      new ByteArrayInputStream(input.toByteArray());
    ZipInputStream gzis =
      new ZipInputStream ( bais );
    // position the stream at the entry written by compress()
    gzis.getNextEntry();
    byte[] buf = new byte[1024];
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    while (true)
    {
      // Reads only the current entry. A return of -1 at the entry's end stops the loop.
      int nbr = gzis.read(buf,0,1024);
      if (nbr <= 0) break;
      baos.write(buf,0,nbr);
    }
    gzis.close();
    return new ByteArrayCompressorData(input,baos.toByteArray());
  }
  /**
   * The entry name written by compress. decompress ignores it and reads whatever the first entry
   * is.
   */
  public String m_filename;

  public static final String s_compressorClassname = "java.util.zip.ZipInputStream";
  public static final String s_decompressorClassname = "java.util.zip.ZipOutputStream";

  public static void main (String[] args)
  {
    StringBuffer sb = new StringBuffer(4096);
    String s0 = "Now is the time for all good men to come to the aid of the party";
    for (int j=0; j<64; j++) sb.append(s0);
    String s1 = sb.toString();
    try
    {
      // Both instances are the same class, so either one can remove either layer. Only the order
      // of the stack matters.
      ZipByteArrayCompressor c1 = new ZipByteArrayCompressor("metadata"), 
                              c2 = new ZipByteArrayCompressor("metadata");
      ByteArrayCompressorData ud = new ByteArrayCompressorData(s1.getBytes());
      System.out.println("After no compression: "+ud);
      ByteArrayCompressorData cd = c1.compress(ud);
      System.out.println("After one compression: "+cd);
      cd = c2.compress(cd);
      System.out.println("After two compressions: "+cd);
      cd = c2.decompress(cd);
      System.out.println("After one decompression: "+cd);
      ByteArrayCompressorData ud2 = c1.decompress(cd);
      System.out.println("After two decompressions: "+ud2);
      if (ud.equals(ud2)) System.out.println("Success");
      else System.out.println("Failure");
    }
    catch (Exception e)
    { e.printStackTrace(); }
  }


 public ZipByteArrayCompressor(String filename)
 { m_filename = filename; }

}
