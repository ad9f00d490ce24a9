package com.ibm.es.nuvo.common.search.app.beans;

/**
 * The language preferences of a search user: query language, document languages and their filter
 * option, interface language.
 */
public interface PreferencesBean {

	public String getQL();

	public String[] getFL();

	public String getFO();

	public String getIL();
}
