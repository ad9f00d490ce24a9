/*
 * Runs the console form of a panel that collects a host name and port, checks them when the panel
 * is left, and writes them out as response-file options. The interaction method prompts for both
 * values, offering the current CURRENT_HOSTNAME and CURRENT_PORT wizard variables as defaults, and
 * stores the answers back into those variables. The exit query reads the same variables and runs a
 * chain of validations that stops at the first failure. It then sets the context return value to
 * accept or reject leaving the panel. The options method builds one -V entry per variable, from
 * either placeholder text or the stored values.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsValidations;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.util.TTYPrompt;
import com.installshield.wizard.OptionsTemplateEntry;
import com.installshield.wizard.console.ConsoleWizardUI;

import java.util.Vector;

/**
 *
 * This class controls the implementation of Panel "controllerHostInfo.consoleInteraction()"
 * method.
 *
 **/

public class PanelcontrollerHostInfoConsoleImpl {
    
    public static final String COPYRIGHT =
        "Example Corp ConfidentialOCO Source Materials " + "DB2 Information Integrator OmniFind Edition " +
        "Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright Example Corp. 2003, 2004, 2005.  " +
        "The source code for this program is not " + "published or otherwise " +
        "divested of its trade secrets, irrespective of what has " +
        "been deposited with the U.S. Copyright Office.";

    /**
     *
     * This method implements the controllerHostInfo panel in console mode.
     *
     * @param context - DialogContext
     *
     */

    public void consoleInteractioncontrollerHostInfo(ISDialogContext context) {
        // The cast is outside the try block, so a wizard UI that is not a ConsoleWizardUI raises a
        // ClassCastException to the caller instead of being logged.
        TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        try {
            String info_description_prompt =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.singlenode.info.description");
            String hostname_prompt =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
            String port_prompt =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.port");

            tty.printLine(info_description_prompt);
            tty.printLine();
            // The current variable value is passed as the prompt default, so the last stored
            // answer is offered again.
            String hostname = tty.prompt(hostname_prompt, context.resolveString("$V(CURRENT_HOSTNAME)"));
            tty.printLine();
            String port = tty.prompt(port_prompt, context.resolveString("$V(CURRENT_PORT)"));
            tty.printLine();
            // Writing back into the installer database is what lets queryExitcontrollerHostInfo
            // see the new input, since it reads these variables and not the prompts; the
            // interaction must therefore run before the exit query.
            context.getServices().getISDatabase().setVariableValue("CURRENT_HOSTNAME", hostname);
            context.getServices().getISDatabase().setVariableValue("CURRENT_PORT", port);

        } catch (Exception e) {
            // Any failure, including one from the resource lookups, is only logged; a variable
            // already set before the failure keeps its new value.
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }

    /**
     *
     *  This method implements the controllerHostInfo exit query
     *
     *  @param context - DialogQueryContext
     *
     */

    public void queryExitcontrollerHostInfo(ISDialogQueryContext context) {
        // Variable Declaration starts
        String valid = "ok";
        String _current_hostname = "";
        String _current_port = "";
        String error_title =
            LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
        // Variable Declaration ends

        TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        try {
            _current_hostname = context.getServices().getISDatabase().getVariableValue("CURRENT_HOSTNAME");
            _current_port = context.getServices().getISDatabase().getVariableValue("CURRENT_PORT");

            // Unless VALIDATION resolves to true, ignoring case, every check below is skipped,
            // valid stays "ok" and the panel is accepted.
            String VALIDATE = context.resolveString("$V(VALIDATION)");
            if (VALIDATE.equalsIgnoreCase("true")) {

                // Verify for empty field
                if (valid.equalsIgnoreCase("ok")) {
                    // Each check runs only while valid is still "ok", so the first failing check's
                    // result code is kept; an empty host name is reported under the fixed key
                    // HOSTNAME_EMPTY whatever code validateEmptyField returned.
                    valid = EsValidations.validateEmptyField(_current_hostname);
                    if (!valid.equalsIgnoreCase("ok")) {
                        valid = "HOSTNAME_EMPTY";
                    }
                }

                if (valid.equalsIgnoreCase("ok")) {
                    // Make sure hostname is fully qualified only for multi node instances
                    // For single node, localhost is accepted.
                    if (context.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("MultiNode")) {
                        valid = EsValidations.validateHostname(_current_hostname);
                    }
                }

                if (valid.equalsIgnoreCase("ok")) {
                    valid = EsValidations.validatePortFormat(_current_port, 1024);
                }

                if (valid.equalsIgnoreCase("ok")) {
                    // The result code doubles as a resource key: the PORT.IN.USE case below is
                    // matched case-sensitively, and its localized text becomes the prompt
                    // description.
                    valid = EsValidations.validatePortUsage(_current_port, _current_hostname, 1024);

                    if (valid.equals("PORT.IN.USE")) {
                        // Rather than failing outright, a port already in use is put to the user
                        // as a yes/no choice, with option index 0, the yes text, as the default.
                        TTYPrompt prompt = new TTYPrompt();
                        prompt.setDescription(context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " +
                                                                    valid + ")"));
                        String option_1 =
                            context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, yes)");
                        String option_2 = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, no)");
                        prompt.setText("Enter one of the options above:");
                        prompt.setOptions(new String[] { option_1, option_2 });
                        prompt.setPromptForOptionIndex(true);
                        prompt.setDefaultValue(0);

                        int option = tty.promptInt(prompt);
                        // Index 0 clears the error so the panel is accepted; any other index sets
                        // false here, and since valid still holds PORT.IN.USE the error block
                        // below also prints the message and sets false again.
                        if (option == 0) {
                            valid = "ok";
                        } else {
                            context.setReturnValue(false);
                        }
                    }
                }

            }

