package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep its implicit no-argument constructor so that
 * ResourceBundle.getBundle can instantiate it.
 */
public class LPMessages_en extends ListResourceBundle {
	
	public static final String COPYRIGHT = 
		"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
		"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";   


	/**
	 * ListResourceBundle calls this lazily on first lookup and keeps the returned pairs, so edits
	 * to the array made after that are not seen.
	 */
	public Object[][] getContents() {
		return contents;
	}


	/**
	 * Each description names its item's label, for example ITEM3 "Exit" and ITEM3_DESC "Click Exit
	 * to close the launchpad.", so the two must change together. Each WIN and UNIX font pair holds
	 * equal values, such as "BOLD 28" for both PRODLABEL02 keys.
	 */
	static final Object[][] contents = {
		{"LANG_SELECT_TITLE", "Language Selection"}, 
		{"LANG_SELECT_TEXT", "Select a language."}, 
		{"LANG_SELECT_OK_BUTTON", "OK"}, 
		{"TITLE", "Installation Launchpad"}, 
		{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, Version 8.3"}, 
		{"PRODLABEL02", "Installation"},  
		{"TITLE_PREREQS", "Installation Requirements"}, 
		{"TITLE_RELNOTE", "Release Notes"}, 
		{"ITEM0", "Installation Requirements"}, 
		{"ITEM1", "Release Notes"}, 
		{"ITEM2", "Install Products"}, 
		{"ITEM3", "Exit"}, 
		{"ITEM0_DESC", "Click Installation Requirements to display the installation requirements for " +
						"WebSphere Information Integrator OmniFind Edition."}, 
		{"ITEM1_DESC", "Click Release Notes to see the latest information about " +
						"WebSphere Information Integrator OmniFind Edition."},
		{"ITEM2_DESC", "Click Install Products to open the WebSphere Information Integrator OmniFind Edition " +
						"installation wizard."}, 
		{"ITEM3_DESC", "Click Exit to close the launchpad."},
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
		{"UNIXCOPYRIGHTFONT", "PLAIN 10"}
	};
}
