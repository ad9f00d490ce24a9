/*
 * Parses the first argument as a hex code, so "1f" becomes 31, and prints the function and
 * component names that Ids gives for it.
 */
package com.ibm.es.oss.function;

class Test {

  public static void main(String[] argv) {
    try {
      int rc = Integer.valueOf(argv[0], 16).intValue();
      System.out.println(Ids.getFunctionName(rc) + " -- " + Ids.getComponentName(rc));
    }
    catch (Exception e) {
      System.err.println("Exception: " + e);
    }
  }
}
