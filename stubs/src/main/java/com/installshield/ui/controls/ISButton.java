// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JButton;

/** Stand-in for the installer runtime's button (another maker's host program). */
public class ISButton extends ISControl {
    public ISButton(String id, String text) {
        super(id, new JButton(text));
    }
}
