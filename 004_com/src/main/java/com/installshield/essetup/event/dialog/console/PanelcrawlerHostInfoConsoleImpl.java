/*
 * Console page that asks for a host name, a port and a third port, each defaulting to the current
 * variable value, and stores them in the installer database. One more directory prompt, written to
 * CRAWL_NODE_ROOT, appears only when COMP_CONTROL is active and COMP_CRAWL is not. Exceptions are
 * logged through the context and swallowed. Exit validation and options generation go to the
 * CrawlerHostInfo base through validate and genopt.
 */
package com.installshield.essetup.event.dialog.console;

import com.ibm.es.install.EsConstants;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.CrawlerHostInfo;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
* The action associated with this dialog.
*/
public class PanelcrawlerHostInfoConsoleImpl extends CrawlerHostInfo
{
    public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
+ "WebSphere Information Integrator OmniFind Edition Version 8.2 "
+ "(Program Number:  5724-C74)"
+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
+ "published or otherwise divested of its trade secrets, irrespective of what "
+ "has been deposited with the U.S. Copyright Office.";

    public void consoleInteractioncrawlerHostInfo(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

        try {
            // The concatenated key always ends up as panel.crawler.hostname; like the other texts,
            // it is resolved from the product bundle.
            String title = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE + "", 
                                                           "panel." + "crawler" + ".hostname");
            String hostname_prompt = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE + "", "panel.generic.hostname");
            String port_prompt = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE + "", "panel.generic.port");
            String esconfig_dir = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE + "", "panel.destinations.esConfigDirectory");
            String ds_prompt = LocalizedStringResolver.resolve(EsConstants.MSG_BUNDLE + "", "panel.cloudscape.crawler.port");

            String hostname_value;
            String port_value;
            String esroot_value;
            String ds_value;

            tty.printLine(title);
            tty.printLine();
            hostname_value = context.resolveString("$V(CRAWL_HOSTNAME)");
            hostname_value = tty.prompt(hostname_prompt, hostname_value);
            tty.printLine();
            port_value = context.resolveString("$V(CRAWL_PORT)");
            port_value = tty.prompt(port_prompt, port_value);
            tty.printLine();

            // Unlike the controller page, this prompt is always asked, and its default is the
            // current CLOUDSCAPE_PORT value with no fixed fallback.
            ds_value = context.resolveString("$V(CLOUDSCAPE_PORT)");
            ds_value = tty.prompt(ds_prompt, ds_value);
            tty.printLine();

            ISDatabase db = context.getServices().getISDatabase();

            // These four writes come before the conditional directory prompt. If that prompt
            // throws, the host name and ports are already saved and only CRAWL_NODE_ROOT is left
            // unchanged.
            db.setVariableValue("CRAWL_HOSTNAME", hostname_value);
            // The host name entered here also overwrites CLOUDSCAPE_HOST, the same variable the
            // controller page sets, so whichever page runs last decides its value.
            db.setVariableValue("CLOUDSCAPE_HOST", hostname_value);
            db.setVariableValue("CRAWL_PORT", port_value);
            db.setVariableValue("CLOUDSCAPE_PORT", ds_value);

            // Only one component combination shows the prompt: controller active and crawler
            // inactive. If both are active, or only the crawler is active, the prompt is skipped
            // and CRAWL_NODE_ROOT is not touched.
            if (COMP_CONTROL.isActive(context) &&
                    !COMP_CRAWL.isActive(context)) {
                // The default comes from NODE_ROOT, but the answer goes to CRAWL_NODE_ROOT, so
                // NODE_ROOT itself never changes here.
                esroot_value = context.resolveString("$V(NODE_ROOT)");
                esroot_value = tty.prompt(esconfig_dir, esroot_value);
                tty.printLine();

                db.setVariableValue("CRAWL_NODE_ROOT", esroot_value);
            }
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }
    }

    public void queryExitcrawlerHostInfo(ISDialogQueryContext context) {
        validate(context);
    }

    public void generateOptionsEntriescrawlerHostInfo(ISOptionsContext context) {
        genopt(context);
    }
}
