package com.ibm.es.oss.function;

/**
 * Table of the 26 function names of component 0x2E (control::controller). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup45
{
  public static String functions[] = new String[26];
}
