/*
 * Holds a fixed table of scope-qualified function names, mostly under indexer::treviindexer, so
 * that an integer index can be turned into a readable name. The class initializer runs init0 once
 * and fills all 156 slots of the public array before any read. Lookups go by position only: the
 * entries are grouped loosely and not sorted, so a name-to-index search must scan. A repeated name
 * carries a "(n)" suffix, so no two slots hold the same text. Any new entry has to go at the end,
 * with a larger array length.
 */
package com.ibm.es.oss.function;

/**
 * Is package-private, so only code in com.ibm.es.oss.function can read the table, despite the
 * public modifier on the field.
 */
class Lookup17 {
	/**
	 * Has a length of 156, matching the highest assigned index, 155, plus one, so every slot is
	 * non-null after initialization. An index outside 0–155 throws ArrayIndexOutOfBoundsException.
	 * The array is not final, so code in the package can replace it or any of its elements.
	 */
	public static String functions[] = new String[156];
	static {
		// Runs exactly once, at class initialization, triggered by the first access to functions,
		// so readers never see a partly filled array. An exception here surfaces as
		// ExceptionInInitializerError and leaves the class unusable.
		init0();
	}
	/**
	 * Fills indices 0–155 in ascending order. Each value is a new String object, so only equals,
	 * not ==, matches it against a literal.
	 */
	private static void init0 () {
		functions[0]   = new String("indexer::treviindexer::DocumentBase::~DocumentBase");
		functions[1]   = new String("indexer::treviindexer::IndexChecker::hash");
		// The second IndexChecker::hash carries "(1)" so it differs from index 1. An index
		// therefore maps to one specific overload, which the text alone could not tell apart.
		functions[2]   = new String("indexer::treviindexer::IndexChecker::hash(1)");
		functions[3]   = new String("indexer::treviindexer::replicate");
		functions[4]   = new String("indexer::treviindexer::TreviDocumentIndexer::setMetaToken");
		functions[5]   = new String("indexer::treviindexer::TreviDocumentIndexer::consumeTreviToken");
		functions[6]   = new String("indexer::treviindexer::LAPair::LAPair");
		functions[7]   = new String("indexer::treviindexer::LAPair::LAPair(1)");
		functions[8]   = new String("indexer::treviindexer::LAPair::~LAPair");
		functions[9]   = new String("indexer::treviindexer::TreviXMLIndexer::setMetaToken");
		functions[10]  = new String("indexer::treviindexer::TreviXMLIndexer::consumeTreviToken");
		// The number in this suffix series is shared between qualified and unqualified forms. This
		// entry at index 11 has no suffix, the unqualified "printHelp(1)" is at index 33, and the
		// qualified "indexer::treviindexer::printHelp(2)" is at index 63.
		functions[11]  = new String("indexer::treviindexer::printHelp");
		// The unqualified "main" recurs throughout the table with rising suffixes. It sits at 12
		// and 13 here, then at 28, 29, 34, 36 and 65, up to "main(7)" at index 133, so each
		// occurrence has its own slot and text.
		functions[12]  = new String("main");
		functions[13]  = new String("main(1)");
		functions[14]  = new String("indexer::treviindexer::DocumentIndexer::DocumentIndexer");
		functions[15]  = new String("indexer::treviindexer::DocumentIndexer::computeIndex");
		functions[16]  = new String("indexer::treviindexer::DocumentIndexer::lowercaseToken");
		functions[17]  = new String("indexer::treviindexer::DocumentIndexer::saveItem");
		functions[18]  = new String("indexer::treviindexer::IndexChecker::IndexChecker");
		functions[19]  = new String("indexer::treviindexer::IndexChecker::~IndexChecker");
		functions[20]  = new String("indexer::treviindexer::IndexChecker::put");
		functions[21]  = new String("indexer::treviindexer::IndexChecker::putMeta");
		functions[22]  = new String("indexer::treviindexer::IndexChecker::write");
		functions[23]  = new String("indexer::treviindexer::IndexChecker::read");
		functions[24]  = new String("indexer::treviindexer::docCheck");
		functions[25]  = new String("indexer::treviindexer::checkMetaToken");
		functions[26]  = new String("indexer::treviindexer::checkToken");
		functions[27]  = new String("indexer::treviindexer::IndexChecker::verify");
		functions[28]  = new String("main(2)");
		functions[29]  = new String("main(3)");
		functions[30]  = new String("getLexiconInfo");
		functions[31]  = new String("getBuildInfo");
		functions[32]  = new String("findURL");
		functions[33]  = new String("printHelp(1)");
		functions[34]  = new String("main(4)");
		functions[35]  = new String("generate");
		functions[36]  = new String("main(5)");
		functions[37]  = new String("indexer::treviindexer::getDocument");
		functions[38]  = new String("indexer::treviindexer::printIndexData");
		// Indices 37–63 hold the free functions for the command-style entries and their printing
		// helpers, including printIndexData and printDocument. A later entry, commandSeq at index
		// 132, sits outside this block.
		functions[39]  = new String("indexer::treviindexer::commandEnum");
		functions[40]  = new String("indexer::treviindexer::commandNum");
		functions[41]  = new String("indexer::treviindexer::commandDF");
		functions[42]  = new String("indexer::treviindexer::commandGaps");
		functions[43]  = new String("indexer::treviindexer::printDocument");
		functions[44]  = new String("indexer::treviindexer::commandRank");
		functions[45]  = new String("indexer::treviindexer::commandPostings");
		functions[46]  = new String("indexer::treviindexer::commandPPostingsD");
		functions[47]  = new String("indexer::treviindexer::commandMLPostingsD");
		functions[48]  = new String("indexer::treviindexer::commandTimePostings");
		functions[49]  = new String("indexer::treviindexer::commandTimePostingsNE");
		functions[50]  = new String("indexer::treviindexer::commandTimeRPostings");
		functions[51]  = new String("indexer::treviindexer::countHits");
		functions[52]  = new String("indexer::treviindexer::commandHits");
		functions[53]  = new String("indexer::treviindexer::commandNext");
		functions[54]  = new String("indexer::treviindexer::commandNextEq");
		functions[55]  = new String("indexer::treviindexer::commandNextElementLoc");
		functions[56]  = new String("indexer::treviindexer::commandPrev");
		functions[57]  = new String("indexer::treviindexer::commandFind");
		functions[58]  = new String("indexer::treviindexer::commandFindPrint");
		functions[59]  = new String("indexer::treviindexer::commandAllTokens");
		functions[60]  = new String("indexer::treviindexer::commandTopTokens");
		functions[61]  = new String("indexer::treviindexer::commandPrintBlockDescriptors");
		functions[62]  = new String("indexer::treviindexer::commandPrintBD");
		functions[63]  = new String("indexer::treviindexer::printHelp(2)");
		functions[64]  = new String("checkForMeta");
		functions[65]  = new String("main(6)");
		functions[66]  = new String("indexer::treviindexer::TreviDocument::TreviDocument");
		functions[67]  = new String("indexer::treviindexer::TreviDocument::~TreviDocument");
		functions[68]  = new String("indexer::treviindexer::TreviDocument::setProperties");
		functions[69]  = new String("indexer::treviindexer::TreviDocument::init");
		functions[70]  = new String("indexer::treviindexer::TreviDocument::getDocRank");
		functions[71]  = new String("indexer::treviindexer::TreviDocument::getDocType");
		functions[72]  = new String("indexer::treviindexer::TreviDocument::getID");
		functions[73]  = new String("indexer::treviindexer::TreviDocument::getKeys");
		functions[74]  = new String("indexer::treviindexer::TreviDocument::getValue");
		functions[75]  = new String("indexer::treviindexer::TreviDocument::getMaxNumOfKeys");
		functions[76]  = new String("indexer::treviindexer::TreviDocument::getKeyID");
		functions[77]  = new String("indexer::treviindexer::TreviDocument::getKeyName");
		functions[78]  = new String("indexer::treviindexer::TreviDocument::getKeyHash");
		functions[79]  = new String("indexer::treviindexer::TreviDocument::isMetaKey");
		functions[80]  = new String("indexer::treviindexer::TreviDocumentIndexer::TreviDocumentIndexer");
		functions[81]  = new String("indexer::treviindexer::TreviDocumentIndexer::~TreviDocumentIndexer");
		functions[82]  = new String("indexer::treviindexer::TreviDocumentIndexer::insert");
		functions[83]  = new String("indexer::treviindexer::TreviDocumentIndexer::reorganize");
		functions[84]  = new String("indexer::treviindexer::TreviDocumentIndexer::parseIndexKeys");
		functions[85]  = new String("indexer::treviindexer::TreviDocumentIndexer::computeDocStart");
		functions[86]  = new String("indexer::treviindexer::TreviDocumentIndexer::consumeKeys");
		functions[87]  = new String("indexer::treviindexer::TreviDocumentIndexer::consumeDocumentIndex");
		functions[88]  = new String("indexer::treviindexer::TreviDocumentIndexer::consumeTreviDataVector");
		functions[89]  = new String("indexer::treviindexer::TreviDocumentIndexer::consumeParametricTokens");
		functions[90]  = new String("indexer::treviindexer::TreviIndexListener::TreviIndexListener");
		functions[91]  = new String("indexer::treviindexer::TreviIndexListener::~TreviIndexListener");
		functions[92]  = new String("indexer::treviindexer::TreviIndexListener::start");
		functions[93]  = new String("indexer::treviindexer::TreviIndexListener::nextDocument");
		functions[94]  = new String("indexer::treviindexer::TreviIndexListener::stop");
		functions[95]  = new String("indexer::treviindexer::TreviIndexListener::indexExists");
		// The TreviXMLIndexer names at 96–105 repeat the method names of TreviDocumentIndexer at
		// 80–89 in the same order. Their class qualifier differs, so they need no suffix.
		functions[96]  = new String("indexer::treviindexer::TreviXMLIndexer::TreviXMLIndexer");
		functions[97]  = new String("indexer::treviindexer::TreviXMLIndexer::~TreviXMLIndexer");
		functions[98]  = new String("indexer::treviindexer::TreviXMLIndexer::insert");
		functions[99]  = new String("indexer::treviindexer::TreviXMLIndexer::reorganize");
		functions[100] = new String("indexer::treviindexer::TreviXMLIndexer::parseIndexKeys");
		functions[101] = new String("indexer::treviindexer::TreviXMLIndexer::computeDocStart");
		functions[102] = new String("indexer::treviindexer::TreviXMLIndexer::consumeKeys");
		functions[103] = new String("indexer::treviindexer::TreviXMLIndexer::consumeDocumentIndex");
		functions[104] = new String("indexer::treviindexer::TreviXMLIndexer::consumeTreviDataVector");
		functions[105] = new String("indexer::treviindexer::TreviXMLIndexer::consumeParametricTokens");
		functions[106] = new String("indexer::treviindexer::TreviXMLListener::TreviXMLListener");
		functions[107] = new String("indexer::treviindexer::TreviXMLListener::~TreviXMLListener");
		functions[108] = new String("indexer::treviindexer::TreviXMLListener::start");
		functions[109] = new String("indexer::treviindexer::TreviXMLListener::nextDocument");
		functions[110] = new String("indexer::treviindexer::TreviXMLListener::stop");
		functions[111] = new String("indexer::treviindexer::TreviXMLListener::indexExists");
		// Pairs with "indexer::treviindexer::replicate" at index 3. Both are qualified the same
		// way, so the suffix is what separates them.
		functions[112] = new String("indexer::treviindexer::replicate(1)");
		functions[113] = new String("indexer::treviindexer::CheckStructure::check");
		functions[114] = new String("indexer::treviindexer::LocatorRecord::LocatorRecord");
		functions[115] = new String("indexer::treviindexer::LocatorRecord::compare");
		functions[116] = new String("indexer::treviindexer::LocatorRecord::get");
		functions[117] = new String("indexer::treviindexer::LocatorDocIdRecord::LocatorDocIdRecord");
		functions[118] = new String("indexer::treviindexer::LocatorDocIdRecord::LocatorDocIdRecord(1)");
		functions[119] = new String("indexer::treviindexer::LocatorDocIdRecord::init");
		functions[120] = new String("indexer::treviindexer::LocatorDocIdRecord::compare");
		functions[121] = new String("indexer::treviindexer::LocatorDocIdRecord::getLocator");
		functions[122] = new String("indexer::treviindexer::LocatorDocIdRecord::getStoreType");
		functions[123] = new String("indexer::treviindexer::LocatorDocIdRecord::getDocId");
		functions[124] = new String("indexer::treviindexer::LocatorDocIdRecord::getData");
		functions[125] = new String("indexer::treviindexer::LocatorDocIdRecord::getItemSize");
		functions[126] = new String("indexer::treviindexer::IndexConsistencyCheck::check");
		functions[127] = new String("indexer::treviindexer::IndexConsistencyCheck::processStore");
		functions[128] = new String("indexer::treviindexer::IndexConsistencyCheck::probeStore");
		functions[129] = new String("indexer::treviindexer::usage");
		functions[130] = new String("indexer::treviindexer::run");
		functions[131] = new String("checkTokenWithNextElem");
		functions[132] = new String("indexer::treviindexer::commandSeq");
		functions[133] = new String("main(7)");
		functions[134] = new String("indexer::treviindexer::TreviDocument::isMaster");
		functions[135] = new String("indexer::treviindexer::TreviDocument::hasBinaryKey");
		functions[136] = new String("indexer::treviindexer::TreviDocument::getBinaryKey");
		// Index 137 is the second TreviDocumentIndexer::consumeParametricTokens, and the first is
		// at index 89. TreviXMLIndexer's method of the same name at index 105 has no suffix
		// because its qualifier differs.
		functions[137] = new String("indexer::treviindexer::TreviDocumentIndexer::consumeParametricTokens(1)");
		functions[138] = new String("indexer::treviindexer::PerDocument::PerDocument");
		functions[139] = new String("indexer::treviindexer::PerDocument::~PerDocument");
		functions[140] = new String("indexer::treviindexer::PerDocument::set");
		functions[141] = new String("indexer::treviindexer::PerDocument::set(1)");
		functions[142] = new String("indexer::treviindexer::PerDocument::isValidSize");
		functions[143] = new String("indexer::treviindexer::PerDocument::isValid");
		functions[144] = new String("indexer::treviindexer::PerDocument::get");
		functions[145] = new String("indexer::treviindexer::PerDocument::getSize");
		functions[146] = new String("indexer::treviindexer::PerDocument::getEvalData");
		functions[147] = new String("indexer::treviindexer::PerDocument::getKeywordCount");
		functions[148] = new String("indexer::treviindexer::PerDocument::getUniqueKeywordCount");
		functions[149] = new String("indexer::treviindexer::PerDocument::getStaticScore");
		functions[150] = new String("indexer::treviindexer::PerDocument::getBinaryKey");
		functions[151] = new String("indexer::treviindexer::TreviDocument::getPerDocument");
		functions[152] = new String("indexer::treviindexer::TreviDocument::setStoreField");
		functions[153] = new String("indexer::treviindexer::TreviDocument::getDocLang");
		functions[154] = new String("indexer::treviindexer::TreviDocumentIndexer::consumeInvertedDocument");
		// Index 155 is the last valid slot, one less than the length of 156. Appending a name
		// means assigning index 156 and raising the declared length to match. Otherwise the static
		// initializer throws.
		functions[155] = new String("indexer::treviindexer::TreviDocumentIndexer::consumeInvertedVector");
	}
}
