package com.ibm.es.nuvo.common.admin.beans;

import java.util.List;
import java.util.Vector;

/**
 * Source-specific bean for one JDBC crawl space. It reports its database URL as its name through
 * IName, and it holds the tables to crawl.
 */
public class DatabaseBean implements IName {
	/** 
	 * Source Specific Bean for JDBC
	 **/

	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected String crawlerId = "";
	protected String dbURL = "";
	protected String userid = "";
	protected String password = "";
	protected String drivername = "";
	protected String classpath = "";
	/**
	 * These three fields start as null, while the other strings start empty. Code that reads them
	 * must allow for null.
	 */
	protected String maxConnections;
	protected String fetchInterval;
	/**
	 * The page-length limit is kept in bytes as a decimal string. The KB accessors below convert
	 * by a factor of 1024.
	 */
	protected String maxPageLength;
	protected String pluginClass = "";
	protected String pluginClasspath = "";
	protected boolean pluginExcludedDocumentContent;
	/**
	 * Starts as an empty list, so addTable and getTableArray work before setTables is called.
	 */
	protected List<DatabaseTableBean> tables = new Vector<DatabaseTableBean>();

	/**
	 * Whole kilobytes, rounded down by integer division: "5120" gives 5 and "1500" gives 1. A null
	 * or non-numeric value is logged to stdout and gives 0.
	 */
	public long getMaxPageLengthInKB() {
		long l = 0;

		try {
			l = Long.parseLong(maxPageLength) / 1024;
			return l;
		} catch (Exception e) {
			System.out
					.println("**DatabaseBean::getMaxPageLengthInKB - cannot Long.parseLong maxPageLength="
							+ maxPageLength + ". e=" + e.toString());
		}
		// A parse failure returns 0, the same value as a limit below 1024 bytes.
		return 0;
	}

	/**
	 * Stores bytes, for example 5 gives "5120". Inputs above Long.MAX_VALUE / 1024 wrap around in
	 * the multiplication.
	 */
	public void setMaxPageLengthInKB(long l) {
		maxPageLength = Long.toString(l * 1024);
	}

	public String getName() {
		return getDbURL();
	}

	/**
	 * Returns a new array in list order. The array is new, but the table beans in it are the same
	 * objects. An empty list gives a zero-length array.
	 */
	public DatabaseTableBean[] getTableArray() {
		DatabaseTableBean[] aTables = new DatabaseTableBean[tables.size()];
		for (int i = 0; i < aTables.length; i++)
			aTables[i] = tables.get(i);
		return aTables;
	}

	public void addTable(DatabaseTableBean table) {
		tables.add(table);
	}

	/**
	 * @param tables
	 *            the tables to set
	 */
	public void setTables(List<DatabaseTableBean> tables) {
		// Keeps the caller's list itself, so later changes on either side are shared. After a null
		// is set, addTable and getTableArray throw NullPointerException.
		this.tables = tables;
	}

	/**
	 * @return the tables
	 */
	public List<DatabaseTableBean> getTables() {
		// Returns the live list, so callers can change the tables this bean holds.
		return tables;
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param userid
	 *            the userid to set
	 */
	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * @return the userid
	 */
	public String getUserid() {
		return userid;
	}

	/**
	 * @param classpath
	 *            the classpath to set
	 */
	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}

	/**
	 * @return the classpath
	 */
	public String getClasspath() {
		return classpath;
	}

	/**
	 * @param drivername
	 *            the drivername to set
	 */
	public void setDrivername(String drivername) {
		this.drivername = drivername;
	}

	/**
	 * @return the drivername
	 */
	public String getDrivername() {
		return drivername;
	}

	/**
	 * @param crawlerId
	 *            the crawlerId to set
	 */
	public void setCrawlerId(String crawlerId) {
		this.crawlerId = crawlerId;
	}

	/**
	 * @return the crawlerId
	 */
	public String getCrawlerId() {
		return crawlerId;
	}

	/**
	 * @return the dbURL
	 */
	public String getDbURL() {
		return dbURL;
	}

	/**
	 * @param dbURL
	 *            the dbURL to set
	 */
	public void setDbURL(String dbURL) {
		this.dbURL = dbURL;
	}

	/**
	 * @return the fetchInterval
	 */
	public String getFetchInterval() {
		return fetchInterval;
	}

	/**
	 * @param fetchInterval
	 *            the fetchInterval to set
	 */
	public void setFetchInterval(String fetchInterval) {
		this.fetchInterval = fetchInterval;
	}

	/**
	 * @return the maxConnections
	 */
	public String getMaxConnections() {
		return maxConnections;
	}

	/**
	 * @param maxConnections
	 *            the maxConnections to set
	 */
	public void setMaxConnections(String maxConnections) {
		this.maxConnections = maxConnections;
	}

	/**
	 * @return the maxPageLength
	 */
	public String getMaxPageLength() {
		return maxPageLength;
	}

	/**
	 * @param maxPageLength
	 *            the maxPageLength to set
	 */
	public void setMaxPageLength(String maxPageLength) {
		this.maxPageLength = maxPageLength;
	}

	/**
	 * @param pluginClass
	 *            the pluginClass to set
	 */
	public void setPluginClass(String pluginClass) {
		this.pluginClass = pluginClass;
	}

	/**
	 * @return the pluginClass
	 */
	public String getPluginClass() {
		return pluginClass;
	}

	/**
	 * @param pluginClasspath
	 *            the pluginClasspath to set
	 */
	public void setPluginClasspath(String pluginClasspath) {
		this.pluginClasspath = pluginClasspath;
	}

	/**
	 * @return the pluginClasspath
	 */
	public String getPluginClasspath() {
		return pluginClasspath;
	}

	/**
	 * @param pluginExcludedDocumentContent
	 *            the pluginExcludedDocumentContent to set
	 */
	public void setPluginExcludedDocumentContent(
			boolean pluginExcludedDocumentContent) {
		this.pluginExcludedDocumentContent = pluginExcludedDocumentContent;
	}

	/**
	 * @return the pluginExcludedDocumentContent
	 */
	public boolean isPluginExcludedDocumentContent() {
		return pluginExcludedDocumentContent;
	}
}
