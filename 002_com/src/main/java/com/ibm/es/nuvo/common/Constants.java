/*
 * Shared constants: reserved index field names starting with '$', two control-character markers
 * for the internal text form, a phrase delimiter built from one of them, and three timeline cutoff
 * integers.
 */
package com.ibm.es.nuvo.common;

public class Constants {
	private static final String COPYRIGHT = 
			"Example Corp Confidential OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	
	// Field Names
    public static final String CATEGORIES_FIELD_NAME = "$categories";
    public static final String XML_TAGNAME_FIELD_NAME = "$xmltags";
    public static final String XML_ATTNAME_FIELD_NAME = "$xmlatts";
    public static final String XML_ATTVALUE_FIELD_NAME = "$xmlvals";
    public static final String XML_NUMVALUE_FIELD_NAME = "$numvals";
    
	// Markers for internal text representation
	public static final char LEMMA_MARKER = 1;		// (SOH)
	/**
	 * Both markers are control characters with values 1 and 2, so they differ from printable text
	 * characters.
	 */
	public static final char BREAK_MARKER = 2;		// (STX)

	// Phrase specifications
	public static final String SENTENCE_TOKEN_TEXT	= "s"+BREAK_MARKER;
	/**
	 * Holds one delimiter: the letter s followed by the BREAK_MARKER character.
	 */
	public static final String[] PHRASE_DELIMITERS = { SENTENCE_TOKEN_TEXT };

    public static final int TIMELINE_YEAR_CUTOFF = 4;
    
    public static final int TIMELINE_MONTH_CUTOFF = 6;
    
    public static final int TIMELINE_DAY_CUTOFF = 1;
}
