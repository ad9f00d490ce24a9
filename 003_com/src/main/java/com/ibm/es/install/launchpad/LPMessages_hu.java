/*
 * Provides the Hungarian launchpad strings as a ListResourceBundle, which ResourceBundle.getBundle
 * finds through the _hu suffix of the class name. The table from getContents is converted into a
 * key map when the first string is requested. Keys are shared with the other language bundles, so
 * the launchpad's lookups work the same in every language.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * This class must stay public with a no-argument constructor, because ResourceBundle.getBundle
 * instantiates it by reflection.
 */
public class LPMessages_hu extends ListResourceBundle {
	
	/**
	 * This constant is not listed in contents, so the bundle cannot return it by key.
	 */
	public static final String COPYRIGHT = 
		"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
		"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";   


	/**
	 * This returns the static array itself, not a copy, and ListResourceBundle builds its lookup
	 * map from it only once.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Several values end with a trailing space, such as LANG_SELECT_TEXT and the _DESC rows, and
	 * getString returns those spaces unchanged. ITEM2_DESC repeats the ITEM2 label "Termékek
	 * telepítése", so the two must stay in step when either is edited.
	 */
	static final Object[][] contents = {
		{"LANG_SELECT_TITLE", "Nyelv kiválasztása"}, 
		{"LANG_SELECT_TEXT", "Válasszon ki egy nyelvet. "}, 
		{"LANG_SELECT_OK_BUTTON", "OK"}, 
		{"TITLE", "Telepítési indítópanel"}, 
		{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition 8.3 változat"}, 
		{"PRODLABEL02", "Telepítés"}, 
		{"TITLE_PREREQS", "Telepítési követelmények"}, 
		{"TITLE_RELNOTE", "Kiadási megjegyzések"}, 
		{"ITEM0", "Telepítési követelmények"}, 
		{"ITEM1", "Kiadási megjegyzések"}, 
		{"ITEM2", "Termékek telepítése"}, 
		{"ITEM3", "Kilépés"}, 
		{"ITEM0_DESC", "Kattintson a Telepítési követelmények lehetőségre a WebSphere Information Integrator OmniFind Edition " +
						"telepítési követelményeinek megjelenítéséhez. "}, 
		{"ITEM1_DESC", "Kattintson a Kiadási megjegyzések lehetőségre a WebSphere Information Integrator OmniFind Edition " +
						"legfrissebb információinak megjelenítéséhez. "},
		{"ITEM2_DESC", "Kattintson a Termékek telepítése lehetőségre a WebSphere Information Integrator OmniFind Edition " +
						"telepítővarázslójának megnyitásához. "}, 
		{"ITEM3_DESC", "Kattintson a Kilépés gombra az indítópanel bezárásához. "},
		{"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
		{"COPYRIGHT_2", "Minden jog fenntartva."},
		{"WINPRODLABEL01FONT", "BOLD 16"},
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
