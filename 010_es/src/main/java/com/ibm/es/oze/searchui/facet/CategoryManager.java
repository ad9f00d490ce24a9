package com.ibm.es.oze.searchui.facet;

import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.siapi.browse.Category;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.CategoryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a helper class to get category information.
 */
public class CategoryManager {
	
    private final static String REQUESTPARAM_PARENTID = "parentId";
    private final static String REQUESTPARAM_FILTER = "filter";
    
    
    /**
     * Returns the child categories for a parent category specified by the parentId param as JSON.
     * @param request The HttpServlet request.
     * @param browser The TaxonomyBrowser.
     * @return String JSON representation the child categories of the parent category.
     */
    public static String getCategoriesJsonForUI(HttpServletRequest request, TaxonomyBrowser browser) {
    	
        Category parent = getCategory(browser, request.getParameter(REQUESTPARAM_PARENTID));
        if (parent == null) {
        	return "[]";
        }
        return getCategoryChildrenJson(parent.getChildren(), request);
        
    }
    
	/**
	 * Returns categories that match the filter parameter contained in the request
	 * @param request
	 * @param browser
	 * @return String JSON representation of filtered categories 
	 */
	public static String getFilteredCategoriesJsonForUI(HttpServletRequest request, TaxonomyBrowser browser) {
		
		String filter = request.getParameter(REQUESTPARAM_FILTER);
		if (filter==null || filter.length()==0){
			return "[]";
		}
		
		filter = filter.toLowerCase();
		List<Category> visibles = new ArrayList<Category>();
		List<Category> unvisibles = new ArrayList<Category>();
		return getFilteredCategoriesJson(filter, getCategory(browser, null), browser, request, visibles, unvisibles);
		
	}
	
