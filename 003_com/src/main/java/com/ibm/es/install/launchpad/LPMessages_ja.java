/*
 * Supplies the Japanese text and font settings that the installation launchpad reads by key.
 * ResourceBundle.getBundle picks this class for a Japanese locale. The inherited getString then
 * asks getContents for the key-value table on first use and answers later lookups from its own
 * map. A key missing here falls through to the parent bundle.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * getBundle finds this class by adding the locale suffix to the base name, so the ending must stay
 * the locale code. It creates the instance through the public no-argument constructor.
 */
public class LPMessages_ja extends ListResourceBundle
{
	/**
	 * This is a constructor
	 */
	public LPMessages_ja()
	{
	
	}

  /**
   * Returns the localized resource table.
   *
   *@return Contents.
   */
	public Object[][] getContents()
	{
		// Returns the shared static array rather than a copy. Each row is read when the base class
		// builds its map.
		return contents;
	}
  /**
   * This constant sits outside the contents table, so no getString key can return it. Classes that
   * refer to it get the value inlined at compile time.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 *A simple str array to store language information.
	 */
	final static Object[][] contents = {
	{"LANG_SELECT_TITLE", "言語選択"},
	{"LANG_SELECT_TEXT", "言語を選択してください。"},
	{"LANG_SELECT_OK_BUTTON", "OK"},
	{"TITLE", "インストール・ランチパッド"},
	{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition バージョン 8.3"},
	{"PRODLABEL02", "インストール"},
	{"TITLE_PREREQS", "インストール要件"},
	{"TITLE_RELNOTE", "リリース情報"},
	{"ITEM0", "インストール要件"},
	{"ITEM1", "リリース情報"},
	{"ITEM2", "製品のインストール"},
	{"ITEM3", "終了"},
	{"ITEM0_DESC", "「インストール要件」をクリックすると、WebSphere Information Integrator OmniFind Edition のインストール要件が表示されます。"},
	{"ITEM1_DESC", "「リリース情報」をクリックすると、WebSphere Information Integrator OmniFind Edition の最新情報が表示されます。"},
	{"ITEM2_DESC", "「製品のインストール」をクリックすると、WebSphere Information Integrator OmniFind Edition のインストール・ウィザードが起動します。"},
	{"ITEM3_DESC", "「終了」をクリックするとランチパッドがクローズされます。"},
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
