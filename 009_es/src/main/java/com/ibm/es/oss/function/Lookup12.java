/*
 * Builds a fixed table that maps integer positions to qualified function names, written with ::
 * separators and ~ before destructor names. The static initializer calls init0 once, when the
 * class is initialized, and init0 stores one name in each slot from 0 to 235. A repeated name
 * carries a counter in parentheses so that copies can be told apart, for example
 * store::Document::init at 0 and store::Document::init(1) through init(3) at 1 to 3. Nothing else
 * is computed, and the table is read by index.
 */
package com.ibm.es.oss.function;

class Lookup12 {

	/**
	 * The length of 236 is the highest index written below, 235, plus one. Writing a name at 236
	 * without raising this size makes init0 throw ArrayIndexOutOfBoundsException during class
	 * initialization. That surfaces as ExceptionInInitializerError and leaves the class unusable.
	 * Any slot left unwritten stays null. The field is public, static and not final, so other code
	 * that can reach it can replace the array or its entries after initialization.
	 */
	public static String functions[] = new String[236];
	
	static {
	
		// Static initializers run in textual order, so the array from the declaration above exists
		// before init0 writes into it. Moving this block above that declaration would make init0
		// write into a null array.
		init0();
	
	}
	
	/**
	 * Each entry is written at a literal index, so position is the only link between a number and
	 * its name. Inserting or reordering entries changes which name an existing index yields. Each
	 * value is built with new String, which gives a distinct object equal to the literal, so names
	 * should be compared with equals rather than ==.
	 */
	private static void init0() {
	
		// Indices 0 to 11 hold store::Document members. The counter counts earlier uses of the
		// same full name across the whole table, not within one run. A later store::Document::init
		// therefore appears at 69 as init(4).
		functions[0] = new String("store::Document::init");
	
		functions[1] = new String("store::Document::init(1)");
	
		functions[2] = new String("store::Document::init(2)");
	
		functions[3] = new String("store::Document::init(3)");
	
		// The tilde marks a destructor name, as with ~LocatorHashRecord at 32 and ~Store at 91.
		functions[4] = new String("store::Document::setLocator");
	
		functions[5] = new String("store::Document::getNumOfFields");
	
		// Only identical full names share a counter. LocatorHashRecord::compare at 39 and
		// StoreScanRecord::compare at 63 do not advance this one, so the next Locator::compare is
		// compare(1) at 155.
		functions[6] = new String("store::Document::setNumOfFields");
	
		functions[7] = new String("store::Document::setField");
	
		functions[8] = new String("store::Document::setRanks");
	
		functions[9] = new String("store::Document::getRanks");
	
		functions[10] = new String("store::Document::setType");
	
		functions[11] = new String("store::Document::getType");
	
		// Four-part names such as store::Store::ReadThread::ReadThread name members of a class
		// nested in Store. The shorter ReadThread::ReadThread at 161 is a different full name, so
		// it starts with no suffix.
		functions[12] = new String("store::DocumentCounterListener::start");
	
		functions[13] = new String("store::DocumentCounterListener::nextDocument");
	
		functions[14] = new String("store::DocumentCounterListener::stop");
	
		functions[15] = new String("store::Field::init");
	
		functions[16] = new String("store::Field::Field");
	
		functions[17] = new String("store::Field::Field(1)");
	
		functions[18] = new String("store::Field::Field(2)");
	
		functions[19] = new String("store::Field::getID");
	
		functions[20] = new String("store::Field::getValue");
	
		functions[21] = new String("store::Locator::Locator");
	
		functions[22] = new String("store::Locator::Locator(1)");
	
		functions[23] = new String("store::Locator::init");
	
		// Unqualified names share the table with qualified ones. This bare main is the base, and
		// later copies are numbered main(1) at 81 up to main(17) at 235.
		functions[24] = new String("store::Locator::~Locator");
	
		functions[25] = new String("store::Locator::getBundleNumber");
	
		functions[26] = new String("store::Locator::getOffset");
	
		functions[27] = new String("store::Locator::getDocumentSize");
	
		functions[28] = new String("store::Locator::compare");
	
		functions[29] = new String("store::LocatorHashRecord::LocatorHashRecord");
	
		functions[30] = new String("store::LocatorHashRecord::LocatorHashRecord(1)");
	
		functions[31] = new String("store::LocatorHashRecord::LocatorHashRecord(2)");
	
		// usage is the base for usage(1) at 127, usage(2) at 188, usage(3) at 190 and usage(4) at
		// 234.
		functions[32] = new String("store::LocatorHashRecord::~LocatorHashRecord");
	
		functions[33] = new String("store::LocatorHashRecord::set");
	
		functions[34] = new String("store::LocatorHashRecord::getDataSize");
	
		functions[35] = new String("store::LocatorHashRecord::getBytes");
	
		// Constructor names repeat the class name, and further copies take counters: Store,
		// Store(1) and Store(2) at 88 to 90.
		functions[36] = new String("store::LocatorHashRecord::getURLHash");
	
		functions[37] = new String("store::LocatorHashRecord::getLocator");
	
		functions[38] = new String("store::LocatorHashRecord::getKey");
	
		functions[39] = new String("store::LocatorHashRecord::compare");
	
		functions[40] = new String("store::Store::ReadThread::ReadThread");
	
		functions[41] = new String("store::Store::ReadThread::~ReadThread");
	
		functions[42] = new String("store::Store::RuntimeReadThread::RuntimeReadThread");
	
		functions[43] = new String("store::Store::RuntimeReadThread::~RuntimeReadThread");
	
		functions[44] = new String("store::Store::getNumOfDocuments");
	
		functions[45] = new String("store::Store::getNumOfBundles");
	
		functions[46] = new String("store::Store::getSize");
	
		functions[47] = new String("store::Store::getSourceType");
	
		functions[48] = new String("store::DocumentPool::DocumentPool");
	
		functions[49] = new String("store::DocumentPool::~DocumentPool");
	
		functions[50] = new String("store::StoreScanListener::~StoreScanListener");
	
		functions[51] = new String("store::StoreScanRecord::StoreScanRecord");
	
		functions[52] = new String("store::StoreScanRecord::StoreScanRecord(1)");
	
		functions[53] = new String("store::StoreScanRecord::StoreScanRecord(2)");
	
		functions[54] = new String("store::StoreScanRecord::~StoreScanRecord");
	
		functions[55] = new String("store::StoreScanRecord::set");
	
		functions[56] = new String("store::StoreScanRecord::getDataSize");
	
		functions[57] = new String("store::StoreScanRecord::getBytes");
	
		functions[58] = new String("store::StoreScanRecord::getURLHash");
	
		functions[59] = new String("store::StoreScanRecord::getStoreType");
	
		functions[60] = new String("store::StoreScanRecord::getLocator");
	
		functions[61] = new String("store::StoreScanRecord::getRanks");
	
		functions[62] = new String("store::StoreScanRecord::getRankValue");
	
		functions[63] = new String("store::StoreScanRecord::compare");
	
		// This pairs with store::Store::replicate at 100.
		functions[64] = new String("main");
	
		functions[65] = new String("store::Document::Document");
	
		functions[66] = new String("store::Document::Document(1)");
	
		functions[67] = new String("store::Document::Document(2)");
	
		functions[68] = new String("store::Document::~Document");
	
		functions[69] = new String("store::Document::init(4)");
	
		functions[70] = new String("store::Document::getURLHash");
	
		functions[71] = new String("store::Document::getLocator");
	
		functions[72] = new String("store::Document::getFieldIDs");
	
		functions[73] = new String("store::Document::getFieldValue");
	
		functions[74] = new String("store::Document::setDeltaRanks");
	
		functions[75] = new String("DumpListener::DumpListener");
	
		// This pairs with store::Document::setNumOfFields at 6.
		functions[76] = new String("DumpListener::~DumpListener");
	
		functions[77] = new String("DumpListener::start");
	
		functions[78] = new String("DumpListener::stop");
	
		functions[79] = new String("DumpListener::nextDocument");
	
		// main_ is its own base name, separate from main, so its counter runs on its own: main_(1)
		// at 178, main_(2) at 191, main_(3) at 200, main_(4) at 201 and main_(5) at 208.
		functions[80] = new String("usage");
	
		functions[81] = new String("main(1)");
	
		functions[82] = new String("store::IndexConsistency::check");
	
		functions[83] = new String("store::IndexConsistency::processStore");
	
		functions[84] = new String("main(2)");
	
		functions[85] = new String("store::Locator::init(1)");
	
		functions[86] = new String("store::Locator::serialize");
	
		functions[87] = new String("store::modeString");
	
		functions[88] = new String("store::Store::Store");
	
		// This printToken is unqualified, while DumpListener::printToken at 195 is qualified. They
		// count as different names, so neither takes a suffix.
		functions[89] = new String("store::Store::Store(1)");
	
		functions[90] = new String("store::Store::Store(2)");
	
		functions[91] = new String("store::Store::~Store");
	
		functions[92] = new String("store::Store::putDocument");
	
		functions[93] = new String("store::Store::sync");
	
		functions[94] = new String("store::Store::next");
	
		functions[95] = new String("store::Store::getDocuments");
	
		functions[96] = new String("store::Store::releaseDocuments");
	
		functions[97] = new String("store::Store::getDocumentSize");
	
		functions[98] = new String("store::Store::getStoreStats");
	
		functions[99] = new String("store::Store::destroy");
	
		functions[100] = new String("store::Store::replicate");
	
		functions[101] = new String("store::Store::exists");
	
		functions[102] = new String("store::Store::ReadThread::init");
	
		functions[103] = new String("store::Store::ReadThread::run");
	
		functions[104] = new String("store::Store::RuntimeReadThread::init");
	
		functions[105] = new String("store::Store::RuntimeReadThread::run");
	
		functions[106] = new String("store::DocumentPool::getSingleBuffer");
	
		functions[107] = new String("store::DocumentPool::getBuffers");
	
		functions[108] = new String("store::DocumentPool::releaseBuffer");
	
		functions[109] = new String("store::StoreScan::StoreScan");
	
		functions[110] = new String("store::StoreScan::~StoreScan");
	
		functions[111] = new String("store::StoreScan::addListener");
	
		functions[112] = new String("store::StoreScan::storeScan");
	
		functions[113] = new String("store::StoreScan::populateStoreScanTable");
	
		functions[114] = new String("store::StoreScan::singleStoreScan");
	
		functions[115] = new String("store::StoreScan::storeScanProgress");
	
		functions[116] = new String("store::StoreScan::getNumOfDocuments");
	
		functions[117] = new String("store::StoreScan::run");
	
		functions[118] = new String("store::StoreScan::stop");
	
		functions[119] = new String("main(3)");
	
		functions[120] = new String("store::StoreWriterListener::StoreWriterListener");
	
		functions[121] = new String("store::StoreWriterListener::start");
	
		functions[122] = new String("store::StoreWriterListener::nextDocument");
	
		functions[123] = new String("store::StoreWriterListener::stop");
	
		functions[124] = new String("store::URLStatus::getURLStatus");
	
		functions[125] = new String("main(4)");
	
		functions[126] = new String("main(5)");
	
		functions[127] = new String("usage(1)");
	
		functions[128] = new String("processInputs");
	
		functions[129] = new String("main(6)");
	
		functions[130] = new String("store::LocatorHashListener::LocatorHashListener");
	
		functions[131] = new String("store::LocatorHashListener::~LocatorHashListener");
	
		functions[132] = new String("store::LocatorHashListener::start");
	
		functions[133] = new String("store::LocatorHashListener::nextDocument");
	
		functions[134] = new String("store::LocatorHashListener::stop");
	
		functions[135] = new String("store::DocumentPool::tryToGetBuffer");
	
		functions[136] = new String("store::DocumentPool::getBuffer");
	
		functions[137] = new String("store::Document::getURL");
	
		functions[138] = new String("store::Document::setCollection");
	
		functions[139] = new String("store::Document::getCollection");
	
		functions[140] = new String("store::Document::setRedirectURL");
	
		functions[141] = new String("store::Document::getRedirectURL");
	
		functions[142] = new String("store::Document::setURL");
	
		functions[143] = new String("store::Document::setLowRank");
	
		functions[144] = new String("store::Store::replicate(1)");
	
		functions[145] = new String("store::StoreScan::freeMemoryTables");
	
		functions[146] = new String("store::Document::getField");
	
		functions[147] = new String("store::Field::init(1)");
	
		functions[148] = new String("store::Locator::Locator(2)");
	
		functions[149] = new String("store::Locator::toString");
	
		functions[150] = new String("store::QRELsListener::QRELsListener");
	
		functions[151] = new String("store::QRELsListener::start");
	
		functions[152] = new String("store::QRELsListener::nextDocument");
	
		functions[153] = new String("store::QRELsListener::stop");
	
		functions[154] = new String("store::Locator::init(2)");
	
		functions[155] = new String("store::Locator::compare(1)");
	
		functions[156] = new String("store::DocumentPool::enqueue");
	
		functions[157] = new String("store::DocumentPool::dequeue");
	
		functions[158] = new String("store::DocumentPool::top");
	
		functions[159] = new String("store::DocumentPool::releaseBuffers");
	
		functions[160] = new String("store::StoreScan::createSortDirectory");
	
		functions[161] = new String("ReadThread::ReadThread");
	
		functions[162] = new String("ReadThread::init");
	
		functions[163] = new String("ReadThread::run");
	
		functions[164] = new String("ReadThread::~ReadThread");
	
		functions[165] = new String("main(7)");
	
		functions[166] = new String("main(8)");
	
		functions[167] = new String("main(9)");
	
		functions[168] = new String("store::Document::setNumOfFields(1)");
	
		functions[169] = new String("store::DocumentMigrator::~DocumentMigrator");
	
		functions[170] = new String("store::NegativeDocumentListener::nextDocument");
	
		functions[171] = new String("store::Store::getBundleSize");
	
		functions[172] = new String("store::Store::getMaxDocumentSize");
	
		functions[173] = new String("store::StoreScanListener::nextDelete");
	
		functions[174] = new String("store::DocumentMigrator::DocumentMigrator");
	
		functions[175] = new String("store::DocumentMigrator::migrate");
	
		functions[176] = new String("main_");
	
		functions[177] = new String("printResults");
	
		functions[178] = new String("main_(1)");
	
		functions[179] = new String("store::NegativeDocumentListener::NegativeDocumentListener");
	
		functions[180] = new String("store::NegativeDocumentListener::start");
	
		functions[181] = new String("store::NegativeDocumentListener::nextDelete");
	
		functions[182] = new String("store::NegativeDocumentListener::stop");
	
		functions[183] = new String("store::Store::getDocuments(1)");
	
		functions[184] = new String("store::Store::append");
	
		functions[185] = new String("store::Store::RuntimeReadThread::getDocument");
	
		functions[186] = new String("store::Store::RuntimeReadThread::analyzeBufferNeed");
	
		functions[187] = new String("main(10)");
	
		functions[188] = new String("usage(2)");
	
		functions[189] = new String("main(11)");
	
		functions[190] = new String("usage(3)");
	
		functions[191] = new String("main_(2)");
	
		functions[192] = new String("main(12)");
	
		functions[193] = new String("store::StoreScanRecord::getStatusCode");
	
		functions[194] = new String("printToken");
	
		functions[195] = new String("DumpListener::printToken");
	
		functions[196] = new String("DumpListener::printLocation");
	
		functions[197] = new String("DumpListener::printTokenAttr");
	
		functions[198] = new String("DumpListener::printString");
	
		functions[199] = new String("DumpListener::printDataVector");
	
		functions[200] = new String("main_(3)");
	
		functions[201] = new String("main_(4)");
	
		functions[202] = new String("store::PropToRegex::~PropToRegex");
	
		functions[203] = new String("store::PropToRegex::PropToRegex");
	
		functions[204] = new String("store::Store::getSpaceRequired");
	
		functions[205] = new String("store::Store::getFieldSpaceRemaining");
	
		functions[206] = new String("main(13)");
	
		functions[207] = new String("main(14)");
	
		functions[208] = new String("main_(5)");
	
		functions[209] = new String("main(15)");
	
		functions[210] = new String("store::Store::generateBundleName");
	
		functions[211] = new String("store::Store::createSnapshot");
	
		functions[212] = new String("store::Store::copySnapshot");
	
		functions[213] = new String("store::Document::getFields");
	
		functions[214] = new String("hexDump");
	
		functions[215] = new String("store::DocumentMigrator::migrateTokenAttrs");
	
		functions[216] = new String("growArray");
	
		functions[217] = new String("testLocator");
	
		functions[218] = new String("dumpUrls");
	
		functions[219] = new String("store::PropToRegex::generateFile");
	
		functions[220] = new String("store::Store::getDocument");
	
		functions[221] = new String("store::readAllLocators");
	
		functions[222] = new String("store::initStore");
	
		functions[223] = new String("store::doOne1");
	
		functions[224] = new String("store::doOne");
	
		functions[225] = new String("store::doOneStatic");
	
		functions[226] = new String("store::FetchThread::FetchThread");
	
		functions[227] = new String("store::FetchThread::~FetchThread");
	
		functions[228] = new String("store::FetchThread::run");
	
		functions[229] = new String("store::help");
	
		functions[230] = new String("store::scanArgs");
	
		functions[231] = new String("store::run");
	
		functions[232] = new String("store::StoreWriterListener::openRegexFile");
	
		functions[233] = new String("main(16)");
	
		functions[234] = new String("usage(4)");
	
		// This is the last slot, index 235, which sets the declared length of 236. A new name goes
		// at 236 together with a larger array.
		functions[235] = new String("main(17)");
	
	}
}
