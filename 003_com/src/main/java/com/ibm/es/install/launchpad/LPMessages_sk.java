/*
 * Supplies the Slovak launchpad texts as a ListResourceBundle, which the standard ResourceBundle
 * lookup selects for a Slovak locale. Each row maps a key to a display string. The font rows pair
 * a style word with a point size, with separate WIN and UNIX keys for each label.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

public class LPMessages_sk extends ListResourceBundle 
{
    public static final java.lang.String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    public Object[][] getContents() 
	{
        // Returns the same static array on every call. ListResourceBundle reads it once to build
        // its key map, so edits made to the array after the first lookup go unseen.
        return contents;
    }

    /**
     * Every row is {key, value}. A null in either slot makes building the map throw
     * NullPointerException, and a key missing here is looked up in the parent bundle. ITEM0 and
     * TITLE_PREREQS carry the same text but are separate entries, so changing one leaves the other
     * as it is.
     */
    static final Object[][] contents = 
	{
      {"LANG_SELECT_TITLE", "Výber jazyka"},
      {"LANG_SELECT_TEXT", "Vyberte jazyk."},
      {"LANG_SELECT_OK_BUTTON", "OK"},
      {"TITLE", "Inštalačné okno"},
      {"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, Verzia 8.3"},
      {"PRODLABEL02", "Inštalácia"},
      {"TITLE_PREREQS", "Inštalačné požiadavky"},
      {"TITLE_RELNOTE", "Poznámky k vydaniu"},
      {"ITEM0", "Inštalačné požiadavky"},
      {"ITEM1", "Poznámky k vydaniu"},
      {"ITEM2", "Inštalácia produktov"},
      {"ITEM3", "Koniec"},
      {"ITEM0_DESC", "Kliknutie na Inštalačné požiadavky zobrazí inštalačné požiadavky pre produkt WebSphere Information Integrator OmniFind Edition."},
	  {"ITEM1_DESC", "Kliknutie na Poznámky k vydaniu zobrazí najnovšie informácie o produkte WebSphere Information Integrator OmniFind Edition."},
	  {"ITEM2_DESC", "Kliknutie na Inštalácia produktov spustí sprievodcu inštaláciou produktu WebSphere Information Integrator OmniFind Edition."},
	  {"ITEM3_DESC", "Kliknutie na Koniec zatvorí inštalačné okno."},
	  {"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
	  {"COPYRIGHT_2", "Všetky práva vyhradené."}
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
