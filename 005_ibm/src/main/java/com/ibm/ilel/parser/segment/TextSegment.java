package com.ibm.ilel.parser.segment;

import com.ibm.ilel.util.decimal.Decimal;

import java.io.IOException;
import java.io.Writer;

/**
 * A TextSegment is itself a CharSequence, so append(this) on any Appendable copies its characters
 * through length() and charAt().
 */
public abstract class TextSegment extends Segment implements CharSequence
  {

    /* Constructs a TextSegment with the specified flags and field
     * @param fieldName
     * @param flags 
     */
    protected TextSegment (String fieldName, int flags)
      {
        super(fieldName, flags);
      }

    /**
     * Delegates to the two-argument constructor first, then stores the decimal, which may be null.
     */
    protected TextSegment (String fieldName, Decimal decimal, int flags)
      {
        this(fieldName, flags);
        this.decimalValue=decimal;
      }

    /**
     * Return entire segment as a string.
     */
    public String getText ()
      {
        // Goes through appendTo(StringBuffer), so a subclass override of that method also speeds
        // up getText().
        StringBuffer buffer = new StringBuffer();
        this.appendTo(buffer);
        return buffer.toString();
      }

    public Decimal getDecimalValue ()
      {
        return decimalValue;
      }
    /**
     * Append entire segment to buffer.
     * @param buf the target buffer for the segment contents
     */
    public abstract void appendTo (Appendable buf) throws IOException;

    /**
     * Append entire segment to buffer.
     * @param buf the target buffer for the segment contents
     */
    public void appendTo (StringBuffer buf)
      {
        // copies this segment character by character
        buf.append(this);
      }

    /**
     * Appends entire segment to buffer.
     * @param buf the buffer to which to append text
     */
    public void appendTo (StringBuilder buf)
      {
        // copies this segment character by character
        buf.append(this);
      }
    
    /**
     * Writes entire segment to a writer.
     * @param writer The writer to use
     */
    public abstract void writeTo(Writer writer) throws IOException;
    
    /**
     * Start index of this segment within its backing text. Segments without text return 0.
     */
    public abstract int offset ();

    /**
     * Returns the segment's characters, not the name-and-flags form of Segment.toString().
     */
    @Override
    public String toString()
      {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this);
        return buffer.toString();
      }

    /**
     * This class represents a run of text that is backed by a character array.
     */
    static final class CharArraySegment extends TextSegment
      {
        /**
         * Shared empty array used when text is null, so the final fields never hold null.
         */
        private final static char[] NULL = new char[0];
        private final char[] text;
        private final int begin;
        private final int length;

        /**
         * begin and length are not checked against the array. Bad values fail only on access. For
         * example, a 10-char array with begin 8 and length 5 throws in getText().
         */
        CharArraySegment (String name, char[] text, int begin, int length, int flags)
          {
            super(name, flags);
            if (text == null)
              {
                this.text = NULL;
                this.begin = 0;
                this.length = 0;
              }
            else
              {
                this.text = text;
                this.begin = begin;
                this.length = length;
              }
          }

        /**
         * CharArraySegment getText method, overrides the TextSegment getText method
         * by building the string directly from the char array.
         * @return string value of text
         */
        @Override
        public String getText ()
          {
            if (this.text == null)
              {
                return "";
              }
            else
              {
                return new String(this.text, this.begin, this.length);
              }
          }
        
        @Override
        public void appendTo(Appendable buf) throws IOException
          {
            // Copies through this segment's charAt(), bounded by length().
            buf.append(this);
          }

        /**
         * Override the default appendTo(StringBuffer) method to improve
         * performance. Copies directly from the text array in contrast
         * to the base class implementation which performs a per-character
         * copy via calls to charAt()
         */
        @Override
        public void appendTo (StringBuffer buf)
          {
            // A zero length appends nothing.
            if (this.text != null && this.length > 0)
              {
                buf.append(this.text, this.begin, this.length);
              }
          }

        /**
         * Override the default appendTo(StringBuilder) method to improve
         * performance. Copies directly from the text array in contrast
         * to the base class implementation which performs a per-character
         * copy via calls to charAt()
         */
        @Override
        public void appendTo (StringBuilder buf)
          {
            if (this.text != null && this.length > 0)
              {
                buf.append(this.text, this.begin, this.length);
              }
          }

        /**
         * Writes directly from the text array.
         */
        @Override
        public void writeTo(Writer writer) throws IOException
          {
            if (this.text != null && this.length > 0)
              {
                writer.write(this.text, this.begin, this.length);
              }
          }
        
        public char charAt (int i)
          {
            // i is relative to begin. With begin 4, charAt(2) reads text[6].
            return this.text[this.begin + i];
          }

        public CharSequence subSequence (int start, int end)
          {
            // Returns a new String of the chars from begin+start up to begin+end, exclusive.
            return new String(this.text, this.begin + start, end - start);
          }

        public int length ()
          {
            return this.length;
          }

        @Override
        public int offset ()
          {
            return begin;
          }
      }

    /**
     * This class represents a run of text that is backed by a CharacterSequence.
     */
    static final class CharSequenceSegment extends TextSegment
      {
        /**
         * Empty string used in place of a null text, so sequence is never null.
         */
        private final static String NULL = "";

        private final CharSequence sequence;
        private final int begin;
        private final int length;

        CharSequenceSegment (String name, CharSequence text, int begin, int length, int flags)
          {
            super(name, flags);
            if (text == null)
              {
                this.sequence = NULL;
                this.begin = 0;
                this.length = 0;
              }
            else
              {
                this.sequence = text;
                this.begin = begin;
                this.length = length;
              }
            this.setAnchor(null);
          }

        public CharSequenceSegment (String name, CharSequence text, int begin, int length, Decimal decimal, int flags)
          {
            super(name, decimal, flags);
            if (text == null)
              {
                this.sequence = NULL;
                this.begin = 0;
                this.length = 0;
              }
            else
              {
                this.sequence = text;
                this.begin = begin;
                this.length = length;
              }
            this.setAnchor(null);
          }

        @Override
        public void appendTo(Appendable buf) throws IOException
          {
            if (this.sequence != null && this.length > 0)
              {
                // last is an exclusive end. A segment running past its sequence throws before
                // anything is appended. For example, begin 3 and length 4 on a 5-char sequence
                // give last 7 > 5. Appendable.append takes start and end, not start and length.
                int last = this.begin + this.length;
                if (last > this.sequence.length())
                  throw new IndexOutOfBoundsException();
                buf.append(this.sequence, this.begin, last);
              }
          }

        /**
         * Override the default appendTo(StringBuffer) method to improve
         * performance.
         */
        @Override
        public void appendTo (StringBuffer buf)
          {
            if (this.sequence != null && this.length > 0)
              {
                // Same bounds rule as appendTo(Appendable). StringBuffer.append(CharSequence, int,
                // int) also takes an end index.
                int last = this.begin + this.length;
                if (last > this.sequence.length())
                  throw new IndexOutOfBoundsException();
                buf.append(this.sequence, this.begin, last);
              }
          }

        /**
         * Override the default appendTo(StringBuilder) method to improve
         * performance.
         */
        @Override
        public void appendTo (StringBuilder buf)
          {
            if (this.sequence != null && this.length > 0)
              {
                // Same bounds rule as appendTo(Appendable). StringBuilder.append(CharSequence,
                // int, int) also takes an end index.
                int last = this.begin + this.length;
                if (last > this.sequence.length())
                  throw new IndexOutOfBoundsException();
                buf.append(this.sequence, this.begin, last);
              }
          }

        /**
         * Writes the segment character by character.
         */
        @Override
        public void writeTo(Writer writer) throws IOException
          {
            if (this.sequence != null && this.length > 0)
              {
                int last = this.begin + this.length;
                if (last > this.sequence.length())
                  throw new IndexOutOfBoundsException();
                // Writes the chars begin through last-1, one write call per char.
                for (int i = this.begin; i < last; i++)
                  {
                    writer.write(sequence.charAt(i));
                  }
              }
          }
        
        public char charAt (int i)
          {
            // i is relative to begin, as in CharArraySegment.
            return this.sequence.charAt(this.begin + i);
          }

        public CharSequence subSequence (int start, int end)
          {
            // start and end are relative to begin. With begin 2, subSequence(1, 3) covers sequence
            // positions 3 to 5.
            return this.sequence.subSequence(this.begin + start, this.begin + end);
          }

        public int length ()
          {
            return this.length;
          }

        @Override
        public int offset ()
          {
            return begin;
          }
                
      }

    /**
     * This class is responsible for Segments that do not have data associated with them.  A null
     * segment may still have a field name, element name, or flags associated with it.
     */
    final static class NullSegment extends TextSegment
      {

    /* Constructs a NullSegment with the specified flags and field
     * @param fieldName
     * @param flags 
     */
        protected NullSegment (String fieldName, int flags)
          {
            super(fieldName, flags);
          }

        @Override
        public String getText()
          {
            return "";
          }

        @Override
        public void appendTo(Appendable buf) throws IOException
          {
            // Appends nothing, since this segment has length 0.
            return;
          }

        @Override
        public int offset ()
          {
            return 0;
          }

        @Override
        public void writeTo(Writer writer) throws IOException
          {
            return;
          }
        
        public char charAt (int index)
          {
            // Every index is out of range because length() is 0.
            throw new IndexOutOfBoundsException();
          }

        public int length ()
          {
            return 0;
          }

        public CharSequence subSequence (int start, int end)
          {
            // Returns "" for any start and end, without range checks.
            return "";
          }
      }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  }
