// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

import com.installshield.wizard.service.WizardServices;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the installer runtime's product-tree iterators (another maker's host program). */
public class ProductTreeIteratorFactory {
    /** Iterates the features of the product tree the root belongs to. */
    public static ProductTreeIterator createFeatureIterator(Object root) {
        final List<ProductBean> l = new ArrayList<ProductBean>();
        for (ProductBean b : WizardServices.getDefault().getProductTree().getBeans())
            if (b instanceof ProductFeature)
                l.add(b);
        final ProductBean begin = new ProductBean();
        final ProductBean end = new ProductBean();
        return new ProductTreeIterator() {
            public ProductBean begin() {
                return begin;
            }

            public ProductBean end() {
                return end;
            }

            public ProductBean getNext(ProductBean b) {
                int i = b == begin ? 0 : l.indexOf(b) + 1;
                return i < l.size() ? l.get(i) : end;
            }
        };
    }
}
