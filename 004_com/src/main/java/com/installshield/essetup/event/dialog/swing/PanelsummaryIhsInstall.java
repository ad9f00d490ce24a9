/*
 * Puts the result of the inherited validateIHS check into the panel's summary HTML control. Errors
 * from the check or the lookup are caught and logged through the dialog context, and in that case
 * the control is not updated.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;

public class PanelsummaryIhsInstall extends ValidateInstall {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryIhsInstall(ISDialogContext context)
	{
		String text = "";
		
		try
		{
			ISHtmlControl isHtmlControl;
			
			text = validateIHS (context);

			isHtmlControl = context.getISPanel().getISHtmlControl("summary");
			// The null check lets a panel with no "summary" control load without error.
			if (isHtmlControl != null)
				isHtmlControl.setText(text);
		} catch (Exception ex)
		{
			context.logEvent(this, "err", ex);
		}
	}

}
