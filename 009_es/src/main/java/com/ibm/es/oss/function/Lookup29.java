package com.ibm.es.oss.function;

/**
 * Table of the 3 function names of component 0x1E. The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup29
{
  public static String functions[] = new String[3];
}
