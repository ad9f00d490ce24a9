/*
 * Holds ten fully qualified Java method names at indices 0 to 9, written once by initFunctions
 * from the static block when the class is first initialized; a caller maps an index n to a name by
 * reading functions[n].
 */
package com.ibm.es.oss.function;

class Lookup20 {
	
	public static String[] functions = new String[10];
	
	static {
		Lookup20.initFunctions();
	}
	private static void initFunctions() {
		functions[0] = new String("com.ibm.trevi.categorizer.CategorizerException.CategorizerException"); 
		// Overloads of one method share a name, so the second CategorizerException constructor is
		// told apart by the (1) suffix, as is getCategorizer(1) at index 3.
		functions[1] = new String("com.ibm.trevi.categorizer.CategorizerException.CategorizerException(1)"); 
		functions[2] = new String("com.ibm.trevi.categorizer.CategorizerFactory.getCategorizer"); 
		functions[3] = new String("com.ibm.trevi.categorizer.CategorizerFactory.getCategorizer(1)"); 
		functions[4] = new String("com.ibm.trevi.categorizer.CategorizerFactory.getClasspathURLs"); 
		functions[5] = new String("com.ibm.trevi.categorizer.CategorizerFactory.getClassLoader"); 
		functions[6] = new String("com.ibm.trevi.categorizer.CategorizerFactory.newCategorizer"); 
		functions[7] = new String("com.ibm.trevi.categorizer.CategorizerFactory.main"); 
		functions[8] = new String("com.ibm.trevi.categorizer.CategorizerClassLoader.CategorizerClassLoader"); 
		functions[9] = new String("com.ibm.trevi.categorizer.CategorizerClassLoader.loadClass"); 
	}
}
