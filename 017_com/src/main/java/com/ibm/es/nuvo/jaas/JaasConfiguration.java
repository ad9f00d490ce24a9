/*
 * Keeps a login configuration in memory as a map from application name to its ordered list of
 * login module entries. JaasConfigurationReader or the setters fill the map, and the login
 * framework looks entries up through getAppConfigurationEntry.
 */
package com.ibm.es.nuvo.jaas;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

public class JaasConfiguration extends Configuration {
	
	private static final String copyright 	  = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade "
		+ "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	
	public static final String APP_ENTRY = "com.ibm.es.nuvo.jaas.app.entry";
	protected Map<String, List<AppConfigurationEntry>> configuration;
	
	{
		// Runs before either constructor body, so the copying constructor can put into an existing
		// map.
		this.configuration = new HashMap<String, List<AppConfigurationEntry>>();
	}
	
	public JaasConfiguration() {
	}
	
	/**
	 * Copies the mappings; the entry lists themselves stay shared with the given map.
	 */
	public JaasConfiguration(Map<String, List<AppConfigurationEntry>> configuration) {
		this.configuration.putAll(configuration);
	}
	
	public AppConfigurationEntry[] getAppConfigurationEntry(String appName) {
		List<AppConfigurationEntry> entries = this.configuration.get(appName);
		// An unknown application name yields null, not an empty array.
		if (entries == null) {
			return null;
		}
		return entries.toArray(new AppConfigurationEntry[entries.size()]);
	}
	
	/**
	 * Replaces any existing entries for the name with a fixed-size one-element list.
	 */
	public void setAppConfigurationEntry(String appName, AppConfigurationEntry appEntry) {
		AppConfigurationEntry[] entries = new AppConfigurationEntry[1];
		entries[0] = appEntry;
		this.configuration.put(appName,Arrays.asList(entries));
	}
	
	/**
	 * Arrays.asList keeps the caller's array as its backing store, so later writes to that array
	 * show through.
	 */
	public void setAppConfigurationEntries(String appName, AppConfigurationEntry[] appEntries) {
		this.configuration.put(appName,Arrays.asList(appEntries));
	}
	
	/**
	 * There is nothing to reload, as entries change only through the setters.
	 */
	public void refresh() {
		return;
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		for(Map.Entry<String, List<AppConfigurationEntry>> entry : this.configuration.entrySet()) {
			String appName = entry.getKey();
			buffer.append("Application Name: ");
			buffer.append(appName);
			buffer.append("\n");
			
			List<AppConfigurationEntry> value = entry.getValue();
			// Entries of one application are not separated by newlines, so two modules print on
			// the same line.
			for(int i = 0; i < value.size(); i++) {
				buffer.append("\tLogin module ");
				buffer.append(i);
				buffer.append(": ");
				buffer.append(value.get(i));
			}
			buffer.append("\n");
		}
		
		return buffer.toString();
	}
}
