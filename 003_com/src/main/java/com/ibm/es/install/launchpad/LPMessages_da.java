package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_da  extends ListResourceBundle  {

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
 * Returns the static table that ListResourceBundle reads to answer key lookups.
 */
public Object[][] getContents() {
		return contents;
	}

	/**
	 * Rows are key and text pairs. Its keys are the same as those in the Arabic and Czech bundles,
	 * so each lookup resolves in every language.
	 */
	static final Object[][] contents = {
		{ "LANG_SELECT_TITLE", "Vælg sprog"},
		{ "LANG_SELECT_TEXT", "Vælg et sprog"},
		{ "LANG_SELECT_OK_BUTTON", "OK"},
		
		{ "TITLE", "Startvindue til installation" },
		{ "PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, Version 8.3" }, 
		{ "PRODLABEL02", "Installation" },
		{ "TITLE_PREREQS", "Krav til installation" },
		{ "TITLE_RELNOTE", "Versionsnoter" },
		{ "ITEM0", "Krav til installation"},
		{ "ITEM1", "Versionsnoter"},
		{ "ITEM2", "Installér programmer"},
		{ "ITEM3", "Afslut"},		
		{
            "ITEM0_DESC",
            "Klik på Krav til installation for at få vist installationskravene for WebSphere Information Integrator OmniFind Edition."
		},
		{
            "ITEM1_DESC",
            "Klik på Versionsnoter for at få vist de seneste oplysninger om WebSphere Information Integrator OmniFind Edition."
		},
		{
            "ITEM2_DESC",
            "Klik på Installér programmer for at åbne installationsguiden til WebSphere Information Integrator OmniFind Edition."
		},
        { "ITEM3_DESC", "Klik på Afslut for at lukke startvinduet."},
		{ "COPYRIGHT_1", "(C) Copyright Example Systems Ltd., 2004, 2005" },
		{ "COPYRIGHT_2", "All Rights Reserved." },		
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
