/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.ibm.es.oss.message;

public class Functions {

}
