package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_sl extends ListResourceBundle 
{
    /**
     * This constant sits outside the contents table, so getString never sees it.
     */
    public static final java.lang.String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    public Object[][] getContents() 
	{
        // Returns the shared static table and not a copy. ListResourceBundle builds its lookup map
        // from it one time per bundle instance.
        return contents;
    }

    /**
     * Row order does not affect lookup. If a key appeared twice, the later row would overwrite the
     * earlier one when the map is built. Font values such as "BOLD 28" keep the style word first
     * and the size second.
     */
    static final Object[][] contents = {
	{"LANG_SELECT_TITLE", "Izbira jezika"},
	{"LANG_SELECT_TEXT", "Izberite jezik."},
	{"LANG_SELECT_OK_BUTTON", "Potrdi"},
      {"TITLE", "Namestitveni lansirnik"},
      {"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition različice 8.3"},
      {"PRODLABEL02", "Nameščanje"},
      {"TITLE_PREREQS", "Namestitvene zahteve"},
      {"TITLE_RELNOTE", "Opombe k izdaji"},
      {"ITEM0", "Namestitvene zahteve"},
      {"ITEM1", "Opombe k izdaji"},
      {"ITEM2", "Namestitev izdelkov"},
      {"ITEM3", "Izhod"},
      {"ITEM0_DESC", "S klikom na gumb Namestitvene zahteve prikažete namestitvene zahteve za izdajo WebSphere Information Integrator OmniFind Edition."},
	  {"ITEM1_DESC", "S klikom na gumb Opombe k izdaji prikažete najnovejše informacije o izdaji WebSphere Information Integrator OmniFind Edition."},
	  {"ITEM2_DESC", "S klikom na gumb Namestitev izdelkov odprete čarovnika za namestitev izdaje WebSphere Information Integrator OmniFind Edition."},
	  {"ITEM3_DESC", "S klikom na gumb Izhod zaprete lansirnik."},
	  {"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
	  {"COPYRIGHT_2", "Vse pravice so pridržane."}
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
