/*
 * Runs the console form of a panel that collects a host name and port, and in one case a node root
 * directory, checks them on exit, and emits them as response-file options. The values move through
 * the CRAWL_HOSTNAME, CRAWL_PORT and CRAWL_NODE_ROOT installer variables: the interaction method
 * writes them, and the exit query and options method read them back. Which fields are asked and
 * checked depends on the fController.active and fCrawler.active properties. The node root is
 * prompted and checked only when the first is true and the second false, and port usage is checked
 * only in the reverse case.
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
 *
 *
 * This class controls the implementation of Panel "crawlerHostInfo.consoleInteraction()"
 * method.
 *
 **/

public class PanelcrawlerHostInfoConsoleImpl {
    
    public static final String COPYRIGHT =
        "Example Corp ConfidentialOCO Source Materials " + "DB2 Information Integrator OmniFind Edition " +
        "Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright Example Corp. 2003, 2004, 2005.  " +
        "The source code for this program is not " + "published or otherwise " +
        "divested of its trade secrets, irrespective of what has " +
        "been deposited with the U.S. Copyright Office.";

    /**
     *
     * This method implements the crawlerHostInfo panel in console mode.
     *
     * @param context - DialogContext
     *
     */

    public void consoleInteractioncrawlerHostInfo(ISDialogContext context) {
        // As in the controller panel, the cast sits outside the try, so a non-console wizard UI
        // raises ClassCastException to the caller.
        TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        try {
            String info_description_prompt =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.hostname");
            String hostname_prompt =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
            String port_prompt =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.port");
            String node_root_prompt =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esConfigDirectory");

            tty.printLine(info_description_prompt);
            tty.printLine();
            // Defaults come from the current CRAWL_HOSTNAME and CRAWL_PORT variables, so the last
            // stored answer is offered again.
            String hostname = tty.prompt(hostname_prompt, context.resolveString("$V(CRAWL_HOSTNAME)"));
            tty.printLine();
            String port = tty.prompt(port_prompt, context.resolveString("$V(CRAWL_PORT)"));
            tty.printLine();

            // These are stored before the optional node root prompt, so a failure there still
            // leaves host and port updated.
            context.getServices().getISDatabase().setVariableValue("CRAWL_HOSTNAME", hostname);
            context.getServices().getISDatabase().setVariableValue("CRAWL_PORT", port);

            // Both properties are compared as strings, ignoring case; any other combination,
            // including both active, skips the node root prompt and leaves CRAWL_NODE_ROOT
            // unchanged.
            if (context.resolveString("$P(fController.active)").equalsIgnoreCase("true") &&
                context.resolveString("$P(fCrawler.active)").equalsIgnoreCase("false")) {

                // The prompt defaults to NODE_ROOT, but the answer is stored under
                // CRAWL_NODE_ROOT, which the exit query and the options method read.
                String node_root = tty.prompt(node_root_prompt, context.resolveString("$V(NODE_ROOT)"));
                tty.printLine();
                context.getServices().getISDatabase().setVariableValue("CRAWL_NODE_ROOT", node_root);
            }
        } catch (Exception e) {
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }

    /**
     *
     *  This method implements the crawlerHostInfo exit query
     *
     *  @param context - DialogQueryContext
     *
     */

    public void queryExitcrawlerHostInfo(ISDialogQueryContext context) {
        // Variable Declaration starts
        String valid = "ok";

        String _crawler_hostname = "";
        String _crawler_port = "";
        String _crawler_node_root = "";

        String error_title =
            LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "validation.error.title");
        // Variable Declaration ends
        TTYDisplay tty = ((ConsoleWizardUI)context.getWizardUI()).getTTY();
        try {

            // All three variables are read even when the node root check will not run.
            _crawler_hostname = context.getServices().getISDatabase().getVariableValue("CRAWL_HOSTNAME");
            _crawler_port = context.getServices().getISDatabase().getVariableValue("CRAWL_PORT");
            _crawler_node_root = context.getServices().getISDatabase().getVariableValue("CRAWL_NODE_ROOT");

            String VALIDATE = context.resolveString("$V(VALIDATION)");
            // With VALIDATION not equal to true, ignoring case, valid stays "ok" and the panel is
            // accepted without any check.
            if (VALIDATE.equalsIgnoreCase("true")) {
                // Verify for empty field
                if (valid.equalsIgnoreCase("ok")) {
                    // Checks run in order and each runs only while valid is "ok", so only the
                    // first failure's code survives; an empty host name maps to the fixed key
                    // HOSTNAME_EMPTY.
                    valid = EsValidations.validateEmptyField(_crawler_hostname);
                    if (!valid.equalsIgnoreCase("ok")) {
                        valid = "HOSTNAME_EMPTY";
                    }
                }
                if (valid.equalsIgnoreCase("ok")) {
                    // Make sure hostname is fully qualified only for multi node instances
                    // For single node, localhost is accepted.
                    if (context.resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("MultiNode")) {
                        valid = EsValidations.validateHostname(_crawler_hostname);
                    }
                }

                if (valid.equalsIgnoreCase("ok")) {
                    // Format is checked for every combination of active properties, before the
                    // usage check that depends on them.
                    valid = EsValidations.validatePortFormat(_crawler_port, 1024);
                }

                /* Port usage is checked when only the crawler is selected, the node root when only the controller is */
                if (valid.equalsIgnoreCase("ok") && context.resolveString("$P(fController.active)").equalsIgnoreCase("false") &&
                    context.resolveString("$P(fCrawler.active)").equalsIgnoreCase("true")) {
                    // Unlike the controller panel, a port in use is not offered as a yes/no choice
                    // here; any code other than "ok" fails the panel directly.
                    valid = EsValidations.validatePortUsage(_crawler_port, _crawler_hostname, 1024);
                }

                if (valid.equalsIgnoreCase("ok") && context.resolveString("$P(fController.active)").equalsIgnoreCase("true") &&
                    context.resolveString("$P(fCrawler.active)").equalsIgnoreCase("false")) {
                    // Here the code returned by validateEmptyField is kept as is and used as the
                    // message key, not replaced as it is for the host name.
                    valid = EsValidations.validateEmptyField(_crawler_node_root);
                }
            }

            if (valid.equalsIgnoreCase("ok")) {
                context.setReturnValue(true);
            } else {
                // The failing code is looked up as a key in the install resource bundle, e.g.
                // HOSTNAME_EMPTY yields its localized text, which is logged and printed under
                // error_title.
                String reason =
                    context.resolveString("$L(com.ibm.es.install.EsInstallResourceBundle, " + valid + ")");
                LogUtils.getLog().logEvent(this, "msg1",
                                           "Validation failed on crawler host panel with message " + reason);
                tty.printLine(error_title);
                tty.printLine(reason);
                tty.printLine();
                context.setReturnValue(false);
            }

        } catch (Exception e) {
            // An exception is only logged, and no return value is set on this path.
            LogUtils.getLog().logEvent(this, "msg1",
                                       "Validation failed on crawler host panel with message " + e.getMessage());
        }
    }

