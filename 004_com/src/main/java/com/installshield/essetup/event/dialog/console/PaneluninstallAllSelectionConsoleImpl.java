/*
 * Offers a single console checkbox asking whether to remove everything, and stores whether it was
 * ticked in the UNINSTALL_ALL database variable. A second entry point hands the same variable and
 * message keys to the inherited generateOptions. That keeps the options-file entry and the console
 * prompt tied to the same setting.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.PanelBase;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PaneluninstallAllSelectionConsoleImpl extends PanelBase {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionuninstallAllSelection(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) (context.getWizardUI())).getTTY();

        try {
            String title = LocalizedStringResolver.resolve("" + EsConstants.MSG_BUNDLE + "",
                    "remove.all.desc");
            String keyString = LocalizedStringResolver.resolve("" + EsConstants.MSG_BUNDLE + "",
                    "remove.all.checkbox");
            ConsoleChoice choice = new ConsoleChoice();
            choice.setOptions(new String[] { keyString });
            // Multi-select mode turns the single option into a toggle. No setSelected call is
            // made, so the starting state is whatever a new ConsoleChoice holds.
            choice.setMultiSelect(true);
            tty.printLine(title);
            tty.printLine();
            choice.consoleInteraction(tty);
            tty.printLine();
            ISDatabase db = context.getServices().getISDatabase();
            // isSelected(0) reads the one checkbox. The value is written only if the interaction
            // finishes without an exception; otherwise UNINSTALL_ALL keeps its previous value.
            db.setVariableValue("UNINSTALL_ALL", choice.isSelected(0));
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }
    }

    /**
     * Emits the options-file entry for UNINSTALL_ALL, passing the same description and checkbox
     * keys that the console prompt resolves.
     */
    public void generateOptionsEntriesuninstallAllSelection(ISOptionsContext context) {
        generateOptions(context, "UNINSTALL_ALL", "remove.all.desc", "remove.all.checkbox");
    
    }
}
