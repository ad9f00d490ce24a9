/*
 * Builds the summary checklist. Utils first gets the wizard services, then the inherited init runs
 * for this context. After that, one check box is enabled and ticked for each inherited show flag
 * that is true.
 */
package com.installshield.essetup.event.dialog.swing;

import com.ibm.es.install.util.Utils;
import com.installshield.essetup.event.dialog.common.SummaryChecklist;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.ui.controls.ISCheckBox;

public class PanelsummaryChecklist extends SummaryChecklist {

	public static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Example Product Version 8.2 (Program Number:  0000-000)(c ) Copyright Example Vendor 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public void initializeUIsummaryChecklist(ISDialogContext context)
	{
		Utils.init(context.getWizard().getServices());
		// The show flags are inherited fields and are read only after init has run, so this call
		// must stay ahead of the checks below.
		init(context);

		if (showEar)
			enableControl(context, "wasEarResults");
		if (showIC)
			enableControl(context, "icInstallResults");
		if (showCE)
			enableControl(context, "ceInstallResults");
		if (showIHS)
			enableControl(context, "ihsInstallResults");
		if (showPlugin)
			enableControl(context, "wasPluginInstallResults");
		if (showWAS) 
			enableControl(context, "wasInstallResults");

	}

	/**
	 * Looks up the named control and casts it to ISCheckBox. A missing control or one of another
	 * type raises an exception, and because there is no catch here it leaves
	 * initializeUIsummaryChecklist.
	 */
	private void enableControl(ISDialogContext context, String controlName)
	{
		ISCheckBox controlcb = (ISCheckBox)context.getISPanel()
			.getControl(controlName);

		controlcb.setEnabled(true);
		controlcb.setSelected(true);
	}
	
}
