/*
 * Defines an empty public class that holds no state or behavior.
 */
package com.ibm.es.control.communication.common;

public class Functions {

}
