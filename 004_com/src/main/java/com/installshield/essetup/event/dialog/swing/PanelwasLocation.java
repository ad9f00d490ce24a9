/*
 * Routes this panel's events to inherited WasLocation logic. The exit query runs validate on the
 * query context, and options generation runs genopt. All checking and option output therefore live
 * in the parent class.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.WasLocation;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

public class PanelwasLocation extends WasLocation {
	
	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
  public void queryExitwasLocation( ISDialogQueryContext context)
  {
    validate(context);
  }
  
 
  public void generateOptionsEntrieswasLocation( ISOptionsContext context)
  {
	  genopt(context);
  }


}
