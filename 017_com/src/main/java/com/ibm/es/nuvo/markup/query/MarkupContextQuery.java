/*
 * Base for queries that run a span query over the tag or attribute field, passing the same span
 * query to the parent as both the plain query and the span query. The constructor rejects any
 * other field. The target-element accessors default to false and do nothing unless a subclass
 * keeps its own flag. Equality is limited to other context queries.
 */
package com.ibm.es.nuvo.markup.query;

import org.apache.lucene.search.spans.SpanQuery;

public abstract class MarkupContextQuery extends MarkupLeafQuery 
{
	 private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	 
	 public MarkupContextQuery(SpanQuery spanQuery)
	 {
		 super(spanQuery,spanQuery);		 
		 String field = getField();
		 // getField reads the span query stored by the super call, so this check can only run
		 // after it; a null field is rejected too.
		 if (!(field != null && (field.equals("_xmltags") || field.equals("_xmlatts")))) 
		 {
			throw new IllegalArgumentException("Context SpanQuery must be over Tag or Attribute field");				
		 }	
	 }
	 
	 // Overrided in MarkupTagQuery
	 boolean isTargetElement() 
	 {   
		 return false;
	 }
	 
	 // Overrided in MarkupTagQuery
	 protected void setTargetElement(boolean isTargetElement) 
	 {   
	 }
	 
	 public abstract String toString();
	 
	 public boolean equals(Object o)
	 {
		 if (o instanceof MarkupContextQuery)
		 {
			 return super.equals(o);
		 }
		 return false;
	 }

	public abstract String getName();
}
