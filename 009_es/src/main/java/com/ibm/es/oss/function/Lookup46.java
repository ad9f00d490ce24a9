package com.ibm.es.oss.function;

/**
 * Table of the 15 function names of component 0x2F (control::sample). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup46
{
  public static String functions[] = new String[15];
}
