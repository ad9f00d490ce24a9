package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.IHSLocation;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * This class implements the Console UI behavior of the panel ihsLocation
 */

public class PanelihsLocationConsoleImpl extends IHSLocation {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
	 * This method supplies behavior for panel ihsLocation when run in console UI mode.
	 *
	 * @param ctx environment context for the current dialog
	 */
    public void consoleInteractionihsLocation(ISDialogContext ctx) {
      // The cast is outside the try block, so a ClassCastException is not logged here.
      TTYDisplay tty=((ConsoleWizardUI)ctx.getWizardUI()).getTTY();
      try {

    //
    // Get all the localized strings to display on the panel
    //
    String title=LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "WAS.Directories.IHS");
    String ihsDirectoryLabel=LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "Caption.IHS.Location");
    String ihsPortLabel=LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "panel.http.server.port");
    String ihsAdminLabel=LocalizedStringResolver.resolve(""+EsConstants.MSG_BUNDLE+"", "panel.http.admin.port");
 
    // Print this panels's strings
    tty.printLine(title);
    tty.printLine();
    // IHS directory
    String ihsDirectory=tty.prompt(ihsDirectoryLabel, ctx.resolveString("$V(IHS_DIR)"));
    tty.printLine();
    // Port number
    String ihsPortNumber=tty.prompt(ihsPortLabel, ctx.resolveString("$V(HTTP_PORT)"));
    tty.printLine();

    //save the data so we remember it
    ISDatabase db = ctx.getServices().getISDatabase();
    // IHS_DIR and HTTP_PORT are written before the admin port prompt, so they are kept even if
    // that later prompt fails. The port is stored as typed text, with no numeric check here.
    db.setVariableValue("IHS_DIR", ihsDirectory);
    db.setVariableValue("HTTP_PORT", ihsPortNumber);
    
    // The admin port is only prompted for and written when WAS_6 is true. Otherwise
    // HTTP_ADMIN_PORT keeps its previous value.
    if(getBoolean(ctx, "WAS_6")) {
      // Admin port number
      String ihsAdminPortNumber =tty.prompt(ihsAdminLabel, ctx.resolveString("$V(HTTP_ADMIN_PORT)"));
      tty.printLine();
      db.setVariableValue("HTTP_ADMIN_PORT", ihsAdminPortNumber);
    }
        } catch (Exception e) {
      // Errors are logged only, so values already written stay in the database.
      ctx.logEvent(this, "err", e);
        }
    }

    /**
     * This method queries for panel ihsLocation behavior in console UI mode.
     *
     * @param qCtx query context for the current dialog
     */
    public void queryExitihsLocation(ISDialogQueryContext qCtx) {
      // Exit validation is handled by the inherited validate.
      validate(qCtx);
    }

    /**
     * This method generates the required entries when running in options mode
     *
     * @param optCtx option context for the current dialog
     */
    public void generateOptionsEntriesihsLocation(ISOptionsContext optCtx) {
  // Options entries come from the inherited genopts.
  genopts(optCtx);
    }

}
