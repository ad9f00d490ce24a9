package com.ibm.es.nuvo.parser;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds the information about an XML tag found by an {@link XMLParser}.  Instances of this class can be obtained from
 * an instance of {@link XMLParser}, but they are also used internally when parsing.
 * 
 * 
 */
public class XMLTagInfo  {

    private static final String COPYRIGHT = "Licensed Materials - Property of Acme 5724-V36 (c) Copyright Acme Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Constructor.
     * 
     * @param tagSerialNumber serial number of the tag.
     */
    public XMLTagInfo(int tagSerialNumber) {
	this.serialNumber = tagSerialNumber;
    }

    /**
     * Special-purpose Constructor.  Use this one to create a dummy superglobal object in the container stack to represent the
     * file as a whole.  You still need to set the number of children.
     * @param b instance of XMLTextBuffers
     */
    public XMLTagInfo(XMLTextBuffers b) {
	this.textBuffers = b;
	// Serial number 0 marks the container that stands for the whole file.
	serialNumber = 0;
    }
    
    
    /**
     * Gets the tag serial number.
     * 
     * @return the tag serial number.
     */
    public int getSerialNumber() {
        return serialNumber;
    }

    /**
     * Gets the XML tag name.
     * 
     * @return the tag name.
     */
    public String getTagName() {
        return tagName;
    }

    /**
     * Gets the start position of the tag text in the buffer.
     * 
     * @return int start of the tag text in the buffer.
     */
    public int getTagTextStartPos() {
        return tagTextStartPos;
    }

    /**
     * Gets the length of the text.
     * 
     * @return int length of the text.
     */
    public int getTagTextLength() {
        return tagTextLength;
    }

    /**
     * Gets the number of children.
     * 
     * @return int number of children.
     */
    public int getNumChildren() {
        return numChildren;
    }

    /**
     * Gets the nesting depth.
     * 
     * @return int nesting depth
     */
    public int getDepth() {
        return depth;
    }

    /**
     * Gets the {@link XMLTextBuffers} instance.
     * 
     * @return the {@link XMLTextBuffers} instance.
     */
    public XMLTextBuffers getTextBuffers() {
        return textBuffers;
    }


    /**
     * Check to see if we are over the truncation limits.
     * @return boolean true if we are over the truncation limits.
     */
    public boolean isOverLimit() {
	return overLimit;
    }
    
    /**
     * Gets the flag determining whether whitespace separator was prepended to a buffer after this tag had been processed.
     * 
     * @return true if a whitespace separator was prepended after <b>this</b> tag was processed and recorded in an instance of  {@link XMLTagInfo}.
     */
    public boolean isWhitespaceSeparatorPrepended() {
	return whitespaceSeparatorPrepended;
    }

    
    
    /**
     * Sets the "over the limits" flag.
     * @param yesno the new value of the "over the limits" flag.
     */
    public void setOverLimit(boolean yesno) {
	this.overLimit = yesno;
    }
    
    /**
     * Sets the tag name.
     * 
     * @param name the tag name
     */
    public void setTagName(String name) {
        this.tagName = name;
	// This adds to the running name count instead of replacing it. Each call is counted again,
	// even when it sets a name on the same tag a second time.
	this.numberOfCharsInNames += (name != null) ? (long)name.length() : 0L;
    }

    /**
     * Sets the tag text start position.
     * 
     * @param startPos start position of the tag text in the buffer.
     */
    public void setTagTextStartPos(int startPos) {
        this.tagTextStartPos = startPos;
    }

    /**
     * Sets the tag text end position.  The length is calculated
     * as {@code (endPosition - getTagTextStartPos())}
     * @param endPosition tag text end position in the buffer.
     */
    public void setTagTextEnd(int endPosition) {
	// setTagTextStartPos must be called first. A start of 5 and an end of 12 give a length of 7.
	tagTextLength = endPosition - tagTextStartPos;
    }
    
    
    
    /**
     * Sets the number of children for the tag represented by this object.
     * 
     * @param numChildren
     *            number of children to set.
     */
    public void setNumChildren(int numChildren) {
        this.numChildren = numChildren;
    }

    /**
     * Sets the nesting depth.
     * 
     * @param depth
     *            nesting depth.
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Setter the {@link XMLTextBuffers} instance.
     * 
     * @param xtb
     *            instance of {@link XMLTextBuffers}.
     */
    public void setTextBuffers(XMLTextBuffers xtb) {
        this.textBuffers = xtb;
    }

    
    /**
     * Sets the whitespace flag.
     * @param yesno if true, sets the "whitespace separator Prepended" flag
     */
    public void setWhitespaceSeparatorPrepended(boolean yesno) {
	this.whitespaceSeparatorPrepended = yesno;
    }
    
