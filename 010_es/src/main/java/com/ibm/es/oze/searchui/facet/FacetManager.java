/*
 * Static entry points that turn configuration properties and request parameters into settings for
 * the facet tree, document-label tree, chart and type-ahead builders, and that return the rendered
 * JSON or HTML. Facet sets whose taxonomy id is "rulebased" go only to the document-label tree;
 * all other sets go to the facet tree and the chart. Size limits start from a hard-coded default,
 * which a parseable config property overrides, which a parseable request parameter in turn
 * overrides. FacetSetComparator puts tree and chart groups in a per-collection configured order.
 * The get…Bean methods read enable/title/open properties and report which panels to show.
 */
package com.ibm.es.oze.searchui.facet;

import com.ibm.es.oze.searchui.actions.ActionUtil;
import com.ibm.es.oze.searchui.actions.SearchUtil;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.search.facets.FacetSet;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

public class FacetManager {

	/**
	 * The full key is this prefix plus "." plus the selected collection ids string. Its value is a
	 * space-separated list of facet labels.
	 */
	private static final String CONFIG_KEY_FACETTREE_ORDER = "facetTree.order";

	private static final String tree_prefix = "facetTree";
	private static final String document_label_tree_prefix = "documentLabelTree";

	/**
	 * Chart keys put a 1-based index straight after this prefix, as in facetCharts1.enable.
	 */
	private static final String chart_prefix = "facetCharts";

	private static final String FACET_NAME = "facetName";
	private static final String DEFAULT_SIZE = "defaultSize";
	private static final String MAX_SIZE = "maxSize";

