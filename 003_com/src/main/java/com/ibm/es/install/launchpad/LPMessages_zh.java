/*
 * Provides the simplified Chinese launchpad texts as a ListResourceBundle. ResourceBundle selects
 * it for Chinese locales, and it also serves as the parent of LPMessages_zh_TW. Keys match the
 * other language bundles, and the font rows give style and size per platform.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_zh extends ListResourceBundle 
{
    /**
     * Notice text held outside the resource table.
     */
    public static final java.lang.String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    public Object[][] getContents() 
	{
        // Returns the same static array each time. ListResourceBundle reads it once per instance
        // to fill its lookup map.
        return contents;
    }

    /**
     * Each row is {key, value}. The labels ITEM0 to ITEM3 pair by number with ITEM0_DESC to
     * ITEM3_DESC. A null key or value makes the lookup build throw NullPointerException.
     */
    static final Object[][] contents = {
	{"LANG_SELECT_TITLE", "语言选择"},
	{"LANG_SELECT_TEXT", "选择语言。"},
	{"LANG_SELECT_OK_BUTTON", "确定"},
      {"TITLE", "安装启动板"},
      {"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition V8.3"},
      {"PRODLABEL02", "安装"},
      {"TITLE_PREREQS", "安装需求"},
      {"TITLE_RELNOTE", "发行说明"},
      {"ITEM0", "安装需求"},
      {"ITEM1", "发行说明"},
      {"ITEM2", "安装产品"},
      {"ITEM3", "退出"},
      {"ITEM0_DESC", "单击“安装需求”以显示 WebSphere Information Integrator OmniFind Edition 的安装需求。"},
	  {"ITEM1_DESC", "单击“发行说明”以查看关于 WebSphere Information Integrator OmniFind Edition 的最新信息。"},
	  {"ITEM2_DESC", "单击“安装产品”以打开 WebSphere Information Integrator OmniFind Edition 安装向导。"},
	  {"ITEM3_DESC", "单击“退出”以关闭启动板。"},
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
