// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard.i18n;

import java.util.ListResourceBundle;

/** Stand-in for the installer runtime's wizard texts (another maker's host program). */
public class WizardResources extends ListResourceBundle {
    protected Object[][] getContents() {
        return new Object[][] {
            {"WizardBean.valueStr", "<value>"},
            {"continue", "Continue"},
            {"yes", "Yes"},
            {"no", "No"},
        };
    }
}
