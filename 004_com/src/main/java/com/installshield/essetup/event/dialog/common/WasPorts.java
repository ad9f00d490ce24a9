/*
 * Lists the first group of WAS port variables for WasPortsBase, which turns each row into a
 * labelled option line and a console prompt.
 */
package com.installshield.essetup.event.dialog.common;

/**
 * WAS ports.
 */
public class WasPorts extends WasPortsBase {
	/**
	 * Variables and the text keys.
	 * @return Variables and text accessor.
	 */
	protected String[][] getVars()
	{
		// The second element of each row is a message key and a number, and both are placed inside
		// the $L or $W lookup.
		return new String[][] {
			{"WAS_ADM_PORT", " was.port.admin.console, 9060"},
			{"WAS_ADM_PORT_SECURE", " was.port.admin.console.secure, 9043"},
			{"WAS_HTTP_PORT", " was.port.http.transport, 9080"},
			{"WAS_HTTP_PORT_SECURE", " was.port.https.transport, 9443"},
			{"WAS_BOOTSTRAP_PORT", " was.port.bootstrap, 2809"},
			{"WAS_SOAP_PORT", " was.port.soap, 8880"},
			{"WAS_CSIV2_SINGLE_PORT", " was.port.csiv2.serverauth, 9403"},
			{"WAS_CSIV2_MULTI_PORT", " was.port.csiv2.multiauth, 9402"}
		};
	}
}
