/*
 * Holds the function names for the oss::message component. Lookup.getFunctionEntry reads them when
 * an id's top byte is 0x02 and its low 24 bits are 1 to 8.
 */
package com.ibm.es.oss.function;

class Lookup1 {
  public static String functions[] = null;
  
  static {
    // The size 8 must be at least components[1].count in Lookup, or a valid id would index past
    // the array.
    functions = new String[8];
    init0();
  }
  
  private static void init0() {
    functions[0] = new String("oss::message::Codes::getMessageEntry");	// oss::message#0x0001
	functions[1] = new String("oss::message::Codes::getBundleId");	// oss::message#0x0002
	functions[2] = new String("oss::message::Codes::getMessageId");	// oss::message#0x0003
	functions[3] = new String("oss::message::Codes::getMessageName");	// oss::message#0x0004
	functions[4] = new String("oss::message::Codes::toInt");	// oss::message#0x0005
	functions[5] = new String("oss::message::Codes::fromInt");	// oss::message#0x0006
	functions[6] = new String("print");	// oss::message#0x0007
	functions[7] = new String("main");	// oss::message#0x0008
    return;
  }  
}
