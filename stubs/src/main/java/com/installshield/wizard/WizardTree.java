// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the installer runtime's bean tree (another maker's host program): the bean list. */
public class WizardTree {
    private final List<WizardBean> beans = new ArrayList<WizardBean>();

    public void add(WizardBean b) {
        beans.add(b);
    }

    public List<WizardBean> getBeans() {
        return beans;
    }

    public WizardBean findWizardBean(String id) {
        for (WizardBean b : beans)
            if (id != null && id.equals(b.getBeanId()))
                return b;
        return null;
    }
}
