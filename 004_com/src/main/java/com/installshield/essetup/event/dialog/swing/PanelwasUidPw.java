/*
 * Passes exit validation to the inherited validate and options output to genopts. On entry, the
 * inherited setField pairs the wasUserid, wasPassword and wasConfirm controls with the
 * WAS_SECURITY_UID, WAS_SECURITY_PW and WAS_SECURITY_CONFIRM variables.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.WasUidPw;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;

public class PanelwasUidPw extends WasUidPw {
	
	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
  public void queryExitwasUidPw( ISDialogQueryContext context)
  {
    validate(context);
  }
  
  public void generateOptionsEntrieswasUidPw( ISOptionsContext context)
  {
    genopts(context);
  }

  public void initializeUIwasUidPw(ISDialogContext context)
  {
    // Each call names the panel control first and the variable second.
    setField(context, "wasUserid", "WAS_SECURITY_UID");
    setField(context, "wasPassword", "WAS_SECURITY_PW");
    setField(context, "wasConfirm", "WAS_SECURITY_CONFIRM");
  }

}
