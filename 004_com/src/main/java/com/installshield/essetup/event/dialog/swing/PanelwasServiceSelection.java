/*
 * Produces two options entries through the inherited generateOptions: one for the
 * WAS_CREATE_SERVICE variable and one for IHS_CREATE_SERVICE.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ISOptionsContext;

public class PanelwasServiceSelection extends PanelBase{
	
	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public void generateOptionsEntrieswasServiceSelection( ISOptionsContext context)
  {
	generateOptions(context, "WAS_CREATE_SERVICE", "WAS.Service.Title", "WAS.Service.Choice");
	// Both entries share the WAS.Service.Title key. They differ only in the variable and the
	// choice key.
	generateOptions(context, "IHS_CREATE_SERVICE", "WAS.Service.Title", "IHS.Service.Choice");
  }

}
