package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.searchui.actions.ActionUtil;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.common.CollectionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Static methods for managing SearchOptionsBean objects.  
 * 
 *  Methods include creation of default search options (depending on the config file), 
 *  and functions related to manipulating the search options and creating its corresponding Json string. 
 *
 */
public class SearchOptions {

	public static Logger logger = LogUtil.getLogger(SearchOptions.class.getName());
	
	/* strings used as keys in parameter requests */
	public static final String COLLECTIONS = "collections";
	public static final String FACETEDCOLLECTION = "facetedCollection";
	public static final String SCOPES = "scopes";
	public static final String DOCUMENTSOURCES = "documentSources";
	public static final String DOCUMENTTYPES = "documentTypes";
	public static final String LANGUAGES = "languages";
	public static final String ISFACETEDSEARCH = "isFacetedSearch";
	public static final String DOCUMENTSOURCES_ALL = "documentSourcesAll";
	public static final String DOCUMENTTYPES_ALL = "documentTypesAll";
	public static final String LANGUAGES_ALL = "languagesAll";

	/* config properties keys */
	private static final String CONFIGKEY_DEFAULTCOLLECTIONS = "preferences.defaultCollections";
	private static final String CONFIGKEY_DEFAULTFACETEDCOLLECTION = "preferences.defaultFacetedCollection";
	private static final String CONFIGKEY_ENABLE_FACETEDSEARCH = "preferences.enableFacetedSearch";


	
	/**
	 * Creates a default SearchOptionsBean object. 
	 * @param siapiHelper the SiapiHelper object from which the available items are loaded
	 * @param request a HttpServletRequest object containing local information
	 * @param exceptions an ESExceptionHandler object in which exceptions will be pushed
	 * @return a SearchOptionsBean object with default values
	 * @throws Exception if an error occur while creating the object
	 */
	public static SearchOptionsBean getDefaultSearchOptions(SiapiHelper siapiHelper,
			HttpServletRequest request, ESExceptionHandler exceptions) throws Exception {
		Locale locale = request.getLocale();
		Properties configProperties = ConfigManager.getConfigProperties( request );
		return new SearchOptionsBean(
			getFederatorCollections(siapiHelper, configProperties, locale, exceptions), 
			getFacetedCollections(siapiHelper, configProperties, locale, exceptions), 
			getScopes(siapiHelper, locale, exceptions), 
			getDocumentSources(siapiHelper, locale), 
			getDocumentTypes(siapiHelper, locale), 
			getResultLanguages(siapiHelper, locale), 
			isFacetedSearchEnabled( request, configProperties ), 
			true, true, true);
	}
	
	
	/**
	 * updates the current SearchOptionsBean with the values specified by a HttpServletRequest
	 * @param request a HttpServletRequest containing the values by which the SearchOptionsBean is updated
	 * @param defaultSearchOptions the current SearchOptionsBean
	 * @return an updated SearchOptionsBean
	 */
	public static SearchOptionsBean updateSearchOptions(HttpServletRequest request, 
		SearchOptionsBean defaultSearchOptions) {
		// The request-based helpers change the selection flags on the default bean's own arrays
		// and return those same arrays, so the default bean ends up with the same selection as the
		// result.
		ESCollection[] collections = getESCollectionsFromRequest(COLLECTIONS, 
			request, defaultSearchOptions._getCollections(), false);
		ESCollection[] facetedCollections = getESCollectionsFromRequest(FACETEDCOLLECTION, 
			request, defaultSearchOptions._getFacetedCollections(), false);
		ESCollection[] scopes = getScopesFromRequest(SCOPES,
			request, defaultSearchOptions._getScopes());
		ESCollection[] documentSources = getESCollectionsFromRequest(DOCUMENTSOURCES, 
			request, defaultSearchOptions._getDocumentSources(), false);
		ESCollection[] documentTypes = getESCollectionsFromRequest(DOCUMENTTYPES, 
			request, defaultSearchOptions._getDocumentTypes(), false);
		ESCollection[] languages = getESCollectionsFromRequest(LANGUAGES, 
			request, defaultSearchOptions._getLanguages(), false);
		// An absent parameter keeps the default. Any value other than "true", compared without
		// case, gives false.
		String isFacetedSearch = request.getParameter( ISFACETEDSEARCH );
		return new SearchOptionsBean(
			collections, facetedCollections, scopes, documentSources, 
			documentTypes, languages, 
			isFacetedSearch == null ?
				defaultSearchOptions.getIsFascetedSearch() : Boolean.parseBoolean( isFacetedSearch ), 
			isAllSelected(DOCUMENTSOURCES_ALL, request, 
				defaultSearchOptions.getAllDocumentSources()), 
			isAllSelected(DOCUMENTTYPES_ALL, request, 
				defaultSearchOptions.getAllDocumentTypes()), 
			isAllSelected(LANGUAGES_ALL, request, 
				defaultSearchOptions.getAllLanguages()));
	}
	
	
	/**
	 * updates the current SearchOptionsBean with the values specified by another SearchOptionsBean
	 * @param sourceObject another SearchOptionsBean containing values by which the current SearchOptionsBean will be updated
	 * @param defaultSearchOptions the current SearchOptionsBean
	 * @return an updated SearchOptionsBean 
	 */
	public static SearchOptionsBean updateSearchOptions(SearchOptionsBean sourceObject, 
		SearchOptionsBean defaultSearchOptions) {

		// A null source means the defaults are returned unchanged.
		if (sourceObject == null)
			return defaultSearchOptions;

		// Collections, faceted collections and document sources always keep at least one entry
		// selected. Scopes, document types and languages may end up with nothing selected.
		ESCollection[] collections = getMergedESCollections(
			sourceObject._getCollections(), defaultSearchOptions._getCollections(), true);
		ESCollection[] facetedCollections = getMergedESCollections(
			sourceObject._getFacetedCollections(), defaultSearchOptions._getFacetedCollections(), true);
		ESCollection[] scopes = getMergedESCollections(
			sourceObject._getScopes(), defaultSearchOptions._getScopes(), false);
		ESCollection[] documentSources = getMergedESCollections(
			sourceObject._getDocumentSources(), defaultSearchOptions._getDocumentSources(), true);
		ESCollection[] documentTypes = getMergedESCollections(
			sourceObject._getDocumentTypes(), defaultSearchOptions._getDocumentTypes(), false);
		ESCollection[] languages = getMergedESCollections(
			sourceObject._getLanguages(), defaultSearchOptions._getLanguages(), false);
		// Only the selection flags are merged. The faceted switch and the three "all" flags come
		// straight from sourceObject.
		return new SearchOptionsBean(
			collections, facetedCollections, scopes, documentSources, 
			documentTypes, languages, 
			sourceObject.getIsFascetedSearch(), 
			sourceObject.getAllDocumentSources(),
			sourceObject.getAllDocumentTypes(), 
			sourceObject.getAllLanguages());
	}
	
	
	/**
	 * updates the current SearchOptionsBean taking into account that the current SearchOptionsBean 
	 * might be associated with hidden collections for the current user but that are 
	 * currently unavailable.
	 * This is accomplished by loading all searchable collections (using a new SiapiHelper object), 
	 * then incorporating all selected collections from the current SearchOptionsBean with 
	 * all searchable collections.
	 * @param siapiHelper the SiapiHelper object from which collections are loaded
	 * @param defaultCollections the current SearchOptionsBean to be updated
	 * @param request a HttpServletRequest object containing local information
	 * @param exceptions an ESExceptionHandler object in which exceptions will be pushed
	 * @return an updated SearchOptionsBean, or null if an error occurred
	 * @throws Exception if an error occur while creating the new SiapiHelper object
	 */
	public static SearchOptionsBean getUpdatedSearchOptions(SiapiHelper siapiHelper,
			SearchOptionsBean defaultCollections,
			HttpServletRequest request, ESExceptionHandler exceptions) throws Exception {
		
		try {
			// A new helper is built only when none is passed. Without one, every default list
			// would be empty.
			if (siapiHelper == null ) {
				final Properties config = ConfigManager.getConfigProperties( request );
				// The copy means that puts made into configNew do not reach the properties shared
				// through ConfigManager.
				final Properties configNew = (Properties) config.clone();
				siapiHelper = ActionUtil.getNewSiaipHelper(request, configNew);
				siapiHelper.loadSearchable(defaultCollections, exceptions, true, false);
			}
			return updateSearchOptions(defaultCollections, 
					getDefaultSearchOptions(siapiHelper, request, exceptions));
		}
		catch ( Exception e ) {
			// ESExceptionHandler instances are not pushed again onto the handler. Every other
			// failure is pushed, and null is returned.
			if ( ( e instanceof ESExceptionHandler ) == false )
				exceptions.push(e, "errors.loadServices.exception");
		}
		return null;
	}
	
	
	/**
	 * creates a Json string from the specified SearchOptionsBean 
	 * for the OZSearch.js library
	 * @param defaultCollections the Searchable Collections for building the Json string
	 * @return the Json string
	 */
	public static String buildJsonStringFromBeanForUI(SearchOptionsBean defaultCollections) {
		// Keys are written without quotes, so the result is a JavaScript object literal read by
		// OZSearch.js. Each field built with false is followed by another field.
		return "{" +
			JsonBuilder.buildBooleanJsonField(ISFACETEDSEARCH, defaultCollections.getIsFascetedSearch(), false ) +
			"collections:" + JsonBuilder.buildESCollectionArray(defaultCollections._getCollections()) + "," +
			"facetCollections:" + JsonBuilder.buildESCollectionArray(defaultCollections._getFacetedCollections()) + "," + 
			"scopes:" + JsonBuilder.buildESCollectionArray(defaultCollections._getScopes()) + "," + 
			"sourcetypes:" + JsonBuilder.buildESCollectionArray(defaultCollections._getDocumentSources()) + "," +
			"filetypes:{" +  
				JsonBuilder.buildBooleanJsonField("all", defaultCollections.getAllDocumentTypes(), false ) +
				"items:" + JsonBuilder.buildESCollectionArray(defaultCollections._getDocumentTypes()) + 
			"}," + 
			"languages:{" +  
				JsonBuilder.buildBooleanJsonField("all", defaultCollections.getAllLanguages(), false ) +
				"items:" + JsonBuilder.buildESCollectionArray(defaultCollections._getLanguages()) + 
			"}" +
		"}";
	}

	
	/**
	 * create a Json string from specified SearchOptionsBean 
	 * for the Text Analytics result selection on the content.jsp page
	 * @param defaultCollections the Searchable Collections for building the Json string
	 * @return the Json string
	 */
	public static String buildJsonStringFromBeanForDispCollections(SearchOptionsBean defaultCollections) {
		// This produces a fragment, collections:{...}, with no outer braces. It is meant to be
		// embedded in an enclosing object, as in buildJsonStringFromBeanAfterSaved.
		StringBuffer sb = new StringBuffer("collections:{");
		StringBuffer labels = new StringBuffer("");
		StringBuffer ids = new StringBuffer("");
		// The selected entries come from the faceted list when faceted search is on, and from the
		// federated list otherwise.
		ESCollection[] currentCollections =
			defaultCollections.getIsFascetedSearch() ?
				defaultCollections._getFacetedCollections() :	   
				defaultCollections._getCollections();
		List<String> collectionLabels = new ArrayList<String>();
		List<String> collectionIds = new ArrayList<String>();
		if (currentCollections != null) {
			for (int i = 0; i < currentCollections.length; i++) {
				if (currentCollections[i].isSelected()) {
					// Labels and IDs are joined into single comma-separated strings rather than
					// arrays. For example, two selected collections give "A,B" and "id1,id2".
					if (labels.length() != 0) {
						labels.append(",");
					}
					labels.append(  currentCollections[i].getLabel() );
					if (ids.length() != 0) {
						ids.append(",");
					}
					ids.append(  currentCollections[i].getID() );
				}
			}
		}
		sb.append( JsonBuilder.buildJsonField( "collectionLabels", labels.toString(), false ) );
		// This is the last field inside the braces, so the final flag differs from the one on the
		// field before it.
		sb.append( JsonBuilder.buildJsonField( "collectionIds", ids.toString(), true ) );
		sb.append("}");
		return sb.toString();
	} 
	
	
	/**
	 * create a Json string from a SearchOptionsBean object after it is saved
	 * @param request a HttpServletRequest object containing local information
	 * @param siapiHelper the SiapiHelper object used to check for a category tree
	 * @param defaultSearchOptions the SearchOptionsBean object to be converted into a Json string
	 * @param defaultSearchPreferences the SearchPreferencesBean object to be converted into a Json string
	 * @return the Json string 
	 */
	public static String buildJsonStringFromBeanAfterSaved(HttpServletRequest request, SiapiHelper siapiHelper, 
			SearchOptionsBean defaultSearchOptions, SearchPreferencesBean defaultSearchPreferences) {
		StringBuffer sb = new StringBuffer("{");
		sb.append( JsonBuilder.buildBooleanJsonField( ISFACETEDSEARCH, defaultSearchOptions.getIsFascetedSearch(), false ) );
		sb.append( JsonBuilder.buildNumberJsonField( "resultsRange", 
				defaultSearchPreferences.getResultsRange(), false) );
		sb.append( JsonBuilder.buildBooleanJsonField( "isExportEnabled", 
				defaultSearchPreferences.getIsExportEnabled(), false ) );
		sb.append( JsonBuilder.buildBooleanJsonField( "isDeepInspectionEnabled", 
				defaultSearchPreferences.getIsDeepInspectionEnabled(), false ) );
		sb.append( JsonBuilder.buildBooleanJsonField( "isThumbnailEnabled", 
				defaultSearchPreferences.getIsThumbnailEnabled(), false ) );
		sb.append( JsonBuilder.buildBooleanJsonField( "isDocCacheEnabled", 
				defaultSearchPreferences.getIsDocCacheEnabled(), false ) );
		sb.append( JsonBuilder.buildBooleanJsonField( "isSecureCollection", 
				defaultSearchPreferences.getIsSecureCollection(), false ) );
		sb.append( JsonBuilder.buildBooleanJsonField( "isCategoryTreeEnabled", 
				siapiHelper.hasCategoryTree(), false ) );
		sb.append( JsonBuilder.buildNumberJsonField( "typeAheadNumberOfResults", 
				defaultSearchPreferences.getTypeAheadNumberOfResults(), false) );
		sb.append( JsonBuilder.buildJsonField( "typeAheadMode", 
				defaultSearchPreferences.getTypeAheadMode(), false ) );
		sb.append( buildJsonStringFromBeanForDispCollections( defaultSearchOptions ) );
		// The collections fragment is otherwise the last field, so the comma is added only when
		// another member follows.
		if	( ConfigManager.isTextAnalyticsEnabled() ) {
			sb.append( "," );
			sb.append( SearchPreferences.getAnalyticsOptionsJson( defaultSearchPreferences ) );
		}
		sb.append("}");
		
		return sb.toString();
	}
		
	
	/**
	 * Gets a String value from a parameter in a HttpServletRequest object, 
	 * given a key name.
	 * @param keyName a String value to be used as key in request
	 * @param request a HttpServletRequest object containing parameter values
	 * @return the requested value
	 */
	private static String getStringValueFromForm(String keyName, HttpServletRequest request) {
		return request.getParameter(keyName);
	}
	
	
	/**
	 * Gets a boolean value from a parameter in a HttpServletRequest object,
	 * given a key name.
	 * @param keyName the key to be used for obtaining the value from request
	 * @param request a HttpServletRequest object containing parameter values
	 * @return the requested value
	 */
	private static Boolean getBooleanValueFromForm(String keyName, HttpServletRequest request) {
		String keyValue = request.getParameter(keyName);
		// A missing parameter yields false, because Boolean.valueOf(null) is false.
		return Boolean.valueOf(keyValue);
	}
	
	
	/**
	 * Determines whether all items defined by the key is selected in the specified HttpServletRequest object */
	private static boolean isAllSelected(String key, HttpServletRequest request, boolean isAllSelectedOnList) {
		String value = getStringValueFromForm(key, request);
		// An absent field keeps the current flag. Any present value other than "true", compared
		// without case, turns the flag off.
		if (value == null) // object doesn't show in Search Options page
			return isAllSelectedOnList; // keep the current setting
		return value != null && Boolean.valueOf(value).booleanValue();
	}
	
	
	/** gets a merged array of ESCollection objects for the specified parameter from a 
	 * HttpServletRequest object by from an array of ESCollections. 
	 * @param fromRequest the object from which collections were retrieved
	 * @param fromResult the object to merged into
	 * @param selectFirst determines whether the first collection should be selected if none of the specified collections are selected
	 * */
	private static ESCollection[] getMergedESCollections(ESCollection[] fromRequest,
			ESCollection[] fromResult, boolean selectFirst) {
		// Every target entry is cleared first, so only IDs in fromRequest can end up selected. IDs
		// in fromRequest that are not in fromResult are dropped. fromResult is changed in place
		// and returned.
		for (int i = 0; i < fromResult.length; i++) {
			fromResult[i].setSelected(false);
		}
		boolean isAnySelected = false;
		for ( int i = 0; i < fromRequest.length; i++ ) {
			for ( int j = 0; j < fromResult.length; j++ ) {
				if ( fromRequest[i].getID().equals( fromResult[j].getID() ) ) {
					fromResult[j].setSelected( fromRequest[i].isSelected() );
					if ( fromResult[j].isSelected() )
						isAnySelected = true;
				}
			}
		} 
		// When nothing matched as selected, index 0 is chosen. Because the lists are sorted by
		// locale, that is the first entry by label order, not by server order.
		if (! isAnySelected && selectFirst && fromResult.length > 0 ) {
			fromResult[0].setSelected(true);
		}
		return fromResult;
	}
	
	
	/**
	 * Marks the scopes named in the request as selected; returns the scopes unchanged if the parameter is absent.
	 */
	private static ESCollection[] getScopesFromRequest(String key, 
			HttpServletRequest request, ESCollection[] scopes) {
		String[] values = request.getParameterValues(key);
		// As in getESCollectionsFromRequest, an absent parameter keeps the current selection. A
		// present one replaces it completely.
		if (values == null) 
			return scopes;
		for (int i=0; i<scopes.length; i++) {
			scopes[i].setSelected(false);
			for (int j=0; j<values.length; j++) {
				if (scopes[i].getID().equals(values[j])) {
					scopes[i].setSelected(true);
				}	
			}
		}
		return scopes;
	}

	
	/** gets an array of ESCollection objects for the specified parameter from a 
	 * HttpServletRequest object by from an array of ESCollections. */
	private static ESCollection[] getESCollectionsFromRequest(String key, 
			HttpServletRequest request, ESCollection[] collections, 
			boolean unSelectAllIfNotExist) {
		String[] values = request.getParameterValues(key);
		// If the parameter is absent, the current selection is kept, since every caller passes
		// false for unSelectAllIfNotExist. If it is present, only the listed IDs stay selected.
		// Values that match no ID leave every entry unselected.
		if ( values != null && values.length > 0 ) {
			for ( int i = 0; i < collections.length; i++ ) {
				collections[i].setSelected(false);
				for ( int j=0; j < values.length; j++ ) {
					if ( collections[i].getID().equals ( values[j] ) ) {
						collections[i].setSelected(true);
					}
				}
			}
		}
		else if ( unSelectAllIfNotExist ) {
			for ( int i = 0; i < collections.length; i++ ) {
				collections[i].setSelected(false);
			}
		}
		return collections;
	}
	
	
	/**
	 * retrieves default federated collection list from the configuration file.
	 * @param configProperties a Properties object in which configuration information will be retrieved
	 * @return the list of default collection names
	 */
	public static List<String> getDefaultFederatorCollectionNames(Properties configProperties, 
			Locale locale, ESExceptionHandler exceptions) {
		List<String> collections = new ArrayList<String>();
		String collectionsValue = (String) 
			configProperties.get( CONFIGKEY_DEFAULTCOLLECTIONS );
		// Names are separated by whitespace. For example, "news web" gives ["news", "web"].
		StringTokenizer st = new StringTokenizer(collectionsValue == null ? "" : collectionsValue);
		while (st.hasMoreTokens()) {
			collections.add( st.nextToken() );
		}
		return collections;
	}
	
	
	/**
	 * retrieves default faceted collection from the configuration file.
	 * @param configProperties a Properties object in which configuration information will be retrieved
	 * @return the default faceted collection name
	 */
	public static String getDefaultFacetedCollectionName(Properties configProperties, 
			Locale locale, ESExceptionHandler exceptions) {
		// Returns null when the key is absent. getFacetedCollections then treats it as matching no
		// label.
		return (String) configProperties.get( CONFIGKEY_DEFAULTFACETEDCOLLECTION );
	}
	
	   
	/** 
	 * Get the availalble federated collection list.
	 * @throws Exception if an error occurs.
	 * @return the available ESCollection[] object.
	 */
	public static ESCollection[] getFederatorCollections(SiapiHelper siapiHelper,  
			Properties configProperties, Locale locale, ESExceptionHandler exceptions) throws Exception {
		logger.finest("initialize - loading the list of collections");
		
		logger.info("getFederatorCollections - entering");
		List<ESCollection> collections = new ArrayList<ESCollection>();
	 	if (siapiHelper == null ) {
	 		logger.info("getFederatorCollections - no collections available");
	 		// Without a helper, an empty array is returned and nothing is selected.
	 		return collections.toArray(new ESCollection[0]);
	 	}
		try {
			CollectionInfo[] siapiCollections = siapiHelper.getAvailableCollectionInfos();
			
			List<String> collectionLabels = getDefaultFederatorCollectionNames(configProperties, locale, exceptions);
			// "*" counts only as the first token. For example, "* news" selects every collection,
			// while "news *" selects only the one labelled "news".
			boolean selectAll = collectionLabels.size() > 0 && collectionLabels.get(0).equals("*");
			boolean isAnySelected = selectAll;
			for( int i=0; i<siapiCollections.length; i++) {
				ESCollection federatorCollection = new ESCollection(siapiCollections[i].getID(), siapiCollections[i].getLabel());
				// Defaults are matched against labels, not IDs, so the configuration must list
				// collection labels.
				if (selectAll || collectionLabels.contains(siapiCollections[i].getLabel())) {
					federatorCollection.setSelected(true);
					isAnySelected = true;
				}
				collections.add( federatorCollection );
			}
			// Sorting happens before the fallback below, so the fallback picks the first
			// collection in label order.
			Collections.sort(collections, ESCollection.getComprator(locale));
			if (!isAnySelected) {
				collections.get(0).setSelected(true); // make sure something is selected
			}
		}
		catch (Exception e) {
			// keep the collections gathered so far
		}
		logger.info("getFederatorCollections - returning");
 		return collections.toArray(new ESCollection[0]);
 	}
 	
	   
 	/** 
 	 * Get the availalble faceted collection list.
 	 * @throws Exception if an error occurs.
 	 * @return the available ESCollection[] object. 
 	 */
 	public static ESCollection[] getFacetedCollections(SiapiHelper siapiHelper,
 			Properties configProperties, Locale locale, ESExceptionHandler exceptions) throws Exception {
 		logger.finest("initialize - loading the list of collections");
 		logger.info("getFacetedCollections - entering");
 		List<ESCollection> collections = new ArrayList<ESCollection>();
 	 	if (siapiHelper == null ) {
 	 		logger.info("getFacetedCollections - no collections available");
 	 		return collections.toArray(new ESCollection[0]);
 	 	}
		try {
			CollectionInfo[] siapiCollections = siapiHelper.getAvailableFacetedCollectionInfos();
			
			String collectionLabel = getDefaultFacetedCollectionName(configProperties, locale, exceptions);
			boolean selectAll = collectionLabel != null && collectionLabel.equals("*");
			boolean isAnySelected = selectAll;
			for( int i=0; i<siapiCollections.length; i++) {
				ESCollection facetedCollection = new ESCollection(siapiCollections[i].getID(), siapiCollections[i].getLabel());
				// "*" selects only the collection at index 0 of the server's order. After sorting,
				// it may not be first. Otherwise, only an exact label match with the single
				// configured name is selected.
				if ((selectAll && i == 0) || siapiCollections[i].getLabel().equals(collectionLabel)) {
					facetedCollection.setSelected(true);
					isAnySelected = true;
				}
				collections.add( facetedCollection );
			}
			Collections.sort(collections, ESCollection.getComprator(locale));
			// The size check keeps an empty faceted list from failing here.
			if (!isAnySelected && collections.size() > 0) {
				collections.get(0).setSelected(true); // make sure something is selected
			}
		}
		catch (Exception e) {
			// keep the collections gathered so far
		}
		logger.info("getFacetedCollections - returning");
 		return collections.toArray(new ESCollection[0]);
 	}

 	   
	/** Get the list of available scopes. */
	public static ESCollection[] getScopes(SiapiHelper siapiHelper,
		Locale locale, ESExceptionHandler exceptions) throws Exception {
		logger.finest("initialize - loading the list of available scopes");

		List<ESCollection> scopes = new ArrayList<ESCollection>();
	 	if (siapiHelper == null ) {
	 		return scopes.toArray(new ESCollection[0]);
	 	}
		try {
			CategoryInfo[] siapiScopes = siapiHelper.getScopes();
			for( int i=0; i<siapiScopes.length; i++) {
				ESCollection scope = new ESCollection(siapiScopes[i].getID(), siapiScopes[i].getLabel());
  				scope.setSelected(false);
				scopes.add(scope);
			}
			// Scopes are ordered by the locale comparator so the UI lists them by label.
			Collections.sort(scopes, ESCollection.getComprator(locale));
 		}
		catch (Exception e) {
			// keep the scopes gathered so far
		}
		return scopes.toArray(new ESCollection[0]);
	 }
 	   
 	
	/** Get the list of available document sources. */
	public static ESCollection[] getDocumentSources(SiapiHelper siapiHelper, Locale locale) {
		logger.finest("initialize - loading the list of available sources");
	
		List<ESCollection> sources = new ArrayList<ESCollection>();
	 	if (siapiHelper == null ) {
	 		return sources.toArray(new ESCollection[0]);
	 	}
		String[] siapiSources = siapiHelper.getAvailableSources();
		for( int i=0; i<siapiSources.length; i++) {
			// The resource bundle is searched with the lowercased name. The ID keeps the server's
			// original case, and the raw name is used as the label when no message is found.
			String documentSourceKey = siapiSources[i].toLowerCase();
			String documentSourceValue = (ResourceBundleManager.getMessage( documentSourceKey, locale)); 
			if ( documentSourceValue == null || documentSourceValue.length() == 0 ) {
				logger.info ( "getDocumentSources - cannot find key [" + documentSourceKey + "] in " +
					"application.properties" );
				documentSourceValue = siapiSources[i]; // default value
			}
			ESCollection source = new ESCollection(siapiSources[i], documentSourceValue);
			// Document sources start out all selected. Scopes, document types and languages start
			// out unselected.
			source.setSelected(true);
			sources.add(source); 
		}
		Collections.sort(sources, ESCollection.getComprator(locale));
		return sources.toArray(new ESCollection[0]);
	}
	 	   

