/*
 * Defines an empty public class with no fields or methods declared.
 */
package com.ibm.es.control.searchdispatcher;

public class Functions {

}
