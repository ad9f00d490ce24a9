package com.ibm.es.nuvo.search.query;

import java.util.ArrayList;

import org.apache.lucene.search.Query;

/**
 * A quoted phrase of extended terms with slop and flags; toString gives "\"a b\"~2" for terms a
 * and b with slop 2.
 */
public class EnhancedPhraseQuery extends Query
{
    private static final String copyright = Symbols.copyright; //$NON-NLS-1$
    
	private static final long serialVersionUID = 1L;

	// Term array of this phrase query
	private ArrayList<ExtendedTermQuery> terms;
	
	// Slop
	private int slop;
	
	// Indicate an implicit '()'
	private boolean autoQuote;
	
	// Indicate that the phrase query results from synonym expansion
	private boolean synonym;
	
	// Indicate if field is attached to all of the terms
	private boolean attached;

	private String underScoreTerm;

	public String getUnderScoreTerm() {
		return underScoreTerm;
	}
	public void setUnderScoreTerm(String underScoreTerm) {
		this.underScoreTerm = underScoreTerm;
	}

	public EnhancedPhraseQuery(ArrayList<ExtendedTermQuery> terms, boolean attachedField)
	{
		// Set term array
		this.terms = terms;
		
		// Default flags
		slop = 0;
		// Starts out as an implicit phrase; any setSlop call clears this, even one with slop 0.
		autoQuote = true;
		synonym = false;
		attached = attachedField;
	}
	
	public boolean isFieldAttached() {
		return attached;
	}
	
	public boolean isSynonym() {
		return synonym;
	}
	
	/**
	 * Once set, the synonym flag cannot be cleared.
	 */
	public void setSynonym() {
		synonym = true;
	}
	
	public boolean isAutoQuote() {
		return autoQuote;
	}
	
	public void setSlop(int slop)
	{
		this.slop = slop;
		
		// Clear the AutoQuote flag
		autoQuote = false;
	}
	
	public int getSlop()
	{
		return slop;
	}

	/**
	 * Returns the list passed to the constructor, so changes to it show up in this query.
	 */
	public ArrayList<ExtendedTermQuery> getTerms()
	{
		// $POINTER
		return terms;
	}
	
	public String toString(String defaultField)
	{
		// Simply use toString()
		return toString();
	}
	
	public String toString()
	{
		StringBuffer buffer = new StringBuffer();
		
		if(autoQuote)
		{
			buffer.append("(a)"); //$NON-NLS-1$
		}
		buffer.append("\""); //$NON-NLS-1$
		// Loop through term array
		for(int index = 0; index < terms.size(); index++)
		{
			if(index > 0)
			{
				buffer.append(" "); //$NON-NLS-1$
			}
			buffer.append(terms.get(index).toString());
		}
		buffer.append("\""); //$NON-NLS-1$
		
		// Slop?
		if(slop != 0)
		{
			buffer.append('~'); 
			buffer.append(slop);
		}
		
		// Done
		return buffer.toString();
	}
}
