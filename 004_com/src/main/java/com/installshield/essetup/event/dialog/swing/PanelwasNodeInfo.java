/*
 * Passes exit validation to the inherited validate and options output to genopt. On entry, the web
 * server name label and field are shown only when WAS_6 is true.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.WasNodeInfo;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

public class PanelwasNodeInfo extends WasNodeInfo {
	
	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
  public void queryExitwasNodeInfo(ISDialogQueryContext context)
  {
	  validate(context);
  }
  
  public void generateOptionsEntrieswasNodeInfo( ISOptionsContext context)
  {
	  genopt(context);
  }

  public void initializeUIwasNodeInfo(ISDialogContext context)
  {
    try
    {
      // The label and the field get the same flag, so they appear or disappear together. Any
      // failure here is logged under err.internal.
      boolean isWas6 = getBoolean(context, "WAS_6");

      setVisibility(context, "webServerNameLabel", isWas6);
      setVisibility(context, "webServerName", isWas6);
    } catch (Exception ex) {
      context.logEvent(this, "err.internal", ex);
    }
  }

}
