package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.spans.SpanIntersectQuery;

import java.io.IOException;

/**
 * <p> MarkupIntersectQuery extends MarkupContextQuery by defining possible 
 * intersection of Tag with another Tag , Intersection occurs when at least 
 * one common Token is present simultaneously in all involved Tag markups. </p>
 * 
 */
public class MarkupIntersectQuery extends MarkupContextQuery
{
    
    private static final long serialVersionUID = 5877270482056186045L;
    private String[] tagNames;

	private static final String COPYRIGHT = 
	    "Example Vendor Confidential "+
	    "OCO Source Materials "+
	    "Program Number: 5724-V36 "+
	    "(c) Copyright Example Vendor Corp. 2006, 2008. All Rights Reserved." +
	    "The source code for this program is not published or otherwise " +
	    "divested of its trade secrets, irrespective of what has been " + 
	    "deposited with the U.S. Copyright Office.";
	
    /**
     * Markup intersection query constructor
     * 
     * @param tagNames_ names of the intersected elements
     * 
     * @throws IOException, usually a parsing error in underlying SpanQuery
     */
    public MarkupIntersectQuery(String[] tagNames_) throws IOException 
    {    
	// The field keeps the caller's array, so getName reflects any later change to it.
	super( new SpanIntersectQuery( tagNames_ ) );
	tagNames = tagNames_;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
	return "Intersection : "+getName();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other)
    {
	// Only another intersection query can be equal; the rest is the leaf comparison of boolean
	// queries.
	if (other instanceof MarkupIntersectQuery)
	{
	    return super.equals(other);
	}
	return false;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.markup.query.MarkupContextQuery#getName()
     */
    public String getName()
    {
	// Names joined with a trailing space: {"a", "b"} gives "a b ", and an empty array gives "".
	String result = "";
	for ( int i = 0; i < tagNames.length; i++)
	{
	    result += tagNames[i]+" ";
	}
	return result;
    }
}