            if (valid.equalsIgnoreCase("ok")) {
                context.setReturnValue(true);
            } else {
                // The failing code is resolved as a key in the same resource bundle, e.g.
                // HOSTNAME_EMPTY becomes its localized text, which is logged and printed under the
                // error title.
                String reason =
                    context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + valid + ")");
                LogUtils.getLog().logEvent(this, "msg1",
                                           "Validation failed on controller host panel with message " + reason);
                tty.printLine(error_title);
                tty.printLine(reason);
                tty.printLine();
                context.setReturnValue(false);
            }

        } catch (Exception e) {
            // An exception is only logged; no return value is set on this path.
            LogUtils.getLog().logEvent(this, "msg1",
                                       "Validation failed on controller host panel with message " + e.getMessage());
        }
    }

    /**
     *
     * This method generates the response file for controllerHostInfo panel
     *
     *@param context - OptionContext
     *
     */

    public void generateOptionsEntriescontrollerHostInfo(ISOptionsContext context) {
        // Variable Declaration starts
        String current_hostname = null;
        String current_port = null;
        context.getPanel().getName();
        Vector options = context.getOptionEntries();
        // Variable Declaration ends
        try {
            // Value type 1 writes placeholders instead of the current values
            if (context.getValueType() == 1) {
                // Both entries get the same placeholder string from the wizard resources.
                current_hostname = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
                                                                   "WizardBean.valueStr");
                current_port = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
                                                               "WizardBean.valueStr");
            } else {
                current_hostname = context.resolveString("$V(CURRENT_HOSTNAME)");
                current_port = context.resolveString("$V(CURRENT_PORT)");
            }
            String host_description =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "RSP_CURRENT_HOST_DESC");
            String host_name =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
            // The value is wrapped in double quotes, e.g. a stored host hostA gives the parameter
            // -V CURRENT_HOSTNAME="hostA".
            String host_param = "-V CURRENT_HOSTNAME=\"" + current_hostname + "\"";
            // Entries are appended in order, host first and port second, to the vector returned by
            // getOptionEntries.
            options.addElement(new OptionsTemplateEntry(host_description, host_name, host_param));

            String port_description =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "RSP_CURRENT_PORT_DESC");
            String port_name =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.port");
            String port_param = "-V CURRENT_PORT=\"" + current_port + "\"";
            options.addElement(new OptionsTemplateEntry(port_description, port_name, port_param));

        } catch (Exception e) {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
}
