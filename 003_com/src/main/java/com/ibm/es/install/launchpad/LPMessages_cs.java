package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_cs  extends ListResourceBundle  {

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
 * Gives ListResourceBundle the static table directly. Any change to that array changes what the
 * bundle returns.
 */
public Object[][] getContents() {
		return contents;
	}

	/**
	 * The key column must match the keys used in the other language bundles so that lookups
	 * resolve in every locale, and the second column is the translated text.
	 */
	static final Object[][] contents = {
		{ "LANG_SELECT_TITLE", "Výběr jazyka"},
		{ "LANG_SELECT_TEXT", "Vyberte jazyk."},
		{ "LANG_SELECT_OK_BUTTON", "OK"},
		
		{ "TITLE", "Příruční panel instalace" },
		{ "PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, verze 8.3" },  
		{ "PRODLABEL02", "Instalace" },
		{ "TITLE_PREREQS", "Požadavky na instalaci" },
		{ "TITLE_RELNOTE", "Poznámky k verzi" },
		{ "ITEM0", "Požadavky na instalaci"},
		{ "ITEM1", "Poznámky k verzi"},
		{ "ITEM2", "Instalovat produkty"},
		{ "ITEM3", "Ukončit"},		
		{
            "ITEM0_DESC",
            "Klepnutím na položku Požadavky na instalaci zobrazíte instalační požadavky produktu WebSphere Information Integrator OmniFind Edition."
		},
		{
            "ITEM1_DESC",
            "Klepnutím na položku Poznámky k verzi zobrazíte nejnovější informace o produktu WebSphere Information Integrator OmniFind Edition."
		},
		{
            "ITEM2_DESC",
            "Klepnutím na položku Instalovat produkty otevřete průvodce instalací produktu WebSphere Information Integrator OmniFind Edition."
		},
        { "ITEM3_DESC", "Klepnutím na tlačítko Ukončit zavřete příruční panel."},
		{ "COPYRIGHT_1", "(C) Copyright Example Systems Ltd., 2004, 2005." },
		{ "COPYRIGHT_2", "Všechna práva vyhrazena." },		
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
