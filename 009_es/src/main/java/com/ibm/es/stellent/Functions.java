/*
 * Declares an empty Functions class with no members in the stellent package.
 */
package com.ibm.es.stellent;

public class Functions
  {
}
