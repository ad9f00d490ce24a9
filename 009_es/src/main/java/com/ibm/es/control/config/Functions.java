/*
 * Declares an empty public class; only the implicit constructor exists.
 */
package com.ibm.es.control.config;

public class Functions {

}
