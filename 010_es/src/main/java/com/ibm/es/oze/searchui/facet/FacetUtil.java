/*
 * Builds the strings that identify facets in the UI and in query parameters from a facet's
 * category path and its own category info. The label-based builders quote each normalized segment
 * and join the segments with '/'. The ID-based builders do the same with category IDs, and
 * getFacetLabel produces the visible text.
 */
package com.ibm.es.oze.searchui.facet;

import com.ibm.es.oze.searchui.query.QueryStringBuilder;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.Facet;

public class FacetUtil {
	
	public static String getFacetName(Facet item){
		
		// Joins raw labels without quotes or normalization, so path [A, B] gives A/B.
		CategoryInfo[] paths = item.getPathFromQualifiedCategory();
		
		StringBuffer sb = new StringBuffer();
		for (int j=0;j<paths.length;j++){
			if (j==0){
				sb.append(paths[j].getLabel());
			} else {
				sb.append("/" + paths[j].getLabel());
			}
		}
		
		return sb.toString();
	}
	
	public static String getFacetPathPostParamName(String facetName){
		StringBuffer sb = new StringBuffer();
		sb.append("\"").append(QueryStringBuilder.normalizeFacetValue(facetName)).append("\"");
		return sb.toString();		
	}
	
	public static String getFacetPathPostParamName(Facet item){
		CategoryInfo[] paths = item.getPathFromQualifiedCategory();
		
		StringBuffer sb = new StringBuffer();
		// Covers only the path, not the facet's own label, and an empty path gives an empty
		// string.
		for (int j=0;j<paths.length;j++){
			if (j==0){
				sb.append("\"").append(QueryStringBuilder.normalizeFacetValue(paths[j].getLabel())).append("\"");
			} else {
				sb.append("/\"").append(QueryStringBuilder.normalizeFacetValue(paths[j].getLabel())).append("\"");
			}
		}
		return sb.toString();
	}

	public static String getDocumentLabelPathPostParamName(Facet item){
		CategoryInfo[] paths = item.getPathFromQualifiedCategory();
		
		StringBuffer sb = new StringBuffer();
		for (int j=0;j<paths.length;j++){
			if (j==0){
				sb.append("\"").append(QueryStringBuilder.normalizeFacetValue(paths[j].getID())).append("\"");
			} else {
				sb.append("/\"").append(QueryStringBuilder.normalizeFacetValue(paths[j].getID())).append("\"");
			}
		}
		return sb.toString();
	}
	// build post param value
	public static String getFacetPostParamValue(Facet item){

		CategoryInfo[] paths = item.getPathFromQualifiedCategory();
		StringBuffer sb = new StringBuffer();
		if (paths!=null){
			for (int j=0;j<paths.length;j++){
				if (j==0){
					sb.append("\"").append(QueryStringBuilder.normalizeFacetValue(paths[j].getLabel())).append("\"");
				} else {
					sb.append("/\"").append(QueryStringBuilder.normalizeFacetValue(paths[j].getLabel())).append("\"");
				}
			}
		}
		
		// The separator is added only after a non-empty path, so a null or empty path gives just
		// the quoted own label.
		if (sb.length()!=0) sb.append("/");
		sb.append("\"").append(QueryStringBuilder.normalizeFacetValue(item.getCategoryInfo().getLabel())).append("\"");
		return sb.toString();
	
	}


	public static String getDocumentLabelPostParamValue(Facet item){
		CategoryInfo[] paths = item.getPathFromQualifiedCategory();
		
		StringBuffer sb = new StringBuffer();
		for (int j=0;j<paths.length;j++){
			if (j==0){
				sb.append("\"").append(QueryStringBuilder.normalizeFacetValue(paths[j].getID())).append("\"");
			} else {
				sb.append("/\"").append(QueryStringBuilder.normalizeFacetValue(paths[j].getID())).append("\"");
			}
		}

		String fullPath = item.getCategoryInfo().getID();
		// Only the last dot-separated part of the ID is kept, prefixed with a dot inside the
		// quotes. For ID a.b.c this appends /".c" with c normalized, and the leading slash is
		// written even when the path is empty.
		String[] array = fullPath.split("\\.");
		sb.append("/\".").append(QueryStringBuilder.normalizeFacetValue(array[array.length-1])).append("\"");
		
		return sb.toString();
	}
	// build display label; in flat mode the path below the root is prefixed
	public static String getFacetLabel(Facet item, boolean flatMode){
		if (flatMode){
			StringBuffer sb = new StringBuffer();
			CategoryInfo[] paths = item.getPathFromQualifiedCategory();
			// Flat mode drops the root path segment, so path [Root, A, B] with label X gives
			// A/B/X, and path [Root] gives X.
			for (int j=1;j<paths.length;j++){
				if (j==1){
					sb.append(paths[j].getLabel());
				} else {
					sb.append("/" + paths[j].getLabel());
				}
			}
			if (sb.length()!=0) sb.append("/");
			sb.append(item.getCategoryInfo().getLabel());
			return sb.toString();
		} else {
			return item.getCategoryInfo().getLabel();
		}
	}
	
}
