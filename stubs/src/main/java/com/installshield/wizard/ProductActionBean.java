// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.wizard;

import com.installshield.product.ProductAction;

/**
 * Stand-in for the installer runtime's install step (another maker's host program): runs the
 * install (or, in an uninstall wizard, the uninstall) of every product action of the bean list.
 */
public class ProductActionBean extends WizardBean {
    private final ProductAction action;

    public ProductActionBean(ProductAction action) {
        this.action = action;
    }

    public ProductAction getAction() {
        return action;
    }
}
