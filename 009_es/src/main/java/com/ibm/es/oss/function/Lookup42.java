package com.ibm.es.oss.function;

/**
 * Table of the 28 function names of component 0x2B (control::configmanager). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup42
{
  public static String functions[] = new String[28];
}
