/*
 * Holds nine function names at indices 0 to 8, filled once by initFunctions when the class is
 * initialized; main(1) at index 8 is kept apart from main at 7 by its suffix, and the length 9 is
 * the highest index plus one.
 */
package com.ibm.es.oss.function;

class Lookup2 {
	
	public static String[] functions = new String[9];
	
	static {
		Lookup2.initFunctions();
	}
	private static void initFunctions() {
		functions[0] = new String("oss::function::Ids::toInt"); 
		functions[1] = new String("oss::function::Ids::fromInt"); 
		functions[2] = new String("oss::function::Ids::getFunctionEntry"); 
		functions[3] = new String("oss::function::Ids::getFunctionId"); 
		functions[4] = new String("oss::function::Ids::getFunctionName"); 
		functions[5] = new String("oss::function::Ids::getComponentName"); 
		functions[6] = new String("print"); 
		functions[7] = new String("main"); 
		functions[8] = new String("main(1)"); 
	}
}
