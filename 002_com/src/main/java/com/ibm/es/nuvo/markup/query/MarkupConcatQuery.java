/*
 * Wraps a SpanConcatQuery built from the given tag names in a context query, and keeps the names
 * for display and equality checks in subclasses.
 */
package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.spans.SpanConcatQuery;

import java.io.IOException;

public class MarkupConcatQuery extends MarkupContextQuery {
    
	private static final long serialVersionUID = -4270553992642734976L;
    private String[]  tagNames;
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    
    public MarkupConcatQuery(String[] tagNames) throws IOException {
        super(new SpanConcatQuery(tagNames));
        // The array reference is stored as given, and the same array is also handed to the span
        // query.
        this.tagNames = tagNames;
    }
    
    
    
    public String toString() {
     // For tag names {"a","b"} this prints "Concatenation : a b " with a trailing space.
     return "Concatenation : " + this.getName();   
    }
    
    public boolean equals(Object other){
        if (other instanceof MarkupConcatQuery){
            // After the type check, equality falls to the context query's comparison.
            return super.equals(other);
        }
        return false;
    }
    
    public String getName(){
       
       // Each name is followed by one space, so the result always ends in a space unless the array
       // is empty, which gives "".
       String result = "";
       for (int i = 0 ; i < tagNames.length ; i ++){
           result += tagNames[i] + " ";
       }
       return result;
    }
}
