/*
 * Shows the text returned by the inherited validateOmniFind in the panel's summary HTML control.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;

public class PanelsummaryOf extends ValidateInstall {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryOf(ISDialogContext context)
	{
		ISHtmlControl isHtmlControl;

		// This runs outside the try block, so an exception here goes to the caller without being
		// logged. Only the control lookup and setText below are guarded.
		String status = validateOmniFind(context);
		 	  
		try
		{
			isHtmlControl = context.getISPanel().getISHtmlControl("summary");
			if (isHtmlControl != null)
				isHtmlControl.setText(status);
		} catch (Exception ex)
		{
			context.logEvent(this, "err", ex);
		}
	}

}
