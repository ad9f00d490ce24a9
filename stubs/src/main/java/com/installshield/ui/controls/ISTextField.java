// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JTextField;

/** Stand-in for the installer runtime's text field (another maker's host program). */
public class ISTextField extends ISControl {
    public ISTextField(String id) {
        super(id, new JTextField(30));
    }

    public String getText() {
        return ((JTextField) component).getText();
    }

    public void setText(String s) {
        ((JTextField) component).setText(s);
    }
}
