package com.ibm.es.oss.function;

/**
 * Table of the 85 function names of component 0x2C (control::communication::common). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup43
{
  public static String functions[] = new String[85];
}
