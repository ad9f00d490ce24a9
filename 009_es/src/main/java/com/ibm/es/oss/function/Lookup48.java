package com.ibm.es.oss.function;

/**
 * Table of the 58 function names of component 0x31 (control::runtime). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup48
{
  public static String functions[] = new String[58];
}
