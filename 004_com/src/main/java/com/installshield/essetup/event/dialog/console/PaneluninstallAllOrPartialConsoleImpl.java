/*
 * Asks on the console whether to uninstall only the partial package named through the VRCF
 * variable, or everything. The answer is stored as two installer database variables. The class has
 * no base class and keeps no state: each call builds its own choice and writes both variables.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PaneluninstallAllOrPartialConsoleImpl {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionuninstallAllOrPartial(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) (context.getWizardUI())).getTTY();

        try {
            String title = context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ", Uninstall.partial.or.all.title)");
            ConsoleChoice choice = new ConsoleChoice();
            String fix = context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ", Uninstall.partial, $V(VRCF))");
            String all = context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", Uninstall.all)");
            choice.setOptions(new String[] { fix, all });
            // The partial option is preselected, so accepting the default gives index 0.
            choice.setSelected(0);
            choice.setMultiSelect(false);
            tty.printLine(title);
            tty.printLine();
            choice.consoleInteraction(tty);
            // Index 0 means the partial option. For example, choosing index 1 makes the flag
            // false, so UNINSTALL_FIX_ONLY is stored as false and UNINSTALL_OMNIFIND as true.
            boolean fixOnly = 0 == choice.getSelectedIndex();
            ISDatabase db = context.getServices().getISDatabase();
            // The two variables are written as opposites, so once both writes succeed exactly one
            // of them is true.
            db.setVariableValue("UNINSTALL_FIX_ONLY", fixOnly);
            db.setVariableValue("UNINSTALL_OMNIFIND", !fixOnly);
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }

    }
}
