/*
 * Maps the launchpad's keys to Korean labels, menu descriptions and font specifications. The
 * standard resource bundle lookup chooses this class when the locale is Korean. Callers reach the
 * values through the inherited getString, which builds its map from getContents the first time a
 * key is requested.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

// Localized strings for launchpad
public class LPMessages_ko extends ListResourceBundle
{
	/**
	 * This is a constructor
	 */
	public LPMessages_ko()
	{
	
	}

  /**
   * Returns the localized resource table.
   *
   *@return Contents.
   */	
	public Object[][] getContents()
	{
		// The base class copies these pairs into a map once, so a key is read from this array only
		// during that first load.
		return contents;
	}
  /**
   * This is a plain constant and not a table entry, so it is invisible to bundle lookups.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Each row is a key followed by its value. A null in either slot makes ListResourceBundle
	 * throw NullPointerException while loading, and a repeated key keeps the later row.
	 */
	final static Object[][] contents = {
	{"LANG_SELECT_TITLE", "언어 선택"},
	{"LANG_SELECT_TEXT", "언어 선택"},
	{"LANG_SELECT_OK_BUTTON", "확인"},	
	{"TITLE", "설치 런치패드"},
	{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, 버전 8.3"},
	{"PRODLABEL02", "설치"},
	{"TITLE_PREREQS", "설치 요구사항"},
	{"TITLE_RELNOTE", "릴리스 정보"},
	{"ITEM0", "설치 요구사항"},
	{"ITEM1", "릴리스 정보"},	
	{"ITEM2", "제품 설치"},	
	{"ITEM3", "종료"},	
	{"ITEM0_DESC", "WebSphere Information Integrator OmniFind Edition의 설치 요구사항을 표시하려면 설치 요구사항을 누르십시오."},
	{"ITEM1_DESC", "WebSphere Information Integrator OmniFind Edition의 최신 정보를 보려면 릴리스 정보를 누르십시오."},
	{"ITEM2_DESC", "WebSphere Information Integrator OmniFind Edition 설치 마법사를 열려면 제품 설치를 누르십시오."},
	{"ITEM3_DESC", "런치패드를 닫으려면 종료를 누르십시오."},
	{"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
	{"COPYRIGHT_2", "All Rights Reserved."},
	{"WINPRODLABEL01FONT", "BOLD 16"},
	{"WINPRODLABEL02FONT", "BOLD 28"},
	{"UNIXPRODLABEL01FONT", "BOLD 16"},
	{"UNIXPRODLABEL02FONT", "BOLD 28"},
	{"WINLABELFONT", "BOLD 12"},
	{"UNIXLABELFONT", "BOLD 12"},
	{"WINHINTFONT", "BOLD 16"},
	{"UNIXHINTFONT", "BOLD 16"},
	{"WINCOPYRIGHTFONT", "PLAIN 10"},
	{"UNIXCOPYRIGHTFONT", "PLAIN 10"},
	};
}
