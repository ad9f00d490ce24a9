/*
 * Names the index fields used by the Linker: the section URI, the plain text, the start and end
 * positions, and the lookup fields.
 */
package com.ibm.supa.demo.linker.index;

public abstract class LinkerConstants {
	
	public static final String LINKER_SECTION_URI_FIELD = "uri";
	
	public static final String LINKER_PLAINTEXT_FIELD_NAME = "_plain";
	public static final String START_POSITION_FIELD = "start_position";
	public static final String LAST_POSITION_FIELD = "end_position";
	
	// lookup field names
	public static final String LINKER_LOOKUP_MARKER_FIELD_NAME = "lookup";
	public static final String LINKER_LOOKUP_DOCHASH_FIELD_NAME = "lookup__dochash";
	/**
	 * Built from the marker name, giving "lookup_uri" with one underscore, unlike the dochash
	 * field's two.
	 */
	public static final String LINKER_LOOKUP_URI_FIELD_NAME = LINKER_LOOKUP_MARKER_FIELD_NAME+"_uri";


	
}
