// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.console;

import com.installshield.util.Progress;
import com.installshield.wizard.ProgressRenderer;

/** Stand-in for the installer runtime's console progress drawing (another maker's host program):
 * one line per change, a bar of 20 cells and the percentage. */
public class ConsoleProgressRendererImpl {
    private ConsoleWizardUI ui;
    private ProgressRenderer renderer;
    private int last = -1;

    public void setConsoleWizardUI(ConsoleWizardUI ui) {
        this.ui = ui;
    }

    public void setProgressRenderer(ProgressRenderer r) {
        renderer = r;
    }

    public void updateProgress(Progress p) {
        if (ui == null || p.getPercentComplete() == last)
            return;
        last = p.getPercentComplete();
        int cells = Math.max(0, Math.min(20, last / 5));
        StringBuilder bar = new StringBuilder("[");
        for (int i = 0; i < 20; i++)
            bar.append(i < cells ? '#' : ' ');
        bar.append("] ").append(last).append("% ").append(p.getStatusDescription());
        ui.getTTY().printLine(bar.toString());
    }
}
