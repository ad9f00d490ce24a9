package com.ibm.es.nuvo.spell;

/**
 * synthetic suggestion class that ranks suggestions based on 
 * dictionary key count. highest ranking is the suggestion 
 * with the highest key count
 */
public class SuggestionRanked implements Comparable <SuggestionRanked>
{
	private static final String COPYRIGHT =	"Sample Vendor Confidential OCO Source Materials " +
											"Program Number: 5724-V36 (c) Copyright Sample Vendor Inc. 2006, 2008. All Rights Reserved." + 
											"The source code for this program is not published or otherwise divested of " +
											"its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";				

	private String suggestion = null;
	
	private int rank = 0;
	
	public SuggestionRanked( String suggestion, int rank )
	{
		// A null suggestion becomes "", so compareTo and hashCode need no null checks.
		if( null == suggestion ) suggestion = "";
			
		this.suggestion = suggestion;
		this.rank = rank;
	}
	
	public int getRank()
	{
		return this.rank;
	}
	
	public String getSuggestion()
	{
		return this.suggestion;
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 * 
	 * comparison is done on rank in reverse order (highest rank first)
	 */
	public int compareTo(SuggestionRanked suggestionRanked)
	{
		// The difference is negated so higher ranks sort first. For example, ranks 7 and 3 give
		// -4, so rank 7 sorts before rank 3.
		int comparison = -( this.rank - suggestionRanked.rank );
		
		if( 0 == comparison )
		{			
			// if rank is equivalent compare the suggestions to achieve tie breaking
			
			comparison = this.suggestion.compareTo( suggestionRanked.suggestion );	
		}
		
		return comparison;
	}
	
	/**
	 * true if the suggestion rank and suggestion are equivalent
	 */
	public boolean equals( Object obj )
	{
		if( null != obj )
		{
			if( obj instanceof SuggestionRanked )
			{
				SuggestionRanked suggestionRanked = (SuggestionRanked)obj;
				
				if( suggestionRanked == this )
				{
					return true;
				}
				
				// Equality follows compareTo, so equals agrees with the sort order.
				return ( 0 == compareTo( suggestionRanked ) );
			}
		}
		
		return false;
	}
	
	public int hashCode()
	{
		// The hash is taken from the rank and text joined together; rank 3 with "cat" hashes
		// "3cat". Equal objects give the same string.
		return ( String.valueOf( this.rank + this.suggestion ) ).hashCode();
	}
}
