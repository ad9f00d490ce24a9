/*
 * Runs the console form of the installer panel for the first search server host. It prompts for
 * host name, port and HTTP port, and also for a node root directory when this machine gets the
 * controller feature but not the search server feature. Answers are stored as SS1_* variables in
 * the installer variable database. The query-exit method reads them back from that database,
 * checks them in a fixed order and sets the dialog return value, so the wizard moves on only when
 * every check passes. A third method turns the same four variables into -V NAME="value" entries
 * for an options file.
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

/**
 * Holds no state of its own: each method works only through the context passed in, so the three
 * methods share data solely through the SS1_* variables in the installer database.
 */
public class Panelss1HostInfoConsoleImpl {

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * CONSOLE INTERACTION
	 */
	public void consoleInteractionss1HostInfo(ISDialogContext context) {
		// ui object used for user communication
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

        // Any failure while resolving, prompting or saving is caught below and only logged, so the
        // panel ends without showing the error. Values saved before the failure stay in the
        // database.
        try {
                // other variables
                String panelName, hostNameLabel, portLabel, httpPortLabel, nodeRootLabel;
                // Each of these starting values is replaced by its prompt result before being
                // saved; nodeRoot stays empty when the node root branch is skipped.
                String hostname = "", port = "", httpPort = "", nodeRoot = "";

                // get localized strings
                panelName = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, searchServer.name, 1)");
                // The field labels come straight from the resource bundle, while the title above
                // goes through the context's $L form with an extra argument of 1.
                hostNameLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
                portLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.port");
                httpPortLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.http.server.port");
                nodeRootLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esConfigDirectory");

                // Text Headers and Descriptions
                tty.printLine(panelName);
                // Each prompt below passes the value currently stored for its variable as the
                // second argument, offered as the default, so returning to the panel starts from
                // the earlier answers.
                tty.printLine();


                // ss1 hostname
                hostname = tty.prompt(hostNameLabel, context.resolveString("$V(SS1_HOSTNAME)"));
                tty.printLine();

                // ss1 port
                port = tty.prompt(portLabel, context.resolveString("$V(SS1_PORT)"));
                tty.printLine();

                // ss1 http port
                httpPort = tty.prompt(httpPortLabel, context.resolveString("$V(SS1_HTTP_PORT)"));

                // Nothing is written to the database until all three prompts are answered, so an
                // exception during any prompt leaves the earlier SS1_* values unchanged.
                tty.printLine();

                // Save response
                context.getServices().getISDatabase().setVariableValue("SS1_HOSTNAME", hostname);
                context.getServices().getISDatabase().setVariableValue("SS1_PORT", port);
                context.getServices().getISDatabase().setVariableValue("SS1_HTTP_PORT", httpPort);

                // ss1 node root dir (if controller but not search server on this machine)
                if (context.resolveString("$P(fController.active)").equalsIgnoreCase("true") &&
                        context.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("false")) {

                        // Reached only when fController.active resolves to true and
                        // fSearchServer.active to false, compared ignoring case; with both true
                        // the prompt is skipped. The default comes from NODE_ROOT, but the answer
                        // is saved as SS1_NODE_ROOT, which otherwise keeps whatever value it
                        // already had.
                        nodeRoot = tty.prompt(nodeRootLabel, context.resolveString("$V(NODE_ROOT)"));
                        tty.printLine();
                        // save response
                        context.getServices().getISDatabase().setVariableValue("SS1_NODE_ROOT", nodeRoot);
                }
        }
        catch (Exception e) {
                LogUtils.getLog().logEvent(this,"err",e);
        }

