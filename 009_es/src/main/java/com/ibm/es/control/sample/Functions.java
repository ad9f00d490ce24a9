/*
 * Declares a public class with no members beyond the implicit constructor.
 */
package com.ibm.es.control.sample;

public class Functions {

}
