package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_ar extends ListResourceBundle {

	public static final String COPYRIGHT =
		"Example Systems Ltd. Confidential"
+ "OCO Source Materials "
+ "DB2 Information Integrator OmniFind Edition"
+ " "
+ "Version 8.2"
+ " (Program Number:  "
+ "5724-C74"
+ ")"
			+ "(c ) Copyright Example Systems Ltd. 2003, 2004, 2005. "
			+ " The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * ListResourceBundle calls this to build its lookup table. It returns the shared static array
	 * itself rather than a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}

	static final Object[][] contents = {
		{ "LANG_SELECT_TITLE", "اختيار اللغة"},
		{ "LANG_SELECT_TEXT", "قم بتحديد لغة."},
		{ "LANG_SELECT_OK_BUTTON", "حسنا"},

		{ "TITLE", "لوحة بدء التركيب" },
		{ "PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, Version 8.3" },
		{ "PRODLABEL02", "تركيب" },
		{ "TITLE_PREREQS", "متطلبات التركيب" },
		{ "TITLE_RELNOTE", "اصدار Notes" },
		{ "ITEM0", "متطلبات التركيب"},
		{ "ITEM1", "اصدار Notes"},
		{ "ITEM2", "تركيب منتجات"},
		{ "ITEM3", "خروج"},		
		{
            "ITEM0_DESC",
            "اضغط متطلبات التركيب لعرض متطلبات تركيب WebSphere Information Integrator OmniFind Edition."
		},
		{
            "ITEM1_DESC",
            "اضغط اصدار Notes لمشاهدة أحدث المعلومات عن WebSphere Information Integrator OmniFind Edition."
		},
		{
            "ITEM2_DESC",
            "اضغط تركيب منتجات لفتح برنامج تركيب WebSphere Information Integrator OmniFind Edition."
		},
        { "ITEM3_DESC", "اضغط خروج لاغلاق لوحة البدء. "},
		{ "COPYRIGHT_1", "(C) حقوق النشر لشركة Example Systems Ltd.، 2004، 2005" },
		{ "COPYRIGHT_2", "جميع الحقوق محفوظة." },		
        { "WINPRODLABEL01FONT", "BOLD 16"},
        { "WINPRODLABEL02FONT", "BOLD 28"},
        { "UNIXPRODLABEL01FONT", "BOLD 16"},
        { "UNIXPRODLABEL02FONT", "BOLD 28"},
        { "WINLABELFONT", "BOLD 12"},
        { "UNIXLABELFONT", "BOLD 12"},
        { "WINHINTFONT", "BOLD 16"},
        { "UNIXHINTFONT", "BOLD 16"},
        { "WINCOPYRIGHTFONT", "PLAIN 10"},
        { "UNIXCOPYRIGHTFONT", "PLAIN 10"}
	};
}
