package com.ibm.es.oss.message;

/**
 * Message codes shared across the product, one public static final int per message. Each value is
 * split into two parts. The top byte selects the group, and the low 24 bits number the message
 * inside that group. For example, 0x1400012c is 0x14 << 24 | 0x12c. The groups here are 0x14 for
 * the block that opens the class, 0x15 for the common codes, 0x16 for the dictionary codes and
 * 0x17 for the migration tool codes. Every top byte is below 0x80, so every code is a positive int
 * and sorts the same whether it is compared signed or unsigned. These are compile-time constants,
 * so javac copies the values into every class that reads them. If a value is changed, each
 * dependent class must be recompiled, or it will keep using the old number.
 */
public class Codes
{
    /**
     * Within each group, declaration order follows numeric order, and numbers are skipped in
     * places. Add a new code beside its neighbours with a value no other constant here already
     * holds. The ERR, WARN or INFO part of a name gives the severity; the value does not. Codes of
     * all three severities are mixed through this range.
     */
    public static final int ES_ERR_STELLENT_FIRST_NOT_FILEID 				= 0x14000040;
    public static final int ES_INFO_STELLENT_SUPPORTED_TYPE 				= 0x14000041;
    public static final int ES_INFO_STELLENT_UNSUPPORTED_TYPE 				= 0x14000042;
    public static final int ES_INFO_STELLENT_NATIVE_TYPE 					= 0x14000043;
    public static final int ES_ERR_STELLENT_UNBALANCED_END_TAG 				= 0x14000044;
    public static final int ES_WARN_STELLENT_UNBALANCED_SKIP 				= 0x14000045;
    public static final int ES_ERR_STELLENT_CANNOT_SET_OPTION_NUMBER 		= 0x14000046;
    public static final int ES_ERR_STELLENT_CANNOT_SET_OPTION_STRING 		= 0x14000047;
    public static final int ES_INFO_STELLENT_UNRECOGNIZED_TYPE 				= 0x14000048;
    public static final int ES_INFO_STELLENT_DONE_PARSING 					= 0x1400004a;
    public static final int ES_WARN_STELLENT_ABORT_PARSING 					= 0x1400004b;
    public static final int ES_INFO_STELLENT_RECEIVED_DOC 					= 0x1400004c;
    public static final int ES_INFO_STELLENT_PARSED_DOC 					= 0x1400004d;
    public static final int ES_WARN_STELLENT_FAILED_DOC 					= 0x1400004e;
    public static final int ES_WARN_STELLENT_REJECTED_DOC 					= 0x1400004f;
    public static final int ES_ERR_STELLENT_CANNOT_CONNECT 					= 0x14000051;
    public static final int ES_ERR_STELLENT_SERVER_TIMEOUT 					= 0x14000054;
    public static final int ES_ERR_STELLENT_LOST_CONNECTION 				= 0x14000055;
    public static final int ES_WARN_STELLENT_RECYCLE_NEEDED 				= 0x14000056;
    public static final int ES_ERR_STELLENT_EXCEEDS_BLOCKSIZE 				= 0x14000057;
    public static final int ES_WARN_STELLENT_CORRUPT_BLOCK 					= 0x14000058;
    public static final int ES_INFO_STELLENT_SENDING_DOCUMENT 				= 0x14000059;
    public static final int ES_ERR_STELLENT_SHORT_READ_ON_SOCKET 			= 0x1400005a;
    public static final int ES_INFO_STELLENT_KILLING_SERVER 				= 0x1400005b;
    public static final int ES_ERR_STELLENT_ALREADY_STARTED 				= 0x1400005c;
    public static final int ES_WARN_STELLENT_TERMINATED_EARLY 				= 0x1400005d;
    public static final int ES_WARN_IGNORING_CONFIG_LINE					= 0x1400005f;
    public static final int ES_WARN_STELLENT_DOCUMENT_TIMEOUT 				= 0x14000060;
    public static final int ES_WARN_UNEXPECTED_XML 							= 0x14000061;
    public static final int ES_WARN_UNEXPECTED_STELLENT_CONFIG_FILE 		= 0x14000062;
    public static final int ES_WARN_HTML_META_FILE 							= 0x14000064;
    public static final int ES_ERR_METADATA_TAXONOMY 						= 0x14000065;
    public static final int ES_WARN_HTML_PARSE_UNEXPECTED_END_OF_HTML 		= 0x14000068;
    public static final int ES_WARN_HTML_PARSE_NOT_CLOSED_TAG 				= 0x14000069;
    public static final int ES_ERR_XML_PARSER_INSTANCE 						= 0x1400006a;
    public static final int ES_WARN_UNSUPPORTED_CHARSET 					= 0x1400006b;
    public static final int ES_ERR_CPM_CREATE_SPECIFIER						= 0x1400006c;
    public static final int ES_ERR_CPM_PARSING_SPECIFIER 					= 0x1400006d;
    public static final int ES_ERR_CPM_ADD_CUSTOM_ANALYSIS 					= 0x1400006e;
    public static final int ES_ERR_CPM_ADD_CAS_PROCESSOR 					= 0x1400006f;
    public static final int ES_ERR_CPM_REMOVE_CAS_PROCESSOR					= 0x14000070;
    public static final int ES_ERR_CPM_CHANGE_CAS_PROCESSOR 				= 0x14000071;
    public static final int ES_ERR_CPM_CHANGE_COLLECTION_READER 			= 0x14000072;
    public static final int ES_ERR_CPM_MULTIPLE_COLLECTION_READERS			= 0x14000073;
    public static final int ES_ERR_CPM_CR_SOCKET_ERROR 						= 0x14000074;
    public static final int ES_ERR_CPM_UPDATE_CPM_SPECIFIER					= 0x1400007a;
    public static final int ES_ERR_CPM_CHANGE_DELEGATE_TAE					= 0x1400007b;
    public static final int ES_ERR_METADATA_CORRUPT 						= 0x1400007c;
    public static final int ES_ERR_DEFAULT_METADATA_CORRUPT 				= 0x1400007d;
    public static final int ES_ERR_UNKNOWN_ENCODING 						= 0x1400007e;
    public static final int ES_ERR_ES_MISSING_PARAMETER 					= 0x14000082;
    public static final int ES_ERR_JEDII_INVALID_DATAPATH 					= 0x14000083;
    public static final int ES_ERR_OPERATION_NOT_SUPPORTED 					= 0x14000084;
    public static final int ES_ERR_CONSUMER_PROCESS_DOCUMENT 				= 0x14000085;
    public static final int ES_ERR_CONSUMER_MAPPING_NOT_FOUND 				= 0x14000089;
    public static final int ES_ERR_CONSUMER_LOAD_MAPPING 					= 0x1400008a;
    public static final int ES_ERR_CONSUMER_VALIDATE_BUILDITEM 				= 0x1400008b;
    public static final int ES_ERR_CONSUMER_VALUE_INVALID 					= 0x1400008c;
    public static final int ES_ERR_CONSUMER_VALUE_MISSING 					= 0x1400008d;
    public static final int ES_ERR_CONSUMER_ATTRIBUTE_INVALID 				= 0x1400008f;
    public static final int ES_ERR_CONSUMER_ATTRIBUTE_MISSING 				= 0x14000090;
    public static final int ES_ERR_CONSUMER_FEATURE_PATH_INVALID 			= 0x14000091;
    public static final int ES_WARN_CONSUMER_TOKENIZE_CONTENT_ATTRIBUTES_FAILED = 0x14000096;
    public static final int ES_INFO_CONSUMER_NO_URL_FOR_URI 				= 0x14000097;
    public static final int ES_WARN_CONSUMER_ANCHOR_EXCEPTION 				= 0x14000098;
    public static final int ES_WARN_CONSUMER_EMPTY_FIELD_VALUE 				= 0x14000099;
    public static final int ES_ERR_CPM_PT_INVALID_DESCRIPTOR 				= 0x1400009a;
    public static final int ES_ERR_CPM_PT_STARTUP_ERROR 					= 0x1400009b;
    public static final int ES_ERR_CPM_PROCESSING_ERROR 					= 0x1400009c;
    public static final int ES_WARN_CI_XML_PARSER_ERROR 					= 0x1400009d;
    public static final int ES_WARN_PT_HTML_PARSER_ERROR 					= 0x1400009e;
    public static final int ES_WARN_PT_TEXT_PARSER_ERROR 					= 0x1400009f;
    public static final int ES_WARN_PT_DOCTYPE_NOT_SUPPORTED 				= 0x140000a0;
    public static final int ES_ERR_CONSUMER_XML_TAG_VALUE_INVALID 			= 0x140000a1;
    public static final int ES_WARN_PT_STELLENT_PARSER_ERROR 				= 0x140000a2;
    public static final int ES_ERR_INIT_UIMA_RUNTIME 						= 0x140000a3;
    public static final int ES_INFO_ADD_RUNTIME_DICTIONARY 				= 0x140000a4;
    public static final int ES_WARN_PARSING_QUERY_SUGGESTION_DICT_DIR 		= 0x140000a5;
    public static final int ES_WARN_CODEPAGE_DETECTION_FAILED 				= 0x140000a6;
    /**
     * This is a different code from ES_ERR_INVALID_FIELD_NAME (0x150000ce), even though the names
     * look alike. The two sit in different groups and carry different severities, so pick the
     * constant by its full name.
     */
    public static final int ES_WARN_INVALID_FIELD_NAME 						= 0x140000a7;
    public static final int ES_ERR_CAS2INDEX_BREAKING_STYLE 				= 0x140000a8;
    public static final int ES_ERR_CAS2INDEX_ANNOTATION_STYLE_ATTRIBUTE 	= 0x140000a9;
    public static final int ES_ERR_CAS2INDEX_ANNOTATION_STYLE_INVALID 		= 0x140000aa;
    public static final int ES_ERR_CAS2INDEX_ANNOTATION_STYLE_SPAN_NAME 	= 0x140000ab;
    public static final int ES_ERR_CAS2INDEX_FIELD_STYLE_MULTIPLE_ATTRIBUTE = 0x140000ac;
    public static final int ES_ERR_CAS2INDEX_FIELD_STYLE_CONTROVERSE_ATTRIBUTE = 0x140000ad;
    public static final int ES_ERR_CAS2INDEX_FIELD_NAME_INVALID	 			= 0x140000ae;
    public static final int ES_ERR_CAS2INDEX_ATTRIBUTE_BOOLEAN	 			= 0x140000af;
    public static final int ES_ERR_CAS2INDEX_FIELD_STYLE_ATTRIBUTE 			= 0x140000b0;
    public static final int ES_ERR_CAS2INDEX_NOT_ACCESSIBLE	 				= 0x140000b1;
    public static final int ES_ERR_CAS2INDEX_ERROR			 				= 0x140000b2;
    public static final int ES_ERR_PT_HTML_FIELD_MAPPING_ERROR 				= 0x140000c8;
    public static final int ES_ERR_PT_XML_FIELD_MAPPING_ERROR 				= 0x140000c9;
    /**
     * The low part 0x12c is also used by ES_ERR_INVERTER_NOT_INITIALIZED (0x1500012c). Only the
     * full 32-bit value tells the two apart, so code that strips the group byte can no longer tell
     * which message was meant.
     */
    public static final int ES_INFO_CPM_USE_DEFAULT_PARAMETER 				= 0x1400012c;
    /**
     * The low part 0x12d is also used by ES_ERR_INVERTER_INIT_FAILED (0x1500012d), so here too the
     * group byte is needed to keep the codes distinct.
     */
    public static final int ES_ERR_PT_HTML_TAG_MAPPING_ERROR	 			= 0x1400012d;
    ///////////////////////////////////////////////////////////////////////
    // common codes follow
    ///////////////////////////////////////////////////////////////////////
    // tools
    ///////////////////////////////////////////////////////////////////////
    public static final int	ES_INFO_GETMSG_USAGE_MSG 						= 0x150000ca;
    public static final int	ES_INFO_CONVERTDATA_USAGE_MSG 					= 0x150000cb;
    public static final int	ES_INFO_LOGVIEWER_USAGE_MSG 					= 0x150000cc;
    public static final int	ES_INFO_JAVA_GETMSG_USAGE_MSG 					= 0x150000cd;
    ///////////////////////////////////////////////////////////////////////
    // IO & DATA TYPES
    ///////////////////////////////////////////////////////////////////////
    public static final int	ES_ERR_INVALID_FIELD_NAME 						= 0x150000ce;
    public static final int	ES_ERR_NO_SUCH_ARGUMENT 						= 0x150000cf;
    public static final int	ES_ERR_FILE_RECORD_SIZE 						= 0x150000d0;
    public static final int	ES_ERR_CORRUPT_TOKEN 							= 0x150000d1;
    public static final int	ES_ERR_TOKEN_TOO_LONG 							= 0x150000d2;
    public static final int	ES_ERR_LOCATION_NOT_INCREASING 					= 0x150000d3;
    public static final int ES_ERR_INVALID_PARAMETER						= 0x150000d6;
    public static final int	ES_ERR_LOG_FILE_NO_ENTRIES 						= 0x150000d7;
    public static final int	ES_ERR_ILLEGAL_VARIABLE_VALUE 					= 0x150000d8;
    public static final int	ES_ERR_ILLEGAL_VALUE 							= 0x150000d9;
    public static final int	ES_ERR_NULL_VARIABLE 							= 0x150000da;
    public static final int	ES_ERR_WRONG_FILE_EXTENSION 					= 0x150000db;
    public static final int	ES_ERR_OUT_OF_BOUNDS 							= 0x150000dc;
    public static final int	ES_ERR_NO_SPACE_FOR_TOKEN 						= 0x150000dd;
    public static final int	ES_ERR_DIFFERENT_LENGTH 						= 0x150000de;
    public static final int	ES_ERR_VECTOR_TRUNCATED 						= 0x150000df;
    public static final int	ES_ERR_HEAP_FULL 								= 0x150000e0;
    public static final int	ES_ERR_HEAP_EMPTY 								= 0x150000e1;
    public static final int	ES_ERR_UNION_FIND_FULL 							= 0x150000e2;
    public static final int	ES_ERR_BTREE_CAPACITY 							= 0x150000e3;
    public static final int	ES_ERR_BTREE_DATA_SIZE 							= 0x150000e4;
    public static final int	ES_ERR_BTREE_KEY_ORDERING 						= 0x150000e5;
    public static final int	ES_INFO_LOG_FILE_ENTRIES_PROCESSED				= 0x150000e6;
    ///////////////////////////////////////////////////////////////////////
    // Message for Base64 encoding/decoding API
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_BASE64_NON_ALPHABET						= 0x150000f0;
    public static final int ES_ERR_BASE64_MISALIGNED_END					= 0x150000f1;
    public static final int ES_ERR_BASE64_MISALIGNED_FILL					= 0x150000f2;
    public static final int ES_ERR_BASE64_NOT_PADDED						= 0x150000f3;
    ///////////////////////////////////////////////////////////////////////
    // Common functionality messages
    // FTP Library
    ///////////////////////////////////////////////////////////////////////

