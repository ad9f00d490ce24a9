/*
 * Asks on the console whether this machine gets the full two-node set or the second-node set, then
 * records the answer through the inherited setFeature. The default option comes from COMP_CONTROL:
 * when it is active the first option is preselected, otherwise the second. The chosen index maps
 * to one of two fixed four-flag patterns. Any exception is logged through the dialog context and
 * not rethrown.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.NodeInstallation;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PaneltwoNodeInstallSelectionConsoleImpl extends NodeInstallation {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractiontwoNodeInstallSelection(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) (context.getWizardUI())).getTTY();

        try {
            String title = context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ", install.option.2node.description)");
            ConsoleChoice choice = new ConsoleChoice();
            String node1 = context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ", install.option.2node.full.displayname)");
            String node2 = context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ", install.option.2node.ss.displayname)");
            choice.setOptions(new String[] { node1, node2 });
            // The default follows COMP_CONTROL: inactive gives index 1 and active gives index 0.
            // Accepting the default therefore reproduces the choice that matches COMP_CONTROL.
            if (!COMP_CONTROL.isActive(context)) {
                choice.setSelected(1);
            } else {
                choice.setSelected(0);
            }
            choice.setMultiSelect(false);
            tty.printLine(title);
            tty.printLine();
            choice.consoleInteraction(tty);
            // Index 0 passes true for all four setFeature flags. Any other index, such as 1,
            // passes false, false, true, true, so only the last two flags are true.
            if (0 == choice.getSelectedIndex()) {
                setFeature(context, true, true, true, true);
            } else {
                setFeature(context, false, false, true, true);
            }
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }

    }
}
