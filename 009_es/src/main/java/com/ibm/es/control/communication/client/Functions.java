/*
 * Declares a public class with no members beyond Java's default constructor.
 */
package com.ibm.es.control.communication.client;

public class Functions {

}
