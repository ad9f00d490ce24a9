/*
 * Wraps a Reader as a Segment so character field content carries a name and flags.
 * Segment.newSegment(String, Reader, int) builds it, and getCharacterStream hands back that same
 * Reader.
 */
package com.ibm.ilel.parser.segment;

import java.io.Reader;

public class CharacterStreamSegment extends Segment
  {
    /**
     * @param fieldName
     * @param reader
     * @param flags 
     */
    public CharacterStreamSegment (String fieldName, Reader reader, int flags)
      {
        super(fieldName, flags);
        this.reader = reader;
      }

    /**
     * @return character stream
     */
    public Reader getCharacterStream ()
      {
        // The Reader is not copied, so whatever one caller reads is used up for any later caller.
        return reader;
      }

    private Reader reader;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  }
