// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import javax.swing.JComponent;

/** Stand-in for the installer runtime's panel control (another maker's host program): a Swing
 * component with an id. */
public class ISControl {
    private final ControlDefinition def;
    protected final JComponent component;
    private boolean defaultFocus;

    public ISControl(String id, JComponent component) {
        this.def = new ControlDefinition(id);
        this.component = component;
    }

    public ControlDefinition getControlDefinition() {
        return def;
    }

    public JComponent getComponent() {
        return component;
    }

    public boolean isEnabled() {
        return component.isEnabled();
    }

    public void setEnabled(boolean b) {
        component.setEnabled(b);
    }

    public boolean isVisible() {
        return component.isVisible();
    }

    public void setVisible(boolean b) {
        component.setVisible(b);
    }

    public boolean isDefaultFocus() {
        return defaultFocus;
    }

    public void setDefaultFocus(boolean b) {
        defaultFocus = b;
        if (b)
            component.requestFocusInWindow();
    }
}
