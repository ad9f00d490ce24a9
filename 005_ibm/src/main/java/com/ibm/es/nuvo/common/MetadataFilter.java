package com.ibm.es.nuvo.common;

/**
 * endMapping passes each part's Type, letting one filter treat parts differently.
 */
public interface MetadataFilter {

	/**
	 * Filters the value of a metadata field.
	 * The input value is passed to the filter and 
	 * the return value is used as the value of the metadata field.
	 * 
	 * @param type The metadata type.
	 * @param value The value of the metadata field.
	 * @return The filtered metadata field value.
	 */
	String filter(Metadata.Type type, String value);

}
