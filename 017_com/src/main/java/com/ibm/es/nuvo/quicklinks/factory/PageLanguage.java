package com.ibm.es.nuvo.quicklinks.factory;

/**
 * A single page language, serialized as a "pageLanguage" element with a "value" attribute.
 */
public class PageLanguage implements IPageLanguage{
    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Acme Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    public static final String Element_pageLanguage ="pageLanguage";
    public static final String Attribute_value ="value";
    private String value;
    /**
     * This returns the value of the attribute of this page
     */
    public String getValue(){ return value;}
    /**
     * This sets the value of the attribute of this page
     */
    public void setValue(String newValue){ value=newValue;}
    /**
     * Returns the XML serialization for this pageLanguage
     */
    public String serialize()
    {
        com.ibm.es.nuvo.util.XMLTagger tagger = new com.ibm.es.nuvo.util.XMLTagger(true);
        serialize(tagger);
        return tagger.getXML();
    }
    public void serialize(com.ibm.es.nuvo.util.XMLTagger tagger)
    {
        tagger.openStartElement(Element_pageLanguage);
        // A null value leaves out the attribute. It must be written before closeTag.
        if(getValue()!=null) tagger.writeAttr(Attribute_value, getValue());
        tagger.closeTag();
        tagger.endElement(Element_pageLanguage);
    }
}
