// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product.wizardbeans;

import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBeanEvent;

/** Stand-in for the installer runtime's feature-selection panel (another maker's host program). */
public class FeaturePanel extends WizardBean {
    protected boolean isBeanVisible(String beanId) {
        return true;
    }

    public boolean queryExit(WizardBeanEvent event) {
        return true;
    }
}
