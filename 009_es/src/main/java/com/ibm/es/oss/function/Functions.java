/*
 * Declares an empty public class for this package, with no members at all.
 */
package com.ibm.es.oss.function;

public class Functions {
}
