package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.tokenizer.UTF16CharacterStream;
import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.LinkedList;

/**
 *
 * An XMLTagInfo object holds information such as the tag text, 
 * tag parent, tag attributes, etc.
 */
public final class XMLTagInfo
{
    /** Code Copyright. */
    private final static String COPYRIGHT = 
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36" +
        " (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /* Serial number of the object, and also the array index. */
    private final int serialNumber;

    /* Index of tag's parent object. */
    private int parent = 0;

    /* Tag name. */
    private String tagName;

    /* Start position of the text contained in this tag in the accumulated text. */
    private int tagTextStartPos = 0;

    /* Length of the text stored from this tag. */
    private int tagTextLength = 0;

    /* This flag is set to true when the text limit has been exceeded. */
    private boolean overLimit = false;

    /**
     * A tag may comprise attributes:
     * <testtag att1="attname1">Text text text</testtag>
     */
    private LinkedList<Attribute> attributes = null;

    /**
     * Embedded subclass that represents an attribute of the XML tag.
     */
    public static class Attribute
    {
        /* Attribute java name. */
        private String attrName;

        /* Attribute text. */
        private CharSequence text;

        /**
         * Return tag's attribute name. 
         * @return attribute name
         */
        public String getName()
        {
            return this.attrName;
        }

        /**
         * Return tag's attribute text.
         * @return attribute text
         */
        public CharSequence getText()
        {
            return this.text;
        }

        /**
         * Set tag's attribute name.
         * @param attrName attribute name
         */
        void setName(String attrName)
        {
            this.attrName = attrName;
        }

        /**
         * Set tag's attribute text.
         * @param text attribute text
         */
        void setText(CharSequence text)
        {
            this.text = text;
        }
    }

    /* Keep track of the number of characters of text captured in names: tag names and attribute names. */
    private long numberOfCharsInNames = 0;

    /* Buffers to append tag text and attribute text to. */
    private XMLTextBuffers textBuffers;

    /* Remember if we have prepended white-space separator char to the text buffer at the end of instance. */
    private boolean whitespaceSeparatorPrepended = false;

