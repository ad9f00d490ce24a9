/*
 * Backs the console form of the panel that asks for the WebSphere plugin directory and keeps it in
 * the installer variable WAS_PLUGIN_DIR. The console interaction prompts for the directory with
 * the current variable value as the default and stores the answer. The exit query then reads the
 * variable back and checks it with EsValidations.validatePath only when VALIDATION is "true". The
 * options generator writes the same variable as a "-V" line into a response-file template. The
 * three methods share no fields; the installer variable database is the only link between them.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

public class PanelwasPluginLocationConsoleImpl {

    /**
     * Prints the localized title, asks for the directory and writes the reply straight into
     * WAS_PLUGIN_DIR, which the exit query below reads next.
     */
    public void consoleInteractionwasPluginLocation(ISDialogContext context) {

        // The cast assumes the wizard is running with the console UI; any other UI makes this line
        // throw outside the try block.
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
        try {
            String _Title_WAS = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, Installed.Location, IBM WebSphere Application Server Plugin)");
            String _Caption_WASPluginLoc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Plugin.Location");

            tty.printLine(_Title_WAS);
            tty.printLine();
            // The resolved $V value is passed as the prompt default, so pressing Enter keeps
            // whatever WAS_PLUGIN_DIR already held, for example from an earlier pass through this
            // panel.
            String pluginDir = tty.prompt(_Caption_WASPluginLoc, context.resolveString("$V(WAS_PLUGIN_DIR)"));
            tty.printLine();
            context.getServices().getISDatabase().setVariableValue("WAS_PLUGIN_DIR", pluginDir);
        } catch (Exception e) {
            // Any failure is only logged, so WAS_PLUGIN_DIR keeps its previous value and the
            // wizard is not told the interaction failed.
            LogUtils.getLog().logEvent(this,"err",e);
        }
    }

    /**
     * Decides whether the wizard may leave the panel through the return value: true when the
     * stored directory passes, or when validation is switched off, and false with a printed
     * message otherwise.
     */
    public void queryExitwasPluginLocation(ISDialogQueryContext context) {

        String result = "ok";
        String errMsg = "";
        String validationTitle = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();
        try {
            String pluginDir = context.getServices().getISDatabase().getVariableValue("WAS_PLUGIN_DIR");
            // Only the exact word "true", in any letter case, turns validation on; any other value
            // skips the path check and lets the panel exit.
            boolean validateFlag = context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true");


            if(validateFlag && result.equalsIgnoreCase("ok"))
            	result = EsValidations.validatePath(pluginDir);


//          validate based on the actual return value
            if (result.equalsIgnoreCase("ok")) {
                context.setReturnValue(true);
            } else {

                // A non-"ok" result is used as a key into the installer resource bundle, so a
                // result of "some.key" becomes "$L(com.ibm.es.install.EsInstallResourceBundle,
                // some.key)" and resolves to that message text.
                errMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+result+")");
                LogUtils.getLog().logEvent(this, "msg1", "Validation failed on was plugin install dir panel with message " + errMsg);

                tty.printLine(validationTitle);
                tty.printLine(errMsg);
                tty.printLine();
                context.setReturnValue(false);
            }

        } catch (Exception e) {
            // On an exception the return value is never set here, so whether the panel may exit
            // depends on the context's own default.
            LogUtils.getLog().logEvent(this, "msg1", "Validation failed on was plugin install dir panel with message " + e.getMessage());
        }
    }

    /**
     * Appends one options-template entry for WAS_PLUGIN_DIR to the context's entry list, which the
     * caller owns and later turns into the options file.
     */
    public void generateOptionsEntrieswasPluginLocation(ISOptionsContext context) {

        String pluginDir = "";
        String panelName = context.getPanel().getName();

        Vector optionsList = context.getOptionEntries();

        try {
            int valueType = context.getValueType();
            // A value type of 1 puts a localized placeholder from WizardResources in the entry in
            // place of the real directory; any other type writes the current variable value.
            if (valueType == 1){
                pluginDir = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
            }else{
                pluginDir = context.resolveString("$V(WAS_PLUGIN_DIR)");
            }


            String _Title_WASPlugin = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Installed.Location");

            String _Caption_WASPluginLoc = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "Caption.WAS.Plugin.Location");

            //to add WAS plugin dir variable
            String variableVal = "-V WAS_PLUGIN_DIR=\"" + pluginDir + "\"";
            // The value is wrapped in double quotes without escaping, so a directory of
            // /opt/plugin yields -V WAS_PLUGIN_DIR="/opt/plugin".
            optionsList.addElement(new OptionsTemplateEntry(_Title_WASPlugin, _Caption_WASPluginLoc, variableVal));

                        
        } catch (Exception e) {
            LogUtils.getLog().logEvent(this,"err",e);
        }
    }
   public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
}
