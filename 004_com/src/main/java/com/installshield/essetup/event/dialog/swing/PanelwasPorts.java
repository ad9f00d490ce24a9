/*
 * Produces the options entries for the ports panel by calling the inherited genopt with the
 * options context. The entries themselves are defined in WasPorts, not here.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.WasPorts;
import com.installshield.event.ISOptionsContext;

public class PanelwasPorts extends WasPorts {
	
	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public void generateOptionsEntrieswasPorts( ISOptionsContext context)
	{
	  genopt(context);
	}
	
}
