/*
 * Asks on the console whether to install a new application server or use one already installed.
 * The answer is stored in WAS_INSTALL and WAS_USE, which are written as opposites. Choosing a new
 * install also sets WAS_6 to true. The preselection starts at the first option and is then
 * overridden from the current variable values. Options-file output and exit handling come from the
 * inherited genopts and setChoise.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.WasNewOrInstalledChoice;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.MnemonicString;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelwasNewOrInstalledChoiceConsoleImpl extends WasNewOrInstalledChoice {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionwasNewOrInstalledChoice(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) (context.getWizardUI())).getTTY();

        try {
            String caption = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
                    "WAS.Select.title");
            ConsoleChoice choice = new ConsoleChoice();
            // stripMn removes mnemonic markers from the resolved labels before they are listed as
            // console options.
            String option1 = MnemonicString.stripMn(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
                    "WAS.Select.install"));
            String option2 = MnemonicString.stripMn(LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
                    "WAS.Select.use"));
            choice.setOptions(new String[] {option1, option2 });
            // The first option is the fallback default when neither WAS_INSTALL nor WAS_USE is
            // true.
            choice.setSelected(0);
            choice.setMultiSelect(false);
            // WAS_INSTALL is tested first, so it wins when both are true. For example, WAS_INSTALL
            // false and WAS_USE true selects index 1 and explicitly clears index 0.
            if (getBoolean(context, "WAS_INSTALL")) {
                choice.setSelected(0, true);
                choice.setSelected(1, false);
            } else if (getBoolean(context, "WAS_USE")) {
                choice.setSelected(0, false);
                choice.setSelected(1, true);
            }
            tty.printLine(caption);
            tty.printLine();
            choice.consoleInteraction(tty);

            ISDatabase db = context.getServices().getISDatabase();
            // Only index 0 counts as a new install; index 1 stores WAS_INSTALL false and WAS_USE
            // true.
            boolean was_install = 0 == choice.getSelectedIndex();
            db.setVariableValue("WAS_INSTALL", was_install);
            db.setVariableValue("WAS_USE", !was_install);
            // WAS_6 is only ever set to true here. Choosing to use an existing server leaves WAS_6
            // at whatever value it already had.
            if (was_install) {
                db.setVariableValue("WAS_6", true);
            }
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }

    }

    /**
     * Options-file entries for both variables are produced by the inherited genopts.
     */
    public void generateOptionsEntrieswasNewOrInstalledChoice(ISOptionsContext context) {
        genopts(context);
    }

    /**
     * On leaving the panel, the inherited setChoise runs with the query context.
     */
    public void queryExitwasNewOrInstalledChoice(ISDialogQueryContext context) {
        setChoise(context);
    }
}
