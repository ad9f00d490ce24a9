/*
 * Counts how often each value of one chosen result field occurs across a set of search results and
 * renders the counts as a JSON array of field groups for a chart UI. The public
 * buildDynamicFieldChartJsonForUI drives the flow: countFields fills fieldMap, FieldComparator
 * optionally sorts the tallies, getFieldNames collects every field name seen in the results, and
 * the JSON builders emit one group per name, with items only for the selected field. fieldMap and
 * isAllNumericValues are never cleared, so a second build call on the same instance adds to the
 * earlier counts.
 */
package com.ibm.es.oze.searchui.topresults;

import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.common.ResourceBundleManager;
import com.ibm.es.oze.searchui.query.ESCollection;
import com.ibm.es.oze.searchui.query.QueryStringBuilder;
import com.ibm.siapi.common.CategoryInfo;
import com.ibm.siapi.common.NameValuePair;
import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultCategory;

import java.text.Collator;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

public class FieldChart {

	/**
	 * Maps each counted value (the key) to its tally; the countUpField methods fill it, and it is
	 * read once counting ends.
	 */
	private HashMap<String, Field> fieldMap = new HashMap<String, Field>();
	private Locale locale;
	private String fieldId;
	private String fixedLabels;
	private String sortType;
	private String sortOrder;
	private String separator;
	private int maxSize;
	/**
	 * Date field list given to this instance, used by isDateField while counting and writing items.
	 */
	private String [] dateFields;
	/**
	 * Becomes true as soon as any value is counted through the numeric countUpField overload and
	 * is never reset; while true, compareByCount breaks ties by the parsed number.
	 */
	private boolean isAllNumericValues = false;

	/**
	 * One distinct value of the charted field with its occurrence count; key and label hold the
	 * same string in every call here. number holds the parsed long (epoch millis for date fields)
	 * and stays 0 when the value was not numeric.
	 */
	private class Field {
		public String key;
		public String label;
		public long count;
		public long number;
		public boolean isSearchable;

		public Field(String key, String label, long count, boolean isSearchable) {
			this.key = key;
			this.label = label;
			this.count = count;
			this.isSearchable = isSearchable;
		}

		public Field(String key, String label, long count, boolean isSearchable, long number) {
			this.key = key;
			this.label = label;
			this.count = count;
			this.isSearchable = isSearchable;
			this.number = number;
		}
	}

	/**
	 * Orders Field entries by the enclosing sortType and sortOrder: "label" sorts by locale
	 * collation and any other value sorts by count; sortOrder "ascending" (any case) sorts
	 * ascending and anything else descending.
	 */
	private class FieldComparator implements java.util.Comparator {

		public int compare(Object obj1, Object obj2) {
			if ("label".equals(sortType)) {
				return compareByLabel(obj1, obj2);
			}
			else {
				return compareByCount(obj1, obj2);
			}
		}

		public int compareByLabel(Object obj1, Object obj2) {
			Field f1 = (Field) obj1;
			Field f2 = (Field) obj2;
			// A Collator for the chart locale gives language-aware ordering rather than the raw
			// char-code order of String.compareTo.
			Collator coll = Collator.getInstance(locale);
			if ("ascending".equalsIgnoreCase(sortOrder)) {
				return coll.compare(f1.label, f2.label);
			}
			else {
				return coll.compare(f2.label, f1.label);
			}
		}

		public int compareByCount(Object obj1, Object obj2) {
			Field f1 = (Field) obj1;
			Field f2 = (Field) obj2;
			if ("ascending".equalsIgnoreCase(sortOrder)) {
				// Equal counts fall through to the parsed number; e.g. two counts of 3 with
				// numbers 10 and 2, sorted ascending, put 2 before 10.
				int ret = (int)(f1.count - f2.count);
				if (ret == 0 && isAllNumericValues) {
					ret = compareByNumber(obj1, obj2);
				}
				return ret;
			}
			else {
				// Descending swaps the operands, so a count of 7 sorts before a count of 4.
				int ret = (int)(f2.count - f1.count);
				if (ret == 0 && isAllNumericValues) {
					ret = compareByNumber(obj1, obj2);
				}
				return ret;
			}
		}

