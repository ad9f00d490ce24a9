// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.console;

import com.installshield.event.EventContext;
import com.installshield.ui.controls.ISFrame;
import com.installshield.util.TTYDisplay;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.PanelBean;
import com.installshield.wizard.ProgressRenderer;
import com.installshield.wizard.WizardUI;

/**
 * Stand-in for the installer runtime's console user interface (another maker's host program). For
 * each panel it calls the frame handler's preConsoleInteraction&lt;frame&gt;, the panel's
 * consoleInteraction&lt;id&gt;, the frame's postConsoleInteraction&lt;frame&gt; (which shows the
 * navigation options through displayOptions), then, on Next, queryExit&lt;id&gt;; a false return
 * value shows the panel again.
 */
public class ConsoleWizardUI extends WizardUI {
    private TTYDisplay tty = new TTYDisplay();
    private boolean next = true, back = true, help, cancel = true;
    private int cancelType;
    private int choice;
    private boolean optionsShown;
    private ProgressRenderer progressRenderer;

    public TTYDisplay getTTY() {
        return tty;
    }

    public void setTTY(TTYDisplay t) {
        tty = t;
    }

    public void setCancelType(int t) {
        cancelType = t;
    }

    public void showNext(boolean b) {
        next = b;
    }

    public void showBack(boolean b) {
        back = b;
    }

    public void showHelp(boolean b) {
        help = b;
    }

    public void showCancel(boolean b) {
        cancel = b;
    }

    public void setCurrentConsoleProgressRenderer(ProgressRenderer r) {
        progressRenderer = r;
    }

    public ProgressRenderer getCurrentConsoleProgressRenderer() {
        return progressRenderer;
    }

    /** Shows the navigation options of the panel and reads the choice. */
    public void displayOptions() {
        optionsShown = true;
        StringBuilder sb = new StringBuilder("Enter ");
        if (next)
            sb.append("1 for Next, ");
        if (back)
            sb.append("2 for Back, ");
        if (cancel)
            sb.append(cancelType == 2 ? "3 to Finish, " : "3 to Cancel, ");
        sb.append("5 to Redisplay");
        while (true) {
            String s = tty.prompt(sb.toString(), next ? "1" : cancel && cancelType == 2 ? "3" : "5");
            if ((s.equals("1") && next) || (s.equals("2") && back) || (s.equals("3") && cancel) || s.equals("5")) {
                choice = Integer.parseInt(s);
                return;
            }
        }
    }

    public void displayUserMessage(String title, String message, int type) {
        tty.printLine();
        tty.printLine(title);
        tty.printLine(message);
        tty.printLine();
    }

    public UserInputResponse userInputRequested(UserInputRequest r) {
        if (r.getTitle() != null)
            tty.printLine(r.getTitle());
        if (r.getPrompt() != null)
            tty.printLine(r.getPrompt());
        Object[] o = r.getResponseOptions();
        int def = 0;
        for (int i = 0; i < o.length; i++) {
            tty.printLine("  " + (i + 1) + ". " + o[i]);
            if (o[i].equals(r.getDefaultResponse()))
                def = i;
        }
        if (o.length == 0)
            return new UserInputResponse(tty.prompt("", String.valueOf(r.getDefaultResponse())));
        int n = tty.promptInt("", 1, o.length, def + 1);
        return new UserInputResponse(o[n - 1]);
    }

    protected Object frameHandler(String frame) {
        try {
            return Class.forName(PanelBean.HANDLER_PACKAGE + "console.Frame" + frame + "ConsoleImpl")
                .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public int showPanel(PanelBean panel) {
        String id = panel.getPanelId();
        Object h = panel.handler("console");
        Object fh = frameHandler(panel.getFrame());
        EventContext ctx = new EventContext(getWizard(), panel.getISPanel(),
            new ISFrame(getWizard().getServices().resolveString(panel.getTitle().length() > 0 ? panel.getTitle() : getWizard().getName())));
        while (true) {
            optionsShown = false;
            next = back = cancel = true;
            cancelType = 1;
            if (!PanelBean.fire(fh, "preConsoleInteraction" + panel.getFrame(), ctx)) {
                tty.printLine();
                tty.printHRule();
                tty.printLine(ctx.getISFrame().getTitle());
                tty.printLine();
            }
            if (!PanelBean.fire(h, "consoleInteraction" + id, ctx))
                tty.printLine(panel.getPanelId());
            PanelBean.fire(fh, "postConsoleInteraction" + panel.getFrame(), ctx);
            if (!optionsShown)
                displayOptions();
            if (choice == 5)
                continue;
            if (choice == 2)
                return -1;
            if (choice == 3 && cancelType == 2)
                return 1;
            if (choice == 3) {
                String s = tty.prompt("Are you sure you want to cancel (y/n)?", "n");
                if (s.toLowerCase().startsWith("y"))
                    return 0;
                continue;
            }
            ctx.setReturnValue(true);
            PanelBean.fire(h, "queryExit" + id, ctx);
            if (ctx.getReturnValue()) {
                recordOptions(panel, h);
                return 1;
            }
        }
    }

    public void startProgress(PanelBean panel) {
        EventContext ctx = new EventContext(getWizard(), panel.getISPanel(), new ISFrame(getWizard().getName()));
        PanelBean.fire(panel.handler("console"), "consoleInteraction" + panel.getPanelId(), ctx);
    }

    public void progress(com.installshield.util.Progress p) {
        if (progressRenderer != null)
            progressRenderer.updateProgress(p);
        else
            tty.printLine(p.getPercentComplete() + "% " + p.getStatusDescription());
    }
}
