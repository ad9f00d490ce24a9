// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.silent;

import com.installshield.event.EventContext;
import com.installshield.ui.controls.ISFrame;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.PanelBean;
import com.installshield.wizard.console.ConsoleWizardUI;

/**
 * Stand-in for the installer runtime's silent mode (another maker's host program): no panel is
 * shown; each panel's silentExecute&lt;id&gt; runs, then its queryExit&lt;id&gt; checks the values
 * taken from the options file. A failed check ends the wizard with exit code 2. Messages go to
 * the console; questions take their default answer.
 */
public class SilentWizardUI extends ConsoleWizardUI {
    public int showPanel(PanelBean panel) {
        String id = panel.getPanelId();
        EventContext ctx = new EventContext(getWizard(), panel.getISPanel(), new ISFrame(getWizard().getName()));
        try {
            Object silent = Class.forName(PanelBean.HANDLER_PACKAGE + "silent.Panel" + id + "SilentImpl")
                .getDeclaredConstructor().newInstance();
            PanelBean.fire(silent, "silentExecute" + id, ctx);
        } catch (ReflectiveOperationException e) {
            // no silent handler
        }
        Object console = panel.handler("console");
        ctx.setReturnValue(true);
        PanelBean.fire(console, "queryExit" + id, ctx);
        if (!ctx.getReturnValue()) {
            getTTY().printLine("Silent install stopped: the values of panel " + id + " are not valid.");
            getWizard().exit(2);
        }
        recordOptions(panel, console);
        return 1;
    }

    public UserInputResponse userInputRequested(UserInputRequest r) {
        return new UserInputResponse(r.getDefaultResponse());
    }

    public void displayOptions() {
    }
}
