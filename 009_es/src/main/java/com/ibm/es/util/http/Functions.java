/*
 * Declares an empty class with no members in the http package.
 */
package com.ibm.es.util.http;

public class Functions {
}
