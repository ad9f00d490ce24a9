package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.spans.SpanTagQuery;

/** 
 * <p> MarkupTagQuery extends MarkupContextQuery by defining context for 
 * character sequence grouped (uniquely) by one tag markups. </p>
 * 
 * <p> Attention, there is currently no way to select (uniquely) just one 
 * specific instance of the tag markup </p> 
 *  
 */
public class MarkupTagQuery extends MarkupContextQuery
{

    private static final long serialVersionUID = 5825928373132633044L;
    private String tagName;
    private boolean isAttribute;
    private boolean isTargetElement;
	
    private static final String COPYRIGHT = 
        "Example Vendor Confidential "+
        "OCO Source Materials "+
        "Program Number: 5724-V36 "+
        "(c) Copyright Example Vendor Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " + 
        "deposited with the U.S. Copyright Office.";
	
    /**
     * Markup element query constructor
     * 
     * @param tagName_ markup tag name
     * @param isTargetElement_ true if the tag is a target element
     */
    public MarkupTagQuery(String tagName_, boolean isTargetElement_)
    {    
        // Element form: span query on tags, target flag as given.
        super(new SpanTagQuery(tagName_, false));
        tagName = tagName_;
        isAttribute = false;
        isTargetElement = isTargetElement_;
    }

    /**
     * Markup attribute query constructor
     * 
     * @param attributeName_ attribute name
     */
    MarkupTagQuery(String attributeName_)
    {
	// Attribute form, package visible; an attribute is never a target element.
	super(new SpanTagQuery(attributeName_, true));
	tagName = attributeName_;
	isAttribute = true;
	isTargetElement = false;
    }

    /**
     * get the isAttribute field, flag to state if the query is on attribute
     * 
     * @return boolean true if it is the query corresponds to attributes
     */
    public boolean isAttribute()
    {
	return isAttribute;
    }


    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.markup.query.MarkupContextQuery#isTargetElement()
     */
    public boolean isTargetElement()
    {
        return isTargetElement;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.markup.query.MarkupContextQuery#setTargetElement()
     */
    protected void setTargetElement(boolean targetElement_)
    {
        // The only way to change the flag after construction; a contains query clears it when a
        // NOT is in its path.
        isTargetElement = targetElement_;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
	// For example "Tag Name : title (Target Element)" or "AttributeName : id".
	String result = "";
	if (isAttribute)
	{
	    result += "AttributeName : ";
	}
	else
	{
	    result += "Tag Name : ";
	}
	result += tagName;
	if (isTargetElement)
	{
	    result += " (Target Element)";
	}
	return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other)
    {
	if (other instanceof MarkupTagQuery)
	{
	    MarkupTagQuery otherTag = (MarkupTagQuery) other;
	    // The target flag takes part in equality, so clearing it makes a query unequal to a copy
	    // that still has it.
	    if (otherTag.getName().equals(this.getName()) &&
	        otherTag.isAttribute() == this.isAttribute() &&
	        otherTag.isTargetElement() == this.isTargetElement())
	    {
		return super.equals(other);
	    }
	}
	return false;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.markup.query.MarkupContextQuery#getName()
     */
    public String getName()
    {
	return tagName;
    }
}
