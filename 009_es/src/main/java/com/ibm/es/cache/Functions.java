/*
 * Declares an empty class that holds no constants and no behaviour.
 */
package com.ibm.es.cache;

public class Functions {
}
