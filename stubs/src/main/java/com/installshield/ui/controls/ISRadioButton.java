// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JRadioButton;

/** Stand-in for the installer runtime's radio button (another maker's host program). */
public class ISRadioButton extends ISControl {
    public ISRadioButton(String id, String text) {
        super(id, new JRadioButton(text));
    }

    public boolean isSelected() {
        return ((JRadioButton) component).isSelected();
    }

    public void setSelected(boolean b) {
        ((JRadioButton) component).setSelected(b);
    }
}
