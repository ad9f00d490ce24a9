// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizardx.panels;

import com.installshield.util.LogUtils;
import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.service.WizardServices;

/** Stand-in for the installer runtime's field validator (another maker's host program): validate()
 * returns whether the field's value is acceptable. */
public abstract class UserInputFieldValidator {
    private UserInputField field;
    private WizardBean panel;

    public UserInputField getField() {
        return field;
    }

    public void setField(UserInputField f) {
        field = f;
    }

    public void setPanel(WizardBean p) {
        panel = p;
    }

    public abstract boolean validate();

    public WizardUI getUserInterface() {
        return panel == null || panel.getWizard() == null ? null : panel.getWizard().getUI();
    }

    public String resolveString(String s) {
        return (panel == null ? WizardServices.getDefault() : panel.getServices()).resolveString(s);
    }

    public void selectField() {
    }

    public void logEvent(Object source, String type, Object message) {
        LogUtils.getLog().logEvent(source, type, message);
    }
}
