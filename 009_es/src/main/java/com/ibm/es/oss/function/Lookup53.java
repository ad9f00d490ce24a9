/*
 * Maps indices 0 to 38 to function names under control::indexcopy, covering IndexCopyThread,
 * ComponentIndexCopy and ComponentIndexCopyW, plus the unqualified getESComponent and main. One
 * public static array holds the names. The static block calls init0, which assigns each index once
 * during class initialization, and callers read entries by position.
 */
package com.ibm.es.oss.function;

class Lookup53 {

	/**
	 * The length, 39, equals the number of assignments in init0, so no slot stays null and valid
	 * indices run from 0 to 38.
	 */
	public static String functions[] = new String[39];


	static {
		init0();
		
	}

	private static void init0() {
		// The first entry has four scope levels, with the nested DictionaryFileNameFilter inside
		// IndexCopyThread. Names are therefore stored with their full nesting, not only class and
		// method.
		functions[0] = 
			new String("control::indexcopy::IndexCopyThread::DictionaryFileNameFilter::accept");
		functions[1] = 
			new String("control::indexcopy::IndexCopyThread::lock");
		functions[2] = 
			new String("control::indexcopy::IndexCopyThread::unlock");
		functions[3] = 
			new String("control::indexcopy::IndexCopyThread::getStatus");
		// One class's entries are not contiguous. ComponentIndexCopy appears at 4 to 11 and again
		// at 34 to 36, and IndexCopyThread at 0 to 3, at 19 to 33 except main at 28, and at 38.
		functions[4] = 
			new String("control::indexcopy::ComponentIndexCopy::getInstance");
		functions[5] = 
			new String("control::indexcopy::ComponentIndexCopy::destroyInstance");
		functions[6] = 
			new String("control::indexcopy::ComponentIndexCopy::ComponentIndexCopy");
		functions[7] = 
			new String("control::indexcopy::ComponentIndexCopy::~ComponentIndexCopy");
		functions[8] = 
			new String("control::indexcopy::ComponentIndexCopy::stop");
		functions[9] = 
			new String("control::indexcopy::ComponentIndexCopy::copyIndex");
		functions[10] = 
			new String("control::indexcopy::ComponentIndexCopy::getCopyStatus");
		functions[11] = 
			new String("control::indexcopy::ComponentIndexCopy::getCopyProgress");
		// getESComponent has no scope prefix, so code reading this table cannot rely on every
		// string containing ::.
		functions[12] = 
			new String("getESComponent");
		functions[13] = 
			new String("control::indexcopy::ComponentIndexCopyW::ComponentIndexCopyW");
		functions[14] = 
			new String("control::indexcopy::ComponentIndexCopyW::~ComponentIndexCopyW");
		functions[15] = 
			new String("control::indexcopy::ComponentIndexCopyW::handleApiRequest");
		functions[16] = 
			new String("control::indexcopy::ComponentIndexCopyW::copyIndex");
		functions[17] = 
			new String("control::indexcopy::ComponentIndexCopyW::getCopyStatus");
		functions[18] = 
			new String("control::indexcopy::ComponentIndexCopyW::getCopyProgress");
		functions[19] = 
			new String("control::indexcopy::IndexCopyThread::IndexCopyThread");
		functions[20] = 
			new String("control::indexcopy::IndexCopyThread::~IndexCopyThread");
		functions[21] = 
			new String("control::indexcopy::IndexCopyThread::run");
		functions[22] = 
			new String("control::indexcopy::IndexCopyThread::copyMainIndex");
		functions[23] = 
			new String("control::indexcopy::IndexCopyThread::copyDeltaIndex");
		functions[24] = 
			new String("control::indexcopy::IndexCopyThread::getCopyProgress");
		functions[25] = 
			new String("control::indexcopy::IndexCopyThread::createCopyDirectories");
		functions[26] = 
			new String("control::indexcopy::IndexCopyThread::copyDicFiles");
		functions[27] = 
			new String("control::indexcopy::IndexCopyThread::copyDictionaryFiles");
		functions[28] = 
			new String("main");
		functions[29] = 
			new String("control::indexcopy::IndexCopyThread::createDir");
		functions[30] = 
			new String("control::indexcopy::IndexCopyThread::runConsistency");
		functions[31] = 
			new String("control::indexcopy::IndexCopyThread::updateDeletedURLsFile");
		functions[32] = 
			new String("control::indexcopy::IndexCopyThread::pruneDeletedURLsFile");
		functions[33] = 
			new String("control::indexcopy::IndexCopyThread::setComponentIndexcopy");
		functions[34] = 
			new String("control::indexcopy::ComponentIndexCopy::getMyCollectionDataDir");
		functions[35] = 
			new String("control::indexcopy::ComponentIndexCopy::addURLHashToSorter");
		functions[36] = 
			new String("control::indexcopy::ComponentIndexCopy::pruneDeletedURLsFile");
		functions[37] = 
			new String("control::indexcopy::ComponentIndexCopyW::pruneDeletedURLsFile");
		// The final slot, 38, holds an IndexCopyThread name apart from that class's other entries.
		// Adding an entry after it needs the array length on the field raised to match.
		functions[38] = 
			new String("control::indexcopy::IndexCopyThread::replicate");
	}
}
