/*
 * Prompts on the console for the application server install directory, offering the current
 * WAS_INSTALL_DIR as the default, and writes the reply back to that variable. Exit validation and
 * options-file generation are delegated to the inherited validate and genopt. The console method
 * itself only gathers input and does no checking.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.WasLocation;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelwasLocationConsoleImpl extends WasLocation {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionwasLocation(ISDialogContext context) {
        
        TTYDisplay tty = ((ConsoleWizardUI)(context.getWizardUI())).getTTY();
        
        try {
            // The $L expression passes the product name as an argument to the Installed.Location2
            // message, so the same message can title other location panels.
            String title = context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ", Installed.Location2, WebSphere Application Server)");
            String caption = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
                    "Caption.WAS.Location");
            tty.printLine(title);
            tty.printLine();
            // The current WAS_INSTALL_DIR is shown as the prompt's default. Whatever prompt
            // returns is stored as is.
            String was_install_dir = tty.prompt(caption, context
                    .resolveString("$V(WAS_INSTALL_DIR)"));
            tty.printLine();
            context.getServices().getISDatabase().setVariableValue("WAS_INSTALL_DIR",
                    was_install_dir);
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }
    }

    /**
     * Checks on the entered directory happen here, through the inherited validate, rather than in
     * the console prompt.
     */
    public void queryExitwasLocation(ISDialogQueryContext context) {
        validate(context);
    }

    /**
     * Options-file output for this panel comes entirely from the inherited genopt.
     */
    public void generateOptionsEntrieswasLocation(ISOptionsContext context) {
        genopt(context);
    }
}
