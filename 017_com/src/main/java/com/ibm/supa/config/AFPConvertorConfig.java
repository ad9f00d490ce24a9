package com.ibm.supa.config;

/**
 * Configuration for the AFP convertor.
 */
public interface AFPConvertorConfig {
	String getPdf995IniPath();
	String getPdf995SyncIniPath();
	String getFldwprtExePath();
	/**
	 * A String, not a boolean. The implementation defaults to "false".
	 */
	String getEnableAFPConversion();
}
