package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.markup.util.MarkupPayload;

/**
 * The base class for tokens representing the name or attribute-name
 * of an HTML/XML tag.
 */
public abstract class BaseTagToken extends TToken
{
    /** Creates a tag token of generic type. */
    public BaseTagToken()
    {
        // Every tag or attribute token is created with the GENERIC type.
        super(Type.GENERIC);
    }
    /**
     * Returns the character at the given offset of the tag/attribute name.
     * 
     * @param i an <code>int</code> value of the offset
     * @return a <code>char</code> value
     */
    public char charAt(int i)
    {
        // charAt, length, subSequence and toString all delegate to getTagAttrName, so a null name
        // makes them throw NullPointerException.
        return getTagAttrName().charAt(i);
    }
    /**
     * Returns the length of the tag/attribute name.
     * 
     * @return an <code>int</code> value
     */
    public int length()
    {
        return getTagAttrName().length();
    }
    
    /**
     * Returns the given sub-sequence of the tag/attribute name.
     * 
     * @param begin an <code>int</code> value of the subsequence start offset
     * @param end an <code>int</code> value of the subsequence end offset
     * @return a <code>CharSequence</code> value of the content
     */
    public CharSequence subSequence(int begin,int end)
    {
        return getTagAttrName().subSequence(begin,end);
    }
    /**
     * {@inheritDoc}
     */    
    public String toString()
    {
        return getTagAttrName();
    }
    /**
     * Gets the tag's or attribute's name.
     */
    public abstract String getTagAttrName();
    /**
     * Gets the tag's or attribute's serial number.
     */
    public abstract int getTagAttrSerial();

    /**
     * Gets the token begin offset of this tag or attribute.
     */ 
    public abstract int getTagAttrTokenBegin();

    /**
     * Gets the token end offset of this tag or attribute.
     */
    public abstract int getTagAttrTokenEnd();

    /**
     * Gets the "0" offset of this tag or attribute.
     */
    public abstract int getTagAttrTokenZero();
    
    /**
     * {@inheritDoc}
     */
   public int getPositionIncrement()
    {
        // The increment is measured from the "0" offset, so setTagAttrTokenZero must run first;
        // begin 12 with zero 10 gives 2.
        return getTagAttrTokenBegin()-getTagAttrTokenZero();
    }

    /**
     * Returns true if this tag is an attribute, false if it's a tag.
     */
    public abstract boolean isAttr();
    
    /**
     * Gets this tag's attribute's value.
     */
    public CharSequence getAttributeValue()
    {
        // The base class has no value, so getNumericValue returns null unless a subclass overrides
        // this.
        return null;
    }

    /**
     * Gets this tag's attribute's value, as a {@link Long} or {@link Double}.
     */
    public Object getNumericValue()
    {
        CharSequence cs;
        if ( (cs=getAttributeValue())!=null )
        {
            String v=cs.toString();
            if ( v!=null )
            {
                v=v.trim();
                if (v!=null && v.length()>0)
                {
                    try
                    {
                        // Long is tried first: " 42 " gives Long 42, "4.2" gives Double 4.2, and
                        // "abc" gives null. A whole number too large for a long falls through to
                        // Double.
                        Long l=Long.parseLong(v);
                        return l;
                    }
                    catch (Exception ex2)
                    {
                        try {
                            Double d=Double.parseDouble(v);
                            return d;
                        }
                        catch (Exception ex) {}
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Gets this tag's attribute's payload (or creates it).
     */
    public byte[] getPayload()
    {
        // The payload is built once and cached; later changes to the serial or offsets do not
        // change it. Its length is end minus begin, so begin 3 and end 5 give 2.
        if (payload==null)
        {
            payload=MarkupPayload.newPayload(getTagAttrSerial(),getTagAttrTokenEnd()-getTagAttrTokenBegin());
        }
        return payload;
    }
    /**
     * Sets the "0" offset for this tag token.
     * 
     * @param zero the "0" offset
     */
    public abstract void setTagAttrTokenZero(int zero);
}
