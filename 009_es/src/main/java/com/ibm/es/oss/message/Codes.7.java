package com.ibm.es.oss.message;

/**
 * Every constant here is a public static final int set from a literal, so Java inlines its value
 * into each class that reads it. Changing a value only takes effect in callers after they are
 * recompiled. No two constants share a value, and a new one should take an unused value so that
 * each code still names exactly one message. Constants are grouped by topic rather than sorted by
 * value, so check the whole class before taking a number.
 */
public class Codes {
	/**
	 * This is the lowest value in this class. The values after it up to 0x0900016c are not
	 * assigned here, and neither are 0x09000170, 0x09000171, 0x09000174, 0x09000176 or 0x0900017c
	 * further down.
	 */
	public static final int ES_INFO_INDEX_REORG_SORTED 	          = 0x09000165;
	
	/** Documents Directory More Than 60% Full 
	 */
	public static final int ES_WARN_INDEX_DIRFULL                 = 0x0900016c;

    /** File and initial segment being removed. 
     */
    public static final int ES_INFO_INDEX_REMOVE                  = 0x0900016d;
                                    
    /** Specifies warning that index is lacking type, format and data directory.
     */
    public static final int ES_WARN_INDEX_NULL                    = 0x0900016e;
                                    
    /** Specifies direct index opening.
     */
    public static final int ES_INFO_INDEX_OPEN                    = 0x0900016f;
                                    
    /** Specifies failed attempt to create index that already exist.
     */
    public static final int ES_ERR_INDEX_EXISTS                   = 0x09000172;
                                    
    /** Specifies index reorganization failure.
     */
    public static final int ES_ERR_INDEX_REORG_FAILED             = 0x09000173;
                                    
    /** Specifies warning that key was reduced to maximum index key size.
     */
    public static final int ES_WARN_INDEX_KEYSIZE                 = 0x09000175;
                                    
    /**Skipping consistency check at Client's request.
     */
    public static final int ES_INFO_INDEX_NOCHECK                 = 0x09000177;
                                    
     /** Requesting DI Building.
     */
    public static final int ES_INFO_INDEX_DOCINDEX                = 0x09000178;
                                    
    /** Specifies the speed of index building when being tested.
     */
    public static final int ES_INFO_INDEX_SPEED                   = 0x09000179;
                                    
    /** Specifies warning that inverted index was built, merged before sorting because of its key type. Sorting is not recommended for this key type.
     */
    public static final int ES_WARN_INDEX_KEYTYPE                 = 0x0900017a;
                                    
    /** Specifies requesting RI Building.
     */
    public static final int ES_INFO_INDEX_BUILDRI                 = 0x0900017b;
                                    
    /** Specifies duplicate ranked term causing document to be ignored.
     */
    public static final int ES_WARN_INDEX_DUPRANK                 = 0x0900017d;
                                    
    /** Specifies progress of requested operation.
     */
    public static final int ES_INFO_INDEX_PROGRESS                = 0x0900017e;
                                    
    /** Specifies average rate of index building during specified time interval.
     */
    public static final int ES_INFO_INDEX_RATE                    = 0x0900017f;
                                    
                                    
    /** Specifies index statistics over specified time interval.
     */
    public static final int ES_INFO_INDEX_STAT1                   = 0x09000180;
                                    
    /** Specifies index statistics over specified time interval.
     */
    public static final int ES_INFO_INDEX_STAT2                   = 0x09000181;
                                    
    /** Specifies statistics on cpu time utilization during specified time interval.
     */
    public static final int ES_INFO_INDEX_STAT3                   = 0x09000182;
	                                    
	/**
	 * This takes the value straight after ES_INFO_INDEX_STAT3 (0x09000182). The next value used is
	 * 0x09000321, so everything between 0x09000184 and 0x09000320 is free in this class.
	 */
	public static final int ES_WARN_TOKEN_EXCEEDS_BLOCKSIZE 	  = 0x09000183;
	
	/**
	 * This jumps from 0x09000183 to 0x09000321. It is the first of two consecutive codes, with
	 * ES_INFO_CONSISTENCY_TIMEOUT at 0x09000322.
	 */
	public static final int ES_ERR_INCONSISTENT_INDEX_LOCATOR	  = 0x09000321;
	
	/**
	 * This is the last code before the cache lock group, which starts at 0x09000384. Values
	 * 0x09000323 through 0x09000383 are not assigned here.
	 */
	public static final int ES_INFO_CONSISTENCY_TIMEOUT			  = 0x09000322;
	
/** Lock requested. 
     */
    public static final int ES_INFO_CACHE_SLOT_LOCK              = 0x09000384;
                                    
    /** Lock granted.
     */
    public static final int ES_INFO_CACHE_SLOT_LOCKED              = 0x09000385;
                                    
    /** Unlock requested.
     */
    public static final int ES_INFO_CACHE_SLOT_UNLOCK              = 0x09000386;
                                    
    /** Unlock done.
     */
    public static final int ES_INFO_CACHE_SLOT_UNLOCKED              = 0x09000387;
                                    
                                    
    /** Node Lock requested.
     */
    public static final int ES_INFO_CACHE_NODE_LOCK              = 0x0900038c;
                                    
    /** Node Lock granted.
     */
    public static final int ES_INFO_CACHE_NODE_LOCKED              = 0x0900038d;
                                    
    /** Node Unlock requested.
     */
    public static final int ES_INFO_CACHE_NODE_UNLOCK              = 0x0900038e;
                                    
    /** Node Unlock done.
     */
    public static final int ES_INFO_CACHE_NODE_UNLOCKED              = 0x0900038f;
                                    
    /** Node Read Lock requested.
     */
    public static final int ES_INFO_CACHE_NODE_RLOCK              = 0x09000390;
                                    
    /** Node Read Lock granted.
     */
    public static final int ES_INFO_CACHE_NODE_RLOCKED              = 0x09000391;

	/** Node location found.
     */
    public static final int ES_INFO_CACHE_NODE_FOUND              = 0x09000395;
                                    
