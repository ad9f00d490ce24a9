package com.ibm.es.oze.searchui.facet;

import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.siapi.browse.Category;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.Facet;
import com.ibm.siapi.search.facets.FacetSet;

import java.util.List;
import java.util.Locale;

/**
 * Builds the JSON representation of the document label tree.
 */
public class DocumentLabelTree extends FacetTree{
	
	private SiapiHelper helper;
	
	public DocumentLabelTree (int defaultSize, int maxSize, Locale locale, SiapiHelper helper) {
		super(defaultSize, maxSize, locale);
		this.helper = helper;
	}
	
	/**
	 * Returns the JSON representation of a selected facet item.
	 * The label shown in the UI for this element does not correspond 
	 * with the default one due to the need to show the full path
	 * with the translated labels.
	 * 
	 * @param facet The qualified facet id of the selected category 
	 * 			without "#qualifiedfacet#" marker
	 * @return String The JSON representation of a selected facet item.
	 */
	public String buildSelectedFacetJson(String facet) {
		StringBuffer sb = new StringBuffer("{");
		String label = "";
		// label is the dot-separated path without its first element
		String[] paths = facet.split("\\.");

		for (int i=1; i<paths.length; i++) {
			label += "/" + paths[i];
		}
		sb.append(JsonBuilder.buildJsonField("label", label, false));
		sb.append(JsonBuilder.buildJsonField("value", facet, true)); 
		sb.append("}");
		return sb.toString();		
	}	

	
	/**
	 * Builds the JSON representation for facet tree.
	 * @param facets Array of FacetSet objects that represent the facet tree.
	 * @param selectedFacets List of pre-selected facet items.
	 * @return String The JSON representation the facet tree.
	 */
	@Override
	public String buildFacetTreeJsonForUI(FacetSet[] facets, List<String> selectedFacets) {
		
		StringBuffer sb = new StringBuffer("{");
		sb.append("selectedFacets:");
		sb.append(buildSelectedFacetsJson(facets, selectedFacets));

		if (facets == null || facets.length==0) {
			sb.append(",facets:[]");
		}
		else {
			sb.append(",facets:[");
			for (int i = 0; i < facets.length; i++) {
				sb.append(buildFacetGroupJson(facets[i], "", defaultSize, false));
				if (i < facets.length - 1) {
					sb.append(",");
				}
			}
			sb.append("]");
		}
		sb.append("}");
		return sb.toString();
	}
	
	/**
	 * Returns the JSON representation of a selected facet item.
	 * The label shown in the UI for this element does not correspond 
	 * with the default one due to the need to show the full path
	 * with the translated labels.
	 * 
	 * @param facetSets Not used in this override method. Parent class method provides
	 * 			a method to quantify the facet item and get its label instead of
	 * 			using the path. 
	 * @param facet The qualified facet id of the selected category 
	 * 			without "#qualifiedfacet#" marker
	 * @return String The JSON representation of a selected facet item.
	 */
	@Override
	public String buildSelectedFacetJson(FacetSet[] facetSets, String facet) {
		
		StringBuffer sb = new StringBuffer("{");
		String label = ""; 

		if (helper!=null) {
			TaxonomyBrowser browser = helper.getDocumentLabelTaxonomyBrowser();
			if (browser!=null) {
				label = "/";
				Category category = browser.getCategory(facet); 
				if (category !=null) {
					// use label path as identifier
					CategoryInfo[] parents = category.getPathFromRoot();
					if (parents!=null && parents.length>=2) {						
						for (int i=1; i<parents.length; i++) {
							label += parents[i].getLabel() + "/";
						}
					}
					label += category.getInfo().getLabel();

				}
				else {
					label = facet;
				}
			}
		}
		if (label == null || label.length()==0) {
			label = facet;
		}

		sb.append(JsonBuilder.buildJsonField("label", label, false));
		sb.append(JsonBuilder.buildJsonField("value", facet, true)); 
		sb.append("}");
		return sb.toString();		
	}

	/**
	 * Provides the full qualified facet id.
	 * @param item The facet item specified in the facet tree
	 * @return String The category id of the facet item
	 */
	@Override 
	protected String getFullQualifiedFacetPath(Facet item) {
		return item.getCategoryInfo().getID();
	}
	
	/**
	 * Provides the full qualified facet parent id
	 * @param item The facet item specified in the facet tree
	 * @return String The id of the last category in the item's path
	 */
	@Override 
	protected String getFullQualifiedParentFacetPath(Facet item) {
		CategoryInfo[] paths = item.getPathFromQualifiedCategory();	
		return paths[paths.length-1].getID();
	}
	
	/**
	 * Returns the full qualified parent id of the facet item
	 * @param item The facet item specified in the facet tree
	 * @return String the parent id 
	 */
	@Override
	protected String getFacetPathPostParamName(Facet item) {
		// full qualified path id to item parent
		return getFullQualifiedParentFacetPath(item);		
	}
	
	@Override
	protected String getFacetPostParamValue(Facet item) {
		// full qualified path id to item 
		return getFullQualifiedFacetPath(item);
	}
	
	/**
	 * Returns the category id of the facet set.
	 * @param facetSet The facet set specified in the facet tree
	 * @return String The facet set id
	 *	({facetSetID}) 
	 */
	@Override
	protected String getFacetSetId(FacetSet facetSet) {
		return facetSet.getQualifiedCategory().getCategoryInfo().getID();
	}
	
	/**
	 * Returns a qualified facet item id consisting of the concatenation 
	 * of the facet set id and the facet item id.
	 * 
	 * @param facetId The qualified id to the facet set.
	 * @param facetItem The facet item.
	 * 
	 *	({facetSetID}${facetItemID}) 
	 */
	@Override
	protected String getFacetItemId(String facetId, Facet facetItem) {
		return facetId +"$"+ facetItem.getCategoryInfo().getID();
	}

}
