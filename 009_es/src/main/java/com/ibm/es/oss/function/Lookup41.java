package com.ibm.es.oss.function;

/**
 * Table of the 15 function names of component 0x2A (control::stellent). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup41
{
  public static String functions[] = new String[15];
}
