/*
 * Provides the Spanish launchpad strings, found by ResourceBundle.getBundle through the _es suffix
 * of the class name. ListResourceBundle loads the rows from getContents into its own table when it
 * is first asked for a key, then answers getString calls from that table. The key set mirrors the
 * other LPMessages bundles, so a key missing here but used elsewhere would make getString throw
 * MissingResourceException unless a parent bundle supplies it.
 */
package com.ibm.es.install.launchpad;

import java.util.ListResourceBundle;

/**
 * Reflective creation by ResourceBundle.getBundle relies on the public class and its implicit
 * constructor.
 */
public class LPMessages_es extends ListResourceBundle {
	
	/**
	 * This field is read directly as a Java constant and is never served through the bundle's key
	 * lookup.
	 */
	public static final String COPYRIGHT = 
		"IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
		"(c ) Copyright IBM Corp. 2003, 2004, 2005.  " +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";   


	/**
	 * Returns the static array without copying it; the base class builds its lookup map from these
	 * rows.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * ListResourceBundle throws NullPointerException while building its table if any key or value
	 * here is null. The ITEM2_DESC text repeats the ITEM2 label "Instalar productos", so both must
	 * change together. The font rows keep untranslated style-and-size text such as "PLAIN 10".
	 */
	static final Object[][] contents = {
		{"LANG_SELECT_TITLE", "Selección de idioma"}, 
		{"LANG_SELECT_TEXT", "Seleccione un idioma."}, 
		{"LANG_SELECT_OK_BUTTON", "Aceptar"}, 
		{"TITLE", "Área de ejecución de la instalación"}, 
		{"PRODLABEL01", "WebSphere Information Integrator OmniFind Edition, Versión 8.3"}, 
		{"PRODLABEL02", "Instalación"}, 
		{"TITLE_PREREQS", "Requisitos de la instalación"}, 
		{"TITLE_RELNOTE", "Notas del release"}, 
		{"ITEM0", "Requisitos de la instalación"}, 
		{"ITEM1", "Notas del release"}, 
		{"ITEM2", "Instalar productos"}, 
		{"ITEM3", "Salir"}, 
		{"ITEM0_DESC", "Pulse Requisitos de la instalación para visualizar los requisitos de instalación de " +
						"WebSphere Information Integrator OmniFind Edition."}, 
		{"ITEM1_DESC", "Pulse Notas del release para ver la información más reciente acerca de " +
						"WebSphere Information Integrator OmniFind Edition."},
		{"ITEM2_DESC", "Pulse Instalar productos para abrir el asistente de instalación de " +
						"WebSphere Information Integrator OmniFind Edition."}, 
		{"ITEM3_DESC", "Pulse Salir para cerrar el área de ejecución."},
		{"COPYRIGHT_1", "(C) Copyright International Business Machines Corporation, 2004, 2005"},
		{"COPYRIGHT_2", "Reservados todos los derechos."},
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
