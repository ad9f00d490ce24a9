package com.ibm.es.oss.function;

/**
 * Table of the 20 function names of component 0x30 (control::resource). The
 * source holds no names for it, so each entry is null and Lookup reports no name.
 */
class Lookup47
{
  public static String functions[] = new String[20];
}
