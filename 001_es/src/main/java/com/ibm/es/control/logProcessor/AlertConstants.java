/*
 * Holds the names, keys and fixed texts that the alert framework shares. AlertEmailDriver builds
 * its config and message file paths from these values and reads its settings by these keys. It
 * also passes the id constants as lock-holder names.
 */
package com.ibm.es.control.logProcessor;

/**
 *
 * Contains all the constants used by the Alert framework.
 *  
 */
public class AlertConstants {

	public static final String ALERT_PREFIX_IDENTIFIER = "alert.";
	public static final String SYSTEM_IDENTIFIER = "sys";
	public static final String ALERT_CFG_FILE_SUFFIX = ".notification.ini";
	/**
	 * Built from the suffix when the class loads: "system" + ".notification.ini" gives
	 * "system.notification.ini", the file AlertEmailDriver reads for the sys id.
	 */
	public static final String SYSTEM_ALERT_CFG_FILE = "system"+ALERT_CFG_FILE_SUFFIX;
	// messageids list in config files
	public static final String MESSAGEIDS_KEY = ALERT_PREFIX_IDENTIFIER+"ids"; 
	public static final String EXCLUDEIDS_KEY = "exclude.ids"; 
	public static final String EMAIL_FREQUENCY_KEY = "alert.email.frequency"; 
	public static final String CFG_FREQUENCY_KEY = "alert.config.frequency"; 
	public static final String NOTIFY_ERRORS_KEY = "enable.error.alerts";
	public static final String NOTIFY_EMAIL_ALERTS= "enable.email.alerts";
	/**
	 * AlertEmailDriver joins "alert." + id + this suffix under the log root, so the id sys gives
	 * alert.sys.messages.log.
	 */
	public static final String ALERT_MESSAGE_FILE_SUFFIX = ".messages.log";
	public static final String ALERT_EMAIL_IDS = "email.ids"; 
	/**
	 * Read once from the system property when the class loads.
	 */
	public static final String LINE_SEPARATOR = java.lang.System.getProperty("line.separator");
	public static final String SYSTEM_SMTP_SERVER = "smtp.server";

	public static final String SYSTEM_FROM_ADDRESS = "OmniFind Administrator";
	public static final String SYSTEM_ALERT_SUBJECT = "System Alerts: OmniFind server needs immediate attention";
	public static final String COLLECTION_ALERT_SUBJECT = "Collection Alerts: OmniFind server needs immediate attention";
	
	// constants for log names used in the framework
	public static final String ALERT_LOG_FILE = "alert.log.processor.log";
	public static final String AUDIT_LOG_PREFIX = "alert_audit";
	
	// constants unique ids used for  driver and processor
	public static final String ALERT_EMAIL_DRIVER_ID = "AlertEmailDriver";
	public static final String ALERT_PROCESSOR_ID = "AlertProcessor";
}
