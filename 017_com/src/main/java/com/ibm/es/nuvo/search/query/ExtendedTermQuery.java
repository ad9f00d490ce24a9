package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType2;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.TermQuery;

public class ExtendedTermQuery extends TermQuery
{
    private static final String copyright = Symbols.copyright; //$NON-NLS-1$

    /**
	 * Default serial version UID
	 */
	private static final long serialVersionUID = 1L;

	// Lemma of the given term
	private String[] lemmas;
	
	// Stopword?
	private boolean stopword;
	
	// Uppercase?
	private boolean allUpper;
	
	// Joined with a previous term or not
	private boolean separated;
	
    // Wildcard? (*,?)
    private boolean wildcard;
	
	// n-gram?
    private boolean ngram;
	
	// Cursor
	private int begin;
	private int end;
	
	public ExtendedTermQuery(String field, String text)
	{
		super(new Term(field, text));
		
		// Default values, no lemma
		lemmas = null;
		stopword = false;
		allUpper = false;
		separated = false;
		ngram = false;
		begin = -1;
		end = -1;
	}
	
	public ExtendedTermQuery(String field, String text, String[] lemma,
			boolean isStopword, boolean isAllUpper, boolean isSeparated, boolean isNgram)
	{
		// Construct the term object with normalized text
		super(new Term(field, new NormalizedStringBufferType2().append(text).toString()));
		
		// Create a list of "normalized" lemmas
		if (lemma != null)
		{
			for(int index = 0; index < lemma.length; index++)
			{
				// Normalize them in place and mark them as lemmas
				lemma[index] = new NormalizedStringBufferType2().append(lemma[index]).append('\u0001').toString();
			}
		}
		
		// Set lemma
		lemmas = lemma;
		
		// Set the flags
		stopword = isStopword;
		allUpper = isAllUpper;
		separated = isSeparated;
		ngram = isNgram;
		begin = end = -1;
	}

	public void setBegin(int begin) {
		this.begin = begin;
	}
	
	public void setEnd(int end) {
		this.end = end;
	}
	
	public int getBegin() {
		return begin;
	}
	
	public int getEnd() {
		return end;
	}

	public boolean hasLemma()
	{
		// At least 1 lemma (not counting itself)
		return (lemmas != null) && (lemmas.length > 0);
	}
	
	public String[] getLemmas()
	{
		if(hasLemma())
		{
			// $POINTER
			return lemmas;
		}
		
		// No lemma
		return null;
	}
	
	public boolean isStopword()
	{
		return stopword;
	}
	
	public boolean isAllUpper()
	{
		return allUpper;
	}
	
	public boolean isSeparated()
	{
		return separated;
	}
	
	public void setSeparated(boolean isSeparated)
	{
		separated = isSeparated;
	}
	
	public boolean isWildcard()
	{
		return wildcard;
	}
	
	public void setWildcard(boolean isWildcard)
	{
		wildcard = isWildcard;
	}
	
	public boolean isNgram()
	{
		return ngram;
	}
	
	public void setNgram(boolean isNgram)
	{
		ngram = isNgram;
	}
	
	public String toString()
	{
		StringBuilder buffer = new StringBuilder();
		
		// Get text from the parent
		buffer.append(super.toString());
		buffer.append('[');
		
		// Loop through lemmas, given there is any
		if(lemmas != null)
		{
			for(int index = 0; index < lemmas.length; index++)
			{
				if(index > 0)
				{
					buffer.append(',');
				}
				buffer.append(lemmas[index]);
			}
			
			buffer.append('|');
		}

		if (begin >= 0) {
			buffer.append(begin);
			buffer.append("..");
			buffer.append(end);
			buffer.append("|");
		}
		if(stopword)
		{
			buffer.append("S"); //$NON-NLS-1$
		}
		if(allUpper)
		{
			buffer.append("U"); //$NON-NLS-1$
		}
		if(wildcard)
		{
			buffer.append("W"); //$NON-NLS-1$
		}
		if(ngram)
		{
			buffer.append("N"); //$NON-NLS-1$
		}
		if(separated)
		{
			buffer.append(" "); //$NON-NLS-1$
		}
		
		buffer.append(']');
		
		// Done
		return buffer.toString();
	}
	
	public boolean mustLemmatize()
	{
		return (hasLemma() && !isWildcard() && !isStopword() && !isAllUpper());
	}
	
	public Term[] computeLemmaTerms()
	{
		// Get target field
		String field = getTerm().field();
		
		// Allocate term array
		Term[] lemmaTerms = new Term[lemmas.length];
		
		for(int index = 0; index < lemmaTerms.length; index++)
		{
			// Simply construct them one by one
			lemmaTerms[index] = new Term(field, lemmas[index]);
		}
		
		// Done
		return lemmaTerms;
	}

	public Term[] computeTerms()
	{
		// Get target field
		String field = getTerm().field();
		
		// Allocate term array
		Term[] terms = new Term[lemmas.length + 1];
		
		terms[0] = getTerm();
		for(int index = 1; index < terms.length; index++)
		{
			// Simply construct them one by one
			terms[index] = new Term(field, lemmas[index - 1]);
		}
		
		// Done
		return terms;
	}
}