    /** Node location not found.
     */
    public static final int ES_INFO_CACHE_NODE_NOTFOUND              = 0x09000396;
                                    
    /** Report IO Bandwidth.
     */
    public static final int ES_INFO_INDEX_IOBANDWIDTH              = 0x09000397;

	/** Previous Iteration failed to complete within allotted time period.
     */
    public static final int ES_WARN_INDEX_IOFAILED             = 0x09000398;

	/** Opened Index for Build  (autoValidation).
     */
    public static final int ES_INFO_INDEX_OPENBUILD             = 0x09000399;


	/** Requesting Parameter File Info (re)building.
     */
    public static final int ES_INFO_INDEX_BUILDP             = 0x0900039a;

	/** completed Parameter File Info (re)building.
     */
    public static final int ES_INFO_INDEX_DONEBUILDP             = 0x0900039b;

	/** completed Recovery Info (re)building.
     */
    public static final int ES_INFO_INDEX_DONEBUILDRI             = 0x0900039c;

	/** failed during url decodeBase64.
     */
    public static final int ES_WARN_URL_INVALID_BASE64			= 0x0900039d;

	/** index exceeding size limitation.
     */
    public static final int ES_ERR_INDEX_TOOBIG					= 0x0900039e;

	/** storing document records.
     */
    public static final int ES_INFO_INDEX_STOREDOCS				= 0x0900039f;

	/** autostoring document records.
     */
    public static final int ES_INFO_INDEX_ASTOREDOCS				= 0x090003a0;

	/** No Parametric Keys to store.
     */
    public static final int ES_INFO_INDEX_NOPARAMETRIC				= 0x090003a1;

	/** Keys are seen as not sorted in ascending order
     */
    public static final int ES_ERR_KEYS_NOT_ASCENDING				= 0x090003a2;

    /**
     * The TAXI group runs without gaps from 0x090003a3 to 0x090003ab. It follows directly after
     * ES_ERR_KEYS_NOT_ASCENDING (0x090003a2). A new TAXI error inserted in the middle would
     * collide with an existing value, so it must use a free number instead.
     */
    public static final int ES_ERR_INDEX_TAXI_PATH_MISSING_IN_CIT  = 0x090003a3;
    public static final int ES_ERR_INDEX_TAXI_OOS_PATH_2_CATEGORY  = 0x090003a4;
    public static final int ES_ERR_INDEX_TAXI_NO_FILE              = 0x090003a5;
    public static final int ES_ERR_INDEX_TAXI_WRITE	               = 0x090003a6;
	public static final int ES_ERR_INDEX_TAXI_SORT_UPDATE_FAILED   = 0x090003a7;
	public static final int ES_ERR_INDEX_TAXI_FILE_FORMAT_CHECK	   = 0x090003a8;
	public static final int ES_ERR_INDEX_TAXI_STRING_REP_SIZE_OVERFLOW	= 0x090003a9;
	public static final int ES_ERR_INDEX_TAXI_NULL_FULLPATH   		= 0x090003aa;
	/**
	 * This is the last consecutive TAXI error. 0x090003ac is skipped before
	 * ES_INFO_INDEX_TAXI_PARAMS.
	 */
	public static final int ES_ERR_INDEX_TAXI_READ_FAILED   		= 0x090003ab;
	
	/**
	 * 0x090003ad leaves 0x090003ac unused between the TAXI errors and this informational code. It
	 * is also the highest value with the 0x09 upper byte in this class.
	 */
	public static final int ES_INFO_INDEX_TAXI_PARAMS  				= 0x090003ad;

    /**
     * The literal 0xa000003 has seven hex digits, so it equals 0x0a000003, which is 167772163 in
     * decimal. Every value in this second range is therefore larger than every 0x09... value
     * above, for example 0x09000165 = 150995301. All values in the class are below 0x80000000, so
     * each is a positive int and no sign bit is involved. In the PEAR group the values are not in
     * file order. ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED_WITH_REASON (0xa000006) comes after
     * 0xa000007. Values 0xa000005 and 0xa000008 through 0xa00000e are not assigned here.
     */
    public static final int ES_ERR_PEAR_INSTALL_FAILED_MAIN_COMP = 0xa000003;
    
    
    /** <code>ES_ERR_PEAR_PEAR_INSTALL_DESC_NOT_FOUND</code>: The main component of the PEAR 
     *  component could not be found in the PEAR package (.pear file)
     */ 
    public static final int ES_ERR_PEAR_PEAR_INSTALL_DESC_NOT_FOUND = 0xa000004;
    
    /** <code>ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED</code>: The PEAR component could not be successfully verified
     */ 
    public static final int ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED = 0xa000007;
    
    /** <code>ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED_WITH_REASON</code>: The PEAR component could not be successfully verified
     */ 
    public static final int ES_WARN_PEAR_INSTALL_VERIFICATION_FAILED_WITH_REASON = 0xa000006;
    
    /** <code>ES_ERR_PEAR_ERROR_READING_PEAR_SETTINGS</code>: Error reading or saving PEAR install settings
     */ 
    public static final int ES_ERR_PEAR_ERROR_READING_PEAR_SETTINGS = 0xa00000f;
    
    /** <code>ES_ERR_PEAR_INSTALL_FAILED_SAVE_DESCRIPTOR</code>: Error in saving parameters of the PEAR
     *  package to the descriptor.
     */
    public static final int ES_ERR_PEAR_INSTALL_FAILED_SAVE_DESCRIPTOR = 0xa000010;
    
    
    /** <code>ES_ERR_CAS2JDBC_JDBC_DRIVER_LIB_MISSING</code>: JDBC Driver library was invalid
     */ 
    public static final int ES_ERR_CAS2JDBC_JDBC_DRIVER_LIB_MISSING = 0xa000064;
   
    
    /** <code>ES_ERR_CAS2JDBC_JDBC_DRIVER_NOT_FOUND</code>: JDBC Driver library was not found
     */ 
    public static final int ES_ERR_CAS2JDBC_JDBC_DRIVER_NOT_FOUND = 0xa000065;
    
