/*
 * Declares the message codes that the security code reports, for example the keystore code that
 * LTPACrypto and LTPADigSignature pass to ErrorMessageSource. Each constant's value is the same
 * text as its name. Lookup searches the catalogue by that string, not by the Java field.
 */
package com.ibm.es.oze.message;

/**
 * Message codes of the security services (LDAP validation, LTPA key store). A code is the
 * message's name; {@link Lookup} finds its entry in the program's message catalogue
 * (com.ibm.es.oss.message) by that name.
 */
public class Codes
{
	/**
	 * A renamed field still works, but any change to a string value must also be made in the
	 * message catalogue, or the lookup finds no entry.
	 */
	public static final String ES_ERR_EC_SECURITY_CONSTRAINT_PARSING_ERROR = "ES_ERR_EC_SECURITY_CONSTRAINT_PARSING_ERROR";
	/**
	 * Codes for reaching, binding to and searching the LDAP directory.
	 */
	public static final String ES_ERR_LDAP_AUTHENTICATION_FAILED = "ES_ERR_LDAP_AUTHENTICATION_FAILED";
	public static final String ES_ERR_LDAP_CONNECTION_FAILED = "ES_ERR_LDAP_CONNECTION_FAILED";
	public static final String ES_ERR_LDAP_COULD_NOT_EXPAND_FQDN = "ES_ERR_LDAP_COULD_NOT_EXPAND_FQDN";
	public static final String ES_ERR_LDAP_EMPTY_DN = "ES_ERR_LDAP_EMPTY_DN";
	public static final String ES_ERR_LDAP_FILTER_INVALID = "ES_ERR_LDAP_FILTER_INVALID";
	public static final String ES_ERR_LDAP_GENERAL_SEARCH_EXCEPTION = "ES_ERR_LDAP_GENERAL_SEARCH_EXCEPTION";
	public static final String ES_ERR_LDAP_HOST_UNKNOWN = "ES_ERR_LDAP_HOST_UNKNOWN";
	public static final String ES_ERR_LDAP_NAME_INVALID = "ES_ERR_LDAP_NAME_INVALID";
	public static final String ES_ERR_LDAP_SERVER_INVALID = "ES_ERR_LDAP_SERVER_INVALID";
	/**
	 * Codes for the LTPA key export.
	 */
	public static final String ES_ERR_LTPA_EXP_GENERAL_ERROR = "ES_ERR_LTPA_EXP_GENERAL_ERROR";
	public static final String ES_ERR_LTPA_EXP_INCORRECT_VALUE = "ES_ERR_LTPA_EXP_INCORRECT_VALUE";
	public static final String ES_ERR_LTPA_EXP_MISSING_KEYS = "ES_ERR_LTPA_EXP_MISSING_KEYS";
	public static final String ES_ERR_LTPA_EXP_PASSWORD_INCORRECT = "ES_ERR_LTPA_EXP_PASSWORD_INCORRECT";
	/**
	 * Codes for the LTPA key store. The general code is used when a key cannot be generated.
	 */
	public static final String ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION = "ES_ERR_LTPA_GENERAL_KEYSTORE_EXCEPTION";
	public static final String ES_ERR_LTPA_KEYSTORE_CERT_ERROR = "ES_ERR_LTPA_KEYSTORE_CERT_ERROR";
	public static final String ES_ERR_LTPA_KEYSTORE_CERT_EXPIRED = "ES_ERR_LTPA_KEYSTORE_CERT_EXPIRED";
	public static final String ES_ERR_LTPA_KEYSTORE_FILE_LOAD_FAILED = "ES_ERR_LTPA_KEYSTORE_FILE_LOAD_FAILED";
	public static final String ES_ERR_LTPA_KEYSTORE_FILE_SAVE_FAILED = "ES_ERR_LTPA_KEYSTORE_FILE_SAVE_FAILED";
	public static final String ES_ERR_LTPA_KEYSTORE_INVALID_ALGORITHM = "ES_ERR_LTPA_KEYSTORE_INVALID_ALGORITHM";
	public static final String ES_ERR_LTPA_KEYSTORE_INVALID_PROVIDER = "ES_ERR_LTPA_KEYSTORE_INVALID_PROVIDER";
	public static final String ES_ERR_LTPA_NO_KEY_FOUND_IN_STORE = "ES_ERR_LTPA_NO_KEY_FOUND_IN_STORE";
}