		public int compareByNumber(Object obj1, Object obj2) {
			Field f1 = (Field) obj1;
			Field f2 = (Field) obj2;
			if ("ascending".equalsIgnoreCase(sortOrder)) {
				return Long.compare(f1.number, f2.number);
			}
			else {
				return Long.compare(f2.number, f1.number);
			}
		}
	}

	/**
	 * Only stores the settings; nothing is computed until buildDynamicFieldChartJsonForUI runs.
	 * dateFields must be non-null because isDateField iterates over it.
	 */
	public FieldChart(String fieldId, String [] dateFields, Locale locale, String separator, String sortType, String sortOrder, String fixedLabels, int maxSize)
	{
		this.fieldId = fieldId;
		this.dateFields = dateFields;
		this.fixedLabels = fixedLabels;
		this.locale = locale;
		this.separator = separator;
		this.sortType = sortType;
		this.sortOrder = sortOrder;
		this.maxSize = maxSize;
	}

	/**
	 * Builds the dynamic field chart JSON for UI
	 * @param results
	 * @return JSON expression array
	 */
	public String buildDynamicFieldChartJsonForUI(Result [] results)
	{
		// Counting must run first, because both the sort below and the item JSON read fieldMap.
		countFields(results);
		List<Field> fieldCounts = new java.util.ArrayList<Field>();
		fieldCounts.addAll(fieldMap.values());
		
		// With sortType "none" the list keeps HashMap iteration order, which has no defined
		// ordering.
		if ( !"none".equalsIgnoreCase(sortType) ) {
			Collections.sort(fieldCounts, new FieldComparator());
		}
		// Lists every field name present in the results and marks the one that matches fieldId;
		// this does not depend on the counts.
		ESCollection [] fields = getFieldNames(results,locale);
        return buildDynamicFieldChartJsonForUI(results, fieldCounts, fields, maxSize);
	}

	/**
	 * Increase the count of fields appear in each result
	 * @param results
	 */
	private void countFields(Result [] results)
	{
		// Decided once for the whole run, since fieldId is the same for every result.
		boolean isDateField =  this.isDateField(fieldId);
		for (int i=0; i < results.length; i++) {
			countFields(fieldId, results[i], locale,isDateField, separator);
		}
	}

	/**
	 * Returns an array of available field names in the results
	 * @param results
	 * @param locale
	 * @return ESCollection array, sorted
	 */
	private ESCollection [] getFieldNames(Result [] results, Locale locale)
	{
		java.util.List<ESCollection> fields = new java.util.ArrayList<ESCollection>();
		boolean selected = false;
		for (int i=0; i < results.length; i++) {
			NameValuePair [] pairs = results[i].getFields();
			for (int j=0; j < pairs.length; j++) {
				String name = pairs[j].getName();
				// Uses the field name as ID; the duplicate check below relies on
				// ESCollection.equals.
				ESCollection fieldInfo = new ESCollection(name, "");
				if (!fields.contains(fieldInfo)) {
					// All field labels is equal to their IDs.
					fieldInfo.setLabel(name);
					// Case-insensitive match, so fieldId "Title" selects a field named "title".
					if (name.equalsIgnoreCase(fieldId)) {
						fieldInfo.setSelected(true);
						selected = true;
					}
					fields.add(fieldInfo);
				}
			}
			// Sorted with ESCollection's locale comparator; the JSON groups are written in this
			// order.
			Collections.sort(fields, ESCollection.getComprator(locale));
		}
		return fields.toArray(new ESCollection[0]);
	}

