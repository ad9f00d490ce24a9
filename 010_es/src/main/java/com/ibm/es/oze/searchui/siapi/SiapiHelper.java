/*
 * Wraps the SIAPI remote search, browse and facets clients for the search UI. initialize resolves
 * factories and services, reusing the ones held in the HTTP session, and loadSearchable then picks
 * either a faceted searchable or the first federator and stores it in the searchable field. Most
 * other methods read that field, so they return empty arrays, null, zero or false until a
 * searchable has been loaded. buildQuery creates a faceted or plain query to match the loaded
 * searchable and fills in sort keys, result range, summary, filtering and config-driven properties
 * from the user's preferences before search or count sends it.
 */
package com.ibm.es.oze.searchui.siapi;

import com.ibm.es.oze.searchui.actions.ActionUtil;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.query.ESCollection;
import com.ibm.es.oze.searchui.query.QueryStringBuilder;
import com.ibm.es.oze.searchui.query.QuerySuggestions;
import com.ibm.es.oze.searchui.query.SearchOptionsBean;
import com.ibm.es.oze.searchui.query.SearchPreferences;
import com.ibm.es.oze.searchui.query.SearchPreferencesBean;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.browse.BrowseFactory;
import com.ibm.siapi.browse.BrowseService;
import com.ibm.siapi.browse.Category;
import com.ibm.siapi.browse.TaxonomyBrowser;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.common.CollectionInfo;
import com.ibm.siapi.search.FieldInfo;
import com.ibm.siapi.search.Query;
import com.ibm.siapi.search.RemoteFederator;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.SearchFactory;
import com.ibm.siapi.search.SearchService;
import com.ibm.siapi.search.Searchable;
import com.ibm.siapi.search.SortKey;
import com.ibm.siapi.search.SynonymExpansion;
import com.ibm.siapi.search.facets.FacetContext;
import com.ibm.siapi.search.facets.FacetedQuery;
import com.ibm.siapi.search.facets.FacetedSearchable;
import com.ibm.siapi.search.facets.FacetsFactory;
import com.ibm.siapi.search.facets.FacetsService;
import com.ibm.siapi.search.facets.RemoteFacetedFederator;
import com.ibm.siapi.search.facets.TargetFacet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * This class is the utility helper class to access SIAPI interfaces. This class
 * encapsulates well SIAPI access methods.
 */
public class SiapiHelper implements Serializable {

	private static final long serialVersionUID = -8210660603781407598L;

	/**
	 * Filled on first use by getLogger rather than at class load time.
	 */
	private static transient Logger logger = null;
	private static Logger getLogger() {
		if (logger == null)
			logger = LogUtil.getLogger(SiapiHelper.class.getName());
		return logger;
	}
	/**
	 * Implementation classes are loaded by name in initialize, so they only need to be present at
	 * runtime.
	 */
	private static final String SEARCH_FACTORY_CLASS = "com.ibm.es.api.search.RemoteSearchFactory";
	private static final String BROWSE_FACTORY_CLASS = "com.ibm.es.api.browse.RemoteBrowseFactory";
	private static final String FACETS_FACTORY_CLASS = "com.ibm.es.api.search.facets.RemoteFacetsFactory"; 
	/**
	 * Keys read from the Properties passed to initialize.
	 */
	private static final String APPLICATION_NAME = "applicationName";
	private static final String ISTEXTANALYTICS_ENABLED = "textAnalyticsEnabled";
	/**
	 * Any config key starting with this prefix is copied onto every query with the prefix
	 * stripped; for example "query.property.addition.Foo=bar" becomes query property "Foo" with
	 * value "bar".
	 */
	private static final String ADDITIONAL_QUERY_PROPERTIES = "query.property.addition.";
	private static final String KeyForLTPATokenNames = "ltpaCookieNames";

	// constants for propagating cookies to search server
	private static final String KeyForCookies = "cookies";
	/**
	 * Target chosen by loadSearchable. It is reset to null at the start of each load, so later
	 * calls reflect only the latest load.
	 */
	private Searchable searchable;
	private SearchFactory searchFactory;
	private SearchService searchService;
	private FacetsFactory facetsFactory;
	private FacetsService facetsService;
	/**
	 * Filled by loadTaxonomyBrowser by taxonomy ID; each stays null when the collection has no
	 * such taxonomy.
	 */
	private TaxonomyBrowser dateTaxonomyBrowser;
	private TaxonomyBrowser keywordTaxonomyBrowser;
	private TaxonomyBrowser subcategoryTaxonomyBrowser;
	private TaxonomyBrowser documentLabelTaxonomyBrowser;
	private BrowseFactory browseFactory;
	private BrowseService browseService;
	/**
	 * Rebuilt on every initialize from the applicationName property and passed to every service
	 * lookup.
	 */
	private ApplicationInfo appInfo;

	public SearchFactory getSearchFactory() {
		return searchFactory;
	}

	/**
	 * When true, loadSearchable uses only the faceted path and never falls back to a federator.
	 */
	private boolean isTextAnalytics = false;
	/**
	 * Cached by getFederator or getAvailableCollectionInfos and cleared at each loadSearchable.
	 */
	RemoteFederator[] federators;
	/**
	 * Filled by getFaceteadSearchable and reused by getAvailableFacetedCollectionInfos; cleared at
	 * each loadSearchable.
	 */
	FacetedSearchable[] facetedsearchables;

