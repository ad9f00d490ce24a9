/*
 * Declares an empty class with no members in the streamio package.
 */
package com.ibm.es.util.streamio;

public class Functions {
}
