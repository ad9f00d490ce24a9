/*
 * Console handlers for the pre-install summary panel: one prints the resolved summary text as a
 * page, and the other runs on leaving the panel to report any disk-space error stored in the
 * installer database and to set whether the wizard may go on. Both get the TTY display by casting
 * the wizard UI to ConsoleWizardUI, so they only work when the wizard runs in console mode.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.database.runtime.ISVariable;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelPreInstallSummaryConsoleImpl
{
	public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public PanelPreInstallSummaryConsoleImpl(){}

	public void consoleInteractionPreInstallSummary(ISDialogContext context)
	{
		TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		try {
			// The $W(...) expression is resolved by the context at call time, so the page shows
			// whatever that bean property holds at that moment.
			String msg = context.resolveString("$W(preInstallSummarySetup.consoleDisplay)");
			display.printPage(msg);
		}catch(Exception e) {
			// A failure in resolving or printing is only logged, so the panel still shows, just
			// without the summary text.
			context.logEvent(this, "err", e);
		}
	}

	/**
	 * Prints the disk check error, if any, and sets the return value
	 * to whether the check passed.
	 * @param context ISDialogQueryContext
	 */
	public void queryExitPreInstallSummary(ISDialogQueryContext context){
		TTYDisplay display = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
		try {
			ISDatabase db = context.getServices().getISDatabase();
			// HAS_ENOUGH_DISK holds an error message, not a flag: an empty value means the disk
			// check passed.
			ISVariable v = db.getVariable("HAS_ENOUGH_DISK"); 
			if(v != null) {
				String errorMsg = v.getValue();
				// For example, "" gives success = true and prints nothing, while any non-empty
				// text prints a title, that text and a blank line, then gives false.
				boolean success = errorMsg.length() == 0;
				if(!success) {
					display.printLine(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "validation.error.title"));
					display.printLine(errorMsg);
					display.printLine();
				}
				// If the variable is missing, or an exception is caught, no return value is set
				// here, so the context keeps its default.
				context.setReturnValue(success);
			}
		}catch(Exception e) {
			context.logEvent(this, "err.internal", e);
		}
	}
}
