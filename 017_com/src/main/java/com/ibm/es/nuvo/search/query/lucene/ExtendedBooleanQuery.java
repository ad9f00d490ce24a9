package com.ibm.es.nuvo.search.query.lucene;

import java.util.List;

import org.apache.lucene.search.BooleanQuery;

/**
 * A BooleanQuery that also carries "within" proximity statements. The inherited matching, equals
 * and hashCode do not use them.
 */
public class ExtendedBooleanQuery extends BooleanQuery {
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
	/**
	 * This stays null until set, so getProximityTerms returns null when none were given.
	 */
	private List<List<ProximityTerm>> proximityTerms = null;
	
	/**
	 * 
	 * @see org.apache.lucene.search.BooleanQuery#BooleanQuery()
	 */
	public ExtendedBooleanQuery() {
		super();
	}
	
	/**
	 * @param disableCoord
	 * 
	 * @see org.apache.lucene.search.BooleanQuery#BooleanQuery(boolean)
	 */
	public ExtendedBooleanQuery(boolean disableCoord) {
		super(disableCoord);
	}
	
	/**
	 * Set proximity terms as list of lists. Each element of the top
	 * level list represents a single "within" statement and may 
	 * have more than two words inside it, as in the example 
	 * 
	 * 		(one two three within zero words)
	 * 
	 * The inner list is a vector of proximity statements for one 
	 * such clause. In the example, there would be two statements 
	 * within the clause
	 * 
	 * 		one within zero of two
	 * 		one within zero of three
	 * 
	 * Statements contain only pairs of terms.
	 * 
	 * @param proximityTerms
	 */
	public void setProximityTerms(List<List<ProximityTerm>> proximityTerms) {
		// The list is stored without copying, so later changes to the caller's list show through
		// here.
		this.proximityTerms = proximityTerms;
	}
	
	/**
	 * Get the extra proximity terms in the query represented by this object.
	 * Will return a list of vectors of proximity terms, each inner vector
	 * describing one "within" clause.
	 */
	public List<List<ProximityTerm>> getProximityTerms() {
		return proximityTerms;
	}

}
