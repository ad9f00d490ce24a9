/*
 * A Lucene BooleanQuery that can also hold nested lists of ProximityTerm; the list is null until
 * set, is stored by reference rather than copied, and each constructor only forwards to the
 * matching BooleanQuery constructor.
 */
package com.ibm.es.nuvo.search.query;

import java.util.List;

import org.apache.lucene.search.BooleanQuery;

public class ExtendedBooleanQuery extends BooleanQuery
{
    private static final String copyright = Symbols.copyright; //$NON-NLS-1$

    /**
	 * Default serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	public ExtendedBooleanQuery() {
		super();
	}
	
	public ExtendedBooleanQuery(boolean disableCoord) {
		super(disableCoord);
	}
	private List<List<ProximityTerm>> proximityTerms = null;
	
	public void setProximityTerms(List<List<ProximityTerm>> proxTerms) {
		this.proximityTerms = proxTerms;
	}
	
	public List<List<ProximityTerm>> getProximityTerms() {
		return this.proximityTerms;
	}
}
