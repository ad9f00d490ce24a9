/*
 * Holds a facet's query and label, set only in the constructor and read through two getters.
 */
package com.ibm.es.oze.searchui.query;

/*
 * 
 * This class represents a selected facet.
 * 
 *
 */
public class SelectedFacet {

	private String query;
	private String label;

	public SelectedFacet(String query, String label) {
		super();
		this.query = query;
		this.label = label;
	}


	public String getQuery() {
		return query;
	}


	public String getLabel() {
		return label;
	}

}
