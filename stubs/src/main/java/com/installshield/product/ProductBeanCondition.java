// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

import com.installshield.wizard.WizardBeanCondition;

/** Stand-in for the installer runtime's product bean condition (another maker's host program). */
public abstract class ProductBeanCondition extends WizardBeanCondition {
    private ProductBean productBean;

    public ProductBean getProductBean() {
        return productBean;
    }

    public void setProductBean(ProductBean b) {
        productBean = b;
        setWizardBean(b);
    }
}
