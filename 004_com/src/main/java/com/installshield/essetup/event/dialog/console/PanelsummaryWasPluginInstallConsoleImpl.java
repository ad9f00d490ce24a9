/*
 * Prints a console summary of the plugin installation: a localized heading, then the contents of
 * pluginInstallLog.txt under the logs/install folder of NODE_ROOT. Exceptions inside the try block
 * are logged through the dialog context, but the console cast happens before it and is not caught.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.essetup.event.dialog.common.ValidateInstall;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelsummaryWasPluginInstallConsoleImpl extends ValidateInstall {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionsummaryWasPluginInstall(ISDialogContext context) {
        
        TTYDisplay tty = ((ConsoleWizardUI)(context.getWizardUI())).getTTY();
        
        try {
            tty.printLine(context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ",tab.title.was.plugin.installed)"));
            tty.printLine();
            // The page text comes from Utils.getResultsFromFile, given the log path expression and
            // the dialog context. Whatever it returns is printed as one page between the heading
            // and a trailing blank line.
            tty.printPage(Utils.getResultsFromFile("$N($V(NODE_ROOT)/logs/install/pluginInstallLog.txt)", null, null, true, context));
            tty.printLine();
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }

    }
}
