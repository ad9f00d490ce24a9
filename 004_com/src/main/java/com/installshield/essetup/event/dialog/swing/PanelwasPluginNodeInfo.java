/*
 * Connects the plugin node info panel's exit query to the inherited validate and its options
 * generation to genopts. The class holds no logic beyond that routing, so checks and entries are
 * changed in WasPluginNodeInfo.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.WasPluginNodeInfo;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogQueryContext;

public class PanelwasPluginNodeInfo extends WasPluginNodeInfo {
	
	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
  public void  queryExitwasPluginNodeInfo( ISDialogQueryContext context)
  {
	  validate(context);
  }
  
  public void generateOptionsEntrieswasPluginNodeInfo( ISOptionsContext context)
  {
	  genopts(context);
  }

}
