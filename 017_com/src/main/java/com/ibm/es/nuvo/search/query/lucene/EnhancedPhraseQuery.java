/*
 * Holds a list of ExtendedTermQuery terms as a phrase, with a slop value and flags. The class only
 * stores and renders them: it defines no weight or rewrite. The list passed in is kept and
 * returned by getTerms itself, not copied.
 */
package com.ibm.es.nuvo.search.query.lucene;

import java.util.ArrayList;

import org.apache.lucene.search.Query;

public class EnhancedPhraseQuery extends Query {
	private static final String copyright = "Acme Confidential " + //$NON-NLS-1$
			"OCO Source Materials " + //$NON-NLS-1$
			"Program Number: 5724-V36 " + //$NON-NLS-1$
			"(c) Copyright Acme Ltd. 2006, 2008. " + //$NON-NLS-1$
			"All Rights Reserved." + //$NON-NLS-1$
			"The source code for this program is not published or " + //$NON-NLS-1$
			"otherwise divested of its trade secrets, " + //$NON-NLS-1$
			"irrespective of what has been deposited with the " + //$NON-NLS-1$
			"U.S. Copyright Office."; //$NON-NLS-1$
	
	
	private static final long serialVersionUID = 1L;
	private ArrayList<ExtendedTermQuery> terms;
	private int slop;
	private boolean autoQuote;
	private boolean synonym;
	private boolean attached;
	
	public EnhancedPhraseQuery(ArrayList<ExtendedTermQuery> terms, boolean attached ) {
		super();
		this.terms = terms;
		this.slop = 0;
		// autoQuote starts true and is cleared by any setSlop call, even setSlop(0).
		this.autoQuote = true;
		this.synonym = false;
		this.attached = attached;
	}
	
	public boolean isFieldAttached() {
		return attached;
	}
	
	public boolean isSynonym() {
		return this.synonym;
	}
	
	/**
	 * This is one-way: nothing here clears the synonym flag.
	 */
	public void setSynonym() {
		this.synonym = true;
	}
	
	public boolean isAutoQuote() {
		return this.autoQuote;
	}
	
	public void setSlop(int s) {
		this.slop = s;
		this.autoQuote = false;
	}
	
	public int getSlop() {
		return this.slop;
	}
	
	public ArrayList<ExtendedTermQuery> getTerms() {
		return this.terms;
	}
	
	/*
	 * @see org.apache.lucene.search.Query#toString(java.lang.String)
	 */
	@Override
	public String toString(String field) {
		return toString();
	}
	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		// For terms t1 and t2, a fresh query renders (a)"t1 t2"; after setSlop(2) it renders "t1
		// t2"~2.
		if (this.autoQuote) {
			buffer.append("(a)"); //$NON-NLS-1$
		}
		
		buffer.append("\""); //$NON-NLS-1$
		
		for (int i = 0; i < this.terms.size(); i++) {
			if (i > 0) {
				buffer.append(" "); //$NON-NLS-1$
			}
			ExtendedTermQuery extendedTerm = terms.get(i);
			buffer.append(extendedTerm.toString());
		}
		buffer.append("\""); //$NON-NLS-1$
		
		if (this.slop != 0) {
			buffer.append('~');
			buffer.append(this.slop);
		}
		return buffer.toString();
	}
}
