/*
 * Context query whose spans come from a SpanIntersectQuery over a list of tag names. The names are
 * kept only to build the display name and the toString text. The base constructor throws
 * IllegalArgumentException unless that span query reports the tag or attribute field.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.spans.SpanIntersectQuery;

import java.io.IOException;

public class MarkupIntersectQuery extends MarkupContextQuery
{
	private static final long serialVersionUID = 5877270482056186045L;
	private String[] tagNames;
	private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
			
	 public MarkupIntersectQuery(String[] tagNames) throws IOException
	    {
	        super(new SpanIntersectQuery(tagNames));
	        this.tagNames = tagNames;
	    }
	 
	  public String toString() 
	  {
		  return "Intersection : " + getName();
	  }
	  
	  public boolean equals(Object o)
	  	{
		  if (o instanceof MarkupIntersectQuery)
		  {
			  // Tag names are not compared; equality falls through to the parent, which compares
			  // only the wrapped plain queries.
			  return super.equals(o);
		  }
		  return false;
	  	}
  
	public String getName() 
	{
		 String ret = "";
		 // Each name is followed by a space, so {"a","b"} gives "a b " with a trailing space, and
		 // an empty array gives "".
		 for(int i=0;i<tagNames.length;i++)
		 {
			 ret += tagNames[i] + " "; 
		 }
		 return ret;
	}	
}
