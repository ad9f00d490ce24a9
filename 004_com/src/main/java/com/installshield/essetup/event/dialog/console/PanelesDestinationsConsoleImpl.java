package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.Destination;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * This class implements the Console UI behavior of the panel esdestinations
 */

public class PanelesDestinationsConsoleImpl extends Destination {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
	 * This method supplies behavior for panel esdestinations when run in console UI mode.
	 *
	 * @param ctx environment context for the current dialog
	 */
    public void consoleInteractionesDestinations(ISDialogContext ctx) {
	// The cast sits outside the try block, so a wizard UI that is not a ConsoleWizardUI throws
	// ClassCastException to the caller instead of being logged.
	TTYDisplay tty=((ConsoleWizardUI)ctx.getWizardUI()).getTTY();
        try {
	    // Get this panels's strings
	    String details=LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "panel.destinations.details");
	    String esDirInstProperty= LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "panel.destinations.esInstallDirectory");
	    String esDirConfigProperty= LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "panel.destinations.esConfigDirectory");

	    // Print this panels's strings
	    tty.printLine(details);
	    tty.printLine();

	    // Install ES directory.
	    String esInstDirPropertyValue=tty.prompt(esDirInstProperty, ctx.resolveString("$V(INSTALL_ROOT)"));
	    tty.printLine();

	    // Configure ES directory.
	    String esConfigDirPropertyValue=tty.prompt(esDirConfigProperty, ctx.resolveString("$V(NODE_ROOT)"));
	    tty.printLine();

	    /*
	     * Set values of ES dialog into the ISDatabase
	     */

  	    ctx.getServices().getISDatabase().setVariableValue("INSTALL_ROOT", ctx.resolveString("$N("+esInstDirPropertyValue+")"));
  	    ctx.getServices().getISDatabase().setVariableValue("NODE_ROOT", ctx.resolveString("$N("+esConfigDirPropertyValue+")"));

	    
        } catch (Exception e) {
	    // Errors are logged and not rethrown, so the wizard carries on with whatever values were
	    // already stored.
	    LogUtils.getLog().logEvent(this, "err", e);
        }
    }

    /**
     * This method queries for panel esdestinations behavior in console UI mode.
     *
     * @param qCtx query context for the current dialog
     */
    public void queryExitesDestinations(ISDialogQueryContext qCtx) {
      // Exit validation is handled by the inherited validate.
      validate(qCtx); 
    }

    /**
     * This method generates the required entries when running in options mode
     *
     * @param optCtx option context for the current dialog
     */
    public void generateOptionsEntriesesDestinations(ISOptionsContext optCtx) {
	genopt(optCtx);
    }

}
