package com.ibm.es.nuvo.facet.taxi;

public interface TaxonomyConstants {

	static final String copyright =	"Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Holdings 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	// Maximum length of a field value
	int MAX_FIELD_VALUE_LENGTH = 256;
	
	// For named dimensions we may return all levels from that one including all its children. 
	// A Facet with depth DEPTH_ALL indicate all the children and their children and so on.
	// A Facet with depth 0 indicate only the facet itself, not its children.
	// A Facet with depth = n indicates n levels deeper in the tree.
	int DEPTH_ALL = -1; 

	// The number of Facet labels in the path filter to return. 
	// A Facet with depth RETURN_ALL indicate all the children and their children and so on.
	// A Facet with depth 0 indicate only the facet itself, not its children.
	// A Facet with depth = n indicates n levels deeper in the tree.
	int RETURN_ALL = -1; 

	String VIRTUAL_ROOT_LABEL = "Facet Taxonomy Virtual Root";

	String CURRENT_GEN = "currentGen";
	
	String METAINFO_FILE_NAME = "metainfo.ini";
	
	String TAXONOMY_ID = "facets";

	/**
	 * Uses -2, which differs from the -1 that marks empty buckets in the label-to-ordinal file.
	 */
	int INVALID_ORDINAL = -2;

	/**
	 * The separator characters come from the Unicode private use area.
	 */
	String FACET_SEP = "\uF748"; // PUA char, do NOT touch

	String FACET_DELIM = "\uF749"; // PUA char, do NOT touch

	String FACET_POSTING_LIST = "facet";

	String COUNTING_LIST_POSTFIX = "_pi";
	
	int BUFFERED_STREAM_BUF_SIZE = 0x200000; // 2 MB
	
	int MAX_FACET_DEPTH = 2;
	
	int NUM_FACET_RESULTS = 10;

	String EMAIL_SENDER_DOMAIN_FIELDNAME = "senderdomains";
	
	String EMAIL_RECIPIENT_DOMAIN_FIELDNAME = "recipientdomains";

	// TAKMI parameters
	int TAKMI_SUBCATEGORIES_SAMPLE_SIZE = 1000;

}
