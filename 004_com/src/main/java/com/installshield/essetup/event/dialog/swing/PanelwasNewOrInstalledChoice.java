/*
 * Handles the panel whose radio buttons are named install and use. Options output comes from the
 * inherited genopts and exit handling from setChoise. On entry, install is selected with
 * WAS_INSTALL set to "true", and use is cleared with WAS_USE set to "false".
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.WasNewOrInstalledChoice;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.ui.controls.ISRadioButton;

public class PanelwasNewOrInstalledChoice extends WasNewOrInstalledChoice {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void generateOptionsEntrieswasNewOrInstalledChoice( ISOptionsContext context)
	{
	  genopts(context);
	}

	public void queryExitwasNewOrInstalledChoice( ISDialogQueryContext context)
	{
		setChoise(context);
	}


	public void initializeUIwasNewOrInstalledChoice( ISDialogContext context)
	{
	    try
	    {
	      // One local is reused for both buttons. Each variable is written only when its control
	      // exists, so the stored value and the button state stay in step.
	      ISRadioButton twoNodeFull = (ISRadioButton) context.getISPanel().getControl("install");
	      if (twoNodeFull != null) {
	    	context.getServices().getISDatabase().setVariableValue("WAS_INSTALL", "true");    
	    	twoNodeFull.setSelected(true);
	      }
	      twoNodeFull = null;

 	      twoNodeFull = (ISRadioButton) context.getISPanel().getControl("use");
		  if (twoNodeFull != null) {
			context.getServices().getISDatabase().setVariableValue("WAS_USE", "false");    
  	        twoNodeFull.setSelected(false);
	      }
		} catch (Exception ex) {
			// Only the exception message is logged, so the stack trace is not recorded.
			context.logEvent(this, "msg1", ex.getMessage());
		}

	}

  
}
