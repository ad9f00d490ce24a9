// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.awt;

import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.PanelBean;
import com.installshield.wizard.Wizard;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.awt.Frame;

/** Stand-in for the installer runtime's AWT user interface (another maker's host program): shows
 * the panels through the Swing one. */
public class AWTWizardUI extends WizardUI {
    private final SwingWizardUI swing = new SwingWizardUI();

    public void setWizard(Wizard w) {
        super.setWizard(w);
        swing.setWizard(w);
    }

    public Frame getFrame() {
        return swing.getFrame();
    }

    public void hideInitializationDialog() {
    }

    public void start() {
        swing.start();
    }

    public void finish() {
        swing.finish();
    }

    public void displayUserMessage(String title, String message, int type) {
        swing.displayUserMessage(title, message, type);
    }

    public UserInputResponse userInputRequested(UserInputRequest r) {
        return swing.userInputRequested(r);
    }

    public int showPanel(PanelBean panel) {
        return swing.showPanel(panel);
    }
}
