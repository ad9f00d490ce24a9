// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's product exception (another maker's host program). */
public class ProductException extends Exception {
    public ProductException() {
    }

    public ProductException(String m) {
        super(m);
    }

    public ProductException(Throwable t) {
        super(t);
    }
}
