/*
 * Console page that asks for a host name and a port, and also a third port when COMP_CRAWL is
 * active. Each prompt uses the current variable value as its default. All four variables are
 * written only after every prompt has finished, so an exception partway through leaves all of them
 * unchanged; it is logged through the context. Exit validation and options generation go to
 * ControllerHostInfo's validate and genopt.
 */
package com.installshield.essetup.event.dialog.console;

import com.installshield.database.runtime.ISDatabase;
import com.installshield.essetup.event.dialog.common.ControllerHostInfo;
import com.installshield.event.ISOptionsContext;
import com.installshield.event.ui.ISDialogContext;
import com.installshield.event.ui.ISDialogQueryContext;
import com.installshield.util.TTYDisplay;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
* The action associated with this dialog.
*/
public class PanelcontrollerHostInfoConsoleImpl extends ControllerHostInfo
{
    public final static String COPYRIGHT = "IBM ConfidentialOCO Source Materials "
+ "WebSphere Information Integrator OmniFind Edition Version 8.2 "
+ "(Program Number:  5724-C74)"
+ "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not "
+ "published or otherwise divested of its trade secrets, irrespective of what "
+ "has been deposited with the U.S. Copyright Office.";
    public void consoleInteractioncontrollerHostInfo(ISDialogContext context) {
        TTYDisplay tty = ((ConsoleWizardUI) context.getWizardUI()).getTTY();

        try {
            ISDatabase db = context.getServices().getISDatabase();

            String title = resolve("panel.singlenode.info.description");

            String hostname_prompt = resolve("panel.generic.hostname");
            String port_prompt = resolve("panel.generic.port");
            String ds_prompt = resolve("panel.cloudscape.port");

            String hostname_value;
            String port_value;
            // Because ds_value starts as 1527, when COMP_CRAWL is inactive the later write still
            // replaces CLOUDSCAPE_PORT with 1527 instead of keeping its current value.
            String ds_value = "1527";
            
            tty.printLine(title);
            tty.printLine();
            hostname_value = context.resolveString("$V(CURRENT_HOSTNAME)");
            hostname_value = tty.prompt(hostname_prompt, hostname_value);
            tty.printLine();
            port_value = context.resolveString("$V(CURRENT_PORT)");
            port_value = tty.prompt(port_prompt, port_value);
            tty.printLine();

            // isActive is checked against this dialog context at the moment the page is shown, so
            // the prompt appears or not according to the component state at that point.
            if (COMP_CRAWL.isActive(context)){
	            ds_value = context.resolveString("$V(CLOUDSCAPE_PORT)");
	            ds_value = tty.prompt(ds_prompt, ds_value);
	            tty.printLine();
            }

            db.setVariableValue("CURRENT_HOSTNAME", hostname_value);
            // The same host name goes to two variables, so CURRENT_HOSTNAME and CLOUDSCAPE_HOST
            // always match after this page succeeds.
            db.setVariableValue("CLOUDSCAPE_HOST", hostname_value);
            db.setVariableValue("CURRENT_PORT", port_value);
            db.setVariableValue("CLOUDSCAPE_PORT", ds_value);
        } catch (Exception e) {
            context.logEvent(this, "err", e);
        }
    }

    public void queryExitcontrollerHostInfo(ISDialogQueryContext context) {
        validate(context);
    }

    public void generateOptionsEntriescontrollerHostInfo(ISOptionsContext context) {
        genopt(context);
    }
}
