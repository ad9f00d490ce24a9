// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's product feature (another maker's host program). */
public class ProductFeature extends ProductBean {
    public boolean isActive() {
        return Boolean.valueOf(String.valueOf(getProperty("active")));
    }
}
