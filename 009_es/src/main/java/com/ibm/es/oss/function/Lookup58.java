/*
 * Builds, at class initialization, a five-entry table of control::system::CtrlSystemHandler names,
 * indexed 0 to 4 in the order of the assignments in initFunctions.
 */
package com.ibm.es.oss.function;

class Lookup58
{
  public static String[] functions = new String[5];
  
  static { initFunctions(); }
  
  private static void initFunctions()
  {
    functions[0] = new String("control::system::CtrlSystemHandler::CtrlSystemHandler");
    functions[1] = new String("control::system::CtrlSystemHandler::~CtrlSystemHandler");
    functions[2] = new String("control::system::CtrlSystemHandler::startSystem");
    functions[3] = new String("control::system::CtrlSystemHandler::systemAPIRequest");
    functions[4] = new String("control::system::CtrlSystemHandler::stopSystem");
  }
}
