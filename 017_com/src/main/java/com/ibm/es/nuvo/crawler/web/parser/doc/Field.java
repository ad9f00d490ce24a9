package com.ibm.es.nuvo.crawler.web.parser.doc;

/**
 * A named field holding one or more string values, flags that control how it is indexed and
 * searched, and a rule for handling duplicate fields.
 */
public class Field {
	private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested " +
			"of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	// The name of this field
	public String name;
	// The values in this field
	public String[] values;
	// if the field is searchable, (searchable in Seeker or metadata search)
	public boolean searchable;
	// if the field is field-searchable
	public boolean fieldSearchable;
	// if the field is native meta tag or content
	public boolean metadata;
	// if the field is a parametric search field
	public boolean parametricSearch;
	// When duplicate fields exist, what to do
	// valid constants are defined below
	public int resolveConflict;
	public boolean isContent;

	/**
	 * These three constants are indices into RESOLVE_STRING, so their values and the order of that
	 * array must stay in step.
	 */
	public static final int METADATA_PREFERRED = 0;
		// metadata tag wins
	public static final int COEXIST = 1;
		// both fields are stored
	public static final int CONTENT_PREFERRED = 2;
		// metadata tag is not considered. only content is considered.

	static final String[] RESOLVE_STRING = {
			"MetadataPreferred", "Coexist", "ContentPreferred" };

	public Field(String name, String[] values, boolean searchable,
			boolean fieldSearchable, boolean metadata,
			boolean parametricSearch, int resolveConflict, boolean isContent) {
		this.name = name;

		// The array is copied, so later changes to the caller's array do not reach this field; a
		// null array throws NullPointerException here.
		this.values = new String[values.length];
		for (int i=0; i<values.length; i++)
			this.values[i] = values[i];
		this.searchable = searchable;
		this.fieldSearchable = fieldSearchable;
		this.metadata = metadata;
		this.parametricSearch = parametricSearch;
		this.resolveConflict = resolveConflict;
		this.isContent = isContent;
	}

	// support of single valued fields
	public Field(String name, String value, boolean searchable,
			boolean fieldSearchable, boolean metadata,
			boolean parametricSearch, int resolveConflict, boolean isContent) {
		this.name = name;
		// The single value is stored as given, so a null value gives a one-element array holding
		// null.
		this.values = new String[1];
		this.values[0] = value;
		this.searchable = searchable;
		this.fieldSearchable = fieldSearchable;
		this.metadata = metadata;
		this.parametricSearch = parametricSearch;
		this.resolveConflict = resolveConflict;
		this.isContent = isContent;
	}

	// default parameters: every non-parametric field is searchable, and
	// metadata preferred
	public Field(String name, String value) {
		// Defaults are searchable, field-searchable, metadata, not parametric, METADATA_PREFERRED
		// and not content.
		this(name, value, true, true, true, false, METADATA_PREFERRED, false);
	}

	public Field(String name, String[] values) {
		this(name, values, true, true, true, false, METADATA_PREFERRED, false);
	}

	public String getName() {
		return name;
	}

	// relevant only when caller knows there is a single value
	public String getValue() {
		// With an empty values array this throws ArrayIndexOutOfBoundsException; only a null array
		// yields null.
		if (values != null)
			return values[0]; // return the first value happens to be a single
								// value
		else
			return null;
	}

	public String[] getValues() {
		// Callers get a copy and cannot change this field's values through it, although the public
		// values field still exposes the array itself.
		String[] ret = new String[values.length];
		System.arraycopy(values, 0, ret, 0, values.length);
		return ret;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSearchable() {
		return searchable;
	}

	public boolean isFieldSearchable() {
		return fieldSearchable;
	}

	public void setSearchable(boolean searchable) {
		this.searchable = searchable;
	}

	public void setFieldSearchable(boolean fieldSearchable) {
		this.fieldSearchable = fieldSearchable;
	}

	public boolean isMetadata() {
		return metadata;
	}

	public boolean isParametricSearch() {
		return parametricSearch;
	}

	public int resolveConflict() {
		return resolveConflict;
	}

	public boolean isContent() {
		return isContent;
	}

	// input is one of the strings defined in RESOLVE_STRING.
	// return the corresponding ID, or -1 if not defined
	public static int getResolveConflictID(String strID) {
		// Matching ignores case, so "coexist" gives 1 (COEXIST). A null strID throws
		// NullPointerException.
		for (int i = 0; i < RESOLVE_STRING.length; i++)
			if (strID.equalsIgnoreCase(RESOLVE_STRING[i]))
				return i;
		return -1;
	}

	@Override
	public String toString() {
		StringBuilder ret = new StringBuilder("");
		ret.append(name);
		ret.append(":");
		// Every value is followed by ", ", so values a and b under title print as "title:a, b, ".
		for (String value: values)
			ret.append(value+", ");
		return ret.toString();
	}
}
