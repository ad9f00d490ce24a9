/*
 * Renders each document label facet item as an HTML table row for the type-ahead list, replacing
 * the row builder of FacetTypeAhead.
 */
package com.ibm.es.oze.searchui.facet;

import com.ibm.siapi.search.facets.Facet;

import java.util.Locale;

public class DocumentLabelTypeAhead extends FacetTypeAhead {
	
	public DocumentLabelTypeAhead(Locale locale) {
		super(locale);
	}
	
	@Override
	protected String buildFacetItemRow(Facet item, int index) {
		
		StringBuffer sb = new StringBuffer("");
        // Index parity picks the row class: 0 gives 'even' and 1 gives 'odd'.
        sb.append("<tr class=").append((index%2==0)?"'even'":"'odd'").append(">");
		String postParamValue = item.getCategoryInfo().getID();
        String label = FacetUtil.getFacetLabel(item, false);
        // The item's category ID goes into the cell's param attribute, and the label text goes in
        // the cell body.
        sb.append("<td class='typeAheadCellQuery'").append(" param='").append(postParamValue).append("'>");
		sb.append(label);
		sb.append("</td></tr>");
		return sb.toString();
	}	

}
