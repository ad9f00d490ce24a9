/*
 * Holds a fixed table mapping integer indices 0 to 134 to qualified function names, filled once by
 * the static block through init0. Every slot is assigned, so none stays null after class loading.
 * The index is the only key, since the class offers no name-to-index search. Names follow the same
 * pattern as Lookup10: "::" separates scopes, "~" marks destructor-style names and "(n)" separates
 * repeats of one base name.
 */
package com.ibm.es.oss.function;

class Lookup11 {
/**
 * The size 135 is the highest index 134 plus one, so adding a name means raising it. Otherwise
 * static initialization fails with ExceptionInInitializerError wrapping
 * ArrayIndexOutOfBoundsException. The array is public and writable, so any caller's change is
 * visible to all readers.
 */
static public String functions[] = new String[135];
static {init0();}

/**
 * Reading the static field triggers class initialization, so init0 has finished filling all 135
 * slots before any read of functions returns.
 */
private static void init0() {
// Each entry is a new String object rather than the interned literal, so a match against a name
// must use equals; == against a literal would be false.
functions[0] = new String("anchortext::MasterUrlsReader::MasterUrlsReader");
functions[1] = new String("anchortext::MasterUrlsReader::~MasterUrlsReader");
functions[2] = new String("anchortext::MasterUrlsReader::getCurrent");
functions[3] = new String("anchortext::MasterUrlsReader::findForward");
functions[4] = new String("anchortext::RawAnchorRecord::alignSize");
functions[5] = new String("anchortext::RawAnchorRecord::anchorsOffset");
// "(1)" marks the second entry with the base name anchortext::RawAnchorRecord::anchorsOffset. The
// bare base name is the first, so the pair sits at the adjacent indices 5 and 6.
functions[6] = new String("anchortext::RawAnchorRecord::anchorsOffset(1)");
functions[7] = new String("anchortext::RawAnchorRecord::predictSize");
functions[8] = new String("anchortext::RawAnchorRecord::maxAnchorsLength");
functions[9] = new String("anchortext::RawAnchorRecord::set");
functions[10] = new String("anchortext::RawAnchorRecord::set(1)");
functions[11] = new String("anchortext::RawAnchorRecord::RawAnchorRecord");
functions[12] = new String("anchortext::RawAnchorRecord::RawAnchorRecord(1)");
functions[13] = new String("anchortext::RawAnchorRecord::RawAnchorRecord(2)");
functions[14] = new String("anchortext::RawAnchorRecord::~RawAnchorRecord");
functions[15] = new String("anchortext::RawAnchorRecord::getDataSize");
functions[16] = new String("anchortext::RawAnchorRecord::getBytes");
functions[17] = new String("anchortext::RawAnchorRecord::getSourceUrlHash");
functions[18] = new String("anchortext::RawAnchorRecord::getSourceHostHash");
functions[19] = new String("anchortext::RawAnchorRecord::getSourceRank");
functions[20] = new String("anchortext::RawAnchorRecord::getSourceLanguageLength");
functions[21] = new String("anchortext::RawAnchorRecord::getSourceLanguage");
functions[22] = new String("anchortext::RawAnchorRecord::getAnchorLength");
functions[23] = new String("anchortext::RawAnchorRecord::getAnchor");
// SortAnchorRecord names fill 24 to 49, which is 26 consecutive slots. Inserting a name anywhere
// before the end shifts every later index by one, so an existing index keeps its name only if new
// entries are appended at the end.
functions[24] = new String("anchortext::SortAnchorRecord::alignSize");
functions[25] = new String("anchortext::SortAnchorRecord::targetUrlOffset");
functions[26] = new String("anchortext::SortAnchorRecord::targetUrlOffset(1)");
functions[27] = new String("anchortext::SortAnchorRecord::anchorOffset");
functions[28] = new String("anchortext::SortAnchorRecord::anchorOffset(1)");
functions[29] = new String("anchortext::SortAnchorRecord::set");
functions[30] = new String("anchortext::SortAnchorRecord::set(1)");
functions[31] = new String("anchortext::SortAnchorRecord::SortAnchorRecord");
functions[32] = new String("anchortext::SortAnchorRecord::SortAnchorRecord(1)");
functions[33] = new String("anchortext::SortAnchorRecord::SortAnchorRecord(2)");
functions[34] = new String("anchortext::SortAnchorRecord::~SortAnchorRecord");
functions[35] = new String("anchortext::SortAnchorRecord::getDataSize");
functions[36] = new String("anchortext::SortAnchorRecord::getBytes");
functions[37] = new String("anchortext::SortAnchorRecord::isAnchorOnly");
functions[38] = new String("anchortext::SortAnchorRecord::getLinkType");
functions[39] = new String("anchortext::SortAnchorRecord::getSourceUrlHash");
functions[40] = new String("anchortext::SortAnchorRecord::getSourceRank");
functions[41] = new String("anchortext::SortAnchorRecord::getSourceLanguage");
functions[42] = new String("anchortext::SortAnchorRecord::getSourceLanguageLength");
functions[43] = new String("anchortext::SortAnchorRecord::getTargetUrlHash");
functions[44] = new String("anchortext::SortAnchorRecord::getTargetUrlLength");
functions[45] = new String("anchortext::SortAnchorRecord::getAnchorLength");
functions[46] = new String("anchortext::SortAnchorRecord::getTargetUrl");
functions[47] = new String("anchortext::SortAnchorRecord::getAnchor");
functions[48] = new String("anchortext::SortAnchorRecord::getKey");
functions[49] = new String("anchortext::SortAnchorRecord::compare");
// Summarizer names are split between 50 to 55 here and 101 to 114 further down, so index order
// does not keep one class's methods together.
functions[50] = new String("anchortext::Summarizer::compareByLanguage");
functions[51] = new String("anchortext::Summarizer::compareByHashOcc");
functions[52] = new String("anchortext::Summarizer::compareByOccRank");
functions[53] = new String("anchortext::Summarizer::Summarizer");
functions[54] = new String("anchortext::Summarizer::~Summarizer");
functions[55] = new String("anchortext::Summarizer::init");
functions[56] = new String("anchortext::UrlFilter::deinit");
functions[57] = new String("anchortext::UrlFilter::init");
functions[58] = new String("anchortext::UrlFilter::init(1)");
functions[59] = new String("anchortext::UrlFilter::UrlFilter");
functions[60] = new String("anchortext::UrlFilter::~UrlFilter");
functions[61] = new String("anchortext::UrlFilter::inScope");
functions[62] = new String("anchortext::UrlFilter::inScope(1)");
functions[63] = new String("anchortext::UrlRecord::set");
functions[64] = new String("anchortext::UrlRecord::set(1)");
functions[65] = new String("anchortext::UrlRecord::set(2)");
functions[66] = new String("anchortext::UrlRecord::UrlRecord");
functions[67] = new String("anchortext::UrlRecord::UrlRecord(1)");
functions[68] = new String("anchortext::UrlRecord::UrlRecord(2)");
functions[69] = new String("anchortext::UrlRecord::~UrlRecord");
functions[70] = new String("anchortext::UrlRecord::getDataSize");
functions[71] = new String("anchortext::UrlRecord::getBytes");
functions[72] = new String("anchortext::UrlRecord::getUrlHash");
functions[73] = new String("anchortext::UrlRecord::getUrlLength");
functions[74] = new String("anchortext::UrlRecord::getUrlString");
functions[75] = new String("anchortext::UrlRecord::getKey");
functions[76] = new String("anchortext::UrlRecord::compare");
functions[77] = new String("anchortext::UrlTable::UrlTable");
functions[78] = new String("anchortext::UrlTable::~UrlTable");
functions[79] = new String("anchortext::UrlTable::isAttached");
functions[80] = new String("anchortext::UrlTable::getUrlsFileName");
// computeHash at 81 and computeHash(1) at 82 have a single scope part before the name, unlike the
// class methods, which have two.
functions[81] = new String("anchortext::computeHash");
functions[82] = new String("anchortext::computeHash(1)");
functions[83] = new String("anchortext::linkType2String");
// The unsuffixed main is at 84. Its repeats run from main(1) at 125 to main(5) at 134, six entries
// in all, with usage, usage(1) and usage(2) interleaved among them.
functions[84] = new String("main");
functions[85] = new String("anchortext::Listener::Listener");
functions[86] = new String("anchortext::Listener::~Listener");
functions[87] = new String("anchortext::Listener::start");
functions[88] = new String("anchortext::Listener::stop");
functions[89] = new String("anchortext::Listener::nextDocument");
functions[90] = new String("anchortext::Listener::storeRawRecord");
functions[91] = new String("anchortext::Listener::storeRecord");
// Runtime names run from 92 to 100. Within that run, rewrite appears twice (93 and 94) and assign
// appears twice (96 and 97), each pair told apart only by the "(1)" suffix.
functions[92] = new String("anchortext::Runtime::prepare");
functions[93] = new String("anchortext::Runtime::rewrite");
functions[94] = new String("anchortext::Runtime::rewrite(1)");
functions[95] = new String("anchortext::Runtime::sort");
functions[96] = new String("anchortext::Runtime::assign");
functions[97] = new String("anchortext::Runtime::assign(1)");
functions[98] = new String("anchortext::Runtime::compute");
functions[99] = new String("anchortext::Runtime::cleanup");
functions[100] = new String("anchortext::Runtime::run");
functions[101] = new String("anchortext::Summarizer::insertLanguage");
functions[102] = new String("anchortext::Summarizer::insertDocidToken");
functions[103] = new String("anchortext::Summarizer::insertContentType");
functions[104] = new String("anchortext::Summarizer::insertSiteTokens");
functions[105] = new String("anchortext::Summarizer::insertUrlTokens");
functions[106] = new String("anchortext::Summarizer::insertUrlTokens(1)");
functions[107] = new String("anchortext::Summarizer::start");
functions[108] = new String("anchortext::Summarizer::addAnchor");
functions[109] = new String("anchortext::Summarizer::printDesc");
functions[110] = new String("anchortext::Summarizer::summarize");
functions[111] = new String("anchortext::Summarizer::pickTitle");
functions[112] = new String("anchortext::Summarizer::isUrlString");
functions[113] = new String("anchortext::Summarizer::extractDataVectorText");
functions[114] = new String("anchortext::Summarizer::addAnchorDesc");
// UrlTable is also split, into 77 to 80 and 115 to 124, so the same class appears in two separate
// index ranges.
functions[115] = new String("anchortext::UrlTable::deinit");
functions[116] = new String("anchortext::UrlTable::init");
functions[117] = new String("anchortext::UrlTable::attach");
functions[118] = new String("anchortext::UrlTable::detach");
functions[119] = new String("anchortext::UrlTable::findPrimary");
functions[120] = new String("anchortext::UrlTable::findUrl");
functions[121] = new String("anchortext::UrlTable::cleanup");
functions[122] = new String("anchortext::UrlTable::create");
functions[123] = new String("anchortext::UrlTable::dumpDups");
functions[124] = new String("anchortext::UrlTable::dumpUrls");
functions[125] = new String("main(1)");
functions[126] = new String("usage");
functions[127] = new String("main(2)");
functions[128] = new String("main(3)");
functions[129] = new String("usage(1)");
// The bare strings init and report have no scope prefix. An exact equals comparison tells init
// apart from scoped names that end in ::init, such as anchortext::UrlTable::init at 116.
functions[130] = new String("init");
functions[131] = new String("report");
functions[132] = new String("main(4)");
functions[133] = new String("usage(2)");
functions[134] = new String("main(5)");
}
}
