/*
 * Defines an empty public class with no declared members at all.
 */
package com.ibm.es.control.indexcopy;

public class Functions {

}
