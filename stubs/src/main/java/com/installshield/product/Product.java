// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.product;

/** Stand-in for the installer runtime's product root bean (another maker's host program). */
public class Product extends ProductBean {
}
