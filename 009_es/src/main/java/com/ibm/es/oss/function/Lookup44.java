package com.ibm.es.oss.function;

/**
 * Table of the 123 function names of component 0x2D (control::communication::client). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup44
{
  public static String functions[] = new String[123];
}
