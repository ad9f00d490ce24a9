package com.ibm.es.oss.function;

/**
 * Table of the 243 function names of component 0x1D. The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup28
{
  public static String functions[] = new String[243];
}
