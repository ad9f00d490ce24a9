/*
 * Holds the span class names and the numeric and boolean settings for summarizing and highlighting
 * as constants of an interface. Callers read them by qualified name or by implementing the
 * interface, and no state is kept. The string and primitive values are compile-time constants, so
 * Java copies them into each class that uses them, and those classes must be recompiled when a
 * value changes.
 */
package com.ibm.es.nuvo.search.summarizer;

/**
 * Internal constants for the highlighter
 * 
 *
 */
public interface Constants {

	public static final String HIGHLIGHT_TERM_SPAN_CLASS_NAME = "hlTerm";

	/**
	 * HTMLFormatter uses this class for every highlighted span whose type is not ExcludedText.
	 */
	public static final String HIGHLIGHT_GROUP_SPAN_CLASS_NAME = "highlight";

	/**
	 * HTMLFormatter uses this class for spans of type HighlightType.ExcludedText.
	 */
	public static final String EXCLUDED_TEXT_SPAN_CLASS_NAME = "excluded";
	
	/**
	 * HTMLFormatter puts this class on the SPAN element that wraps the "..." marker.
	 */
	public static final String ELLIPSIS_SPAN_CLASS_NAME = "ellipsis";
		
	// Must not be negative!!
	public static final int MAX_FRAGMENT_LENGTH = 80;
	
	public static final int NUM_FRAGMENTS = 2;

	public static final int DOCUMENT_VECTOR_BLOCK_SIZE = 1000;
	
	public static final int DOCUMENT_VECTOR_INTIAL_POOL_SIZE = 200;
	
	public static final int DOCUMENT_VECTOR_MAX_POOL_SIZE = 500;
	
	public static final boolean POOL_FRAGMENT_OBJECTS = true;
	
	public static final boolean POOL_OCCURRENCE_ARRAYS = true;
	
	public static final int FRAGMENT_INTIAL_POOL_SIZE = 100;
	
	public static final int FRAGMENT_MAX_POOL_SIZE = 1000;
	
	public static final boolean LOAD_STORED_FIELDS_IN_SEPARATE_THREAD = false;
	
	public static final boolean COMPUTE_IDF_WEIGHTS_FOR_QUERY_TERMS = false;
	
	public static final boolean USE_INDEX_FOR_SUMMARIZING = true;
	
	public static final boolean USE_INDEX_FOR_HIGHLIGHTING = false;
	
	public static final int NUMBER_OF_OCCURRENCES_TO_PREFETCH = 10;

	public static final int MAX_NUMBER_OF_CHARS_FOR_SPECIAL_QUERIES = 100000;

	public static final int NUM_CHARS_FOR_SHORT_VERSION = 170;
	
	/**
	 * Length of text for which no expansion is required
	 */
	public static final int MAX_CHARS_NO_EXPANSION = 200;
}
