/*
 * Builds an XMLEncoder whose persistence delegates tell it how to rebuild the search UI's beans
 * when the XML is read back. The preferences and criteria beans are recreated by a constructor
 * call whose arguments are the named bean properties, the options bean by a constructor call built
 * from its getters, and the saved-search list by default construction followed by one push call
 * per entry. Callers get a fresh encoder on each call, with nothing shared between them.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.es.api.imc.prefs.XMLEncoderFactory;

import java.beans.DefaultPersistenceDelegate;
import java.beans.Encoder;
import java.beans.Expression;
import java.beans.PersistenceDelegate;
import java.beans.Statement;
import java.beans.XMLEncoder;
import java.io.OutputStream;
import java.util.List;

/**
 * Constructs defaults for XMLEncoder.
 */
public class SearchAppXMLEncoderFactory implements XMLEncoderFactory
{
	/**
	 * Creates and initializes an XMLEncoder - with PersistenceDelegates for
	 * special cases.
	 * 
	 * @param out
	 *            The OutputStream for the XMLEncoder.
	 * @return Returns the new XMLEncoder.
	 * @see XMLEncoderFactory#createXMLEncoder(OutputStream)
	 */
	public XMLEncoder createXMLEncoder(OutputStream out)
	{
		XMLEncoder encoder = new XMLEncoder(out);

		// The encoder reads each named property through its getter and passes the values, in this
		// order, to a constructor, so reordering or renaming an entry changes which constructor
		// argument receives which value.
		encoder.setPersistenceDelegate(SearchPreferencesBean.class, 
		        new DefaultPersistenceDelegate(new String[] { "siteCollapsing", "extendedHighlighting",
		                "nearDuplicateDetection", "spellCorrection", "queryMode", "queryLanguage", "sortBy", "sortByOrder", "synonymExpansions",
		                "returnCategories", "predefinedResults", // Search Defaults
		                "limitResultsToPoolSize", "resultsRange", "sortPoolSize", "summaryLength",
		                "showFacet", "showTPA", "resultColumns", // View Preferences
		                "facetsNumberOfResults", "facetsNumberOfResultsList", "facetsDefaultSortBy", "facetsDefaultShowTarget", // Facets
		                "timeseriesDefaultTimeScale", "timeseriesYearNumOfYearsPerPage", "timeseriesMonthNumOfYearsPerPage", "timeseriesDayNumOfYearsPerPage", // Timeseries
		                "deviationsNumberOfResults", "deviationsNumberOfResultsList", "deviationsNumberOfCharts", "deviationsShowLineInChart", "deviationsDefaultSortBy", "deviationsDefaultShowTarget", 
		                "deviationsDefaultTimeScale", "deviationsBarColorOfMultiChart", "deviationsHighlightThresholds", "deviationsYearNumOfYearsPerPage", "deviationsMonthNumOfYearsPerPage", "deviationsDayNumOfYearsPerPage",
		                "trendsNumberOfResults", "trendsNumberOfResultsList", "trendsNumberOfCharts", "trendsShowLineInChart", "trendsDefaultSortBy", "trendsDefaultShowTarget", 
		                "trendsDefaultTimeScale", "trendsBarColorOfMultiChart", "trendsHighlightThresholds", "trendsYearNumOfYearsPerPage", "trendsMonthNumOfYearsPerPage", "trendsDayNumOfYearsPerPage",
		                "facetPairsNumberOfRowResults", "facetPairsNumberOfRowResultsList", "facetPairsNumberOfRowsInTable", "facetPairsNumberOfRowsInTableList", 
		                "facetPairsNumberOfColumnResults", "facetPairsNumberOfColumnResultsList", "facetPairsNumberOfColumnsInTable", "facetPairsNumberOfColumnsInTableList", 
		                "facetPairsDefaultRowShowTarget", "facetPairsDefaultColumnShowTarget", "facetPairsDefaultListSortBy", "facetPairsDefaultRowSortBy", 
		                "facetPairsDefaultColumnSortBy", "facetPairsDefaultView", "facetPairsHighlightThresholds", // Facet Pairs Browse
		                "isExportEnabled", "isDeepInspectionEnabled", "isThumbnailEnabled", "isDocCacheEnabled",
		                "typeAheadNumberOfResults", "typeAheadMode", "facetTypeAheadNumberOfResults", "documentLabelTypeAheadNumberOfResults" }));


		// A custom delegate is used here because the values come from the underscore-prefixed
		// getters and boolean flags rather than from named bean properties.
		encoder.setPersistenceDelegate(SearchOptionsBean.class, new PersistenceDelegate()
		{
			@Override
			protected Expression instantiate(Object oldInstance, Encoder enc)
			{
				SearchOptionsBean obj = (SearchOptionsBean) oldInstance;
				// The argument order must match a constructor of the runtime class: six values
				// from the underscore getters, then four booleans boxed with Boolean.valueOf.
				return new Expression(oldInstance, oldInstance.getClass(), "new", new Object[] {
				        obj._getCollections(), obj._getFacetedCollections(), obj._getScopes(), obj._getDocumentSources(), obj._getDocumentTypes(),
				        obj._getLanguages(), Boolean.valueOf(obj.getIsFascetedSearch()), Boolean.valueOf(obj.getAllDocumentSources()),
				        Boolean.valueOf(obj.getAllDocumentTypes()), Boolean.valueOf(obj.getAllLanguages()) });
			}
		});


		encoder.setPersistenceDelegate(SearchCriteriaBean.class, 
		        new DefaultPersistenceDelegate(new String[] { "queryString", "fullQueryString", "options", "preferences", "suggestions" }));


		// Saved searches are restored by replaying push statements instead of by setting
		// properties.
		encoder.setPersistenceDelegate(SavedSearchList.class, new SavedSearchListPersistenceDelegate());
		
		
		return encoder;
	}

	/**
	 * Utility class to handle serialization of the Saved Search List.
	 * Writes a push statement for each item of the list.
	 */
	static class SavedSearchListPersistenceDelegate extends DefaultPersistenceDelegate
	{
		/**
		 * @see java.beans.DefaultPersistenceDelegate#initialize(java.lang.Class,
		 *      java.lang.Object, java.lang.Object, java.beans.Encoder)
		 */
		@Override
		protected void initialize(Class<?> type, Object oldInstance, Object newInstance, Encoder out)
		{
			// The superclass first writes whatever it handles for the instance; the entries of the
			// list are added afterwards.
			super.initialize(type, oldInstance, newInstance, out);

			SavedSearchList oldSavedSearchList = (SavedSearchList) oldInstance;
			SavedSearchList newSavedSearchList = (SavedSearchList) newInstance;

			// The two lists are compared so that only the entries still missing from the instance
			// the encoder is rebuilding get written.
			List<SavedSearchList.SavedSearch> oldList = oldSavedSearchList.getSavedSearchList();
			List<SavedSearchList.SavedSearch> newList = newSavedSearchList.getSavedSearchList();

			// The loop starts at the new list's size, so entries the rebuilt list already holds
			// are skipped; with three saved entries and an empty new list, i runs 0, 1, 2 and
			// writes three push statements.
			for (int i = newList.size(); i < oldList.size(); i++)
			{
				SavedSearchList.SavedSearch savedSearch = oldList.get(i);
				// Only the name, query and description are written, so on replay push gives each
				// entry a new random id.
				out.writeStatement(new Statement(oldInstance, "push", new Object[] { 
				        savedSearch.getSavedSearchName(), savedSearch.getSavedSearchFullQuery(), savedSearch.getSavedSearchDescription() }));
			}
		}
	}
}
