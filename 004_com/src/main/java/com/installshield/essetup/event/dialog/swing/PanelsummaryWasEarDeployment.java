/*
 * Displays the text from the inherited getSummary in the panel's summary HTML control.
 */
package com.installshield.essetup.event.dialog.swing;

import com.installshield.essetup.event.dialog.common.SummaryWasEarDeployment;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISHtmlControl;

public class PanelsummaryWasEarDeployment extends SummaryWasEarDeployment {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public void initializeUIsummaryWasEarDeployment(ISDialogContext context)
	{
		// getSummary runs before the try block, so its exceptions reach the caller without being
		// logged. Only the lookup and setText are caught and logged under "err".
		String text = getSummary (context);

		try
		{
			ISHtmlControl isHtmlControl;

			isHtmlControl = context.getISPanel().getISHtmlControl("summary");
			if (isHtmlControl != null)
				isHtmlControl.setText(text);
		} catch (Exception ex)
		{
			context.logEvent(this, "err", ex);
		}
	}

}
