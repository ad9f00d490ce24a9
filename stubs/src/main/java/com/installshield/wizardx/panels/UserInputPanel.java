// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;

/** Stand-in for the installer runtime's user input panel (another maker's host program): a bean
 * with a title and fields; queryExit runs each field's validator. */
public class UserInputPanel extends WizardBean {
    private String title = "";
    private UserInputField[] fields = new UserInputField[0];

    public String getTitle() {
        return title;
    }

    public void setTitle(String t) {
        title = t;
    }

    public UserInputField[] getFields() {
        return fields;
    }

    public void setFields(UserInputField[] f) {
        fields = f;
        for (UserInputField u : f)
            if (u.getValidator() != null)
                u.getValidator().setPanel(this);
    }

    public boolean queryExit(WizardBeanEvent event) {
        for (UserInputField f : fields)
            if (f.getValidator() != null && !f.getValidator().validate())
                return false;
        return true;
    }
}
