/*
 * Wraps an InputStream as a Segment so binary field content carries a name and flags.
 * Segment.newSegment(String, InputStream, int) builds it, and callers get the stream back through
 * as(BinaryStreamSegment.class) and then getBinaryStream().
 */
package com.ibm.ilel.parser.segment;

import java.io.InputStream;

public class BinaryStreamSegment extends Segment
  {
    /**
     * Constructor.
     * 
     * @param fieldName
     * @param stream
     * @param flags 
     */
    public BinaryStreamSegment
        (
            String fieldName, 
            InputStream stream, 
            int flags
        )
      {
        super(fieldName, flags);
        this.stream = stream;
      }

    /**
     * @return binary stream
     */
    public InputStream getBinaryStream ()
      {
        // The same stream object is returned on every call, so bytes read by one caller are gone
        // for the next.
        return stream;
      }

    private InputStream stream;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  }
