package com.ibm.es.oss.function;

/**
 * Table of the 175 function names of component 0x32 (control::config). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup49
{
  public static String functions[] = new String[175];
}