	/**
	 * Returns true if the given field ID is date type
	 * @param fieldId
	 * @return
	 */
	private boolean isDateField(String fieldId)
	{
		// Exact, case-sensitive match against the configured date field names.
		for (int i=0; i < dateFields.length; i++) {
			if (dateFields[i].equals(fieldId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Increase count if the specified field exists in this Result
	 * @param fieldId
	 * @param result
	 */
	private void countFields(String fieldId, Result result,Locale locale, boolean isDateField, String separator)
	{
		// Built-in result properties such as author or score are counted from the Result getters
		// as unsearchable, and counting for this result stops there; only other names are read as
		// stored fields.
		if (countUnsearchableFields(fieldId, result)) {
			return;
		}

		// Date labels are whole days in the default time zone, so timestamps on the same day share
		// one key; e.g. values 1000 and 2000 both fall on the epoch day, giving one entry with
		// count 2 that keeps the number of the first value seen.
		DateFormat datef = new SimpleDateFormat("yyyy-MM-dd");

		String [] values  = result.getFields(fieldId);

		for (int i=0; i < values.length; i++) {
			String value = values[i];
			if (isDateField) {
				// value might be a date string
				try {
					// A date value is expected as epoch milliseconds; anything that does not parse
					// as a long is counted as its raw text, without a number.
					long number = (new Long(value)).longValue();
					Date dt = new Date(number);
					String label = datef.format(dt);
					countUpField(label, label, true, number);
				}
				catch (Throwable e) {
					countUpField(value, value, true);
				}
			}
			else {
				// A non-empty separator splits multi-valued text; e.g. separator ";" turns
				// "red;blue" into separate counts for red and blue. StringTokenizer treats each
				// separator character as a delimiter and drops empty tokens, so "red;;blue" gives
				// the same two.
				if (separator != null && separator.length() > 0) {
					StringTokenizer st = new StringTokenizer(value, separator);
					while (st.hasMoreTokens()) {
						String v = st.nextToken();
						// Numeric tokens carry their value for the count tie-break; other tokens
						// are counted as text only.
						try {
							long number = (new Long(v)).longValue();
							countUpField(v, v, true, number);
						}
						catch (Throwable e) {
							countUpField(v, v, true);
						}
					}
				}
				else {
					try {
						long number = (new Long(value)).longValue();
						countUpField(value, value, true, number);
					}
					catch (Throwable e) {
						countUpField(value, value, true);
					}
				}
			}
		}
	}

	/**
	 * Count up unsearchable fields - fields that can't be searched through a match query.
	 * @param fieldName
	 * @param result
	 * @return true if the field is an unsearchable field
	 */
	private boolean countUnsearchableFields(String fieldName, Result result)
	{
		// Stays null when fieldName is not one of the built-in properties, which makes the method
		// return false.
		String value = null;

		if ("author".equalsIgnoreCase(fieldName)) {
			value = result.getAuthor();
		}
		else if ("collectionid".equalsIgnoreCase(fieldName)) {
			value = result.getCollectionID();
		}
		else if ("documentid".equalsIgnoreCase(fieldName)) {
			value = result.getDocumentID();
		}
		else if ("source".equalsIgnoreCase(fieldName)) {
			value = result.getDocumentSource();
		}
		else if ("doctype".equalsIgnoreCase(fieldName)) {
			value = result.getDocumentType();
		}
		else if ("documentURI".equalsIgnoreCase(fieldName)) {
			value = result.getDocumentURI();
		}
		else if ("language".equalsIgnoreCase(fieldName)) {
			value = result.getLanguage();
		}
		else if ("score".equalsIgnoreCase(fieldName)) {
			// score and firstofsite always produce a non-null string, so these names never fall
			// through to stored fields.
			value = Double.toString(result.getScore());
		}
		else if ("firstofsite".equalsIgnoreCase(fieldName)) {
			value = Boolean.toString(result.isFirstOfASite());
		}
		else if ("categories".equalsIgnoreCase(fieldName)) {
			// special handling for categories
			ResultCategory [] cats = result.getCategories();
			if (cats != null) {
				for (int i=0; i < cats.length; i++) {
					// Each category yields one key: its root-path labels, each followed by "->",
					// then its own label; e.g. path Products and label Laptops give
					// "Products->Laptops".
					StringBuffer sb = new StringBuffer();
					CategoryInfo [] paths = cats[i].getPathFromRoot();
					if (paths != null) {
						for (int j=0; j < paths.length; j++) {
							sb.append(paths[j].getLabel()).append("->");
						}
					}
					sb.append(cats[i].getInfo().getLabel());
					if (sb.length() > 0) {
						value = sb.toString();
						countUpField(value, value, false);
					}
				}
			}
			// True when at least one category was counted; a result without categories returns
			// false, and countFields then looks up a stored field named categories.
			return value != null;
		}
		if ( value == null) {
			return false;
		}
		else {
			countUpField(value, value, false);
			return true;
		}
	}

	/**
	 * Increase count for a given field
	 * @param key
	 * @param label
	 * @param isSearchable
	 */
	private void countUpField(String key, String label, boolean isSearchable)
	{
		// The first sighting creates the entry with count 1 and repeats only increment it, so the
		// label and searchable flag of the first occurrence stay.
		if ( fieldMap.containsKey(key) ) {
			fieldMap.get(key).count++;
		}
		else {
			fieldMap.put(key, new Field(key, label, 1, isSearchable));
		}
	}

	private void countUpField(String key, String label, boolean isSearchable, long number)
	{
		// number is stored only on the first sighting; a later value with the same key keeps the
		// earlier number.
		isAllNumericValues = true;
		if ( fieldMap.containsKey(key) ) {
			fieldMap.get(key).count++;
		}
		else {
			fieldMap.put(key, new Field(key, label, 1, isSearchable, number));
		}
	}

	/**
	 * Generate a JSON expression for dynamic field chart UI
	 * @param results
	 * @param fieldCounts
	 * @param fields
	 * @param maxSize
	 * @return String
	 */
    private String buildDynamicFieldChartJsonForUI(Result [] results, List<Field> fieldCounts, ESCollection [] fields, int maxSize)
    {
    	// When the results contain no field names, for example an empty results array, the output
    	// is an empty JSON array.
    	if ( fields.length == 0 ) {
    		return "[]";
    	}
    	StringBuffer sb = new StringBuffer("[");
    	for (int i=0; i < fields.length; i++) {
    		// Only the group whose name matched fieldId carries the counted items; every other
    		// group is written with an empty item list.
    		if ( fields[i].isSelected() ) {
    			sb.append( buildFieldGroupJson(fields[i], fieldCounts, maxSize) );
    		}
    		else {
    			sb.append( buildFieldGroupJson(fields[i]) );
    		}

    		// Commas go only between groups, never after the last one.
    		if ( i < fields.length -1 ) {
    			sb.append(",");
    		}
    	}
    	sb.append("]");
        return sb.toString();
    }

    /**
     * Build a field group without items.
     * 
     * @param fieldInfo
     * @return JSON expression for this field
     */
	private String buildFieldGroupJson(ESCollection fieldInfo) {
		StringBuffer sb = new StringBuffer("{");

		String fieldId = fieldInfo.getID();
		String fieldName = fieldInfo.getLabel();
		// The display label comes from the message key label.predefined.field.<name>; a missing or
		// empty message falls back to the raw field name.
		String fieldLabel = ResourceBundleManager.getMessage("label.predefined.field."+fieldName, locale);
		if ( fieldLabel == null || fieldLabel.length() == 0 ) {
			fieldLabel = fieldName;
		}
    	// fieldName
		sb.append ( JsonBuilder.buildJsonField("fieldName", fieldName, false) );

    	// fieldLabel
		sb.append ( JsonBuilder.buildJsonField("fieldLabel", fieldLabel, false) );
		sb.append ( JsonBuilder.buildJsonField("fieldId", fieldId, false) );
		
		sb.append ( JsonBuilder.buildBooleanJsonField("isSelected", fieldInfo.isSelected(), false) );

    	// items
		sb.append("items:").append("[]");

    	sb.append("}");
		return sb.toString();
	}
    
    /**
     * Generate a JSON expression for each field group
     * @param fieldInfo
     * @param fieldCounts
     * @param maxSize
     * @return JSON Expression for this field
     */
    private String buildFieldGroupJson(ESCollection fieldInfo, List<Field> fieldCounts, int maxSize)
    {
    	StringBuffer sb = new StringBuffer("{");

		String fieldId = fieldInfo.getID();
		String fieldName = fieldInfo.getLabel();
		// Same label lookup and fallback as the item-less group builder above.
		String fieldLabel = ResourceBundleManager.getMessage("label.predefined.field."+fieldName, locale);
		if ( fieldLabel == null || fieldLabel.length() == 0 ) {
			fieldLabel = fieldName;
		}
    	// fieldName
		sb.append ( JsonBuilder.buildJsonField("fieldName", fieldName, false) );
		
    	// fieldLabel
		sb.append ( JsonBuilder.buildJsonField("fieldLabel", fieldLabel, false) );
		sb.append ( JsonBuilder.buildJsonField("fieldId", fieldId, false) );
		
		sb.append ( JsonBuilder.buildBooleanJsonField("isSelected", fieldInfo.isSelected(), false) );

    	// items
    	sb.append("items:").append(buildFieldItemsJson(fieldCounts, fieldId, fieldName, maxSize));

		sb.append("}");

        return sb.toString();
    }

    /**
     * Build a JSON expression for items, Here item means a facet count.
     * @param fieldCounts
     * @param fieldId
     * @param fieldName
     * @param maxSize
     * @return
     */
    private String buildFieldItemsJson(List<Field> fieldCounts, String fieldId, String fieldName, int maxSize)
    {
    	StringBuffer sb = new StringBuffer("[");
        if (fieldCounts != null) {
            // Caps the items at maxSize; e.g. 40 counted values with maxSize 15 give the first 15
            // of the sorted list, and a maxSize of zero or less gives an empty array.
            int len = Math.min(fieldCounts.size(),maxSize);
            for (int i=0; i<len; i++) {
                if (i != 0) {
                	sb.append(",");
                }
            	Field item = fieldCounts.get(i);
            	sb.append( buildFieldItemJson(item, fieldId, fieldName) );
            }
        }
        sb.append("]");
        return sb.toString();
    }
    
    /**
     * Obtains the parameter format  for date range search.
     * @param item
     * @param fieldId
     * @return The date range search post parameter
     */
	private static String getDateFieldParamValue(Field item, String fieldId) 
	{
		// Widens the item's timestamp to its whole local day: start is 00:00:00 and end is
		// 23:59:59, both keeping the millisecond part of item.number. The result has the form
		// fieldId$>=start<=end.
		Date dt = new Date(item.number);
		dt.setHours(0);
		dt.setMinutes(0);
		dt.setSeconds(0);
		long start = dt.getTime();
		dt.setHours(23);
		dt.setMinutes(59);
		dt.setSeconds(59);
		long end = dt.getTime();
		return fieldId + "$" + ">="+ start + "<=" + end;
	}

	/**
     * Build JSON values for each item
     * @param item
     * @param fieldId
     * @return each items value expression
     */
    private String buildFieldItemJson(Field item, String fieldId, String fieldName)
    {
    	StringBuffer sb = new StringBuffer("{");
		// The default filter is fieldId$value, with the label normalized by QueryStringBuilder;
		// date fields replace it with a day range, so every timestamp merged into that day's label
		// matches.
		String postParamValue = fieldId +"$"+QueryStringBuilder.normalizeFieldValue(item.label);
		if(isDateField(fieldId)){
			postParamValue =  getDateFieldParamValue(item, fieldId);
		}
    	
    	sb.append(JsonBuilder.buildJsonField("itemLabel", item.label, false) );
    	// itemId uses the raw key, unlike postParamValue, which is normalized or replaced by a
    	// range.
    	sb.append(JsonBuilder.buildJsonField("itemId", fieldId+"$"+item.key, false) );
    	sb.append(JsonBuilder.buildBooleanJsonField("isSearchable", item.isSearchable, false) );
    	sb.append(JsonBuilder.buildJsonField("postParamValue", postParamValue, false) );
    	// count is the only member written with true as the last argument; it is the final member
    	// of the object.
    	sb.append(JsonBuilder.buildLongNumberJsonField("count", item.count, true) );

		sb.append("}");
        return sb.toString();
    }
   
}
