package com.ibm.es.nuvo.markup.query;

import org.apache.lucene.search.spans.SpanQuery;

/** 
 
 * <p> Abstract class for markup context query. A MarkupContextQuery is a 
 * leaf query over the tag or attribute field, giving the context in which 
 * a contains query is evaluated.
 *  
 */

public abstract class MarkupContextQuery extends MarkupLeafQuery 
{
    private static final String COPYRIGHT = 
        "Example Vendor Confidential "+
        "OCO Source Materials "+
        "Program Number: 5724-V36 "+
        "(c) Copyright Example Vendor Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " + 
        "deposited with the U.S. Copyright Office.";

    /**
     * Markup context query constructor
     * 
     * @param query_ SpanQuery over the tag or attribute field
     * 
     */
    public MarkupContextQuery(SpanQuery query_ )
    {    
	// The same span query serves both as the boolean query and as the span query.
	super(query_, query_);
	//check consistency of field Name
	String field = getField();
	// The field must be exactly $xmltags or $xmlatts; a null or any other field throws
	// IllegalArgumentException.
	if( field == null || 
		!( field.equals("$xmltags") || field.equals("$xmlatts") ))
	{
	    throw new IllegalArgumentException("Context SpanQuery must be over Tag or Attribute field");
	}
    }

    /**
     * The base context is never a target element and ignores setTargetElement; subclasses that
     * need the flag override both.
     */
    boolean isTargetElement()
    {
	return false;
    }

    protected void setTargetElement(boolean targetElement_)
    {}


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public abstract String toString();

    public boolean equals(Object other) 
    {
	if (other instanceof MarkupContextQuery)
	{
	    return super.equals(other);
	}
	return false;
    }
    
    public abstract String getName();
}
