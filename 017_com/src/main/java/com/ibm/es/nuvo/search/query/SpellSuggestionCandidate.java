package com.ibm.es.nuvo.search.query;

import java.util.List;

/** Intermediate object that holds a candidate spell suggestion. A
 * sugestion candidate contains a field name and list of terms */
public class SpellSuggestionCandidate
{
	private static final String copyright =
		"Example Vendor Confidential OCO Source Materials 5724-R21 " +
		"© Copyright Example Vendor Ltd.  2006, 2007.   All Rights Reserved. " +
		"The source code for this program is not published or otherwise divested " +
		"of its trade secrets, irrespective of what has been deposited with the " +
		"U.S. Copyright Office.";
	
	/** Constructor */
	public SpellSuggestionCandidate( String fieldname, ExtendedTermQuery[] terms )
	{
		this.fieldname = fieldname;
		// The caller's array is kept as is, and getTerms returns that same array.
		this.terms = terms;
	}
	
	/** Constructor */
	public SpellSuggestionCandidate( String fieldname, List<ExtendedTermQuery> terms )
	{
		this.fieldname = fieldname;
		// The list is copied into a new array, so later changes to the list are not seen here.
		this.terms = terms.toArray(dummyTerms);
	}
	
	/** Get field name */
	public String field() { return fieldname; }
	
	/** Get list of terms */
	public ExtendedTermQuery[] getTerms() { return terms; }
	
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		// Produces, for example, "body:[a b]", with terms separated by single spaces.
		builder.append( fieldname + ":[" );
		for ( int i = 0; i < terms.length; i++ ) {
			if ( i > 0 )
				builder.append( ' ' );
			builder.append( terms[i] );
		}
		builder.append( ']' );
		
		return builder.toString();
	}
	
	private String fieldname;
	private ExtendedTermQuery[] terms;
	
	private final static ExtendedTermQuery[] dummyTerms = new ExtendedTermQuery[0];	
}
