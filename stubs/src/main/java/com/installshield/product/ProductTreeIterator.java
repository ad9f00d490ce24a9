// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's product-tree iterator (another maker's host program). */
public interface ProductTreeIterator {
    ProductBean begin();

    ProductBean end();

    ProductBean getNext(ProductBean b);
}
