/*
 * Maps indices 0 to 25 to control::controller::CtrlController function names, plus one unqualified
 * main at index 13. The names are held in a public static array that init0 fills once when the
 * class initializes. Readers index the array directly; there is no search by name.
 */
package com.ibm.es.oss.function;

class Lookup52 {

	/**
	 * Sized 26 to match indices 0 through 25, so every slot is set after initialization, and index
	 * 26 or higher throws ArrayIndexOutOfBoundsException.
	 */
	public static String functions[] = new String[26];


	static {
		// Running the fill from the static block puts it under the JVM's class-initialization
		// lock, so it finishes before any read of functions returns.
		init0();
		
	}

	private static void init0() {
		functions[0] = 
			new String("control::controller::CtrlController::CtrlController");
		functions[1] = 
			new String("control::controller::CtrlController::~CtrlController");
		functions[2] = 
			new String("control::controller::CtrlController::freeMessage");
		// freeMessage(1) is the second freeMessage entry; the suffix keeps the two strings
		// different.
		functions[3] = 
			new String("control::controller::CtrlController::freeMessage(1)");
		functions[4] = 
			new String("control::controller::CtrlController::startParser");
		functions[5] = 
			new String("control::controller::CtrlController::stopParser");
		functions[6] = 
			new String("control::controller::CtrlController::getParserPort");
		functions[7] = 
			new String("control::controller::CtrlController::getParserState");
		functions[8] = 
			new String("control::controller::CtrlController::startSearch");
		functions[9] = 
			new String("control::controller::CtrlController::stopSearch");
		functions[10] = 
			new String("control::controller::CtrlController::startIndexBuild");
		functions[11] = 
			new String("control::controller::CtrlController::stopIndexBuild");
		functions[12] = 
			new String("control::controller::CtrlController::getIndexBuildState");
		functions[13] = 
			new String("main");
		functions[14] = 
			new String("control::controller::CtrlController::recommendIndexReorg");
		functions[15] = 
			new String("control::controller::CtrlController::getNewPartitionStorePath");
		functions[16] = 
			new String("control::controller::CtrlController::getSearchServletPorts");
		functions[17] = 
			new String("control::controller::CtrlController::getIndexBuildResult");
		functions[18] = 
			new String("control::controller::CtrlController::clearCollection");
		functions[19] = 
			new String("control::controller::CtrlController::removeURI");
		functions[20] = 
			new String("control::controller::CtrlController::mergePartitions");
		functions[21] = 
			new String("control::controller::CtrlController::getBatchDeleteFilePath");
		functions[22] = 
			new String("control::controller::CtrlController::removeBatchURIs");
		functions[23] = 
			new String("control::controller::CtrlController::createIndex");
		functions[24] = 
			new String("control::controller::CtrlController::updateIndex");
		functions[25] = 
			new String("control::controller::CtrlController::reorganizeIndex");
	}
}
