// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.event.ui;

import com.installshield.event.ISContext;
import com.installshield.ui.controls.ISFrame;
import com.installshield.wizard.WizardUI;

/** Stand-in for the installer runtime's frame context (another maker's host program). */
public interface ISDialogFrameContext extends ISContext {
    ISFrame getISFrame();

    WizardUI getWizardUI();
}
