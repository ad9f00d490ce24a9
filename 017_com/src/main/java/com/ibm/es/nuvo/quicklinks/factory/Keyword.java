package com.ibm.es.nuvo.quicklinks.factory;

/**
 * A single keyword, serialized as a "keyword" element with its text in a "value" attribute.
 */
public class Keyword implements IKeyword{
    private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Acme Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    public static final String Element_keyword ="keyword";
    public static final String Attribute_value ="value";
    private String value;
    /**
     *  Returns the value associated with this keyword
     */
    public String getValue(){ return value;}
    /**
     *  Sets the value associated with this keyword
     */
    public void setValue(String newValue){ value=newValue;}
    /**
     * Returns the XML serialization for this keyword
     */
    public String serialize()
    {
        com.ibm.es.nuvo.util.XMLTagger tagger = new com.ibm.es.nuvo.util.XMLTagger(true);
        serialize(tagger);
        return tagger.getXML();
    }
    /**
     * Serializes this Keyword in the informaiton stored in the parameter object tagger
     * @param tagger The XMLTagger object to serialize the information to.
     */
    public void serialize(com.ibm.es.nuvo.util.XMLTagger tagger)
    {
        tagger.openStartElement(Element_keyword);
        // Attributes may only be written between openStartElement and closeTag. A null value
        // simply leaves out the attribute.
        if(getValue()!=null) tagger.writeAttr(Attribute_value, getValue());
        // closeTag ends the start tag, so no attribute can be added after this line.
        tagger.closeTag();
        tagger.endElement(Element_keyword);
    }
}
