package com.ibm.supa.config.springUtils;

import com.ibm.supa.common.SUPAConstants;

/**
 * Consts lookup Bean, these constants are used in the spring configuration file.
 *
 */
public class ConstsLookupBean {
	public String subwordMarker() {
		return SUPAConstants.SUBWORD_MARKER_STRING;
	}
	
	public String subwordLemmaMarker() {
		return SUPAConstants.SUBWORDLEMMA_MARKER_STRING;
	}
	
	/**
	 * Delimiter and separator must stay distinct characters so facet strings can be split on each.
	 */
	public String facetDelimeter() {
		return "\uf749";
	}
	
	public String facetSeparator() {
		return "\uf748";
	}
}
