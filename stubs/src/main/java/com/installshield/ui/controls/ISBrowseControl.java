// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JTextField;

/** Stand-in for the installer runtime's file/folder field (another maker's host program). */
public class ISBrowseControl extends ISControl {
    public ISBrowseControl(String id) {
        super(id, new JTextField(30));
    }

    public String getFile() {
        return ((JTextField) component).getText();
    }

    public void setFile(String s) {
        ((JTextField) component).setText(s);
    }
}
