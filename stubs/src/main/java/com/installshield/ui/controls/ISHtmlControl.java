// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JEditorPane;

/** Stand-in for the installer runtime's HTML text control (another maker's host program). */
public class ISHtmlControl extends ISControl {
    public ISHtmlControl(String id) {
        super(id, new JEditorPane("text/html", ""));
        ((JEditorPane) component).setEditable(false);
    }

    public void setText(String s) {
        ((JEditorPane) component).setText(s);
    }

    public String getText() {
        return ((JEditorPane) component).getText();
    }
}
