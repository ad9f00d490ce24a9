/*
 * Holds a fixed table of 172 function-name strings that maps a numeric index to a name and is
 * built once when the class is initialized. The static initializer allocates the array, then calls
 * init0, which fills each slot from 0 to 171 in order. Any code that reads functions therefore
 * sees a fully populated array with no null slots. Lookup is plain array access by position; the
 * class has no method for going from a name back to its index. All readers share the single array
 * held in the public static field.
 */
package com.ibm.es.oss.function;

/**
 * The class is package-private and has no instance members, so other code in this package uses it
 * only through the static field.
 */
class Lookup63 {

    /**
     * The position is the key. A name's index is fixed by its slot in init0, so moving or removing
     * an entry changes the name returned for every later index. Each entry is a new String object
     * rather than the interned literal, so compare names with equals, not ==.
     */
    public static String[] functions;

    /**
     * The static block runs on the first active use of the class, such as the first read of
     * functions. It runs once per class loader.
     */
    static
    {
    // The allocation must come before init0. Otherwise the first assignment there would throw
    // NullPointerException, which would surface as ExceptionInInitializerError. The size 172
    // matches the highest index 171 plus one. Adding a slot 172 without raising this number would
    // throw ArrayIndexOutOfBoundsException during class initialization.
    functions = new String[172];
    // Once this call returns, no slot is null, because indices 0 through 171 are each assigned
    // once with no gaps.
    init0();
    }