    /**
     * Sets only the serial number and attaches no text buffers; deserialize builds tags this way.
     */
    public XMLTagInfo(final int serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    /**
     * Attaches the buffers and gives serial number 0.
     */
    public XMLTagInfo(final XMLTextBuffers textBuffers)
    {
        this.textBuffers = textBuffers;
        this.serialNumber = 0;
    }

    /**
     * Return tag's serial number.
     * @return tag's serial number.
     */
    public int getSerialNumber()
    {
        return this.serialNumber;
    }

    /**
     * Return tag's parent.
     * @return Tag's parent
     */
    public int getTagParent()
    {
        return this.parent;
    }

    /**
     * Return tag's name.
     * @return tag's name
     */
    public String getTagName()
    {
        return this.tagName;
    }

    /**
     * Return tag's are starting position in the buffer.
     * @return tag's start position in the buffer.
     */
    public int getTagTextStartPos()
    {
        return this.tagTextStartPos;
    }

    /**
     * Return tag's area length
     * @return tag's area length
     */
    public int getTagTextLength()
    {
        return this.tagTextLength;
    }

    /**
     * Return buffers to hold tag and attribute text associated with this instance.
     * @return buffers that have been associated with this tag info instance
     */
    public XMLTextBuffers getTextBuffers()
    {
        return this.textBuffers;
    }

    /** 
     * Returns true if the text limit for this tag has been exceeded.
     *     
     * @return  The over limit flag.
     */
    public boolean isOverLimit()
    {
        return this.overLimit;
    }

    /**
     * Return true if whitespace separator char was prepended to text separator, false otherwise.
     * @return <code>true</code> if whitespace was prepended;<br> 
     *         <code>false</code> otherwise
     */
    public boolean isWhitespaceSeparatorPrepended()
    {
        return this.whitespaceSeparatorPrepended;
    }

    /** 
     * Sets the tag's parent.
     *
     * @param  parent The parent tag.
     */
    public void setParent(final int parent)
    {
        this.parent = parent;
    }

    /**
     * Set flag that indicates whether the limit for text bound present in this tag and children has been exceeded.
     * @param overLimit set to true if limit being exceeded, false otherwise
     */
    public void setOverLimit(final boolean overLimit)
    {
        this.overLimit = overLimit;
    }

    /**
     * Set tag's name
     * @param tagName tag's name
     */
    public void setTagName(final String tagName)
    {
        this.tagName = tagName;
        // The count grows on every call, so renaming a tag counts both names: "item" then "items"
        // adds 4 and 5, giving 9.
        this.numberOfCharsInNames += (tagName != null) ? tagName.length() : 0;
    }

    /**
     * Set its tag's starting point in the accumulated text buffer
     * @param tagTextStartPos first char in the accumulated buffer that corresponds to text contain in his tag
     */
    public void setTagTextStartPos(final int tagTextStartPos)
    {
        this.tagTextStartPos = tagTextStartPos;
    }

    /**
     * Set the end of this tag's area.
     * @param end end of tag's area into textBuffer
     */
    public void setTagTextEnd(final int end)
    {
        // The length is taken from the current start, so set the start first: start 100 and end
        // 130 give length 30.
        this.tagTextLength = end - this.tagTextStartPos;
    }

    /**
     * Set buffers to hold text and tag and attribute text associated with this instance.
     * @param buffers array of buffers to hold tag text and attribute text
     */
    public void setTextBuffers(final XMLTextBuffers buffers)
    {
        this.textBuffers = buffers;
    }

    /**
     * Set flag that remembers whether white-space separator char to prepended to the text stored for this tag info instance.
     * @param whitespaceSeparatorPrepended <code>true</code> if whitespace was prepended;<br> 
     *         <code>false</code> otherwise
     */
    public void setWhitespaceSeparatorPrepended(final boolean whitespaceSeparatorPrepended)
    {
        this.whitespaceSeparatorPrepended = whitespaceSeparatorPrepended;
    }

    /**
     * Return the accumulated length in characters of the tag and attribute names stored for this instance.
     * @return accumulated length of tag and attribute names in characters stored for this instance.
     */
    public long getNumberOfCharsInNames()
    {
        return this.numberOfCharsInNames;
    }

    /**
     * Add an empty attribute to the tag.
     * @return reference to created and added attribute.
     */
    private Attribute addAttribute()
    {
        Attribute attr = new Attribute();
        if (this.attributes == null)
        {
            this.attributes = new LinkedList<Attribute>();
        }
        this.attributes.add(attr);
        // A new attribute has no name yet, so this adds nothing; the name is counted by the public
        // addAttribute.
        this.numberOfCharsInNames += ((attr.getName() != null) ? attr.getName().length() : 0);
        return attr;
    }

    /**
     * Obtain iterator for this tag's attributes.
     * @return null if no attributes; iterator for tag info attributes otherwise.
     */
    public Iterator<Attribute> getAttributes()
    {
        // Returns null, not an empty iterator, when no attribute was ever added.
        return (this.attributes == null) ? null : this.attributes.iterator();
    }

    /**
     * Add an attribute to this tag.
     * @param buffers text buffers to store attribute
     * @param attrName attribute name
     * @param attrText attribute text
     * @throws IOException when cannot append to text buffer
     */
    public void addAttribute(final XMLTextBuffers buffers, final String attrName, final String attrText) throws IOException
    {
        // The value goes to the buffers passed in, which need not be the ones attached to this
        // tag.
        final Attribute attr = addAttribute();
        attr.setName(attrName);
        this.numberOfCharsInNames += (attrName != null) ? attrName.length() : 0;

        // Begin by storing a new line to isolate this text from surrounding text and facilitate reader.
        if (buffers.lengthOfXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER) > 0)
        {
            buffers.appendToXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER, "\n\n");
        }
        final int start = buffers.lengthOfXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER);
        buffers.appendToXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER, attrText);
        final int end = buffers.lengthOfXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER);
        // The attribute text is the start-to-end range of the attribute buffer, which leaves out
        // the separator.
        attr.setText(buffers.getXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER).subSequence(start, end));
    }

    /**
     * Serialize the XMLTagInfo
     * @param tag tag info to serialize
     * @param stream
     * @throws IOException when cannot store into stream
     */
    public static void serialize(final XMLTagInfo tag, final OutputStream stream) throws IOException
    {
        // The write order is serial number, name, text start, text length, parent, attribute
        // count, then a name and text for each attribute; deserialize reads in exactly this order.
        // The over-limit flag, whitespace flag, name count and buffers are not written.
        Vint8.encode(tag.serialNumber, stream);
        UTF16CharacterStream.serialize(tag.tagName, stream);
        Vint8.encode(tag.tagTextStartPos, stream);
        Vint8.encode(tag.tagTextLength, stream);
        Vint8.encode(tag.parent, stream);
        if (tag.attributes != null)
        {
            Vint8.encode(tag.attributes.size(), stream);
            final Iterator<Attribute> iterator = tag.attributes.iterator();
            while (iterator.hasNext())
            {
                final Attribute attr = iterator.next();
                UTF16CharacterStream.serialize(attr.attrName, stream);
                UTF16CharacterStream.serialize(attr.text, stream);
            }
        }
        else
        {
            // A zero count is written when there are no attributes, so a reader always finds a
            // count.
            Vint8.encode(0, stream);
        }
    }

    /**
     * Read a tag instance from the stream.
     * @param stream input stream to read from
     * @return tag built from information read from input stream
     * @throws IOException when the stream cannot be read
     */
    public static XMLTagInfo deserialize(final InputStream stream) throws IOException
    {
        final XMLTagInfo tag = new XMLTagInfo(Vint8.decode(stream));

        final CharSequence charSequence = UTF16CharacterStream.deserialize(stream);
        // Assigned directly, not through setTagName, so the name count of the result stays 0.
        tag.tagName = (charSequence != null) ? charSequence.toString() : null;
        tag.tagTextStartPos = Vint8.decode(stream);
        tag.tagTextLength = Vint8.decode(stream);
        tag.parent = Vint8.decode(stream);

        final int numberOfAttributes = Vint8.decode(stream);
        // A count of 0 leaves the list null, so getAttributes on the result returns null.
        if (numberOfAttributes > 0)
        {
            tag.attributes = new LinkedList<Attribute>();
            for (int iorder = 0; iorder < numberOfAttributes; iorder++)
            {
                final Attribute attr = new Attribute();
                final CharSequence charSequence2 = UTF16CharacterStream.deserialize(stream);
                attr.attrName = (charSequence2 != null) ? charSequence2.toString() : null;
                // The text comes from the stream and is not tied to any text buffer.
                attr.text = UTF16CharacterStream.deserialize(stream);
                tag.attributes.add(attr);
            }
        }
        return tag;
    }

    @Override
    public String toString()
    {
        final StringBuffer buffer = new StringBuffer();
        buffer.append("Tag(").append(this.serialNumber).append(",").append(this.tagName).append(",").append(
                this.tagTextStartPos).append(",").append(this.tagTextLength);
        // getAttributes may return null, so the loop checks for it before iterating.
        for (Iterator iterator = getAttributes(); (iterator != null) && (iterator.hasNext());)
        {
            Attribute att = (Attribute) iterator.next();
            buffer.append("Att(").append(att.getName()).append(",").append(att.getText().toString()).append(")");
        }
        buffer.append(")");
        return buffer.toString();
    }
}