    // ACCESSORS FOR THE ATTRIBUTES
    // ATTENTION: each time an Attribute object is added to the list of attributes,
    // we add the length of its name (not counting in the value since the value is accounted for by the
    // buffers because it is appended into them.)
    
    /**
     * Gets the number of characters used in tag and attribute names.
     * 
     * @return the number of characters used in tag and attribute names.
     */
    public long getNumberOfCharsInNames() {
	return numberOfCharsInNames;
    }
    
    /**
     * The new attribute has no name yet, so this adds 0 to the name count. The public addAttribute
     * counts the name length itself after setName.
     */
    private Attribute addAttribute() {
	Attribute a = new Attribute();
	// The list is created only when the first attribute is added. A tag without attributes keeps
	// it null, and getAttributes then returns null.
	if (attributes == null)
	    attributes = new LinkedList<Attribute>();
	attributes.add(a);
	String name = a.getName();
	numberOfCharsInNames += (name != null ? (long)name.length() : 0L);
	return a;
    }
    
    /**
     * Gets an iterator over the attributes.
     * @return an iterator over the attributes, or null if there are none.
     */
    public java.util.Iterator<Attribute> getAttributes() {
	return (attributes == null) ? null : attributes.iterator();
    }
    
    /**
     * Add an attribute to this tag's list of attributes.  The value is automatically appended to the {@link XMLTextBuffers.BufferType#ATTRVALUE_BUFFER},
     * and the corresponding {@link CharSequence} -- referring to the just-appended value -- is saved within this instance. 
     * @param buffers the text buffers
     * @param name the name of the attribute
     * @param value the value of the attribute
     * @return an instance of {@link Attribute} with the name and the value
     * @throws IOException
     */
    public Attribute addAttribute(XMLTextBuffers buffers, String name, String value) throws IOException {
	// create the new attribute.
	Attribute a = addAttribute();
	a.setName(name);
	// Only the name is counted here. The characters of the value are counted through the length of
	// the attribute value buffer.
	numberOfCharsInNames += (name != null ? (long)name.length() : 0L);
	// The length is taken before and after the append, so the saved text spans exactly the new
	// value. For example, a buffer length of 10 and the value "abc" give positions 10 to 13.
	final int startPos = buffers.lengthOfXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER) ;
	buffers.appendToXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER, value);
	final int endPos = buffers.lengthOfXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER);
	// get a CharSequence that refers to the value we have just added to the ATTRVALUE_BUFFER.
	CharSequence cs = buffers.getXMLBuffer(XMLTextBuffers.BufferType.ATTRVALUE_BUFFER).subSequence(startPos, endPos);
	a.setText(cs);
	return a;
    }
    /**
     * A simple attribute class
     * 
     *
     */
    public static class Attribute {
	
	private String attrName;
	private CharSequence text;
	
	/**
	 * Gets the attribute name.
	 * 
	 * @return the attribute name.
	 */
	public String getName() {
	    return attrName;
	}

	/**
	 * Gets the text associated with this attribute.
	 * 
	 * @return return text.
	 */
	public CharSequence getText() {
	    return text;
	}

	void setName(String name) {
	    this.attrName = name;
	}

	void setText(CharSequence text) {
	    this.text = text;
	}
	
    }
    
    
    @Override
    public String toString() {
	StringBuffer sb  = new StringBuffer();
	sb.append("Tag(").append(serialNumber).append(",").append(tagName).append(",").append(tagTextStartPos).append(",").append(tagTextLength);
	java.util.Iterator<Attribute> it = getAttributes();
	// it is null when no attribute was ever added.
	while (it != null && it.hasNext()) {
	    Attribute a = it.next();
	    // Each listed attribute had its text set by addAttribute(buffers, name, value) before
	    // being returned.
	    sb.append("Att(").append(a.getName()).append(",").append(a.getText().toString()).append(")");
	}
	sb.append(")");
	return sb.toString();
    }

    /*--------------------------------------
     * PRIVATE DATA MEMBERS
     *--------------------------------------
     */
    
    private final int serialNumber;
    
    private String tagName;
    private int tagTextStartPos;
    private int tagTextLength;
    private LinkedList<Attribute> attributes;
    private XMLTextBuffers textBuffers;
    private boolean overLimit;
    /**
     * This is the running total of name characters for this tag and its attributes. It is kept
     * apart from the count in XMLTextBuffers.
     */
    private long numberOfCharsInNames;
    private boolean whitespaceSeparatorPrepended;
    private int numChildren;
    private int depth;
}
