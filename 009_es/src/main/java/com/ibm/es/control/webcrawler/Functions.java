/*
 * Defines a public class with an empty body and no declared members.
 */
package com.ibm.es.control.webcrawler;

public class Functions {

}
