/*
 * Extends the parser driver constants with parser service settings: property file names, property
 * keys with their default and minimum values for sessions, memory and CPM use, and the tokenizer
 * data directory keys.
 */
package com.ibm.es.control.parserservice.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.parserdriver.common.IComponentParserDriverConstants;

/**
 * Parser service constants.
 * 
 */
public interface IComponentParserServiceConstants extends IComponentAPIConstants,IComponentParserDriverConstants {

    public static final String DEFAULT_LANGUAGE = "en";
    
	public static final String TOKENIZER_PROP_FILE = "tokenizer.properties";
	public static final String THROTTLE_PROP_FILE = "throttle.prp";

	public static final String USE_CPM_KEY = "trevi.use.cpm";
	public static final String USE_THROTTLE_KEY = "trevi.use.throttle";

	public static final String NUM_PARSERSERVICE_SESSIONS_PROPERTY =
		"trevi.numberOfParserServiceSessions";
	/**
	 * Applies when the session count property is absent, and the minimum keeps at least one
	 * session.
	 */
	public static final int DEFAULT_NUM_PARSERSERVICE_SESSIONS = 5;
	public static final int MIN_NUM_PARSERSERVICE_SESSIONS = 1;
	public static final String MEMORY_PER_COLLECTION_PROPERTY =
		"trevi.memoryPerCollection";
	/**
	 * Defaults for the per-collection and per-CPM-thread memory keys. No unit is stated here.
	 */
	public static final int DEFAULT_MEMORY_PER_COLLECTION = 200;
	public static final String MEMORY_PER_CPM_THREAD_PROPERTY =
		"trevi.memoryPerCpmThread";
	public static final int DEFAULT_MEMORY_PER_CPM_THREAD = 50;
	public static final String JEDII_DATA_DIR_PROPERTY =
		"trevi.tokenizer.jedii.data.dir";
	public static final String CAS_PROCESSOR_UIMA_DATA_DIR_PROPERTY =
		"trevi.tokenizer.cas.processor.jedii.data.dir";

}
