package com.ibm.es.wc.filt;

import java.util.Stack;

/**
 * This class contains 1) byte arrays to be fed to, or returned
 * from, the compress() method as input or output, and
 * 2) a stack of fully qualified compressing object class names for recursive application.
<ul>
  <li>An empty stack of class names implies that the data is uncompressed.</li>
  <li>A non-empty stack of class names implies that the data is compressed.</li>
</ul>
 */
public class ByteArrayCompressorData {
  /**
   * Wraps bytes that have had no compressor applied, so the stack stays empty.
   */
  public ByteArrayCompressorData ( byte[] data )
  { m_data = data; }
  
  /**
   * Wraps bytes produced by one compressor; that compressor's name is the only stack entry.
   */
  public ByteArrayCompressorData ( byte[] data, String compressorClassname )
  { m_data = data;  m_compressorClassnames.push(compressorClassname); }
  
  /**
   * The stack object is taken from prev, not copied, so the push is also visible through prev.
   */
  public ByteArrayCompressorData ( ByteArrayCompressorData prev, byte[] data, String compressorClassname )
  {
    m_data = data;
    m_compressorClassnames = prev.m_compressorClassnames;
    m_compressorClassnames.push(compressorClassname);
  }
  
  /**
   * Undoes one layer by popping the newest name from prev's stack, which this object shares.
   */
  public ByteArrayCompressorData ( ByteArrayCompressorData prev, byte[] data )
  {
    m_data = data;
    m_compressorClassnames = prev.m_compressorClassnames;
    m_compressorClassnames.pop();
  }

  public boolean equals(Object o)
  {
    try
    {
      byte[] ob = ((ByteArrayCompressorData)o).toByteArray();
      byte[] b = this.toByteArray();
      if (ob.length != b.length) return false;
      int lim = b.length;
      for (int j=0;j<lim;j++)
        if (b[j] != ob[j]) return false;
      return true;
    }
    catch (Exception e)
    { return false; }
  }
  
  public int hashCode()
  {
      return java.util.Arrays.hashCode(m_data);
  }
  /**
   * Returns the class name of the most recently applied compressor.
   * @return the compressor class name, or null if the data is uncompressed.
   */
  public String getNextCompressorClassname()
  { return m_compressorClassnames.empty() ? null : m_compressorClassnames.peek(); }
  
  /**
   * This method is accessed as if the data were a
   * a return value, even if the data is part of
   * an input parameter to the compress() method.
   * @return the byte[] array.
   */
  public byte[] toByteArray()
  { return m_data; }

  /**
   * A descriptive string of whether the data is uncompressed, or compressed
   * and the compressing classes.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    if (m_data == null) sb.append("No data");
    else
    {
      sb.append(""+m_data.length+" bytes ");
      if (m_compressorClassnames.empty())
        sb.append("uncompressed");
      else
      {
      sb.append("compressed by:\n");
      // Stack.get(0) is the bottom of the stack, so names print in the order the compressors were
      // applied, first one first.
      int lim = m_compressorClassnames.size();
      for (int j=0; j<lim; j++)
        {
          sb.append(m_compressorClassnames.get(j));
          if (j<lim-1) sb.append("\n");
        }
      }
    }
    return sb.toString();
  }

  /** the byte array */
  private byte[] m_data;
  /** the names of the compressing classes */
  private Stack<String> m_compressorClassnames = new Stack<String>();

}
