package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * This class must remain public with a no-argument constructor for reflective loading by
 * ResourceBundle.getBundle.
 */
public class LPMessages_fi extends ListResourceBundle {
	
	/**
	 * A compile-time constant outside the bundle table, so it is not one of the bundle's keys.
	 */
	public static final String COPYRIGHT = 
		"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
		"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";   


	/**
	 * Hands back the same static array on every call, and ListResourceBundle copies its rows into
	 * an internal map on first use.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Each _DESC sentence names its item's button, for example ITEM3_DESC refers to the ITEM3
	 * label Lopetus, so renaming a label means editing the matching description. A null key or
	 * value here would make table building throw NullPointerException.
	 */
	static final Object[][] contents = {
		{"LANG_SELECT_TITLE", "Kielen valinta"}, 
		{"LANG_SELECT_TEXT", "Valitse kieli."}, 
		{"LANG_SELECT_OK_BUTTON", "OK"}, 
		{"TITLE", "Asennuksen aloitus"}, 
		{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, versio 8.3"}, 
		{"PRODLABEL02", "Asennus"}, 
		{"TITLE_PREREQS", "Asennusvaatimukset"}, 
		{"TITLE_RELNOTE", "Tietoja versiosta"}, 
		{"ITEM0", "Asennusvaatimukset"}, 
		{"ITEM1", "Tietoja versiosta"}, 
		{"ITEM2", "Ohjelmien asennus"}, 
		{"ITEM3", "Lopetus"}, 
		{"ITEM0_DESC", "Voit tuoda näkyviin WebSphere Information Integrator OmniFind Edition " +
						"-ohjelman asennusvaatimukset napsauttamalla Asennusvaatimukset-painiketta."}, 
		{"ITEM1_DESC", "Voit tuoda näkyviin uusimmat WebSphere Information Integrator OmniFind Edition " +
						"-ohjelmaa koskevat tiedot napsauttamalla Tietoja versiosta -painiketta."},
		{"ITEM2_DESC", "Voit aloittaa WebSphere Information Integrator OmniFind Edition -ohjelman ohjatun " +
						"asennustoiminnon napsauttamalla Ohjelmien asennus -painiketta."}, 
		{"ITEM3_DESC", "Voit sulkea aloitusikkunan napsauttamalla Lopetus-painiketta."},
		{"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
		{"COPYRIGHT_2", "Kaikki oikeudet pidätetään."},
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
