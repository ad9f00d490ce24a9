package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.normalizer.FieldNormalizer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.io.IOException;
import java.io.Writer;

/**
 * A mark-up segment.
 *
 */
public abstract class Segment
    implements CharSequence
{
    /** Code Copyright. */
    private final static String copyright = 
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36" +
        " (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /** Field name. */
    private String field;

    /** Flags. */
    private int flags;

    /** Numeric value. */
    private Decimal numericValue;

    /**
     * Constructs a new segment.
     *
     * @param field The name.
     * @param flags The flags.
     */
    protected Segment(String field,
                      int    flags)
    {
        // The name is normalized only here; a name given later through setName is stored as it is.
        this.field = FieldNormalizer.normalize(field);
        this.flags = flags;
    }

    /**
     * Retrieves the field name.
     *
     * @return The field name.
     */
    public final String getName()
    {
        return field;
    }

    /**
     * Sets the field name.
     *
     * @param name The new field name.
     */
    public final void setName(String name)
    {
        // Stored without normalization, unlike the name passed to the constructor, so compatible()
        // compares this name exactly as given.
        this.field = name;
    }

    /**
     * Retrieves the flags.
     *
     * @return The flags.
     */
    public final int getFlags()
    {
        return flags;
    }

    /**
     * Sets the flags.
     *
     * @param flags The new flags.
     */
    public final void setFlags(int flags)
    {
        this.flags = flags;
    }

    /**
     * Retrieves the text of the segment.
     *
     * @return The text.
     */
    public String getText()
    {
        // Builds the text through appendTo(StringBuffer), so a subclass that overrides that method
        // decides what is returned here.
        StringBuffer sb = new StringBuffer();
        appendTo(sb);
        return sb.toString();
    }

    /**
     * Retrieves the text as a number.
     *
     * @return The numeric value.
     */
    public Decimal getNumericValue()
    {
        // Null unless the segment came from a newSegment overload that takes a Decimal.
        return numericValue;
    }

    /** Appends the text of the segment. */
    public abstract void appendTo(Appendable a) throws IOException;

    /** Appends the text of the segment. */
    public void appendTo(StringBuffer sb)
    {
        // Appends this segment's characters through length() and charAt(), not toString(), which
        // adds the name and flags.
        sb.append(this);
    }

    /** Appends the text of the segment. */
    public void appendTo(StringBuilder sb)
    {
        sb.append(this);
    }

    /** Appends the text of the segment. */
    public void appendTo(NormalizedStringBuffer sb)
    {
        sb.append(this);
    }

    /** Outputs the text of the segment. */
    public abstract void writeTo(Writer w) throws IOException;

    /** Retrieves the character offset. */
    public abstract int offset();

    /**
     * Retrieves the anchor.
     *
     * @return The anchor or <code>null</code> if there is none assigned.
     *
     * @see #setAnchor(String)
     */
    public abstract String getAnchor();

    /**
     * Sets the anchor.
     *
     * @param anchor The anchor or <code>null</code> if there is none assigned.
     *
     * @see #getAnchor()
     */
    public abstract void setAnchor(String anchor);

    /**
     * Tests if two segments compatible.
     *
     * @param s The other segment.
     *
     * @return <code>true</code> if they are compatible;<br>
     *         <code>false</code> otherwise.
     */
    public final boolean compatible(Segment s)
    {
        // Compatible means the same name, with two nulls counting as equal, and the same low 16
        // flag bits; higher bits are ignored. For example, flags 0x10002 and 0x00002 are
        // compatible, while 0x0002 and 0x0003 are not.
        return (s != null)                                       &&
               ((field == null && s.field == null) ||
                (field != null && field.equals(s.field)))        &&
               ((flags & Flags.MASK_BASE_TYPE) == (s.flags & Flags.MASK_BASE_TYPE));
    }

    /**
     * Tests if a flag is set.
     *
     * @param mask The flag or flags to test.
     *
     * @return The status.
     */
    public final boolean test(int mask)
    {
        // True when any bit of mask is set, not only when all are: test(0x3) holds for flags 0x1.
        return (flags & mask) != 0;
    }

    /**
     * Converts the segment to string.
     *
     * @return The string.
     */
    public String toString()
    {
        StringBuilder b = new StringBuilder();
        b.append(getName());
        b.append(": [").append(Flags.toString(flags)).append("] \"");
        // Appended as a character sequence, so the segment text is copied; appending toString()
        // here would recurse.
        b.append(this);
        b.append("\"");
        return b.toString();
    }

    /**
     * Creates a <strong>NULL</strong> segment.
     *
     * @return The segment.
     */
    public final static Segment newSegment(String field,
                                           int    flags)
    {
        // The result has no text and no anchor, and setAnchor on it is ignored.
        return new NullSegment(field, flags);
    }

    /**
     * Creates a segment.
     *
     * @return The segment.
     */
    public final static Segment newSegment(String  field,
                                           char[]  text,
                                           int     start,
                                           int     len,
                                           int     flags)
    {
        // The array is kept by reference, not copied, so later writes to it change the segment
        // text. A null array yields an empty segment at offset 0.
        return new CharArraySegment(field, text, start, len, flags);
    }

    /**
     * Creates a segment.
     *
     * @return The segment.
     */
    public final static Segment newSegment(String   field,
                                           CharSequence text,
                                           int      start,
                                           int      len,
                                           int      flags)
    {
        // The sequence is kept by reference. start and len are checked against its length only
        // when the text is appended or written.
        return new CharSequenceSegment(field, text, start, len, flags);
    }

    /**
     * Creates a segment.
     *
     * @return The segment.
     */
    public final static Segment newSegment(String field,
                                           String text,
                                           int    flags)
    {
        // text must not be null, since its length is read here; the segment covers the whole
        // string.
        return newSegment(field, text, 0, text.length(), flags);
    }

    /**
     * Creates a segment.
     *
     * @return The segment.
     */
    public final static Segment newSegment(String   field,
                                           CharSequence  text,
                                           Decimal  numericValue,
                                           int      flags)
    {
        // The Decimal is attached after construction. text must not be null.
        Segment s = newSegment(field, text, 0, text.length(), flags);
        s.numericValue = numericValue;
        return s;
    }

    /**
     * Creates a segment.
     *
     * @return The segment.
     */
    public final static Segment newSegment(String   field,
                                           CharSequence  text,
                                           int      start,
                                           int      len,
                                           Decimal  numericValue,
                                           int      flags)
    {
        Segment s = newSegment(field, text, start, len, flags);
        s.numericValue = numericValue;
        return s;
    }

    /** A span that stores the characters in a character array. */
    private final static class CharArraySegment
        extends Segment
    {
        /** Empty character array. */
        private final static char[] NULL = new char[0];

        /** Segment characters. */
        private final char[] text;

        /** Segment start. */
        private final int begin;

        /** Segment length. */
        private final int length;

        /** The anchor. */
        private String anchor;

        /**
         * Constructs a new span.
         *
         * @param field The name.
         * @param text  The text.
         * @param start The start.
         * @param len   The length.
         * @param flags The flags.
         */
        private CharArraySegment(String field,
                                 char[] text,
                                 int    start,
                                 int    len,
                                 int    flags)
        {
            super(field, flags);
            // A null array becomes an empty segment at offset 0, whatever start and len were.
            if (text == null)
            {
                this.text = NULL;
                this.begin = 0;
                this.length = 0;
            }
            else
            {
                this.text = text;
                this.begin = start;
                this.length = len;
            }
        }

        /* Inherit JavaDoc. */
        public String getText()
        {
            return (text == null ? "" : new String(text, begin, length));
        }

        /* Inherit JavaDoc. */
        public void appendTo(Appendable a)
            throws IOException
        {
            // Appends through this segment's own CharSequence methods.
            a.append(this, 0, length);
        }

        /* Inherit JavaDoc. */
        public void appendTo(StringBuffer sb)
        {
            // Empty segments append nothing; the range is read straight from the array.
            if ((text != null) && (length > 0))
            {
                sb.append(text, begin, length);
            }
        }

        /* Inherit JavaDoc. */
        public void appendTo(StringBuilder sb)
        {
            if ((text != null) && (length > 0))
            {
                sb.append(text, begin, length);
            }
        }

        /* Inherit JavaDoc. */
        public void appendTo(NormalizedStringBuffer sb)
        {
            if ((text != null) && (length > 0))
            {
                sb.append(text, begin, length);
            }
        }

        /* Inherit JavaDoc. */
        public void writeTo(Writer w)
            throws IOException
        {
            if ((text != null) && (length > 0))
            {
                w.write(text, begin, length);
            }
        }

        /* Inherit JavaDoc. */
        public char charAt(int ndx)
        {
            // ndx counts from begin: with begin 5, charAt(2) reads text[7].
            return text[begin+ndx];
        }

        /* Inherit JavaDoc. */
        public CharSequence subSequence(int begin,
                                        int end)
        {
            // Arguments are relative to the segment, and the result is a new String. With begin 5,
            // subSequence(1, 3) copies text[6] and text[7].
            return new String(text, this.begin + begin, end - begin);
        }

        /* Inherit JavaDoc. */
        public int length()
        {
            return length;
        }

        /* Inherit JavaDoc. */
        public int offset()
        {
            // The start within the backing array, not a position inside this segment.
            return begin;
        }

        /* Inherit JavaDoc. */
        public String getAnchor()
        {
            return this.anchor;
        }

        /* Inherit JavaDoc. */
        public void setAnchor(String a)
        {
            this.anchor = a;
        }
    }

    /** A span that references a character sequence. */
    private final static class CharSequenceSegment
        extends Segment
    {    
        /** NULL character sequence. */
        private final static String NULL = "";

        /** Segment characters. */
        private final CharSequence sequence;
        
        /** Segment start. */
        private final int begin;

        /** Segment length. */
        private final int length;

        /** The anchor. */
        private String anchor;

        /**
         * Constructs a new span.
         *
         * @param field    The name.
         * @param sequence The character sequence.
         * @param start    The start.
         * @param len      The length.
         * @param flags    The flags.
         */
        private CharSequenceSegment(String   field,
                                    CharSequence sequence,
                                    int      start,
                                    int      len,
                                    int      flags)
        {
            super(field, flags);
            if (sequence == null)
            {
                // A null sequence becomes an empty segment at offset 0.
                this.sequence = NULL;
                this.begin = 0;
                this.length = 0;
            }
            else
            {
                this.sequence = sequence;
                this.begin = start;
                this.length = len;
            }
            this.anchor = null;
        }

        /* Inherit JavaDoc. */
        public void appendTo(Appendable a)
            throws IOException
        {
            if ((sequence != null) && (length > 0))
            {
                // end is exclusive: begin 10 and length 4 give end 14. The backing sequence may be
                // a shared buffer that has shrunk since the segment was made, so the range is
                // checked first.
                int end = begin+length;
                if (end > sequence.length())
                {
                    throw new IndexOutOfBoundsException();
                }
                // Appendable.append takes an end index here, not a length.
                a.append(sequence, begin, end);
            }
        }

        /* Inherit JavaDoc. */
        public void appendTo(StringBuffer sb)
        {
            if ((sequence != null) && (length > 0))
            {
                int end = begin+length;
                if (end > sequence.length())
                {
                    throw new IndexOutOfBoundsException();
                }
                sb.append(sequence, begin, end);
            }
        }

        /* Inherit JavaDoc. */
        public void appendTo(StringBuilder sb)
        {
            if ((sequence != null) && (length > 0))
            {
                int end = begin+length;
                if (end > sequence.length())
                {
                    throw new IndexOutOfBoundsException();
                }
                sb.append(sequence, begin, end);
            }
        }

        /* Inherit JavaDoc. */
        public void writeTo(Writer w)
            throws IOException
        {
            if ((sequence != null) && (length > 0))
            {
                int end = begin+length;
                if (end > sequence.length())
                {
                    throw new IndexOutOfBoundsException();
                }
                for (int i=begin; i<end; ++i)
                {
                    w.write(sequence.charAt(i));
                }
            }
        }

        /* Inherit JavaDoc. */
        public char charAt(int index)
        {
            // index counts from begin: with begin 3, charAt(0) reads sequence.charAt(3).
            return sequence.charAt(begin+index);
        }

        /* Inherit JavaDoc. */
        public CharSequence subSequence(int begin,
                                        int end)
        {
            // Both bounds are shifted by begin, and the result comes from the backing sequence's
            // own subSequence.
            return sequence.subSequence(this.begin+begin, this.begin+end);
        }

        /* Inherit JavaDoc. */
        public int length()
        {
            return length;
        }

        /* Inherit JavaDoc. */
        public int offset()
        {
            // For segments queued by SegmentSorter, this is the position in its shared buffer.
            return begin;
        }

        /* Inherit JavaDoc. */
        public String getAnchor()
        {
            return this.anchor;
        }

        /* Inherit JavaDoc. */
        public void setAnchor(String a)
        {
            this.anchor = a;
        }
    }

    /** A segment without text. */
    private final static class NullSegment
        extends Segment
    {
        /**
         * Constructs a new span.
         *
         * @param field The name.
         * @param flags The flags.
         */
        private NullSegment(String field,
                            int    flags)
        {
            super(field, flags);
        }

        /* Inherit JavaDoc. */
        public String getText()
        {
            return "";
        }

        /* Inherit JavaDoc. */
        public void appendTo(Appendable a)
        {
        }

        /* Inherit JavaDoc. */
        public void writeTo(Writer w)
        {
        }

        /* Inherit JavaDoc. */
        public char charAt(int ndx)
        {
            // There are no characters, so every index is out of range.
            throw new IndexOutOfBoundsException();
        }

        /* Inherit JavaDoc. */
        public CharSequence subSequence(int begin,
                                        int end)
        {
            // Returns an empty string for any arguments.
            return "";
        }

        /* Inherit JavaDoc. */
        public int length()
        {
            return 0;
        }

        /* Inherit JavaDoc. */
        public int offset()
        {
            return 0;
        }

        /* Inherit JavaDoc. */
        public String getAnchor()
        {
            // Always null; setAnchor below discards its argument.
            return null;
        }

        /* Inherit JavaDoc. */
        public void setAnchor(String a)
        {
        }
    }
}
