/*
 * Holds five names in a public static array, allocated and filled once at class initialization and
 * read by index 0 to 4.
 */
package com.ibm.es.oss.function;

class Lookup36
{
  public static String[] functions;
  static 
  {
    functions = new String[5];
    init0();
  }

  private static void init0()
  {
     functions[0] = new String("handler");
     functions[1] = new String("MainEntryPoint");
     functions[2] = new String("MainEntryPoint(1)");
     functions[3] = new String("ExtClear");
     functions[4] = new String("ExtHandler");
  }
}