    /**
     * Writes all entries by constant index with no loops or branches. Its result depends only on
     * the literals below. It is private and is called only from the static block, so it runs once
     * per initialization.
     */
    private static void init0()
    {
        // Names use "::" scope separators. Entries with the same qualifier are not kept together:
        // this qualifier appears at 0 to 4, 42 to 45, 79 and 80, and 146 to 148. Search the whole
        // table rather than assume one run per qualifier.
        functions[0] = new String("indexer::facet::CategoryInfoTable::addRecord");
        functions[1] = new String("indexer::facet::CategoryInfoTable::getSize");
        functions[2] = new String("indexer::facet::CategoryInfoTable::findRecord");
        functions[3] = new String("indexer::facet::CategoryInfoTable::setRecord");
        functions[4] = new String("indexer::facet::CategoryInfoTable::incrementFathersChildren");
        // This string and the one at index 77 share a final segment but are not equal. They
        // resolve to different indices, so code comparing names must match the full string.
        functions[5] = new String("indexer::facet::CIRecord::cir");
        functions[6] = new String("indexer::facet::CIRecord::init");
        // A parenthesised suffix such as "(1)" or "(2)" is part of the stored text. It makes
        // repeated base names distinct strings, for example index 22 against 23 and 24.
        functions[7] = new String("indexer::facet::CIRecord::incrementFathersChildrenCount");
        functions[8] = new String("indexer::facet::CIRecord::setFatherSonPtr");
        functions[9] = new String("indexer::facet::CIRecord::getSrPtr");
        functions[10] = new String("indexer::facet::CIRecord::getDrPtr");
        functions[11] = new String("indexer::facet::CIRecord::getSonId");
        functions[12] = new String("indexer::facet::CIRecord::getFSMPtr");
        functions[13] = new String("indexer::facet::CIRecord::store");
        functions[14] = new String("indexer::facet::CIRecord::load");
        functions[15] = new String("indexer::facet::CIRecord::~CIRecord");
        functions[16] = new String("indexer::facet::DeweyRepository::DeweyRepository");
        // Not equal to the string at index 137. Each has its own index even though both end with
        // the same segment.
        functions[17] = new String("indexer::facet::DeweyRepository::DeweyRepository(1)");
        functions[18] = new String("indexer::facet::DeweyRepository::~DeweyRepository");
        functions[19] = new String("indexer::facet::DeweyRepository::getFileName");
        functions[20] = new String("indexer::facet::FacetIterator::FacetIterator");
        functions[21] = new String("indexer::facet::FacetIterator::FacetIterator::~FacetIterator");
        functions[22] = new String("indexer::facet::FSMRecord::FSMRecord");
        functions[23] = new String("indexer::facet::FSMRecord::FSMRecord(1)");
        functions[24] = new String("indexer::facet::FSMRecord::FSMRecord(2)");
        functions[25] = new String("indexer::facet::FSMRecord::~FSMRecord");
        functions[26] = new String("indexer::facet::FSMRecord::getDataSize");
        functions[27] = new String("indexer::facet::FSMRecord::getBytes");
        functions[28] = new String("indexer::facet::FSMRecord::getSonCid");
        functions[29] = new String("indexer::facet::FSMRecord::getSrPtr");
        functions[30] = new String("indexer::facet::FSMRecord::getFatherCid");
        functions[31] = new String("indexer::facet::FSMRecord::getKey");
        functions[32] = new String("indexer::facet::FSMRecord::compare");
        functions[33] = new String("indexer::facet::PathToCategory::PathToCategory::~PathToCategory");
        functions[34] = new String("indexer::facet::StringRepository::StringRepository");
        functions[35] = new String("indexer::facet::StringRepository::StringRepository(1)");
        functions[36] = new String("indexer::facet::StringRepository::StringRepository(2)");
        functions[37] = new String("indexer::facet::StringRepository::~StringRepository");
        functions[38] = new String("indexer::facet::StringRepository::getString");
        functions[39] = new String("indexer::facet::StringRepository::setString");
        functions[40] = new String("indexer::facet::StringRepository::close");
        functions[41] = new String("indexer::facet::StringRepository::open");
        functions[42] = new String("indexer::facet::CategoryInfoTable::CategoryInfoTable");
        functions[43] = new String("indexer::facet::CategoryInfoTable::CategoryInfoTable(1)");
        functions[44] = new String("indexer::facet::CategoryInfoTable::writeToFile");
        functions[45] = new String("indexer::facet::CategoryInfoTable::readFromFile");
        functions[46] = new String("indexer::facet::FacetIterator::setString");
        // Indices 63 to 71 hold names with no "::" qualifier. Code that splits a name on "::" will
        // find a single segment for these.
        functions[47] = new String("indexer::facet::FacetIterator::hasMorePaths");
        functions[48] = new String("indexer::facet::FacetIterator::getNextPath");
        functions[49] = new String("indexer::facet::PathToCategory::PathToCategory");
        functions[50] = new String("indexer::facet::PathToCategory::PathToCategory(1)");
        functions[51] = new String("indexer::facet::PathToCategory::lookupPath");
        functions[52] = new String("indexer::facet::PathToCategory::addNewPath");
        functions[53] = new String("indexer::facet::PathToCategory::writeToFile");
        functions[54] = new String("indexer::facet::PathToCategory::readFromFile");
        functions[55] = new String("indexer::facet::TaxI::TaxI");
        functions[56] = new String("indexer::facet::TaxI::TaxI(1)");
        functions[57] = new String("indexer::facet::TaxI::~TaxI");
        functions[58] = new String("indexer::facet::TaxI::lookupCategory");
        functions[59] = new String("indexer::facet::TaxI::addNewPath");
        functions[60] = new String("indexer::facet::TaxI::insertDewey");
        functions[61] = new String("indexer::facet::TaxI::reorganize");
        functions[62] = new String("indexer::facet::TaxI::dump");
        // This entry and the next differ only in letter case. Any equals-based search stays
        // case-sensitive and returns 79 or 80 depending on which spelling is given.
        functions[63] = new String("dumpTaxonomy");
        functions[64] = new String("buildTaxonomy");
        functions[65] = new String("copyFile");
        // Indices 82 to 92, 113 to 115 and the setDewey and getDewey entries at 104 and 105 all
        // carry the same final segment. They still sit in separate runs of the table.
        functions[66] = new String("copyFiles");
        functions[67] = new String("deleteFile");
        functions[68] = new String("deleteFiles");
        functions[69] = new String("usage");
        functions[70] = new String("showstack");
        functions[71] = new String("main");
        functions[72] = new String("indexer::facet::Debug::setLevel");
        functions[73] = new String("indexer::facet::Debug::level");
        functions[74] = new String("indexer::facet::StringRepository::writeHeader");
        functions[75] = new String("indexer::facet::StringRepository::readHeader");
        functions[76] = new String("indexer::facet::StringRepository::swapBytesIfRequired");
        functions[77] = new String("indexer::facet::FacetIterator::~FacetIterator");
        functions[78] = new String("indexer::facet::StringRepository::getHeaderValues");
        functions[79] = new String("indexer::facet::CategoryInfoTable::updatefsOffset");
        functions[80] = new String("indexer::facet::CategoryInfoTable::updateFSOffset");
        functions[81] = new String("indexer::facet::CIRecord::CIRecord");
        functions[82] = new String("indexer::facet::Dewey::allocate");
        functions[83] = new String("indexer::facet::Dewey::grow");
        functions[84] = new String("indexer::facet::Dewey::Dewey");
        functions[85] = new String("indexer::facet::Dewey::Dewey(1)");
        functions[86] = new String("indexer::facet::Dewey::~Dewey");
        functions[87] = new String("indexer::facet::Dewey::getLength");
        functions[88] = new String("indexer::facet::Dewey::get");
        functions[89] = new String("indexer::facet::Dewey::clear");
        // Indices 106 to 112 and 149 to 156 share this qualifier. The suffixed forms at 150, 151
        // and 153 to 156 are distinct strings from their base names.
        functions[90] = new String("indexer::facet::Dewey::add");
        functions[91] = new String("indexer::facet::Dewey::serialize");
        functions[92] = new String("indexer::facet::Dewey::deserialize");
        functions[93] = new String("indexer::facet::FullTreePayloadWriter::FullTreePayloadWriter");
        functions[94] = new String("indexer::facet::FullTreePayloadWriter::~FullTreePayloadWriter");
        functions[95] = new String("indexer::facet::FullTreePayloadWriter::clear");
        functions[96] = new String("indexer::facet::FullTreePayloadWriter::addDewey");
        functions[97] = new String("indexer::facet::FullTreePayloadWriter::getData");
        functions[98] = new String("indexer::facet::FullTreePayloadWriter::getDataSize");
        functions[99] = new String("indexer::facet::FullTreePayloadReader::FullTreePayloadReader");
        functions[100] = new String("indexer::facet::FullTreePayloadReader::~FullTreePayloadReader");
        functions[101] = new String("indexer::facet::FullTreePayloadReader::rewind");
        functions[102] = new String("indexer::facet::FullTreePayloadReader::hasMoreElements");
        functions[103] = new String("indexer::facet::FullTreePayloadReader::nextElement");
        functions[104] = new String("indexer::facet::StringRepository::getDewey");
        functions[105] = new String("indexer::facet::StringRepository::setDewey");
        functions[106] = new String("indexer::facet::VInt4::readNumber");
        // This string, "main" at 71 and "main(1)" at 124 are three different entries. A lookup for
        // "main" must use equals on the whole string to avoid matching the other two.
        functions[107] = new String("indexer::facet::VInt4::addNibble");
        functions[108] = new String("indexer::facet::VInt4::addNumber");
        // Indices 125 to 136, 138 to 143 and 145 share this qualifier. Index 145 is the suffixed
        // form of the name at 128.
        functions[109] = new String("indexer::facet::VInt4::finish");
        functions[110] = new String("indexer::facet::VInt4::bytesUsed");
        functions[111] = new String("indexer::facet::VInt4::positionLimit");
        functions[112] = new String("indexer::facet::VInt4::positionsNeededZero");
        functions[113] = new String("indexer::facet::Dewey::set");
        functions[114] = new String("indexer::facet::Dewey::compare");
        functions[115] = new String("indexer::facet::Dewey::compareP");
        functions[116] = new String("indexer::facet::FacetIterator::getPrevPath");
        functions[117] = new String("indexer::facet::FullTreePayloadWriter::addOne");
        functions[118] = new String("indexer::facet::FullTreePayloadWriter::finalize");
        functions[119] = new String("indexer::facet::FullTreePayloadWriter::setFromURL");
        functions[120] = new String("indexer::facet::PathToCategory::getNumberCollisions");
        // Placed out of its qualifier's run, between BufferedStream entries. Only its index, not
        // its neighbours, ties it to a name.
        functions[121] = new String("indexer::facet::TaxI::addNewPathReverse");
        functions[122] = new String("indexer::facet::TaxI::addPaths");
        functions[123] = new String("main_");
        functions[124] = new String("main(1)");
        functions[125] = new String("indexer::facet::BufferedStream::bload");
        functions[126] = new String("indexer::facet::BufferedStream::read");
        functions[127] = new String("indexer::facet::BufferedStream::read(1)");
        // Differs from addPaths at 122 and addNewPath at 59 by spelling, so each resolves to its
        // own index.
        functions[128] = new String("indexer::facet::BufferedStream::write");
        functions[129] = new String("indexer::facet::BufferedStream::flush");
        functions[130] = new String("indexer::facet::BufferedStream::hasSpace");
        functions[131] = new String("indexer::facet::BufferedStream::getLength64");
        functions[132] = new String("indexer::facet::BufferedStream::getBufferSize");
        functions[133] = new String("indexer::facet::BufferedStream::setCurrentPosition");
        functions[134] = new String("indexer::facet::BufferedStream::skipBytes");
        functions[135] = new String("indexer::facet::BufferedStream::getActualPosition");
        functions[136] = new String("indexer::facet::BufferedStream::getCurrentPosition");
        functions[137] = new String("indexer::facet::PathToCategory::~PathToCategory");
        functions[138] = new String("indexer::facet::BufferedStream::BufferedStream");
        functions[139] = new String("indexer::facet::BufferedStream::~BufferedStream");
        functions[140] = new String("indexer::facet::BufferedStream::initialize");
        // Indices 157 to 166 form one contiguous run for this qualifier. The constructor appears
        // twice, with the second form suffixed "(1)".
        functions[141] = new String("indexer::facet::BufferedStream::close");
        functions[142] = new String("indexer::facet::BufferedStream::setBuffer");
        functions[143] = new String("indexer::facet::BufferedStream::resetBufferSize");
        functions[144] = new String("indexer::facet::TaxI::addPath");
        functions[145] = new String("indexer::facet::BufferedStream::write(1)");
        functions[146] = new String("indexer::facet::CategoryInfoTable::getGrowSize");
        functions[147] = new String("indexer::facet::CategoryInfoTable::createArray");
        functions[148] = new String("indexer::facet::CategoryInfoTable::growArray");
        functions[149] = new String("indexer::facet::VInt4::start");
        functions[150] = new String("indexer::facet::VInt4::start(1)");
        // The last run, 167 to 171, belongs to one qualifier. Its copyFile and deleteFile entries
        // are different strings from the unqualified copyFile at 65 and deleteFile at 67.
        functions[151] = new String("indexer::facet::VInt4::finish(1)");
        functions[152] = new String("indexer::facet::VInt4::readNibble");
        functions[153] = new String("indexer::facet::VInt4::readNibble(1)");
        functions[154] = new String("indexer::facet::VInt4::addNibble(1)");
        functions[155] = new String("indexer::facet::VInt4::readNumber(1)");
        functions[156] = new String("indexer::facet::VInt4::addNumber(1)");
        functions[157] = new String("indexer::facet::FatherSonMap::FatherSonMap");
        functions[158] = new String("indexer::facet::FatherSonMap::FatherSonMap(1)");
        functions[159] = new String("indexer::facet::FatherSonMap::toString");
        functions[160] = new String("indexer::facet::FatherSonMap::~FatherSonMap");
        functions[161] = new String("indexer::facet::FatherSonMap::writeFileToSorter");
        functions[162] = new String("indexer::facet::FatherSonMap::addRecord");
        functions[163] = new String("indexer::facet::FatherSonMap::sortUpdateCit");
        functions[164] = new String("indexer::facet::FatherSonMap::writeHeader");
        functions[165] = new String("indexer::facet::FatherSonMap::readHeader");
        functions[166] = new String("indexer::facet::FatherSonMap::writeFSMtoFile");
        functions[167] = new String("indexer::facet::CopyUtil::CopyUtil");
        functions[168] = new String("indexer::facet::CopyUtil::CopyUtil(1)");
        functions[169] = new String("indexer::facet::CopyUtil::deleteFile");
        functions[170] = new String("indexer::facet::CopyUtil::copyFile");
        // Index 171 is the highest slot and must stay equal to the array length minus one.
        // Appending a new name means adding index 172 here and raising the allocation size to 173.
        functions[171] = new String("indexer::facet::CopyUtil::~CopyUtil");
    }
}
