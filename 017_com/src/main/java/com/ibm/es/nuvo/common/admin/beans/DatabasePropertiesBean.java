package com.ibm.es.nuvo.common.admin.beans;

/**
 * Properties bean for a database crawler
 */
public class DatabasePropertiesBean {

	/**
	 * Every property is a string that starts empty rather than null. The setters store whatever
	 * they are given, including null.
	 */
	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Values are not parsed or range-checked here, so callers convert them as needed.
	 */
	protected String activeThreads = "";
	protected String databaseConnections = "";
	protected String recordSize = "";
	protected String maxNumberDocuments = "";
	protected String waitTime = "";
	/**
	 * This class keeps the plugin under the name pluginName, while DatabaseBean uses pluginClass.
	 */
	protected String pluginName = "";
	protected String pluginClasspath = "";
	/**
	 * Held as a string here, while DatabaseBean holds the same setting as a boolean. Converting
	 * between the two is up to the caller.
	 */
	protected String pluginExcludedDocumentContent = "";

	/**
	 * @return the activeThreads
	 */
	public String getActiveThreads() {
		return this.activeThreads;
	}

	/**
	 * @param activeThreads
	 *            the activeThreads to set
	 */
	public void setActiveThreads(String activeThreads) {
		this.activeThreads = activeThreads;
	}

	/**
	 * @return the databaseConnections
	 */
	public String getDatabaseConnections() {
		return this.databaseConnections;
	}

	/**
	 * @param databaseConnections
	 *            the databaseConnections to set
	 */
	public void setDatabaseConnections(String databaseConnections) {
		this.databaseConnections = databaseConnections;
	}

	/**
	 * @return the maxNumberDocuments
	 */
	public String getMaxNumberDocuments() {
		return this.maxNumberDocuments;
	}

	/**
	 * @param maxNumberDocuments
	 *            the maxNumberDocuments to set
	 */
	public void setMaxNumberDocuments(String maxNumberDocuments) {
		this.maxNumberDocuments = maxNumberDocuments;
	}

	/**
	 * @return the pluginClasspath
	 */
	public String getPluginClasspath() {
		return this.pluginClasspath;
	}

	/**
	 * @param pluginClasspath
	 *            the pluginClasspath to set
	 */
	public void setPluginClasspath(String pluginClasspath) {
		this.pluginClasspath = pluginClasspath;
	}

	/**
	 * @return the pluginExcludedDocumentContent
	 */
	public String getPluginExcludedDocumentContent() {
		return this.pluginExcludedDocumentContent;
	}

	/**
	 * @param pluginExcludedDocumentContent
	 *            the pluginExcludedDocumentContent to set
	 */
	public void setPluginExcludedDocumentContent(
			String pluginExcludedDocumentContent) {
		this.pluginExcludedDocumentContent = pluginExcludedDocumentContent;
	}

	/**
	 * @return the pluginName
	 */
	public String getPluginName() {
		return this.pluginName;
	}

	/**
	 * @param pluginName
	 *            the pluginName to set
	 */
	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}

	/**
	 * @return the recordSize
	 */
	public String getRecordSize() {
		return this.recordSize;
	}

	/**
	 * @param recordSize
	 *            the recordSize to set
	 */
	public void setRecordSize(String recordSize) {
		this.recordSize = recordSize;
	}

	/**
	 * @return the waitTime
	 */
	public String getWaitTime() {
		return this.waitTime;
	}

	/**
	 * @param waitTime
	 *            the waitTime to set
	 */
	public void setWaitTime(String waitTime) {
		this.waitTime = waitTime;
	}

}
