/*
 * Holds four search preference values in plain fields, each with a getter and setter and no
 * checks. Each getter returns whatever its setter last stored, or null if that setter was never
 * called.
 */
package com.ibm.es.nuvo.common.search.app.beans;

public class BasePreferencesBean implements PreferencesBean {
	private static final String copyright =
		"Acme Confidential OCO Source Materials 5724-R21 " + "\u00A9 Copyright Acme Ltd.  2006, 2007.   All Rights Reserved."
			+ " The source code for this program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	private String queryLang;
	private String[] docLanguages;
	private String langFilterOption;
	private String interfaceLanguage;

	public BasePreferencesBean() {
	}
	
	public void setQL(String queryLang) {
		this.queryLang = queryLang;
	}
	public String getQL() {
		return this.queryLang;
	}
	/**
	 * Keeps the caller's array reference rather than a copy, so later changes to that array show
	 * through getFL.
	 */
	public void setFL(String[] docLanguages) {
		this.docLanguages = docLanguages;
	}
	public String[] getFL() {
		return this.docLanguages;
	}
	public String getFO() {
		return this.langFilterOption;
	}
	public void setFO(String langFilterOption) {
		this.langFilterOption = langFilterOption;
	}
	
	public void setIL(String interfaceLanguage) {
		this.interfaceLanguage = interfaceLanguage;
	}
	public String getIL() {
		return this.interfaceLanguage;
	}
}
