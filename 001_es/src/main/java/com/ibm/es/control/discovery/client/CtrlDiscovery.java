package com.ibm.es.control.discovery.client;

import com.ibm.es.control.communication.client.CtrlBase;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.CtrlMessageText;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Performs discovery operations on external data source and/or controller server itself.
 * The main discovery operations of this class include: system discovery, database search, datasource search, target data search,
 * field search, publishing queue map, publishing condition, directory search, server validation and user authentication.
 *
 */
public class CtrlDiscovery extends CtrlBase {
	/*
	 * Definition for the parameter name of the Map
	 */
	private static final String PARAM_API                      = "api";	
	/**
	 * These are the key names the controller reads from the pairs. Several constants below have
	 * the same text, and constants with equal text name one and the same key on the wire.
	 */
	private static final String PARAM_SYSTEM                   = "system";
	private static final String PARAM_HOST                     = "host";
	private static final String PARAM_PORT                     = "port";
	/**
	 * Same text as PARAM_FILTER_SERVER and PARAM_PROXY_SERVER, so these constants name one
	 * "server" key. The proxy name only reaches the wire with the "proxy_" prefix.
	 */
	private static final String PARAM_SERVER                   = "server"; // Used by CtrlDiscovery:getNotesDatabases() and others
	private static final String PARAM_PROTOCOL                 = "protocol";
	private static final String PARAM_URL                      = "url";
	private static final String PARAM_USERNAME                 = "user";
	private static final String PARAM_PASSWORD                 = "password";
	private static final String PARAM_JDBC_DRIVER              = "driver";
	private static final String PARAM_JDBC_CLASSPATH           = "driverpath";
	private static final String PARAM_ID                       = "id";
	private static final String PARAM_VALIDATION_USER          = "validateuser";
	private static final String PARAM_VALIDATION_PASSWORD      = "validatepassword";
	private static final String PARAM_FILTER_DATABASE          = "database";
	private static final String PARAM_FILTER_SCHEMA            = "schema";
	private static final String PARAM_FILTER_TABLE             = "table";
	private static final String PARAM_FILTER_ID                = "filter_id";
	private static final String PARAM_FILTER_VIEW              = "view";
	private static final String PARAM_FILTER_FOLDER            = "folder";
	private static final String PARAM_FILTER_FLAGS             = "flags";
	private static final String PARAM_FILTER_ITEMTYPE		   = "itemtype";
	private static final String PARAM_FILTER_SERVER            = "server";
	private static final String PARAM_FILTER_DIRECTORY	       = "directory";
	/**
	 * Same text as PARAM_FILTER_TABLE. getDB2PublishingQMaps appends a zero-based index to it,
	 * giving table0, table1 and so on.
	 */
	private static final String PARAM_TABLE                    = "table"; // Used by CtrlDiscovery:getDB2Fields()
	/**
	 * Same text as PARAM_FILTER_SCHEMA. getDB2PublishingQMaps appends a zero-based index to it,
	 * giving schema0, schema1 and so on.
	 */
	private static final String PARAM_SCHEMA                   = "schema"; // Used by CtrlDiscovery:getDB2Fields()
	private static final String PARAM_Q_REP_SCHEMA			   = "qRepSchema";
	private static final String PARAM_PUBLISHING_Q_MAP		   = "publishingQMap";
	private static final String PARAM_Q_MANAGER                = "queueManager";
	private static final String PARAM_QUEUE                    = "queue";
	private static final String PARAM_CHANNEL                  = "channel";
	private static final String PARAM_FIELD                    = "field";
	private static final String PARAM_DATABASE                 = "database"; // Used by CtrlDiscovery:getNotesViewsAndFolders()
	/**
	 * Same text as PARAM_DATABASE and PARAM_FILTER_DATABASE. It is only used with a one-based
	 * index appended, which gives database1, database2 and so on.
	 */
	private static final String PARAM_DATABASES                = "database"; // Parameter name be separated by incremental integers
	private static final String PARAM_SHOWHIDDENVIEWS           = "showhiddenviews";

	private static final String PARAM_IORMETHOD                = "iormethod";
	private static final String PARAM_IORPARAM                 = "iorparam"; // Parameter name be separated by incremental integers
	private static final String PARAM_USEDIIOPS                = "usediiops";
	private static final String PARAM_TCPATH                   = "tcpath";
	private static final String PARAM_ITEMTYPE                 = "itemtype";
	private static final String PARAM_ROOT_PATH                = "rootpath";
	private static final String PARAM_LEVEL_SUBDIR             = "level";
	private static final String PARAM_DOMAIN_NAME              = "domain";
	
	/**
	 * discover encrypts the value stored under trustpassword before each request.
	 */
	public static final String PARAM_TRUSTSTORE_PATH   		   = "trustpath";
	public static final String PARAM_TRUSTSTORE_PASSWORD       = "trustpassword";
	
	/* VBR Handler parameters*/
	private static final String PARAM_JNDI_FACTORY             = "jndi_factory";
	private static final String PARAM_JNDI_PROVIDER            = "jndi_provider";
	private static final String PARAM_REPOSITORY               = "repository";
	private static final String PARAM_ITEMCLASS                = "itemclass";
	private static final String PARAM_OPTIONAL                 = "optional";
	
	/*DominoDoc Handler parameters */
	private static final String PARAM_FILTER_REPOSITORY 	   = "repository";
	/**
	 * Same texts as PARAM_REPOSITORY and PARAM_ITEMCLASS in the VBR group, so both groups write
	 * the same keys.
	 */
	private static final String PARAM_FILTER_ITEMCLASS         = "itemclass";
	
	/*DocLibrary Handler parameters */
	private static final String PARAM_FOLDER	               = "folder";
	
	/* QuickPlace Handler parameters */
	private static final String PARAM_PLACE_DIRECTORY          = "placedirectory";
	public static final String PARAM_FILTER_LIBRARY            = "library";
	public static final String PARAM_FILTER_CABINET            = "cabinet";
	private static final String PARAM_FILTER_PLACE             = "place";
	private static final String PARAM_FILTER_ROOM              = "room";
	private static final String PARAM_DIRECTORY_USER           = "directoryUser";
	private static final String PARAM_DIRECTORY_PASSWORD       = "directoryPassword";
	private static final String PARAM_DIRECTORY_SERVER         = "directoryServer";
	private static final String PARAM_LDAP_BASEDN              = "baseDn";
		
	/* NNTP Handler parameters */
	private static final String PARAM_NEWSGROUPS               = "newsgroups";

	/* WebPage Handler parameters */
	private static final String PARAM_AUTH_PREFIX              = "auth_";
	/**
	 * The auth and proxy names serve two roles. They are the lookup keys in the caller's maps, and
	 * with the "auth_" or "proxy_" prefix they become wire keys such as "auth_user",
	 * "auth_password", "proxy_server" and "proxy_port". The prefix keeps them apart from the plain
	 * "user" and "password" keys that carry the main credentials.
	 */
	private static final String PARAM_AUTH_TYPE                = "type";
	private static final String PARAM_AUTH_USERNAME            = "user";
	private static final String PARAM_AUTH_PASSWORD            = "password";
	private static final String PARAM_AUTH_STARTURL            = "startUrl";
	private static final String PARAM_AUTH_FORMNAME            = "formName";
	/**
	 * Both names get a one-based index, as in formKey1 and formValue1. discover encrypts every key
	 * that begins with formValue.
	 */
	private static final String PARAM_FORM_KEY                 = "formKey";
	private static final String PARAM_FORM_VALUE               = "formValue";
	private static final String PARAM_PROXY_PREFIX             = "proxy_";
	private static final String PARAM_PROXY_SERVER             = "server";
	private static final String PARAM_PROXY_PORT               = "port";
	private static final String PARAM_PROXY_USER               = "user";
	private static final String PARAM_PROXY_PASSWORD           = "password";
	
	/* ltpatoken */
	private static final String PARAM_LTPATOKEN                = "ltpatoken"; //for SSO
	
	
	/*
	 * Definition for the API name on Discovery
	 */
	private static final String API_DISCOVER                   	   = "discover";
	private static final String API_VALIDATE_DB2_DATABASE_NAME 	   = "validateDB2DatabaseName";
	private static final String API_DB2_CA_SUPPORT                 = "checkDB2CASupport";
	private static final String API_GET_DB2_DATABASES          	   = "getDB2Databases";
	private static final String API_VALIDATE_DB2_USER         	   = "validateDB2User";
	private static final String API_GET_DB2_TARGET_DATA        	   = "getDB2TargetData";
	private static final String API_GET_DB2_FIELD              	   = "getDB2Fields";
	private static final String API_GET_DB2_PUBLISHING_QMAP    	   = "getDB2PublishingQMaps";
	private static final String API_GET_DB2_PUBLISHING_CONDITION   = "getDB2PublishingCondition";
	private static final String API_VALIDATE_MQ_CONNECTION         = "validateMQConnection";
	private static final String API_GET_DATABASE_SUPPORTED         = "getSupportedDatabases";
	private static final String API_VALIDATE_DATABASE_USER	       = "validateDatabaseUser";
	private static final String API_GET_DATABASE_TARGET_DATA	   = "getDatabaseTargetData";
	private static final String API_GET_JDBC_DRIVER_CLASSPATH      = "getJDBCDriverClasspath";
	private static final String API_GET_DATABASE_FIELDS			   = "getDatabaseFields";
	private static final String API_GET_NOTES_DATABASES            = "getNotesDatabases";
	private static final String API_GET_NOTES_VIEWS_AND_FOLDERS	   = "getNotesViewsAndFolders";
	private static final String API_VALIDATE_NOTES_ID_FILE         = "validateNotesIDFile";
	private static final String API_VALIDATE_NOTES_FIELDS          = "validateNotesFields";
	private static final String API_VALIDATE_NOTES_DATABASES       = "validateNotesDatabases";
	
	public  static final String API_GET_NOTES_DATABASE_DIRECTORIES = "getNotesDatabaseDirectories";
	public  static final String API_GET_NOTES_DOMAINNAME 		   = "getNotesDomainName";
	public  static final String API_GET_NOTES_USER_INFORMATION     = "getNotesUserInformation";
	public  static final String API_VALIDATE_NOTES_USER            = "validateNotesUser";
	
	private static final String API_GET_CM_SERVERS                 = "getCMServers";
	private static final String API_GET_CM_ITEMTYPE                = "getCMItemTypes";
	private static final String API_GET_CM_ATTRIBUTE               = "getCMAttributes";
	private static final String API_VALIDATE_CM_USERID             = "validateCMUserID";
	public  static final String API_GET_CM_USERINFORMATION         = "getCMUserInformation";
	private static final String API_GET_DIRECTORY_LIST             = "getDirectoryList";		
	private static final String API_GET_WINDIRECTORY_LIST          = "getWinDirectoryList";
	private static final String API_VALIDATE_WIN_DOMAIN			   = "validateWinDomain";
	private static final String API_GET_WIN_DOMAIN_NAME		       = "getWinDomainName";
	public  static final String API_VALIDATE_EXCHANGE_FOLDERS	   = "validatePublicFolder";
	public  static final String API_GET_EXCHANGE_FOLDERS	       = "getPublicFolderList";
	
	/* VBR API calls */
	public  static final String API_GET_VBR_REPOSITORIES                = "getVBRRepositories";
	public  static final String API_VALIDATE_VBR_USER                   = "validateVBRUserID";
	public  static final String API_GET_VBR_ITEMCLASSES                 = "getVBRItemClasses";
	public  static final String API_GET_VBR_PROPERTIES                  = "getVBRProperties";
	public  static final String API_VALIDATE_VBR_FOLDERS                = "validateVBRFolders";
	public  static final String API_GET_VBR_DATAMAPS                    = "getVBRDataMaps";
	public  static final String API_GET_VBR_USERINFORMATION             = "getVBRUserInformation";
	
	public  static final String API_GET_DOMINODOC_LIBRARIES             = "getDominoDocLibraries";
	public  static final String API_GET_DOMINODOC_CABINETS              = "getDominoDocCabinets";
	public  static final String API_VALIDATE_DOMINODOC_DATABASES        = "validateDominoDocDatabases";
	public  static final String API_GET_DOMINODOC_DOMAINNAME 	        = "getDominoDocDomainName";	
	public  static final String API_GET_DOMINODOC_USER_INFORMATION      = "getDominoDocUserInformation";
	public  static final String API_VALIDATE_DOMINODOC_USER             = "validateDominoDocUser";
	
	private static final String API_GET_QUICKPLACE_PLACES               = "getQuickPlacePlaces";
	private static final String API_GET_QUICKPLACE_PLACE_AND_ROOMS      = "getQuickPlacePlaceAndRooms";
	private static final String API_VALIDATE_QUICKPLACE_DATABASES       = "validateQuickPlaceDatabases";
	private static final String API_VALIDATE_LDAP_SERVER                = "validateLdapServer";
	private static final String API_GET_QUICKPLACE_USER_INFORMATION     = "getQuickPlaceUserInformation";
	private static final String API_VALIDATE_QUICKPLACE_USER            = "validateQuickPlaceUser";
	
	private static final String API_VALIDATE_NNTP_SERVER                = "validateNNTPServer";
	private static final String API_VALIDATE_NNTP_GROUPS                = "validateNNTPGroups";
	
	private static final String API_VALIDATE_WP_USER                    = "validateWPUser";
	private static final String API_VALIDATE_SEEDLIST_USER              = "validateSeedlistUser";
	
