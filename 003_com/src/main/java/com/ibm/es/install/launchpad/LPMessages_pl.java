package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * getBundle selects this class for the Polish locale "pl" by its name suffix. The empty public
 * constructor is the one it invokes.
 */
public class LPMessages_pl extends ListResourceBundle
{
	/**
	 * This is a constructor
	 */
	public LPMessages_pl()
	{
		
	}

  /**
   * Returns the localized resource table.
   *
   *@return Contents.
   */
	public Object[][] getContents()
	{
		// ListResourceBundle turns this static table into its lookup map the first time a key is
		// asked for. Changes made to the array afterwards are not seen.
		return contents;
	}
  /**
   * The constant lies outside the key-value table, so getString cannot retrieve it. Its value is
   * compiled into any class that uses it.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 *A simple str array to store language information.
	 */
	final static Object[][] contents = {
	{"LANG_SELECT_TITLE", "Wybór języka"},
	{"LANG_SELECT_TEXT", "Wybierz język. "},
	{"LANG_SELECT_OK_BUTTON", "OK"},
	{"TITLE", "Starter instalacji"},
	{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, wersja 8.3"},
	{"PRODLABEL02", "Instalacja"},
	{"TITLE_PREREQS", "Wymagania instalacji"},
	{"TITLE_RELNOTE", "Uwagi do wydania"},
	{"ITEM0", "Wymagania instalacji"},
	{"ITEM1", "Uwagi do wydania"},
	{"ITEM2", "Instalacja produktów"},
	{"ITEM3", "Zakończ"},
	{"ITEM0_DESC", "Kliknij opcję Wymagania instalacji, aby wyświetlić wymagania dotyczące instalacji programu WebSphere Information Integrator OmniFind Edition. "},
	{"ITEM1_DESC", "Kliknij opcję Uwagi do wydania, aby przejrzeć najnowsze informacje na temat programu WebSphere Information Integrator OmniFind Edition. "},
	{"ITEM2_DESC", "Kliknij opcję Instalacja produktów, aby uruchomić kreatora instalacji programu WebSphere Information Integrator OmniFind Edition. "},
	{"ITEM3_DESC", "Kliknij opcję Zakończ, aby zamknąć starter. "},
	{"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
	{"COPYRIGHT_2", "Wszelkie prawa zastrzeżone. "},
	{"WINPRODLABEL01FONT", "BOLD 16"},
	{"WINPRODLABEL02FONT", "BOLD 28"},
	{"UNIXPRODLABEL01FONT", "BOLD 16"},
	{"UNIXPRODLABEL02FONT", "BOLD 28"},
	{"WINLABELFONT", "BOLD 12"},
	{"UNIXLABELFONT", "BOLD 12"},
	{"WINHINTFONT", "BOLD 16"},
	{"UNIXHINTFONT", "BOLD 16"},
	{"WINCOPYRIGHTFONT", "PLAIN 10"},
	{"UNIXCOPYRIGHTFONT", "PLAIN 10"},
	};
}
