package com.ibm.es.oss.function;

/**
 * Table of the 162 function names of component 0x29 (control::indexer). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup40
{
  public static String functions[] = new String[162];
}
