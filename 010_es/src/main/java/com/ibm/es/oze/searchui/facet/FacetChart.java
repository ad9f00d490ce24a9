/*
 * Builds the JSON array string that a facet chart view reads, with one object per facet set.
 * buildFacetChartJsonForUI walks the sets, buildFacetGroupJson writes each set's header, and
 * buildFacetItemsJson and buildFacetItemJson write the values. Only the set whose category label
 * equals the configured facet name gets its values filled in, capped at maxSize; every other set
 * gets an empty items list. A label of "date" is swapped for a localized message.
 */
package com.ibm.es.oze.searchui.facet;

import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.siapi.search.facets.Facet;
import com.ibm.siapi.search.facets.FacetSet;

import java.util.Locale;
import java.util.UUID;

public class FacetChart {
	/**
	 * Compared with the raw category label of each set using equals, so the match is exact and
	 * case-sensitive. It must be non-null whenever any set is passed in, because it is the
	 * receiver of that equals call.
	 */
	private String facetName;
	/**
	 * Caps how many values of the selected set are written: 0 gives an empty list, and any
	 * negative value writes every value.
	 */
	private int maxSize;
	private Locale locale;

	public FacetChart(String facetName, int maxSize, Locale locale) {
		this.facetName = facetName;
		this.maxSize = maxSize;
		this.locale = locale;
	}
	/**
	 * A null array yields "[]". Groups are joined with commas and none follows the last, so an
	 * empty array also gives "[]".
	 */
	public String buildFacetChartJsonForUI(FacetSet[] facets) {
		if (facets == null)
			return "[]";
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for(int i = 0; i < facets.length; i++) {
			sb.append(buildFacetGroupJson(facets[i], maxSize, true));
			if (i < facets.length - 1)
				sb.append(",");
		}
		sb.append("]");
		return sb.toString();
	}
	private String buildFacetGroupJson(FacetSet facetSet, int maxSize, boolean flatMode) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		// A new random id is made on every call, so it differs between requests.
		String facetId = java.util.UUID.randomUUID().toString();
		String facetName = facetSet.getQualifiedCategory().getCategoryInfo().getLabel();
		String facetLabel = facetName;
		// The match is case-insensitive ("Date" and "DATE" both qualify), and the raw label is
		// kept when the bundle has no non-empty "columns.date" message. Only the display label
		// changes: the selection test below still uses the raw name.
		if ("date".equalsIgnoreCase(facetLabel)) {
			facetLabel = ResourceBundleManager.getMessage("columns.date", locale);
			if (facetLabel == null || facetLabel.length() == 0)
				facetLabel = facetName;
		}
		sb.append(JsonBuilder.buildJsonField("facetName", facetName, false));
		sb.append(JsonBuilder.buildJsonField("facetLabel", facetLabel, false));
		sb.append(JsonBuilder.buildJsonField("facetId", facetName, false));
		// Only the chosen set pays the cost of building its items; all other groups get a literal
		// empty items list.
		if (this.facetName.equals(facetName)){
			sb.append(JsonBuilder.buildBooleanJsonField("isSelected", true, false));
			sb.append("items:").append(buildFacetItemsJson(facetSet.getFacets(), facetId, facetName, maxSize, flatMode)).append(",");
		} else {
			sb.append(JsonBuilder.buildBooleanJsonField("isSelected", false, false));
			sb.append("items:[],");
		}
		sb.append("facets:[]");
		sb.append("}");
		return sb.toString();
	}
	private String buildFacetItemsJson(Facet[] items, String facetId, String facetName, int maxSize, boolean flatMode) {
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		if (items != null) {
			// For example, with 20 values and maxSize 15, 15 are written. With maxSize -1,
			// Math.min gives -1, so the next check resets len to all 20.
			int len = Math.min(items.length, maxSize);
			if (maxSize < 0)
				len = items.length;
			for(int i = 0; i < len; i++) {
				sb.append(buildFacetItemJson(items[i], facetId, facetName, flatMode));
				if (i < len - 1)
					sb.append(",");
			}
		}
		sb.append("]");
		return sb.toString();
	}
	private String buildFacetItemJson(Facet item, String facetId, String facetName, boolean flatMode) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		String postParamValue = FacetUtil.getFacetPostParamValue(item);
		sb.append(JsonBuilder.buildJsonField("itemLabel", FacetUtil.getFacetLabel(item, flatMode), false));
		// Each item gets a fresh random id, so item ids are not stable across calls.
		sb.append(JsonBuilder.buildJsonField("itemId", java.util.UUID.randomUUID().toString(), false));
		sb.append(JsonBuilder.buildBooleanJsonField("isSearchable", true, false));
		sb.append(JsonBuilder.buildJsonField("postParamValue", postParamValue, false));
		sb.append(JsonBuilder.buildNumberJsonField("count", item.getCount(), true));
		sb.append("}");
		return sb.toString();
	}
}
