/*
 * Context query for a single tag or attribute name, built on a SpanTagQuery whose boolean argument
 * selects attribute matching. It keeps its own target-element flag, replacing the no-op accessors
 * of the base class. The name, the attribute kind and the flag all feed toString and equality.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.spans.SpanTagQuery;

public class MarkupTagQuery extends MarkupContextQuery
{
    private static final long serialVersionUID = 5825928373132633044L;
    private String tagName;
    private boolean isAttribute;
    private boolean isTargetElement;
    private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    /**
     * Public form for tags; the caller chooses whether it is the target element.
     */
    public MarkupTagQuery(String tagName, boolean isTargetElement) 
    {    	
        super(new SpanTagQuery(tagName,false));
        this.tagName = tagName;
        this.isAttribute = false;
        this.isTargetElement = isTargetElement;
    }

    /**
     * Package-private attribute form; it starts as not a target element, though setTargetElement
     * can change that later.
     */
    MarkupTagQuery(String attributeName)
    {
        super(new SpanTagQuery(attributeName, true));
        this.tagName = attributeName;
        this.isAttribute = true;
        this.isTargetElement = false;
    }

    public boolean isAttribute()
    {
        return isAttribute;
    }
    
    public boolean isTargetElement()
    {
        return isTargetElement;
    }
    
    protected void setTargetElement(boolean isTargetElement)
    {
        this.isTargetElement = isTargetElement;
    }    

    public String toString()
    {
        // A tag "title" marked as target prints "Tag Name : title (Target Element)".
        String ret = "";
        if (isAttribute)
        	ret += "AttributeName : ";
        else
        	ret += "Tag Name : ";
        
        ret += tagName;
        if (isTargetElement)
            ret += " (Target Element)";
        return ret;
    }
    
    public boolean equals(Object o)
    {
    	if (o instanceof MarkupTagQuery)
    	{
    		MarkupTagQuery q = (MarkupTagQuery) o;
    		// Name, attribute kind and target flag must all match before the parent compares the
    		// wrapped plain queries.
    		if ( q.getName().equals( this.getName() ) && q.isAttribute() == this.isAttribute() && q.isTargetElement() == this.isTargetElement() )
    			return super.equals(o);
    	}
    	return false;
    }

	public String getName() 
	{
		return tagName;
	}
}
