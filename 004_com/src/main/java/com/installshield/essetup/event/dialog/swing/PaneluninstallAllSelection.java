/*
 * Produces the options entry for the uninstall-all choice. It passes the UNINSTALL_ALL variable,
 * the remove.all.desc description key and the remove.all.checkbox key to the inherited
 * generateOptions.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ISOptionsContext;

public class PaneluninstallAllSelection extends PanelBase {
	
	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public void generateOptionsEntriesuninstallAllSelection( ISOptionsContext context)
	{
		generateOptions(context, "UNINSTALL_ALL", "remove.all.desc", "remove.all.checkbox");
	}

}