    public static final int ES_ERR_FTP_DESTINATION							= 0x150000f4;
    public static final int ES_ERR_FTP_HOSTNAME_INVALID						= 0x150000f5;
    public static final int ES_ERR_FTP_HOSTNAME_NEVER						= 0x150000f6;
    public static final int ES_ERR_FTP_HOSTNAME_TWICE						= 0x150000f7;
    public static final int ES_ERR_FTP_INTERNAL_ERROR						= 0x150000f8;
    public static final int ES_ERR_FTP_IO_ERROR								= 0x150000f9;
    public static final int ES_ERR_FTP_PATH_NOT_QUALIFIED					= 0x150000fa;
    public static final int ES_ERR_FTP_PORT_NUMBER_INVALID					= 0x150000fb;
    public static final int ES_ERR_FTP_CCL_PARAMETER_INVALID				= 0x150000fc;
    public static final int ES_ERR_FTP_RECEIVE_ERROR						= 0x150000fd;
    public static final int ES_ERR_FTP_SEND_ERROR							= 0x150000fe;
    public static final int ES_ERR_FTP_SOURCE								= 0x150000ff;
    public static final int ES_ERR_FTP_SYNTAX_ERROR							= 0x15000100;
    public static final int ES_ERR_FTP_TRANSFER_ERROR						= 0x15000101;
    public static final int ES_WARN_WEBSPACE_INVALID_URL					= 0x15000102;
    public static final int ES_ERR_FTP_RECEIVE_UNEXPECTED					= 0x15000103;
    ///////////////////////////////////////////////////////////////////////
    // Messages for Cache API
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_WARN_CAC_USAGE1_ERROR						= 0x15000106;
    public static final int ES_WARN_CAC_USAGE2_ERROR						= 0x15000107;
    public static final int ES_WARN_CAC_USAGE3_ERROR						= 0x15000108;
    public static final int ES_WARN_CAC_USAGE4_ERROR						= 0x15000109;
    public static final int ES_INFO_CAC_CHANGE_SUCCESSFUL					= 0x1500010a;
    ///////////////////////////////////////////////////////////////////////
    // Messages for Streamed I/O
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_STREAMIO_INVALID_BUFFER_SIZE 			= 0x1500010b;
    public static final int ES_ERR_STREAMIO_RECORD_TOO_LARGE 				= 0x1500010c;
    ///////////////////////////////////////////////////////////////////////
    // Messages for Calculator API
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_CALCULATOR_SYNTAX_ERROR					= 0x1500010d;
    public static final int ES_ERR_CALCULATOR_INVALID_OPERAND				= 0x1500010e;
    public static final int ES_ERR_CALCULATOR_INVALID_CONSTANT				= 0x1500010f;
    public static final int ES_ERR_CALCULATOR_VARIABLE_NOT_FOUND 			= 0x15000110;
    public static final int ES_ERR_CALCULATOR_ENCOUNTERED_INFINITE_LOOP 	= 0x15000111;
    ///////////////////////////////////////////////////////////////////////
    // Messages for APIs
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_COMPILE_REGEX							= 0x15000112;
    public static final int ES_ERR_TERM_AGG_NOT_INITIALIZED					= 0x15000113;
    public static final int ES_ERR_INVERTED_VECTOR_INVALID_VECTOR_TYPE 		= 0x15000116;
    public static final int ES_WARN_INVERTER_INSUFFICIENT_BUFFER_SPACE 		= 0x15000118;
    public static final int ES_ERR_INVERTED_DOCUMENT_VECTOR_LENGTH_MISMATCH = 0x1500011b;
    public static final int ES_ERR_INVERTED_DOCUMENT_MISSING_NUM_VECTORS	= 0x1500011c;
    public static final int ES_ERR_REVERTER_AGG_TERM_DATA_SIZE_MISMATCH 	= 0x15000121;
    public static final int ES_ERR_REVERTER_VECTOR_SIZE_MISMATCH 			= 0x15000122;
    public static final int ES_ERR_INVERTED_DOCUMENT_NOT_INITIALIZED 		= 0x15000123;
    public static final int ES_ERR_INV_VECTOR_READER_NOT_INITIALIZED 		= 0x15000124;
    ///////////////////////////////////////////////////////////////////////
    // Messages for APIs
    ///////////////////////////////////////////////////////////////////////

