/*
 * Handles the console step for an existing ND installation, but only when
 * $W(detectWas.anyWasNdDetected) resolves to true. Otherwise the method prints nothing and writes
 * no variables. It shows a single checkbox, preselected from WASND_INSTALLED. When the box is
 * ticked, it asks for the install directory and, if WAS_6 is true, a profile directory. Both
 * branches write WASND_INSTALLED, WASND_INSTALL_DIR and WAS_ND_PROFILE_DIR, so a completed pass
 * sets all three together.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelwasNdLocationConsoleImpl {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionwasNdLocation(ISDialogContext context) {
        
        TTYDisplay tty = ((ConsoleWizardUI)(context.getWizardUI())).getTTY();
        
        try {
            // The comparison ignores case, so "TRUE" or "True" also enables the panel. Any other
            // value skips the whole step.
            if (context.resolveString("$W(detectWas.anyWasNdDetected)").equalsIgnoreCase("true")) {
                String title = LocalizedStringResolver.resolve("" + EsConstants.MSG_BUNDLE + "",
                        "WASND.Installed.Location");
                String caption = LocalizedStringResolver.resolve("" + EsConstants.MSG_BUNDLE + "",
                        "Caption.WASND.Directory");
                String labelCheckbox = LocalizedStringResolver.resolve("" + EsConstants.MSG_BUNDLE
                        + "", "installed");
                String wasnd_profile_dir_label = LocalizedStringResolver.resolve(""
                        + EsConstants.MSG_BUNDLE + "", "wasnd.profile.dir");

                ConsoleChoice choice = new ConsoleChoice();
                choice.setOptions(new String[] { labelCheckbox });
                choice.setMultiSelect(true);
                // The box is preselected only when WASND_INSTALLED already holds true, so a later
                // pass shows the answer stored earlier.
                if (context.resolveString("$V(WASND_INSTALLED)").equalsIgnoreCase("true")) {

                    choice.setSelected(0);
                }
                // The checkbox is printed without a heading. The title appears only after the box
                // is ticked, above the directory prompt.
                choice.consoleInteraction(tty);
                tty.printLine();
                // When ticked, WASND_INSTALLED is set to true before the prompts run. An exception
                // in a prompt therefore leaves it true while the directories keep their old
                // values.
                if (choice.isSelected(0)) {
                    context.getServices().getISDatabase().setVariableValue("WASND_INSTALLED",
                            "true");
                    tty.printLine(title);
                    tty.printLine();
                    String wasnd_install_dir = tty.prompt(caption, context.resolveString(
                            "$V(WASND_INSTALL_DIR)"));
                    tty.printLine();
                    // This stays null unless WAS_6 is true, and in that case null is what gets
                    // stored in WAS_ND_PROFILE_DIR. The unticked branch stores an empty string
                    // instead.
                    String was_nd_profile_dir = null;
                    if (context.resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
                        was_nd_profile_dir = tty.prompt(wasnd_profile_dir_label, context.resolveString("$V(WAS_ND_PROFILE_DIR)"));
                        tty.printLine();
                    }
                    context.getServices().getISDatabase().setVariableValue("WASND_INSTALL_DIR",
                            wasnd_install_dir);
                    context.getServices().getISDatabase().setVariableValue("WAS_ND_PROFILE_DIR", was_nd_profile_dir);
                } else {
                    context.getServices().getISDatabase().setVariableValue("WASND_INSTALLED",
                            "false");
                    context.getServices().getISDatabase().setVariableValue("WASND_INSTALL_DIR",
                            "");
                    context.getServices().getISDatabase().setVariableValue("WAS_ND_PROFILE_DIR", "");
                }

            }
        } catch (Exception e) {
            // Errors go to the global LogUtils log rather than the dialog context. The console
            // cast above is outside the try and is not caught.
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
}
