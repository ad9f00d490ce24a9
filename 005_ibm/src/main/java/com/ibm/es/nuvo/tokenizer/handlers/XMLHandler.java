package com.ibm.es.nuvo.tokenizer.handlers;

/**
 * Fragment handler.
 * Fragment Handler to receive additional fragments in XML format.
 */
public interface XMLHandler {
    /**
     * Fragment element attributes.
     */
    interface Attributes {
        /**
         * Next attribute.
         * @return <code>true</code> when there are more attributes for processing.
         */
        boolean next();
        
        /**
         * Attribute name.
         * @return Name of the current attribute, or null. 
         */
        String getName();

        /**
         * Attribute value.
         * @return Value of the current attribute, or null.
         */
        String getValue();
        
    }

    /**
     * New fragment.
     * @param elementName element name, or null.
     * @param attributes iterator to the attributes that belong to the open tag, or null.
     * @param begin offset where the fragment with this element starts
     * @param end offset where the fragment with this element ends
     */
    void addFragment(String elementName, Attributes attributes, int begin, int end);
}
