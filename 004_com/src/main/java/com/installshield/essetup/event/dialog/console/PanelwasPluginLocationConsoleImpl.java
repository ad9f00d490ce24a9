/*
 * Prompts on the console for the application server plugin directory, using the current
 * WAS_PLUGIN_DIR as the default, and stores the reply in that variable. Checks on leaving the
 * panel and options-file entries come from the inherited validate and genopts, so this class only
 * gathers the value.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.WasPluginLocation;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelwasPluginLocationConsoleImpl extends WasPluginLocation {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionwasPluginLocation(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) (context.getWizardUI())).getTTY();

        try {
            // The product name is passed as a literal argument to Installed.Location2, the same
            // message the server location panel uses with a different name.
            String title = context.resolveString("$L(" + EsConstants.MSG_BUNDLE
                    + ", Installed.Location2, IBM WebSphere Application Server Plugin)");
            String caption = LocalizedStringResolver.resolve("" + EsConstants.MSG_BUNDLE + "",
                    "Caption.WAS.Plugin.Location");
            tty.printLine(title);
            tty.printLine();
            // No checking happens here: whatever the prompt returns is stored, and any check is
            // left to the exit hook.
            String was_plugin_dir = tty.prompt(caption, context.resolveString("$V(WAS_PLUGIN_DIR)"));
            tty.printLine();
            context.getServices().getISDatabase().setVariableValue("WAS_PLUGIN_DIR", was_plugin_dir);
        } catch (Exception e) {
            // Errors go to the global LogUtils log. WAS_PLUGIN_DIR is then left unchanged if the
            // failure came before the write.
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }

    public void queryExitwasPluginLocation(ISDialogQueryContext context) {
        validate(context);
    }

    /**
     * Options-file output for WAS_PLUGIN_DIR comes entirely from the inherited genopts.
     */
    public void generateOptionsEntrieswasPluginLocation(ISOptionsContext context) {
        genopts(context);
    }

}
