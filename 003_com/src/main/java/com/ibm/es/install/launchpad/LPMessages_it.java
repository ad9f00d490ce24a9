/*
 * Supplies the Italian launchpad strings, which ResourceBundle.getBundle loads for Italian locales
 * through the _it suffix. ListResourceBundle turns the two-column table from getContents into its
 * key map on the first request and answers all later lookups from it. The same keys appear in
 * every LPMessages bundle, so a key added to one language must be added to the others.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * Reflective loading by ResourceBundle.getBundle requires this public class and its implicit
 * no-argument constructor.
 */
public class LPMessages_it extends ListResourceBundle {
	
	public static final String COPYRIGHT = 
		"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
		"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";   


	/**
	 * The same static array is returned on every call, and edits made after the first lookup are
	 * not seen.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * ITEM0_DESC names the ITEM0 label "Requisiti di installazione", so the two strings change
	 * together. Keys must be unique and non-null, because a null key or value makes table building
	 * throw NullPointerException.
	 */
	static final Object[][] contents = {
		{"LANG_SELECT_TITLE", "Selezione lingua"}, 
		{"LANG_SELECT_TEXT", "Selezionare una lingua."}, 
		{"LANG_SELECT_OK_BUTTON", "OK"}, 
		{"TITLE", "Launchpad di installazione"}, 
		{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, Versione 8.3"}, 
		{"PRODLABEL02", "Installazione"}, 
		{"TITLE_PREREQS", "Requisiti di installazione"}, 
		{"TITLE_RELNOTE", "Note relative al release"}, 
		{"ITEM0", "Requisiti di installazione"}, 
		{"ITEM1", "Note relative al release"}, 
		{"ITEM2", "Installa prodotti"}, 
		{"ITEM3", "Esci"}, 
		{"ITEM0_DESC", "Fare clic su Requisiti di installazione per visualizzare i requisiti necessari " +
						"all'installazione di WebSphere Information Integrator OmniFind Edition."}, 
		{"ITEM1_DESC", "Fare clic su Note relative al release per visualizzare le informazioni più recenti " +
						"su WebSphere Information Integrator OmniFind Edition."},
		{"ITEM2_DESC", "Fare clic su Installa prodotti per aprire il wizard di installazione di " +
						"WebSphere Information Integrator OmniFind Edition."}, 
		{"ITEM3_DESC", "Fare clic su Esci per chiudere il launchpad."},
		{"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
		{"COPYRIGHT_2", "Tutti i diritti riservati."},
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
