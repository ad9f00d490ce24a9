// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JCheckBox;

/** Stand-in for the installer runtime's check box (another maker's host program). */
public class ISCheckBox extends ISControl {
    public ISCheckBox(String id, String text) {
        super(id, new JCheckBox(text));
    }

    public boolean isSelected() {
        return ((JCheckBox) component).isSelected();
    }

    public void setSelected(boolean b) {
        ((JCheckBox) component).setSelected(b);
    }
}
