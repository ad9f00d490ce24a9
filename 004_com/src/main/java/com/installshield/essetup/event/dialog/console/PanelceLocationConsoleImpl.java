/*
 * Console page that asks for an installation directory. It prints a localized title and a blank
 * line, then prompts with the resolved $V(CE_INSTALL_DIR) value as the default, and writes the
 * answer back to the installer database under CE_INSTALL_DIR. Any exception is logged through the
 * dialog context and swallowed. Exit validation and option generation are delegated to Location.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.Location;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
* The action associated with this dialog.
*/
public class PanelceLocationConsoleImpl extends Location
{
    public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
+ "WebSphere Information Integrator OmniFind Edition Version 8.2 "
+ "(Program Number:  5724-C74)"
+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
+ "published or otherwise divested of its trade secrets, irrespective of what "
+ "has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionceLocation(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

        try {
            String title = context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Installed.Location, WebSphere Information Integrator Content Edition)");
            String prompt = context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Caption.CE.Location)");
            String desiredValue;

            tty.printLine(title);
            tty.printLine();
            desiredValue = context.resolveString("$V(CE_INSTALL_DIR)");
            // The prompt's return value replaces the default, and the next write stores it without
            // any check of its own; checking is left to validate on exit.
            desiredValue = tty.prompt(prompt, desiredValue);
            tty.printLine();

            // This write is the last step, so if resolving, printing or prompting throws,
            // CE_INSTALL_DIR keeps its earlier value.
            context.getServices().getISDatabase().setVariableValue("CE_INSTALL_DIR", desiredValue);
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }
    }

    public void queryExitceLocation(ISDialogQueryContext context) {
        validate(context);
    }

    public void generateOptionsEntriesceLocation(ISOptionsContext context) {
        // The super call is required here: this method overrides the same-named method, so an
        // unqualified call would come back to it and recurse without end.
        super.generateOptionsEntriesceLocation(context);
    }
}
