package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.markup.util.MarkupPayload;

/**
 * The CharSequence view of the token is its tag or attribute name.
 */
public abstract class XMLToken extends TToken {

  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /** Default Contructor */
  public XMLToken() {
    super(Type.GENERIC);
  }

  public char charAt(int index) {
    return getTagAttrName().charAt(index);
  }

  public int length() {
    return getTagAttrName().length();
  }

  public CharSequence subSequence(int start, int end) {
    return getTagAttrName().subSequence(start, end);
  }

  public String toString() {
    return getTagAttrName();
  }

  /**
   * Returns serial number (tag). Attr uses tag's serial.
   */
  public abstract int getTagAttrSerial();

  /**
   * Returns last descendant's serial number (tag). Attribute does not have descendants.
   */
  public abstract int getTagAttrLastDescendant();

  /**
   * Returns depth of the tag.
   */
  public abstract int getTagAttrDepth();

  /**
   * Returns beginning offset of the tag/attr.
   */
  public abstract int getTagAttrTokenBegin();

  /**
   * Returns ending offset of the tag/attr.
   */
  public abstract int getTagAttrTokenEnd();

  /**
   * Returns offset of tag's environment contains this tag/attr.
   */
  public abstract int getTagAttrTokenZero();

  /**
   * Set offset of tag's environment contains this tag/attr.
   */
  public abstract void setTagAttrTokenZero(int tagAttrTokenZero);

  /**
   * Returns tag name or hyphenated attribute name.
   */
  public abstract String getTagAttrName();

  /**
   * Returns if this is attribute.
   */
  public abstract boolean isAttr();

  public abstract Object getNumericValue();

  // position increment relative to the offset of the enclosing environment
  @Override
   public int getPositionIncrement() {
     // Example: a begin of 15 and a zero of 10 give an increment of 5.
     return this.getTagAttrTokenBegin() - this.getTagAttrTokenZero();
   }
  
  // builds the markup payload lazily and caches it
  @Override 
  byte[] getPayload() {
    // The payload is built once; later changes to serial or offsets are not reflected in it.
    if (payload == null) {
      if (isAttr()) {
        // Attributes encode only the serial and the token length.
        payload = MarkupPayload.newPayload(getTagAttrSerial(), getTagAttrTokenEnd() - getTagAttrTokenBegin());
      }
      else {
        // Tags also encode depth and descendant span; serial 4 with last descendant 9 gives a span
        // of 5.
        payload = MarkupPayload.newPayload(getTagAttrSerial(), getTagAttrTokenEnd() - getTagAttrTokenBegin(), getTagAttrDepth(), getTagAttrLastDescendant() - getTagAttrSerial());
      }
    }
    return payload;
  }

  public String toStringDebug() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("XMLToken[");
    buffer.append(" nam=" + getTagAttrName());
    buffer.append(" ser=" + getTagAttrSerial());
    buffer.append(" ld=" + getTagAttrLastDescendant());
    buffer.append(" dep=" + getTagAttrDepth());
    buffer.append(" beg=" + getTagAttrTokenBegin());
    buffer.append(" end=" + getTagAttrTokenEnd());
    buffer.append(" ]");
    return buffer.toString();
  }
}