	/** Get the list of available document types. */
	public static ESCollection[] getDocumentTypes(SiapiHelper siapiHelper, Locale locale) {
		logger.finest("initialize - loading the list of available document types");
		
		List<ESCollection> types = new ArrayList<ESCollection>();
	 	if (siapiHelper == null ) {
	 		return types.toArray(new ESCollection[0]);
	 	}
		String[] siapiTypes = siapiHelper.getAvailableDocumentTypes();
		for( int i=0; i<siapiTypes.length; i++) {
			// The type name serves as both ID and label, because there is no bundle lookup.
			ESCollection source = new ESCollection(siapiTypes[i], siapiTypes[i]);
			source.setSelected(false);
			types.add(source); 
		}
		Collections.sort(types, ESCollection.getComprator(locale));
		return types.toArray(new ESCollection[0]);
	}

	   

	/** Get the list of available languages. */
	public static ESCollection[] getResultLanguages(SiapiHelper siapiHelper, Locale locale) {
		logger.finest("initialize - loading the list of languages");
		
		List<ESCollection> languages = new ArrayList<ESCollection>();
	 	if (siapiHelper == null ) {
	 		return languages.toArray(new ESCollection[0]);
	 	}
		String[] siapiLanguages = siapiHelper.getAvailableLanguages();
		for( int i=0; i<siapiLanguages.length; i++) {
			// "en-us" becomes Locale("en", "US") and "de" becomes Locale("de"). Codes with three
			// or more parts keep only the first part.
			String [] langParts = siapiLanguages[i].split("-");
			Locale lang;
			if (langParts.length == 2) {
				lang = new Locale(langParts[0], langParts[1].toUpperCase());
			}
			else lang = new Locale(langParts[0]);
			// The label is given in the requesting user's locale, and sorting follows that label.
			String languageLabel = SearchPreferences.getLanguageLabel(locale, lang);
			ESCollection siapiLanguage = new ESCollection(siapiLanguages[i], languageLabel);
			siapiLanguage.setSelected(false);
			languages.add(siapiLanguage); 
		}
		Collections.sort(languages, ESCollection.getComprator(locale));
		return languages.toArray(new ESCollection[0]);
	}
	
	
	public static boolean isFacetedSearchEnabled( HttpServletRequest request, Properties configProperties ) {
		// The comparison is case-sensitive, so "TRUE" in the config does not enable faceted search
		// by itself.
		if ( "true".equals( configProperties.getProperty( CONFIGKEY_ENABLE_FACETEDSEARCH ) ) ) {
			return true;
		}
		else if ( ConfigManager.isTextAnalyticsEnabled() ) // for Text Analytics
			return true;
		else return false;
	}
}
