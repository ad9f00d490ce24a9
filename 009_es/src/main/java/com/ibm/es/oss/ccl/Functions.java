/*
 * Declares an empty public class for this package, with no members.
 */
package com.ibm.es.oss.ccl;

public class Functions {
}
