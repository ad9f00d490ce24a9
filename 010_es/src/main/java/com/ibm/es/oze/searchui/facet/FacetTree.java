/*
 * Renders a search result's facet sets as JavaScript object-literal text with unquoted keys for
 * the search UI. Each group splits its facets into top-level items and a map of children keyed by
 * parent-path string. It then emits top-level items up to a size limit. Each item reports only
 * whether it has children and whether there are more than the limit. A parent and its children are
 * linked because the parent's full value string (path plus own label) equals each child's
 * parent-path string. Group and item ids are fresh random UUIDs on every call, so they differ
 * between renders.
 */
package com.ibm.es.oze.searchui.facet;

import com.ibm.es.api.search.facets.RemoteFacetSet;
import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.query.QueryStringBuilder;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.Facet;
import com.ibm.siapi.search.facets.FacetSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class FacetTree {
	/**
	 * defaultSize limits the items in the full tree. maxSize limits the items when one group is
	 * expanded, and a negative maxSize means no limit.
	 */
	protected int defaultSize;
	protected int maxSize;
	protected Locale locale = null;
	
	public FacetTree(int defaultSize, int maxSize, Locale locale){
		// A zero or negative default becomes 10, while maxSize is kept as given.
		if (defaultSize<=0){
			defaultSize = 10;
		}
		this.defaultSize = defaultSize;
		this.maxSize = maxSize;
		this.locale = locale;
	}
	

	
	// build facet items json
	public String buildFacetTreeItemsJsonForUI(FacetSet[] facets, String facetId, String facetPath){
		// Returns null for an empty id or when no set matches. The id is compared with the set's
		// category label, not with the random facetId written into the JSON. The matched group
		// uses maxSize instead of defaultSize and takes facetPath as its root.
		if (facetId == null || facetId.length()==0) return null;

		for (int i = 0; i < facets.length; i++) {
			if (facetId.equals(facets[i].getQualifiedCategory().getCategoryInfo().getLabel())) {
				return buildFacetGroupJson(facets[i], facetPath, maxSize, false);
			}
		}
		return null;
	}
	
	// build facet json
	public String buildFacetTreeJsonForUI(FacetSet[] facets, List<String> selectedFacets) {
		// Produces {selectedFacets:[...],facets:[...]}. A null or empty facet array still yields
		// an empty facets list, but selectedFacets must be non-null because its size is read.
		StringBuffer sb = new StringBuffer("{");
		
		sb.append("selectedFacets:");
		sb.append(buildSelectedFacetsJson(facets, selectedFacets));
		
		if (facets!=null&&facets.length!=0){
			sb.append(",");
			sb.append("facets:[");
			
			for (int i=0;i<facets.length;i++){
				sb.append(buildFacetGroupJson(facets[i], "", defaultSize, false));
				if (i<facets.length-1){
					sb.append(",");
				}
			}
			sb.append("]");
		} else {
			sb.append(",facets:[]");
		}
		
		sb.append("}");
		
		return sb.toString();
	}
	
	
	public String buildSelectedFacetsJson(FacetSet[] facets, List<String> selectedFacets){
		StringBuffer sb = new StringBuffer("[");
		for (int i=0;i<selectedFacets.size();i++){
				if (i!=0){
					sb.append(",");
				}
				sb.append(this.buildSelectedFacetJson(facets, selectedFacets.get(i)));
		}
		sb.append("]");
		return sb.toString();	
	}
	
	public String buildSelectedFacetJson(FacetSet[] facets, String facet){
		StringBuffer sb = new StringBuffer("{");
		String label = "";
		// Each piece of the split parameter becomes one '/'-prefixed segment, so pieces a and b
		// give the label /a/b, while the raw parameter is kept as value.
		String[] paths = QueryStringBuilder.splitFacetParamValue(facet);
		for (int i=0;i<paths.length;i++){
			label += "/"+paths[i];
		}
		sb.append(JsonBuilder.buildJsonField("label", label, false));
		sb.append(JsonBuilder.buildJsonField("value", facet, true));
		sb.append("}");
		return sb.toString();
	}
	
	protected String buildFacetGroupJson(FacetSet facetSet, String facetPath, int maxSize, boolean flatMode){
		StringBuffer sb = new StringBuffer("{");
		
		String facetId = getFacetSetId(facetSet);
		String facetName = facetSet.getQualifiedCategory().getCategoryInfo().getLabel();
		
		//I18N: localize facet name
		//date option
		String facetLabel = facetName;
		// Only a facet named date, in any case, gets a localized label, and it falls back to the
		// raw name when the bundle has no text.
		if ("date".equalsIgnoreCase(facetName)){
			facetLabel = ResourceBundleManager.getMessage("columns.date", locale);
			if (facetLabel==null||facetLabel.length()==0){
				facetLabel = facetName;
			}
		}

		sb.append(JsonBuilder.buildJsonField("facetLabel", facetLabel, false));
		sb.append(JsonBuilder.buildJsonField("facetName", facetName, false));
		// The set must be a RemoteFacetSet, whose self facet supplies the group's own post value
		// and total count.
		sb.append(JsonBuilder.buildJsonField("postParamValue", this.getFacetPostParamValue(((RemoteFacetSet)facetSet).getSelfFacet()), false));
		sb.append(JsonBuilder.buildJsonField("facetId", facetId, false));
		sb.append(JsonBuilder.buildJsonField("count", ((RemoteFacetSet)facetSet).getSelfFacet().getCount(), false));
		
		Facet[] items = facetSet.getFacets();
		
		if (items==null) items = new Facet[0];
		
		List<Facet> topLevelItems = new ArrayList<Facet>();
		HashMap<String, List<Facet>> parentChildMap = new HashMap<String, List<Facet>>();
		
		for (int i=0;i<items.length;i++){
			Facet item = items[i];
			CategoryInfo[] paths = item.getPathFromQualifiedCategory();
			String path = getFullQualifiedParentFacetPath(item);
			// With a facetPath, items whose parent path equals it (ignoring case) become top
			// level. Deeper items under it go into the child map, and items elsewhere are dropped.
			if (facetPath!=null&&facetPath.length()!=0){
				if (path.equalsIgnoreCase(facetPath)){
					topLevelItems.add(item);
				} else if (path.startsWith(facetPath)){
					List<Facet> array = parentChildMap.get(path);
					if (array==null) array = new ArrayList<Facet>();
					array.add(item);
					parentChildMap.put(path, array);
				}
			} else if (paths.length==1 || flatMode){
				topLevelItems.add(item);
			} else {
				List<Facet> array = parentChildMap.get(path);
				if (array==null) array = new ArrayList<Facet>();
				array.add(item);
				parentChildMap.put(path, array);
			}
		}
		
		sb.append("items:").append(buildFacetItemsJson(topLevelItems, parentChildMap, facetId, facetName, maxSize, flatMode)).append(",");
		
		// more is true only when a non-negative limit is exceeded. For example, maxSize 10 with 12
		// top-level items gives more:true with 10 items emitted.
		sb.append(JsonBuilder.buildBooleanJsonField("more", (maxSize>=0 && topLevelItems.size()>maxSize), false));
		sb.append("facets:[]");
		
		sb.append("}");
		
		return sb.toString();
	}
	
	private String buildFacetItemsJson(List<Facet> items, HashMap<String, List<Facet>> parentChildMap, String facetId, String facetName, int maxSize, boolean flatMode){
		StringBuffer sb = new StringBuffer("[");
		
		if (items.size()!=0){
			// a negative maxSize means no limit
			int len = Math.min(maxSize, items.size());
			if (maxSize < 0) {
				len = items.size();
			}
			
			for (int i=0;i<len;i++){
				sb.append(buildFacetItemJson(items.get(i), parentChildMap, facetId, facetName, maxSize, flatMode));
				if (i<len-1){
					sb.append(",");
				}
			}
		}
		sb.append("]");
		return sb.toString();
	}
	
	// children are not listed here, only whether there are any
	private String buildFacetChildrenItemsJson(Facet item, String baseFacetName, HashMap<String, List<Facet>> parentChildMap, int maxSize, boolean flatMode){
		String key = null;
		if (item==null){
			return "[],hasChildren:false,more:false";
		}
		// Children were keyed by their parent path, which matches this item's full value. With N
		// standing for normalizeFacetValue, a parent with path [Region] and label Europe gives
		// "N(Region)"/"N(Europe)". That is the same string as the parent path of a child whose
		// path is [Region, Europe].
		key = getFullQualifiedFacetPath(item);
		List<Facet> children = parentChildMap.get(key);
		if (children==null||children.size()==0){
			return "[],hasChildren:false,more:false";
		}
		
		StringBuffer sb = new StringBuffer("[");
		
		boolean hasChildren = false;
		boolean hasMore = false;
		
		if (children.size()!=0){
			hasChildren = true;

			int len = Math.min(maxSize, children.size());
			if (children.size()-maxSize>0){
				hasMore = true;
			}
		}
		
		// The returned text opens with an empty array and carries the hasChildren and more fields
		// itself, so the caller splices it directly after items:.
		sb.append("]");

		sb.append(",hasChildren:").append(hasChildren);
		sb.append(",more:").append(hasMore);
		
		return sb.toString();
	}
	
	protected String getFullQualifiedFacetPath(Facet item){
		return getFacetPostParamValue(item);
	}
	
	protected String getFullQualifiedParentFacetPath(Facet item){
		return getFacetPathPostParamName(item);
	}
	
	protected String getFacetPathPostParamName(Facet item){
		return FacetUtil.getFacetPathPostParamName(item);
	}
	
	protected String getFacetPostParamValue(Facet item){
		return FacetUtil.getFacetPostParamValue(item);
	}
	
	protected String getFacetSetId(FacetSet facetSet){
		// A new UUID per call, so the same set gets a different id on every render.
		return UUID.randomUUID().toString();
	}
	
	protected String getFacetItemId(String facetId, Facet item){
		return UUID.randomUUID().toString();
	}
	private String buildFacetItemJson(Facet item, HashMap<String, List<Facet>> parentChildMap, String facetId, String facetName, int maxSize, boolean flatMode){
		StringBuffer sb = new StringBuffer("{");
		
		String postParamValue = getFacetPostParamValue(item);

		sb.append(JsonBuilder.buildJsonField("facetName", facetName, false));
		sb.append(JsonBuilder.buildJsonField("facetPath", getFacetPathPostParamName(item), false));
		sb.append(JsonBuilder.buildJsonField("itemLabel", FacetUtil.getFacetLabel(item, flatMode), false));
		sb.append(JsonBuilder.buildJsonField("itemId", getFacetItemId(facetId, item), false));
		sb.append(JsonBuilder.buildJsonField("postParamValue", postParamValue, false));
		
		sb.append("items:").append(buildFacetChildrenItemsJson(item, facetName, parentChildMap, maxSize, flatMode)).append(",");
		// count is the last field of the item, so it is the only one built with true.
		sb.append(JsonBuilder.buildNumberJsonField("count", item.getCount(), true));
		
		sb.append("}");
		
		return sb.toString();
	}

}
