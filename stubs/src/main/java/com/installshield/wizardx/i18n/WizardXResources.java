// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizardx.i18n;

import java.util.ListResourceBundle;

/** Stand-in for the installer runtime's panel texts (another maker's host program). */
public class WizardXResources extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            {"RebootPanel.restartNow", "Restart the computer now"},
            {"RebootPanel.restartLater", "Restart the computer later"},
            {"reboot.machine.uninstall", "The computer must be restarted to finish the removal."},
        };
    }
}
