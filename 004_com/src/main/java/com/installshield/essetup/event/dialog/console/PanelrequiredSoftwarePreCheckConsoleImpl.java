/*
 * Prints the preview of the required-software scan on the console. It resolves the $W expression
 * preReqScanPreview.consoleDisplay through the dialog context and passes the text to printPage, so
 * long output is paged. Any exception from resolving or printing is logged through LogUtils, and
 * the panel then ends without output.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * This panel displays the preview of the required software scan
 * on the current system
 */
public class PanelrequiredSoftwarePreCheckConsoleImpl {
	
	public static final String COPYRIGHT = "Example Corp Confidential. Source Materials of Example Search Installer Version 8.2. (c) Copyright Example Corp. 2003, 2004, 2005. The source code for this program is not published or otherwise divested of its trade secrets.";
	
	public void consoleInteractionrequiredSoftwarePreCheck(ISDialogContext context) {
		final TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

		try {
			tty.printPage(context.resolveString("$W(preReqScanPreview.consoleDisplay)"));			
		} catch (Exception e) {			
			LogUtils.getLog().logEvent(this, "err", e);
		}

	}
}
