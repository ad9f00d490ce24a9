package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_sv extends ListResourceBundle 
{
    /**
     * The notice constant is not a resource entry, so it cannot be fetched by key.
     */
    public static final java.lang.String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    public Object[][] getContents() 
	{
        // Returns the static contents array itself. ListResourceBundle turns it into a key map on
        // first use and caches that map.
        return contents;
    }

    /**
     * Rows are key/value pairs. The ITEMn keys are the button labels and the ITEMn_DESC keys are
     * their descriptions, matched by index n from 0 to 3. A key left out here falls back to the
     * parent bundle, and null entries make the map build fail.
     */
    static final Object[][] contents = {
	{"LANG_SELECT_TITLE", "Välj språk"},
	{"LANG_SELECT_TEXT", "Välj ett språk. "},
	{"LANG_SELECT_OK_BUTTON", "OK"},
      {"TITLE", "Startguide för installation"},
      {"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition version 8.3"},
      {"PRODLABEL02", "Installation"},
      {"TITLE_PREREQS", "Installationskrav"},
      {"TITLE_RELNOTE", "Versionskommentarer"},
      {"ITEM0", "Installationskrav"},
      {"ITEM1", "Versionskommentarer"},
      {"ITEM2", "Installera produkter"},
      {"ITEM3", "Avsluta"},
      {"ITEM0_DESC", "Klicka på Installationskrav om du vill se installationskraven för WebSphere Information Integrator OmniFind Edition. "},
	  {"ITEM1_DESC", "Klicka på Versionskommentarer om du vill läsa den senaste informationen om WebSphere Information Integrator OmniFind Edition. "},
	  {"ITEM2_DESC", "Klicka på Installera produkter om du vill starta installationsguiden för WebSphere Information Integrator OmniFind Edition. "},
	  {"ITEM3_DESC", "Klicka på Avsluta om du vill stänga startguiden. "},
	  {"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
	  {"COPYRIGHT_2", "All Rights Reserved."}
		, {"WINPRODLABEL01FONT", "BOLD 16"},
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
