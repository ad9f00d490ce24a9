// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

import com.installshield.wizard.Wizard;

/** Stand-in for the installer runtime's support handed to product actions (another maker's host
 * program). */
public class ProductActionSupport {
    private final Wizard wizard;
    private final OperationState state = new OperationState();

    public ProductActionSupport(Wizard wizard) {
        this.wizard = wizard;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public OperationState getOperationState() {
        return state;
    }
}
