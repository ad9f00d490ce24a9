/*
 * Names the Lucene document fields that the synonym index writer, reader and searcher share, so
 * all three read and write the same fields.
 */
package com.ibm.es.nuvo.synonym.index;

final class SynonymIndexConstants {

	private static final String COPYRIGHT=
			"Example Confidential OCO Source Materials Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade " +
			"secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	static final String Field_synonymIndex = "synIndex";
	static final String Field_synonymStore = "synStore";
	/**
	 * Holds each distinct first word of a group's synonyms, repeated once per token of the longest
	 * synonym that starts with it.
	 */
	static final String Field_firstWord = "starts";
	static final String Field_key = "key";

}