    /** <code>ES_ERR_CAS2JDBC_JDBC_DRIVER_NOT_INSTANTIATED</code>: JDBC Driver couldn't be instantiated
     */ 
    public static final int ES_ERR_CAS2JDBC_JDBC_DRIVER_NOT_INSTANTIATED = 0xa000066;
    
    /** <code>ES_ERR_CAS2JDBC_LOAD_FILE_DIR_ERROR</code>: The temporary directory under which the CSV file is to be created could not be created
     */ 
    public static final int ES_ERR_CAS2JDBC_LOAD_FILE_DIR_ERROR = 0xa000067;
    
    /** <code>ES_ERR_CAS2JDBC_LOAD_SCRIPT_PARENT_DIR_ERROR</code>: The temporary parent directory under which the CSV file used by the load script is to be created could not be created
     */ 
    public static final int ES_ERR_CAS2JDBC_LOAD_SCRIPT_PARENT_DIR_ERROR = 0xa000068;
   
    
    /** <code>ES_ERR_CAS2JDBC_JDBC_CONNECTION_ERROR</code>: A JDBC connection could not be made to a database system
     */ 
    public static final int ES_ERR_CAS2JDBC_JDBC_CONNECTION_ERROR = 0xa000069;
    
    /** <code>ES_ERR_CAS2JDBC_TABLE_NOT_FOUND</code>: The table was not found
     */ 
    public static final int ES_ERR_CAS2JDBC_TABLE_NOT_FOUND = 0xa00006a;
    
    /** <code>ES_ERR_CAS2JDBC_COLUMN_NOT_FOUND</code>: The column was not found
     */ 
    public static final int ES_ERR_CAS2JDBC_COLUMN_NOT_FOUND = 0xa00006b;
    
    
    /** <code>ES_ERR_CAS2JDBC_UNEXPECTED_ERROR</code>: An unexpected exception was captured
     */ 
    public static final int ES_ERR_CAS2JDBC_UNEXPECTED_ERROR = 0xa00006c;
    
   
    
