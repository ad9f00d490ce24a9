// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

import com.installshield.wizard.WizardBuilderSupport;

import java.io.File;

/** Stand-in for the installer runtime's build-time support of product beans (another maker's host
 * program). */
public class ProductBuilderSupport extends WizardBuilderSupport {
    public ProductBuilderSupport() {
    }

    public ProductBuilderSupport(File resources) {
        super(resources);
    }
}
