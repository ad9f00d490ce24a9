/*
 * Declares a public class whose body is empty, holding no constants.
 */
package com.ibm.es.control.globaldeleteprocessor;

public class Functions {

}