    public static final int ES_ERR_INV_VECTOR_READER_BUFFER_SIZE_INVALID	= 0x15000125;
    public static final int ES_ERR_INV_VECTOR_READER_BUFFER_SIZE_MISMATCH 	= 0x15000126;

    public static final int ES_ERR_AGG_TERM_READER_NOT_INITIALIZED			= 0x15000127;
    public static final int ES_ERR_AGG_TERM_READER_NONAPPLICABLE_PROPERTY 	= 0x15000128;
    public static final int ES_ERR_AGG_TERM_READER_BUFFER_SIZE_MISMATCH 	= 0x1500012a;

    /**
     * Shares its low 24 bits with ES_INFO_CPM_USE_DEFAULT_PARAMETER (0x1400012c). Only the top
     * byte, 0x15 against 0x14, keeps the two codes apart.
     */
    public static final int ES_ERR_INVERTER_NOT_INITIALIZED 				= 0x1500012c;
    /**
     * Shares its low 24 bits with ES_ERR_PT_HTML_TAG_MAPPING_ERROR (0x1400012d).
     */
    public static final int ES_ERR_INVERTER_INIT_FAILED 					= 0x1500012d;

    public static final int ES_ERR_INVERTED_DOCUMENT_READER_BUFFER_SIZE_MISMATCH = 0x1500012e;

