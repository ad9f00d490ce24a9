package com.ibm.es.nuvo.tokenizer;

import com.ibm.ilel.markup.lucene.MarkupPayload;

/**
 * An extension of the TToken class that adds methods to access XML specific information
 * (tag or attribute name, serial number, depth, descendants and word positions).
 * The character sequence of the token is the tag or attribute name.
 */
public abstract class XMLToken extends TToken {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The reference position that getPositionIncrement subtracts; it stays 0 until
     * setTagAttrTokenZero is called.
     */
    private int tokenZero;
    private boolean isAttr;
    
    public XMLToken(boolean isAttr) {
        super(Type.GENERIC);
        this.isAttr = isAttr;
    }
    
    /**
     * The token's characters are the tag or attribute name.
     */
    @Override
    public char charAt(int i) {
        return getTagAttrName().charAt(i);
    }
    @Override
    public int length() {
        return getTagAttrName().length();
    }
    @Override
    public CharSequence subSequence(int start, int end) {
        return getTagAttrName().subSequence(start, end);
    }
    
    @Override
    public String toString() {
        return getTagAttrName();
    }

    /**
     * @return the depth of the document node where this token is located.
     *         Root has zero depth.
     */
    public abstract int getTagAttrDepth();
    
    /**
     * Descendants include all the immediate children.
     * @return number of descendants at all the deeper levels
     */
    public abstract int getNumOfDescendants();
    
    /**
     * @return XML tag or attribute name
     */
    public abstract String getTagAttrName();
    
    /**
     * @return the serial number of the tag.  This is based on the sequence of start tags (either
     *         an open tag or self close tag).
     */
    public abstract int getTagAttrSerial();
    
    /**
     * Document begin for the XML Token.
     * @return the first word of the element's text
     */
    public abstract int getTagAttrTokenBegin();

    /**
     * Document end for the XML Token.
     * @return the end of this element
     */
    public abstract int getTagAttrTokenEnd();
    
    /**
     * @return the position the position increment is measured from
     */
    public int getTagAttrTokenZero() {
        return tokenZero;
    }
    
    public boolean isAttr() {
        return isAttr;
    }
    
    @Override
    public int getPositionIncrement() {
        // For example, begin 7 with tokenZero 4 gives increment 3. Subclasses that store their own
        // increment override this.
        return getTagAttrTokenBegin() - getTagAttrTokenZero();
    }
    
    /**
     * Builds the markup payload on first use from the serial number and the length in words,
     * plus the depth and the number of descendants for tags.
     */
    @Override
    public byte[] getPayload() {
        // The payload is built once and cached, so position, depth or descendant changes made
        // after the first call are not reflected.
        if (payload == null) {
            if (isAttr()) {
                // The length in words is end minus begin. For example, an attribute spanning
                // positions 5 to 8 has length 3.
                payload = MarkupPayload.newPayload(
                        getTagAttrSerial(), 
                        getTagAttrTokenEnd() - getTagAttrTokenBegin());
            }
            else {
                payload = MarkupPayload.newPayload(
                        getTagAttrSerial(), 
                        getTagAttrTokenEnd() - getTagAttrTokenBegin(),
                        getTagAttrDepth(),
                        getNumOfDescendants());
            }
        }
        return payload;
    }
    
    /**
     * Sets the position the position increment is measured from.
     * @param newTokenZero the new tokenZero
     */
    public void setTagAttrTokenZero(int newTokenZero) {
        this.tokenZero = newTokenZero;
    }
    
    public String toStringDebug() {
        StringBuffer sb = new StringBuffer();
        sb.append("XMLToken[");
        sb.append(" nam=" + getTagAttrName());
        sb.append(" ser=" + getTagAttrSerial());
        sb.append(" dec=" + getNumOfDescendants());
        sb.append(" dep=" + getTagAttrDepth());
        sb.append(" beg=" + getTagAttrTokenBegin());
        sb.append(" end=" + getTagAttrTokenEnd());
        sb.append(" ]");
        return sb.toString();
    }
}
