// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.ui.controls;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the installer runtime's panel (another maker's host program): a named list of
 * controls. The bean list describes them ("controls" property of a panel: a comma list of
 * type:id[:text] with type text, password, browse, check, radio, button, html, label).
 */
public class ISPanel implements ISContainer {
    private String name;
    private final List<ISControl> controls = new ArrayList<ISControl>();

    public String getName() {
        return name;
    }

    public void setName(String n) {
        name = n;
    }

    public void clear() {
        controls.clear();
    }

    public void add(ISControl c) {
        controls.add(c);
    }

    public ISControl[] getControls() {
        return controls.toArray(new ISControl[0]);
    }

    public ISControl getControl(String id) {
        for (ISControl c : controls)
            if (c.getControlDefinition().getId().equals(id))
                return c;
        return null;
    }

    private <T> T get(String id, Class<T> type) {
        ISControl c = getControl(id);
        return type.isInstance(c) ? type.cast(c) : null;
    }

    public ISTextField getTextField(String id) {
        return get(id, ISTextField.class);
    }

    public ISBrowseControl getBrowseControl(String id) {
        return get(id, ISBrowseControl.class);
    }

    public ISCheckBox getCheckBoxControl(String id) {
        return get(id, ISCheckBox.class);
    }

    public ISRadioButton getRadioButton(String id) {
        return get(id, ISRadioButton.class);
    }

    public ISButton getButton(String id) {
        return get(id, ISButton.class);
    }

    public ISHtmlControl getISHtmlControl(String id) {
        return get(id, ISHtmlControl.class);
    }

    public ISFlowLabel getFlowLabelControl(String id) {
        return get(id, ISFlowLabel.class);
    }
}
