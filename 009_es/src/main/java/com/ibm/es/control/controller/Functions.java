/*
 * Declares an empty public class that offers nothing beyond Object.
 */
package com.ibm.es.control.controller;

public class Functions {

}
