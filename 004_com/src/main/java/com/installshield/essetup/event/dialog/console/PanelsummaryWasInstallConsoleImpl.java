/*
 * Prints a console summary for the installed application-server step: a localized heading, a blank
 * line, then the page of text built by the inherited validateWAS from the dialog context, and a
 * closing blank line. Any exception from resolving, validating or printing is logged through the
 * shared LogUtils log and not rethrown.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelsummaryWasInstallConsoleImpl extends ValidateInstall {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * The cast to ConsoleWizardUI sits outside the try, so a non-console wizard UI throws
     * ClassCastException to the caller instead of being logged.
     */
    public void consoleInteractionsummaryWasInstall(ISDialogContext context) {

        TTYDisplay tty = ((ConsoleWizardUI) (context.getWizardUI())).getTTY();

        try {
            tty.printLine(context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ",tab.title.was.installed)"));
            tty.printLine();
            tty.printPage(validateWAS(context));
            tty.printLine();
        } catch (Exception e) {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
}