    public static final int ES_ERR_TRIE_SIGNATURE							= 0x1500012f;
    public static final int ES_ERR_TRIE_INCOMPLETE_NODE						= 0x15000130;
    public static final int ES_ERR_TRIE_REPEATED_TERM						= 0x15000131;
    public static final int ES_ERR_TRIE_TERM_ORDER							= 0x15000132;

    public static final int ES_ERR_INVERTED_VECTOR_UNEXPECTED_VECTOR_TYPE 	= 0x15000133;
    ///////////////////////////////////////////////////////////////////////
    // Messages for SupportTool
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_WARN_SUPPORT_TOOL_MESSAGE 					= 0x15000136;
    public static final int ES_WARN_SUPPORT_TOOL_ALTER_MESSAGE				= 0x15000137;
    public static final int ES_WARN_SUPPORT_TOOL_CONFIRM_MESSAGE			= 0x15000138;

    public static final int ES_WARN_PREFIX_INSUFFICIENT_BUFFER_SPACE 		= 0x1500013a;
    ///////////////////////////////////////////////////////////////////////
    // Messages for APIs
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_INVALID_VECTOR_VERSION					= 0x1500013b;
    public static final int ES_ERR_INCOMPATIBLE_TOKEN_AND_VECTOR_TYPE_FOR_INSERT = 0x1500013c;
    public static final int ES_ERR_VECTOR_TYPE_MISMATCH 					= 0x1500013d;
    // more specific FTP errors
    public static final int ES_ERR_FTP_SOURCE_OR_DEST_NOT_SPECIFIED			= 0x1500013e;
    public static final int ES_ERR_FTP_MALFORMED_MESSAGE					= 0x1500013f;
    public static final int ES_ERR_FTP_LOCAL_HOSTNAME_FAILED				= 0x15000140;
    public static final int ES_ERR_FTP_DNS_LOOKUP_FAILED					= 0x15000141;
    public static final int ES_ERR_FTP_FILE_TRANSFER_EXECUTION_FAILED		= 0x15000142;
    public static final int ES_ERR_FTP_FILE_TRANSFER_FAILED					= 0x15000143;
    public static final int ES_ERR_FTP_INTERNAL_BAD_OPTION					= 0x15000144;
    public static final int ES_ERR_FTP_INTERNAL_BAD_DIRECTION				= 0x15000145;
    public static final int ES_ERR_FTP_TIMED_OUT_CONNECTING					= 0x15000146;
    ///////////////////////////////////////////////////////////////////////
    /**
     * !!! DICTIONARY CODES follow
     */
    ///////////////////////////////////////////////////////////////////////
    /**
     * Frost Dictionary Build Tool messages
     */
    public static final int ES_ERR_DIC_FROST_INIT							= 0x16000001;
    /**
     * The dictionary group is laid out in sub-ranges by severity. Errors run from 0x01 to 0x1a,
     * info messages from 0x32 to 0x4a, and the warning sits at 0x5a. Give a new dictionary code a
     * value inside the sub-range for its severity so this layout still holds.
     */
    public static final int ES_ERR_DIC_FILE_NOT_FOUND						= 0x16000002;
    public static final int ES_ERR_DIC_FILE_IO								= 0x16000003;
    public static final int ES_ERR_DIC_SYN_XML_NOT_VALID					= 0x16000004;
    public static final int ES_ERR_DIC_BOOST_XML_NOT_VALID					= 0x16000005;
    public static final int ES_ERR_DIC_STOPWORD_XML_NOT_VALID				= 0x16000006;
    public static final int ES_ERR_DIC_SYN_GET_NEXT							= 0x16000007;
    public static final int ES_ERR_DIC_INIT_DIC								= 0x16000008;
    public static final int ES_ERR_DIC_CLOSE_DIC							= 0x16000009;
    public static final int ES_ERR_DIC_EXISTS								= 0x1600000a;
    public static final int ES_ERR_DIC_LOG_FILE_ERROR						= 0x1600000b;
    public static final int ES_ERR_DIC_XML_WRONG_EXTENSION					= 0x1600000c;
    public static final int ES_ERR_DIC_DIC_WRONG_EXTENSION					= 0x1600000d;
    public static final int ES_ERR_DIC_LOG_ERROR							= 0x1600000e;
    public static final int ES_ERR_DIC_SYN_XSD_NOT_FOUND					= 0x1600000f;
    public static final int ES_ERR_DIC_BOOST_XSD_NOT_FOUND					= 0x16000010;
    public static final int ES_ERR_DIC_STOPWORD_XSD_NOT_FOUND				= 0x16000015;
    public static final int ES_ERR_DIC_SYNONYM_DICT_NOT_FOUND				= 0x16000016;
    public static final int ES_ERR_DIC_BOOST_WRONG_FACTOR					= 0x16000017;
    public static final int ES_ERR_DIC_WRONG_VARIANT_VALUE					= 0x16000018;
    public static final int ES_ERR_DIC_FROST_DICTBUILDER_ERROR				= 0x16000019;
    public static final int ES_ERR_DIC_WRONG_NUMBER_OF_PARAMETERS			= 0x1600001a;
    /**
     * The info sub-range starts here at 0x32, leaving 0x1b to 0x31 free after the last error code.
     */
    public static final int ES_INFO_DIC_START_CLOSE_DIC						= 0x16000032;
    public static final int ES_INFO_DIC_STOP_CLOSE_DIC						= 0x16000033;
    public static final int ES_INFO_DIC_START_INIT_DIC						= 0x16000034;
    public static final int ES_INFO_DIC_STOP_INIT_DIC						= 0x16000035;
    public static final int ES_INFO_DIC_SYN_START_PROC						= 0x16000036;
    public static final int ES_INFO_DIC_BOOST_START_PROC					= 0x16000037;
    public static final int ES_INFO_DIC_STOPWORD_START_PROC					= 0x16000038;
    public static final int ES_INFO_DIC_SYN_STOP_PROC						= 0x16000039;
    public static final int ES_INFO_DIC_BOOST_STOP_PROC						= 0x1600003a;
    public static final int ES_INFO_DIC_STOPWORD_STOP_PROC					= 0x1600003b;
    public static final int ES_INFO_DIC_START_VALID_XML						= 0x1600003c;
    public static final int ES_INFO_DIC_STOP_VALID_XML						= 0x1600003d;
    public static final int ES_INFO_DIC_START_READ_XML						= 0x1600003e;
    public static final int ES_INFO_DIC_STOP_READ_XML						= 0x1600003f;
    public static final int ES_INFO_DIC_SYN_PROC_READ_XML					= 0x16000040;
    public static final int ES_INFO_DIC_FROST_VER							= 0x16000041;
    public static final int ES_INFO_DIC_START_INIT							= 0x16000042;
    public static final int ES_INFO_DIC_STOP_INIT							= 0x16000043;
    public static final int ES_INFO_DIC_SYN_PROC_PROC						= 0x16000044;
    public static final int ES_INFO_DIC_SYN_USAGE							= 0x16000045;
    public static final int ES_INFO_DIC_BOOST_USAGE							= 0x16000046;
    public static final int ES_INFO_DIC_STOPWORD_USAGE						= 0x16000047;
    public static final int ES_INFO_DIC_SYN_SPLASH							= 0x16000048;
    public static final int ES_INFO_DIC_BOOST_SPLASH						= 0x16000049;
    public static final int ES_INFO_DIC_STOPWORD_SPLASH						= 0x1600004a;
    // WARNINGS
    public static final int ES_WARN_DIC_SYNONYM_NOT_FOUND					= 0x1600005a;
    ///////////////////////////////////////////////////////////////////////
    // MIGRATION TOOL ERROR MESSAGES
    ///////////////////////////////////////////////////////////////////////
    public static final int ES_ERR_MIG_NO_KEY_FOR_MSG						= 0x17000001;
    /**
     * The migration group numbers from 0x01 upward. The value 0x04 is skipped, so the next
     * constant jumps to 0x05.
     */
    public static final int ES_ERR_MIG_FILE_NO_READ							= 0x17000002;
    public static final int ES_ERR_MIG_COLLECTION_NAME_NOT_SET				= 0x17000003;
    public static final int ES_ERR_MIG_DUPLICATE_COLLECTION_NAME			= 0x17000005;
}
