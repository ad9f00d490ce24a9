/*
 * Defines a public class whose body declares no members of any kind.
 */
package com.ibm.es.control.resource;

public class Functions {

}
