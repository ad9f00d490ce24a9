// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JPasswordField;

/** Stand-in for the installer runtime's password field (another maker's host program). */
public class ISPasswordControl extends ISControl {
    public ISPasswordControl(String id) {
        super(id, new JPasswordField(30));
    }

    public String getText() {
        return new String(((JPasswordField) component).getPassword());
    }

    public void setText(String s) {
        ((JPasswordField) component).setText(s);
    }
}