		return;
	}
	/**
	 * CONSOLE QUERY EXIT
	 */
	public void queryExitss1HostInfo(ISDialogQueryContext context) {
		// ui object used for user communication
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

        // initializations
        String unusedResult = "ok";
        String line1 = "";
        // Resolved outside the try block, so a failure here propagates out of the method instead
        // of being logged by the catch below.
        String validationTitleErrorMsg = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");

        // The result string carries the outcome through the checks. It stays "ok" while they pass
        // and otherwise holds a code, such as HOSTNAME_EMPTY, that is later used as a bundle key.
        // Each check runs only while the result is still "ok", so the first failing check decides
        // the message.
        try {
                // Retrieving ss1 values ////////////////////////////////

                String ss1_hostname = context.getServices().getISDatabase().getVariableValue("SS1_HOSTNAME");
                String ss1_port = context.getServices().getISDatabase().getVariableValue("SS1_PORT");
                String ss1_http_port = context.getServices().getISDatabase().getVariableValue("SS1_HTTP_PORT");
                // SS1_NODE_ROOT is read even when the interaction step never prompted for it. It
                // is checked only under the same controller-without-search-server condition that
                // governs that prompt.
                String ss1_node_root = context.getServices().getISDatabase().getVariableValue("SS1_NODE_ROOT");

                // Validate ///////////////////////////////

                // Do validation only when VALIDATION is set
                if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {

                        // Hostname not empty

                        if (unusedResult.equalsIgnoreCase("ok")) {
                                // When VALIDATION does not resolve to "true", none of these checks
                                // run, the result stays "ok" and the panel lets the user continue.
                                unusedResult = EsValidations.validateEmptyField(ss1_hostname);

                                // Whatever code the empty-field check returns is replaced by
                                // HOSTNAME_EMPTY, so the user sees the hostname-specific message.
                                if (!unusedResult.equalsIgnoreCase("ok")) {
                                    unusedResult = "HOSTNAME_EMPTY";
                                }
                        }

                        // Hostname need to match if it's in Multinode install
                        if (unusedResult.equalsIgnoreCase("ok") &&
                                context.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("MultiNode")) {
                                // Only for the MultiNode installation type is the host name passed
                                // to validateHostname, whose returned code is used as-is for the
                                // message key.
                                unusedResult = EsValidations.validateHostname(ss1_hostname);
                        }

                        // Port valid
                        if (unusedResult.equalsIgnoreCase("ok")) {
                                                // The port check gets 1024 as its second argument,
                                                // while the HTTP port check below gets 1.
                                                unusedResult = EsValidations.validatePortFormat(ss1_port, 1024);
                        }

                        // If only the search server is installed on this machine, check that
                        // the port selected is not in use
                        if (unusedResult.equalsIgnoreCase("ok") &&
                                context.resolveString("$P(fController.active)").equalsIgnoreCase("false") &&
                                context.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true")) {
                                                // The in-use check runs only when this machine gets
                                                // the search server without the controller, and uses
                                                // both the port and the entered host name.
                                                unusedResult = EsValidations.validatePortUsage(ss1_port,ss1_hostname,1024);
                        }

                        // Port http valid
                        if (unusedResult.equalsIgnoreCase("ok")) {
                                                unusedResult = EsValidations.validatePortFormat(ss1_http_port, 1);
                        }

                        // ss1_node_root not null if controller but not sserver is installed

                        if (unusedResult.equalsIgnoreCase("ok") &&
                                context.resolveString("$P(fController.active)").equalsIgnoreCase("true") && context.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("false")) {
                                // Example: controller active, search server inactive, earlier
                                // checks passed and SS1_NODE_ROOT empty gives the code returned by
                                // validateEmptyField, and the panel then stays open.
                                unusedResult = EsValidations.validateEmptyField(ss1_node_root);
                        }

                }

                // Move the user? //////////////////////////////////////

                // Return true when validation ok
                if (unusedResult.equalsIgnoreCase("ok")) {
                        // true lets the wizard leave the panel.
                        context.setReturnValue(true);

                        // In case of error show it and stay on the panel
                } else {
                        // The failing code is spliced into a $L expression, so it is looked up as
                        // a key in EsInstallResourceBundle; for example, HOSTNAME_EMPTY resolves
                        // the text stored under that key.
                        String errorMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+unusedResult+")");
                        LogUtils.getLog().logEvent(this,"msg1","Validation failed on ss1 host panel with message " + errorMsg);
                        // show validation error
                        tty.printLine(validationTitleErrorMsg);
                        tty.printLine(errorMsg);
                        tty.printLine();
                        // false keeps the user on the panel after the title, the message and a
                        // blank line have been printed.
                        context.setReturnValue(false);
                }
        }

        catch (Exception e) {
                // On an exception no return value is set by this method; the error is only logged
                // with its message text.
                LogUtils.getLog().logEvent(this,"msg1","Validation failed on ss1 host panel with message " + e.getMessage());
        }

		return;
	}
	/**
	 * GENERATE OPTIONS ENTRIES
	 */
	public void generateOptionsEntriesss1HostInfo(ISOptionsContext context) {

		// option values
		String panelName = null,
            ss1HostnameOption=null,
            ss1PortOption=null,
            ss1NodeRootOption=null,
            ss1HttpPortOption=null;

		String panelNameStr = context.getPanel().getName();
		// OptionsTemplateEntry list the entries are added to
		Vector optionEntries = context.getOptionEntries();
		// Entries are appended in place to the vector obtained from the context. If an exception
		// occurs partway, the entries already added stay in it.
		try{
            // check option type (1: options template)
            if (context.getValueType() == 1) {
                    // In template mode every value is the same localized placeholder from the
                    // wizard resources rather than a real value.
                    ss1HostnameOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    ss1PortOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    ss1HttpPortOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    ss1NodeRootOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
            // default -> resolve
            } else {
                    // In any other value type, the current SS1_* values are resolved, so the
                    // entries carry what was entered on the panel.
                    ss1HostnameOption = context.resolveString("$V(SS1_HOSTNAME)");
                    ss1PortOption = context.resolveString("$V(SS1_PORT)");
                    ss1HttpPortOption = context.resolveString("$V(SS1_HTTP_PORT)");
                    ss1NodeRootOption = context.resolveString("$V(SS1_NODE_ROOT)");
            }

            // add stuff to template
            String description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            String proponame = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
            // Example: with SS1_HOSTNAME resolving to host1, the entry text is -V
            // SS1_HOSTNAME="host1".
            String entry = "-V SS1_HOSTNAME=\""+ss1HostnameOption+"\"";
            optionEntries.addElement(new OptionsTemplateEntry(description, proponame, entry));

            // All four entries share the same description key and differ only in the label and the
            // variable they name.
            description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            proponame = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.port");
            entry = "-V SS1_PORT=\""+ss1PortOption+"\"";
            optionEntries.addElement(new OptionsTemplateEntry(description, proponame, entry));

            description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            proponame = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.http.server.port");
            entry = "-V SS1_HTTP_PORT=\""+ss1HttpPortOption+"\"";
            optionEntries.addElement(new OptionsTemplateEntry(description, proponame, entry));

            description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            proponame = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esConfigDirectory");
            // The node root entry is added whichever features are active, unlike the prompt and
            // the check for it.
            entry = "-V SS1_NODE_ROOT=\""+ss1NodeRootOption+"\"";
            optionEntries.addElement(new OptionsTemplateEntry(description, proponame, entry));
		}catch(Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}

		return;
	}
}
