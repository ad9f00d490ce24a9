/*
 * Adds the name of a log properties file to the shared component API constants.
 */
package com.ibm.es.control.webcrawler.common;

import com.ibm.es.control.communication.common.IComponentAPIConstants;

public interface IComponentWebCrawlerConstants extends IComponentAPIConstants {

	public static final String LOG_PROP_FILE		= "log.prp";
}
