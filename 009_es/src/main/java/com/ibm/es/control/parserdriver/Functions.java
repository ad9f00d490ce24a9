/*
 * Declares an empty public class; Java adds only a default constructor.
 */
package com.ibm.es.control.parserdriver;

public class Functions {

}
