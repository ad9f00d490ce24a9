package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.spans.SpanOrTagsQuery;

import java.io.IOException;

/**
 * <p> MarkupOredTagQuery extends MarkupContextQuery by defining possible 
 * union of Tags, which matches when any of the tags is present. </p>
 * 
 */
public class MarkupOredTagQuery extends MarkupContextQuery
{
    
    /**
     * Like the intersection query, but a single tag is enough for a match.
     */
    private static final long serialVersionUID = -4270553992642734976L;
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
     * Markup ored tag query constructor
     * 
     * @param tagNames_ : names of elements
     * @throws IOException, usually a parsing error in underlying SpanQuery
     */
    public MarkupOredTagQuery ( String[] tagNames_ ) throws IOException 
    {    
	// The field keeps the caller's array, so getName reflects any later change to it.
	super( new SpanOrTagsQuery( tagNames_ ) );
	tagNames = tagNames_;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
	return "OredTag : "+getName();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other)
    {
	// Only another ored tag query can be equal; the rest is the leaf comparison of boolean
	// queries.
	if (other instanceof MarkupOredTagQuery)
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