	/**
	 * Initialize factories and services, reusing those cached in the session.
	 */
	public void initialize(HttpServletRequest request, Properties properties)
			throws SiapiException, Exception {
		// set up user/password and cookies in the properties
		setupCredentials(request, properties);
		// Each factory and service is looked up in the session first and created only when absent,
		// so one set is shared across the user's requests. A cached service keeps the properties
		// it was built with, even though credentials were merged again above; clearCachedServices
		// forces a rebuild.
		searchFactory = (SearchFactory) SessionUtil.getSessionAttribute(
				request, "searchFactory");
		if (searchFactory == null) {
			// A missing search or browse factory class propagates as an exception, while a failure
			// for the facets factory is caught below.
			Class cls = Class.forName(SEARCH_FACTORY_CLASS);
			searchFactory = (SearchFactory) cls.newInstance();
			SessionUtil.setSessionAttribute(request, "searchFactory",
					searchFactory);
		}
		browseFactory = (BrowseFactory) SessionUtil.getSessionAttribute(
				request, "browseFactory");
		if (browseFactory == null) {
			Class cls = Class.forName(BROWSE_FACTORY_CLASS);
			browseFactory = (BrowseFactory) cls.newInstance();
			SessionUtil.setSessionAttribute(request, "browseFactory",
					browseFactory);
		}
		facetsFactory = (FacetsFactory) SessionUtil.getSessionAttribute(
				request, "facetsFactory");
		if (facetsFactory == null) {
			try {
				Class cls = Class.forName(FACETS_FACTORY_CLASS);
				facetsFactory = (FacetsFactory) cls.newInstance();
				SessionUtil.setSessionAttribute(request, "facetsFactory", facetsFactory);
			} catch (Exception e) {
				// A null facets factory leaves facetsService null, which turns off the faceted
				// path in loadSearchable.
				facetsFactory = null;
				//TODO : change output
				e.printStackTrace() ;
			}
		}
		searchService = (SearchService) SessionUtil.getSessionAttribute(
				request, "searchService");
		if (searchService == null) {
			// A service from a null factory stays null and is still stored in the session as null.
			searchService = searchFactory != null ? searchFactory
					.getSearchService(properties) : null;
			//for taxonomy browser
			properties.setProperty("taxonomyExpandCategoryMode", "true");
			SessionUtil.setSessionAttribute(request, "searchService",
					searchService);
		}
		browseService = (BrowseService) SessionUtil.getSessionAttribute(
				request, "browseService");
		if (browseService == null) {
			browseService = browseFactory != null ? browseFactory
					.getBrowseService(properties) : null;
			SessionUtil.setSessionAttribute(request, "browseService",
					browseService);
		}
		facetsService = (FacetsService) SessionUtil.getSessionAttribute(
				request, "facetsService");
		if (facetsService == null) {
			facetsService = facetsFactory != null ? facetsFactory.getFacetsService(properties) : null;
			SessionUtil.setSessionAttribute(request, "facetsService", facetsService);
		}
		// searchFactory cannot be null here, because the block above either finds it, creates it,
		// or throws.
		appInfo = searchFactory.createApplicationInfo(properties
				.getProperty(APPLICATION_NAME));
		// A missing value, or any value other than "true" in any case, gives false.
		isTextAnalytics = Boolean.parseBoolean(properties
				.getProperty(ISTEXTANALYTICS_ENABLED));
	}

