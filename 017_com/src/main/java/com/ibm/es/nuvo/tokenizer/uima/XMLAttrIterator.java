/*
 * Walks the annotations of type uima.tt.XMLAttrAnnotation in the current CAS view through the
 * inherited iteration, exposing the current one as an attribute record built over a low-level
 * support object. Each successful advance rebuilds that record from the inherited address; once
 * iteration ends the record is cleared and the accessors fall back to sentinel values.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;

class XMLAttrIterator extends AbstractCASIterator implements CASIterator {
    private static final String COPYRIGHT =
        "Northwind Confidential " +
        "OCO Source Materials " +
        "5724-R21 © Copyright Northwind Ltd.  2006, 2007.   " +
        "All Rights Reserved. " +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";
    
    private XMLLowLevelCASSupport xll;
    private XMLLowLevelCASSupport.Attr attr;
    
    /**
     * Builds its own low-level support over the given CAS, while the other constructor accepts an
     * existing one.
     */
    XMLAttrIterator(CAS tcas) {
        this(new XMLLowLevelCASSupport(tcas));
    }
    
    XMLAttrIterator(XMLLowLevelCASSupport xll) {
        super(xll.getCurrentView(), "uima.tt.XMLAttrAnnotation");
        this.xll = xll;
    }
    
    public XMLLowLevelCASSupport.Attr getAttr() {
        return attr;
    }
    
    /**
     * Hands back the attribute record typed as a tag, so callers expecting a tag can use it.
     */
    public XMLLowLevelCASSupport.Tag getTag() {
        return attr;
    }
    
    /**
     * With no current attribute, position and count accessors return Integer.MAX_VALUE, which
     * compares greater than any real value, and getName returns null.
     */
    @Override public int getBegin() {
        return attr == null ? Integer.MAX_VALUE : attr.getTagAttrBegin();
    }
    
    @Override public int getEnd() {
        return attr == null ? Integer.MAX_VALUE : attr.getTagAttrEnd();
    }
    
    public int getSerial() {
        return attr == null ? Integer.MAX_VALUE : attr.getTagAttrSerial();
    }
    
    public int getLastDescendant() {
        return attr == null ? Integer.MAX_VALUE : attr.getTagAttrLastDescendant();
    }
    
    public int getDepth() {
        return attr == null ? Integer.MAX_VALUE : attr.getTagAttrDepth();
    }
    
    public String getName() {
        return attr == null ? null : attr.getTagAttrName();
    }
    
    /**
     * Call this before the accessors: attr starts as null and only becomes set after an advance
     * succeeds.
     */
    @Override public boolean next() {
        boolean ret = super.next();
        if (ret)
            attr = xll.new Attr(address);
        else
            attr = null;
        return ret;
    }
}
