/*
 * Holds the French launchpad strings, chosen by ResourceBundle.getBundle for French locales
 * through the _fr suffix. On the first key request, ListResourceBundle reads the rows returned by
 * getContents and then serves later lookups from its own map. The keys match those of the sibling
 * bundles, so the launchpad can use one key set for every language.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle needs this public class and its implicit public constructor to create
 * the bundle.
 */
public class LPMessages_fr extends ListResourceBundle {
	
	/**
	 * This is a plain static field rather than a bundle entry, so key-based lookups never return
	 * it.
	 */
	public static final String COPYRIGHT = 
		"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
		"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";   


	/**
	 * No copy is made, so this static table is shared by every instance of the bundle.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Labels are quoted inside descriptions, for example ITEM1 "Notes d'édition" appears in
	 * ITEM1_DESC, so changing one label means changing both rows. The font keys come in WIN/UNIX
	 * pairs with equal values, such as BOLD 16 for the hint font.
	 */
	static final Object[][] contents = {
		{"LANG_SELECT_TITLE", "Sélection de langue"}, 
		{"LANG_SELECT_TEXT", "Sélectionner une langue."}, 
		{"LANG_SELECT_OK_BUTTON", "OK"}, 
		{"TITLE", "Tableau de bord d'installation"}, 
		{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, Version 8.3"}, 
		{"PRODLABEL02", "Installation"}, 
		{"TITLE_PREREQS", "Spécifications d'installation"}, 
		{"TITLE_RELNOTE", "Notes d'édition"}, 
		{"ITEM0", "Spécifications d'installation"}, 
		{"ITEM1", "Notes d'édition"}, 
		{"ITEM2", "Installation du produit"}, 
		{"ITEM3", "Quitter"}, 
		{"ITEM0_DESC", "Cliquez sur Spécifications d'installation pour afficher les spécifications " +
						"d'installation de WebSphere Information Integrator OmniFind Edition."}, 
		{"ITEM1_DESC", "Cliquez sur Notes d'édition pour voir les informations les plus récentes " +
						"sur WebSphere Information Integrator OmniFind Edition."},
		{"ITEM2_DESC", "Cliquez sur Installation du produit pour ouvrir l'assistant d'installation de " +
						"WebSphere Information Integrator OmniFind Edition."}, 
		{"ITEM3_DESC", "Cliquez sur Quitter pour fermer le tableau de bord."},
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
