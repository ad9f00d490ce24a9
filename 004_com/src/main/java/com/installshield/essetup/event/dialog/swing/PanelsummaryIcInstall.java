/*
 * Shows the information center install outcome in the summary HTML control. The text is the result
 * of validateLog on install_ic.out, then two line breaks, then the result of
 * validateInformationCenterUninstallDir.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;

public class PanelsummaryIcInstall extends ValidateInstall {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public void initializeUIsummaryIcInstall(ISDialogContext context)
	{
		ISHtmlControl isHtmlControl;	 
		// Starts empty so text always has a value. If a validation throws, the failure is only
		// logged and setText is never called.
		String text = "";
		String[] exclude = new String[] { "dbg" };
		
		try
		{
			text = validateLog(context, "install_ic.out");
			text= text + "<br><br>" + validateInformationCenterUninstallDir(context);

			isHtmlControl = context.getISPanel().getISHtmlControl("summary");
			if (isHtmlControl != null)
				isHtmlControl.setText(text);
		} catch (Exception ex)
		{
			context.logEvent(this, "err", ex);
		}
	}
}
