// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the installer runtime's product tree (another maker's host program): the product
 * beans (features and product actions) of the bean list, under one root. */
public class ProductTree {
    private final GenericSoftwareObject root = new GenericSoftwareObject();
    private final List<ProductBean> beans = new ArrayList<ProductBean>();

    public GenericSoftwareObject getRoot() {
        return root;
    }

    public void add(ProductBean b) {
        beans.add(b);
    }

    public List<ProductBean> getBeans() {
        return beans;
    }

    public ProductBean find(String id) {
        for (ProductBean b : beans)
            if (b.getBeanId().equals(id))
                return b;
        return null;
    }

    public Object getProperty(String bean, String prop) {
        ProductBean b = find(bean);
        return b == null ? null : b.getProperty(prop);
    }

    public void setProperty(String bean, String prop, Object value) {
        ProductBean b = find(bean);
        if (b == null) {
            b = new ProductFeature();
            b.setBeanId(bean);
            add(b);
        }
        b.setProperty(prop, value);
    }
}
