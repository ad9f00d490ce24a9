/*
 * Declares an empty public class for this package; it has no members.
 */
package com.ibm.es.oss.daemon;

public class Functions {
}
