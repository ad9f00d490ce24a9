/*
 * Renders type-ahead suggestions as an HTML table, with one row per candidate value under a shared
 * category path. Each value is wrapped in a temporary facet so that FacetUtil builds its quoted
 * parameter value and label. Both are HTML-escaped before being placed in a single-quoted
 * attribute and in the cell text.
 */
package com.ibm.es.oze.searchui.facet;

import com.ibm.es.siapi.search.facet.DefaultFacetImpl;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.Facet;

import java.util.Locale;

public class FacetTypeAhead {
	
	private Locale locale = null;
	
	public FacetTypeAhead(Locale locale){
		this.locale = locale;
	}

	public String buildFacetTypeAheadTableForUI(CategoryInfo[] facetValues, CategoryInfo[] facetPaths) {
		// Without a path the table is empty and has no tbody, while a path with no values gives an
		// empty tbody.
		if (facetPaths==null||facetPaths.length==0) return "<table class='typeAheadTable'></table>";
		
		StringBuffer sb = new StringBuffer("<table class='typeAheadTable'><tbody>");

		if (facetValues!=null&&facetValues.length!=0){
			for (int j=0;j<facetValues.length;j++){
				DefaultFacetImpl facet = new DefaultFacetImpl();
				facet.setPathFromQualifiedCategory(facetPaths);
				facet.setCategoryInfo(facetValues[j]);
				sb.append(buildFacetItemRow(facet, j));
			}
		}
		
		sb.append("</tbody></table>");
		
		return sb.toString();
	}
	
	protected String buildFacetItemRow(Facet item, int index){

		StringBuffer sb = new StringBuffer("");
		// Rows alternate classes, starting with even at index 0.
		sb.append("<tr class=").append((index%2==0)?"'even'":"'odd'").append(">");
		
		
		// escape html
		String postParamValue = escapeHtml(FacetUtil.getFacetPostParamValue(item));
		String label = escapeHtml(FacetUtil.getFacetLabel(item, false));
		
		sb.append("<td class='typeAheadCellQuery'").append(" param='").append(postParamValue).append("'>");
		
		sb.append(label);
		sb.append("</td></tr>");
		
		return sb.toString();
	}

	private static String escapeHtml(String value){
		if (value==null) return null;
		// Five characters are replaced, so a'b becomes a&#39;b and cannot end the single-quoted
		// param attribute early. A null input returns null.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i=0;i<value.length();i++){
			char c = value.charAt(i);
			switch (c){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
