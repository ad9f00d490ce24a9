/*
 * Defines a public class with no fields, methods or nested types.
 */
package com.ibm.es.control.configmanager;

public class Functions {

}
