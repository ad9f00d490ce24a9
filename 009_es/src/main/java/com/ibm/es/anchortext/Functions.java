/*
 * Declares an empty public class with no fields or methods.
 */
package com.ibm.es.anchortext;

public class Functions
{
}