	/**
	 * convert cookies into Properties
	 */
	private Properties convertCookies(Cookie[] cookies) {
		// Cookies with a null name or value are skipped. For a repeated name, the later cookie
		// overwrites the earlier one.
		Properties result = new Properties();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				String name = cookie.getName();
				String value = cookie.getValue();
				if (name != null && value != null) {
					result.setProperty(name, value);	
				}
			}
		}
		return result;
	}
	/**
	 * convert cookies stored in a Properties structure into a string that can be propagated to search server 
	 */
	private String convertCookiePropToString(Properties props) {
		// Joins entries as "name=value" separated by "; "; for example {a=1, b=2} gives "a=1;
		// b=2". The order follows Properties hash iteration, not request order. Only cookie names
		// are logged.
		StringBuilder buf = new StringBuilder();
		Iterator<Map.Entry<Object, Object>> it = props.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Object, Object> entry = it.next();
			String key = (String)entry.getKey();
			String value = (String)entry.getValue();
			if (buf.length() > 0) {
				buf.append("; ");
			}
			buf.append(key);
			buf.append("=");
			buf.append(value);
			if (getLogger().isLoggable(Level.FINER)) {
				getLogger().finer("User cookie is recognized. " + key);
			}
		}
		return buf.toString();
	}
	/**
	 * setup credentials in the passed in 'props'. User and password come from the
	 * session attributes 'username' and 'password'; request cookies and preset
	 * cookies are joined into the 'cookies' property.
	 * @param req
	 * @param props
	 */
	private void setupCredentials(HttpServletRequest req, Properties props) {
		// 1st take u/p from session unless already present in props
		String username = (String) SessionUtil.getSessionAttribute(req, "username");
		// Session values only fill gaps. A username or password already in props wins, and empty
		// session strings are ignored.
		String password = (String) SessionUtil.getSessionAttribute(req, "password");
		if (username != null && username.length() != 0
			&& props.getProperty("username") == null) {
			props.setProperty("username", username);
		}
		if (password != null && password.length() != 0
			&& props.getProperty("password") == null) {
			props.setProperty("password", password);
		}
		// Read before the property is overwritten below, so preset cookies are kept.
		String origCookies = props.getProperty(KeyForCookies);
		// 2nd, check if cookies are present, and if yes, construct the cookies string to propagate
		Cookie[] cookiesInReq = req.getCookies();
		Properties cProps = convertCookies(cookiesInReq);
		String serializedCookies = convertCookiePropToString(cProps);
		StringBuilder buf = new StringBuilder();
		// Request cookies go first, then preset cookies; for example request cookie s=1 and preset
		// "a=b" give "s=1; a=b". A preset value equal to "null" in any case is treated as absent.
		if (serializedCookies != null && serializedCookies.length() > 0) {
			buf.append(serializedCookies);
		}
		if (origCookies != null && !origCookies.equalsIgnoreCase("null")) {
			if (buf.length() > 0) {
				buf.append("; ");
			}
			buf.append(origCookies);
			if (getLogger().isLoggable(Level.FINER)) {
				getLogger().finer("Preset cookies are recognized, added to header.");
			}
		}
		// When nothing was collected, the cookies property is left untouched, including a literal
		// "null" value.
		if (buf.length() > 0) {
			// replace cookies to 'props'
			props.setProperty(KeyForCookies, buf.toString());
			if (getLogger().isLoggable(Level.FINER)) {
				getLogger().finer("LTPA tokens are propagated for search server.");
			}
		}
	}
	/**
	 * Clears only the session entries, not this instance's fields. The next initialize on that
	 * session recreates all six objects.
	 */
	public static void clearCachedServices(HttpServletRequest request) {
		SessionUtil.setSessionAttribute(request, "searchFactory", null);
		SessionUtil.setSessionAttribute(request, "browseFactory", null);
		SessionUtil.setSessionAttribute(request, "facetsFactory", null);
		SessionUtil.setSessionAttribute(request, "searchService", null);
		SessionUtil.setSessionAttribute(request, "browseService", null);
		SessionUtil.setSessionAttribute(request, "facetsService", null);
	}

	/**
	 * Load searchable object from the search options. Falls back to the
	 * federator if no faceted searchable is found.
	 * 
	 * @param options
	 *            search options
	 * @param exceptions
	 *            exception handler
	 * @throws SiapiException
	 * @throws Exception
	 */
	public Searchable loadSearchable(SearchOptionsBean options,
			ESExceptionHandler exceptions) throws SiapiException, Exception {
		return loadSearchable(options, exceptions, false, false);
	}

	public Searchable loadSearchable(SearchOptionsBean options,
			ESExceptionHandler exceptions, boolean reload, boolean showTree)
			throws SiapiException, Exception {
		// Only the first selected faceted collection is used. A null ID later means the first
		// available faceted searchable is chosen.
		String facetedCollectionId = null;
		if (options.getIsFascetedSearch()
				&& options.getSelectedFacetedCollections() != null
				&& options.getSelectedFacetedCollections().length != 0) {
			facetedCollectionId = options.getSelectedFacetedCollections()[0];
		}
		return loadSearchable(options.getIsFascetedSearch(),
				facetedCollectionId, exceptions, reload, showTree);
	}

	/**
	 * Tries the faceted path first, then the federator, and raises the handler when neither gives
	 * a searchable. With reload set, an unknown collection falls back to the first faceted
	 * searchable; with showTree set, the taxonomy browsers are reloaded for the chosen collection.
	 */
	public Searchable loadSearchable(boolean isFacetedSearch, String collectionId,
			ESExceptionHandler exceptions, boolean reload, boolean showTree)
			throws SiapiException, Exception {
		// Cleared so the collection-list methods refetch for this load instead of reusing an
		// earlier result.
		federators = null;
		facetedsearchables = null;
		try {
			searchable = null;
			if ((isTextAnalytics || isFacetedSearch) && facetsService != null) {
				searchable = getFaceteadSearchable(collectionId, reload);
				if (searchable != null) {
					// Replaced with the real ID, because with reload set the searchable found may
					// not be the one that was requested.
					collectionId = searchable.getCollectionInfo().getID();
					if (showTree) {
						loadTaxonomyBrowser(collectionId);
					}
				}
			}
			// The federator fallback is skipped when text analytics is on, so a failed faceted
			// lookup then ends in the error below.
			if (searchable == null && searchService != null && isTextAnalytics == false) {
				searchable = getFederator(reload);
			}
			if (searchable == null) {
				// The handler itself is thrown after the message is pushed. A SiapiException from
				// any lookup is turned into the same message.
				exceptions.push("errors.loadSearchable.exception", null, true);
				throw exceptions;
			}
			return searchable;
		} catch (SiapiException e) {
			exceptions.push("errors.loadSearchable.exception", null, true);
			throw exceptions;
		}
	}

	/**
	 * Load faceted searchable object from collection identifier.
	 * 
	 * @param collectionId
	 *            collection ID
	 * @param reload
	 *            if set, the first searchable is used when the collection is not found
	 * @throws SiapiException
	 */
	public FacetedSearchable getFaceteadSearchable(String collectionId,boolean reload)
			throws SiapiException {
		// For example, with IDs ["a","b"]: "b" gives b; "c" gives null without reload and a with
		// reload; null or "" gives a. The fetched list is also kept in facetedsearchables.
		FacetedSearchable searchable = null;
		facetedsearchables = facetsService.getAvailableFacetedSearchables(appInfo);
		if (facetedsearchables != null && facetedsearchables.length > 0) {
			if (collectionId != null && collectionId.length() > 0) {
				for (int i = 0; i < facetedsearchables.length; i++) {
					if (facetedsearchables[i].getCollectionInfo().getID()
							.equals(collectionId)) {
						searchable = facetedsearchables[i];
						break;
					}
				}
			} else {
				searchable = facetedsearchables[0];
			}
			if (searchable == null && reload) {
				searchable = facetedsearchables[0];
			}
		}
		return searchable;
	}

	/**
	 * Get the first available faceted federator.
	 * 
	 * @param reload
	 *            not used
	 * @throws SiapiException
	 */
	public Searchable getFederator(boolean reload) throws SiapiException {
		Searchable searchable = null;
		// The federators are read from the facets service, or from the search service when no
		// facets service is loaded, and stored in the federators field,
		// where getAvailableCollectionInfos reuses them. Only the first federator is returned.
		federators = facetsService != null
				? (RemoteFederator[]) (Object) facetsService.getAvailableFacetedFederators(appInfo)
				: searchService.getAvailableFederators(appInfo);
		// Returns null when no federator exists, which makes loadSearchable report failure.
		if (federators != null && federators.length > 0) {
			searchable = federators[0];
		}
		return searchable;
	}

	public boolean hasFacetedSearchable() {
		// Queries the service on every call without caching. Any Throwable, including errors, is
		// reported as false.
		if( facetsService != null ) {
			try {
				FacetedSearchable[] searchables = facetsService.getAvailableFacetedSearchables(appInfo);
				if (searchables != null && searchables.length > 0) {
					return true;
				} else {
					return false;
				}
			} catch (Throwable e) {
				return false;
			}			
		}
		return false;
	}
	
	public FacetsFactory getFacetsFactory() {
		return facetsFactory;
	}

	public void loadTaxonomyBrowser() throws SiapiException {
		// Does nothing before a searchable is loaded and leaves earlier browsers in place.
		if (searchable != null) {
			loadTaxonomyBrowser(searchable.getCollectionInfo().getID());
		}
	}

	/**
	 * Reload taxonomy browser.
	 * 
	 * @throws SiapiException
	 */
	public void loadTaxonomyBrowser(String collectionId) throws SiapiException {
		// Reset first so a collection without a taxonomy does not keep the browser from a previous
		// collection.
		dateTaxonomyBrowser = null;
		keywordTaxonomyBrowser = null;
		subcategoryTaxonomyBrowser = null;
		documentLabelTaxonomyBrowser = null;
		TaxonomyBrowser[] browsers = browseService.getAvailableTaxonomyBrowsers(appInfo, collectionId);
		// Unmatched taxonomy IDs are ignored. If an ID repeats, the last browser wins. "rulebased"
		// fills the document-label browser that hasCategoryTree checks.
		for (TaxonomyBrowser browser : browsers) {
			String taxonomyId = browser.getTaxonomyInfo().getID();
			if ("date".equals(taxonomyId)) {
				dateTaxonomyBrowser = browser;
			} else if ("keyword".equals(taxonomyId)) {
				keywordTaxonomyBrowser = browser;
			} else if ("subcategory".equals(taxonomyId)) {
				subcategoryTaxonomyBrowser = browser;
			} else if ("rulebased".equals(taxonomyId)) {
				documentLabelTaxonomyBrowser = browser;
			}
		}
	}

	public boolean hasCategoryTree() {
		// True only after loadTaxonomyBrowser found a "rulebased" taxonomy.
		return (documentLabelTaxonomyBrowser != null);
	}

	public TaxonomyBrowser getDateTaxnomyBrowser() {
		return dateTaxonomyBrowser;
	}

	public TaxonomyBrowser getKeywordTaxnomyBrowser() {
		return keywordTaxonomyBrowser;
	}

	public TaxonomyBrowser getSubCategoryTaxnomyBrowser() {
		return subcategoryTaxonomyBrowser;
	}

	public TaxonomyBrowser getDocumentLabelTaxonomyBrowser() {
		return documentLabelTaxonomyBrowser;
	}
	
	/**
	 * These three return the same fields as the plain getters above.
	 */
	public TaxonomyBrowser getDateTaxnomyBrowserCategoryExpanded() {
		return dateTaxonomyBrowser;
	}

	public TaxonomyBrowser getKeywordTaxnomyBrowserCategoryExpanded() {
		return keywordTaxonomyBrowser;
	}

	public TaxonomyBrowser getSubCategoryTaxnomyBrowserCategoryExpanded() {
		return subcategoryTaxonomyBrowser;
	}

	/**
	 * Count method.
	 * 
	 * @throws SiapiException
	 * @throws Exception
	 */
	public int count(Query query, String[] selectedFacetedcollections)
			throws SiapiException, Exception {
		// Returns 0 before loadSearchable. A faceted query on a faceted searchable uses the
		// faceted count, and a federator with selected collections counts only those collection
		// IDs. Anything else uses a plain count.
		if (searchable == null) {
			return 0;
		}
		if ((query instanceof FacetedQuery) && searchable instanceof FacetedSearchable) {
			return ((FacetedSearchable) searchable).count(query);			
		}
		if (searchable instanceof RemoteFederator && selectedFacetedcollections != null && selectedFacetedcollections.length > 0) {
			return ((RemoteFederator) searchable).count(query, selectedFacetedcollections);
		}
		return searchable.count(query);
	}

	/**
	 * Search method.
	 * 
	 * @param query
	 *            search query
	 * @throws SiapiException
	 * @throws Exception
	 */
	public ResultSet search(Query query, String[] selectedFacetedcollections) throws SiapiException,
			Exception {
		if (searchable == null) {
			return null;
		}
		getLogger().finest(ActionUtil.queryObjectToString(query));
		ResultSet result = null;
		// Both faceted branches cast the query to FacetedQuery; buildQuery produces one when the
		// loaded searchable is a FacetedSearchable. The federator-with-collections case is tested
		// first.
		if (searchable instanceof RemoteFacetedFederator && selectedFacetedcollections != null && selectedFacetedcollections.length > 0) {
			result = ((RemoteFacetedFederator) searchable).search(
					(FacetedQuery) query, selectedFacetedcollections);			
		} else if( searchable instanceof FacetedSearchable) {
			result = ((FacetedSearchable) searchable).search((FacetedQuery) query);
		} else {
			result = searchable.search(query);
		}
		getLogger().finest(ActionUtil.resultSetToString(result));
		return result;
	}

	/**
	 * Build query with query options.
	 * 
	 * @param queryString
	 *            search query text
	 * @param prefs
	 *            SearchPreferencesBean instance contains query options
	 */
	public Query buildQuery(HttpServletRequest request, String queryString,
			SearchPreferencesBean prefs, Locale locale, int startRow, int numberRequired)
			throws SiapiException {
		// A null sort key and Integer.MIN_VALUE make buildQueryOptions take both the sort key and
		// the sort order from prefs, since MIN_VALUE is below -1.
		String securityContext = (String) SessionUtil
				.getSessionAttribute(request, "SecurityContext");
		return buildQuery(request, queryString, securityContext, prefs, locale,
				startRow, numberRequired, null, Integer.MIN_VALUE);
	}

	/**
	 * Build query with query options.
	 * 
	 * @param queryString
	 *            search query text
	 * @param securityContext
	 *            security context
	 * @param prefs
	 *            SearchPreferencesBean instance contains query options
	 */
	public Query buildQuery(HttpServletRequest request, String queryString,
			String securityContext, SearchPreferencesBean prefs, Locale locale,
			int startRow, int numberRequired, String sortKey, int sortOrder)
			throws SiapiException {
		Query query = null;
		// The query type follows the loaded searchable, so loadSearchable must run first; with
		// nothing loaded, a plain query is built.
		if (searchable instanceof FacetedSearchable) {
			query = facetsFactory.createFacetedQuery(queryString);
			if (ConfigManager.isTextAnalyticsEnabled() ) {
				// With text analytics on, an empty target-facet list is attached.
				TargetFacet[] targetFacets = new TargetFacet[0];
				FacetContext facetContext = facetsFactory.createFacetContext();
				facetContext.setTargetFacets(targetFacets);
				((FacetedQuery) query).setFacetContext(facetContext);
			}
		} else {
			query = searchFactory.createQuery(queryString);
		}
		// The query ID is the session username, or "" when absent, unless the config gives a
		// non-empty override.
		String username = (String) SessionUtil.getSessionAttribute(request,"username");
		if (username == null || username.length() == 0)
			username = "";
		String overrideUsername = ConfigManager.getConfigProperties(request).getProperty("query.properties.override.username"); 
		if (overrideUsername != null && ! overrideUsername.equals("")){
			username=overrideUsername;
		}
		query.setQueryID(username);
		buildQueryOptions(query, request, queryString, securityContext, prefs, locale,
				startRow, numberRequired, sortKey, sortOrder);
		
		return query;
	}

	public String buildQueryString(HttpServletRequest request) {
		// Uses the loaded searchable's fields, which is an empty array before loadSearchable.
		return QueryStringBuilder.buildQueryString(request , getAvailableFields());
	}

	public String buildBaseQueryString(HttpServletRequest request) {
		return QueryStringBuilder.buildBaseQueryString(request);
	}

	public String buildFacetQueryString(HttpServletRequest request, String sBaseQuery,
			List<String> categoryValues, List<String> categoryNames) {

		return QueryStringBuilder.buildFacetQueryString(request, sBaseQuery, categoryValues, categoryNames);
	}

	public String buildFullQueryString(String queryString, SearchOptionsBean searchBean, QuerySuggestions suggestions) {
		return QueryStringBuilder.buildFullQueryString(this, queryString, searchBean, suggestions);
	}
	
	public String buildSynonymExpandedQueryString(String queryString, QuerySuggestions suggestions) {
		return QueryStringBuilder.buildSynonymQueryString(this, queryString, suggestions);
	}
	
	public String buildOptionQueryString(HttpServletRequest request, SearchOptionsBean searchBean) {
		return QueryStringBuilder.buildOptionQueryString(request, this, searchBean);
	}
	
	public String buildDocumentTypeQueryString(HttpServletRequest request){
		return QueryStringBuilder.buildDocumentTypeQueryString(request);
	}

	public String buildRefinedQueryString( String baseQuery, String refinedQuery) {
		return QueryStringBuilder.buildRefinedQuery(baseQuery, refinedQuery);
	}

	public CollectionInfo[] getCollectionInfos() throws SiapiException,
			Exception {
		// A federator reports all of its collections, and a single searchable gives a one-element
		// array.
		if (searchable == null) {
			return new CollectionInfo[0];
		}
		if (searchable instanceof RemoteFederator) {
			return ((RemoteFederator) searchable).getCollectionInfos();
		}
		return new CollectionInfo[] { searchable.getCollectionInfo() };
	}

	public CollectionInfo[] getAvailableCollectionInfos() throws SiapiException,
			Exception {
		// Reuses federators cached by getFederator when loadSearchable took that path; otherwise
		// they are fetched from the search service. Only the first federator's collections are
		// returned.
		if (searchService == null) {
			return new CollectionInfo[0];
		}
		if( federators == null) {
			federators = searchService.getAvailableFederators(appInfo);
		}
		if (federators == null || federators.length == 0) {
			return new CollectionInfo[0];
		}
		return federators[0].getCollectionInfos();
	}

	public CollectionInfo[] getAvailableFacetedCollectionInfos() throws SiapiException,
			Exception {
		// Reuses the list cached by getFaceteadSearchable when present. The result keeps the
		// service's order.
		if (facetsService == null) {
			return new CollectionInfo[0];
		}else{
			List<CollectionInfo> colls= new ArrayList<CollectionInfo>();
			if(facetedsearchables == null){
				facetedsearchables=facetsService.getAvailableFacetedSearchables(appInfo);
			}
			if ( facetedsearchables == null || facetedsearchables.length == 0) {
				return new CollectionInfo[0];
			}
			else{
				for(int i=0;i<facetedsearchables.length;i++){
					colls.add(facetedsearchables[i].getCollectionInfo());
				}
				return colls.toArray(new CollectionInfo[0]);
			}
		}

	}

	public SynonymExpansion[] getSynonymExpansions(String queryString) {
		// A null or empty query string returns at once without a server call.
		if (queryString == null || queryString.equals("")) {
			return new SynonymExpansion[0];
		}
		return searchable != null ? searchable
				.getSynonymExpansions(queryString) : new SynonymExpansion[0];
	}

	public boolean isExportEnabled() {
		// never enabled for federated collection
		if (searchable == null || searchable instanceof RemoteFederator)
			return false;
		String value = searchable
				.getProperty("oze.runtime.exportable");
		// Boolean.valueOf returns the shared Boolean.TRUE for "true" in any case, so the identity
		// check holds; any other value gives false.
		if (value != null && Boolean.valueOf(value) == Boolean.TRUE) {
			return true;
		}
		return false;
	}

	public boolean isDeepInspectionEnabled() {
		// never enabled for federated collection
		if (searchable == null || searchable instanceof RemoteFederator)
			return false;
		String value = searchable
				.getProperty("oze.runtime.inspectable");
		if (value != null && Boolean.valueOf(value) == Boolean.TRUE) {
			return true;
		}
		return false;
	}

	public boolean isThumbnailEnabled() {
		// never enabled for federated collection
		if (searchable == null || searchable instanceof RemoteFederator)
			return false;
		String value = searchable
				.getProperty("oze.runtime.thumbnail.enabled");
		if (value != null && Boolean.valueOf(value) == Boolean.TRUE) {
			return true;
		}
		return false;
	}

	public boolean isDocCacheEnabled() {
		// never enabled for federated collection
		if (searchable == null || searchable instanceof RemoteFederator)
			return false;
		String value = searchable
				.getProperty("oze.runtime.doccache.enabled");
		if (value != null && Boolean.valueOf(value) == Boolean.TRUE) {
			return true;
		}
		return false;
	}
	
	

	public boolean isSecureCollection() {
		// secure if either pre-filtering or post-filtering is enabled
		if (searchable == null)
			return false;
		String preFiltered = searchable
				.getProperty("oze.runtime.enforceSecurity");
		String postFiltered = searchable
				.getProperty("oze.runtime.impersonate");
		// Either property set to "true" makes the collection secure.
		if ((preFiltered != null && Boolean.valueOf(preFiltered) == Boolean.TRUE)
				||
				(postFiltered != null && Boolean.valueOf(postFiltered) == Boolean.TRUE)) {
			return true;
		}
		return false;
	}

	public String[] getAvailableSources() {
		// Each attribute lookup asks the loaded searchable for the values of one attribute ID and
		// gives an empty array before loadSearchable.
		return (searchable != null) ? searchable
				.getAvailableAttributeValues(-2) : new String[0];
	}

	public String[] getAvailableDocumentTypes() {
		return (searchable != null) ? searchable
				.getAvailableAttributeValues(-3)
				: new String[0];
	}

	public String[] getAvailableLanguages() {
		return (searchable != null) ? searchable
				.getAvailableAttributeValues(-1)
				: new String[0];
	}

	private static final int ATTRIBUTE_QUERY_LANGUAGE = 5000;

	public String[] getAvailableQueryLanguages() {
		return (searchable != null) ? searchable
				.getAvailableAttributeValues(ATTRIBUTE_QUERY_LANGUAGE)
				: new String[0];
	}

	/**
	 * Get all field information from search service.
	 */
	public FieldInfo[] getAvailableFields() {
		return (searchable != null) ? searchable.getAvailableFields()
				: new FieldInfo[0];
	}

	/**
	 * get sortable and parametric fields 
	 * @param locale
	 * @param defaultSelections
	 * @return sort choices with the default one selected
	 */
	public ESCollection[] getSortableFields(Locale locale,
			String defaultSelections) {
		FieldInfo[] fields = getAvailableFields();
		if (fields == null)
			return new ESCollection[0];
		// Only the part before the first colon is matched. For example, "title:ascending" gives
		// "title", and null or empty gives "[Relevance]".
		String defaultSelection = (defaultSelections != null && defaultSelections
				.length() != 0) ? defaultSelections : "[Relevance]";
		String[] tokens = defaultSelection.split(":");
		defaultSelection = tokens[0];
		List<ESCollection> array = new ArrayList<ESCollection>(fields.length);
		// The two pseudo-entries are always added, so the list is never empty and the fallback
		// selection below always has an entry to select.
		array.add(new ESCollection("[Relevance]", ResourceBundleManager
				.getMessage("prompt.sortBy.relevance", locale)));
		array.add(new ESCollection("[Date]", ResourceBundleManager.getMessage(
				"prompt.sortBy.date", locale)));
		for (int i = 0; i < fields.length; i++) {
			if (!fields[i].isSortable() && !fields[i].isParametric()) {
				continue;
			}
			String name = fields[i].getID();
			// The label comes from the bundle key "label.predefined.field.<id>" and falls back to
			// the ID when empty. A field equal by ESCollection.equals to one already listed is
			// skipped.
			String label = ResourceBundleManager.getMessage(
					"label.predefined.field." + name, locale);
			if (label == null || label.length() == 0)
				label = name;
			ESCollection field = new ESCollection(name, label);
			if (!array.contains(field))
				array.add(field);
		}
		// Sorting by the locale comparator can move the pseudo-entries. When no entry matches the
		// default, the first entry after sorting is selected.
		Collections.sort(array, ESCollection.getComprator(locale));
		boolean found = false;
		for (int i = 0; i < array.size(); i++) {
			if (defaultSelection.equals(array.get(i).getID())) {
				found = true;
				array.get(i).setSelected(true);
				break;
			}
		}
		if (!found)
			array.get(0).setSelected(true);
		return array.toArray(new ESCollection[0]);
	}

	/**
	 * Get complete match fields.
	 */
	public FieldInfo[] getCompleteMatchFields() {
		// Keeps only the fields that support exact match, in their original order.
		FieldInfo[] fields = getAvailableFields();
		if (fields == null)
			return new FieldInfo[0];
		List<FieldInfo> array = new ArrayList<FieldInfo>(fields.length);
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].isExactMatchSupported())
				array.add(fields[i]);			
		}
		return array.toArray(new FieldInfo[0]);
	}
	
	private TaxonomyBrowser browser;
	public TaxonomyBrowser getTaxonomyBrowser() {
		return browser;
	}
	/**
	 * Get taxonomy categories which is from BrowseService.
	 * 
	 * @return category info array
	 * @throws SiapiException
	 */
	public CategoryInfo[] getScopes() throws SiapiException, Exception {
		// For each collection of the loaded searchable, asks for its "scopes" taxonomy and
		// collects the direct children of its root. Collections without that taxonomy are skipped.
		if (searchable == null) 
			return new CategoryInfo[0];
		ArrayList<CategoryInfo> items = new ArrayList<CategoryInfo>();

		CollectionInfo[] collections = getCollectionInfos();
		if (collections != null && collections.length > 0) {
			for (int i = 0; i < collections.length; i++) {
				TaxonomyBrowser scopesBrowser = null;
				try {
					scopesBrowser = browseService.getTaxonomyBrowser(appInfo,collections[i].getID(), "scopes");
				} catch (SiapiException e) {
					// ignore, no browser for the collection
				}
				if (scopesBrowser != null) {
					Category root = scopesBrowser.getRootCategory();
					if (root != null) {
						CategoryInfo[] children = root.getChildren();
						if (children != null && children.length > 0) {
							for (int j = 0; j < children.length; j++) {
								items.add(children[j]);
							}
						}
					}
				}
			}
		}
		// Empty array when no collection has scopes.
		CategoryInfo[] scopes = new CategoryInfo[0];
		if (items != null && items.size() > 0) {
			scopes = new CategoryInfo[items.size()];
			scopes = items.toArray(scopes);
		}
	    return scopes;
	}
	public Category getCategory(String scope, boolean isFederated) {
		if (browser == null) return null;
		return isFederated ? browser.getRootCategory() : browser.getCategory(scope);
	}
	/**
	 * Helper functon to construct query options.
	 * 
	 * @param query
	 * @param queryString
	 * @param securityContext
	 * @param prefs
	 * @param locale
	 * @param startRow
	 * @param numberRequired
	 * @param sortKey
	 * @param sortOrder
	 */
	private void buildQueryOptions(Query query, HttpServletRequest request, String queryString,
			String securityContext, SearchPreferencesBean prefs, Locale locale,
			int startRow, int numberRequired, String sortKey, int sortOrder) throws SiapiException {
		// When results are limited to the pool, the page is trimmed; for example pool 500,
		// startRow 490 and numberRequired 20 give numberRequired 10. An unbounded pool,
		// Integer.MAX_VALUE, is never trimmed.
		query.setSortPoolSize(prefs.getSortPoolSize());
		if (prefs.getLimitResultsToPoolSize()) {
			if (query.getSortPoolSize() != Integer.MAX_VALUE) {
				if ((startRow + numberRequired) > query.getSortPoolSize()) {
					numberRequired = query.getSortPoolSize() - startRow;
				}
			}
		}
		
		// Falls back to "en" when the preference is unset or empty.
		String qls = prefs.getQueryLanguage();
		if (qls == null || qls.length() == 0) {
			qls = "en";
		}
		query.setQueryLanguage(qls);
		if (prefs.getExtendedHighlighting() != null
				&& prefs.getExtendedHighlighting().compareToIgnoreCase("Yes") == 0) {
			query.setProperty("HighlightingMode", "ExtendedHighlighting");
		}
		if (securityContext != null && securityContext.length() > 0) {
			// For example, context "x" gives the constraint @SecurityContext::'x'.
			query.setACLConstraints("@SecurityContext::'" + securityContext
					+ "'");
		}
		if (sortKey == null) {
			sortKey = prefs.getSortBy();
		}
		// 1 is ascending, -1 descending
		if (sortOrder < -1)
			sortOrder = (prefs != null && prefs.getSortByOrder1() != null && prefs
					.getSortByOrder1().equalsIgnoreCase("ascending")) == true ? 1 : -1;

		// There are 3 keys when sortBy3 is set, else 2 when sortBy2 is set, else 1. For each key,
		// null or "[Relevance]" maps to relevance, "[Date]" maps to date, and other IDs pass
		// through. The order is 1 only when the matching order preference says "ascending",
		// otherwise -1. For example, sortBy3="date" with sortBy2 null gives 3 keys, and key 2 is
		// relevance.
		int size = 1;
		if( prefs.getSortBy3() != null ) size = 3; else if( prefs.getSortBy2() != null ) size = 2;
		SortKey[] sortKeys = new SortKey[size];
		if( size > 0 ) {
			String id = prefs.getSortBy1();
			if(id == null) id = "relevance";
			if( "[Relevance]".equals(id)) id = "relevance";
			else if( "[Date]".equals(id)) id = "date";
			sortKeys[0] = searchFactory.createSortKey(id);
			sortKeys[0].setLocale(locale);
			sortKeys[0].setOrder( (prefs.getSortByOrder1() != null && prefs.getSortByOrder1().equalsIgnoreCase("ascending")) == true ? 1 : -1 );
		}
		if( size > 1 ) {
			String id = prefs.getSortBy2();
			if(id == null) id = "relevance";
			if( "[Relevance]".equals(id)) id = "relevance";
			else if( "[Date]".equals(id)) id = "date";
			sortKeys[1] = searchFactory.createSortKey(id);
			sortKeys[1].setLocale(locale);
			sortKeys[1].setOrder( (prefs.getSortByOrder2() != null && prefs.getSortByOrder2().equalsIgnoreCase("ascending")) == true ? 1 : -1 );			
		}
		if( size > 2 ) {
			String id = prefs.getSortBy3();
			if(id == null) id = "relevance";
			if( "[Relevance]".equals(id)) id = "relevance";
			else if( "[Date]".equals(id)) id = "date";
			sortKeys[2] = searchFactory.createSortKey(id);
			sortKeys[2].setLocale(locale);
			sortKeys[2].setOrder( (prefs.getSortByOrder3() != null && prefs.getSortByOrder3().equalsIgnoreCase("ascending")) == true ? 1 : -1 );			
		}
		query.setSortKeys(sortKeys);
		// The primary sort key is set on top of the key list. Relevance leaves the sort order
		// untouched, and any other key applies sortOrder.
		if (sortKey != null) {
			if (sortKey.equals("[Relevance]")) {
				query.setSortKey("relevance", locale);
			} else {
				query.setSortOrder(sortOrder);
				if (sortKey.equals("[Date]")) {
					query.setSortKey("date", locale);
				} else {
					query.setSortKey(sortKey, locale);
				}
			}
		}
		// Uses numberRequired after any trim to the sort pool above.
		query.setRequestedResultRange(startRow, numberRequired);
		query.setLinguisticMode(prefs.getQueryModeId());
		int summaryLen = prefs.getSummaryLength();
		// SearchPreferences.getSummaryLength may replace the stored preference for this request.
		summaryLen = SearchPreferences.getSummaryLength(request, summaryLen);
		query.setProperty("SummaryLength", Integer.toString(summaryLen));
		query.setProperty("ShingleDuplicateDetection", prefs
				.getNearDuplicateDetection());
		// The request parameter overrides the preference only when it is "Yes" or "No" in any
		// case; other values are ignored.
		if(request.getParameter("nearDuplicateDetection") != null ){
			String enableNearDuplicateDetectionRequestParam=request.getParameter("nearDuplicateDetection");
			if( "No".equalsIgnoreCase(enableNearDuplicateDetectionRequestParam) || "Yes".equalsIgnoreCase(enableNearDuplicateDetectionRequestParam))
				query.setProperty("ShingleDuplicateDetection", enableNearDuplicateDetectionRequestParam);
		}
		// These preference values must be non-null. Predefined results and spell correction match
		// "Yes" exactly, while site collapsing ignores case.
		query.setPredefinedResultsEnabled(prefs.getPredefinedResults().equals(
				"Yes"));
		query.setSiteCollapsingEnabled(prefs.getSiteCollapsing()
				.equalsIgnoreCase("Yes"));
		query.setSpellCorrectionEnabled(prefs.getSpellCorrection().equals(
				"Yes"));
		query.setSynonymExpansionMode(prefs.getSynonymExpansionsId());
		query.setReturnedAttribute(-3, true);		
		// "all" and "partial", in any case, turn on the category attribute with different detail
		// levels; any other value turns it off.
		if (prefs.getReturnCategories().compareToIgnoreCase("all") == 0) {
			query.setReturnedAttribute(-4, true);
			query.setResultCategoriesDetailLevel(-1);
		} else if (prefs.getReturnCategories().compareToIgnoreCase("partial") == 0) {
			query.setReturnedAttribute(-4, true);
			query.setResultCategoriesDetailLevel(-2);
		} else {
			query.setReturnedAttribute(-4, false);
		}

		// Applies the prefix rule of ADDITIONAL_QUERY_PROPERTIES last, so these config entries
		// override any property of the same name set above.
		Properties props = ConfigManager.getConfigProperties(request);
		// set additional properties
		Iterator it = props.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (key != null) {
				if (key.indexOf(ADDITIONAL_QUERY_PROPERTIES) == 0) {
					query.setProperty(key.substring
							(ADDITIONAL_QUERY_PROPERTIES.length(),key.length()),
							props.getProperty(key));
				}
			}
		}
	}
	
	/**
	 * Looked up in the loaded collection's properties by getTimeZone.
	 */
	public static final String TIMEZONE_PROPERTY_KEY = "oze.runtime.timezone.id";
	public TimeZone getTimeZone() {
		// Use the time zone from the collection properties if set,
		// otherwise fall back to the default time zone.
		if (! (searchable == null) && ! (searchable instanceof RemoteFederator)) {
			String id = searchable.getProperty(TIMEZONE_PROPERTY_KEY);
			if (id != null && id.length() != 0) {
				TimeZone tz = TimeZone.getTimeZone(id);
				if (tz != null) return tz; 
			}
		}
		return TimeZone.getDefault();
		
	}
	public Searchable getSearchable () {
		return searchable;
	}
}
