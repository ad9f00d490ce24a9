/*
 * Shows the outcome of the inherited validateIICE check in the panel's summary HTML area. An
 * exception from the check or from the control lookup is logged through the dialog context instead
 * of being thrown.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;

public class PanelsummaryCeInstall extends ValidateInstall {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public void initializeUIsummaryCeInstall(ISDialogContext context)
	{
		try
		{
			String result = validateIICE(context);

			ISHtmlControl isHtmlControl;

			isHtmlControl = context.getISPanel().getISHtmlControl("summary");
			// A panel without a "summary" control is skipped without error.
			if (isHtmlControl != null)
				isHtmlControl.setText(result);
		} catch (Exception ex)
		{
			context.logEvent(this, "err", ex);
		}
	}

}
