/*
 * Declares a public class with an empty body and no members.
 */
package com.ibm.es.control.communication.server;

public class Functions {

}
