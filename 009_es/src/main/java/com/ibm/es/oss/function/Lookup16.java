/*
 * Holds a fixed table of scope-qualified function names, with "::" separators and "~" destructor
 * forms, so that an integer index can be turned into a readable name. The class initializer fills
 * the single public array once, through init0, before any code can read it. After that the array
 * is only read by position. An entry's position is its key, so moving or inserting an entry
 * changes which name every later index yields. New names belong at the end, together with a larger
 * array length. A name that occurs more than once carries a "(n)" suffix so its entries stay
 * distinct.
 */
package com.ibm.es.oss.function;

/**
 * Has package-private access, so only classes in com.ibm.es.oss.function can reach the table, even
 * though the field itself is public.
 */
class Lookup16 {
	/**
	 * Has a length of 107, and init0 assigns every slot from 0 to 106, so no slot stays null after
	 * initialization. Indexing with a negative number or with 107 or more throws
	 * ArrayIndexOutOfBoundsException. Neither the reference nor the elements are final, so any
	 * code in the package can replace them after initialization.
	 */
	public static String functions[] = new String[107];
	static {
		// Runs once, when the class is first initialized, for example on the first read of
		// functions, so every reader sees the filled table. If an assignment here threw, the class
		// would fail with ExceptionInInitializerError, and later uses would raise
		// NoClassDefFoundError.
		init0();
	}
	/**
	 * Assigns slots in ascending index order. Each value comes from new String, so it is a
	 * separate object and not the interned literal. Comparing an entry with == against a literal
	 * is false, and only equals matches it.
	 */
	private static void init0 () {
		// The FilteredPostings names are not contiguous: they sit at 0–9, 28–30, 35–38 and 86.
		// Neither grouping nor sorting can be relied on, so a name can only be found by index or
		// by a linear scan.
		functions[0]  = new String("indexer::querycore::FilteredPostings::FilteredPostings");
		functions[1]  = new String("indexer::querycore::FilteredPostings::~FilteredPostings");
		functions[2]  = new String("indexer::querycore::FilteredPostings::setRange");
		functions[3]  = new String("indexer::querycore::FilteredPostings::nextElement");
		functions[4]  = new String("indexer::querycore::FilteredPostings::next");
		functions[5]  = new String("indexer::querycore::FilteredPostings::nextBatch");
		functions[6]  = new String("indexer::querycore::FilteredPostings::rewind");
		functions[7]  = new String("indexer::querycore::FilteredPostings::hasMoreElements");
		functions[8]  = new String("indexer::querycore::FilteredPostings::getNextLoc");
		functions[9]  = new String("indexer::querycore::FilteredPostings::getNextDat");
		functions[10] = new String("indexer::querycore::MLParametricPostings::isMatch");
		functions[11] = new String("indexer::querycore::MLParametricPostings::getNext");
		// The suffix "(1)" marks the second entry with the same qualified name. "getNext" at index
		// 11 is the first, so this one at index 12 stays a distinct string.
		functions[12] = new String("indexer::querycore::MLParametricPostings::getNext(1)");
		functions[13] = new String("indexer::querycore::MLParametricPostings::nextElement");
		functions[14] = new String("indexer::querycore::MLParametricPostings::next");
		functions[15] = new String("indexer::querycore::MLParametricPostings::rewind");
		functions[16] = new String("indexer::querycore::MLParametricPostings::hasMoreElements");
		functions[17] = new String("indexer::querycore::MLParametricPostings::MLParametricPostings");
		functions[18] = new String("indexer::querycore::MLParametricPostings::~MLParametricPostings");
		functions[19] = new String("indexer::querycore::MLParametricPostings::setRange");
		functions[20] = new String("indexer::querycore::ParametricPostings::isMatch");
		functions[21] = new String("indexer::querycore::ParametricPostings::nextElement");
		functions[22] = new String("indexer::querycore::ParametricPostings::next");
		functions[23] = new String("indexer::querycore::ParametricPostings::rewind");
		functions[24] = new String("indexer::querycore::ParametricPostings::hasMoreElements");
		functions[25] = new String("indexer::querycore::ParametricPostings::ParametricPostings");
		functions[26] = new String("indexer::querycore::ParametricPostings::~ParametricPostings");
		functions[27] = new String("indexer::querycore::ParametricPostings::setRange");
		functions[28] = new String("indexer::querycore::FilteredPostings::getCount");
		functions[29] = new String("indexer::querycore::FilteredPostings::getTokenDF");
		functions[30] = new String("indexer::querycore::FilteredPostings::speculativeAdvance");
		functions[31] = new String("indexer::querycore::ParametricPostings::getCount");
		functions[32] = new String("indexer::querycore::ParametricPostings::getTokenDF");
		functions[33] = new String("indexer::querycore::PrefixExpansions::getCount");
		functions[34] = new String("indexer::querycore::PrefixExpansions::getRemainingCount");
		functions[35] = new String("indexer::querycore::FilteredPostings::release");
		// Index 36 is the second FilteredPostings::setRange, and index 2 is the first. Without the
		// suffix the two slots would hold equal text, and a search by name would stop at index 2.
		functions[36] = new String("indexer::querycore::FilteredPostings::setRange(1)");
		functions[37] = new String("indexer::querycore::FilteredPostings::getNextElement");
		functions[38] = new String("indexer::querycore::FilteredPostings::filterElement");
		functions[39] = new String("indexer::querycore::PrefixExpansions::~PrefixExpansions");
		functions[40] = new String("indexer::querycore::PrefixExpansions::PrefixExpansions");
		functions[41] = new String("indexer::querycore::PrefixExpansions::getExpansions");
		functions[42] = new String("indexer::querycore::BigramAnd::BigramAnd");
		functions[43] = new String("indexer::querycore::BigramAnd::next");
		functions[44] = new String("indexer::querycore::BigramBlockReader::BigramBlockReader");
		functions[45] = new String("indexer::querycore::BigramBlockReader::~BigramBlockReader");
		functions[46] = new String("indexer::querycore::BigramBlockReader::set");
		functions[47] = new String("indexer::querycore::BigramBlockReader::next");
		functions[48] = new String("indexer::querycore::BigramBlockReader::nextge");
		functions[49] = new String("indexer::querycore::BigramDataReader::BigramDataReader");
		functions[50] = new String("indexer::querycore::BigramDataReader::~BigramDataReader");
		functions[51] = new String("indexer::querycore::BigramDataReader::reset");
		functions[52] = new String("indexer::querycore::BigramDataReader::next");
		functions[53] = new String("indexer::querycore::BigramDataReader::nextge");
		functions[54] = new String("indexer::querycore::BigramDataReader::getPosition");
		functions[55] = new String("indexer::querycore::BigramDataReader::getStart");
		functions[56] = new String("indexer::querycore::BigramDataReader::getEnd");
		functions[57] = new String("indexer::querycore::BigramPhraseFilter::BigramPhraseFilter");
		functions[58] = new String("indexer::querycore::BigramPhraseFilter::~BigramPhraseFilter");
		functions[59] = new String("indexer::querycore::BigramPhraseFilter::advanceFilters");
		functions[60] = new String("indexer::querycore::BigramPhraseFilter::next");
		functions[61] = new String("indexer::querycore::BigramPhraseFilter::nextge");
		functions[62] = new String("indexer::querycore::BigramPhraseFilter::getStart");
		functions[63] = new String("indexer::querycore::BigramPhraseFilter::getEnd");
		functions[64] = new String("indexer::querycore::BigramPositionFilter::BigramPositionFilter");
		functions[65] = new String("indexer::querycore::BigramPositionFilter::~BigramPositionFilter");
		functions[66] = new String("indexer::querycore::BigramPositionFilter::next");
		functions[67] = new String("indexer::querycore::BigramPositionFilter::nextge");
		functions[68] = new String("indexer::querycore::BigramPositionFilter::getStart");
		functions[69] = new String("indexer::querycore::BigramPositionFilter::getEnd");
		functions[70] = new String("indexer::querycore::BigramPostings::init");
		functions[71] = new String("indexer::querycore::BigramPostings::BigramPostings");
		functions[72] = new String("indexer::querycore::BigramPostings::BigramPostings(1)");
		functions[73] = new String("indexer::querycore::BigramPostings::next");
		functions[74] = new String("indexer::querycore::BigramPostings::nextge");
		functions[75] = new String("indexer::querycore::BigramReader::BigramReader");
		functions[76] = new String("indexer::querycore::BigramReader::getDictionaryReader");
		functions[77] = new String("indexer::querycore::BigramReader::getPostingsReader");
		functions[78] = new String("indexer::querycore::BigramReader::lookupDictionary");
		functions[79] = new String("indexer::querycore::BigramSequenceFilter::BigramSequenceFilter");
		functions[80] = new String("indexer::querycore::BigramSequenceFilter::~BigramSequenceFilter");
		functions[81] = new String("indexer::querycore::BigramSequenceFilter::advanceFilters");
		functions[82] = new String("indexer::querycore::BigramSequenceFilter::next");
		functions[83] = new String("indexer::querycore::BigramSequenceFilter::nextge");
		functions[84] = new String("indexer::querycore::BigramSequenceFilter::getStart");
		functions[85] = new String("indexer::querycore::BigramSequenceFilter::getEnd");
		functions[86] = new String("indexer::querycore::FilteredPostings::getMatchLength");
		functions[87] = new String("indexer::querycore::UnigramPostings::UnigramPostings");
		functions[88] = new String("indexer::querycore::UnigramPostings::UnigramPostings(1)");
		functions[89] = new String("indexer::querycore::UnigramPostings::next");
		functions[90] = new String("indexer::querycore::UnigramPostings::nextge");
		functions[91] = new String("indexer::querycore::WildcardExpansions::~WildcardExpansions");
		functions[92] = new String("indexer::querycore::WildcardExpansions::WildcardExpansions");
		functions[93] = new String("indexer::querycore::WildcardExpansions::makeWildcardTerm");
		functions[94] = new String("indexer::querycore::WildcardExpansions::countBigrams");
		functions[95] = new String("indexer::querycore::WildcardExpansions::initIterators");
		functions[96] = new String("indexer::querycore::WildcardExpansions::getExpansions");
		functions[97] = new String("indexer::querycore::WildcardExpansions::test");
		// Indices 98–106 hold unqualified names: the usage/run/main triple appears three times.
		// The first copy has no suffix, and the next two copies carry "(1)" and "(2)".
		functions[98] = new String("usage");
		functions[99] = new String("run");
		functions[100] = new String("main");
		functions[101] = new String("usage(1)");
		functions[102] = new String("run(1)");
		functions[103] = new String("main(1)");
		functions[104] = new String("usage(2)");
		functions[105] = new String("run(2)");
		// Index 106 is the last valid slot, one less than the declared length of 107. Appending a
		// name needs index 107 and a larger length. Otherwise the static initializer would throw
		// on the new line.
		functions[106] = new String("main(2)");
	}
}
