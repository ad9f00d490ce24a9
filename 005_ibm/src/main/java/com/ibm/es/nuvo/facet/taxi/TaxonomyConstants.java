/*
 * Shared constants for facet taxonomy processing. Because they are interface fields, all of them
 * are implicitly public, static and final, including those declared without those modifiers.
 */
package com.ibm.es.nuvo.facet.taxi;

/**
 * Constants related to taxonomy/facet processing
 */
public interface TaxonomyConstants {
	
	static final String copyright = "Copyright Example Corp.";
	
	static final int MAX_FIELD_VALUE_LENGTH = 256;
	public static final int DEPTH_ALL = -1; // return all depth levels
	public static final int RETURN_ALL = -1; // return all top values found
	public static final int RETURN_TOPK = 10; // return only the topK values found
	public static final int DEFAULT_MAX_FACETS = 6000;
	public static final int DEFAULT_FACETS_TO_RETURN = 10;
	
	public static final String VIRTUAL_ROOT_LABEL = "Facet Taxonomy Virtual Root";
	public static final String CURRENT_GEN = "currentGen";
	public static final String METAINFO_FILE_NAME = "metainfo.ini";
	public static final String TAXONOMY_ID = "facets"; 
	
	public static final int INVALID_ORDINAL = -2;
	/**
	 * FACET_SEP and FACET_DELIM use Unicode private-use code points, which carry no standard
	 * meaning. FACET_DELIM_CHAR is the same code point as FACET_DELIM, so the two must change
	 * together.
	 */
	public static final String FACET_SEP = "\uF748";  // private-use characters
	public static final char FACET_DELIM_CHAR = '\uF749';  
	public static final String FACET_DELIM = "\uF749"; 
	
	public static final String FACET_POSTING_LIST = "facet";
	public static final String COUNTING_LIST_POSTFIX = "_pi";
	
	/**
	 * 2048 * 1024 = 2,097,152 bytes.
	 */
	public static final int BUFFERED_STREAM_BUF_SIZE = 2048 * 1024;
	public static final int MAX_FACET_DEPTH = 2;
	public static final int NUM_FACET_RESULTS = 10;

	public static final String EMAIL_SENDER_DOMAIN_FIELDNAME = "senderdomains";
	public static final String EMAIL_RECIPIENT_DOMAIN_FIELDNAME = "recipientdomains";	

	public static final int TAKMI_SUBCATEGORIES_SAMPLE_SIZE = 1000;

}
