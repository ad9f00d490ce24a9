// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JLabel;

/** Stand-in for the installer runtime's text label (another maker's host program). */
public class ISFlowLabel extends ISControl {
    public ISFlowLabel(String id, String text) {
        super(id, new JLabel(text));
    }

    public void setText(String s) {
        ((JLabel) component).setText(s);
    }

    public String getText() {
        return ((JLabel) component).getText();
    }
}
