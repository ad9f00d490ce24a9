/*
 * Declares a public class whose body is empty and holds no state.
 */
package com.ibm.es.control.stellent;

public class Functions {

}
