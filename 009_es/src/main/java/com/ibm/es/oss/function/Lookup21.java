/*
 * Holds nine fully qualified Java method names at indices 0 to 8, filled once by initFunctions
 * when the class is initialized, so functions[n] yields the name for index n.
 */
package com.ibm.es.oss.function;

class Lookup21 {
	
	public static String[] functions = new String[9];
	
	static {
		Lookup21.initFunctions();
	}
	private static void initFunctions() {
		// Indices 0 to 2, 3 to 5 and 6 to 8 each belong to one class; every name appears once, so
		// no entry needs a numbered suffix.
		functions[0] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategoryMatch.EurekaCategoryMatch"); 
		functions[1] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategoryMatch.getID"); 
		functions[2] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategoryMatch.getConfidenceLevel"); 
		functions[3] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategoryMatchSet.EurekaCategoryMatchSet"); 
		functions[4] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategoryMatchSet.getExactAndAncestorCategoryMatches"); 
		functions[5] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategoryMatchSet.getExactCategoryMatches"); 
		functions[6] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategorizer.EurekaCategorizer"); 
		functions[7] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategorizer.categorize"); 
		functions[8] = new String("com.ibm.trevi.categorizer.eureka.EurekaCategorizer.main"); 
	}
}
