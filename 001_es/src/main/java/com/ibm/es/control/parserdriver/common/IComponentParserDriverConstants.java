/*
 * Holds the shared names for the parser driver. These are the request names that CtrlParserDriver
 * passes to apiRequest, the directory and property file names, the CPM thread settings and the
 * UIMA specifier file names. Some values are built from others when the class loads, and one array
 * groups the runtime specifiers.
 */
package com.ibm.es.control.parserdriver.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

import java.io.File;

/**
 * Parser Driver Constants.
 * 
 */
public interface IComponentParserDriverConstants extends IComponentAPIConstants {
	// APIs
	public static final String API_GET_FLAG = "getFlag";
	/**
	 * Each API string is the request name sent by the controller. For example, pause() sends
	 * API_PAUSE as "pause". Changing a value changes the name on the wire. The switchNextPartition
	 * and notifyDroppedDocPropChange requests use literal strings instead of constants from this
	 * list.
	 */
	public static final String API_SET_FLAG = "setFlag";
	public static final String API_PAUSE = "pause";
	public static final String API_RESUME = "resume";
	public static final String API_START_PARSER = "startParser";
	public static final String API_GET_STATUS = "getStatus";
	public static final String API_GET_PORT = "getPort";
	public static final String API_GET_NUM_DOCS_IN_STORE = "getNumberOfDocumentsInStore";

	/**
	 * Subdirectory names. CASTOINDEX_DIR is also the prefix of FIELD_ATTR_PROP_FILE and
	 * DEFAULT_FIELDS_PROP_FILE below.
	 */
	public static final String SPECIFIERS_DIR = "specifiers";
	public static final String XML_DIR = "xml";
	public static final String CASTOINDEX_DIR = "casToIndex";
	public static final String CASTOJDBC_DIR = "casToJDBC";

	/**
	 * Property key for the CPM thread count. Both the default and MIN_NUM_CPM_THREADS are 1.
	 */
	public static final String NUM_CPM_THREADS_PROPERTY = "numberOfCpmThreads";
	public static final int DEFAULT_NUM_CPM_THREADS = 1;
	/**
	 * Parameter names under which the send and receive port results are reported.
	 */
	public static final String PARAM_SEND_PORT_RESULT = "sendport";
	public static final String PARAM_RECEIVE_PORT_RESULT = "receiveport";

	// Property files
	public static final String COLLECTION_PROP_FILE = "collection.properties";
	/**
	 * Relative path joined with the platform separator, giving casToIndex/fieldAttr.prp on
	 * Unix-like systems and casToIndex\fieldAttr.prp on Windows.
	 */
	public static final String FIELD_ATTR_PROP_FILE =
		CASTOINDEX_DIR + File.separator + "fieldAttr.prp";
	public static final String DEFAULT_FIELDS_PROP_FILE =
		CASTOINDEX_DIR + File.separator + "defaultFields.prp";
	public static final String STORE_INI_PROP_FILE = "store.ini";
	public static final String CONFIG_MIGRATOR_PROP_FILE = "config-migrator.prp";
	public static final String XML_PROP_FILE = "xml_mapping.properties";
	public static final String ES_NATIVE_MAPPING_FILE = "EsNativeXMLMapping.xml";
	public static final String HTML_METATAGS_FILE = "metadata.xml";
	public static final String PARSER_TYPES_FILE = "parserTypes.cfg";
	public static final String DEFAULT_METADATA_FILE = "default_doc_metadata.xml";

	// values
	public static final int MIN_NUM_CPM_THREADS = 1;
	
	public static final String BUNDLE_SIZE_PROPERTY = "bundleSize";

	// UIMA specifiers.
	public static final String ES_FROST_DICT_LOOKUP_SPECIFIER_FILE_NAME = 
		"jfrost_dict_lookup.xml";
		
	/**
	 * This tokenizer specifier with stopwords is part of RUNTIME_SPECIFIERS_FILES, while the
	 * no-stopword variant below is not.
	 */
	public static final String DEFAULT_RUNTIME_FROST_SPECIFIER_FILE_NAME =
		"es_tok_with_stw.xml";

	public static final String DEFAULT_FROST_SPECIFIER_FILE_NAME =
		"es_tok_no_stw.xml";
		
	public static final String ES_FROST_NGRAM_SPECIFIER_FILE_NAME = 
		"jfrost_ngram.xml";		

	public static final String ES_OF_TYPE_SYSTEM_SPECIFIER_FILE_NAME =
		"of_typesystem.xml";

	public static final String ES_UIMA_CORE_TYPE_SYSTEM_SPECIFIER_FILE_NAME =
		"tt_core_typesystem.xml";

	public static final String ES_WHITESPACE_TOKENIZER_SPECIFIER_FILE_NAME =
		"jtok.xml";

	public static final String ES_FROST_SPECIFIER_FILE_NAME = "jfrost.xml";

	public static final String ES_UIMA_EXTENSION_TYPE_SYSTEM_SPECIFIER_FILE_NAME =
		"tt_extension_typesystem.xml";

	public static final String ES_FROST_TYPE_SYSTEM_SPECIFIER_FILE_NAME =
		"dlt_extension_typesystem.xml";

	public static final String ES_CAS2JDBC_CAS_CONSUMER_SPECIFIER_FILE_NAME =
		"cas2jdbc.xml";

	/**
	 * Lists nine specifier names in a fixed order. DEFAULT_FROST_SPECIFIER_FILE_NAME and
	 * ES_CAS2JDBC_CAS_CONSUMER_SPECIFIER_FILE_NAME are left out.
	 */
	public static final String[] RUNTIME_SPECIFIERS_FILES =
		{
			DEFAULT_RUNTIME_FROST_SPECIFIER_FILE_NAME,
			ES_FROST_SPECIFIER_FILE_NAME,
			ES_FROST_NGRAM_SPECIFIER_FILE_NAME,
			ES_WHITESPACE_TOKENIZER_SPECIFIER_FILE_NAME,
			ES_OF_TYPE_SYSTEM_SPECIFIER_FILE_NAME,
			ES_UIMA_CORE_TYPE_SYSTEM_SPECIFIER_FILE_NAME,
			ES_FROST_DICT_LOOKUP_SPECIFIER_FILE_NAME,
			ES_UIMA_EXTENSION_TYPE_SYSTEM_SPECIFIER_FILE_NAME,
			ES_FROST_TYPE_SYSTEM_SPECIFIER_FILE_NAME };
}