    /** <code>ES_ERR_CAS2JDBC_DECRYPT_ERROR</code>: The decryption algorithm failed to produce the correct information for creating a connection.
     */ 
    public static final int ES_ERR_CAS2JDBC_DECRYPT_ERROR = 0xa00006d;
    
   
    
    

    
    /** <code>ES_ERR_UIMA_FFQJ1001E</code>: &quot;Error in starting the resourcemanager.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1001E = 0xa0003e9;
    
    /** <code>ES_ERR_UIMA_FFQJ1002E</code>: &quot;Error in stopping the resource manager.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1002E = 0xa0003ea;
    
    /** <code>ES_ERR_UIMA_FFQJ1003E</code>: &quot;The Component key {0} is not found in the resourcemanager.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1003E = 0xa0003eb;
    
    /** <code>ES_ERR_UIMA_FFQJ1004E</code>: &quot;Resource Manager initialization failure.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1004E = 0xa0003ec;
    
    /** <code>ES_ERR_UIMA_FFQJ1005E</code>: &quot;Cannot process a NULL query.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1005E = 0xa0003ed;
    
    /** <code>ES_ERR_UIMA_FFQJ1006E</code>: &quot;Cannot process a NULL query stream.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1006E = 0xa0003ee;
    
    /** <code>ES_ERR_UIMA_FFQJ1007E</code>: &quot;Cannot process a null command.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1007E = 0xa0003ef;
    
    /** <code>ES_INFO_UIMA_FFQJ1008I</code>: &quot;Unable to remove task entry {0} from back end thesaurus dictionary. {1}&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1008I = 0xa0003f0;
    
    /** <code>ES_ERR_UIMA_FFQJ1013E</code>: &quot;The extractors definition has duplicated categories.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1013E = 0xa0003f5;
    
    /** <code>ES_ERR_UIMA_FFQJ1014E</code>: &quot;An error ouccurred while creating a Resource Specifier from XML Resource Map file.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1014E = 0xa0003f6;
    
    /** <code>ES_ERR_UIMA_FFQJ1015E</code>: &quot;An error occurred while opening the TopicThesaurus.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1015E = 0xa0003f7;
    
    /** <code>ES_ERR_UIMA_FFQJ1016E</code>: &quot;Cannot process a NULL query document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1016E = 0xa0003f8;
    
    /** <code>ES_ERR_UIMA_FFQJ1017E</code>: &quot;An error  occurred while processing a query  document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1017E = 0xa0003f9;
    
    /** <code>ES_ERR_UIMA_FFQJ1018E</code>: &quot;An error occurred while processing the query  document {0} on the URI or to stream.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1018E = 0xa0003fa;
    
    /** <code>ES_ERR_UIMA_FFQJ1019E</code>: &quot;An error occurred while retrieving concepts for the extractor {0}&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1019E = 0xa0003fb;
    
    /** <code>ES_ERR_UIMA_FFQJ1020E</code>: &quot;The key {0} is not found in the resourcemanager.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1020E = 0xa0003fc;
    
    /** <code>ES_ERR_UIMA_FFQJ1021E</code>: &quot;An error occurred in processing the TDEApproximate operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1021E = 0xa0003fd;
    
    /** <code>ES_ERR_UIMA_FFQJ1022E</code>: &quot;Resource specifier cannot be retrieved from the Resource Localiztion File.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1022E = 0xa0003fe;
    
    /** <code>ES_ERR_UIMA_FFQJ1023E</code>: &quot;An error ouccured while creating the resource factory for the topicthesaurus.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1023E = 0xa0003ff;
    
    /** <code>ES_ERR_UIMA_FFQJ1085E</code>: &quot;Location in document is NULL.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1085E = 0xa00043d;
    
    public static final int ES_ERR_UIMA_FFQJ1086E = 0xa00043e;
    
    /** <code>ES_ERR_UIMA_FFQJ1087E</code>: &quot;An error occurred in parsing jakarta regular expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1087E = 0xa00043f;
    
    /** <code>ES_ERR_UIMA_FFQJ1088E</code>: &quot;Null input attribute of the borderline detector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1088E = 0xa000440;
    
    /** <code>ES_ERR_UIMA_FFQJ1089E</code>: &quot;Unimplemented matchingmode {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1089E = 0xa000441;
    
    /** <code>ES_ERR_UIMA_FFQJ1090E</code>: &quot;Evaluation of structural control failed.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1090E = 0xa000442;
    
    /** <code>ES_ERR_UIMA_FFQJ1091E</code>: &quot;An error occurred in getting information for lemma  lookup of extension operators.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1091E = 0xa000443;
    
    /** <code>ES_ERR_UIMA_FFQJ1092E</code>: &quot;k is not well formed for ThesaurusExpansionAndELSC{0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1092E = 0xa000444;
    
    /** <code>ES_ERR_UIMA_FFQJ1093E</code>: &quot;Err invalid state.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1093E = 0xa000445;
    
    /** <code>ES_ERR_UIMA_FFQJ1094E</code>: &quot;Unsupported feature {0} type : {1}&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1094E = 0xa000446;
    
    /** <code>ES_ERR_UIMA_FFQJ1095E</code>: &quot;An error occurred in getting operator information for extension path lookups.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1095E = 0xa000447;
    
    /** <code>ES_ERR_UIMA_FFQJ1096E</code>: &quot;The parsingelement can not be handled.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1096E = 0xa000448;
    
    /** <code>ES_ERR_UIMA_FFQJ1097E</code>: &quot;The imported input file is null.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1097E = 0xa000449;
    
    /** <code>ES_ERR_UIMA_FFQJ1098E</code>: &quot;Error accessing the document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1098E = 0xa00044a;
    
    /** <code>ES_ERR_UIMA_FFQJ1099E</code>: &quot;Invalid position  set batp{0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1099E = 0xa00044b;
    
    /** <code>ES_ERR_UIMA_FFQJ1100E</code>: &quot;The XML filename is not properly set.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1100E = 0xa00044c;
    
    /** <code>ES_ERR_UIMA_FFQJ1101E</code>: &quot;An error occurred in getting concepts for ThesaurusExpansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1101E = 0xa00044d;
    
    /** <code>ES_ERR_UIMA_FFQJ1102E</code>: &quot;An error occurred in file operation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1102E = 0xa00044e;
    
    /** <code>ES_ERR_UIMA_FFQJ1103E</code>: &quot;An error occurred in parsing query expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1103E = 0xa00044f;
    
    /** <code>ES_ERR_UIMA_FFQJ1104E</code>: &quot;An error occurred in processing common datas of tdeapproximate.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1104E = 0xa000450;
    
    /** <code>ES_ERR_UIMA_FFQJ1105E</code>: &quot;Initialization failed for TDEApproximate.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1105E = 0xa000451;
    
    /** <code>ES_ERR_UIMA_FFQJ1106E</code>: &quot;lineposition is invalid in the borderline detector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1106E = 0xa000452;
    
    /** <code>ES_ERR_UIMA_FFQJ1107E</code>: &quot;An error occurred in getting cluster info for numeric STE in query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1107E = 0xa000453;
    
    /** <code>ES_ERR_UIMA_FFQJ1108E</code>: &quot;An error occurred in retrieving syntactic relations from the document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1108E = 0xa000454;
    
    /** <code>ES_ERR_UIMA_FFQJ1109E</code>: &quot;An error occurred in ThesaurusExpansion evaluation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1109E = 0xa000455;
    
    /** <code>ES_ERR_UIMA_FFQJ1110E</code>: &quot;An error occurred in the operation of string ELSC&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1110E = 0xa000456;
    
    /** <code>ES_ERR_UIMA_FFQJ1111E</code>: &quot;An error occurred in getting data for lemma lookup of extension operators.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1111E = 0xa000457;
    
    /** <code>ES_ERR_UIMA_FFQJ1112E</code>: &quot;An error occurred in ClusterTreeLookup.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1112E = 0xa000458;
    
    /** <code>ES_ERR_UIMA_FFQJ1113E</code>: &quot;Expression for  ExactDayslapse in Date & Time operator is invalid.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1113E = 0xa000459;
    
    /** <code>ES_ERR_UIMA_FFQJ1114E</code>: &quot;An error occurred in getting lemma indexer info for stem lookup of extension operators.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1114E = 0xa00045a;
    
    /** <code>ES_ERR_UIMA_FFQJ1115E</code>: &quot;An error occurred in the classelsc  operation during FB processing.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1115E = 0xa00045b;
    
    /** <code>ES_ERR_UIMA_FFQJ1116E</code>: &quot;Error creating XML schema resource specifier for the topicthesuarus.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1116E = 0xa00045c;
    
    /** <code>ES_ERR_UIMA_FFQJ1117E</code>: &quot;An error has occured in get cluster info for the operator during query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1117E = 0xa00045d;
    
    /** <code>ES_ERR_UIMA_FFQJ1118E</code>: &quot;Parse text in string mode err: unsupported type.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1118E = 0xa00045e;
    
    /** <code>ES_ERR_UIMA_FFQJ1119E</code>: &quot;An error occurred in retrieving category information.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1119E = 0xa00045f;
    
    /** <code>ES_ERR_UIMA_FFQJ1120E</code>: &quot;irrelevant category num is ambiguous in the section detector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1120E = 0xa000460;
    
    /** <code>ES_ERR_UIMA_FFQJ1121E</code>: &quot;An error occurred in retrieving global weights from the fulltext index.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1121E = 0xa000461;
    
    /** <code>ES_ERR_UIMA_FFQJ1122E</code>: &quot;An error occurred in evaluating recovery clusters.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1122E = 0xa000462;
    
    /** <code>ES_ERR_UIMA_FFQJ1123E</code>: &quot;An error occurred in processing conjunction in string operations.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1123E = 0xa000463;
    
    /** <code>ES_ERR_UIMA_FFQJ1124E</code>: &quot;An error occurred in processing tdeapproxmiate result.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1124E = 0xa000464;
    
    /** <code>ES_ERR_UIMA_FFQJ1125E</code>: &quot;An error occurred in the sectiondetector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1125E = 0xa000465;
    
    /** <code>ES_ERR_UIMA_FFQJ1126E</code>: &quot;unhandled regexpr exception during query expansion of ste.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1126E = 0xa000466;
    
    /** <code>ES_ERR_UIMA_FFQJ1127E</code>: &quot;An error occurred in printing debug information.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1127E = 0xa000467;
    
    /** <code>ES_ERR_UIMA_FFQJ1128E</code>: &quot;An error occurred in getting category details from the category resource file.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1128E = 0xa000468;
    
    /** <code>ES_ERR_UIMA_FFQJ1129E</code>: &quot;An error occurred in the EvalRelevance error.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1129E = 0xa000469;
    
    /** <code>ES_ERR_UIMA_FFQJ1130E</code>: &quot;An error occurred in parsing document.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1130E = 0xa00046a;
    
    /** <code>ES_ERR_UIMA_FFQJ1131E</code>: &quot;An error occurred in TagThesaurusExpansion processing.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1131E = 0xa00046b;
    
    /** <code>ES_ERR_UIMA_FFQJ1132E</code>: &quot;An error occurred in PositionMunger.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1132E = 0xa00046c;
    
    /** <code>ES_ERR_UIMA_FFQJ1133E</code>: &quot;Section Numbers in Section Detector are not unique.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1133E = 0xa00046d;
    
    /** <code>ES_ERR_UIMA_FFQJ1134E</code>: &quot;An error occurred in the processing of MissingExtensionLookupMunger.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1134E = 0xa00046e;
    
    /** <code>ES_ERR_UIMA_FFQJ1135E</code>: &quot;An error occurred in getting Configuration for query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1135E = 0xa00046f;
    
    /** <code>ES_ERR_UIMA_FFQJ1136E</code>: &quot;An error occurred in processing recovery mode.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1136E = 0xa000470;
    
    /** <code>ES_ERR_UIMA_FFQJ1137E</code>: &quot;unimplemented matchingmode {0} in ExactEqualpathoperator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1137E = 0xa000471;
    
    /** <code>ES_ERR_UIMA_FFQJ1138E</code>: &quot;An error occurred in ParseTDERecognizeOperator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1138E = 0xa000472;
    
    /** <code>ES_ERR_UIMA_FFQJ1139E</code>: &quot;Not enough arguments for invocation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1139E = 0xa000473;
    
    /** <code>ES_ERR_UIMA_FFQJ1140E</code>: &quot;An error occurred in evaluating relevance.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1140E = 0xa000474;
    
    /** <code>ES_ERR_UIMA_FFQJ1141E</code>: &quot;ERR: invalid term kind in CLS {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1141E = 0xa000475;
    
    /** <code>ES_ERR_UIMA_FFQJ1142E</code>: &quot;An error occurred in processing CAS.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1142E = 0xa000476;
    
    /** <code>ES_ERR_UIMA_FFQJ1144E</code>: &quot;An error occurred when getting data for classelsc.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1144E = 0xa000478;
    
    /** <code>ES_ERR_UIMA_FFQJ1145E</code>: &quot;An error occurred when evaluating the section detector operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1145E = 0xa000479;
    
    /** <code>ES_ERR_UIMA_FFQJ1146E</code>: &quot;Unimplemented OperatorType.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1146E = 0xa00047a;
    
    /** <code>ES_ERR_UIMA_FFQJ1147E</code>: &quot;Program mismatch with metadata and data model:  attribute tag is null.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1147E = 0xa00047b;
    
    /** <code>ES_ERR_UIMA_FFQJ1148E</code>: &quot;Cannot handle query unit of this type.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1148E = 0xa00047c;
    
    /** <code>ES_ERR_UIMA_FFQJ1149E</code>: &quot;Invalid query type... unknown.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1149E = 0xa00047d;
    
    /** <code>ES_ERR_UIMA_FFQJ1150E</code>: &quot;An error occurred in processing TDE recognise operator in setup phase.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1150E = 0xa00047e;
    
    /** <code>ES_ERR_UIMA_FFQJ1151E</code>: &quot;No node in the tree with the node id passed in.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1151E = 0xa00047f;
    
    /** <code>ES_ERR_UIMA_FFQJ1152E</code>: &quot;An error occurred in evaluateHit in query expansion of ErrandRegion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1152E = 0xa000480;
    
    /** <code>ES_ERR_UIMA_FFQJ1153E</code>: &quot;An error occurred in processing the assertion of tdeapproxmiate.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1153E = 0xa000481;
    
    /** <code>ES_ERR_UIMA_FFQJ1154E</code>: &quot;Unknown error when reading parameters.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1154E = 0xa000482;
    
    /** <code>ES_ERR_UIMA_FFQJ1155E</code>: &quot;Bad morphemesearch mode.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1155E = 0xa000483;
    
    /** <code>ES_ERR_UIMA_FFQJ1156E</code>: &quot;An error occurred in the parsetdeapproximate operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1156E = 0xa000484;
    
    /** <code>ES_ERR_UIMA_FFQJ1157E</code>: &quot;Node expected in union.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1157E = 0xa000485;
    
    /** <code>ES_ERR_UIMA_FFQJ1158E</code>: &quot;An error occurred in  query expansion ELSC for ThesaurusExpansion path.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1158E = 0xa000486;
    
    /** <code>ES_ERR_UIMA_FFQJ1159E</code>: &quot;XPara not empty.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1159E = 0xa000487;
    
    /** <code>ES_ERR_UIMA_FFQJ1160E</code>: &quot;Error getting variables from the xml file.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1160E = 0xa000488;
    
    /** <code>ES_ERR_UIMA_FFQJ1161E</code>: &quot;Query expected in GraftCommand.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1161E = 0xa000489;
    
    /** <code>ES_ERR_UIMA_FFQJ1162E</code>: &quot;An error occurred in processing the query  expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1162E = 0xa00048a;
    
    /** <code>ES_ERR_UIMA_FFQJ1163E</code>: &quot;Unsupported query type.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1163E = 0xa00048b;
    
    /** <code>ES_ERR_UIMA_FFQJ1164E</code>: &quot;Metadata is not ready.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1164E = 0xa00048c;
    
    /** <code>ES_ERR_UIMA_FFQJ1165E</code>: &quot;An error occurred in parsing TDE recognize operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1165E = 0xa00048d;
    
    /** <code>ES_ERR_UIMA_FFQJ1166E</code>: &quot;ERR: invalid term_kind in CLS .&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1166E = 0xa00048e;
    
    /** <code>ES_ERR_UIMA_FFQJ1167E</code>: &quot;An error detected when arping.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1167E = 0xa00048f;
    
    /** <code>ES_ERR_UIMA_FFQJ1168E</code>: &quot;An error occurred in getting idea view for ThesaurusExpansion path.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1168E = 0xa000490;
    
    /** <code>ES_ERR_UIMA_FFQJ1169E</code>: &quot;Unrecognized criteria.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1169E = 0xa000491;
    
    /** <code>ES_ERR_UIMA_FFQJ1170E</code>: &quot;Missing operator in the query expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1170E = 0xa000492;
    
    /** <code>ES_ERR_UIMA_FFQJ1171E</code>: &quot;Unhandled translation  type : {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1171E = 0xa000493;
    
    /** <code>ES_ERR_UIMA_FFQJ1172E</code>: &quot;Cannot handle search command node in query tree.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1172E = 0xa000494;
    
    /** <code>ES_ERR_UIMA_FFQJ1173E</code>: &quot;An error occurred in the process of ArpingDataModelOperator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1173E = 0xa000495;
    
    /** <code>ES_ERR_UIMA_FFQJ1174E</code>: &quot;Query is not created.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1174E = 0xa000496;
    
    /** <code>ES_ERR_UIMA_FFQJ1175E</code>: &quot;Unsupported type for combination union APA.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1175E = 0xa000497;
    
    /** <code>ES_ERR_UIMA_FFQJ1176E</code>: &quot;unknown recovery option {0}&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1176E = 0xa000498;
    
    /** <code>ES_ERR_UIMA_FFQJ1177E</code>: &quot;An error occurred in processing pattern ELSC for named entity.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1177E = 0xa000499;
    
    /** <code>ES_ERR_UIMA_FFQJ1178E</code>: &quot;An error occurred in processing MorphemeSearched STE for named entity.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1178E = 0xa00049a;
    
    /** <code>ES_ERR_UIMA_FFQJ1179E</code>: &quot;An error occurred when setuping tdeapproximate operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1179E = 0xa00049b;
    
    /** <code>ES_ERR_UIMA_FFQJ1180E</code>: &quot;An error occurred in processing the xpartial operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1180E = 0xa00049c;
    
    /** <code>ES_ERR_UIMA_FFQJ1181E</code>: &quot;An error occurred in processing rid of the non answers in structerize.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1181E = 0xa00049d;
    
    /** <code>ES_ERR_UIMA_FFQJ1182E</code>: &quot;Reference null. entry.paramname&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1182E = 0xa00049e;
    
    /** <code>ES_ERR_UIMA_FFQJ1183E</code>: &quot;An error occurred in processing MissingExtensionLookupCommand.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1183E = 0xa00049f;
    
    /** <code>ES_ERR_UIMA_FFQJ1184E</code>: &quot;An error occurred in processing in the cluster tree.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1184E = 0xa0004a0;
    
    /** <code>ES_ERR_UIMA_FFQJ1185E</code>: &quot;An error occurred in retrieving the concept by the concept id.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1185E = 0xa0004a1;
    
    /** <code>ES_ERR_UIMA_FFQJ1186E</code>: &quot;An error occurred in EvaluationUsingCA.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1186E = 0xa0004a2;
    
    /** <code>ES_ERR_UIMA_FFQJ1187E</code>: &quot; no viewname.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1187E = 0xa0004a3;
    
    /** <code>ES_ERR_UIMA_FFQJ1188E</code>: &quot;An error occurred in processing annotations.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1188E = 0xa0004a4;
    
    /** <code>ES_ERR_UIMA_FFQJ1189E</code>: &quot;An error occurred in preparing input data in TDEApproximate evaluation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1189E = 0xa0004a5;
    
    /** <code>ES_ERR_UIMA_FFQJ1190E</code>: &quot;An error occurred in getting the guideword  using ThesaurusExpansionLookup with STE id from the front end thesaurus.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1190E = 0xa0004a6;
    
    /** <code>ES_ERR_UIMA_FFQJ1191E</code>: &quot;An error occurred in processing doc analysis ELSC.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1191E = 0xa0004a7;
    
    /** <code>ES_ERR_UIMA_FFQJ1192E</code>: &quot;Resource Manager initialization.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1192E = 0xa0004a8;
    
    /** <code>ES_ERR_UIMA_FFQJ1194E</code>: &quot;An error occurred in processing xpartial operation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1194E = 0xa0004aa;
    
    /** <code>ES_ERR_UIMA_FFQJ1195E</code>: &quot;Cannot process a NULL queryexpression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1195E = 0xa0004ab;
    
    /** <code>ES_ERR_UIMA_FFQJ1196E</code>: &quot;An error occurred in getting idea view for ThesaurusExpansion path.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1196E = 0xa0004ac;
    
    /** <code>ES_ERR_UIMA_FFQJ1197E</code>: &quot;An error occurred in processing morphemesearchmatcher.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1197E = 0xa0004ad;
    
    /** <code>ES_ERR_UIMA_FFQJ1198E</code>: &quot;An error occurred in getting recovery variables for restriction for the newly added file namespace.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1198E = 0xa0004ae;
    
    /** <code>ES_ERR_UIMA_FFQJ1199E</code>: &quot;An error occurred in creating a query operator from a query expression.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1199E = 0xa0004af;
    
    /** <code>ES_ERR_UIMA_FFQJ1200E</code>: &quot;An error occurred when processing annotation with the TDE Approximate operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1200E = 0xa0004b0;
    
    /** <code>ES_ERR_UIMA_FFQJ1201E</code>: &quot;An error occurred in retrieving concept info from the cluster tree with the concept id.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1201E = 0xa0004b1;
    
    /** <code>ES_ERR_UIMA_FFQJ1202E</code>: &quot;An error occurred in making query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1202E = 0xa0004b2;
    
    /** <code>ES_ERR_UIMA_FFQJ1203E</code>: &quot;An error occurred in processing recovery rule.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1203E = 0xa0004b3;
    
    /** <code>ES_ERR_UIMA_FFQJ1204E</code>: &quot;Null annotation array.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1204E = 0xa0004b4;
    
    /** <code>ES_ERR_UIMA_FFQJ1205E</code>: &quot;An error occurred in processing EvalRelevanceData of tdeapproximate.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1205E = 0xa0004b5;
    
    /** <code>ES_ERR_UIMA_FFQJ1206E</code>: &quot;An error occurred in processing the geographic.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1206E = 0xa0004b6;
    
    /** <code>ES_ERR_UIMA_FFQJ1207E</code>: &quot;An error occurred in getting input of tdemultilevelevaluation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1207E = 0xa0004b7;
    
    /** <code>ES_ERR_UIMA_FFQJ1208E</code>: &quot;An error occurred in creating TextAnalysisEngine.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1208E = 0xa0004b8;
    
    /** <code>ES_ERR_UIMA_FFQJ1209E</code>: &quot;An error occurred in doc analysis ELSC operation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1209E = 0xa0004b9;
    
    /** <code>ES_ERR_UIMA_FFQJ1210E</code>: &quot;An error occurred in processing cluster search in query expansion.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1210E = 0xa0004ba;
    
    /** <code>ES_ERR_UIMA_FFQJ1211E</code>: &quot;All files should have the same format.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1211E = 0xa0004bb;
    
    /** <code>ES_ERR_UIMA_FFQJ1212E</code>: &quot;An error occurred in processing arpbda for concepts.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1212E = 0xa0004bc;
    
    /** <code>ES_ERR_UIMA_FFQJ1213E</code>: &quot;An error occurred in processing common data.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1213E = 0xa0004bd;
    
    /** <code>ES_ERR_UIMA_FFQJ1214E</code>: &quot;An error occurred when processing checknameexistence in EquationDetector.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1214E = 0xa0004be;
    
    /** <code>ES_ERR_UIMA_FFQJ1215E</code>: &quot;Initialization failed.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1215E = 0xa0004bf;
    
    /** <code>ES_ERR_UIMA_FFQJ1216E</code>: &quot;Unsipported query type here  :  {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1216E = 0xa0004c0;
    
    /** <code>ES_ERR_UIMA_FFQJ1217E</code>: &quot;An error occurred in building the EquationDetector query.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1217E = 0xa0004c1;
    
    /** <code>ES_WARN_UIMA_FFQJ1223W</code>: &quot;Unknown error when parsing text{0} .&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1223W = 0xa0004c7;
    
    /** <code>ES_WARN_UIMA_FFQJ1228W</code>: &quot;An error occurred in using the TopicThesaurusParser.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1228W = 0xa0004cc;
    
    /** <code>ES_WARN_UIMA_FFQJ1229W</code>: &quot;An error occurred in destroying the nlp concepts.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1229W = 0xa0004cd;
    
    /** <code>ES_WARN_UIMA_FFQJ1232W</code>: &quot;An error occurred in parsetext method of nlpkit class.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1232W = 0xa0004d0;
    
    /** <code>ES_WARN_UIMA_FFQJ1235W</code>: &quot;An error occurred in processAnnotation of TextAnnotationHandler.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1235W = 0xa0004d3;
    
    /** <code>ES_WARN_UIMA_FFQJ1237W</code>: &quot;An error occurred in processAnnotation of TopicAnnotationHandler.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1237W = 0xa0004d5;
    
    /** <code>ES_WARN_UIMA_FFQJ1238W</code>: &quot;An error occurred in parsing Linguistic View.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1238W = 0xa0004d6;
    
    /** <code>ES_WARN_UIMA_FFQJ1241W</code>: &quot;Duplicate taskentry name {0} found. Rejected.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1241W = 0xa0004d9;
    
    /** <code>ES_WARN_UIMA_FFQJ1244W</code>: &quot;An error occurred in processing topic.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1244W = 0xa0004dc;
    
    /** <code>ES_ERR_UIMA_FFQJ1245E</code>: &quot;An error occurred in the arpbda querry operator.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1245E = 0xa0004dd;
    
    /** <code>ES_ERR_UIMA_FFQJ1246E</code>: &quot;An error occurred in processing arpbda.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1246E = 0xa0004de;
    
    /** <code>ES_INFO_UIMA_FFQJ1247I</code>: &quot;To print the length of the document.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1247I = 0xa0004df;
    
    /** <code>ES_WARN_UIMA_FFQJ1249W</code>: &quot;An error occurred when processing concepts.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1249W = 0xa0004e1;
    
    /** <code>ES_ERR_UIMA_FFQJ1255E</code>: &quot;An error occurred in processing arpbdpresidueanalysis.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1255E = 0xa0004e7;
    
    /** <code>ES_ERR_UIMA_FFQJ1257E</code>: &quot;An error occurred in processing the arpbdaallebratortoken.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1257E = 0xa0004e9;
    
    /** <code>ES_ERR_UIMA_FFQJ1260E</code>: &quot;An error occurred in processing ARPbDPresiduetoken.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1260E = 0xa0004ec;
    
    /** <code>ES_ERR_UIMA_FFQJ1262E</code>: &quot;An error occurred in the token analysis of queryoperaotr.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1262E = 0xa0004ee;
    
    /** <code>ES_ERR_UIMA_FFQJ1263E</code>: &quot;An error occurred in the processing of arpbda.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1263E = 0xa0004ef;
    
    /** <code>ES_INFO_UIMA_FFQJ1267I</code>: &quot;The cas used is null.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1267I = 0xa0004f3;
    
    /** <code>ES_INFO_UIMA_FFQJ1268I</code>: &quot;Plugin bean does not have Tagger as annotator ID.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1268I = 0xa0004f4;
    
    /** <code>ES_ERR_UIMA_FFQJ1272E</code>: &quot;Error in PLC taskentry: {0}.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1272E = 0xa0004f8;
    
    /** <code>ES_WARN_UIMA_FFQJ1273W</code>: &quot;An error occurred in processing the detector operator.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1273W = 0xa0004f9;
    
    /** <code>ES_ERR_UIMA_FFQJ1274E</code>: &quot;An error occurred in processing concepts analysis.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1274E = 0xa0004fa;
    
    /** <code>ES_ERR_UIMA_FFQJ1275E</code>: &quot;Invalid UIMA feature 'attr'/'attr val' in token.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1275E = 0xa0004fb;
    
    /** <code>ES_ERR_UIMA_FFQJ1276E</code>: &quot;Unexpected UIMA feature {0} of type {1} under annotation type token.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1276E = 0xa0004fc;
    
    /** <code>ES_ERR_UIMA_FFQJ1277E</code>: &quot;An error occurred in processing token analysis for the query.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1277E = 0xa0004fd;
    
    /** <code>ES_ERR_UIMA_FFQJ1278E</code>: &quot;Error processing query string.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1278E = 0xa0004fe;
    
    /** <code>ES_WARN_UIMA_FFQJ1279W</code>: &quot;An error occurred in  processing presidueannotation2lucentterms.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1279W = 0xa0004ff;
    
    /** <code>ES_WARN_UIMA_FFQJ1280W</code>: &quot;Unexpected UIMA feature {1} of type {1} under annotation type frame.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1280W = 0xa000500;
    
    /** <code>ES_ERR_UIMA_FFQJ1282E</code>: &quot;Invalid UIMA feature {0} under annotation type token.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1282E = 0xa000502;
    
    /** <code>ES_ERR_UIMA_FFQJ1283E</code>: &quot;Invalid UIMA features is under LRFValue.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1283E = 0xa000503;
    
    /** <code>ES_WARN_UIMA_FFQJ1284W</code>: &quot;Unexpected UIMA feature attribute, attr, id, ss, ts of type {0} under annotation type presidue.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1284W = 0xa000504;
    
    /** <code>ES_WARN_UIMA_FFQJ1285W</code>: &quot;An error occurred in processing logical entry annotation.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1285W = 0xa000505;
    
    /** <code>ES_ERR_UIMA_FFQJ1286E</code>: &quot;Unimplemented context usage type &lt;{0}&gt;.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1286E = 0xa000506;
    
    /** <code>ES_WARN_UIMA_FFQJ1287W</code>: &quot;An error occurred in  processing  the presidueannotation2lucentterms.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1287W = 0xa000507;
    
    /** <code>ES_ERR_UIMA_FFQJ1288E</code>: &quot;An error occured in processing the geographic concordance.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1288E = 0xa000508;
    
    /** <code>ES_WARN_UIMA_FFQJ1290W</code>: &quot;File format not supported for DocumentSet file, cannot import.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1290W = 0xa00050a;
    
    /** <code>ES_WARN_UIMA_FFQJ1291W</code>: &quot;Invalid resource configuration location descriptor: {0}&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1291W = 0xa00050b;
    
    /** <code>ES_ERR_UIMA_FFQJ1292E</code>: &quot;An error occurred in  processing  the presidueannotation2searchterm.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1292E = 0xa00050c;
    
    /** <code>ES_INFO_UIMA_FFQJ1293I</code>: &quot;To print out the objects in the table.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1293I = 0xa00050d;
    
    /** <code>ES_ERR_UIMA_FFQJ1294E</code>: &quot;Invalid UIMA features is under ManualSearch.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1294E = 0xa00050e;
    
    /** <code>ES_ERR_UIMA_FFQJ1295E</code>: &quot;Invalid UIMA features is under SRFValue.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1295E = 0xa00050f;
    
    /** <code>ES_ERR_UIMA_FFQJ1296E</code>: &quot;Nulll name string in STEDef.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1296E = 0xa000510;
    
    /** <code>ES_WARN_UIMA_FFQJ1297W</code>: &quot;An error occurred in the processing of lencursor.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1297W = 0xa000511;
    
    /** <code>ES_ERR_UIMA_FFQJ1298E</code>: &quot;An error occurred in processing  the presidueannotation2modifiers.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1298E = 0xa000512;
    
    /** <code>ES_ERR_UIMA_FFQJ1299E</code>: &quot;An error occurred in processing conceptparaplaceannotation.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1299E = 0xa000513;
    
    /** <code>ES_WARN_UIMA_FFQJ1300W</code>: &quot;The Database name {0} specified is invalid.&quot;
     */ 
    public static final int ES_WARN_UIMA_FFQJ1300W = 0xa000514;
    
    /** <code>ES_ERR_UIMA_FFQJ1301E</code>: &quot;An error occurred in processing pearc concordance.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1301E = 0xa000515;
    
    /** <code>ES_ERR_UIMA_FFQJ1302E</code>: &quot;XML attribute not expected.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1302E = 0xa000516;
    
    /** <code>ES_ERR_UIMA_FFQJ1303E</code>: &quot;Document content could not be copied to an XCAS type instance.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1303E = 0xa000517;
    
    /** <code>ES_ERR_UIMA_FFQJ1305E</code>: &quot;Invalid  UIMA type: type neither equals the expected type, nor inherits from it.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1305E = 0xa000519;
    
    /** <code>ES_ERR_UIMA_FFQJ1306E</code>: &quot;Mismatch in feature names and values: at least one value has no name.&quot;
     */ 
    public static final int ES_ERR_UIMA_FFQJ1306E = 0xa00051a;
    
    /** <code>ES_INFO_UIMA_FFQJ1308I</code>: &quot;XEmail CCOM is not in the TA PEAR package.&quot;
     */ 
    public static final int ES_INFO_UIMA_FFQJ1308I = 0xa00051c;
}