	/**
	 * Sets whose label appears in the configured order list come first, in list order. Unlisted
	 * sets come after them, sorted by the locale's Collator. For example, with the order "Author
	 * Date" and the sets Title, Date and Author, the result is Author, Date, Title. Labels are
	 * localized before lookup, so a date facet must be listed by its localized "columns.date"
	 * text.
	 */
	public static class FacetSetComparator implements Comparator {
		private Locale locale;
		private Collator collator;
		private String[] facetOrders;
		public FacetSetComparator(Locale locale, String facetOrders) {
			this.locale = locale;
			if (facetOrders == null || facetOrders.length() == 0)
				this.facetOrders = null;
			else {
				// Splits on single spaces, so a label that itself contains a space can never be
				// listed.
				this.facetOrders = facetOrders.split(" ");
			}
			collator = Collator.getInstance(locale);
		}
	    /**
	     * Raw Comparator: any element that is not a FacetSet causes a ClassCastException. Both
	     * orders are non-negative array positions, so their difference has the correct sign.
	     */
	    public int compare (Object obj1, Object obj2) {
	        FacetSet f1 = (FacetSet) obj1;
	        FacetSet f2 = (FacetSet) obj2;
	        String l1 = getFacetSetLabel(f1);
	        String l2 = getFacetSetLabel(f2);
	        int o1 = getOrder(l1);
	        int o2 = getOrder(l2);
	        if (o1 == -1 && o2 == -1)
	        	return collator.compare(l1, l2);
	        if (o1 == -1)
	        	return 1;
	        if (o2 == -1)
	        	return -1;
	        return o1 - o2;
        }
		/**
		 * Linear, case-sensitive search; if a label is listed twice, its first position wins.
		 */
		private int getOrder(String label) {
			if (facetOrders == null)
				return -1;
			for(int i = 0; i < facetOrders.length; i++) {
				if (facetOrders[i].equals(label))
					return i;
			}
			return -1;
		}
		private String getFacetSetLabel(FacetSet facetSet) {
			String facetName = facetSet.getQualifiedCategory().getCategoryInfo().getLabel();
			String facetLabel = facetName;
			if ("date".equalsIgnoreCase(facetName)) {
				facetLabel = ResourceBundleManager.getMessage("columns.date", locale);
				if (facetLabel == null || facetLabel.length() == 0)
					facetLabel = facetName;
			}
			return facetLabel;
		}
	}
	/**
	 * Worked precedence example: the default size starts at 10. A config value of "8" makes it 8,
	 * and a defaultSize parameter of "abc" fails to parse and is ignored, so 8 is used. Catching
	 * Throwable also covers a missing property or parameter, because Integer.parseInt(null) throws
	 * NumberFormatException.
	 */
	public static String buildFacetTreeJsonForUI(HttpServletRequest request, FacetSet[] facets) {
		Properties properties = ConfigManager.getConfigProperties(request);
		int defaultSize = 10;
		try { defaultSize = Integer.parseInt((String)properties.get("facetTree.maxValues.default"));} catch (Throwable e) {}
		try { defaultSize = Integer.parseInt(request.getParameter("defaultSize"));} catch (Throwable e) {}
		int maxSize = 15;
		try { maxSize = Integer.parseInt((String)properties.get("facetTree.maxValues.all"));} catch (Throwable e) {}
		try { maxSize = Integer.parseInt(request.getParameter("maxSize"));} catch (Throwable e) {}
		FacetTree ft = new FacetTree(defaultSize, maxSize, request.getLocale());
		List<FacetSet> facetsList = new ArrayList<FacetSet>();
		if (facets != null) {
			for(int i = 0; i < facets.length; i++) {
				// Rule-based sets are left out here because buildDocumentLabelTreeJsonForUI
				// handles them.
				if (!"rulebased".equalsIgnoreCase(facets[i].getQualifiedCategory().getTaxonomyID()))
					facetsList.add(facets[i]);
			}
		}
		Properties props = ConfigManager.getConfigProperties(request);
		SearchOptionsBean options = ActionUtil.getSearchOptions(request);
		String collectionId = options.getSelectedCollectionIds();
		// When no order property exists for the collection, the comparator gets null and sorts
		// purely by Collator.
		Collections.sort(facetsList, new FacetManager.FacetSetComparator(request.getLocale(), props.getProperty(CONFIG_KEY_FACETTREE_ORDER+"."+collectionId)));
		return ft.buildFacetTreeJsonForUI(facetsList.toArray(new FacetSet[0]), SearchUtil.getCurrentSearchCriteria(request).getFacets());
	}
	/**
	 * Mirrors buildFacetTreeJsonForUI, but uses the documentLabelTree.* properties, keeps only the
	 * rule-based sets, does not sort, and passes the current criteria's document labels instead of
	 * its facets.
	 */
	public static String buildDocumentLabelTreeJsonForUI(HttpServletRequest request, FacetSet[] facets) throws Exception {
		Properties properties = ConfigManager.getConfigProperties(request);
		int defaultSize = 10;
		try { defaultSize = Integer.parseInt((String)properties.get("documentLabelTree.maxValues.default"));} catch (Throwable e) {}
		try { defaultSize = Integer.parseInt(request.getParameter("defaultSize"));} catch (Throwable e) {}
		int maxSize = 15;
		try { maxSize = Integer.parseInt((String)properties.get("documentLabelTree.maxValues.all"));} catch (Throwable e) {}
		try { maxSize = Integer.parseInt(request.getParameter("maxSize"));} catch (Throwable e) {}
		DocumentLabelTree dlt = new DocumentLabelTree(defaultSize, maxSize, request.getLocale(), ActionUtil.getSiapiHelper(request));
		List<FacetSet> facetsList = new ArrayList<FacetSet>();
		if (facets != null) {
			for(int i = 0; i < facets.length; i++) {
				if ("rulebased".equalsIgnoreCase(facets[i].getQualifiedCategory().getTaxonomyID()))
					facetsList.add(facets[i]);
			}
		}
		return dlt.buildFacetTreeJsonForUI(facetsList.toArray(new FacetSet[0]), SearchUtil.getCurrentSearchCriteria(request).getDocumentLabels());
	}
	/**
	 * Unlike the full-tree method, this one reads no config: maxSize comes only from the request
	 * (default 15), defaultSize is 0, and the caller's array is passed on unfiltered and unsorted.
	 */
	public static String buildFacetTreeItemsJsonForUI(HttpServletRequest request, FacetSet[] facets, String facetPath) {
		String facetName = request.getParameter(FACET_NAME);
		int maxSize = 15;
		try { maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));} catch (Throwable e) {}
		FacetTree ft = new FacetTree(0, maxSize, request.getLocale());
		return ft.buildFacetTreeItemsJsonForUI(facets, facetName, facetPath);
	}
	public static String buildDocumentLabelTreeItemsJsonForUI(HttpServletRequest request, FacetSet[] facets, String facetPath) {
		String facetName = request.getParameter(FACET_NAME);
		int maxSize = 15;
		try { maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));} catch (Throwable e) {}
		DocumentLabelTree ft = new DocumentLabelTree(0, maxSize, request.getLocale(), null);
		return ft.buildFacetTreeItemsJsonForUI(facets, facetName, facetPath);
	}
	/**
	 * Both size limits take the caller's defaultSize, so the children view never grows beyond it.
	 */
	public static String buildFacetChildrenItemsJsonForUI(HttpServletRequest request, FacetSet[] facets, String facetPath, int defaultSize) {
		String facetName = request.getParameter(FACET_NAME);
		FacetTree ft = new FacetTree(defaultSize, defaultSize, request.getLocale());
		return ft.buildFacetTreeItemsJsonForUI(facets, facetName, facetPath);
	}
	public static String buildDocumentLabelChildrenItemsJsonForUI(HttpServletRequest request, FacetSet[] facets, String facetPath, int defaultSize) {
		String facetName = request.getParameter(FACET_NAME);
		DocumentLabelTree dlt = new DocumentLabelTree(defaultSize, defaultSize, request.getLocale(), null);
		return dlt.buildFacetTreeItemsJsonForUI(facets, facetName, facetPath);
	}
	/**
	 * facetName comes only from the request. FacetChart calls equals on it, so the request is
	 * expected to carry it whenever there are non-rule-based sets.
	 */
	public static String buildFacetChartJsonForUI(HttpServletRequest request, FacetSet[] facets) {
		String facetName = request.getParameter(FACET_NAME);
		int maxSize = 15;
		try { maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));} catch (Throwable e) {}
		FacetChart fc = new FacetChart(facetName, maxSize, request.getLocale());
		List<FacetSet> facetsList = new ArrayList<FacetSet>();
		if (facets != null) {
			for(int i = 0; i < facets.length; i++) {
				if (!"rulebased".equalsIgnoreCase(facets[i].getQualifiedCategory().getTaxonomyID()))
					facetsList.add(facets[i]);
			}
		}
		Properties props = ConfigManager.getConfigProperties(request);
		SearchOptionsBean options = ActionUtil.getSearchOptions(request);
		String collectionId = options.getSelectedCollectionIds();
		// Uses the same filter and comparator as the facet tree, so chart groups appear in the
		// same order as tree groups.
		Collections.sort(facetsList, new FacetManager.FacetSetComparator(request.getLocale(), props.getProperty(CONFIG_KEY_FACETTREE_ORDER+"."+collectionId)));
		return fc.buildFacetChartJsonForUI(facetsList.toArray(new FacetSet[0]));
	}
	public static String buildFacetTypeAheadForUI(HttpServletRequest request, CategoryInfo[] facetValues, CategoryInfo[] facetPaths) {
		FacetTypeAhead fta = new FacetTypeAhead(request.getLocale());
		return fta.buildFacetTypeAheadTableForUI(facetValues, facetPaths);
	}
	public static String buildDocumentLabelTypeAheadForUI(HttpServletRequest request, CategoryInfo[] facetValues, CategoryInfo[] facetPaths) {
		DocumentLabelTypeAhead fta = new DocumentLabelTypeAhead(request.getLocale());
		return fta.buildFacetTypeAheadTableForUI(facetValues, facetPaths);
	}
	/**
	 * Returns null when facetTree.enable is absent or exactly "false". The check is
	 * case-sensitive, so "False" or "yes" enables the tree.
	 */
	public static FacetTreeBean getFacetTreeBean(HttpServletRequest request) {
		Properties props = ConfigManager.getConfigProperties(request);
		String propKeyBase = tree_prefix+".";
		String enable = props.getProperty(propKeyBase+"enable");
		if (enable == null)
			return null;
		if (enable.equals("false"))
			return null;
		// titleKey defaults to "Facet". The "facettree.title" message below is kept only when
		// titleKey is configured as an empty string.
		String titleKey = props.getProperty(propKeyBase+"titleKey", "Facet");
		int defaultSize = 10;
		try { defaultSize = Integer.parseInt(props.getProperty(propKeyBase+"maxValues.default", "10")); } catch (Throwable e) {}
		int maxSize = 15;
		try { maxSize = Integer.parseInt(props.getProperty(propKeyBase+"maxValues.all", "15")); } catch (Throwable e) {}
		String title = ResourceBundleManager.getMessage("facettree.title", request.getLocale());
		// Title lookup order: the property named by titleKey, then the bundle message for that
		// key, then the key text itself. For example, an unset key with no "Facet" property or
		// message gives the title "Facet".
		if (titleKey != null && titleKey.length() != 0) {
			title = props.getProperty(titleKey);
			if (title == null || title.length() == 0)
				title = ResourceBundleManager.getMessage(titleKey, request.getLocale());
			if (title == null || title.length() == 0)
				title = titleKey;
		}
		// Boolean.parseBoolean treats only "true" (any case) as true, so an unset value yields
		// true but a typo such as "yes" yields false.
		boolean open = Boolean.parseBoolean(props.getProperty(propKeyBase+"open", "true"));
		return new FacetTreeBean(defaultSize, maxSize, title, open);
	}

	/**
	 * Same as getFacetTreeBean, but reads the documentLabelTree.* keys, with "DocumentLabel" as
	 * the default title key.
	 */
	public static DocumentLabelTreeBean getDocumentLabelTreeBean(HttpServletRequest request) {
		Properties props = ConfigManager.getConfigProperties(request);
		String propKeyBase = document_label_tree_prefix+".";
		String enable = props.getProperty(propKeyBase+"enable");
		if (enable == null)
			return null;
		if (enable.equals("false"))
			return null;
		String titleKey = props.getProperty(propKeyBase+"titleKey", "DocumentLabel");
		int defaultSize = 10;
		try { defaultSize = Integer.parseInt(props.getProperty(propKeyBase+"maxValues.default", "10")); } catch (Throwable e) {}
		int maxSize = 15;
		try { maxSize = Integer.parseInt(props.getProperty(propKeyBase+"maxValues.all", "15")); } catch (Throwable e) {}
		String title = ResourceBundleManager.getMessage("documentlabeltree.title", request.getLocale());
		if (titleKey != null && titleKey.length() != 0) {
			title = props.getProperty(titleKey);
			if (title == null || title.length() == 0)
				title = ResourceBundleManager.getMessage(titleKey, request.getLocale());
			if (title == null || title.length() == 0)
				title = titleKey;
		}
		boolean open = Boolean.parseBoolean(props.getProperty(propKeyBase+"open", "true"));
		return new DocumentLabelTreeBean(defaultSize, maxSize, title, open);
	}

	/**
	 * Scans facetCharts1, facetCharts2 and so on, stopping at the first index with no enable key;
	 * an index set to "false" is skipped but scanning continues. For example, 1 enabled, 2 false,
	 * 3 enabled and 4 absent gives two beans, but if index 2 has no enable key at all, index 3 is
	 * never read.
	 */
	public static FacetChartBean[] getFacetChartBeans(HttpServletRequest request) {
		Properties props = ConfigManager.getConfigProperties(request);
		List<FacetChartBean> beans = new ArrayList<FacetChartBean>();
		for(int i = 1; ; i++) {
			String propKeyBase = chart_prefix+i+".";
			String enable = props.getProperty(propKeyBase+"enable");
			if (enable == null)
				return beans.toArray(new FacetChartBean[0]);
			if (enable.equals("false"))
				continue;
			// An unset name becomes "", which FacetChart matches only against a set whose label is
			// empty.
			String facetName = props.getProperty(propKeyBase+"facetName", "");
			String titleKey = props.getProperty(propKeyBase+"titleKey", "frequency");
			// The canUserChangeFacetName property, default true, becomes the bean's isDynamic
			// flag.
			boolean isDynamic = Boolean.parseBoolean(props.getProperty(propKeyBase+"canUserChangeFacetName", "true"));
			int maxSize = 15;
			// Only the maxValues.all key is read for charts; a value that fails to parse leaves
			// 15.
			try { maxSize = Integer.parseInt(props.getProperty(propKeyBase+"maxValues.all", "15")); } catch (Throwable e) {}
			String title = ResourceBundleManager.getMessage("facetchart.title", request.getLocale());
			if (titleKey != null && titleKey.length() != 0) {
				title = props.getProperty(titleKey);
				if (title == null || title.length() == 0)
					title = ResourceBundleManager.getMessage(titleKey, request.getLocale());
				if (title == null || title.length() == 0)
					title = titleKey;
			}
			boolean open = Boolean.parseBoolean(props.getProperty(propKeyBase+"open", "true"));
			beans.add(new FacetChartBean(facetName, maxSize, isDynamic, title, open));
		}
	}
}
