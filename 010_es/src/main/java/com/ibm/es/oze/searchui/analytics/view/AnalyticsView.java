/*
 * Base for the analytics views: it keeps the faceted searchable, the facets factory and three
 * taxonomy browsers taken from a SiapiHelper, plus a resource bundle for a locale. Subclasses
 * build their search with getFacetedQuery and turn category paths into display labels with
 * getLabelFromCategoryPath. That lookup reads both _bundle and subcategoryTaxonomyBrowser, but the
 * helper constructor sets only the browsers, so setLocale must run before labels are resolved, as
 * CategoryView.execute does.
 */
package com.ibm.es.oze.searchui.analytics.view;

import com.ibm.es.oze.searchui.actions.SearchUtil;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.browse.Category;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetedSearchable;
import com.ibm.siapi.search.facets.FacetsFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class AnalyticsView {

    /**
     * Sort by frequency
     */
    public static final String SORTBY_FREQUENCY = "frequency";
    /**
     * Sort by correlation
     */
    public static final String SORTBY_CORRELATION = "correlation";
    /**
     * Sort by alphabetical
     */
    public static final String SORTBY_ALPHABETICAL = "alphabetical";
    
    /**
     * Consulted first by getLabelFromCategoryPath; set by the request constructor or by setLocale.
     */
    protected ResourceBundle _bundle = null;

    protected TaxonomyBrowser dateTaxonomyBrowser;
    protected TaxonomyBrowser keywordTaxonomyBrowser;
    protected TaxonomyBrowser subcategoryTaxonomyBrowser;

    protected FacetsFactory factory;

    protected FacetedSearchable searchable;

    public AnalyticsView() {
    }

    /**
     * @param helper
     */
    public AnalyticsView(SiapiHelper helper) {
        // The cast requires the helper's searchable to support faceted search; otherwise it throws
        // ClassCastException.
        this.searchable = (FacetedSearchable)helper.getSearchable();
        this.factory = helper.getFacetsFactory();
        this.dateTaxonomyBrowser = helper.getDateTaxnomyBrowser();
        this.keywordTaxonomyBrowser = helper.getKeywordTaxnomyBrowser();
        this.subcategoryTaxonomyBrowser = helper.getSubCategoryTaxnomyBrowser();
    }

    /**
     * @param request
     */
    public AnalyticsView(HttpServletRequest request) {
    	_bundle = ResourceBundleManager.getResourceBundle(request.getLocale());
    }
    
    /**
     * set locale
     * @param locale
     */
    public void setLocale(Locale locale) {
        _bundle = ResourceBundleManager.getResourceBundle(locale);
    }
    
    /**
     * Maps a category ID to its label; entries are added per parent category and kept for the life
     * of this view, so repeated paths skip the taxonomy lookup.
     */
    protected HashMap<String, String> _labelCache = new HashMap<String, String>();

    /**
     * generate label
     * @param path
     * @return
     */
    protected String getLabelFromCategoryPath(String path){
    	String label = null;
    	try {
    	// getString throws MissingResourceException for an unknown key; it is caught so the lookup
    	// falls through to the cache and taxonomy.
    	label = _bundle.getString(path);
    	} catch(MissingResourceException e) {
    	 // ignore    
    	}
    	if (label != null) return label;
		if(_labelCache.get(path) != null) return _labelCache.get(path);

		// The parent path is everything before the last dot, e.g. "a.b.c" gives "a.b"; a path
		// without a dot uses "" as its parent.
		int pos = path.lastIndexOf(".");
		String parentPath = "";
		if(pos >=0){
			parentPath = path.substring(0, pos);
		}

		// Caches the labels of all children of the parent at once, so later paths under the same
		// parent are answered from the cache.
		Category parentCategory = subcategoryTaxonomyBrowser.getCategory(parentPath);
		if (parentCategory != null) {
		    CategoryInfo[] children = parentCategory.getChildren();
		    for (CategoryInfo info : children) {
		        String childLabel = info.getLabel();
		        String childPath = info.getID();
		        _labelCache.put(childPath, childLabel);
		    }
		}
 
		// Falls back to the raw path when neither the bundle nor the taxonomy yields a label.
		return (_labelCache.get(path) != null)? _labelCache.get(path): path;
    }

    /**
     * get FacetedQuery
     * @param request
     * @param queryString
     * @return FacetedQuery
     * @throws SiapiException
     */
    protected FacetedQuery getFacetedQuery(HttpServletRequest request,
            String queryString) throws SiapiException {
        // Reuses the last published query when it is faceted, working on a clone rather than the
        // stored object, since the caller then sets facet context and result range on it.
        Query q = SearchUtil.getLastPublishedQuery(request);
        FacetedQuery query = null;
        if (q instanceof FacetedQuery) {
            query = (FacetedQuery) ((FacetedQuery) q).clone();
        }
        else {
            // Otherwise a new faceted query is built from queryString.
            query = factory.createFacetedQuery(queryString);
        }
        return query;
    }
}
