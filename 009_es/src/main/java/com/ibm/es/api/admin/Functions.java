/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.es.api.admin;

public class Functions
{
}
