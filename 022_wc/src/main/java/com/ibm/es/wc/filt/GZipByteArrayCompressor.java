/*
 * Wraps a byte array in a GZIP layer held entirely in memory, and unwraps it again. It records
 * each layer by pushing this class name onto the data's compressor stack. compress writes the
 * whole input through a GZIPOutputStream and pushes the name. decompress first checks that the top
 * of the stack names this class, then inflates the bytes and pops the name. Layers can be nested,
 * and they must be removed in the reverse order to how they were applied, as main does.
 */
package com.ibm.es.wc.filt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * This class is a simple ByteArrayCompressor.
 * 
 */
public class GZipByteArrayCompressor
implements ByteArrayCompressor
{
  public ByteArrayCompressorData compress ( byte[] input )
                          throws IOException
  { return compress(new ByteArrayCompressorData(input)); }
  
  public ByteArrayCompressorData compress ( ByteArrayCompressorData input )
                          throws IOException
  {
    ByteArrayOutputStream baos =
      new ByteArrayOutputStream();
    GZIPOutputStream gzos =
      new GZIPOutputStream ( baos );
    gzos.write(input.toByteArray(),0,input.toByteArray().length);
    // finish writes the GZIP trailer into baos without closing it, so toByteArray returns a
    // complete stream.
    gzos.finish();
    // The result reuses input's class-name stack rather than a copy. After this call, input and
    // the result report the same next compressor.
    return new ByteArrayCompressorData(input,baos.toByteArray(),getClass().getName());
  }

  public ByteArrayCompressorData decompress ( ByteArrayCompressorData input )
                  throws IOException
  {
    String inputCompressedBy = input.getNextCompressorClassname();
    // Only the most recent layer can be removed. If another compressor applied the top layer, an
    // IllegalArgumentException is thrown.
    if (!inputCompressedBy.equals(getClass().getName()))
      throw new IllegalArgumentException("Cannot decompress data compressed by "+inputCompressedBy);
    ByteArrayInputStream bais =
      new ByteArrayInputStream(input.toByteArray());
    GZIPInputStream gzis =
      new GZIPInputStream ( bais, 1024 );
    byte[] buf = new byte[1024];
    ByteArrayOutputStream baos =
      new ByteArrayOutputStream();
    while (true)
    {
      // A return of -1 at the end of the stream ends the loop.
      int nbr = gzis.read(buf,0,1024);
      if (nbr <= 0) break;
      baos.write(buf,0,nbr);
    }
    gzis.close();
    // This constructor pops the class name that compress pushed.
    return new ByteArrayCompressorData(input,baos.toByteArray());
  }

  public static final String s_compressorClassname = "java.util.zip.GZIPInputStream";
  public static final String s_decompressorClassname = "java.util.zip.GZIPOutputStream";

  public static void main (String[] args)
  {
    StringBuffer sb = new StringBuffer(4096);
    String s0 = "Now is the time for all good men to come to the aid of the party";
    for (int j=0; j<64; j++) sb.append(s0);
    String s1 = sb.toString();
    try
    {
      GZipByteArrayCompressor c1 = new GZipByteArrayCompressor(), 
                              c2 = new GZipByteArrayCompressor();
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

}
