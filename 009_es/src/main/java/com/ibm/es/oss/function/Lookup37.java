/*
 * Maps each integer index from 0 to 288 to a qualified function-name string, most of them under
 * the control::parserdriver scope. The static initializer calls init0 once, when the class is
 * first initialized, and init0 fills every slot of the shared functions array. Code reads a name
 * by indexing functions directly, since the class has no lookup methods. The position of each
 * string is its key, so reordering or inserting assignments changes what every later index
 * returns.
 */
package com.ibm.es.oss.function;

/**
 * The class has no access modifier, so it is package-private: only code in com.ibm.es.oss.function
 * can name Lookup37 and reach the public functions field through it. Code in other packages cannot
 * refer to the table.
 */
class Lookup37 {
	/**
	 * The length 289 is one more than the highest index written, 288, so every slot from 0 to 288
	 * is filled and reading functions[289] throws ArrayIndexOutOfBoundsException. Adding an entry
	 * means raising this size. Otherwise the new assignment throws during class initialization,
	 * the JVM wraps that in ExceptionInInitializerError, and later uses of the class fail with
	 * NoClassDefFoundError.
	 */
	public static String functions[] = new String[289];
	static {init0();}
	/**
	 * The static block calls init0 once, when the JVM initializes Lookup37, for example on the
	 * first read of Lookup37.functions. The JVM finishes class initialization before it gives any
	 * other thread access to the field. init0 writes the slots in ascending order from 0 to 288
	 * with no gaps, so after it returns no slot is still null.
	 */
	private static void init0() {
		// Each entry is built with new String(...), so the stored object is a separate copy and
		// not the interned literal. A check such as functions[0] ==
		// "control::parserdriver::ParserBaseThread::ParserBaseThread" is therefore false, while
		// equals compares the text and returns true. Indices 0 to 3 hold four names under
		// ParserBaseThread.
		functions[0] = new String("control::parserdriver::ParserBaseThread::ParserBaseThread");
		// A name whose last segment repeats the class name, as at index 0, and the same name with
		// a leading tilde, as here, follow the C++ naming for a constructor and a destructor. The
		// two strings differ only by the "~" character, so a comparison that strips or ignores it
		// would treat indices 0 and 1 as one name.
		functions[1] = new String("control::parserdriver::ParserBaseThread::~ParserBaseThread");
		functions[2] = new String("control::parserdriver::ParserBaseThread::run");
		functions[3] = new String("control::parserdriver::ParserBaseThread::initArgs");
		// Indices 4 to 9 hold constructor and destructor pairs for three thread classes,
		// StartParserThread, SendThread and ReceiveThread. Their run entries are stored far from
		// these pairs, at 48, 51 and 52, so the names of one class are not contiguous in the
		// table.
		functions[4] = new String("control::parserdriver::StartParserThread::StartParserThread");
		functions[5] = new String("control::parserdriver::StartParserThread::~StartParserThread");
		functions[6] = new String("control::parserdriver::SendThread::SendThread");
		functions[7] = new String("control::parserdriver::SendThread::~SendThread");
		functions[8] = new String("control::parserdriver::ReceiveThread::ReceiveThread");
		functions[9] = new String("control::parserdriver::ReceiveThread::~ReceiveThread");
		// The ParserDriver names are spread across the table: they start here at 10 and reappear
		// in runs at 49, 53 to 98, 117 to 122, 134 to 150, 200 to 208, 222 to 234 and 276 to 296.
		// The first ParserDriver entry at 10 is not its constructor, which sits at 59.
		functions[10] = new String("control::parserdriver::ParserDriver::checkDocInfo");
		functions[11] = new String("control::parserdriver::ParserDriver::flushDocInfoTable");
		functions[12] = new String("control::parserdriver::ParserDriver::getRDSSourceTable");
		functions[13] = new String("control::parserdriver::ParserDriver::setCurrentRDSSource");
		functions[14] = new String("control::parserdriver::ParserDriver::getCurrentRDSSource");
		// Indices 15 to 31 hold names under ComponentParserDriver. More names for the same class
		// appear at 133, 183, 219, 220, 253 and 286, so a scan that stops at the first entry of
		// another class misses those entries.
		functions[15] = new String("control::parserdriver::ComponentParserDriver::ComponentParserDriver");
		functions[16] = new String("control::parserdriver::ComponentParserDriver::~ComponentParserDriver");
		functions[17] = new String("control::parserdriver::ComponentParserDriver::cleanUp");
		functions[18] = new String("control::parserdriver::ComponentParserDriver::reinit");
		functions[19] = new String("control::parserdriver::ComponentParserDriver::init");
		functions[20] = new String("control::parserdriver::ComponentParserDriver::start");
		functions[21] = new String("control::parserdriver::ComponentParserDriver::stop");
		functions[22] = new String("control::parserdriver::ComponentParserDriver::ping");
		functions[23] = new String("control::parserdriver::ComponentParserDriver::getPort");
		functions[24] = new String("control::parserdriver::ComponentParserDriver::notifySystemConfigChanges");
		functions[25] = new String("control::parserdriver::ComponentParserDriver::pause");
		functions[26] = new String("control::parserdriver::ComponentParserDriver::loadStoreParams");
		functions[27] = new String("control::parserdriver::ComponentParserDriver::resume");
		functions[28] = new String("control::parserdriver::ComponentParserDriver::startParser");
		functions[29] = new String("control::parserdriver::ComponentParserDriver::getStatus");
		functions[30] = new String("control::parserdriver::ComponentParserDriver::getFlag");
		functions[31] = new String("control::parserdriver::ComponentParserDriver::setFlag");
		// This entry has no "::" scope, unlike its neighbours. Splitting it on "::" gives one
		// part, while splitting "control::parserdriver::ParserDriver::run" gives four: control,
		// parserdriver, ParserDriver and run. Code that takes the third part as a class name must
		// handle the shorter form.
		functions[32] = new String("getESComponent");
		functions[33] = new String("control::parserdriver::ComponentParserDriverW::ComponentParserDriverW");
		functions[34] = new String("control::parserdriver::ComponentParserDriverW::~ComponentParserDriverW");
		// Indices 33 to 43 repeat many method names from the ComponentParserDriver run at 15 to 31
		// (resume, getPort, startParser, pause, getStatus, getFlag, setFlag,
		// notifySystemConfigChanges) under ComponentParserDriverW. A search by method name alone
		// matches several indices, and only the class segment tells them apart.
		functions[35] = new String("control::parserdriver::ComponentParserDriverW::handleApiRequest");
		functions[36] = new String("control::parserdriver::ComponentParserDriverW::resume");
		functions[37] = new String("control::parserdriver::ComponentParserDriverW::getPort");
		functions[38] = new String("control::parserdriver::ComponentParserDriverW::startParser");
		functions[39] = new String("control::parserdriver::ComponentParserDriverW::notifySystemConfigChanges");
		functions[40] = new String("control::parserdriver::ComponentParserDriverW::pause");
		functions[41] = new String("control::parserdriver::ComponentParserDriverW::getStatus");
		functions[42] = new String("control::parserdriver::ComponentParserDriverW::getFlag");
		functions[43] = new String("control::parserdriver::ComponentParserDriverW::setFlag");
		functions[44] = new String("control::parserdriver::CtrlParserService::CtrlParserService");
		functions[45] = new String("control::parserdriver::CtrlParserService::~CtrlParserService");
		functions[46] = new String("control::parserdriver::CtrlParserService::startParsing");
		functions[47] = new String("control::parserdriver::CtrlParserService::stopParsing");
		functions[48] = new String("control::parserdriver::StartParserThread::run");
		functions[49] = new String("control::parserdriver::ParserDriver::writeDirectToStore");
		// Index 50 holds sendNext directly under control::parserdriver with no class segment, so
		// it splits into three parts instead of four. Indices 67 and 116 have the same three-part
		// form.
		functions[50] = new String("control::parserdriver::sendNext");
		functions[51] = new String("control::parserdriver::SendThread::run");
		functions[52] = new String("control::parserdriver::ReceiveThread::run");
		functions[53] = new String("control::parserdriver::ParserDriver::setStopFlag");
		functions[54] = new String("control::parserdriver::ParserDriver::isPaused");
		functions[55] = new String("control::parserdriver::ParserDriver::isStopped");
		functions[56] = new String("control::parserdriver::ParserDriver::setUpdateRDSTable");
		functions[57] = new String("control::parserdriver::ParserDriver::updateRDSTable");
		functions[58] = new String("control::parserdriver::ParserDriver::addRDSSource");
		functions[59] = new String("control::parserdriver::ParserDriver::ParserDriver");
		functions[60] = new String("control::parserdriver::ParserDriver::~ParserDriver");
		functions[61] = new String("control::parserdriver::ParserDriver::stop");
		functions[62] = new String("control::parserdriver::ParserDriver::closeStore");
		functions[63] = new String("control::parserdriver::ParserDriver::isCommError");
		functions[64] = new String("control::parserdriver::ParserDriver::openStore");
		functions[65] = new String("control::parserdriver::ParserDriver::resume");
		functions[66] = new String("control::parserdriver::ParserDriver::stopParserHandler");
		functions[67] = new String("control::parserdriver::initSocket");
		functions[68] = new String("control::parserdriver::ParserDriver::startParserHandler");
		functions[69] = new String("control::parserdriver::ParserDriver::startParser");
		functions[70] = new String("control::parserdriver::ParserDriver::run");
		functions[71] = new String("control::parserdriver::ParserDriver::loadCollectionConfig");
		functions[72] = new String("control::parserdriver::ParserDriver::joinReceiveThreads");
		functions[73] = new String("control::parserdriver::ParserDriver::saveDocument");
		functions[74] = new String("control::parserdriver::ParserDriver::logDocStats");
		functions[75] = new String("control::parserdriver::ParserDriver::receive");
		functions[76] = new String("control::parserdriver::ParserDriver::sendDocument");
		functions[77] = new String("control::parserdriver::ParserDriver::getPort");
		functions[78] = new String("control::parserdriver::ParserDriver::pause");
		functions[79] = new String("control::parserdriver::ParserDriver::serialize");
		// The "(1)" suffix is part of the stored text, which keeps index 80 distinct from index
		// 79. A reverse search with equals for the name without the suffix finds only 79, while
		// startsWith matches both 79 and 80. The same pattern holds for deSerialize and
		// deSerialize(1) at 81 and 82.
		functions[80] = new String("control::parserdriver::ParserDriver::serialize(1)");
		functions[81] = new String("control::parserdriver::ParserDriver::deSerialize");
		functions[82] = new String("control::parserdriver::ParserDriver::deSerialize(1)");
		// Indices 83 to 93 hold a set of ParserDriver read and write names, with the writes at 83
		// to 87 and the reads at 88 to 93. More names of this kind appear at 118, 119, 138 to 141
		// and 143, so this set is not complete in one run.
		functions[83] = new String("control::parserdriver::ParserDriver::writeLength");
		functions[84] = new String("control::parserdriver::ParserDriver::writeint32_t");
		functions[85] = new String("control::parserdriver::ParserDriver::writeBytes");
		functions[86] = new String("control::parserdriver::ParserDriver::writeBytesRaw");
		functions[87] = new String("control::parserdriver::ParserDriver::waitForSocketWrite");
		functions[88] = new String("control::parserdriver::ParserDriver::waitForSocketRead");
		functions[89] = new String("control::parserdriver::ParserDriver::readBytesRaw");
		functions[90] = new String("control::parserdriver::ParserDriver::readBytes");
		functions[91] = new String("control::parserdriver::ParserDriver::readBytesOnly");
		functions[92] = new String("control::parserdriver::ParserDriver::readLength");
		functions[93] = new String("control::parserdriver::ParserDriver::readint32_t");
		functions[94] = new String("control::parserdriver::ParserDriver::getStorePath");
		functions[95] = new String("control::parserdriver::ParserDriver::getStoreOnlyString");
		functions[96] = new String("control::parserdriver::ParserDriver::getAppendModeString");
		functions[97] = new String("control::parserdriver::ParserDriver::getNumberOfDocumentsInStoreString");
		functions[98] = new String("control::parserdriver::ParserDriver::getNumberOfDocumentsInStore");
		// Indices 99 to 113 start the RDSSource names. Its getters come later, at 123 to 132, 151
		// and 252, and its buffer names at 280 and 281. The constructor and destructor are at 101
		// and 102, not at the start of the run.
		functions[99] = new String("control::parserdriver::RDSSource::createBuffers");
		functions[100] = new String("control::parserdriver::RDSSource::handleDiagnosticsPrint");
		functions[101] = new String("control::parserdriver::RDSSource::RDSSource");
		functions[102] = new String("control::parserdriver::RDSSource::~RDSSource");
		functions[103] = new String("control::parserdriver::RDSSource::getSessionId");
		functions[104] = new String("control::parserdriver::RDSSource::connect");
		functions[105] = new String("control::parserdriver::RDSSource::renameTable");
		functions[106] = new String("control::parserdriver::RDSSource::tableHasData");
		functions[107] = new String("control::parserdriver::RDSSource::renameTableHelper");
		functions[108] = new String("control::parserdriver::RDSSource::dropTable");
		functions[109] = new String("control::parserdriver::RDSSource::next");
		functions[110] = new String("control::parserdriver::RDSSource::printStats");
		functions[111] = new String("control::parserdriver::RDSSource::atEnd");
		functions[112] = new String("control::parserdriver::RDSSource::disconnect");
		functions[113] = new String("control::parserdriver::RDSSource::fetchDB2Data");
		// main, main(1) and main(2) are stored at 114, 115 and 120, so the suffixed forms are not
		// adjacent to their base name. Like index 32, all three have no "::" scope.
		functions[114] = new String("main");
		functions[115] = new String("main(1)");
		functions[116] = new String("control::parserdriver::extractRedirectUrl");
		functions[117] = new String("control::parserdriver::ParserDriver::getDataFound");
		functions[118] = new String("control::parserdriver::ParserDriver::writeString");
		functions[119] = new String("control::parserdriver::ParserDriver::writeCharRaw");
		functions[120] = new String("main(2)");
		functions[121] = new String("control::parserdriver::ParserDriver::getSendTrace");
		functions[122] = new String("control::parserdriver::ParserDriver::deleteBuffer");
		functions[123] = new String("control::parserdriver::RDSSource::getCrawlerId");
		functions[124] = new String("control::parserdriver::RDSSource::getSessionName");
		functions[125] = new String("control::parserdriver::RDSSource::getType");
		functions[126] = new String("control::parserdriver::RDSSource::getNumDocsToParse");
		functions[127] = new String("control::parserdriver::RDSSource::getNumDocsParsed");
		// Indices 123 to 132, 152 to 161, 167 to 180 and 241 to 251 repeat largely the same
		// accessor names (getCrawlerId, getSessionName, getType, getNumDocsToParse,
		// getNumDocsParsed, getStatus, connected, setStatus, incNumDocsParsed, resetStatus) for
		// four different source classes. The method segment alone therefore maps to four indices.
		functions[128] = new String("control::parserdriver::RDSSource::getStatus");
		functions[129] = new String("control::parserdriver::RDSSource::connected");
		functions[130] = new String("control::parserdriver::RDSSource::setStatus");
		functions[131] = new String("control::parserdriver::RDSSource::incNumDocsParsed");
		functions[132] = new String("control::parserdriver::RDSSource::resetStatus");
		functions[133] = new String("control::parserdriver::ComponentParserDriver::getComponentState");
		functions[134] = new String("control::parserdriver::ParserDriver::isFatalStoreError");
		functions[135] = new String("control::parserdriver::ParserDriver::setStorePath");
		functions[136] = new String("control::parserdriver::ParserDriver::stopAll");
		functions[137] = new String("control::parserdriver::ParserDriver::storeDocument");
		functions[138] = new String("control::parserdriver::ParserDriver::readFieldLength");
		functions[139] = new String("control::parserdriver::ParserDriver::readFieldContent");
		functions[140] = new String("control::parserdriver::ParserDriver::readFieldContent(1)");
		functions[141] = new String("control::parserdriver::ParserDriver::readInt32Field");
		functions[142] = new String("control::parserdriver::ParserDriver::addField");
		functions[143] = new String("control::parserdriver::ParserDriver::writeuint32_t");
		functions[144] = new String("control::parserdriver::ParserDriver::getState");
		functions[145] = new String("control::parserdriver::ParserDriver::startParserRateTimes");
		functions[146] = new String("control::parserdriver::ParserDriver::stopParserRateTimes");
		functions[147] = new String("control::parserdriver::ParserDriver::getParserRate");
		functions[148] = new String("control::parserdriver::ParserDriver::getStatus");
		functions[149] = new String("control::parserdriver::ParserDriver::getStatusMessages");
		functions[150] = new String("control::parserdriver::ParserDriver::getRDSStatus");
		functions[151] = new String("control::parserdriver::RDSSource::getTableCount");
		functions[152] = new String("control::parserdriver::DB2Source::getCrawlerId");
		functions[153] = new String("control::parserdriver::DB2Source::getSessionName");
		functions[154] = new String("control::parserdriver::DB2Source::getType");
		functions[155] = new String("control::parserdriver::DB2Source::getNumDocsToParse");
		functions[156] = new String("control::parserdriver::DB2Source::getNumDocsParsed");
		functions[157] = new String("control::parserdriver::DB2Source::getStatus");
		functions[158] = new String("control::parserdriver::DB2Source::connected");
		functions[159] = new String("control::parserdriver::DB2Source::setStatus");
		functions[160] = new String("control::parserdriver::DB2Source::incNumDocsParsed");
		functions[161] = new String("control::parserdriver::DB2Source::resetStatus");
		// For RDSFactory, getInstance at 162 comes before the destructor at 163 and the
		// constructor at 164. The table order does not put constructors first, so code cannot
		// assume that the lowest index of a class is its constructor.
		functions[162] = new String("control::parserdriver::RDSFactory::getInstance");
		functions[163] = new String("control::parserdriver::RDSFactory::~RDSFactory");
		functions[164] = new String("control::parserdriver::RDSFactory::RDSFactory");
		functions[165] = new String("control::parserdriver::RDSDocument::RDSDocument");
		functions[166] = new String("control::parserdriver::RDSDocument::~RDSDocument");
		functions[167] = new String("control::parserdriver::SocketSource::getCrawlerId");
		functions[168] = new String("control::parserdriver::SocketSource::getSessionName");
		functions[169] = new String("control::parserdriver::SocketSource::getType");
		functions[170] = new String("control::parserdriver::SocketSource::getNumDocsToParse");
		functions[171] = new String("control::parserdriver::SocketSource::getNumDocsParsed");
		functions[172] = new String("control::parserdriver::SocketSource::getStatus");
		functions[173] = new String("control::parserdriver::SocketSource::connected");
		functions[174] = new String("control::parserdriver::SocketSource::setStatus");
		functions[175] = new String("control::parserdriver::SocketSource::incNumDocsParsed");
		functions[176] = new String("control::parserdriver::SocketSource::setAcceptedConnection");
		functions[177] = new String("control::parserdriver::SocketSource::getStatusSocket");
		functions[178] = new String("control::parserdriver::SocketSource::getParserDriver");
		functions[179] = new String("control::parserdriver::SocketSource::isEndOfData");
		functions[180] = new String("control::parserdriver::SocketSource::resetStatus");
		functions[181] = new String("control::parserdriver::SocketSourceListenThread::SocketSourceListenThread");
		functions[182] = new String("control::parserdriver::SocketSourceListenThread::~SocketSourceListenThread");
		functions[183] = new String("control::parserdriver::ComponentParserDriver::getNumberOfDocumentsInStore");
		// The name getNumberOfDocumentsInStore is stored three times, at 98 under ParserDriver, at
		// 183 under ComponentParserDriver and here at 184 under ComponentParserDriverW. Each copy
		// is a separate String object, because every entry is built with new String.
		functions[184] = new String("control::parserdriver::ComponentParserDriverW::getNumberOfDocumentsInStore");
		functions[185] = new String("control::parserdriver::DB2Source::handleDiagnosticsPrint");
		functions[186] = new String("control::parserdriver::DB2Source::DB2Source");
		functions[187] = new String("control::parserdriver::DB2Source::~DB2Source");
		functions[188] = new String("control::parserdriver::DB2Source::getSessionId");
		functions[189] = new String("control::parserdriver::DB2Source::connect");
		functions[190] = new String("control::parserdriver::DB2Source::getTableCount");
		functions[191] = new String("control::parserdriver::DB2Source::renameTable");
		functions[192] = new String("control::parserdriver::DB2Source::tableHasData");
		functions[193] = new String("control::parserdriver::DB2Source::renameTableHelper");
		functions[194] = new String("control::parserdriver::DB2Source::dropTable");
		functions[195] = new String("control::parserdriver::DB2Source::disconnect");
		functions[196] = new String("control::parserdriver::DB2Source::fetchDB2Data");
		functions[197] = new String("control::parserdriver::DB2Source::hasMore");
		functions[198] = new String("control::parserdriver::DB2Source::getNext");
		functions[199] = new String("control::parserdriver::DB2Source::setRetryTimeout");
		functions[200] = new String("control::parserdriver::ParserDriver::isPositiveDocument");
		// Indices 186 to 199 hold the rest of one source class: its connection, table and fetch
		// names followed by hasMore, getNext and setRetryTimeout. SocketSource has the same last
		// three names at 215 to 217, and FileSource has them at 274, 275 and 239.
		functions[201] = new String("control::parserdriver::ParserDriver::switchNextPartition");
		functions[202] = new String("control::parserdriver::ParserDriver::openNewPartition");
		functions[203] = new String("control::parserdriver::ParserDriver::getNumberOfDocumentsInStoreNoLock");
		functions[204] = new String("control::parserdriver::ParserDriver::writeStatusCode");
		functions[205] = new String("control::parserdriver::ParserDriver::processErrorMsg");
		functions[206] = new String("control::parserdriver::ParserDriver::openNegativeFileList");
		functions[207] = new String("control::parserdriver::ParserDriver::addNegativeDocToList");
		functions[208] = new String("control::parserdriver::ParserDriver::closeNegativeFileList");
		functions[209] = new String("control::parserdriver::SocketSource::SocketSource");
		functions[210] = new String("control::parserdriver::SocketSource::~SocketSource");
		functions[211] = new String("control::parserdriver::SocketSource::getSessionId");
		functions[212] = new String("control::parserdriver::SocketSource::getPort");
		functions[213] = new String("control::parserdriver::SocketSource::connect");
		functions[214] = new String("control::parserdriver::SocketSource::disconnect");
		functions[215] = new String("control::parserdriver::SocketSource::hasMore");
		functions[216] = new String("control::parserdriver::SocketSource::getNext");
		functions[217] = new String("control::parserdriver::SocketSource::setRetryTimeout");
		functions[218] = new String("control::parserdriver::SocketSourceListenThread::run");
		functions[219] = new String("control::parserdriver::ComponentParserDriver::initDroppedDocLogger");
		functions[220] = new String("control::parserdriver::ComponentParserDriver::notifyDroppedDocPropChange");
		functions[221] = new String("control::parserdriver::ComponentParserDriverW::notifyDroppedDocPropChange");
		functions[222] = new String("control::parserdriver::ParserDriver::generateSequenceNumber");
		functions[223] = new String("control::parserdriver::ParserDriver::closeStoreWithLock");
		functions[224] = new String("control::parserdriver::ParserDriver::openStoreWithLock");
		functions[225] = new String("control::parserdriver::ParserDriver::cleanHandlers");
		functions[226] = new String("control::parserdriver::ParserDriver::loadParserServiceClient");
		functions[227] = new String("control::parserdriver::ParserDriver::createReceiveThreads");
		functions[228] = new String("control::parserdriver::ParserDriver::writeUriToDroppedDocLog");
		functions[229] = new String("control::parserdriver::SocketSource::accepted");
		functions[230] = new String("control::parserdriver::SocketSource::setAcceptedState");
		functions[231] = new String("control::parserdriver::ParserDriver::handleEvent");
		functions[232] = new String("control::parserdriver::ParserDriver::deallocateDoc");
		functions[233] = new String("control::parserdriver::ParserDriver::receiveStoreless");
		functions[234] = new String("control::parserdriver::ParserDriver::buildAndSaveIndexProperties");
		// The DocumentOrderChecker destructor is at 235 and its constructor at 255, twenty slots
		// apart, with reset, registerDoc and deregisterDoc between them and findFreeEntry,
		// findEntry and getNumberOfDocsInParser after the constructor.
		functions[235] = new String("control::parserdriver::DocumentOrderChecker::~DocumentOrderChecker");
		functions[236] = new String("control::parserdriver::DocumentOrderChecker::reset");
		functions[237] = new String("control::parserdriver::DocumentOrderChecker::registerDoc");
		functions[238] = new String("control::parserdriver::DocumentOrderChecker::deregisterDoc");
		functions[239] = new String("control::parserdriver::FileSource::setRetryTimeout");
		functions[240] = new String("control::parserdriver::FileSource::getSessionId");
		functions[241] = new String("control::parserdriver::FileSource::getCrawlerId");
		functions[242] = new String("control::parserdriver::FileSource::getSessionName");
		functions[243] = new String("control::parserdriver::FileSource::getType");
		functions[244] = new String("control::parserdriver::FileSource::getNumDocsToParse");
		functions[245] = new String("control::parserdriver::FileSource::getNumDocsParsed");
		functions[246] = new String("control::parserdriver::FileSource::getStatus");
		functions[247] = new String("control::parserdriver::FileSource::connected");
		functions[248] = new String("control::parserdriver::FileSource::setStatus");
		functions[249] = new String("control::parserdriver::FileSource::incNumDocsParsed");
		functions[250] = new String("control::parserdriver::FileSource::isEndOfData");
		functions[251] = new String("control::parserdriver::FileSource::resetStatus");
		functions[252] = new String("control::parserdriver::RDSSource::getSize");
		functions[253] = new String("control::parserdriver::ComponentParserDriver::switchNextPartition");
		functions[254] = new String("control::parserdriver::ComponentParserDriverW::switchNextPartition");
		functions[255] = new String("control::parserdriver::DocumentOrderChecker::DocumentOrderChecker");
		functions[256] = new String("control::parserdriver::DocumentOrderChecker::findFreeEntry");
		functions[257] = new String("control::parserdriver::DocumentOrderChecker::findEntry");
		functions[258] = new String("control::parserdriver::DocumentOrderChecker::getNumberOfDocsInParser");
		// The FileSource constructor is at 259 and its destructor at 260. Its accessors start
		// earlier, at 239 to 251, so the FileSource names take up indices 239 to 251 and 259 to
		// 275, with slots 252 to 258 holding names of other classes.
		functions[259] = new String("control::parserdriver::FileSource::FileSource");
		functions[260] = new String("control::parserdriver::FileSource::~FileSource");
		functions[261] = new String("control::parserdriver::FileSource::readBytes");
		functions[262] = new String("control::parserdriver::FileSource::readUInt32");
		functions[263] = new String("control::parserdriver::FileSource::readHeader");
		functions[264] = new String("control::parserdriver::FileSource::open");
		functions[265] = new String("control::parserdriver::FileSource::addFile");
		functions[266] = new String("control::parserdriver::FileSource::close");
		functions[267] = new String("control::parserdriver::FileSource::loadQueueFiles");
		functions[268] = new String("control::parserdriver::FileSource::openNextRDSFile");
		functions[269] = new String("control::parserdriver::FileSource::connect");
		functions[270] = new String("control::parserdriver::FileSource::getSize");
		functions[271] = new String("control::parserdriver::FileSource::deleteQueueFiles");
		functions[272] = new String("control::parserdriver::FileSource::disconnect");
		functions[273] = new String("control::parserdriver::FileSource::fetchData");
		functions[274] = new String("control::parserdriver::FileSource::hasMore");
		functions[275] = new String("control::parserdriver::FileSource::getNext");
		functions[276] = new String("control::parserdriver::ParserDriver::resetStatusMessages");
		functions[277] = new String("control::parserdriver::ParserDriver::addStatusMessages");
		functions[278] = new String("control::parserdriver::ParserDriver::updateSystemConfig");
		// getStatusMessages(1) at 279 is 130 slots away from getStatusMessages at 149. A suffixed
		// name is not guaranteed to follow its base name, so finding it needs a full scan and not
		// a look at the next index.
		functions[279] = new String("control::parserdriver::ParserDriver::getStatusMessages(1)");
		functions[280] = new String("control::parserdriver::RDSSource::initBufferLimits");
		functions[281] = new String("control::parserdriver::RDSSource::adjustBuffers");
		// Indices 282 to 284 hold checkTrue, checkFalse and checkNoDocs, which, like 32, 114, 115
		// and 120, have no "::" scope and split into a single part.
		functions[282] = new String("checkTrue");
		functions[283] = new String("checkFalse");
		functions[284] = new String("checkNoDocs");
		functions[285] = new String("control::parserdriver::ParserDriver::setParserState");
		// getStatus(1) here pairs with ComponentParserDriver::getStatus at 29, and stop(1) at 287
		// pairs with ParserDriver::stop at 61. Both suffixed names come near the end of the table,
		// far from their base entries.
		functions[286] = new String("control::parserdriver::ComponentParserDriver::getStatus(1)");
		functions[287] = new String("control::parserdriver::ParserDriver::stop(1)");
		functions[288] = new String("control::parserdriver::ParserDriver::readMessageList");
	}
}
