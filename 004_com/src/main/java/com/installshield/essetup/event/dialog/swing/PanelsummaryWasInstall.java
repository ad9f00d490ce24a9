/*
 * Writes the result of the inherited validateWAS check into the panel's summary HTML control.
 * Nothing is written if that control is absent.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;
import com.installshield.util.LogUtils;

public class PanelsummaryWasInstall extends ValidateInstall {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public void initializeUIsummaryWasInstall(ISDialogContext context)
	{
		String text = "";
		ISHtmlControl isHtmlControl;
		try
		{
			text = validateWAS(context);
		
			isHtmlControl = context.getISPanel().getISHtmlControl("summary");
			if (isHtmlControl != null)
				isHtmlControl.setText(text);
		} catch (Exception ex)
		{
			// Unlike the other summary panels here, the error goes to the shared log from LogUtils
			// rather than the dialog context's logEvent. It uses the same "err" key.
			LogUtils.getLog().logEvent(this, "err", ex);
		}

	}
}
