/*
 * Holds a fixed table of 165 qualified routine names, indexed 0 to 164, in a public static array
 * filled by init0 from the static initializer. Indexes 0 to 70 mostly name members of classes
 * under api::admin. From 71 on, names sit directly under api::admin or carry no prefix,
 * interleaved with later entries for the same classes. Repeated text is kept distinct by a
 * parenthesized counter. Since every slot is written during class initialization, each index from
 * 0 to 164 yields a non-null string.
 */
package com.ibm.es.oss.function;

/**
 * The class is package-private, so only code in com.ibm.es.oss.function can reach the public
 * array.
 */
class Lookup33
{
  
  /**
   * The length 165 equals the highest index written, 164, plus one. Any store past the end makes
   * class initialization fail with ExceptionInInitializerError, and later uses then fail with
   * NoClassDefFoundError.
   */
  public static String functions[] = new String[165];
  
  static
  {
    // Runs once under the JVM's class initialization lock, so the table is filled before any
    // thread reads it.
    init0();
  }
  
  private static void init0()
  {
    // Each new String makes a separate object, so equality checks against these names must use
    // equals. Each name's index is its position in this sequence. Inserting a line would move
    // every later name up by one, so new entries belong after 164, with the length raised.
    functions[0] = new String("api::admin::AdminException::AdminException");
    functions[1] = new String("api::admin::AdminException::AdminException(1)");
    // Names with a tilde follow C++ destructor notation. They are plain text here and are stored
    // like any other entry.
    functions[2] = new String("api::admin::AdminException::~AdminException");
    // Collection::constructParserSID at 3 and DocumentMetadata::setLanguage at 4 sit before
    // Collection's constructors at 5 and 6. A class's entries are therefore not grouped, and no
    // range of indexes can be assumed to hold one class.
    functions[3] = new String("api::admin::Collection::constructParserSID");
    functions[4] = new String("api::admin::DocumentMetadata::setLanguage");
    functions[5] = new String("api::admin::Collection::Collection");
    functions[6] = new String("api::admin::Collection::Collection(1)");
    functions[7] = new String("api::admin::Collection::~Collection");
    functions[8] = new String("api::admin::Collection::setDocumentMetadata");
    functions[9] = new String("api::admin::Collection::openCollection");
    functions[10] = new String("api::admin::Collection::startSearch");
    functions[11] = new String("api::admin::Collection::stopSearch");
    functions[12] = new String("api::admin::Collection::addOrReplaceDocumentSync");
    functions[13] = new String("api::admin::Collection::setHTMLMappingFile");
    functions[14] = new String("api::admin::Collection::setXMLMappingFile");
    functions[15] = new String("api::admin::Collection::removeXMLMappingFile");
    functions[16] = new String("api::admin::Collection::removeDocument");
    functions[17] = new String("api::admin::Collection::addOrReplaceDocument");
    functions[18] = new String("api::admin::Collection::getDocumentParseResult");
    functions[19] = new String("api::admin::Collection::lastDocumentSent");
    functions[20] = new String("api::admin::Collection::closeCollection");
    functions[21] = new String("api::admin::Collection::createIndex");
    functions[22] = new String("api::admin::Collection::updateIndex");
    functions[23] = new String("api::admin::Collection::reorganizeIndex");
    functions[24] = new String("api::admin::Collection::isReorganizeRecommended");
    functions[25] = new String("api::admin::Collection::destroyCollection");
    functions[26] = new String("api::admin::Collection::mapToRankType");
    functions[27] = new String("api::admin::Collection::parserWriteBytes");
    functions[28] = new String("api::admin::Collection::parserWriteLength");
    functions[29] = new String("api::admin::Collection::serialize");
    functions[30] = new String("api::admin::Collection::setPort");
    functions[31] = new String("api::admin::Collection::doesMappingsContain");
    functions[32] = new String("api::admin::Collection::addXMLMapping");
    functions[33] = new String("api::admin::Collection::clearCollection");
    functions[34] = new String("api::admin::Collection::removeXMLMapping");
    functions[35] = new String("api::admin::DocumentMetadata::DocumentMetadata");
    functions[36] = new String("api::admin::DocumentMetadata::~DocumentMetadata");
    functions[37] = new String("api::admin::DocumentMetadata::setMimeType");
    functions[38] = new String("api::admin::DocumentMetadata::setFallbackLanguage");
    functions[39] = new String("api::admin::DocumentMetadata::setKnownLanguage");
    functions[40] = new String("api::admin::DocumentMetadata::setCharset");
    functions[41] = new String("api::admin::DocumentMetadata::setDataSourceType");
    functions[42] = new String("api::admin::DocumentMetadata::setDataSourceName");
    functions[43] = new String("api::admin::DocumentMetadata::setMetadataTag");
    functions[44] = new String("api::admin::DocumentMetadata::toXMLText");
    functions[45] = new String("api::admin::ParseResult::ParseResult");
    functions[46] = new String("api::admin::ParseResult::getKeyAsBytes");
    functions[47] = new String("api::admin::ParseResult::getKeyLength");
    functions[48] = new String("api::admin::ParseResult::hasError");
    functions[49] = new String("api::admin::ParseResult::isTerminator");
    functions[50] = new String("api::admin::ParseResult::getMessageList");
    functions[51] = new String("api::admin::ParseResult::~ParseResult");
    functions[52] = new String("api::admin::ParseResult::parserReadCode");
    functions[53] = new String("api::admin::ParseResult::deserialize");
    functions[54] = new String("api::admin::RawDocument::RawDocument");
    functions[55] = new String("api::admin::RawDocument::~RawDocument");
    functions[56] = new String("api::admin::RawDocument::getKeyLength");
    functions[57] = new String("api::admin::RawDocument::getKeyAsBytes");
    functions[58] = new String("api::admin::RawDocument::getContentLength");
    functions[59] = new String("api::admin::RawDocument::getContentAsBytes");
    functions[60] = new String("api::admin::RawDocument::getMetadataLength");
    functions[61] = new String("api::admin::RawDocument::getMetadataAsBytes");
    functions[62] = new String("api::admin::SessionConfig::SessionConfig");
    functions[63] = new String("api::admin::SessionConfig::setSessionConfig");
    functions[64] = new String("api::admin::SessionConfig::getSessionConfig");
    functions[65] = new String("api::admin::SessionConfig::getPort");
    functions[66] = new String("api::admin::SessionConfig::getHostId");
    functions[67] = new String("api::admin::SessionConfig::getPassword");
    functions[68] = new String("api::admin::SessionConfig::getDomain");
    functions[69] = new String("api::admin::SessionConfig::getUserId");
    functions[70] = new String("api::admin::SessionConfig::accessSessionConfig");
    // From 71 the names have no class part. Some start with api::admin and others, such as main(1)
    // at 76, have no prefix.
    functions[71] = new String("api::admin::createNew");
    functions[72] = new String("api::admin::readDocument");
    functions[73] = new String("api::admin::logMessage");
    functions[74] = new String("api::admin::updateExisting");
    // The main counter is shared by the prefixed and bare forms. The sequence goes
    // api::admin::main at 75, main(1) at 76, api::admin::main(2) at 83, main(3) at 84 and so on up
    // to main(16) at 108. Each full string is unique, but the number alone doesn't tell whether
    // the prefix is present.
    functions[75] = new String("api::admin::main");
    functions[76] = new String("main(1)");
    functions[77] = new String("api::admin::createCollection");
    functions[78] = new String("api::admin::setDocumentMetadata");
    functions[79] = new String("api::admin::setXMLMapping");
    functions[80] = new String("api::admin::removeXMLMapping");
    functions[81] = new String("api::admin::dropCollection");
    functions[82] = new String("api::admin::printUsage");
    functions[83] = new String("api::admin::main(2)");
    functions[84] = new String("main(3)");
    functions[85] = new String("api::admin::main(4)");
    functions[86] = new String("main(5)");
    functions[87] = new String("api::admin::genDocument");
    functions[88] = new String("api::admin::readDictionary");
    functions[89] = new String("api::admin::setStop");
    functions[90] = new String("api::admin::setupSignalHandler");
    functions[91] = new String("api::admin::ReceiveThread::ReceiveThread");
    functions[92] = new String("api::admin::ReceiveThread::run");
    functions[93] = new String("api::admin::main(6)");
    functions[94] = new String("main(7)");
    functions[95] = new String("main(8)");
    functions[96] = new String("api::admin::main(9)");
    functions[97] = new String("main(10)");
    functions[98] = new String("api::admin::main(11)");
    functions[99] = new String("main(12)");
    // ReceiveThread's second constructor and run entries, at 100 and 101, are far from the first
    // pair at 91 and 92. The (1) suffix is what separates them.
    functions[100] = new String("api::admin::ReceiveThread::ReceiveThread(1)");
    functions[101] = new String("api::admin::ReceiveThread::run(1)");
    functions[102] = new String("api::admin::readFile");
    functions[103] = new String("api::admin::dumpFile");
    functions[104] = new String("api::admin::traverseOne");
    functions[105] = new String("api::admin::main(13)");
    functions[106] = new String("main(14)");
    functions[107] = new String("api::admin::main(15)");
    functions[108] = new String("main(16)");
    // Collection entries resume here at 109 to 114 and again at 144. createIndex(1) at 110 and
    // reorganizeIndex(1) at 112 pair with createIndex at 21 and reorganizeIndex at 23.
    functions[109] = new String("api::admin::Collection::parserWriteInt32");
    functions[110] = new String("api::admin::Collection::createIndex(1)");
    functions[111] = new String("api::admin::Collection::doIndexBuild");
    functions[112] = new String("api::admin::Collection::reorganizeIndex(1)");
    functions[113] = new String("api::admin::Collection::getBatchRemoveDocumentFilePath");
    functions[114] = new String("api::admin::Collection::removeBatchDocuments");
    functions[115] = new String("api::admin::clearCollection");
    // api::admin::createIndex at 116 and api::admin::Collection::createIndex at 21 share a final
    // component but are different strings. A match on the last part alone would find both, so a
    // search needs the full text.
    functions[116] = new String("api::admin::createIndex");
    functions[117] = new String("api::admin::updateIndex");
    functions[118] = new String("api::admin::reorgIndex");
    functions[119] = new String("api::admin::isReorganizeRecommended");
    functions[120] = new String("api::admin::startSearch");
    functions[121] = new String("api::admin::stopSearch");
    functions[122] = new String("api::admin::getBatchRemoveDocumentFilePath");
    functions[123] = new String("api::admin::removeBatchDocuments");
    // printString has four entries: no suffix at 124, then (1) at 131, (2) at 142 and (3) at 162.
    // printUsage follows the same count at 82, 132, 143 and 163.
    functions[124] = new String("api::admin::printString");
    functions[125] = new String("api::admin::DocumentMetadata::setCategoryList");
    functions[126] = new String("api::admin::ParseResult::deserializeMessage");
    functions[127] = new String("api::admin::ParseResult::checkPreamble");
    functions[128] = new String("api::admin::ParseResult::checkPostamble");
    functions[129] = new String("api::admin::printMessage");
    functions[130] = new String("api::admin::removeDocument");
    functions[131] = new String("api::admin::printString(1)");
    functions[132] = new String("api::admin::printUsage(1)");
    // SessionConfig's three constructor entries are at 62, 133 and 134, with no suffix, (1) and
    // (2).
    functions[133] = new String("api::admin::SessionConfig::SessionConfig(1)");
    functions[134] = new String("api::admin::SessionConfig::SessionConfig(2)");
    functions[135] = new String("api::admin::SessionConfig::getDecryptedPassword");
    functions[136] = new String("api::admin::SessionConfig::getSearchHost");
    functions[137] = new String("api::admin::SessionConfig::getSearchPort");
    functions[138] = new String("api::admin::SessionConfig::getSearchHostAndPort");
    functions[139] = new String("api::admin::SessionConfig::getProductVersion");
    functions[140] = new String("api::admin::SessionConfig::startSystem");
    functions[141] = new String("api::admin::SessionConfig::stopSystem");
    functions[142] = new String("api::admin::printString(2)");
    functions[143] = new String("api::admin::printUsage(2)");
    functions[144] = new String("api::admin::Collection::updateProperties");
    functions[145] = new String("api::admin::updateProps");
    functions[146] = new String("api::admin::printMessage(1)");
    // UpdateThread occupies 147 to 150 and ReorgThread 151 to 153. Within ReorgThread, exit comes
    // before run, the opposite of UpdateThread's order, so positions can't be derived from member
    // names.
    functions[147] = new String("api::admin::UpdateThread::UpdateThread");
    functions[148] = new String("api::admin::UpdateThread::run");
    functions[149] = new String("api::admin::UpdateThread::exit");
    functions[150] = new String("api::admin::UpdateThread::doUpdate");
    functions[151] = new String("api::admin::ReorgThread::ReorgThread");
    functions[152] = new String("api::admin::ReorgThread::exit");
    functions[153] = new String("api::admin::ReorgThread::run");
    functions[154] = new String("api::admin::getSampleBuffer");
    functions[155] = new String("api::admin::readFile(1)");
    functions[156] = new String("api::admin::removeDocument(1)");
    functions[157] = new String("api::admin::dumpTestData");
    functions[158] = new String("api::admin::updateIndex(1)");
    functions[159] = new String("api::admin::dumpFile(1)");
    functions[160] = new String("api::admin::traverseOne(1)");
    functions[161] = new String("api::admin::doParseUpdate");
    functions[162] = new String("api::admin::printString(3)");
    functions[163] = new String("api::admin::printUsage(3)");
    // Slot 164, the last, holds api::admin::mainj, a string distinct from every main entry. An
    // entry after it needs the array length raised from 165.
    functions[164] = new String("api::admin::mainj");
  }
}
