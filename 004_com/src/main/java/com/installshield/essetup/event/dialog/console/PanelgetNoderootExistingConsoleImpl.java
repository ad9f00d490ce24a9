package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.NodeRootExisting;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.io.File;

/**
 * This class implements the Console UI behavior of the panel getNoderootExisting
 */

public class PanelgetNoderootExistingConsoleImpl extends NodeRootExisting {
    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Inc. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
	 * This method supplies behavior for panel getNoderootExisting when run in console UI mode.
	 *
	 * @param ctx environment context for the current dialog
	 */
    public void consoleInteractiongetNoderootExisting(ISDialogContext ctx) {
	TTYDisplay tty=((ConsoleWizardUI)ctx.getWizardUI()).getTTY();
        // This flag only chooses which message is printed. It does not change the prompt or what
        // gets stored.
        boolean configFound = false;
        
        // check whether an existing configuration is found under the node root
        try {
         // This check has its own try block, so a failure is logged with its message only. The
         // flag then stays false, the "not found" text is shown, and the prompt still runs.
         File oFile = new File(ctx.resolveString("$N($V(NODE_ROOT)/nodeinfo/es.cfg)"));
         if (oFile != null && oFile.exists()) {
           configFound = true;
         }
        } catch (Exception e) {
          ctx.logEvent(this, "msg1",e.getMessage());
        }
        
	try {

	    String existing = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "install.selection.of.found");
	    String not_found = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "install.selection.of.not.found");
	    String title = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "install.selection.existing.data.directory");
            	       
	    if (configFound) {
		 tty.printLine(existing);
	    } else { 
		 tty.printLine(not_found); 
	    }

	    tty.printLine();

	    // The current NODE_ROOT is the default. The existence check is not repeated for the path
	    // the user enters.
	    String path = tty.prompt(title, ctx.resolveString("$V(NODE_ROOT)"));

	    tty.printLine();
	    
	    // The path is stored exactly as entered, with no $N(...) resolution.
	    ctx.getServices().getISDatabase().setVariableValue("NODE_ROOT", path);

        } catch (Exception e) {
	    ctx.logEvent(this, "err",e);
        }
    }

    /**
     * This method queries for panel getNoderootExisting behavior in console UI mode.
     *
     * @param qCtx query context for the current dialog
     */
    public void queryExitgetNoderootExisting(ISDialogQueryContext qCtx) {
      // Exit validation is handled by the inherited validate.
      validate(qCtx); 
    }

    /**
     * This method generates the required entries when running in options mode
     *
     * @param optCtx option context for the current dialog
     */
    public void generateOptionsEntriesgetNoderootExisting(ISOptionsContext optCtx) {
	genopt(optCtx);
    }

}
