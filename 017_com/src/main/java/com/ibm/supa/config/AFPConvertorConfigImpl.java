/*
 * Holds the AFP conversion settings as plain strings filled in through setters and read back
 * through the AFPConvertorConfig getters.
 */
package com.ibm.supa.config;

/**
 * Configuration settings for AFP conversion. Conversion is disabled by default.
 */
public class AFPConvertorConfigImpl implements AFPConvertorConfig {

	/**
	 * The three paths stay null until set, and nothing here checks that they exist.
	 */
	private String fldwprtExePath;
	private String pdf995IniPath;
	private String pdf995SyncIniPath;
	/**
	 * Kept as a String because the interface returns one, so callers must parse it; setting null
	 * replaces the "false" default.
	 */
	private String enableAFPConversion = "false";
	
	public void setFldwprtExePath(String fldwprtExePath) {
		this.fldwprtExePath = fldwprtExePath;
	}

	public void setPdf995IniPath(String pdf995IniPath) {
		this.pdf995IniPath = pdf995IniPath;
	}
	
	public void setPdf995SyncIniPath(String pdf995SyncIniPath) {
		this.pdf995SyncIniPath = pdf995SyncIniPath;
	}
		
	public void setEnableAFPConversion(String enableAFPConversion) {
		this.enableAFPConversion = enableAFPConversion;
	}

	public String getFldwprtExePath() {
		return fldwprtExePath;
	}
	
	public String getPdf995IniPath() {
		return pdf995IniPath;
	}
	
	public String getPdf995SyncIniPath() {
		return pdf995SyncIniPath;
	}
	
	public String getEnableAFPConversion() {
		return enableAFPConversion;
	}
}
