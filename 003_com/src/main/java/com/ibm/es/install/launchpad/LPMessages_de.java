package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * The implicit public no-argument constructor is needed, because ResourceBundle.getBundle creates
 * the bundle reflectively.
 */
public class LPMessages_de extends ListResourceBundle {
	
	public static final String COPYRIGHT = 
		"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
		"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";   


	/**
	 * Returns the shared static array itself on every call, so any change a caller makes to it
	 * would affect every instance.
	 */
	public Object[][] getContents() {
		return contents;
	}
	

	/**
	 * ITEM0_DESC quotes the ITEM0 label 'Installationsvoraussetzungen', so renaming an item means
	 * editing its _DESC sentence as well.
	 */
	static final Object[][] contents = {
		{"LANG_SELECT_TITLE", "Sprachenauswahl"}, 
		{"LANG_SELECT_TEXT", "Wählen Sie eine Sprache aus."}, 
		{"LANG_SELECT_OK_BUTTON", "OK"}, 
		{"TITLE", "Installationslaunchpad"}, 
		{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition Version 8.3"}, 
		{"PRODLABEL02", "Installation"}, 
		{"TITLE_PREREQS", "Installationsvoraussetzungen"}, 
		{"TITLE_RELNOTE", "Release-Informationen"}, 
		{"ITEM0", "Installationsvoraussetzungen"}, 
		{"ITEM1", "Release-Informationen"}, 
		{"ITEM2", "Produkt installieren"}, 
		{"ITEM3", "Beenden"}, 
		{"ITEM0_DESC", "Klicken Sie 'Installationsvoraussetzungen' an, um " +
						"die Installationsvoraussetzungen für WebSphere Information Integrator OmniFind Edition anzuzeigen."}, 
		{"ITEM1_DESC", "Klicken Sie 'Release-Informationen' an, um die neuesten " +
						"Informationen zu WebSphere Information Integrator OmniFind Edition anzuzeigen."},
		{"ITEM2_DESC", "Klicken Sie 'Produkt installieren' an, um den Installationsassistenten von " +
						"WebSphere Information Integrator OmniFind Edition zu öffnen."}, 
		{"ITEM3_DESC", "Klicken Sie 'Beenden' an, um das Launchpad zu schließen."},
		{"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
		{"COPYRIGHT_2", "Alle Rechte vorbehalten."},  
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
