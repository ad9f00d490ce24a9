/*
 * Declares an empty public class offering nothing beyond what Object provides.
 */
package com.ibm.es.control.system;

public class Functions {

}