	/**
	 * The protocol constants are sent as their decimal text, "1", "2" or "4", under the protocol
	 * key. Each is a distinct power of two.
	 */
	public  static final int PROTOCOL_NRPC = 1;
	public  static final int PROTOCOL_DIIOP = 2;
	public  static final int PROTOCOL_LDAP = 4;
	
	/**
	 * Sent as "1" under the flags key. Every public overload here passes this value, so no caller
	 * can send another flags value.
	 */
	private static final int FILTER_CASE_INSENSITIVE = 1;
	
	/*
	 * Encryption/Decryption for 'password' parameter 
	 */
	private static final boolean encryptionEnabled = true;
	
	/*
	 * For the IOR method none
	 */
	private static final String IORMETHOD_NONE = "none";
	
	/*
	 * VBR "direct" API suffix
	 */
	private static final String API_VBR_DIRECT_SUFFIX = "Direct";
	
	/**
	 * Constructor to create CtrlDiscovery instance given the session configuration
	 * @param sessionConfig SessionConfig instance
	 * @throws CtrlException
	 */
	public CtrlDiscovery(SessionConfig sessionConfig) throws CtrlException {
		super(sessionConfig);
	}
	
	/**
	 * Throws an IllegalArgumentException with no message. Every caller checks its arguments before
	 * building any pairs, so a missing required argument stops the call before a request is sent.
	 */
	private void assertNotNull(Object obj) {
		if(obj == null) {
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * A null array throws NullPointerException on the length read. Arrays of unequal length throw
	 * IllegalArgumentException.
	 */
	private void assertNotDifferentSize(String[] obj1, String[] obj2) {
		if(obj1.length != obj2.length) {
			throw new IllegalArgumentException();
		}		
	}

	/**
	 * Null becomes "" and any other object becomes its toString(). It is used where an optional
	 * value must still appear as a key, such as the VBR JNDI values and the auth and proxy
	 * entries.
	 */
	private String escapeNull(Object obj) {
		if(obj == null) {
			return "";
		}
		return obj.toString();
	}

	/**
	 * Construct the name-value pairs whose name has incremental integer in the end of the string
	 * @param[in] keyPrefix prefix of the key
	 * @param[in] values String list of the value
	 * @return constructed name-value pairs in map
	 */
	private Map toConsecutiveParams(String keyPrefix, String[] values) {
		// Keys are numbered from 1. Example: prefix "iorparam" with values {"a","b"} gives
		// iorparam1=a and iorparam2=b. A null or empty array gives an empty map, and the initial
		// capacity stays at 1 or more in that case.
		Map map = new HashMap(values != null && values.length > 0 ? values.length : 1);
		for (int i=0; values != null && i<values.length; i++) {						
			map.put(keyPrefix + (i+1), values[i]);			
		}
		return map;
	}

    /**
     * Set the DIIOPS and SSL parameters into NameValuePairs object
     *
     * @param[out]   input       Name-value pairs to pass to the controller server
     * @param[in]    iorMethod   IOR method to use
     * @param[in]    iorParams   parameters for the IOR method
     * @param[in]    isUseDIIOPS whether to use DIIOPS or not
     * @param[in]    tcPath      the truststore path
     */
    private void setDIIOPSSLParams(
        CtrlMessageNameValuePairs input,
        String iorMethod,
        String[] iorParams,
        boolean isUseDIIOPS,
        String tcPath
    ) {
        // iorMethod and tcPath are passed on as given, null included. The short overloads pass
        // "none" and null.
        input.setValue(PARAM_IORMETHOD, iorMethod);

		// Each iorparamN key is written exactly once, so the unordered iteration of the HashMap
		// does not change the result. A null iorParams array adds no iorparam keys at all.
		Map map = toConsecutiveParams(PARAM_IORPARAM, iorParams);
		Iterator itr = map.keySet().iterator();
		while(itr.hasNext()) {
			String k = (String) itr.next();
			input.setValue(k, (String) map.get(k));
		}    	
    	
        // The flag goes out as the text "true" or "false".
        input.setValue(PARAM_USEDIIOPS, "" + isUseDIIOPS);
        input.setValue(PARAM_TCPATH, tcPath);
    }
    
	
	/**
	 * Returns a null or empty value unchanged. If Cryption.encrypt throws a BaseException, the
	 * error is logged and the unencrypted value is returned, so the request still goes out with
	 * the plain value instead of failing.
	 */
	private String encrypt(String value) {
		if(value != null && value.length() > 0) {
			try {
				value = Cryption.encrypt(value);
			} catch (BaseException e) {
				Logger.log(e);
			}
		}
		return value;
	}
	
    /**
     * Perform discovery operation by issuing request to the DiscoveryHandler at the controller server
     * This method calls the controller server with input parameters and get back list of available data sources.
     * @param[in] params Name-value pairs to pass to the controller server
     * @return Content text of the MQ message
     * @throws CtrlException
     */
	public CtrlMessageText discover(CtrlMessageNameValuePairs params) throws CtrlException {
    	// Each secret is encrypted in place inside the caller's params object before the request
    	// goes out, so the caller sees the encrypted values once this returns. Passing the same
    	// object to discover a second time encrypts the already encrypted values again. The keys
    	// handled are password, trustpassword, directoryPassword, proxy_password, auth_password
    	// and every key that starts with formValue. Keys not handled here, such as
    	// validatepassword and ltpatoken, are passed on exactly as given.
    	CtrlMessageText ret = null;
    	
    	String password = params.getValue(PARAM_PASSWORD);
    	// A missing or empty value is skipped, so nothing is written back and the key keeps what
    	// it held. The same test guards each of the password keys below.
    	if(encryptionEnabled && password != null && password.length()>0) {
    		password = encrypt(password);
    		params.setValue(PARAM_PASSWORD, password);
    	}

    	String tpassword = params.getValue(PARAM_TRUSTSTORE_PASSWORD);
    	if(encryptionEnabled && tpassword != null && tpassword.length()>0) {
    		tpassword = encrypt(tpassword);
    		params.setValue(PARAM_TRUSTSTORE_PASSWORD, tpassword);
    	}
    	
    	String dpassword = params.getValue(PARAM_DIRECTORY_PASSWORD);
    	if(encryptionEnabled && dpassword !=  null && dpassword.length()>0) {
    		dpassword = encrypt(dpassword);
    		params.setValue(PARAM_DIRECTORY_PASSWORD, dpassword);
    	}
    	
    	// The proxy and auth passwords live under prefixed keys, "proxy_password" and
    	// "auth_password". These are separate keys from the plain "password", so the main
    	// credential and these two are encrypted independently. The prefixes must match the ones
    	// validateWPUser and validateSeedlistUser use when they build the pairs, or these values
    	// go out unencrypted.
    	String proxyPassword = params.getValue(PARAM_PROXY_PREFIX + PARAM_PROXY_PASSWORD);
    	if(encryptionEnabled && proxyPassword != null && proxyPassword.length() > 0) {
    		proxyPassword = encrypt(proxyPassword);
    		params.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_PASSWORD, proxyPassword);
    	}
    	
    	String authPassword = params.getValue(PARAM_AUTH_PREFIX + PARAM_AUTH_PASSWORD);
    	if(encryptionEnabled && authPassword != null && authPassword.length() > 0) {
    		authPassword = encrypt(authPassword);
    		params.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_PASSWORD, authPassword);
    	}
    	
    	// The key list is read after the fixed keys above have been rewritten. Only keys already
    	// in the list are set again inside the loop and none is added, so the array stays in step
    	// with the pairs while it is walked.
    	String[] keys = params.keys();
    	for(int i = 0; i < keys.length; i++) {
    		String key = keys[i];
    		// The prefix test catches formValue1, formValue2 and so on, as numbered by
    		// validateWPUser and validateSeedlistUser. The matching formKeyN names are not
    		// encrypted, and neither is any key that only contains formValue after its first
    		// character.
    		if(encryptionEnabled && key.startsWith(PARAM_FORM_VALUE)) {
    			String value = params.getValue(key);
    			if(value !=null && value.length()>0){
    				value = encrypt(value);
    				params.setValue(key, value);
    			}
    		}
    	}
    	
    	ret = (CtrlMessageText)apiRequest(API_DISCOVER, params);
		
    	return ret;
    }
	
    /**
     * Returns only the reply text. Because every public call goes through discover, the password
     * encryption step applies to all of them.
     */
    private String discoverRequest(CtrlMessageNameValuePairs params) throws CtrlException{
    	CtrlMessageText output = discover(params);
		return output.getText();    	
    }

	/**
     * Retrieve DB2 Databases
     *
     * @param[in] system  is the database that will be contacted to retrieve the list of databases.
     * @param[in] host  the host of the remote database if 'system' is remote
     * @param[in] port  port is the port number for the remote database if 'system' is remote
     * @param[in] databaseFilter  the database names will be filtered by the pattern
     * @return cataloged database names
     * @throws CtrlException
     */
    public String getDB2Databases(String system, String host, int port, String databaseFilter) throws CtrlException{
    	
    	// Null optional arguments become "", so every key is always sent.
    	if(system==null){
    		system="";
    	}
    	if(host==null){
    		host="";
    	}
    	if(databaseFilter==null){
    		databaseFilter="";
    	}
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DB2_DATABASES);
    	input.setValue(PARAM_SYSTEM, system);
    	input.setValue(PARAM_DATABASE, databaseFilter);
    	input.setValue(PARAM_HOST, host);
    	// Integer.toString accepts any int, so 0 or a negative port goes out unchanged. The port
    	// is sent even when host is empty.
    	input.setValue(PARAM_PORT, Integer.toString(port));
    	
