/*
 * Collects the application server node name and host name on the console, each under its own
 * localized heading with the current variable value as the prompt default. When WAS_6 is true it
 * also asks for a web server name. The web server name is written as soon as it is entered, while
 * the node and host values are written only after every prompt finishes. Validation on exit and
 * options-file output are delegated to the inherited validate and genopt.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.essetup.event.dialog.common.WasNodeInfo;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.LogUtils;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

public class PanelwasNodeInfoConsoleImpl extends WasNodeInfo {
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public void consoleInteractionwasNodeInfo(ISDialogContext context) {

        TTYDisplay tty = ((ConsoleWizardUI) (context.getWizardUI())).getTTY();

        try {
            String node = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "WAS.Node");
            String host = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE, "WAS.Host");
            String webserver_label = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
                    "Caption.WAS6.Hostname");
            String nodeName_label = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
                    "Caption.Node.Name");
            String hostname_label = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE,
                    "panel.generic.hostname");

            tty.printLine(node);
            tty.printLine();
            // The default is the current WAS_NODE_NAME, and the reply is held locally until the
            // end of the try block.
            String nodeName = tty.prompt(nodeName_label, context.resolveString("$V(WAS_NODE_NAME)"));            
            tty.printLine();
            tty.printLine(host);
            tty.printLine();
            String hostname = tty.prompt(hostname_label, context.resolveString("$V(WAS_HOSTNAME)"));
            tty.printLine();
            String webserver_name = null;
            // This check ignores case. Only when WAS_6 resolves to true is the extra prompt shown
            // and WAS_WEBSERVER_NAME written; otherwise that variable keeps its earlier value.
            if (context.resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
                tty.printLine();
                // Unlike the other prompts, the default here is the literal webserver1, not the
                // current WAS_WEBSERVER_NAME. A second pass through the panel therefore offers
                // webserver1 again.
                webserver_name = tty.prompt(webserver_label, "webserver1");
                context.getServices().getISDatabase().setVariableValue("WAS_WEBSERVER_NAME",
                        webserver_name);
                tty.printLine();
            }
            // These writes come after the optional web server prompt. An exception there leaves
            // WAS_NODE_NAME and WAS_HOSTNAME at their old values even though they were answered.
            context.getServices().getISDatabase().setVariableValue("WAS_NODE_NAME", nodeName);
            context.getServices().getISDatabase().setVariableValue("WAS_HOSTNAME", hostname);
        } catch (Exception e) {
            // The exception is logged through the global LogUtils log and the method returns
            // normally.
            LogUtils.getLog().logEvent(this, "err", e);
        }
    }

    /**
     * The inherited validate runs when the panel is left.
     */
    public void queryExitwasNodeInfo(ISDialogQueryContext context) {
        validate(context);
    }

    public void generateOptionsEntrieswasNodeInfo(ISOptionsContext context) {
        genopt(context);
    }
}
