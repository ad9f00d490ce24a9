/*
 * Console-mode step that runs only when detectWas.anyWasNdDetected resolves to "true" and asks
 * whether WAS ND is installed and where. A multi-select ConsoleChoice with one option acts as a
 * checkbox, preselected from the earlier WASND_INSTALLED value. When it is ticked, the user is
 * prompted for the install directory and, if WAS_6 is "true", the profile directory, each
 * defaulting to its current variable value. The answers go to WASND_INSTALLED, WASND_INSTALL_DIR
 * and WAS_ND_PROFILE_DIR; unticking clears both directories. Exceptions are logged and leave any
 * variables not yet written unchanged.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.event.ui.ISDialogContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleChoice;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelwasNdLocationConsoleImpl {

    public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Software 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionwasNdLocation(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

        try {
            // If the detection value is anything but "true" (case-insensitive), nothing is shown
            // and all three variables keep their prior values.
            String anyWasNDval = context.resolveString("$W(detectWas.anyWasNdDetected)"); //$NON-NLS-1$
            if (anyWasNDval.equalsIgnoreCase("true")) { //$NON-NLS-1$

                String infoText = com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "WASND.Installed.Location");
                String wasDirText = com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WASND.Directory");
                String wasINDInstalled = com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "installed");
                String wasDirText6 = com.installshield.util.LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "wasnd.profile.dir");
                ConsoleChoice choice = new ConsoleChoice();

                choice.setOptions(new String[] { wasINDInstalled });
                // With one option and multi-select on, the user can toggle it off, so "not
                // installed" is a valid answer.
                choice.setMultiSelect(true);
                // The stored answer becomes the default: the box starts ticked only if
                // WASND_INSTALLED is already "true".
                String foundPrevious = context.resolveString("$V(WASND_INSTALLED)");
                if (foundPrevious.equalsIgnoreCase("true")) {
                    choice.setSelected(0);
                }
                choice.consoleInteraction(tty);
                tty.printLine();

                if (choice.isSelected(0)) {
                    context.getServices().getISDatabase().setVariableValue("WASND_INSTALLED", "true"); //$NON-NLS-1$
                    String wasNDResult = null;
                    String wasNDProfileResult = null; 

                    tty.printLine(infoText);
                    tty.printLine();
                    // The prompt offers the current WASND_INSTALL_DIR as its default, so accepting
                    // it keeps the stored directory.
                    wasNDResult = tty.prompt(wasDirText, context.resolveString("$V(WASND_INSTALL_DIR)")); //$NON-NLS-1$
                    tty.printLine();

                    // The profile directory is asked only when WAS_6 is "true"; otherwise
                    // wasNDProfileResult stays null and that null is written to WAS_ND_PROFILE_DIR
                    // below.
                    if (context.resolveString("$V(WAS_6)").equalsIgnoreCase("true")) { //$NON-NLS-1$
                        wasNDProfileResult = tty.prompt(wasDirText6, context.resolveString("$V(WAS_ND_PROFILE_DIR)")); //$NON-NLS-1$
                        tty.printLine();
                    }
                    context.getServices().getISDatabase().setVariableValue("WASND_INSTALL_DIR", wasNDResult); //$NON-NLS-1$
                    context.getServices().getISDatabase().setVariableValue("WAS_ND_PROFILE_DIR", wasNDProfileResult); //$NON-NLS-1$
                } else {
                    // Both directories are reset to empty strings, so paths from an earlier
                    // "installed" answer do not survive a "not installed" answer.
                    context.getServices().getISDatabase().setVariableValue("WASND_INSTALLED", "false"); //$NON-NLS-1$
                    context.getServices().getISDatabase().setVariableValue("WASND_INSTALL_DIR", ""); //$NON-NLS-1$
                    context.getServices().getISDatabase().setVariableValue("WAS_ND_PROFILE_DIR", ""); //$NON-NLS-1$

                }
            }
        } catch (Exception e) {
            // Failures are logged under "err" through the static LogUtils log and swallowed, so
            // the wizard carries on with whatever variables were already written.
            com.installshield.util.LogUtils.getLog().logEvent(this, "err", e);
        }
    }	

}