    	return discoverRequest(input);
    }

    /**
     * Check whether the DB2 CA support is available
     *
     * @throws CtrlException
     */
    public String checkDB2CASupport() throws CtrlException{	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_DB2_CA_SUPPORT);    	
    	return discoverRequest(input);    	
    }
    
    /**
     * Validate DB2 database name
     *
     * @param url  is a DB2 URL naming the database to validate
     * @return validation result
     * @throws CtrlException
     */
    public String validataDB2DatabaseName(String url) throws CtrlException {
    	// The URL is required, and a null URL throws IllegalArgumentException before anything is
    	// sent.
    	assertNotNull(url);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_DB2_DATABASE_NAME);
    	input.setValue(PARAM_URL, url);
    	
    	return discoverRequest(input);
    	
    }
    
    /**
     * Validate DB2 user credential
     *
     * @param[in] user  is the username recognized by DB2
     * @param[in] password  is the password associated with the username
     * @param[in] url  is a valid DB2 URL for connecting to server. ex: jdbc:db2://host:port/database
     * @param[in] driver  is the DB2 JDBC driver class name. ex: com.ibm.db2.jcc.DB2Driver
     * @throws CtrlException
     */
    public String validateDB2User(String url, String user, String password, String driver) throws CtrlException{
    	// url and driver are required. user and password are optional and are sent as "" when
    	// null. The driver check runs after the defaults, but still before any pair is built.
    	assertNotNull(url);
    	if(user==null){
    		user = "";
    	}

    	if(password==null){
    		password = "";
    	}
    	
    	assertNotNull(driver);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_DB2_USER);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	    	
    	return discoverRequest(input);
    }

    /**
     * Retrieve target data(database, schema, table) by automatic selection
     *
     * @param[in] url  is the database connection URL to search.
     * @param[in] user  is an authorized username
     * @param[in] password  is a valid password for user
     * @param[in] schemaFilter  the schema names will be filtered by the pattern
     * @param[in] tableFilter  the table names will be filtered by the pattern
     * @param[in] driver  the DB2 driver name
     * @return target data
     * @exception CtrlException
     */
    public String getDB2TargetData(String url, String user, String password, String schemaFilter, String tableFilter, String driver) throws CtrlException{
    	
    	assertNotNull(url);
    	assertNotNull(driver);
    	
    	if(schemaFilter==null){
    		schemaFilter="";
    	}
    	
    	if(tableFilter == null ){
    		tableFilter="";
    	}

    	if(user==null){
    		user = "";
    	}
    	
    	if(password==null){
    		password="";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DB2_TARGET_DATA);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_SCHEMA, schemaFilter);
    	input.setValue(PARAM_TABLE, tableFilter);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	
    	return discoverRequest(input);
    	
    }
    
    /**
     * Retrieve publishing Q Map name
     *
     * @param[in] url  is the database connection URL to search.
     * @param[in] user  is an authorized username
     * @param[in] password  is a valid password for user
     * @param[in] driver  the DB2 driver name
     * @param[in] schemaList  the schema name list will be users to find the q map
     * @param[in] tableList  the table name list will be users to find the q map
     * @return publishing q map name
     * @exception CtrlException
     */
    public String getDB2PublishingQMaps(String url, String user, String password, 
    		String driver, String[] schemaList, String[] tableList) throws CtrlException{
    	assertNotNull(url);
    	assertNotNull(driver);
    	// Both lists must be non-null and equal in length. A null list fails on the length read
    	// with a NullPointerException, and a length mismatch throws IllegalArgumentException. Both
    	// happen before any pair is built.
    	assertNotDifferentSize(schemaList, tableList);
    	
    	if(user == null){
    		user="";
    	}
    	
    	if(password == null){
    		password = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DB2_PUBLISHING_QMAP);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_JDBC_DRIVER, driver);

    	// Schemas and tables are paired by index using zero-based suffixes, unlike the one-based
    	// database1, database2 keys used by the Notes and QuickPlace validators. Example:
    	// schemaList {"S","T"} with tableList {"A","B"} sends schema0=S, table0=A, schema1=T and
    	// table1=B. A null entry throws IllegalArgumentException. All schema entries are checked
    	// before any table entry, but every check still runs before the request is sent.
    	for(int i=0; i<schemaList.length; i++){
    		assertNotNull(schemaList[i]);
    		input.setValue(PARAM_SCHEMA+i, schemaList[i]);
    	}

    	// Uses the same zero-based index as the schema loop, so the i-th schema and the i-th table
    	// share suffix i. Empty lists of equal length send no schema or table keys at all.
    	for(int i=0; i<tableList.length; i++){
    		assertNotNull(tableList[i]);
    		input.setValue(PARAM_TABLE+i, tableList[i]);
    	}

    	
    	return discoverRequest(input);
    }

    /**
     * Retrieve table fields of columns
     *
     * @param[in] url  is the database connection URL to search.
     * @param[in] user  is an authorized username
     * @param[in] password  is a valid password for user
     * @param[in] schema  the schema names will be filtered by the pattern
     * @param[in] table  the table names will be filtered by the pattern
     * @param[in] driver  the DB2 driver name
     * @return table fields 
     * @exception CtrlException
     */
    public String getDB2Fields(String url, String user, String password, String schema, String table, String driver) throws CtrlException{
    	// Passes null for the Q rep schema and the Q map, which the full overload sends as empty
    	// strings.
    	return getDB2Fields(url, user, password, schema, table, driver, null, null);
    }

    /**
     * Retrieve table fields of columns
     *
     * @param[in] url  is the database connection URL to search.
     * @param[in] user  is an authorized username
     * @param[in] password  is a valid password for user
     * @param[in] schema  the schema names will be filtered by the pattern
     * @param[in] table  the table names will be filtered by the pattern
     * @param[in] driver  the DB2 driver name
     * @param[in] qRepSchema  the Q rep schema to search a q map
     * @param[in] publishingQMap  the Q map  
     * @return table fields 
     * @exception CtrlException
     */
    public String getDB2Fields(String url, String user, String password, 
    		String schema, String table, String driver, String qRepShema, String publishingQMap) throws CtrlException{
    	assertNotNull(url);
    	assertNotNull(schema);
    	assertNotNull(table);
    	assertNotNull(driver);
    	
    	if(user == null){
    		user = "";
    	}

    	if(password == null){
    		password = "";
    	}

    	// The short overload passes null for both values, so both are sent as "".
    	if(qRepShema == null){
    		qRepShema = "";
    	}

    	if(publishingQMap == null){
    		publishingQMap = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DB2_FIELD);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_SCHEMA, schema);
    	input.setValue(PARAM_TABLE, table);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	input.setValue(PARAM_Q_REP_SCHEMA, qRepShema);
    	input.setValue(PARAM_PUBLISHING_Q_MAP, publishingQMap);
    	
    	return discoverRequest(input);
    	
    }
    
    
    /**
     * Retrieve publishing condition name
     *
     * @param[in] url  is the database connection URL to search.
     * @param[in] user  is an authorized username
     * @param[in] password  is a valid password for user
     * @param[in] schema  the schema names will be filtered by the pattern
     * @param[in] table  the table names will be filtered by the pattern
     * @param[in] driver  the DB2 driver name
     * @param[in] qRepShema  the Q rep schema for search
     * @param[in] publishingQMap  the Q Map for search
     * @return target data
     * @exception CtrlException
     */
    public String getDB2PublishingConditions(String url, String user, String password, 
    		String schema, String table, String driver, String qRepShema, String publishingQMap) throws CtrlException{
    	assertNotNull(url);
    	assertNotNull(schema);
    	assertNotNull(table);
    	assertNotNull(driver);
    	// Unlike getDB2Fields, the Q rep schema and the Q map are required here.
    	assertNotNull(qRepShema);
    	assertNotNull(publishingQMap);
    	
    	if(user == null){
    		user = "";
    	}

    	if(password == null){
    		password = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DB2_PUBLISHING_CONDITION);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_SCHEMA, schema);
    	input.setValue(PARAM_TABLE, table);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	input.setValue(PARAM_Q_REP_SCHEMA, qRepShema);
    	input.setValue(PARAM_PUBLISHING_Q_MAP, publishingQMap);
    	
    	return discoverRequest(input);
    	
    }
    
    
    /**
     * Validate MQ Connection information
     *
     * @param[in] queueManager  is an existing MQ queue manager
     * @param[in] queue  is an existing MQ queue
     * @param[in] host  is the IP or hostname where the queue manager is located
     * @param[in] port  is the port on the host where the queue manager is listening on
     * @param[in] channel  is the channel to connect to the queue manager
     * @return true if connection is valid, false otherwise
     * @exception CtrlException
     */
    public String validateMQConnection(String queueManager, String queue, String host, String port, String channel) throws CtrlException{
    	// All five MQ values are required. The port is a String here and is sent as given, without
    	// being parsed.
    	assertNotNull(queueManager);
    	assertNotNull(queue);
    	assertNotNull(host);
    	assertNotNull(port);
    	assertNotNull(channel);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_MQ_CONNECTION);
    	input.setValue(PARAM_Q_MANAGER, queueManager);
    	input.setValue(PARAM_QUEUE, queue);
    	input.setValue(PARAM_HOST, host);
    	input.setValue(PARAM_PORT, port);
    	input.setValue(PARAM_CHANNEL, channel);
    	
    	return discoverRequest(input);
    }
	
    /**
     * Retrieve Supported Databases
     *
     * @return supported database names
     * @throws CtrlException
     */
	public String getSupportedDatabases() throws CtrlException {
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DATABASE_SUPPORTED);    	
    	return discoverRequest(input);    	
	}
	
	/**
	 * Validate database user credential
	 *
	 * @throws CtrlException
	 */
    public String validateDatabaseUser(String url, String user, String password, String driver, String driverpath) throws CtrlException{
    	
    	// driverpath is required here as well, unlike in validateDB2User.
    	assertNotNull(url);
    	if(user==null){
    		user = "";
    	}

    	if(password==null){
    		password = "";
    	}
    	
    	assertNotNull(driver);
    	assertNotNull(driverpath);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_DATABASE_USER);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	input.setValue(PARAM_JDBC_CLASSPATH, driverpath);
    	    	
    	return discoverRequest(input);
    	
    }

    /**
     * Retrieve target data(database, schema, table) by automatic selection
     *
     * @param[in] url  is the database connection URL to search.
     * @param[in] user  is an authorized username
     * @param[in] password  is a valid password for user
     * @param[in] schemaFilter  the schema names will be filtered by the pattern
     * @param[in] tableFilter  the table names will be filtered by the pattern
     * @param[in] driver  the DB2 driver name
     * @param[in] driverpath the driver path
     * @return target data
     * @exception CtrlException
     */
    public String getDatabaseTargetData(String url, String user, String password, String schemaFilter, String tableFilter, 
    											String driver, String driverpath) throws CtrlException{
    	
    	// Only url, driver and driverpath are required. The filters, user and password default to
    	// "".
    	assertNotNull(url);
    	
    	if(user==null){
    		user = "";
    	}

    	if(password==null){
    		password = "";
    	}
    	
    	if(schemaFilter==null){
    		schemaFilter="";
    	}
    	
    	if(tableFilter == null ){
    		tableFilter="";
    	}

    	assertNotNull(driver);
    	assertNotNull(driverpath);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DATABASE_TARGET_DATA);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_SCHEMA, schemaFilter);
    	input.setValue(PARAM_TABLE, tableFilter);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	input.setValue(PARAM_JDBC_CLASSPATH, driverpath);
    	
    	return discoverRequest(input);
    }
	
    /**
     * Retrieve database fields of columns
     *
     * @param[in] url  is the database connection URL to search.
     * @param[in] user  is an authorized username
     * @param[in] password  is a valid password for user
     * @param[in] schema  the schema names will be filtered by the pattern
     * @param[in] table  the table names will be filtered by the pattern
     * @param[in] driver  the DB2 driver name
     * @return table fields 
     * @exception CtrlException
     */
    public String getDatabaseFields(String url, String user, String password, 
    								String schema, String table, String driver, String driverpath) throws CtrlException{
    	assertNotNull(url);
    	
    	if(user==null){
    		user = "";
    	}

    	if(password==null){
    		password = "";
    	}

    	assertNotNull(schema);
    	assertNotNull(table);
    	
    	assertNotNull(driver);
    	
    	assertNotNull(driverpath);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DATABASE_FIELDS);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_SCHEMA, schema);
    	input.setValue(PARAM_TABLE, table);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	input.setValue(PARAM_JDBC_CLASSPATH, driverpath);
    	
    	return discoverRequest(input);
    	
    }



    
    /**
     * Retrieve JDBC driver classpath
     *
     * @param[in] driver  the JDBC driver name 
     * @return JDBC driver classpath
     * @exception CtrlException
     */
    public String getJDBCDriverClasspath(String driver) throws CtrlException{
    	assertNotNull(driver);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_JDBC_DRIVER_CLASSPATH);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	    	
    	return discoverRequest(input);
    }
	
    /**
     * Validate Notes ID file
     *
     * @param[in]  server  is the Domino server on the ID to authenticate
     * @param[in]  protocol  is the protocol will be used (rpc or diiop)
     * @param[in]  idfile  is the file path of Notes ID file
     * @param[in]  password  is password of Notes ID file
     * @param[in]  idfileFilter  the filter of Notes ID file
     * @return validated root folder
     * @throws CtrlException
     */
    public String validateNotesIDFile(String server, int protocol, String idfile, String password, String idfileFilter) throws CtrlException {
        // Default values for IOR method and SSL
        return validateNotesIDFile(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            idfileFilter
        );
    }

    /**
     * Validate Notes ID file
     *
     * @param[in] server  is the Domino server on the ID to authenticate
     * @param[in] protocol  is the protocol will be used (rpc or diiop)
     * @param[in] idfile  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod  IOR method
     * @param[in] iorParams  IOR parameters
     * @param[in] isUseDIIOPS  if DIIOPS must be used
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] idfileFilter  the filter of Notes ID file
     * @return validated root folder
     * @throws CtrlException
     */
    public String validateNotesIDFile(
        String server, int protocol, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String idfileFilter
    ) throws CtrlException
    {
        return validateNotesIDFile(
            server, protocol, idfile, password,
            iorMethod, iorParams, isUseDIIOPS, tcPath, idfileFilter,
            FILTER_CASE_INSENSITIVE
        );
    }

	/**
	 * Validate Notes ID file
	 *
	 * @param[in] server  is the Domino server on the ID to authenticate
	 * @param[in] protocol  is the protocol will be used (rpc or diiop)
	 * @param[in] idfile  is the file path of Notes ID file
	 * @param[in] password  is password of Notes ID file
	 * @param[in] iorMethod  IOR method
	 * @param[in] iorParams  IOR parameters
	 * @param[in] isUseDIIOPS  if DIIOPS must be used
	 * @param[in] tcPath  truststore path in controller server machine
	 * @param[in] idfileFilter  the filter of Notes ID file
	 * @param[in] filterFlags search flag
	 * @return validated root folder
	 * @throws CtrlException
	 */
    private String validateNotesIDFile(
        String server, int protocol, String idfile, String password, String iorMethod, String[] iorParams,
        boolean isUseDIIOPS, String tcPath,
        String idfileFilter, int filterFlags
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	
    	if (idfileFilter == null) {
    		// A null ID file filter becomes "*.id", while the other search filters in this class
    		// default to "".
    		idfileFilter = "*.id";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_NOTES_ID_FILE);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_FILTER_ID, idfileFilter);
    	input.setValue(PARAM_FILTER_FLAGS, Integer.toString(filterFlags));
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }

	
    /**
     * Search Notes databases
     *
     * @param[in]  server  is the Domino server on the ID to authenticate
     * @param[in]  protocol  is the protocol will be used (rpc or diiop)
     * @param[in]  idfile  is the file path of Notes ID file
     * @param[in]  password  is password of Notes ID file
     * @param[in]  databaseFilter  the filter of Notes databases
     * @return list of notes database
     * @throws CtrlException
     */
    public String getNotesDatabases(String server, int protocol, String idfile, String password, String databaseFilter) throws CtrlException {
        // Default values for IOR method and SSL
        return getNotesDatabases(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            databaseFilter
        );
    }

    /**
     * Search Notes databases
     *
     * @param[in] server  is the Domino server on the ID to authenticate
     * @param[in] protocol  is the protocol will be used (rpc or diiop)
     * @param[in] idfile  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod  IOR method
     * @param[in] iorParams  IOR parameters
     * @param[in] isUseDIIOPS  if DIIOPS must be used
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] databaseFilter  the filter of Notes databases
     * @return list of notes database
     * @throws CtrlException
     */
    public String getNotesDatabases(
        String server, int protocol, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String databaseFilter
    ) throws CtrlException
    {
        // Adds the case-insensitive flag. The flags overload is private, so no caller can choose
        // another value.
        return getNotesDatabases(
            server, protocol, idfile, password,
            iorMethod, iorParams, isUseDIIOPS, tcPath, databaseFilter,
            FILTER_CASE_INSENSITIVE
        );
    }
	

	/**
	 * Search Notes databases
	 *
	 * @param[in] server  is the Domino server on the ID to authenticate
	 * @param[in] protocol  is the protocol will be used (rpc or diiop)
	 * @param[in] idfile  is the file path of Notes ID file
	 * @param[in] password  is password of Notes ID file
	 * @param[in] iorMethod  IOR method
	 * @param[in] iorParams  IOR parameters
	 * @param[in] isUseDIIOPS  if DIIOPS must be used
	 * @param[in] tcPath  truststore path in controller server machine
	 * @param[in] databaseFilter  the filter of Notes databases
	 * @param[in] filterFlags search flag
	 * @return list of notes database
	 * @throws CtrlException
	 */
    private String getNotesDatabases(
        String server, int protocol, String idfile, String password, String iorMethod, String[] iorParams,
        boolean isUseDIIOPS, String tcPath,
        String databaseFilter, int filterFlags
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	
    	if (databaseFilter == null) {
    		databaseFilter = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_NOTES_DATABASES);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_DATABASE, databaseFilter);
    	input.setValue(PARAM_FILTER_FLAGS, Integer.toString(filterFlags));
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }
	
    /**
     * Validate Notes data base
     *
     * @param[in]  server  is the Domino server on the ID to authenticate
     * @param[in]  protocol  is the protocol will be used (rpc or diiop)
     * @param[in]  idfile  is the file path of Notes ID file
     * @param[in]  password  is password of Notes ID file
     * @param[in]  database  the Notes Databases list will be validated
     * @return true 
     * @throws CtrlException
     */
    public String validateNotesDatabases(String server, int protocol, String idfile, String password, String[] databaseFilepathList) throws CtrlException {
        // Default values for IOR method and SSL
        return validateNotesDatabases(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            databaseFilepathList
        );
    }

    /**
     * Validate Notes data base
     *
     * @param[in] server  is the Domino server on the ID to authenticate
     * @param[in] protocol  is the protocol will be used (rpc or diiop)
     * @param[in] idfile  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod  IOR method
     * @param[in] iorParams  IOR parameters
     * @param[in] isUseDIIOPS  if DIIOPS must be used
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] database  the Notes Databases list will be validated
     * @return true 
     * @throws CtrlException
     */
    public String validateNotesDatabases(
        String server, int protocol, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String[] databaseFilepathList
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	// The list must be non-null, but its entries are not checked before they are numbered.
    	assertNotNull(databaseFilepathList);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_NOTES_DATABASES);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	// Paths are numbered from 1 under the "database" name, giving database1, database2 and so
    	// on. An empty array sends no database key, and null entries are not checked here.
    	// Example: {"a.nsf","b.nsf"} sends database1=a.nsf and database2=b.nsf.
    	for(int i = 0; i < databaseFilepathList.length; i++) {
        	input.setValue(PARAM_DATABASES + (i + 1), databaseFilepathList[i]);
    	}
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	// ... Call the controller server with input validation ...
    	return discoverRequest(input);
    }
    

	
    /**
     * Retrieve Notes views and folders from the server model
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param database  Notes database to search views and folder
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param viewFilter  view name filter
     * @param folderFilter  folder name filter
     * @param isShowHiddenViews   find hidden views for monitoring
     * @return list of notes views folder
     * @throws CtrlException
     */
    public String getNotesViewsAndFolders(String server, int protocol, String database, String idfile, 
    		                              String password, String viewFilter, String folderFilter, boolean isShowHiddenViews) throws CtrlException {

        // Default values for IOR method and SSL
    	return getNotesViewsAndFolders(
            server, protocol, database, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            viewFilter, folderFilter,
            isShowHiddenViews
        );
    }

    /**
     * Retrieve Notes views and folders from the server model
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param database  Notes database to search views and folder
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param iorMethod  IOR method
     * @param iorParams  IOR parameters
     * @param isUseDIIOPS  if DIIOPS must be used
     * @param tcPath  truststore path in controller server machine
     * @param viewFilter  view name filter
     * @param folderFilter  folder name filter
     * @param isShowHiddenViews   find hidden views for monitoring
     * @return list of notes views folder
     * @throws CtrlException
     */
    public String getNotesViewsAndFolders(
        String server, int protocol, String database, String idfile,
    	String password,String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
    	String viewFilter, String folderFilter,
    	boolean isShowHiddenViews
    ) throws CtrlException
    {
    	// Adds the case-insensitive flag before the hidden-view switch. The parameter order
    	// differs from the public overloads.
    	return getNotesViewsAndFolders(
            server, protocol, database, idfile, password,
            iorMethod, iorParams, isUseDIIOPS, tcPath,
            viewFilter, folderFilter, 
            FILTER_CASE_INSENSITIVE, isShowHiddenViews
        );
    }
	
    /**
	 * Retrieve Notes views and folders from the server model
	 *
	 * @param[in] server  is the Domino server on the ID to authenticate
	 * @param[in] protocol  is the protocol will be used (rpc or diiop)
	 * @param[in] database  Notes database to search views and folder
	 * @param[in] idfile  is the file path of Notes ID file
	 * @param[in] password  is password of Notes ID file
	 * @param[in] iorMethod  IOR method
	 * @param[in] iorParams  IOR parameters
	 * @param[in] isUseDIIOPS  if DIIOPS must be used
	 * @param[in] tcPath  truststore path in controller server machine
	 * @param[in] viewFilter  view name filter
	 * @param[in] folderFilter  folder name filter
	 * @param[in] filterFlags  flag for searching
	 * @param[in] isShowHiddenViews find hidden view for monitoring
	 * @return list of notes views folder
	 * @throws CtrlException
	 */
    private String getNotesViewsAndFolders(
        String server, int protocol, String database, String idfile,
        String password, String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String viewFilter, String folderFilter, int filterFlags, boolean isShowHiddenViews
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(database);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	
    	if (viewFilter == null) {
    		viewFilter = "";
    	}
    	
    	if (folderFilter == null) {
    		folderFilter = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_NOTES_VIEWS_AND_FOLDERS);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_DATABASE, database);
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_FILTER_VIEW, viewFilter);
    	input.setValue(PARAM_FILTER_FOLDER, folderFilter);
    	input.setValue(PARAM_FILTER_FLAGS, Integer.toString(filterFlags));
    	// Sent as "true" or "false".
    	input.setValue(PARAM_SHOWHIDDENVIEWS, Boolean.toString(isShowHiddenViews));
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }

    /**
     * Validate Notes Fields for the specified database
     *
     * @param[in] server  is the Domino server on the ID to authenticate
     * @param[in] database Notes database to validate fields
     * @param[in] idfile  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod IOR access method
     * @param[in] iorParams IOR access parameters
     * @param[in] isUseDIIOPS use diiop or not
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] fields  a String list of fields to validate
     * @return validated root foder
     * @throws CtrlException
     */
    public String validateNotesFields(
        String server, String database, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String[] fields
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(database);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	// The list must be non-null, but its entries are not checked.
    	assertNotNull(fields);

    	// Field names are joined with a space after each, the last one included. Example:
    	// {"Subject","Body"} becomes "Subject Body ", and an empty array sends "". A null entry
    	// becomes "null", and a field name that contains a space cannot be told apart from two
    	// names.
    	StringBuffer fieldParams = new StringBuffer();
    	for (int i = 0; i < fields.length; i++) {
    		fieldParams.append(fields[i]);
			fieldParams.append(' ');
    	}    	
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_NOTES_FIELDS);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_DATABASE, database);
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_FIELD, fieldParams.toString());
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }

    /**
     * Retrieve Notes database directories from the server model
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param directoryFilter  the directory name filter
     * @return list of notes databases belonged to the specified directory
     * @throws CtrlException
     */
    public String getNotesDatabaseDirectories(
        String server, int protocol, String idfile,	String password,
        String directoryFilter
    ) throws CtrlException
    {
        return getNotesDatabaseDirectories(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            directoryFilter
        );
    }

    /**
     * Retrieve Notes database directories from the server model
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param iorMethod IOR method
     * @param iorParams IOR parameters
     * @param isUseDIIOPS use diiop or not
     * @param tcPath  truststore path in controller server machine
     * @param directoryFilter  the directory name filter
     * @return list of notes databases belonged to the specified directory
     * @throws CtrlException
     */
    public String getNotesDatabaseDirectories(
        String server, int protocol, String idfile,	String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String directoryFilter
    ) throws CtrlException
	{
    	return getNotesDatabaseDirectories(
            server, protocol, idfile, password,
            iorMethod, iorParams, isUseDIIOPS, tcPath,
            directoryFilter, FILTER_CASE_INSENSITIVE
        );
    }

    /**
     * Retrieve Notes database directories from the server model
     *
     * @param[in] server  is the Domino server on the ID to authenticate
     * @param[in] protocol  is the protocol will be used (rpc or diiop)
     * @param[in] idfile  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod IOR method
     * @param[in] iorParams IOR parameters
     * @param[in] isUseDIIOPS use diiop or not
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] directoryFilter  the directory name filter
     * @param[in] filterFlags search flag
     * @return list of notes databases belonged to the specified directory
     * @throws CtrlException
     */
    private String getNotesDatabaseDirectories(
        String server, int protocol, String idfile,	String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String directoryFilter, int filterFlags
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	
    	if (directoryFilter == null) {
    		directoryFilter = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_NOTES_DATABASE_DIRECTORIES);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_FILTER_DIRECTORY, directoryFilter);
    	input.setValue(PARAM_FILTER_FLAGS, Integer.toString(filterFlags));
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }

    /**
     * Retrieve domain name with specified Domino server
     *
     * @param server  is Domino server needed to be retrieved domain name
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @return domain name with specified Domino server
     * @throws CtrlException
     */
    public String getNotesDomainName(String server, int protocol, String idfile, String password) throws CtrlException {
        // Default values for IOR method and SSL
        return getNotesDomainName(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /*tcPath */
        );
    }

    
    /**
     * Retrieve domain name with specified Domino server
     *
     * @param[in] server  is Domino server needed to be retrieved domain name
     * @param[in] protocol  is the protocol will be used (rpc or diiop)
     * @param[in] idfile  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod IOR method
     * @param[in] iorParams IOR parameters
     * @param[in] isUseDIIOPS use diiop or not
     * @param[in] tcPath  truststore path in controller server machine
     * @return domain name with specified Domino server
     * @throws CtrlException
     */
    public String getNotesDomainName(
        String server, int protocol, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_NOTES_DOMAINNAME);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));    	
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }

    /**
     * Retrieve Domino user information with specified Notes ID file
     *
     * @param dominoUser  specified Domino user to be retrieved with the ID file
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param server  is the Domino server on the ID to authenticate
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @return domain name with specified Domino user
     * @throws CtrlException
     */
    public String getNotesUserInformation(String server, int protocol, String id, String password, String dominoUser) throws CtrlException {
        // Default values for IOR method and SSL
        return getNotesUserInformation(
            dominoUser, null /* ltpatoken */,protocol, server, id, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            null /* directoryServer */, 0 /* directoryPort */, null /* baseDn */, null /* trustpath */, null /* trustpassword */
        );
    }

    /**
     * Retrieve Domino user information with specified Notes ID file
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param iorMethod IOR method
     * @param iorParams IOR parameters
     * @param isUseDIIOPS use diiop or not
     * @param tcPath  truststore path in controller server machine
     * @param dominoUser  specified Domino user to be retrieved with the ID file
     * @return domain name with specified Domino user
     * @throws CtrlException
     */
    public String getNotesUserInformation(
        String server, int protocol, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String dominoUser
    ) throws CtrlException {
        return getNotesUserInformation(
            dominoUser, null /* ltpatoken */, protocol, server, id, password,
            iorMethod, iorParams, isUseDIIOPS, tcPath,
            null /* directoryServer */, 0 /* directoryPort */, null /* baseDn */, null /* trustpath */, null /* trustpassword */
        );
    }

    /**
     * Retrieve Domino user information with specified Notes ID file
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param id  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param iorMethod IOR method
     * @param iorParams IOR parameters
     * @param isUseDIIOPS use diiop or not
     * @param tcPath  truststore path in controller server machine
     * @param ltpatoken  ltpatoken for SSO
     * @return domain name with specified Domino user
     * @throws CtrlException
     */
    public String getNotesUserInformation(
        String server, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String ltpatoken
    ) throws CtrlException {
        // Token lookups always send PROTOCOL_DIIOP (2). No user name, directory server, base DN or
        // trust store is sent, and the directory port goes out as "0".
        return getNotesUserInformation(
            null /* dominoUser */, ltpatoken, PROTOCOL_DIIOP, server, id, password,
            iorMethod, iorParams, isUseDIIOPS, tcPath,
            null /* directoryServer */, 0 /* directoryPort */, null /* baseDn */, null /* trustpath */ , null /* trustpassword */
        );
    }

	
    /**
     * Retrieve Domino user information with specified Notes ID file
     *
     * @param[in] validateUser specified Domino user to be retrieved with the ID file
     * @param[in] ltpaToken SSO token
     * @param[in] protocol  is the protocol will be used (rpc or diiop)
     * @param[in] server  is the Domino server on the ID to authenticate
     * @param[in] idfile  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod IOR method
     * @param[in] iorParams IOR parameters
     * @param[in] isUseDIIOPS use diiop or not
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] directoryServer is the LDAP server for the Domino server
     * @param[in] directoryPort is the LDAP port for the Domino server
     * @param[in] baseDn is the directory base DN
     * @param[in] trustpath is the trust store path
     * @param[in] trustpassword is the trust store password
     * @return domain name with specified Domino user
     * @throws CtrlException
     */
    public String getNotesUserInformation(
        String validateUser, String ltpaToken, int protocol,String server, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String directoryServer, int directoryPort, String baseDn, String trustpath, String trustpassword
    ) throws CtrlException
    {
    	// This variant checks no argument, so nulls go straight into the pairs. The shorter
    	// overloads set exactly one of validateUser and ltpaToken and leave the other null.
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_NOTES_USER_INFORMATION);
    	
    	input.setValue(PARAM_VALIDATION_USER, validateUser);    	
    	input.setValue(PARAM_LTPATOKEN, ltpaToken);     
    	
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_ID, id);
    	input.setValue(PARAM_PASSWORD, password);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);
    	input.setValue(PARAM_DIRECTORY_SERVER, directoryServer);
    	// "port" is the same key the host-based APIs use for a remote port. Here it carries the
    	// directory port, which the shorter overloads send as "0".
    	input.setValue(PARAM_PORT, Integer.toString(directoryPort));
    	input.setValue(PARAM_LDAP_BASEDN, baseDn);
    	input.setValue(PARAM_TRUSTSTORE_PATH, trustpath);
    	input.setValue(PARAM_TRUSTSTORE_PASSWORD, trustpassword);
    	
    	
    	return discoverRequest(input);
    }
    
    
    /**
     * Validate Domino user and password via the specified Domino ID file
     *
     * @param server  is the Domino server that ID file to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param dominoUser is the Domino user name to validate
     * @param dominoUserPassword is the password of the Domino User
     * @return true if the specified Domino user and password is valid
     * @throws CtrlException
     */
    public String validateNotesUser(String server, int protocol, String id, String password, String dominoUser, String dominoUserPassword) throws CtrlException {
        return validateNotesUser(
            server, protocol, id, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /*tcPath */, 
            dominoUser, dominoUserPassword
        );
    }
    
    /**
     * Validate Domino user and password via the specified Domino ID file
     *
     * @param[in] server  is the Domino server that ID file to authenticate
     * @param[in] protocol  is the protocol will be used (rpc or diiop)
     * @param[in] idfile  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod IOR method
     * @param[in] iorParams IOR parameters
     * @param[in] isUseDIIOPS use diiop or not
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] dominoUser is the Domino user name to validate
     * @param[in] dominoUserPassword is the password of the Domino User
     * @return true if the specified Domino user and password is valid
     * @throws CtrlException
     */
    public String validateNotesUser(
        String server, int protocol, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String dominoUser, String dominoUserPassword
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(id);
    	assertNotNull(password);
    	assertNotNull(dominoUser);
    	assertNotNull(dominoUserPassword);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_NOTES_USER);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));    	
    	input.setValue(PARAM_ID, id);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_VALIDATION_USER, dominoUser);
    	input.setValue(PARAM_VALIDATION_PASSWORD, dominoUserPassword);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }
    
    /**
     * Validate Notes user via the ltpatoken
     *
     * @param[in] server  is the Domino server ID file to authenticate
     * @param[in] id  is the access ID file path of ES Controller server
     * @param[in] password  is the password of access ID file
     * @param[in] iorMethod IOR method
     * @param[in] iorParams IOR parameters
     * @param[in] isUseDIIOPS use diiop or not
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] ltpatoken ltpatoken to validate
     * @return true if the ltpatoken is valid
     * @throws CtrlException
     */
    public String validateNotesUser(
        String server, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String ltpatoken
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(id);
    	assertNotNull(password);
    	assertNotNull(ltpatoken);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_NOTES_USER);
    	input.setValue(PARAM_SERVER, server);
    	// This token variant always sends protocol "2" and sends no validateuser or
    	// validatepassword. Both validateNotesUser overloads share one API name, so the controller
    	// has to tell them apart by which keys are present.
    	input.setValue(PARAM_PROTOCOL, Integer.toString(PROTOCOL_DIIOP));
    	input.setValue(PARAM_ID, id);
    	input.setValue(PARAM_PASSWORD, password);    	
    	input.setValue(PARAM_LTPATOKEN, ltpatoken);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }
    
    

    
    /**
     * Gets a list of Content Manager Servers
     *
     * @param serverFilter server name filter
     * @return List of cms servers
     */
    public String getCMServers(String serverFilter) throws CtrlException {
    	// A null filter becomes "". This request sends no credentials.
    	if (serverFilter == null) {
    		serverFilter = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_CM_SERVERS);
    	input.setValue(PARAM_FILTER_SERVER, serverFilter);

    	return discoverRequest(input);
    }

    /**
     * Gets a list of Item types
     *
     * @param server Database name of ContentManager 
     * @param user User id
     * @param password Password of user id
     * @return List of item types
     */
    public String getCMItemTypes(String server, String user, String password, String itemtypeFilter) throws CtrlException {
    	// server, user and password are required. A null item type filter becomes "".
    	assertNotNull(server);
    	assertNotNull(user);
    	assertNotNull(password);

    	if (itemtypeFilter == null) {
    		itemtypeFilter = "";
    	}
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_CM_ITEMTYPE);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_ITEMTYPE, itemtypeFilter);

    	return discoverRequest(input);    	
    }
    
    /**
     * Gets a list of attributes of specified itemtype.
     *
     * @param server Database name of ContentManager
     * @param user User id
     * @param password Password of user id
     * @param itemtype Type of item
     * @return Attribute of itemtype
     */
    public String getCMAttributes(String server, String user, String password, String itemtype) throws CtrlException {
    	assertNotNull(server);
    	assertNotNull(user);
    	assertNotNull(password);
    	assertNotNull(itemtype);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_CM_ATTRIBUTE);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_ITEMTYPE, itemtype);

    	return discoverRequest(input);     	
    }

    /**
     * Validate Content Manager with the user password.
     *
     * @param server  Database name of ContentManager
     * @param user  User id
     * @param password Password of user id
     * @return true if the specified user and password is valid
     */
    public String validateCMUserID(String server, String user, String password) throws CtrlException{
    	assertNotNull(server);
    	assertNotNull(user);
    	assertNotNull(password);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_CM_USERID);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);

    	return discoverRequest(input);    
    }
    
    /**
     * Gets user information according to user and password from the specified Content manager
     * @param server is the content manager server on the ID to authenticate
     * @param user  is the Contentmanager username
     * @param password  is the password associated with the Contentmanager user
     * @param validateUser  is the user name to retrieve
     * @return Content Manager user information
     * @throws CtrlException
     */
    public String getCMUserInformation(String server, String user, String password, String validateUser) throws CtrlException{
    	assertNotNull(server); 
    	assertNotNull(user);
    	assertNotNull(password);
    	assertNotNull(validateUser);
    	
    	// The API name is held in a local variable but never changed, so the request always uses
    	// getCMUserInformation.
    	String api = API_GET_CM_USERINFORMATION;
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_VALIDATION_USER, validateUser);
    	
    	return discoverRequest(input);
    }
    
    /**
     * Search the directory list to the specified level.
     * Retrieve information of a directory path using the above information.
     * and then search all directories recursively under specified level.
     * @param rootPath search starting this directory.
     * @param level level of the directory to search
     * @return list of directories and sub-directories of the specified root path for the level number of levels.
     * @throws CtrlException
     */
    public String getDirectoryList(String rootPath, int level) throws CtrlException {
    	// The level is sent as decimal text via String.valueOf without a range check, so 0 and
    	// negative values go out unchanged.
    	assertNotNull(rootPath);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DIRECTORY_LIST);
    	input.setValue(PARAM_ROOT_PATH, rootPath);
    	input.setValue(PARAM_LEVEL_SUBDIR, String.valueOf(level));

        return discoverRequest(input);
    }
    
    /**
     * Search the directory list to the specified level.
     * Retrieve information of a directory path using the above information.
     * and then search all directories recursively under specified level.
     * @param rootPath search starting this directory.
     * @param user Directory  user name.
     * @param password passwort for the user 
     * @param level level of the directory to search
     * @return list of directories and sub-directories of the specified root path for the level number of levels.
     * @throws CtrlException
     */
    public String getWinDirectoryList(String rootPath, int level, String user, String password) throws CtrlException {
    	// Unlike getDirectoryList, a user and password are required and sent here.
    	assertNotNull(rootPath);
    	assertNotNull(user);
    	assertNotNull(password);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_WINDIRECTORY_LIST);
    	input.setValue(PARAM_ROOT_PATH, rootPath);
    	input.setValue(PARAM_LEVEL_SUBDIR, String.valueOf(level));
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);

        return discoverRequest(input);
    }
    
    /**
     * Validates Exchange public folder using specified parameters.
     * @param url Exchange server url
     * @param user Exchange user login name 
     * @param password Exchange user password
     * @return The canonical root folder name if the path is valid
     */
    public String validatePublicFolder(String url, String user, String password, String trustpath, String trustpassword) throws CtrlException{
    	assertNotNull(url);
    	assertNotNull(user);
    	assertNotNull(password);
    	
    	// Null trust store values become "", while url, user and password are required.
    	if (trustpath == null)
    		trustpath = "";
    	if (trustpassword == null)
    		trustpassword = "";
    	
    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_EXCHANGE_FOLDERS);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_TRUSTSTORE_PATH, trustpath);
    	input.setValue(PARAM_TRUSTSTORE_PASSWORD, trustpassword);
    	
    	return discoverRequest(input);    	
    }

    /**
     * Retrieve list of Exchange public folders from the server model.
     * @param url Exchange server url
     * @param user Exchange user login name 
     * @param password Exchange user password
     * @param folderFilter  folder name filter
     * @param  level the level of folders to search for 
     * @return list of Exchange folder
     * @throws CtrlException
     */
    public String getPublicFolderList(String url, String user, String password, String trustpath, String trustpassword, String folderFilter, int level) throws CtrlException {
    	assertNotNull(url);
    	assertNotNull(user);
    	assertNotNull(password);
    	
    	if (trustpath == null)
    		trustpath = "";
    	if (trustpassword == null)
    		trustpassword = "";
    	
    	// A null folder filter becomes "". The level is sent as decimal text, as in the directory
    	// searches.
    	if (folderFilter == null) {
    		folderFilter = "";
    	}
    	
    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_EXCHANGE_FOLDERS);
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_TRUSTSTORE_PATH, trustpath);
    	input.setValue(PARAM_TRUSTSTORE_PASSWORD, trustpassword);
    	input.setValue(PARAM_FILTER_FOLDER, folderFilter);
    	input.setValue(PARAM_LEVEL_SUBDIR, String.valueOf(level));
    	
    	
        return discoverRequest(input);   	
    }
    
    /**
     * Whether we should use the 'direct' API for the VBR or not
     *
     * @param[in] jndiFactory jndiFactory parameter
     * @param[in] jndiProvider jndi provider parameter
     * @return the 'direct' API preference for VBR
     */
    private boolean isVBRDirect(String jndiFactory, String jndiProvider) {
    	// The direct API is chosen when either JNDI value is null or empty. The non-direct API is
    	// used only when both are non-empty. Example: factory "x" with provider "" selects direct.
    	return ((jndiFactory == null || jndiFactory.length() <= 0)
    			|| (jndiProvider == null || jndiProvider.length() <= 0));
    }
    
    /**
     * Retrieve list of VBR Repositories from the server model.
     * @param jndiFactory is the JNDI Factory Class.
     * @param jndiProvider is the JNDI Provider.
     * @param repositoryFilter repositories name filter.
     * @return list of VBR Repositories.
     * @throws CtrlException
     */
    public String getVBRRepositories(String jndiFactory, String jndiProvider, String repositoryFilter) throws CtrlException {
    	// select the 'direct' API
    	String api = API_GET_VBR_REPOSITORIES;
    	// Example: "getVBRRepositories" becomes "getVBRRepositoriesDirect". The JNDI values are
    	// still sent in both cases, as "" when they are null.
    	if (isVBRDirect(jndiFactory, jndiProvider)) api = api + API_VBR_DIRECT_SUFFIX;    	
    	   
    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_JNDI_FACTORY, escapeNull(jndiFactory));
    	input.setValue(PARAM_JNDI_PROVIDER, escapeNull(jndiProvider));
    	input.setValue(PARAM_REPOSITORY, escapeNull(repositoryFilter));
    	
        return discoverRequest(input);   	
    }
    
    /**
     * Validates the specified user and password via the specified VBR
     * @param jndiFactory is the JNDI Factory Class
     * @param jndiProvider is the JNDI Provider.
     * @param repository is the repository to logon to.
     * @param user is the user name
     * @param password is the user password.
     * @param optional is the optional parameters.
     * @return true if the user is valid.
     * @throws CtrlException
     */
    public String validateVBRUserID(String jndiFactory, String jndiProvider, String repository, String user, String password, String optional) throws CtrlException{
    	// repository, user and password are required. The JNDI values and optional may be null and
    	// are sent as "".
    	assertNotNull(repository);
    	assertNotNull(user);
    	assertNotNull(password);

    	// select the 'direct' API
    	String api = API_VALIDATE_VBR_USER;
    	if (isVBRDirect(jndiFactory, jndiProvider)) api = api + API_VBR_DIRECT_SUFFIX;    	
    	
    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_JNDI_FACTORY, escapeNull(jndiFactory));
    	input.setValue(PARAM_JNDI_PROVIDER, escapeNull(jndiProvider));
    	input.setValue(PARAM_REPOSITORY, repository);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_OPTIONAL, escapeNull(optional));
    	
    	return discoverRequest(input);
    }
    
    /**
     * Validates the specified SSO token via the specified VBR
     * @param jndiFactory is the JNDI Factory Class
     * @param jndiProvider is the JNDI Provider.
     * @param repository is the repository to logon to.
     * @param ltpatoken sso token
     * @return true if the token is valid.
     * @throws CtrlException
     */
    public String validateVBRUserID(String jndiFactory, String jndiProvider, String repository, String ltpaToken) throws CtrlException{
    	// Only the repository is required. The token is passed as given, null included, and no
    	// user or password is sent.
    	assertNotNull(repository);

    	// select the 'direct' API
    	String api = API_VALIDATE_VBR_USER;
    	if (isVBRDirect(jndiFactory, jndiProvider)) api = api + API_VBR_DIRECT_SUFFIX;    	
    	
    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_JNDI_FACTORY, escapeNull(jndiFactory));
    	input.setValue(PARAM_JNDI_PROVIDER, escapeNull(jndiProvider));
    	input.setValue(PARAM_REPOSITORY, repository);
    	input.setValue(PARAM_LTPATOKEN, ltpaToken);
    	
    	return discoverRequest(input);
    }
    
    /**
     * Gets a list of VBR Itemclasses
     * @param jndiFactory is the JNDI Factory Class.
     * @param jndiProvider is the JNDI Provider.
     * @param repository is VBR database to search.
     * @param user is User id.
     * @param password is Password of user id.
     * @param optional is the optional parameters.
     * @param itemclassFilter is the filter mask for the requested itemclasses.
     * @return List of VBR Itemclasses.
     */
    public String getVBRItemClasses(String jndiFactory, String jndiProvider, String repository, String user, String password, String optional, String itemclassFilter) throws CtrlException {
    	assertNotNull(repository);
    	assertNotNull(user);
    	assertNotNull(password);

    	// select the 'direct' API
    	String api = API_GET_VBR_ITEMCLASSES;
    	if (isVBRDirect(jndiFactory, jndiProvider)) api = api + API_VBR_DIRECT_SUFFIX;    	
    	    	
    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_JNDI_FACTORY, escapeNull(jndiFactory));
    	input.setValue(PARAM_JNDI_PROVIDER, escapeNull(jndiProvider));
    	input.setValue(PARAM_REPOSITORY, repository);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_OPTIONAL, escapeNull(optional));
    	// A null item class filter is sent as "".
    	input.setValue(PARAM_ITEMCLASS, escapeNull(itemclassFilter));
    	
    	return discoverRequest(input);    	    	
    }
    
    /**
     * Gets a list of properties including methods for a Itemclasse of a VBR.
     * @param jndiFactory is the JNDI Factory Class.
     * @param jndiProvider is the JNDI Provider.
     * @param repository is vbr repository.
     * @param user is User id.
     * @param password is Password of user id.
     * @param optional is the optional parameters.
     * @param itemclass is Itemclass.
     * @return List of properties.
     */
    public String getVBRProperties(String jndiFactory, String jndiProvider, String repository, String user, String password, String optional, String itemclass) throws CtrlException {
    	assertNotNull(repository);
    	assertNotNull(user);
    	assertNotNull(password);
    	assertNotNull(itemclass);

    	// select the 'direct' API
    	String api = API_GET_VBR_PROPERTIES;
    	if (isVBRDirect(jndiFactory, jndiProvider)) api = api + API_VBR_DIRECT_SUFFIX;    	

    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_JNDI_FACTORY, escapeNull(jndiFactory));
    	input.setValue(PARAM_JNDI_PROVIDER, escapeNull(jndiProvider));
    	input.setValue(PARAM_REPOSITORY, repository);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_OPTIONAL, escapeNull(optional));
    	// The item class is required here, unlike the filter in getVBRItemClasses.
    	input.setValue(PARAM_ITEMCLASS, itemclass);
    	
    	return discoverRequest(input);
    }
    
    /**
     * Checks if the specified parent folders exists in a VBR.
     * @param jndiFactory is the JNDI Factory Class.
     * @param jndiProvider is the JNDI Provider.
     * @param repository is vbr repository.
     * @param user is User id.
     * @param password is Password of user id.
     * @param optional is the optional parameters.
     * @param folders is the list of parent folders to check for validity.
     * @return true if all parent folders can be validated.
     */
    public String validateVBRFolders(String jndiFactory, String jndiProvider, String repository, String user, String password, String optional, String[] folders) throws CtrlException{
    	assertNotNull(repository);
    	assertNotNull(user);
    	assertNotNull(password);
    	assertNotNull(folders);

    	// select the 'direct' API
    	String api = API_VALIDATE_VBR_FOLDERS;
    	if (isVBRDirect(jndiFactory, jndiProvider)) api = api + API_VBR_DIRECT_SUFFIX;    	

    	// Folders are joined with '|' after every entry, the last one included. Example:
    	// {"/A","/B"} becomes "/A|/B|", and an empty array gives "". A null entry is appended as
    	// "null", and a folder name that contains '|' reads as two folders.
    	StringBuffer folderParams = new StringBuffer();
    	for (int i = 0; i < folders.length; i++) {
    		folderParams.append(folders[i]);
    		folderParams.append('|');
    	}    	
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_JNDI_FACTORY, escapeNull(jndiFactory));
    	input.setValue(PARAM_JNDI_PROVIDER, escapeNull(jndiProvider));
    	input.setValue(PARAM_REPOSITORY, repository);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_OPTIONAL, escapeNull(optional));
    	input.setValue(PARAM_FOLDER, folderParams.toString());
    	
    	return discoverRequest(input);    	
    }
    
    /**
     * Gets a list of VBR Datamaps
     * @param jndiFactory is the JNDI Factory Class.
     * @param jndiProvider is the JNDI Provider.
     * @param repository is VBR database to search.
     * @param user is User id.
     * @param password is Password of user id.
     * @param optional is the optional parameters.
     * @return List of VBR Datamaps.
     */
    public String getVBRDataMaps(String jndiFactory, String jndiProvider, String repository, String user, String password, String optional) throws CtrlException {
    	assertNotNull(repository);
    	assertNotNull(user);
    	assertNotNull(password);
    	
    	// select the 'direct' API
    	String api = API_GET_VBR_DATAMAPS;
    	if (isVBRDirect(jndiFactory, jndiProvider)) api = api + API_VBR_DIRECT_SUFFIX;    	

    	CtrlMessageNameValuePairs input = new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_JNDI_FACTORY, escapeNull(jndiFactory));
    	input.setValue(PARAM_JNDI_PROVIDER, escapeNull(jndiProvider));
    	input.setValue(PARAM_REPOSITORY, repository);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_OPTIONAL, escapeNull(optional));
    	
    	return discoverRequest(input);    	    	
    }
    
    /**
     * Gets user information according to user and password from the specified VBR.
     * @param jndiFactory is the JNDI Factory Class.
     * @param jndiProvider is the JNDI Provider.
     * @param repository is the vbr repository.
     * @param user is the Contentmanager username.
     * @param password is the password associated with the Contentmanager user.
     * @param validateUser is the user name to validate.
     * @param optional is the optional parameters.
     * @return Content Manager user information.
     * @throws CtrlException
     */
    public String getVBRUserInformation(String jndiFactory, String jndiProvider, String repository, String user, String password, String validateUser, String optional) throws CtrlException{
    	assertNotNull(repository); 
    	assertNotNull(user);
    	assertNotNull(password);
    	assertNotNull(validateUser);
    	
    	// select the 'direct' API
    	String api = API_GET_VBR_USERINFORMATION;
    	if (isVBRDirect(jndiFactory, jndiProvider)) api = api + API_VBR_DIRECT_SUFFIX;    	

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, api);
    	input.setValue(PARAM_JNDI_FACTORY, escapeNull(jndiFactory));
    	input.setValue(PARAM_JNDI_PROVIDER, escapeNull(jndiProvider));
    	input.setValue(PARAM_REPOSITORY, repository);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_VALIDATION_USER, validateUser);
    	input.setValue(PARAM_OPTIONAL, escapeNull(optional));
    	
    	return discoverRequest(input);
    }
    
    /**
     * Retrieve target data(schema, table) through a JDBC connection
     *
     * @throws CtrlException
     */
    public String getJDBCTargetData(String url, String user, String password, String schemaFilter, String tableFilter, String driver) throws CtrlException{
    	
    	assertNotNull(url);
    	assertNotNull(driver);
    	
    	if(schemaFilter==null){
    		schemaFilter="";
    	}
    	
    	if(tableFilter == null ){
    		tableFilter="";
    	}

    	if(user==null){
    		user = "";
    	}
    	
    	if(password==null){
    		password="";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	// The API name is written inline rather than as a constant.
    	input.setValue(PARAM_API, "getJDBCTargetData");
    	input.setValue(PARAM_URL, url);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_SCHEMA, schemaFilter);
    	input.setValue(PARAM_TABLE, tableFilter);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	
    	return discoverRequest(input);
    }
 
    /**
     * Retrieve table fields through a JDBC connection
     *
     * @throws CtrlException
     */
    public String getJDBCFields(String url, String user, String password, String schema, String table, String driver) throws CtrlException{

    	assertNotNull(url);
    	assertNotNull(schema);
    	assertNotNull(table);
    	assertNotNull(driver);
    	
    	if(user==null){
    		user = "";
    	}
    	
    	if(password==null){
    		password="";
    	}
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, "getJDBCFields");
    	input.setValue(PARAM_URL, url);
       	input.setValue(PARAM_USERNAME, user);
       	input.setValue(PARAM_PASSWORD, password);
	    input.setValue(PARAM_SCHEMA, schema);
	    input.setValue(PARAM_TABLE, table);
    	input.setValue(PARAM_JDBC_DRIVER, driver);
    	
    	return discoverRequest(input);
    	
    }
    
    /**
     * Search DominoDoc Libraries
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param libraryFilter  the filter of Domino Doc Libraries
     * @return list of notes database
     * @throws CtrlException
     */
    public String getDominoDocLibraries(String server, int protocol, String idfile, String password, String libraryFilter) throws CtrlException {
        // Default values for IOR method and SSL
        return getDominoDocLibraries(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            libraryFilter
        );
    }

    /**
     * Search DominoDoc Libraries
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param libraryFilter  the filter of Domino Doc Libraries
     * @return list of notes database
     * @throws CtrlException
     */
    public String getDominoDocLibraries(
        String server, int protocol, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String libraryFilter
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	
    	if (libraryFilter == null) {
    		libraryFilter = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DOMINODOC_LIBRARIES);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_FILTER_LIBRARY, libraryFilter);    	
    	// This call always sends the case-insensitive flag, and no overload takes a flags value.
    	input.setValue(PARAM_FILTER_FLAGS, Integer.toString(FILTER_CASE_INSENSITIVE));
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }
	
	
    /**
     * Search Domino Doc Cabinets
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param librarydatabase Domino Doc Library to search cabinets
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param cabinetFilter  cabinet name filter
     * @return list of cabinets
     * @throws CtrlException
     */
    public String getDominoDocCabinets(String server, int protocol, String librarydatabase, String idfile, 
    		                              String password, String cabinetFilter) throws CtrlException {

        // Default values for IOR method and SSL
    	return getDominoDocCabinets(
            server, protocol, librarydatabase, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            cabinetFilter
        );
    }

    /**
     * Search Domino Doc Cabinets
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param librarydatabase Domino Doc Library to search cabinets
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param cabinetFilter  cabinet name filter
     * @return list of cabinets
     * @throws CtrlException
     */
    public String getDominoDocCabinets(
        String server, int protocol, String librarydatabase, String idfile,
    	String password, String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
    	String cabinetFilter
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	assertNotNull(librarydatabase);
    	
    	if (cabinetFilter == null) {
    		cabinetFilter = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DOMINODOC_CABINETS);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_DATABASE, librarydatabase);
    	input.setValue(PARAM_FILTER_CABINET, cabinetFilter);
    	// This call always sends the case-insensitive flag as well.
    	input.setValue(PARAM_FILTER_FLAGS, Integer.toString(FILTER_CASE_INSENSITIVE));
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }

    /**
     * Validate DominoDoc Projects data base
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param databaseFilepathList  the Projects Databases list will be validated
     * @return true 
     * @throws CtrlException
     */
    public String validateDominoDocDatabases(String server, int protocol, String idfile, String password, String[] databaseFilepathList) throws CtrlException {
        // Default values for IOR method and SSL
        return validateDominoDocDatabases(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            databaseFilepathList
        );
    }

    /**
     * Validate DominoDoc Projects data base
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param databaseFilepathList  the Projects Databases list will be validated
     * @return true 
     * @throws CtrlException
     */
    public String validateDominoDocDatabases(
        String server, int protocol, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String[] databaseFilepathList
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	assertNotNull(databaseFilepathList);

    	// The paths are joined into one string with '|' after every entry, the last one included.
    	// Example: {"a.nsf","b.nsf"} becomes "a.nsf|b.nsf|", and an empty array gives "". A null
    	// entry is appended as the text "null". A path that itself contains '|' cannot be told
    	// apart from two paths. The result goes under the single "database" key, whereas
    	// validateNotesDatabases and validateQuickPlaceDatabases use numbered keys.
    	StringBuffer databaseParams = new StringBuffer();
    	for (int i = 0; i < databaseFilepathList.length; i++) {
    		databaseParams.append(databaseFilepathList[i]);
    		databaseParams.append('|');
    	}    	
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_DOMINODOC_DATABASES);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	// The whole '|'-joined list travels under the single "database" key.
    	input.setValue(PARAM_DATABASE, databaseParams.toString());
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }

	    	
    /**
     * Retrieve domain name with specified Domino server
     *
     * @param server  is Domino server needed to be retrieved domain name
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @return domain name with specified Domino server
     * @throws CtrlException
     */
    public String getDominoDocDomainName(String server, int protocol, String idfile, String password) throws CtrlException {
        // Default values for IOR method and SSL
        return getDominoDocDomainName(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /*tcPath */
        );
    }

    /**
     * Retrieve domain name with specified Domino server
     *
     * @param server  is Domino server needed to be retrieved domain name
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param iorMethod IOR method
     * @param iorParams IOR parameters
     * @param isUseDIIOPS use diiop or not
     * @param tcPath  truststore path in controller server machine
     * @return domain name with specified Domino server
     * @throws CtrlException
     */
    public String getDominoDocDomainName(
        String server, int protocol, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DOMINODOC_DOMAINNAME);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }

    /**
     * Retrieve Domino user information with specified Notes ID file
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param id  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param dominoUser  specified Domino user to be retrieved with the ID file
     * @return domain name with specified Domino user
     * @throws CtrlException
     */
    public String getDominoDocUserInformation(String server, int protocol, String id, String password, String dominoUser) throws CtrlException {
        // Default values for IOR method and SSL
        return getDominoDocUserInformation(
            server, protocol, id, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            dominoUser
        );
    }

    /**
     * Retrieve Domino user information with specified Notes ID file
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param id  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param iorMethod IOR method
     * @param iorParams IOR parameters
     * @param isUseDIIOPS use diiop or not
     * @param tcPath  truststore path in controller server machine
     * @param dominoUser  specified Domino user to be retrieved with the ID file
     * @return domain name with specified Domino user
     * @throws CtrlException
     */
    public String getDominoDocUserInformation(
        String server, int protocol, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String dominoUser
    ) throws CtrlException {
        return getDominoDocUserInformation(
            dominoUser, null /* ltpatoken */, protocol, server, id, password,
            iorMethod, iorParams, isUseDIIOPS, tcPath,
            null /* directoryServer */, 0 /* directoryPort */, null /* baseDn */, null /* trustpath */, null /* trustpassword */
        );
    }
    
    /**
     * Retrieve Domino user information via ltpatoken
     *
     * @param[in] server  is the Domino server ID file to authenticate
     * @param[in] id  is the access ID file path of ES Controller server
     * @param[in] password  is the password of access ID file
     * @param[in] iorMethod IOR method 
     * @param[in] iorParams IOR parameters
     * @param[in] isUseDIIOPS use diiop or not, should be true
     * @param[in] tcPath  truststore path in controller server machine, should be not null
     * @param[in] ltpatoken ltpatoken to retrieve
     * @return domain name with specified Domino user
     * @throws CtrlException
     */
    public String getDominoDocUserInformation(
        String server, String id, String password, 
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String ltpatoken
    ) throws CtrlException{
    	// Fixes the protocol to PROTOCOL_DIIOP and sends no user name, so the token alone
    	// identifies the user. The directory port goes out as "0".
    	return getDominoDocUserInformation(
            null /* dominoUser */, ltpatoken, PROTOCOL_DIIOP, server, id, password,
            iorMethod, iorParams, isUseDIIOPS, tcPath,
            null /* directoryServer */, 0 /* directoryPort */, null /* baseDn */, null /* trustpath */, null /* trustpassword */
        );
    }

    
    /**
     * Retrieve Domino user information with specified Notes ID file
     *
     * @param[in] validateUser specified Domino user to be retrieved with the ID file
     * @param[in] ltpatoken ltpatoken to retrieve
     * @param[in] protocol  is the protocol will be used (rpc or diiop)
     * @param[in] server  is the Domino server on the ID to authenticate
     * @param[in] id  is the file path of Notes ID file
     * @param[in] password  is password of Notes ID file
     * @param[in] iorMethod IOR method
     * @param[in] iorParams IOR parameters
     * @param[in] isUseDIIOPS use diiop or not
     * @param[in] tcPath  truststore path in controller server machine
     * @param[in] directoryServer is the LDAP server for the Domino server
     * @param[in] directoryPort is the LDAP port for the Domino server
     * @param[in] baseDn is the directory base DN
     * @param[in] trustpath the trust store path
     * @param[in] trustpassword the trust store password
     * @return domain name with specified Domino user
     * @throws CtrlException
     */
    public String getDominoDocUserInformation(
        String validateUser, String ltpaToken, int protocol, String server, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String directoryServer, int directoryPort, String baseDn,
        String trustpath, String trustpassword
    ) throws CtrlException
    {
    	// No argument is checked here, so null values are passed into the pairs as they are.
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_DOMINODOC_USER_INFORMATION);
    	input.setValue(PARAM_VALIDATION_USER, validateUser);
    	input.setValue(PARAM_LTPATOKEN, ltpaToken);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_ID, id);
    	input.setValue(PARAM_PASSWORD, password);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);
    	input.setValue(PARAM_DIRECTORY_SERVER, directoryServer);
    	input.setValue(PARAM_PORT, Integer.toString(directoryPort));
    	input.setValue(PARAM_LDAP_BASEDN, baseDn);
    	input.setValue(PARAM_TRUSTSTORE_PATH, trustpath);
    	input.setValue(PARAM_TRUSTSTORE_PASSWORD, trustpassword);
    	return discoverRequest(input);
    }
    
    /**
     * Validate Domino user and password via the specified Domino ID file
     *
     * @param server  is the Domino server that ID file to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param id  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param dominoUser is the Domino user name to validate
     * @param dominoUserPassword is the password of the Domino User
     * @return true if the specified Domino user and password is valid
     * @throws CtrlException
     */
    public String validateDominoDocUser(String server, int protocol, String id, String password, String dominoUser, String dominoUserPassword) throws CtrlException {
        return validateDominoDocUser(
            server, protocol, id, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /*tcPath */, 
            dominoUser, dominoUserPassword
        );
    }
    
    /**
     * Validate Domino user and password via the specified Domino ID file
     *
     * @param server is the Domino server that ID file to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param id  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param iorMethod IOR method
     * @param iorParams IOR parameters
     * @param isUseDIIOPS use diiop or not
     * @param tcPath  truststore path in controller server machine
     * @param dominoUser is the Domino user name to validate
     * @param dominoUserPassword is the password of the Domino User
     * @return true if the specified Domino user and password is valid
     * @throws CtrlException
     */
    public String validateDominoDocUser(
        String server, int protocol, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String dominoUser, String dominoUserPassword
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(id);
    	assertNotNull(password);
    	assertNotNull(dominoUser);
    	assertNotNull(dominoUserPassword);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_DOMINODOC_USER);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));    	
    	input.setValue(PARAM_ID, id);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_VALIDATION_USER, dominoUser);
    	input.setValue(PARAM_VALIDATION_PASSWORD, dominoUserPassword);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);    
    }
    
    /**
     * Validate Domino user via the ltpatoken
     *
     * @param[in] server  is the Domino server ID file to authenticate
     * @param[in] id  is the access ID file path of ES Controller server
     * @param[in] password  is the password of access ID file
     * @param[in] iorMethod IOR method 
     * @param[in] iorParams IOR parameters
     * @param[in] isUseDIIOPS use diiop or not, should be true
     * @param[in] tcPath  truststore path in controller server machine, should be not null
     * @param[in] ltpatoken ltpatoken to validate
     * @return true if the ltpatoken is valid
     * @throws CtrlException
     */
    public String validateDominoDocUser(
        String server, String id, String password, 
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String ltpatoken
    ) throws CtrlException{
    	assertNotNull(server);
    	assertNotNull(id);
    	assertNotNull(password);
    	assertNotNull(ltpatoken);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_DOMINODOC_USER);
    	input.setValue(PARAM_SERVER, server);
    	// The token variant always sends protocol "2", whatever protocol the caller uses for the
    	// other DominoDoc calls.
    	input.setValue(PARAM_PROTOCOL, Integer.toString(PROTOCOL_DIIOP));
    	input.setValue(PARAM_ID, id);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_LTPATOKEN, ltpatoken);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);    	
    }
    
    /**
     * Search QuickPlace Databases
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param placeFilter place name filter
     * @return list of places
     * @throws CtrlException
     */
    public String getQuickPlacePlaces(String server, int protocol, String idfile, String password, String placeFilter) throws CtrlException {
    	// Default values for IOR method and SSL
        return getQuickPlacePlaces(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            placeFilter
        );
    }

    /**
     * Search QuickPlace Databases
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param placeFilter place name filter
     * @return list of places
     * @throws CtrlException
     */
    public String getQuickPlacePlaces(
        String server, int protocol, String idfile,	String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String placeFilter
    ) throws CtrlException
	{
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	
    	if (placeFilter == null) {
    		placeFilter = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_QUICKPLACE_PLACES);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_FILTER_PLACE, placeFilter);    	
    	input.setValue(PARAM_FILTER_FLAGS, Integer.toString(FILTER_CASE_INSENSITIVE));
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }
    
    /**
     * Search Room of Place
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param placedirectory QuickPlace database to search room
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param roomFilter room names filter
     * @return list of rooms
     * @throws CtrlException
     */
    public String getQuickPlacePlaceAndRooms(String server, int protocol, String placedirectory, String idfile, 
    		                              String password, String roomFilter) throws CtrlException {
        // Default values for IOR method and SSL
    	return getQuickPlacePlaceAndRooms(
            server, protocol, placedirectory, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            roomFilter
        );
    }

    /**
     * Search Room of Place
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param placedirectory QuickPlace database to search room
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param roomFilter room names filter
     * @return list of rooms
     * @throws CtrlException
     */
    public String getQuickPlacePlaceAndRooms(
        String server, int protocol, String placedirectory, String idfile,
    	String password,String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
    	String roomFilter
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	assertNotNull(placedirectory);
    	
    	if (roomFilter == null) {
    		roomFilter = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_QUICKPLACE_PLACE_AND_ROOMS);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_PLACE_DIRECTORY, placedirectory);
    	input.setValue(PARAM_FILTER_ROOM, roomFilter);
    	input.setValue(PARAM_FILTER_FLAGS, Integer.toString(FILTER_CASE_INSENSITIVE));
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }
    
    /**
     * Validate QuickPlace Projects data base
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param databaseFilepathList  the Projects Databases list will be validated
     * @return true 
     * @throws CtrlException
     */
    public String validateQuickPlaceDatabases(String server, int protocol, String idfile, String password, String[] databaseFilepathList) throws CtrlException {
        // Default values for IOR method and SSL
        return validateQuickPlaceDatabases(
            server, protocol, idfile, password,
            IORMETHOD_NONE, null /*iorParams */, false /*isUseDIIOPS */, null /* tcPath */,
            databaseFilepathList
        );
    }

    /**
     * Validate QuickPlace Projects data base
     *
     * @param server  is the Domino server on the ID to authenticate
     * @param protocol  is the protocol will be used (rpc or diiop)
     * @param idfile  is the file path of Notes ID file
     * @param password  is password of Notes ID file
     * @param databaseFilepathList  the Projects Databases list will be validated
     * @return true 
     * @throws CtrlException
     */
    public String validateQuickPlaceDatabases(
        String server, int protocol, String idfile, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String[] databaseFilepathList
    ) throws CtrlException
    {
    	assertNotNull(server);
    	assertNotNull(idfile);
    	assertNotNull(password);
    	// The list must be non-null. An empty array sends no database key at all.
    	assertNotNull(databaseFilepathList);

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_QUICKPLACE_DATABASES);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, idfile);
    	input.setValue(PARAM_PASSWORD, password);
    	for(int i = 0; i < databaseFilepathList.length; i++) {
        	input.setValue(PARAM_DATABASES + (i + 1), databaseFilepathList[i]);
    	}
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);

    	return discoverRequest(input);
    }
    
    /**
     * validate directory server
     *
     * @param server name of directory server to validate
     * @param port port from the server
     * @param baseDn primary define list of the server
     * @param directoryUser user for the server "aka:" cn=Directory Manager, o=acme"
     * @param directoryPassword password for the user
     * @return true if the users credentials are correct
     */
    public String validateLdapServer(String server, int port, String baseDn, String directoryUser, 
    								String directoryPassword, String trustpath, String trustpassword) throws CtrlException{    	

    	assertNotNull(server);
    	
    	// A null or empty base DN goes out as "". directoryUser and trustpath are not defaulted
    	// and pass through as given, null included. discover encrypts the directory password under
    	// directoryPassword.
    	if(baseDn == null || baseDn.length()==0){
    		baseDn = "";
    	}

    	if(directoryPassword==null || directoryPassword.length()==0){
    		directoryPassword = "";
    	}

    	if(trustpassword==null || trustpassword.length()==0){
    		trustpassword = "";
    	}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_LDAP_SERVER);
    	input.setValue(PARAM_SERVER, server);
    	// The port is sent as decimal text without a range check.
    	input.setValue(PARAM_PORT, Integer.toString(port));
    	input.setValue(PARAM_LDAP_BASEDN, baseDn);
    	input.setValue(PARAM_DIRECTORY_USER, directoryUser);
    	input.setValue(PARAM_DIRECTORY_PASSWORD, directoryPassword);
    	input.setValue(PARAM_TRUSTSTORE_PATH, trustpath);
    	input.setValue(PARAM_TRUSTSTORE_PASSWORD, trustpassword);
    	
    	return discoverRequest(input);
    }
    
    public String getQuickPlaceUserInformation(String server, int protocol, String id, String password, String validateUser, int port, String baseDn, String trustpath, String trustpassword) throws CtrlException {
    	return getQuickPlaceUserInformation(server, protocol, id, password, IORMETHOD_NONE, null, false, null, validateUser, port, baseDn, trustpath, trustpassword);
    }
    
    public String getQuickPlaceUserInformation(String server, int protocol, String id, String password, String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath, String validateUser, int port, String baseDn, String trustpath, String trustpassword) throws CtrlException {
    	// The Domino server name is also sent as the directory server, together with the given
    	// port and base DN. The ltpa token goes out as null, so this lookup is by user name only.
    	return getQuickPlaceUserInformation(validateUser, null, protocol, server, id, password, iorMethod, iorParams, isUseDIIOPS, tcPath, server, port, baseDn, trustpath, trustpassword);
    }

    public String getQuickPlaceUserInformation(String server, String id, String password, String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath, String ltpatoken) throws CtrlException{
    	// Delegates to the Notes variant. The request therefore carries the
    	// getNotesUserInformation API name rather than the QuickPlace one, with the protocol fixed
    	// to PROTOCOL_DIIOP.
    	return getNotesUserInformation(server, id, password, iorMethod, iorParams, isUseDIIOPS, tcPath, ltpatoken);
    }

    public String getQuickPlaceUserInformation(
        String validateUser, String ltpaToken, int protocol, String server, String id, String password,
        String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath,
        String directoryServer, int directoryPort, String baseDn,
        String trustpath, String trustpassword
    ) throws CtrlException
    {
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_QUICKPLACE_USER_INFORMATION);
    	input.setValue(PARAM_VALIDATION_USER, validateUser);
    	input.setValue(PARAM_LTPATOKEN, ltpaToken);    	
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_ID, id);
    	input.setValue(PARAM_PASSWORD, password);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);
    	input.setValue(PARAM_DIRECTORY_SERVER, directoryServer);
    	input.setValue(PARAM_PORT, Integer.toString(directoryPort));
    	input.setValue(PARAM_LDAP_BASEDN, baseDn);    
    	input.setValue(PARAM_TRUSTSTORE_PATH, trustpath);
    	input.setValue(PARAM_TRUSTSTORE_PASSWORD, trustpassword);
    	
    	return discoverRequest(input);
    }
    
    /**
     * The short overload supplies "none", no IOR parameters, "false" for DIIOPS and a null
     * truststore path.
     */
    public String validateQuickPlaceUser(String server, int protocol, String id, String password, String validateUser, String validatePassword) throws CtrlException{
    	return validateQuickPlaceUser(server, protocol, id, password, IORMETHOD_NONE, null, false, null, validateUser, validatePassword);
    }

    public String validateQuickPlaceUser(String server, int protocol, String id, String password, String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath, String validateUser, String validatePassword) throws CtrlException {
    	assertNotNull(server);
    	assertNotNull(id);
    	assertNotNull(password);
    	assertNotNull(validateUser);
    	assertNotNull(validatePassword);
    	    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_QUICKPLACE_USER);
    	input.setValue(PARAM_SERVER, server);
    	input.setValue(PARAM_PROTOCOL, Integer.toString(protocol));
    	input.setValue(PARAM_ID, id);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_VALIDATION_USER, validateUser);
    	input.setValue(PARAM_VALIDATION_PASSWORD, validatePassword);
        setDIIOPSSLParams(input, iorMethod, iorParams, isUseDIIOPS, tcPath);
    	
    	return discoverRequest(input);
    }
    
    public String validateQuickPlaceUser(String server, String id, String password, String iorMethod, String[] iorParams, boolean isUseDIIOPS, String tcPath, String ltpatoken) throws CtrlException{
    	// Delegates to the Notes token check. The request carries the validateNotesUser API name
    	// and protocol "2", not a QuickPlace API.
    	return validateNotesUser(server, id, password, iorMethod, iorParams, isUseDIIOPS, tcPath, ltpatoken);
    }

    
    /**
     *  Check to see if the specified domain is a valid one.
     * 
     * @param domainName is the domain name to check.
     * @return true if the specified domain is a valid one. 
     * @throws CtrlException
     */
    public String validateWinDomain(String domainName) throws CtrlException{    	

    	// The domain name is not checked and goes out as given, null included.
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_WIN_DOMAIN);
    	input.setValue(PARAM_DOMAIN_NAME, domainName);
    	
    	return discoverRequest(input);
    }
    
    /**
     * Retrieve domain name from specified root path
     * 
     * @param rootPath is the UNC root path of Windows filesystem
     * @return domain name from specified root path.
     * @throws CtrlException
     */
    public String getWinDomainName(String rootPath) throws CtrlException{
    	
    	// The root path is not checked and goes out as given, null included.
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_GET_WIN_DOMAIN_NAME);
    	input.setValue(PARAM_ROOT_PATH, rootPath);

    	return discoverRequest(input);
    }
    
    public String validateNNTPServer(String hostname, String user, String password) throws CtrlException {
    	// The host name is required. User and password default to "", so a server without login
    	// can be checked.
    	assertNotNull(hostname);
    	
    	if (user == null) user = "";
    	if (password == null) password = "";
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_NNTP_SERVER);
    	input.setValue(PARAM_HOST, hostname);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);

    	return discoverRequest(input);
    }

    public String validateNNTPGroups(String hostname, String user, String password, String newsgroups) throws CtrlException {
    	assertNotNull(hostname);
    	
    	if (user == null) user = "";
    	if (password == null) password = "";
    	
    	// The newsgroups string is required and sent as one value under newsgroups.
    	assertNotNull(newsgroups);
    	
    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_NNTP_GROUPS);
    	input.setValue(PARAM_HOST, hostname);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	input.setValue(PARAM_NEWSGROUPS, newsgroups);

    	return discoverRequest(input);
    }
    
    public String validateWPUser(String seedUrl, String user, String password, Map authParams, Map formParams, Map proxyParams, String trustpath, String trustpassword) throws CtrlException{
    	assertNotNull(seedUrl);
    	assertNotNull(user);
    	assertNotNull(password);
    	
    	// Null maps are replaced by empty ones, so every auth_ and proxy_ key is still sent, each
    	// as "".
    	if (authParams == null)   authParams  = new HashMap();
    	if (formParams == null)   formParams  = new HashMap();
    	if (proxyParams == null)  proxyParams = new HashMap();	
    	
		// The maps are read by the unprefixed names "type", "user", "password", "startUrl",
		// "formName", "server" and "port". A missing entry becomes "" when sent. Values must be
		// Strings, and any other type throws ClassCastException at the cast.
		String authType    = (String)authParams.get(PARAM_AUTH_TYPE);
		String authUser    = (String)authParams.get(PARAM_AUTH_USERNAME);
		String authPassword= (String)authParams.get(PARAM_AUTH_PASSWORD);
		String authStartUrl= (String)authParams.get(PARAM_AUTH_STARTURL);
		String authFormName= (String)authParams.get(PARAM_AUTH_FORMNAME);

		String proxyServer = (String)proxyParams.get(PARAM_PROXY_SERVER);
		String proxyPort    = (String)proxyParams.get(PARAM_PROXY_PORT);
		String proxyUser    = (String)proxyParams.get(PARAM_PROXY_USER);
		String proxyPassword = (String)proxyParams.get(PARAM_PROXY_PASSWORD);

		// Port number check
		if (proxyPort != null && proxyPort.length() != 0) {
			// A non-empty proxy port must parse as an int, or IllegalArgumentException is thrown
			// before any pair is built. Only the number format is checked. Example: "8080" and
			// "-1" pass, while "80a" and "99999999999" fail. An empty or missing port is allowed.
			try {
				Integer.parseInt(proxyPort);
			} 
			catch (NumberFormatException nfe) {
				throw new IllegalArgumentException();
			}
		}

    	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
    	input.setValue(PARAM_API, API_VALIDATE_WP_USER);
    	input.setValue(PARAM_URL, seedUrl);
    	input.setValue(PARAM_USERNAME, user);
    	input.setValue(PARAM_PASSWORD, password);
    	
    	// set authentication parameters
    	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_TYPE, escapeNull(authType));
    	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_USERNAME, escapeNull(authUser));
    	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_PASSWORD, escapeNull(authPassword));
    	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_STARTURL, escapeNull(authStartUrl));
    	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_FORMNAME, escapeNull(authFormName));
    	
    	// set form parameters
    	Set     keySet = formParams.keySet();
    	// Form entries are numbered from 1 in the map's iteration order, and formKeyN and
    	// formValueN for one entry always share N. Example: a map holding user -> a gives
    	// formKey1=user and formValue1=a. A null value is passed on as given, not through
    	// escapeNull. discover later encrypts the formValue entries.
    	Iterator iter  = keySet.iterator();
    	int      i     = 1;
    	
    	while (iter.hasNext()) {
    		String  key   = (String) iter.next();
    		String  value = (String) formParams.get(key);
    		
        	input.setValue(PARAM_FORM_KEY   + i, key);
        	input.setValue(PARAM_FORM_VALUE + i, value);  		
    		
    		i ++;
    	}
    	
    	// set proxy parameters
		input.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_SERVER, escapeNull(proxyServer));
		// The proxy entries are sent even when empty. discover encrypts proxy_password only when
		// it is non-empty.
		input.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_PORT, escapeNull(proxyPort));
		input.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_USER, escapeNull(proxyUser));
		input.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_PASSWORD, escapeNull(proxyPassword));
		
        // set ssl parameters 
        input.setValue(PARAM_TRUSTSTORE_PATH, escapeNull(trustpath));
        // discover encrypts trustpassword when it is non-empty.
        input.setValue(PARAM_TRUSTSTORE_PASSWORD, escapeNull(trustpassword));

        // ... Call the controller server with input validation ...
    	return discoverRequest(input);
    }
    
    public String validateSeedlistUser(String protocol, String host, int port, String user, 
	    							   String password, Map authParams, Map formParams, Map proxyParams, 
	    							   String trustpath, String trustpassword) throws CtrlException {
    	    // protocol here is text sent as given, not one of the integer PROTOCOL constants.
    	    assertNotNull(protocol);
    	    assertNotNull(host);
    	    assertNotNull(user);
    	    assertNotNull(password);
    	    
    	    if (authParams == null)   authParams = new HashMap();
    	    if (formParams == null)   formParams = new HashMap();
    	    if (proxyParams == null)  proxyParams = new HashMap();
    	    
    		String authType     = (String) authParams.get(PARAM_AUTH_TYPE);
    		String authUser    = (String) authParams.get(PARAM_AUTH_USERNAME);
    		String authPassword= (String) authParams.get(PARAM_AUTH_PASSWORD);
    		String authStartUrl= (String) authParams.get(PARAM_AUTH_STARTURL);
    		String authFormName= (String) authParams.get(PARAM_AUTH_FORMNAME);

    		String proxyServer  = (String) proxyParams.get(PARAM_PROXY_SERVER);
    		String proxyPort     = (String) proxyParams.get(PARAM_PROXY_PORT);
    		String proxyUser     = (String) proxyParams.get(PARAM_PROXY_USER);
    		String proxyPassword = (String) proxyParams.get(PARAM_PROXY_PASSWORD);

    		// Port number check
    		if (proxyPort != null && proxyPort.length() != 0) {
    			// The same format-only port check as in validateWPUser: "-1" passes and "80a"
    			// throws IllegalArgumentException.
    			try {
    				Integer.parseInt(proxyPort);
    			} 
    			catch (NumberFormatException nfe) {
    				throw new IllegalArgumentException();
    			}
    		}
    		
        	CtrlMessageNameValuePairs input =  new CtrlMessageNameValuePairs();
        	input.setValue(PARAM_API, API_VALIDATE_SEEDLIST_USER);
        	input.setValue(PARAM_HOST, host);
        	input.setValue(PARAM_PROTOCOL, protocol);
        	// The seed list port is an int and is sent as decimal text, 0 included.
        	input.setValue(PARAM_PORT, Integer.toString(port));
        	input.setValue(PARAM_USERNAME, user);
        	input.setValue(PARAM_PASSWORD, password);
        	
        	// set authentication parameters
        	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_TYPE, escapeNull(authType));
        	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_USERNAME, escapeNull(authUser));
        	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_PASSWORD, escapeNull(authPassword));
        	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_STARTURL, escapeNull(authStartUrl));
        	input.setValue(PARAM_AUTH_PREFIX + PARAM_AUTH_FORMNAME, escapeNull(authFormName));
        	
        	// set form parameters
        	Set     keySet = formParams.keySet();
        	// Same numbering as validateWPUser: one-based and in the map's iteration order, with
        	// key and value sharing N.
        	Iterator iter  = keySet.iterator();
        	int      i     = 1;
        	
        	while (iter.hasNext()) {
        		String  key   = (String) iter.next();
        		String  value = (String) formParams.get(key);
        		
        		input.setValue(PARAM_FORM_KEY + i, key);
        		input.setValue(PARAM_FORM_VALUE + i, value);  		
        		
        		i ++;
        	}
        	
        	// set proxy parameters
    		input.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_SERVER, escapeNull(proxyServer));
    		input.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_PORT, escapeNull(proxyPort));
    		input.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_USER, escapeNull(proxyUser));
    		input.setValue(PARAM_PROXY_PREFIX + PARAM_PROXY_PASSWORD, escapeNull(proxyPassword));
    		
            // set ssl parameters 
            input.setValue(PARAM_TRUSTSTORE_PATH, escapeNull(trustpath));
            input.setValue(PARAM_TRUSTSTORE_PASSWORD, escapeNull(trustpassword));

            // ... Call the controller server with input validation ...
        	return discoverRequest(input);
    }


}
