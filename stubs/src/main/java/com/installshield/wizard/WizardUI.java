// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import com.installshield.event.EventContext;
import com.installshield.ui.controls.ISFrame;
import com.installshield.util.Progress;
import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the installer runtime's user interface (another maker's host program): shows
 * messages and asks questions; its subclasses show the panels.
 */
public abstract class WizardUI {
    private Wizard wizard;
    private final List<OptionsTemplateEntry> recorded = new ArrayList<OptionsTemplateEntry>();

    public Wizard getWizard() {
        return wizard;
    }

    public void setWizard(Wizard w) {
        wizard = w;
    }

    public abstract void displayUserMessage(String title, String message, int type);

    public abstract UserInputResponse userInputRequested(UserInputRequest request);

    public void clearBusy() {
    }

    /** Shows one panel of the wizard; returns 1 for next, -1 for back, 0 for cancel. */
    public abstract int showPanel(PanelBean panel);

    public void progress(Progress p) {
    }

    /** Shows the progress panel while the product actions run. */
    public void startProgress(PanelBean panel) {
    }

    public void start() {
    }

    /** Writes the options file asked for with -options-record. */
    public void finish() {
        String file = wizard == null ? null : wizard.getOptionsRecord();
        if (file == null)
            return;
        try (FileWriter w = new FileWriter(file)) {
            w.write("# options file written by the wizard" + System.lineSeparator());
            for (OptionsTemplateEntry e : recorded) {
                w.write(System.lineSeparator() + "# " + String.valueOf(e.getTitle()).trim().replace("\n", "\n# ") + System.lineSeparator());
                if (e.getDescription() != null && e.getDescription().length() > 0)
                    w.write("# " + e.getDescription().trim().replace("\n", "\n# ") + System.lineSeparator());
                w.write(e.getValue() + System.lineSeparator());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Collects the panel's options-file entries (generateOptionsEntries&lt;id&gt;) when asked to. */
    protected void recordOptions(PanelBean panel, Object handler) {
        if (wizard == null || wizard.getOptionsRecord() == null)
            return;
        EventContext ctx = new EventContext(wizard, panel.getISPanel(), new ISFrame(wizard.getName()));
        PanelBean.fire(handler, "generateOptionsEntries" + panel.getPanelId(), ctx);
        for (Object o : ctx.getOptionEntries())
            recorded.add((OptionsTemplateEntry) o);
    }
}
