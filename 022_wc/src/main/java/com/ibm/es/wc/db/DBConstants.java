package com.ibm.es.wc.db;

/**
 * General WebCrawler Java constants.
 */
public interface DBConstants {
	/**
	 * Return code from SQL for 'duplicate unique index'.
	 */
	public static final int S_SQLEC_DUPLICATE_UNIQUE_KEY = -803;

	/**
	 * Return code of SQL: failed to connect to a database service.
	 */
	public static final int S_SQLEC_CS_DATABASE_NOT_FOUND = 40000;

	/**
	 * Return code of SQL: connect failed or server side failure.
	 */
	public static final int S_SQLEC_CS_DATABASE_SHUT_DOWN = 45000;

	/**
	 * Return code of SQL: unknown error.
	 */
	public static final int S_SQLEC_CS_SYSTEM_SHUT_DOWN = 50000;

	/**
	 * Value of the maximum length of DB robots.txt
	 */
	public static final int S_DDL_MAX_DB_ROBOTS_TXT_LENGTH = 32600;

	/**
	 * Name of the database table 'BUCKET'.
	 */
	public static final String DB_TABLENAME_BUCKET = "BUCKET";

	/**
	 * Name of the database table 'URL'.
	 */
	public static final String DB_TABLENAME_URL = "URL";

	/**
	 * Name of the database table 'ROBOTS'.
	 */
	public static final String DB_TABLENAME_ROBOTS = "ROBOTS";
	/**
	 * These names match the TABLE_ constants in DBTableOperator, which checks them at startup;
	 * change both together.
	 */
	public static final String DB_TABLENAME_IPV4 = "IPV4";
	public static final String DB_TABLENAME_IPV6 = "IPV6";
	public static final String DB_TABLENAME_ARCHIVEDATA = "ARCHIVEDATA";

	/* robots.txt content that disallows all documents. */
	public static final String TXT_ROBOTS_FORCE_OUT =
		"User-agent: *\nDisallow: /\n";

	/**
	 * Derived from the text above: 13 + 1 + 11 + 1 = 26 characters.
	 */
	public static final int TXT_ROBOTS_FORCE_OUT_LENGTH =
		TXT_ROBOTS_FORCE_OUT.length();

	/**
	 * To detect a Duplicate_unique_key(SQLState) of DERBY
	 */
	public static final String DERBY_SQLSTATE_DUPLICATE_UNIQUE_KEY = "23505";

}
