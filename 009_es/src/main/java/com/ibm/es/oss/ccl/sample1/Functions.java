/*
 * Declares an empty public class for this package, holding no members.
 */
package com.ibm.es.oss.ccl.sample1;

public class Functions {
}
