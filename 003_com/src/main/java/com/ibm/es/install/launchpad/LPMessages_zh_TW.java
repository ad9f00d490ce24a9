/*
 * Provides the traditional Chinese launchpad texts for the zh_TW locale as a ListResourceBundle.
 * ResourceBundle chains it to LPMessages_zh as parent. Because every key here also appears in that
 * bundle, no lookup falls through to the simplified strings.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_zh_TW extends ListResourceBundle 
{
    /**
     * Not part of the bundle; key lookups never return this notice.
     */
    public static final java.lang.String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    public Object[][] getContents() 
	{
        // Returns the static table directly. ListResourceBundle builds and caches its key map from
        // it on the first lookup.
        return contents;
    }

    /**
     * Rows are key/value pairs, and a later duplicate key would replace an earlier one.
     * TITLE_RELNOTE and ITEM1 hold the same text as separate rows, so each must be edited on its
     * own.
     */
    static final Object[][] contents = {
	{"LANG_SELECT_TITLE", "選取語言"},
	{"LANG_SELECT_TEXT", "請選取語言。"},
	{"LANG_SELECT_OK_BUTTON", "確定"},
      {"TITLE", "安裝啟動程式"},
      {"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition 8.3 版"},
      {"PRODLABEL02", "安裝"},
      {"TITLE_PREREQS", "安裝需求"},
      {"TITLE_RELNOTE", "版本注意事項"},
      {"ITEM0", "安裝需求"},
      {"ITEM1", "版本注意事項"},
      {"ITEM2", "安裝產品"},
      {"ITEM3", "結束"},
      {"ITEM0_DESC", "按一下「安裝需求」，顯示 WebSphere Information Integrator OmniFind Edition 的安裝需求。"},
	  {"ITEM1_DESC", "按一下「版本注意事項」，查看 WebSphere Information Integrator OmniFind Edition 的最新資訊。"},
	  {"ITEM2_DESC", "按一下「安裝產品」，開啟 WebSphere Information Integrator OmniFind Edition 安裝精靈。"},
	  {"ITEM3_DESC", "按一下「結束」關閉啟動程式。"},
	  {"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
	  {"COPYRIGHT_2", "All Rights Reserved."}
		, {"WINPRODLABEL01FONT", "BOLD 16"},
      {"WINPRODLABEL02FONT", "BOLD 28"},
      {"UNIXPRODLABEL01FONT", "BOLD 16"},
      {"UNIXPRODLABEL02FONT", "BOLD 28"},
      {"WINLABELFONT", "BOLD 12"},
      {"UNIXLABELFONT", "BOLD 12"},
      {"WINHINTFONT", "BOLD 16"},
      {"UNIXHINTFONT", "BOLD 16"},
      {"WINCOPYRIGHTFONT", "PLAIN 10"},
      {"UNIXCOPYRIGHTFONT", "PLAIN 10"}
	};
}
