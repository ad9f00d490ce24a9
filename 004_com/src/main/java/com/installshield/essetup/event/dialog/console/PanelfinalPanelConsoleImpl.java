package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * This class implements the Console UI behavior of the panel finalPanel
 */

public class PanelfinalPanelConsoleImpl {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    Boolean restartWizard;

    /**
	 * This method supplies behavior for panel finalPanel when run in console UI mode.
	 *
	 * @param ctx environment context for the current dialog
	 */
    public void consoleInteractionfinalPanel(ISDialogContext ctx) {
	// The cast is outside the try block, so a non-console wizard UI throws ClassCastException
	// rather than being logged.
	TTYDisplay tty=((ConsoleWizardUI)ctx.getWizardUI()).getTTY();
        // LAUNCH_FIRSTSTEPS is always set to "false" in console mode, but only after the title
        // prints. If resolving or printing the title throws, the variable is never written.
        try {

	    // Set the message to be displayed
	    String title=LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "Final.title");
	    // final panel title
	    tty.printLine(title);
	    tty.printLine();

	    // do not launch first steps
	    ctx.getServices().getISDatabase().setVariableValue("LAUNCH_FIRSTSTEPS", "false");
        } catch (Exception e) {
	    // Errors are logged only, so the panel still completes.
	    LogUtils.getLog().logEvent(this, "err", e);
        }
    }

    /**
     * This method queries for panel finalPanel behavior in console UI mode.
     *
     * @param qCtx query context for the current dialog
     */
    public void queryExitfinalPanel(ISDialogQueryContext qCtx) {
    }

    /**
     * This method generates the required entries when running in options mode
     *
     * @param optCtx option context for the current dialog
     */
    public void generateOptionsEntriesfinalPanel(ISOptionsContext optCtx) {
    }
}
