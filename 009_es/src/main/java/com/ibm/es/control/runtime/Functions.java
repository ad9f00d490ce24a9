/*
 * Declares an empty public class that holds no values or behavior.
 */
package com.ibm.es.control.runtime;

public class Functions {

}