	/**
	 * Returns the category information as JSON.
	 * 
	 * @param infos The category information.
	 * @param request The HttpServlet request.
	 * @return String JSON representation the child categories of the parent category.
	 */
	public static String getCategoryChildrenJson(CategoryInfo[] infos, HttpServletRequest request) {
        
		if (infos == null) {
			return "[]";
		}        

		StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < infos.length; i++) {
            if (i != 0){
                sb.append(",");
            }
            sb.append(getCategoryJson(infos[i], request));
        }
        sb.append("]");
        return sb.toString();
        
    }
	
    /**
     * Returns filtered categories as JSON
     * 
     * @param filter
     * 			The filter.
     * @param parent
     * 			The parent category.
     * @param browser
     * 			The browser.
     * @param request
     * 			The HttpRequest.
	 * 
     * @return String
     *			JSON representation of filtered categories
     */
	public static String getFilteredCategoriesJson(String filter, Category parent, TaxonomyBrowser browser, HttpServletRequest request, List<Category> visibles, List<Category> unvisibles) {
		
		StringBuffer sb = new StringBuffer("[");
		
        // get child categories
        CategoryInfo[] infos = parent.getChildren();
        for (int i = 0; i < infos.length; i++) {
            
        	Category child = getCategory(browser, infos[i].getID());
        	if (isVisible(filter, child, browser, request, visibles, unvisibles)) {
	            if (sb.length()!=1){
	                sb.append(",");
	            } 
	            sb.append(getFilteredCategoryJson(filter,child, browser, request, visibles, unvisibles));
        	}        	
        }

		sb.append("]");
		return sb.toString();
	}
	
	public static boolean isVisible(String filter, Category category, TaxonomyBrowser browser, HttpServletRequest request, List<Category> visibles, List<Category> unvisibles) {
		
		if (visibles.contains(category)) {
			return true;
		}
		if (unvisibles.contains(category)) {
			return false;
		}
		
    	String label = getCategoryLabel(category.getInfo(), request.getLocale());
    	label = label.toLowerCase();
    	boolean isVisible = false;
    	if (label.indexOf(filter)!=-1) {
    		isVisible = true;
    	} 
    	
    	if (!isVisible) {
	        CategoryInfo[] children = category.getChildren();
	        for (int i = 0; i < children.length; i++) {
	        	Category child = getCategory(browser, children[i].getID());	        	
	        	if (isVisible(filter, child, browser, request, visibles, unvisibles)) {
	        		isVisible = true;
	        	}	        	
	        }	        
    	}

    	if (isVisible) {
    		visibles.add(category);
    	}
    	else {
    		unvisibles.add(category);
    	}
        return isVisible;
	}
	
	/**
	 * Returns categories that match the filter parameter contained in the request
	 * 
	 * @param filter
	 * 			The filter.
	 * @param root
	 * 			The root category.	 
     * @param browser
     * 			The browser.
     * @param request
     * 			The HttpRequest.
	 * @return String JSON representation of filtered categories 
	 */
	public static String getFlatCategoriesJson(String filter, Category root, TaxonomyBrowser browser, HttpServletRequest request) {		
		
		StringBuffer sb = new StringBuffer();
		
        CategoryInfo[] infos = root.getChildren();
        for (CategoryInfo info: infos) {
        	String label = getCategoryLabel(info, request.getLocale());
        	if (label.indexOf(filter)!=-1) {
        		if (sb.length()!= 0) {
        			sb.append(",");
        		}        	
        		sb.append(getCategoryJson(info, request));
        	}
        	if (info.hasChildren()) {
        		String childrenJson = getFlatCategoriesJson(filter,getCategory(browser,info.getID()), browser, request);
        		if (childrenJson.length() != 0) {
        			if (sb.length() != 0) {
        				sb.append(",");
        			}
        			sb.append(childrenJson);
        		}
        	}
        }
				
		return sb.toString();
	}

	/**
	 * Returns the category information as JSON.
	 * @param info CategoryInfo
	 * @param request The HttpServlet request.
	 * @return String JSON representation of the category
	 */
	public static String getCategoryJson(CategoryInfo info, HttpServletRequest request) {		

		StringBuffer sb = new StringBuffer();
		
		sb.append("{");
		sb.append(JsonBuilder.buildJsonField("label", getCategoryLabel(info, request.getLocale()), false));
		sb.append(JsonBuilder.buildJsonField("id", info.getID(), false));
		
		// include a "facets" element with empty array for
		// back simplicity 
		sb.append("facets:[],");
		
		sb.append(JsonBuilder.buildBooleanJsonField("open", false, false));
		sb.append(JsonBuilder.buildBooleanJsonField("match", false, false));
		sb.append(JsonBuilder.buildBooleanJsonField("hasChildren", info.hasChildren(), true));

		sb.append("}");
		
		return sb.toString();
	}
	
	/**
	 * Returns the JSON representation of a filtered category.
	 * Includes:
	 * - the facets that represent the categories children,
	 * - whether the label matches the filter
	 * 
	 * @param filter The filter.
	 * @param parent The category.
	 * @return String JSON representation of the category
	 */
	public static String getFilteredCategoryJson(String filter, Category parent, TaxonomyBrowser browser, HttpServletRequest request, List<Category> visibles, List<Category> unvisibles) {		

		StringBuffer sb = new StringBuffer();
		
		sb.append("{");
		sb.append(JsonBuilder.buildJsonField("label", getCategoryLabel(parent.getInfo(), request.getLocale()), false));
		sb.append(JsonBuilder.buildJsonField("id", parent.getInfo().getID(), false));
		
		// build facets for sub-categories that match the filter
		String children = getFilteredCategoriesJson(filter, parent, browser, request, visibles, unvisibles);
		sb.append("\"facets\":").append(children).append(",");

		// filter selected for this parent
		String label = getCategoryLabel(parent.getInfo(), request.getLocale());
    	label = label.toLowerCase();
		sb.append(JsonBuilder.buildBooleanJsonField("open", true, false));		
		sb.append(JsonBuilder.buildBooleanJsonField("match", label.indexOf(filter)!=-1, false));
		sb.append(JsonBuilder.buildBooleanJsonField("hasChildren", parent.getInfo().hasChildren(), true));

		sb.append("}");

		return sb.toString();
	}


	
	/**
	 * Returns a category with a specified parent id.
	 * 
	 * @param browser The TaxonomyBrowser.
	 * @param parentId The parent id.
	 * @return Category A category
	 */
	public static Category getCategory(TaxonomyBrowser browser, String parentId) {
        // no id given: use the root category
        if (parentId == null || parentId.length() == 0) { 
            return browser.getRootCategory();
        }
        else {
        	return browser.getCategory(parentId);
        }
	}

	/**
	 * Returns the label of a taxonomy category
	 * @param info CategoryInfo
	 * @param locale
	 * @return String label
	 */
	public static String getCategoryLabel(CategoryInfo info, java.util.Locale locale) {
		String label = ResourceBundleManager.getMessage(info.getID(), locale);
		if (label == null || label.equals("")) {
			label = info.getLabel();
		}
		if (label == null || label.equals("")) {
			label = info.getID();					
		}
		return label;	
	}


}
