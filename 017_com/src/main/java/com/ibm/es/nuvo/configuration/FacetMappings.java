/*
 * Holds a single optional text value for the facet_mappings element. prepareParseTree makes the
 * parser call setText with the text of its child element, and writeTo writes the element back,
 * adding that child only when text is set.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/**
 * The FacetMappings element describes a number of items related to facet configuration.
 *  
 */
public class FacetMappings
{
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    protected static final String ELEM_FACET_MAPPING = "facet_mappings";
    private static final String ELEM_FACET_TEXT = "some_text_element";
    private String text = null;
    
    /**
     * For base config the callback path is config/facet_mappings/some_text_element; a slash is
     * added to the base when it is missing.
     */
    protected static void prepareParseTree(String aPath, ParseTree aTree)
    {
        if (!aPath.endsWith("/"))
        {
            aPath += "/";
        }

        final String path = aPath + ELEM_FACET_MAPPING + "/";

        aTree.addCallMethod(path + ELEM_FACET_TEXT, "setText");
    }
    
    
    /**
     * Always writes facet_mappings, which is left empty if setText was never called or was given
     * null.
     */
    public void writeTo(XMLTagger aTagger)
    {
        aTagger.startElement(ELEM_FACET_MAPPING);
        if (text != null)
        {
            aTagger.startElement(ELEM_FACET_TEXT);
            aTagger.writeText(text);
            aTagger.endElement(ELEM_FACET_TEXT);
        }
        aTagger.endElement(ELEM_FACET_MAPPING);
    }
    
    public String getText()
    {
        return text;
    }
    public void setText(String text)
    {
        this.text = text;
    }
    

}
