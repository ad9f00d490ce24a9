/*
 * Runs the console form of the installer panel for the second search server host, using SS2_*
 * installer variables. The interaction method prompts for host name, port and HTTP port, and also
 * for a node root directory when this machine gets the controller but not the search server. It
 * then saves the answers in the installer variable database. The query-exit method reads the same
 * variables back, checks them in order and sets the dialog return value to let the user continue
 * or to keep them on the panel. The options method writes the four variables as -V entries for an
 * options file.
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
 * Keeps no state; its three methods communicate only through the SS2_* variables held in the
 * installer database reached via each context.
 */
public class Panelss2HostInfoConsoleImpl {

    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * CONSOLE INTERACTION
	 */
	public void consoleInteractionss2HostInfo(ISDialogContext context) {
		// ui object used for user communication
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

        // Exceptions from any step below are caught and logged, so the panel ends quietly, and any
        // variables already saved keep their new values.
        try {
                // other variables
                String panelName, hostNameLabel, portLabel, httpPortLabel, nodeRootLabel;
                // Starting values are overwritten by the prompt results; nodeRoot remains empty
                // when the controller-only branch does not run.
                String hostname = "", port = "", httpPort = "", nodeRoot = "";

                // get localized strings
                panelName = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, searchServer.name, 2)");
                // Field labels come directly from the resource bundle, while the title is resolved
                // through the context with 2 as an extra argument.
                hostNameLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
                portLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.port");
                httpPortLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.http.server.port");
                nodeRootLabel = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esConfigDirectory");

                // Text Headers and Descriptions
                tty.printLine(panelName);
                tty.printLine();


                // ss2 hostname
                hostname = tty.prompt(hostNameLabel, context.resolveString("$V(SS2_HOSTNAME)"));
                // The prompts pass the stored SS2_* value as the default argument, so a revisit of
                // the panel shows the previous answer.
                tty.printLine();

                // ss2 port
                port = tty.prompt(portLabel, context.resolveString("$V(SS2_PORT)"));
                tty.printLine();

                // ss2 http port
                httpPort = tty.prompt(httpPortLabel, context.resolveString("$V(SS2_HTTP_PORT)"));

                // All three answers are saved only after the last prompt, so a failure in any
                // prompt leaves the database untouched.
                tty.printLine();

                // Save response
                context.getServices().getISDatabase().setVariableValue("SS2_HOSTNAME", hostname);
                context.getServices().getISDatabase().setVariableValue("SS2_PORT", port);
                context.getServices().getISDatabase().setVariableValue("SS2_HTTP_PORT", httpPort);


								// ss2 node root dir (if controller but not search server on this machine)
								if (context.resolveString("$P(fController.active)").equalsIgnoreCase("true") &&
									context.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("false")) {

									// Runs only when fController.active resolves to true and
									// fSearchServer.active to false, ignoring case. The default is
									// taken from NODE_ROOT, but the answer is stored as
									// SS2_NODE_ROOT.
									nodeRoot = tty.prompt(nodeRootLabel, context.resolveString("$V(NODE_ROOT)"));
									tty.printLine();
									// save response
									context.getServices().getISDatabase().setVariableValue("SS2_NODE_ROOT", nodeRoot);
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
	public void queryExitss2HostInfo(ISDialogQueryContext context) {
		// ui object used for user communication
		TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();

        // initializations
        String unusedResult = "ok";
        String unusedLine1 = "";
        // Resolved before the try block, so an exception here leaves the method instead of
        // reaching the catch below.
        String validationTitleErrorMsg = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");

        // The result string starts as "ok" and is replaced by the first failing check's code.
        // Every later check tests for "ok" first, so once one check fails the rest are skipped.
        try {
                // Retrieving ss2 values ////////////////////////////////

                String ss2_hostname = context.getServices().getISDatabase().getVariableValue("SS2_HOSTNAME");
                String ss2_port = context.getServices().getISDatabase().getVariableValue("SS2_PORT");
                String ss2_http_port = context.getServices().getISDatabase().getVariableValue("SS2_HTTP_PORT");
                // SS2_NODE_ROOT is read in every case but validated only under the same
                // controller-without-search-server condition used for its prompt.
                String ss2_node_root = context.getServices().getISDatabase().getVariableValue("SS2_NODE_ROOT");

                // Validate ///////////////////////////////

                // Do validation only when VALIDATION is set
                if (context.resolveString("$V(VALIDATION)").equalsIgnoreCase("true")) {

                        // Hostname not empty

                        if (unusedResult.equalsIgnoreCase("ok")) {
                                // Skipped entirely unless VALIDATION resolves to "true"; in that
                                // case the result stays "ok" and the panel always lets the user
                                // continue.
                                unusedResult = EsValidations.validateEmptyField(ss2_hostname);

                                // Any non-"ok" code from the empty-field check is replaced by
                                // HOSTNAME_EMPTY, which becomes the message key.
                                if (!unusedResult.equalsIgnoreCase("ok")) {
                                    unusedResult = "HOSTNAME_EMPTY";
                                }
                        }

                        // Hostname need to match if it's in Multinode install
                        if (unusedResult.equalsIgnoreCase("ok") &&
                                context.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("MultiNode")) {
                                // Only a MultiNode installation type sends the host name to
                                // validateHostname, and its return code is kept as the message
                                // key.
                                unusedResult = EsValidations.validateHostname(ss2_hostname);
                        }

                        // Port valid
                        if (unusedResult.equalsIgnoreCase("ok")) {
                                                // The port format check receives 1024 as its second
                                                // argument, and the HTTP port check below receives
                                                // 1; no in-use check is made for these ports.
                                                unusedResult = EsValidations.validatePortFormat(ss2_port, 1024);
                        }

                        // Port http valid
                        if (unusedResult.equalsIgnoreCase("ok")) {
                                                unusedResult = EsValidations.validatePortFormat(ss2_http_port, 1);
                        }

												// ss2_node_root not null if controller but not sserver is installed

												if (unusedResult.equalsIgnoreCase("ok") && context.resolveString("$P(fController.active)").equalsIgnoreCase("true") && context.resolveString("$P(fSearchServer.active)").equalsIgnoreCase("false")) {
													// Example: with the controller active, the search
													// server inactive and SS2_NODE_ROOT empty, the code
													// returned here replaces "ok" and the panel stays
													// open.
													unusedResult = EsValidations.validateEmptyField(ss2_node_root);
												}

                }

                // Move the user? //////////////////////////////////////

                // Return true when validation ok
                if (unusedResult.equalsIgnoreCase("ok")) {
                        // true lets the wizard continue past this panel.
                        context.setReturnValue(true);

                        // In case of error show it and stay on the panel
                } else {
                        // The code is inserted into a $L expression and resolved as a key in
                        // EsInstallResourceBundle, so the text the user sees comes from the bundle
                        // entry named by the code.
                        String errorMsg = context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, "+unusedResult+")");
                        LogUtils.getLog().logEvent(this,"msg1","Validation failed on ss2 host panel with message " + errorMsg);
                        // show validation error
                        tty.printLine(validationTitleErrorMsg);
                        tty.printLine(errorMsg);
                        tty.printLine();
                        // false keeps the panel displayed after the localized title, the message
                        // and a blank line have been printed.
                        context.setReturnValue(false);
                }
        }

        catch (Exception e) {
                // No return value is set when an exception is caught; only the exception message
                // is logged.
                LogUtils.getLog().logEvent(this,"msg1","Validation failed on ss2 host panel with message " + e.getMessage());
        }

		return;
	}
	/**
	 * GENERATE OPTIONS ENTRIES
	 */
	public void generateOptionsEntriesss2HostInfo(ISOptionsContext context) {

		// option values
		String panelName = null,
            ss2HostnameOption=null,
            ss2PortOption=null,
            ss2NodeRootOption=null,
            ss2HttpPortOption=null;

		String panelNameStr = context.getPanel().getName();
		// OptionsTemplateEntry list the entries are added to
		Vector optionEntries = context.getOptionEntries();
		// Entries are added directly to the context's vector, so any entries added before an
		// exception remain there.
		try{
            // check option type (1: options template)
            if (context.getValueType() == 1) {
                    // For value type 1, each of the four values is the same localized placeholder
                    // string from the wizard resources.
                    ss2HostnameOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    ss2PortOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    ss2HttpPortOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    ss2NodeRootOption = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources", "WizardBean.valueStr");
                    // default -> resolve
            } else {
                    // For any other value type, the entries carry the current SS2_* values as
                    // resolved by the context.
                    ss2HostnameOption = context.resolveString("$V(SS2_HOSTNAME)");
                    ss2PortOption = context.resolveString("$V(SS2_PORT)");
                    ss2HttpPortOption = context.resolveString("$V(SS2_HTTP_PORT)");
                    ss2NodeRootOption = context.resolveString("$V(SS2_NODE_ROOT)");
            }

            // add stuff to template
            String description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            String proponame = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
            // Example: SS2_HOSTNAME resolving to host2 yields the entry text -V
            // SS2_HOSTNAME="host2".
            String entry = "-V SS2_HOSTNAME=\""+ss2HostnameOption+"\"";
            optionEntries.addElement(new OptionsTemplateEntry(description, proponame, entry));

            description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            proponame = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.port");
            entry = "-V SS2_PORT=\""+ss2PortOption+"\"";
            optionEntries.addElement(new OptionsTemplateEntry(description, proponame, entry));

            description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            proponame = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.http.server.port");
            entry = "-V SS2_HTTP_PORT=\""+ss2HttpPortOption+"\"";
            optionEntries.addElement(new OptionsTemplateEntry(description, proponame, entry));

						// The node root entry is added even when the controller-only condition
						// that governs its prompt does not hold.
						description = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            proponame = LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esConfigDirectory");
            entry = "-V SS2_NODE_ROOT=\""+ss2NodeRootOption+"\"";
            optionEntries.addElement(new OptionsTemplateEntry(description, proponame, entry));
		}catch(Exception e){
			LogUtils.getLog().logEvent(this,"err",e);
		}

		return;
	}
}
