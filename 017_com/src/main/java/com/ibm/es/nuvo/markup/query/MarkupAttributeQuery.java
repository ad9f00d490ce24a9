/*
 * Builds a tag query from an attribute name, handing it unchanged to the MarkupTagQuery
 * constructor.
 */
package com.ibm.es.nuvo.markup.query;

public class MarkupAttributeQuery extends MarkupTagQuery {
    
    private static final long serialVersionUID = 6126788407192709009L;

    public MarkupAttributeQuery(String attributeName) {
        super(attributeName);        
    }
}
