package com.ibm.ilel.parser.segment;

import com.ibm.ilel.parser.Flags;
import com.ibm.ilel.util.decimal.Decimal;

import java.io.InputStream;
import java.io.Reader;
import java.util.Date;

/** A Segment represents a discrete piece of data in the document being parsed.
 * In the simplest form, it is a chunk of text in the original document,
 * representing the value of a discrete field.
 * <p>
 * Not all Segment types have every type of data associated with them.  
 * </p>
 * <p>
 * Use Segment.newSegment() to create an appropriate Segment object.
 * Using the 'as' method to convert a Segment object to a Segment subclass.
 * </p>
 */
public abstract class Segment
  {
    /** Constructs a Segment with the specified flags and field.
     */
    public Segment (String fieldName, int flags)
      {
        this.field = fieldName;
        this.flags = flags;
      }

    /**Gets the name of the element or field indicated by this segment.
     *
     *@return the segment name or <code>null</code> if not known or not applicable
     */
    public final String getName ()
      {
        return field;
      }

    /**Sets the name of the element or field indicated by this segment.
     * @param fieldName the name of the segment
     */
    public final void setName(String fieldName)
      {
        this.field = fieldName;
      }

    /**Returns the segment flags.
     * @return a integer value representing the flags
     */
    public final int getFlags ()
      {
        return flags;
      }

    /** Sets the segment flags.
     * @param flags the new flags
     */
    public final void setFlags(int flags)
      {
        this.flags = flags;
      }

    /** Get the anchor.
     * For a Table segment, this is the Table's identifier 
     * @return the anchor
     */
    public String getAnchor()
      {
        return this.anchor;
      }

    /** Set the anchor. 
     * For a Table segment, this is the Table's identifier
     * @param anchor anchor of the Container
     */
    public void setAnchor(String anchor)
      {
        this.anchor = anchor;
      }

    /**
     * Are these segments compatible with each other?
     * 
     * @param that
     * @return true if they are compatible
     */
    public final boolean compatible (Segment that)
      {
        // A null argument is never compatible. Names must be equal, and two null names also match.
        // Only the low 16 flag bits are compared, so flags 0x10001 and 0x00001 are compatible.
        if (that == null)
          return false;

        /* Field names must match */
        if (this.field == null && that.field == null || this.field != null && this.field.equals(that.field))
          {
            /* The low 16 flag bits must match */
            return (this.flags & Flags.MASK_BASE_TYPE) == (that.flags & Flags.MASK_BASE_TYPE);
          }

        return false;
      }

    /** Tests if this segment has any of the specified flags.
     *
     * @param flags the bit mask to test
     *@return true if at least one of the specified flags is set for this segment
     */
    public final boolean test (int flags)
      {
        // True if any bit of the mask is set, so test(0) is always false. To require every bit,
        // compare (getFlags() & mask) == mask.
        return (this.flags & flags) != 0;
      }

    /**
     * Cast this Segment to a subclass.
     * <p>
     * This method takes advantage of generics, Example:
     * <code>TextSegment segment = segment.as(TextSegment.class);</code>
     * </p>
     * 
     * @param clazz
     * @return this Segment, cast to the type of clazz, or null if clazz is 
     *     not compatible
     */
    public <T extends Segment>T as (Class<T> clazz)
      {
        // Returns null instead of throwing ClassCastException, so callers must check the result. A
        // null clazz throws NullPointerException.
        if (clazz.isInstance(this))
          {
            return clazz.cast(this);
          }
        return null;
      }

    @Override
    public String toString()
      {
        StringBuilder buffer = new StringBuilder();
        buffer.append(getName());
        buffer.append(": [");
        buffer.append(Flags.toString(flags));
        buffer.append("] \"");
        buffer.append("\"");
        return buffer.toString();
      }

    /**
     * Creates a new NullSegment with specified name and flags.
     * @param name is the name of the segment
     * @param flags properties of the segment
     * @return NullSegment with specified name and flags
     */
    public static final Segment newSegment (String name, int flags)
      {
        // The result has no text: length 0 and getText() returns "".
        return new TextSegment.NullSegment(name, flags);
      }

    /**
     * Creates a new CharArraySegment with specified name, text, begin, length, and flags.
     * @param name is the name of the segment (tag if this is a markup segment)
     * @param text is a char array containing contents of the segment 
     * @param begin beginning offset into text of segment
     * @param length length of this segment
     * @param flags properties of the segment
     * @return CharArraySegment
     */
    public static final Segment newSegment (String name, char[] text, int begin, int length, int flags)
      {
        // A null array gives an empty segment whatever begin and length are. A non-null array is
        // kept as is, so later changes to it show through.
        return new TextSegment.CharArraySegment(name, text, begin, length, flags);
      }

    /**
     * Creates a new CharSequenceSegment with specified name, text, begin, length, and flags.
     * @param name is the name of the segment (tag if this segment is a markup segment)
     * @param text is a CharSequence containing contents of the segment
     * @param begin beginning offset into text of segment
     * @param length of segment
     * @param flags properties of the segment
     * @return CharSequenceSegment
     */
    public static final Segment newSegment (String name, CharSequence text, int begin, int length, int flags)
      {
        // A null text gives an empty segment. Begin and length are not checked here.
        return new TextSegment.CharSequenceSegment(name, text, begin, length, flags);
      }

    /**
     * Creates a new CharSequenceSegment using a String, with specified name, text, and flags.
     * @param name is the name of the segment (tag if this segment is a markup segment)
     * @param text is a String containing contents of the segment
     * @param flags properties of the segment
     * @return CharSequenceSegment
     */
    public static final Segment newSegment(String name, String text, int flags)
      {
        // text must not be null, since text.length() is called before the segment's own null
        // handling can apply.
        return Segment.newSegment(name, text, 0, text.length(), flags);
      }

    /**
     * Creates a new CharSequenceSegment using CharSequence and Decimal, with specified name
     * @param name is the name of the segment (tag if this segment is a markup segment)
     * @param text is a CharSequence containing contents of the segment
     * @param decimal
     * @param flags properties of the segment
     * @return CharSequenceSegment
     */
    public static final Segment newSegment (String name, CharSequence text, Decimal decimal, int flags)
      {
        // text must not be null. The segment covers the whole of text, from 0 to text.length().
        return new TextSegment.CharSequenceSegment(name, text, 0, text.length(), decimal, flags);
      }
    
    /**
     * Creates a new CharSequenceSegment using CharSequence and Decimal, with specified name, text, begin, length, and flags.
     * @param name is the name of the segment (tag if this segment is a markup segment)
     * @param text is a CharSequence containing contents of the segment
     * @param begin beginning offset into text of segment
     * @param length of segment
     * @param decimal
     * @param flags properties of the segment
     * @return CharSequenceSegment
     */
    public static final Segment newSegment(String name, CharSequence text, int begin, int length,Decimal decimal, int flags)
      {
        return new TextSegment.CharSequenceSegment(name, text, begin, length,decimal, flags);
      }

    /**
     * Creates a new BinaryStreamSegment with specified name, stream, and flags.
     * @param name The name of the segment (tag if this segment is a markup segment)
     * @param stream The InputStream that contains contents of the segment
     * @param flags properties of the segment
     * @return BinaryStreamSegment
     */
    public static final Segment newSegment(String name, InputStream stream, int flags)
      {
        return new BinaryStreamSegment(name, stream, flags);
      }

    /**
     * Creates a new CharacterStreamSegment with specified name, stream, and flags.
     * @param name The name of the segment (tag if this segment is a markup segment)
     * @param stream The Reader that contains contents of the segment
     * @param flags properties of the segment
     * @return CharacterStreamSegment
     */
    public static final Segment newSegment(String name, Reader stream, int flags)
      {
        return new CharacterStreamSegment(name, stream, flags);
      }
    
    /**
     * A null date leaves the decimal value null. text must still be non-null because of
     * text.length().
     */
    public static final Segment newSegment(String name, CharSequence text, Date date, int flags)
      {
        Decimal n = null;
        
        if (date != null)
          n = new Decimal(date);
        
        return Segment.newSegment(name, text, 0, text.length(),n, flags);
      }

    /**
     * Protected so that TextSegment can store decimalValue directly.
     */
    protected String field;
    protected int flags;
    protected Decimal decimalValue;
    /** anchor is used to bind this segment to another segment of interest. 
     * For example, table and row start/end segments are bound together by this anchor
     */
    private String anchor;

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  }
