// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/**
 * Stand-in for the installer runtime's product action (another maker's host program): a product
 * bean whose install runs when the wizard installs the product, and uninstall when it removes it.
 */
public abstract class ProductAction extends ProductBean {
    public void install(ProductActionSupport support) throws ProductException {
    }

    public void uninstall(ProductActionSupport support) throws ProductException {
    }

    public void replace(ProductAction old, ProductActionSupport support) throws ProductException {
    }

    public void build(ProductBuilderSupport support) {
    }
}
