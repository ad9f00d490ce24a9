/*
 * Turns configuration properties and request parameters into chart data for the top-results view.
 * buildFieldChartJsonForUI builds a FieldChart from request parameters plus the configured date
 * fields and returns its JSON; getFieldChartBeans walks the numbered topResultsCharts entries into
 * FieldChartBean objects; getResultSize caps the configured result count. All methods are static
 * and keep no state between calls.
 */
package com.ibm.es.oze.searchui.topresults;

import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.siapi.search.Result;

import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public class TopResultsAnalysisManager {

	/**
	 * Base of the numbered property keys, e.g. topResultsCharts1.enable and
	 * topResultsCharts1.fieldName.
	 */
	private static final String prefix = "topResultsCharts";
	private static final String FIELD_NAME = "fieldName";
	private static final String SORT_ORDER = "sortOrder";
	private static final String SORT_TYPE = "sortType";
	private static final String SEPARATOR = "separator";
	private static final String FIXED_LABELS = "fixedLabels";
	private static final String MAX_SIZE = "maxSize";

	/**
	 * Get all date field names
	 *
	 * @param props
	 * @return Array of date field names
	 */
	public static String [] getDateFields(Properties props)
	{
		// date.fields is a whitespace-separated list; e.g. "created modified" gives two date field
		// names.
		String prop = props.getProperty("date.fields");
		java.util.List<String> array = new java.util.ArrayList<String>();
		StringTokenizer st = new StringTokenizer(prop);
		while (st.hasMoreTokens()) {
			array.add(st.nextToken());
		}
		return array.toArray(new String [0]);
	}

	/**
	 * Generate JSON expression for the field chart UI
	 *
	 * @param request
	 * @param results
	 * @return JSON expression
	 */
	public static String buildFieldChartJsonForUI(HttpServletRequest request, Result[] results)
	{
		Properties props = ConfigManager.getConfigProperties(request);

		String fieldName = request.getParameter(FIELD_NAME);
		String sortOrder = request.getParameter(SORT_ORDER);
		String sortType = request.getParameter(SORT_TYPE);
		String separator = request.getParameter(SEPARATOR);
		String fixedLabels = request.getParameter(FIXED_LABELS);
		// A missing or non-numeric maxSize parameter makes parseInt throw, which leaves the value
		// at 100.
		int maxSize = 100;
		try {
			maxSize = Integer.parseInt(request.getParameter(MAX_SIZE));
		}
		catch (Throwable e) {
			// default - 100
		}

		// The request locale drives both the collation of labels and the message bundle lookups
		// inside FieldChart.
		FieldChart dfc = new FieldChart(fieldName, getDateFields(props), 
				request.getLocale(), separator, sortType, sortOrder, fixedLabels, maxSize);

		return dfc.buildDynamicFieldChartJsonForUI(results);
	}

	/**
	 * Obtains the result size from topResult.resultSize property
	 *
	 * @param request
	 * @return int result size
	 */
	public static int getResultSize(HttpServletRequest request)
	{
		Properties props = ConfigManager.getConfigProperties(request);

		// 500 is both the default and the upper bound: a configured 800 becomes 500, and a missing
		// or unparsable value also yields 500.
		int resultSize = 500;
		try {
			resultSize = Integer.parseInt(props.getProperty("topResult.resultSize"));
			if (resultSize > 500) {
				resultSize = 500;
			}
		}
		catch (Throwable t) {
			// do nothing - default size = 500
		}

		return resultSize;
	}

	/**
	 * Obtains all field chart bean configurations
	 * @param request
	 * @return array of authored field chart configurations
	 */
	public static FieldChartBean[]getFieldChartBeans(HttpServletRequest request)
	{
		Properties props = ConfigManager.getConfigProperties(request);

		java.util.List<FieldChartBean> beans = new java.util.ArrayList<FieldChartBean>();

		// Numbering starts at 1 and stops at the first index with no enable key, so with entries
		// 1, 2 and 4, entry 4 is never read.
		for (int i=1; ; i++) {

			String propKeyBase = prefix+i+".";
			String enable = props.getProperty(propKeyBase+"enable");

			if (enable == null) {
				break;
			}

			// Only the exact lowercase string false disables an entry; any other value, e.g.
			// "False", leaves it enabled.
			if (enable.equals("false")) {
				continue;
			}

			String fieldName = props.getProperty(propKeyBase+FIELD_NAME, "");
			String separator = props.getProperty(propKeyBase+"fieldValueSeparator", "");
			String sortOrder = props.getProperty(propKeyBase+SORT_ORDER, "descending");
			String sortType = props.getProperty(propKeyBase+"sortKey", "frequency");

			String titleKey = props.getProperty(propKeyBase+"titleKey", "");
			boolean isDynamic = Boolean.parseBoolean(props.getProperty(propKeyBase+"canUserChangeFieldName", "true"));
			// Title resolution order: the default bundle title; then, when titleKey is set, the
			// properties value for that key, then the bundle message for it, and finally the key
			// text itself.
			String title = ResourceBundleManager.getMessage(prefix+".title", request.getLocale());
			if (titleKey != null && titleKey.length() != 0) {
				// the configuration properties can also serve the key
				title = props.getProperty(titleKey);
				if (title == null || title.length()==0) {
					title = ResourceBundleManager.getMessage(titleKey, request.getLocale());
				}
				if (title == null || title.length()==0) {
					title = titleKey;
				}
			}

			String fixedLabelKeys = props.getProperty(propKeyBase+"listOfLabels.prefixKey", "frequency");

			String fixedLabels = "";
			if (fixedLabelKeys != null && fixedLabelKeys.length() > 0) {

			}

			// maxValues.expanded defaults to 15, and a non-numeric value also leaves 15.
			String strMaxSize = props.getProperty(propKeyBase+"maxValues.expanded", "15");
			int maxSize = 15;
			try {
				maxSize = Integer.parseInt(strMaxSize);
			}
			catch (Throwable e) {
				// default - 15
			}

			boolean open = Boolean.parseBoolean(props.getProperty(propKeyBase+"open", "true"));

			beans.add(new FieldChartBean(fieldName, separator, isDynamic, title, fixedLabels, sortType, sortOrder, maxSize, open));
		}

		return beans.toArray(new FieldChartBean[0]);
	}
}
