/*
 * Holds the Norwegian wording for the installation launchpad under the same keys that the other
 * locale classes use. The window code can therefore request any key whatever language was chosen.
 * Font entries give a style word and then a point size, for example "BOLD 28". Separate WIN and
 * UNIX keys are kept, although their values are identical here.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * The _no ending ties this class to the language code "no". ResourceBundle.getBundle resolves it
 * by that name and creates it with the public constructor.
 */
public class LPMessages_no extends ListResourceBundle
{
	/**
	 * This is a constructor
	 */
	public LPMessages_no()
	{
		
	}

  /**
   * Returns the localized resource table.
   *
   *@return Contents.
   */
	public Object[][] getContents()
	{
		// The array is returned as is. Editing it after the first lookup has no effect, because
		// the map is already built by then.
		return contents;
	}
  /**
   * This string is kept out of contents, so it never reaches the launchpad through the bundle.
   */
  public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 *A simple str array to store language information.
	 */
	final static Object[][] contents = {
	{"LANG_SELECT_TITLE", "Valg av språk"},
	{"LANG_SELECT_TEXT", "Velg et språk."},
	{"LANG_SELECT_OK_BUTTON", "OK"},
	{"TITLE", "Startpanel for installering"},
	{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, versjon 8.3"},
	{"PRODLABEL02", "Installering"},
	{"TITLE_PREREQS", "Installeringskrav"},
	{"TITLE_RELNOTE", "Versjonsmerknader"},
	{"ITEM0", "Installeringskrav"},
	{"ITEM1", "Versjonsmerknader"},
	{"ITEM2", "Installer produkter"},
	{"ITEM3", "Avslutt"},
	{"ITEM0_DESC", "Klikk på Installeringskrav for å vise installeringskravene for WebSphere Information Integrator OmniFind Edition."},
	{"ITEM1_DESC", "Klikk på Versjonsmerknader for å få se den nyeste informasjonen om WebSphere Information Integrator OmniFind Edition."},
	{"ITEM2_DESC", "Klikk på Installer produkter for å åpne installeringsveiviseren for WebSphere Information Integrator OmniFind Edition."},
	{"ITEM3_DESC", "Klikk på Avslutt for å avslutte startpanelet."},	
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
	{"UNIXCOPYRIGHTFONT", "PLAIN 10"},
	};
}