    /**
     *
     * This method generates the response file for crawlerHostInfo panel
     *
     *@param context - OptionContext
     *
     */

    public void generateOptionsEntriescrawlerHostInfo(ISOptionsContext context) {
        // Variable Declaration starts
        String crawler_hostname = null;
        String crawler_port = null;
        String crawler_node_root = null;
        context.getPanel().getName();
        Vector options = context.getOptionEntries();
        // Variable Declaration ends
        try {

            // Value type 1 writes placeholders instead of the current values
            if (context.getValueType() == 1) {
                // All three fields get the same placeholder text from the wizard resources.
                crawler_hostname = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
                                                                   "WizardBean.valueStr");
                crawler_port = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
                                                               "WizardBean.valueStr");
                crawler_node_root = LocalizedStringResolver.resolve("com.installshield.wizard.i18n.WizardResources",
                                                                    "WizardBean.valueStr");

            } else {
                // Otherwise the stored variables are written, so a node root entry is emitted even
                // when it was never prompted, carrying whatever CRAWL_NODE_ROOT holds.
                crawler_hostname = context.resolveString("$V(CRAWL_HOSTNAME)");
                crawler_port = context.resolveString("$V(CRAWL_PORT)");
                crawler_node_root = context.resolveString("$V(CRAWL_NODE_ROOT)");
            }

            String host_description =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            String host_name =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.hostname");
            // Each value is quoted, e.g. a stored host hostA gives -V CRAWL_HOSTNAME="hostA".
            String host_param = "-V CRAWL_HOSTNAME=\"" + crawler_hostname + "\"";
            options.addElement(new OptionsTemplateEntry(host_description, host_name, host_param));

            String port_description =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            String port_name =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.generic.port");
            String port_param = "-V CRAWL_PORT=\"" + crawler_port + "\"";
            options.addElement(new OptionsTemplateEntry(port_description, port_name, port_param));

            String node_description =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.crawler.info.description");
            String node_name =
                LocalizedStringResolver.resolve("com.ibm.es.install.EsInstallResourceBundle", "panel.destinations.esConfigDirectory");
            String node_param = "-V CRAWL_NODE_ROOT=\"" + crawler_node_root + "\"";
            // Three entries are appended in the order host, port, node root; all three use the
            // same description text and differ in name and parameter.
            options.addElement(new OptionsTemplateEntry(node_description, node_name, node_param));

        } catch (Exception e) {
            // A failure part way through leaves the entries already appended in the vector.
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }
}
