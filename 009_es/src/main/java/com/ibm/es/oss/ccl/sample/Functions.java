/*
 * Declares an empty public class for this package; no members here.
 */
package com.ibm.es.oss.ccl.sample;

public class Functions {
}
