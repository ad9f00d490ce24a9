/*
 * Declares a public class with no fields, methods or constants.
 */
package com.ibm.es.control.indexer;

public class Functions {

}
