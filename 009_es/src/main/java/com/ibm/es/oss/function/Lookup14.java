/*
 * Holds a fixed table of 381 function names so that a numeric index can be turned into readable
 * text. Most names are written in C++-style `namespace::class::method` form, and a few are bare
 * names. The public array is sized where it is declared, and the static block fills it through
 * `init0` when the class is first initialized. So any outside read of `functions` sees slots 0 to
 * 380 already set. There is no other state or method, and the only thing that must hold is the
 * pairing of each index with its name, since the index is the key.
 */
package com.ibm.es.oss.function;

/**
 * The class is package-private, so only code in `com.ibm.es.oss.function` can name it and reach
 * the table.
 */
class Lookup14 {
    /**
     * The length 381 fixes the valid indices at 0 through 380, and `functions[381]` or any
     * negative index throws `ArrayIndexOutOfBoundsException`. The field is `static` and not
     * `final`, so a write to the array or to one of its slots by any code that can reach it
     * changes what every later reader sees.
     */
    public static String functions[] = new String[381];
    static {
        // A static initializer runs once, when the class is initialized, and that happens before
        // the first outside read of `functions`. An exception thrown inside `init0`, for example
        // from an index beyond 380, would surface as `ExceptionInInitializerError` and leave the
        // class unusable.
        init0();
    }

    /**
     * Assigns every slot exactly once, in ascending order from 0 to 380 with a step of one. No
     * index is skipped, so no slot is left null after initialization.
     */
    private static void init0() {
        // `new String(...)` builds a fresh object that is distinct from the interned literal, so
        // entries must be compared with `equals` and not `==`. For example,
        // `functions[0].equals("indexer::iutil::auto_array::auto_array")` is true, while the same
        // test with `==` is false.
        functions[0] = new String(
                "indexer::iutil::auto_array::auto_array");
        // Index 1 differs from index 0 only by the `~` before the last segment. A lookup must
        // match the whole string, because the two texts are separate entries.
        functions[1] = new String(
                "indexer::iutil::auto_array::~auto_array");
        functions[2] = new String(
                "indexer::iutil::auto_array::get");
        // Indices 3 to 9 all share the `indexer::iutil::Directory::` prefix. Index 3 holds the
        // plain `Directory` segment and index 4 holds the `~` form.
        functions[3] = new String(
                "indexer::iutil::Directory::Directory");
        functions[4] = new String(
                "indexer::iutil::Directory::~Directory");
        functions[5] = new String(
                "indexer::iutil::Directory::open");
        functions[6] = new String(
                "indexer::iutil::Directory::close");
        functions[7] = new String(
                "indexer::iutil::Directory::reset");
        functions[8] = new String(
                "indexer::iutil::Directory::nextFile");
        functions[9] = new String(
                "indexer::iutil::Directory::removeDirectory");
        // Index 10 is the only `Enumeration` entry in the table, and it holds only the `~` form,
        // with no plain-name partner.
        functions[10] = new String(
                "indexer::iutil::Enumeration::~Enumeration");
        // Indices 11 to 21 share the `Error::` prefix. Names such as `logmesg` at 20 and
        // `logmesgf` at 21 differ by one trailing letter, so a prefix match would confuse them
        // where an exact match would not.
        functions[11] = new String(
                "indexer::iutil::Error::setRotationLimit");
        functions[12] = new String(
                "indexer::iutil::Error::setLogPath");
        functions[13] = new String(
                "indexer::iutil::Error::setDebugLogFile");
        functions[14] = new String(
                "indexer::iutil::Error::setLogStream");
        functions[15] = new String(
                "indexer::iutil::Error::setDebugStream");
        functions[16] = new String(
                "indexer::iutil::Error::setArchiving");
        functions[17] = new String(
                "indexer::iutil::Error::useSyslog");
        functions[18] = new String(
                "indexer::iutil::Error::setCapacity");
        functions[19] = new String(
                "indexer::iutil::Error::setName");
        functions[20] = new String(
                "indexer::iutil::Error::logmesg");
        functions[21] = new String(
                "indexer::iutil::Error::logmesgf");
        // Indices 22 to 44 share the `Hash::` prefix, the largest block so far. A suffix such as
        // `(1)` keeps entries with the same base text apart: `hash8` is at 26 and `hash8(1)` is at
        // 27.
        functions[22] = new String(
                "indexer::iutil::Hash::opHash");
        functions[23] = new String(
                "indexer::iutil::Hash::opHash64");
        functions[24] = new String(
                "indexer::iutil::Hash::opHash64r");
        functions[25] = new String(
                "indexer::iutil::Hash::generate");
        functions[26] = new String(
                "indexer::iutil::Hash::hash8");
        functions[27] = new String(
                "indexer::iutil::Hash::hash8(1)");
        functions[28] = new String(
                "indexer::iutil::Hash::hash16");
        functions[29] = new String(
                "indexer::iutil::Hash::hash16(1)");
        functions[30] = new String(
                "indexer::iutil::Hash::hash32");
        functions[31] = new String(
                "indexer::iutil::Hash::hash32(1)");
        // Three entries share the base `hash32`: the plain name at 30, `(1)` at 31 and `(2)` at
        // 32. Dropping the suffix would make three indices map to identical text.
        functions[32] = new String(
                "indexer::iutil::Hash::hash32(2)");
        functions[33] = new String(
                "indexer::iutil::Hash::hash32fnv");
        functions[34] = new String(
                "indexer::iutil::Hash::hash64fnv");
        functions[35] = new String(
                "indexer::iutil::Hash::hash32fast");
        functions[36] = new String(
                "indexer::iutil::Hash::hash64fast");
        functions[37] = new String(
                "indexer::iutil::Hash::hash32add");
        functions[38] = new String(
                "indexer::iutil::Hash::hash32add(1)");
        functions[39] = new String(
                "indexer::iutil::Hash::hash64");
        functions[40] = new String(
                "indexer::iutil::Hash::hash64Special");
        functions[41] = new String(
                "indexer::iutil::Hash::hash64SpecialL");
        functions[42] = new String(
                "indexer::iutil::Hash::hash64r");
        // A suffixed entry does not always follow its base directly. `hash64` sits at 39, with 40
        // to 42 in between, and `hash64(1)` and `hash64(2)` sit at 43 and 44.
        functions[43] = new String(
                "indexer::iutil::Hash::hash64(1)");
        functions[44] = new String(
                "indexer::iutil::Hash::hash64(2)");
        // Indices 45 to 57 carry the `IndexDataT::` prefix, with three entries for the plain
        // `IndexDataT` segment at 45, 46 and 47. Two more entries for this prefix are placed much
        // later, at 303 and 304.
        functions[45] = new String(
                "indexer::iutil::IndexDataT::IndexDataT");
        functions[46] = new String(
                "indexer::iutil::IndexDataT::IndexDataT(1)");
        functions[47] = new String(
                "indexer::iutil::IndexDataT::IndexDataT(2)");
        functions[48] = new String(
                "indexer::iutil::IndexDataT::getLoc");
        functions[49] = new String(
                "indexer::iutil::IndexDataT::getLocation");
        functions[50] = new String(
                "indexer::iutil::IndexDataT::getLength");
        functions[51] = new String(
                "indexer::iutil::IndexDataT::getData");
        functions[52] = new String(
                "indexer::iutil::IndexDataT::setData");
        functions[53] = new String(
                "indexer::iutil::IndexDataT::setDataFast");
        functions[54] = new String(
                "indexer::iutil::IndexDataT::setDataWithCopy");
        // `setData(1)` at 55 sits between `setDataWithCopy` at 54 and `setDataWithCopy(1)` at 56.
        // Suffix numbers are counted per base name, not per position.
        functions[55] = new String(
                "indexer::iutil::IndexDataT::setData(1)");
        functions[56] = new String(
                "indexer::iutil::IndexDataT::setDataWithCopy(1)");
        functions[57] = new String(
                "indexer::iutil::IndexDataT::setLoc");
        // The `ISort::` prefix is split across the table. Indices 58 to 60 and the nested
        // `RunIterator` entries at 61 to 65 are here, while further `ISort::` entries start at 214
        // and again at 305.
        functions[58] = new String(
                "indexer::iutil::ISort::hasMoreTerms");
        functions[59] = new String(
                "indexer::iutil::ISort::get");
        functions[60] = new String(
                "indexer::iutil::ISort::~ISort");
        // Nested scopes simply add one more `::` segment, as in `ISort::RunIterator::init` at 61.
        // The table stores the whole path as one string and does no splitting.
        functions[61] = new String(
                "indexer::iutil::ISort::RunIterator::init");
        functions[62] = new String(
                "indexer::iutil::ISort::RunIterator::done");
        functions[63] = new String(
                "indexer::iutil::ISort::RunIterator::next");
        functions[64] = new String(
                "indexer::iutil::ISort::RunIterator::getKey");
        functions[65] = new String(
                "indexer::iutil::ISort::RunIterator::compare");
        // Indices 66 to 77 share the `ISortTerm::` prefix. A similarly named `ISortOutputTerm::`
        // block starts at 310, and because the two prefixes differ, exact text keeps them
        // distinct.
        functions[66] = new String(
                "indexer::iutil::ISortTerm::ISortTerm");
        functions[67] = new String(
                "indexer::iutil::ISortTerm::getHash");
        functions[68] = new String(
                "indexer::iutil::ISortTerm::getDocid");
        functions[69] = new String(
                "indexer::iutil::ISortTerm::getTF");
        functions[70] = new String(
                "indexer::iutil::ISortTerm::getLoc");
        functions[71] = new String(
                "indexer::iutil::ISortTerm::getData");
        functions[72] = new String(
                "indexer::iutil::ISortTerm::setHash");
        functions[73] = new String(
                "indexer::iutil::ISortTerm::setDocid");
        functions[74] = new String(
                "indexer::iutil::ISortTerm::setTF");
        functions[75] = new String(
                "indexer::iutil::ISortTerm::setLoc");
        functions[76] = new String(
                "indexer::iutil::ISortTerm::get");
        functions[77] = new String(
                "indexer::iutil::ISortTerm::size");
        // Indices 78 to 83 carry `IString::`, with the plain segment repeated as `IString`,
        // `IString(1)` and `IString(2)` at 78, 79 and 80.
        functions[78] = new String(
                "indexer::iutil::IString::IString");
        functions[79] = new String(
                "indexer::iutil::IString::IString(1)");
        functions[80] = new String(
                "indexer::iutil::IString::IString(2)");
        functions[81] = new String(
                "indexer::iutil::IString::get");
        functions[82] = new String(
                "indexer::iutil::IString::set");
        functions[83] = new String(
                "indexer::iutil::IString::c_str");
        // Indices 84 to 105 share the `KVOpenHash::` prefix. Index 87 is `getData(1)`, the second
        // entry for the base `getData` at 86.
        functions[84] = new String(
                "indexer::iutil::KVOpenHash::computeSlot");
        functions[85] = new String(
                "indexer::iutil::KVOpenHash::byteSize");
        functions[86] = new String(
                "indexer::iutil::KVOpenHash::getData");
        functions[87] = new String(
                "indexer::iutil::KVOpenHash::getData(1)");
        functions[88] = new String(
                "indexer::iutil::KVOpenHash::getCount");
        functions[89] = new String(
                "indexer::iutil::KVOpenHash::getSize");
        functions[90] = new String(
                "indexer::iutil::KVOpenHash::hasSpace");
        functions[91] = new String(
                "indexer::iutil::KVOpenHash::put");
        functions[92] = new String(
                "indexer::iutil::KVOpenHash::get");
        functions[93] = new String(
                "indexer::iutil::KVOpenHash::nextElement");
        functions[94] = new String(
                "indexer::iutil::KVOpenHash::clear");
        functions[95] = new String(
                "indexer::iutil::KVOpenHash::compareHashEntries");
        functions[96] = new String(
                "indexer::iutil::KVOpenHash::compareHashPtrEntries");
        functions[97] = new String(
                "indexer::iutil::KVOpenHash::compareTokens");
        // Indices 98 to 102 are four segments deep, under `KVOpenHash::myEnumeration::`. The same
        // nested name pattern appears again for `SeqOpenHash` at 358 to 362.
        functions[98] = new String(
                "indexer::iutil::KVOpenHash::myEnumeration::myEnumeration");
        functions[99] = new String(
                "indexer::iutil::KVOpenHash::myEnumeration::myEnumeration(1)");
        functions[100] = new String(
                "indexer::iutil::KVOpenHash::myEnumeration::~myEnumeration");
        functions[101] = new String(
                "indexer::iutil::KVOpenHash::myEnumeration::nextElement");
        functions[102] = new String(
                "indexer::iutil::KVOpenHash::myEnumeration::hasMoreElements");
        functions[103] = new String(
                "indexer::iutil::KVOpenHash::elements");
        functions[104] = new String(
                "indexer::iutil::KVOpenHash::keys");
        functions[105] = new String(
                "indexer::iutil::KVOpenHash::keyValuePairs");
        // Index 106 is the only `KVOpenHashHandler` entry and holds only the `~` form.
        // `SeqOpenHashHandler` at 366 follows the same pattern.
        functions[106] = new String(
                "indexer::iutil::KVOpenHashHandler::~KVOpenHashHandler");
        // Indices 107 to 111 share the `LineBufferEnumeration::` prefix, which holds both the
        // plain and the `~` segment.
        functions[107] = new String(
                "indexer::iutil::LineBufferEnumeration::LineBufferEnumeration");
        functions[108] = new String(
                "indexer::iutil::LineBufferEnumeration::~LineBufferEnumeration");
        functions[109] = new String(
                "indexer::iutil::LineBufferEnumeration::rewind");
        functions[110] = new String(
                "indexer::iutil::LineBufferEnumeration::hasMoreElements");
        functions[111] = new String(
                "indexer::iutil::LineBufferEnumeration::nextElement");
        // Indices 112 to 120 share the `MetaDataReader::` prefix. No other part of the table
        // repeats this prefix.
        functions[112] = new String(
                "indexer::iutil::MetaDataReader::MetaDataReader");
        functions[113] = new String(
                "indexer::iutil::MetaDataReader::init");
        functions[114] = new String(
                "indexer::iutil::MetaDataReader::getKWCount");
        functions[115] = new String(
                "indexer::iutil::MetaDataReader::getUniqueKWCount");
        functions[116] = new String(
                "indexer::iutil::MetaDataReader::getRank");
        functions[117] = new String(
                "indexer::iutil::MetaDataReader::getSiteHash");
        functions[118] = new String(
                "indexer::iutil::MetaDataReader::getURLHash");
        functions[119] = new String(
                "indexer::iutil::MetaDataReader::isAnchor");
        functions[120] = new String(
                "indexer::iutil::MetaDataReader::getLocator");
        // Indices 121 to 124 and 125 to 126 cover `PostingsDataReader::` and
        // `PostingsDataWriter::`. Their plain-segment and `init`, `begin` and `reset` entries are
        // placed later, at 232 to 239.
        functions[121] = new String(
                "indexer::iutil::PostingsDataReader::end");
        functions[122] = new String(
                "indexer::iutil::PostingsDataReader::getLocation");
        functions[123] = new String(
                "indexer::iutil::PostingsDataReader::getData");
        functions[124] = new String(
                "indexer::iutil::PostingsDataReader::getLength");
        functions[125] = new String(
                "indexer::iutil::PostingsDataWriter::getData");
        functions[126] = new String(
                "indexer::iutil::PostingsDataWriter::getSize");
        // Indices 127 to 135 share the `ReadersWriters::` prefix. Upper-case names such as
        // `READLOCK` at 130 and `READLOCK_NB` at 131 are kept exactly as written, since comparison
        // is case-sensitive.
        functions[127] = new String(
                "indexer::iutil::ReadersWriters::ReadersWriters");
        functions[128] = new String(
                "indexer::iutil::ReadersWriters::~ReadersWriters");
        functions[129] = new String(
                "indexer::iutil::ReadersWriters::getNumLocks");
        functions[130] = new String(
                "indexer::iutil::ReadersWriters::READLOCK");
        functions[131] = new String(
                "indexer::iutil::ReadersWriters::READLOCK_NB");
        functions[132] = new String(
                "indexer::iutil::ReadersWriters::READUNLOCK");
        functions[133] = new String(
                "indexer::iutil::ReadersWriters::WRITELOCK");
        functions[134] = new String(
                "indexer::iutil::ReadersWriters::WRITELOCK_NB");
        functions[135] = new String(
                "indexer::iutil::ReadersWriters::WRITEUNLOCK");
        // Indices 136 to 156 share the `Token::` prefix. `equals` at 146 and `equals(1)` at 148
        // are split by `eq` at 147, and five more `Token::` entries sit at 249 to 253.
        functions[136] = new String(
                "indexer::iutil::Token::cleanup");
        functions[137] = new String(
                "indexer::iutil::Token::Token");
        functions[138] = new String(
                "indexer::iutil::Token::Token(1)");
        functions[139] = new String(
                "indexer::iutil::Token::Token(2)");
        functions[140] = new String(
                "indexer::iutil::Token::getAllocated");
        functions[141] = new String(
                "indexer::iutil::Token::getType");
        functions[142] = new String(
                "indexer::iutil::Token::setType");
        functions[143] = new String(
                "indexer::iutil::Token::~Token");
        functions[144] = new String(
                "indexer::iutil::Token::getLength");
        functions[145] = new String(
                "indexer::iutil::Token::setLength");
        functions[146] = new String(
                "indexer::iutil::Token::equals");
        functions[147] = new String(
                "indexer::iutil::Token::eq");
        functions[148] = new String(
                "indexer::iutil::Token::equals(1)");
        functions[149] = new String(
                "indexer::iutil::Token::getToken");
        functions[150] = new String(
                "indexer::iutil::Token::getByteSize");
        functions[151] = new String(
                "indexer::iutil::Token::setToken");
        functions[152] = new String(
                "indexer::iutil::Token::setTokenFast");
        functions[153] = new String(
                "indexer::iutil::Token::hash");
        functions[154] = new String(
                "indexer::iutil::Token::opHash");
        functions[155] = new String(
                "indexer::iutil::Token::opHash64");
        functions[156] = new String(
                "indexer::iutil::Token::opHash64r");
        // Indices 157 to 159 share the `TokenType::` prefix. `Token::` and `TokenType::` are
        // different strings, so a search on one never matches the other exactly.
        functions[157] = new String(
                "indexer::iutil::TokenType::isBaseToken");
        functions[158] = new String(
                "indexer::iutil::TokenType::isNGramToken");
        functions[159] = new String(
                "indexer::iutil::TokenType::getTokenType");
        // Indices 160 and 161 are `Util::` entries. The rest of the `Util::` prefix sits at 254 to
        // 257.
        functions[160] = new String(
                "indexer::iutil::Util::substrcpy");
        functions[161] = new String(
                "indexer::iutil::Util::hexdump");
        // Indices 162 to 174 share the `VInt::` prefix. `numBytes` is the base at 172, with `(1)`
        // and `(2)` at 173 and 174.
        functions[162] = new String(
                "indexer::iutil::VInt::decode32");
        functions[163] = new String(
                "indexer::iutil::VInt::decode32(1)");
        functions[164] = new String(
                "indexer::iutil::VInt::decode64");
        functions[165] = new String(
                "indexer::iutil::VInt::decode64(1)");
        functions[166] = new String(
                "indexer::iutil::VInt::decode64Inc");
        functions[167] = new String(
                "indexer::iutil::VInt::vNew");
        functions[168] = new String(
                "indexer::iutil::VInt::vDelete");
        functions[169] = new String(
                "indexer::iutil::VInt::encode32");
        functions[170] = new String(
                "indexer::iutil::VInt::encodeOp");
        functions[171] = new String(
                "indexer::iutil::VInt::encode64");
        functions[172] = new String(
                "indexer::iutil::VInt::numBytes");
        functions[173] = new String(
                "indexer::iutil::VInt::numBytes(1)");
        functions[174] = new String(
                "indexer::iutil::VInt::numBytes(2)");
        // Indices 175 to 197 share the `VVector::` prefix. The nested `vEnumeration::` entries at
        // 186 to 192 sit between `elements` at 185 and the `~VVector` entry at 193.
        functions[175] = new String(
                "indexer::iutil::VVector::calcvn");
        functions[176] = new String(
                "indexer::iutil::VVector::calcii");
        functions[177] = new String(
                "indexer::iutil::VVector::VVector");
        functions[178] = new String(
                "indexer::iutil::VVector::VVector(1)");
        functions[179] = new String(
                "indexer::iutil::VVector::getMaxItems");
        functions[180] = new String(
                "indexer::iutil::VVector::getNumItems");
        functions[181] = new String(
                "indexer::iutil::VVector::get");
        functions[182] = new String(
                "indexer::iutil::VVector::get(1)");
        functions[183] = new String(
                "indexer::iutil::VVector::append");
        functions[184] = new String(
                "indexer::iutil::VVector::byteSize");
        functions[185] = new String(
                "indexer::iutil::VVector::elements");
        functions[186] = new String(
                "indexer::iutil::VVector::vEnumeration::vEnumeration");
        functions[187] = new String(
                "indexer::iutil::VVector::vEnumeration::jumpTo");
        functions[188] = new String(
                "indexer::iutil::VVector::vEnumeration::hasMoreElements");
        functions[189] = new String(
                "indexer::iutil::VVector::vEnumeration::nextElement");
        functions[190] = new String(
                "indexer::iutil::VVector::vEnumeration::prevElement");
        functions[191] = new String(
                "indexer::iutil::VVector::vEnumeration::currentIndex");
        functions[192] = new String(
                "indexer::iutil::VVector::vEnumeration::getCount");
        functions[193] = new String(
                "indexer::iutil::VVector::~VVector");
        functions[194] = new String(
                "indexer::iutil::VVector::grow");
        functions[195] = new String(
                "indexer::iutil::VVector::fastFloorLog2");
        functions[196] = new String(
                "indexer::iutil::VVector::alloc");
        functions[197] = new String(
                "indexer::iutil::VVector::freeAll");
        // Indices 198 and 199 are `BitManip::` entries. The other two entries with this prefix,
        // `hton64` and `ntoh64`, sit at 276 and 277.
        functions[198] = new String(
                "indexer::iutil::BitManip::getSignificantBits");
        functions[199] = new String(
                "indexer::iutil::BitManip::getSignificantBits(1)");
        // The plain `EstimateItem` segment appears at 200 and again as `EstimateItem(1)` at 203,
        // with `getBytes` and `getDataSize` between them. A suffix therefore marks a repeat name,
        // not a neighbouring slot.
        functions[200] = new String(
                "indexer::iutil::EstimateItem::EstimateItem");
        functions[201] = new String(
                "indexer::iutil::EstimateItem::getBytes");
        functions[202] = new String(
                "indexer::iutil::EstimateItem::getDataSize");
        functions[203] = new String(
                "indexer::iutil::EstimateItem::EstimateItem(1)");
        functions[204] = new String(
                "indexer::iutil::EstimateItem::getKey");
        functions[205] = new String(
                "indexer::iutil::EstimateItem::getValue1");
        functions[206] = new String(
                "indexer::iutil::EstimateItem::getValue2");
        functions[207] = new String(
                "indexer::iutil::EstimateItem::setValues");
        functions[208] = new String(
                "indexer::iutil::EstimateItem::compare");
        // Indices 209 to 211 are the only entries with the `Estimate::` prefix. It differs from
        // the `EstimateItem::` prefix only by the missing suffix word.
        functions[209] = new String(
                "indexer::iutil::Estimate::bandwidthTest");
        functions[210] = new String(
                "indexer::iutil::Estimate::indexingPerformance");
        functions[211] = new String(
                "indexer::iutil::Estimate::maxIndexSize");
        // Indices 212 and 213 hold bare names with no scope prefix. An exact lookup of `generate`
        // yields only 212, even though `Hash::generate` at 25 ends with the same word.
        functions[212] = new String(
                "generate");
        functions[213] = new String(
                "main");
        // Indices 214 to 228 continue the `ISort::` prefix from 58 to 65. `ISort::next` at 225 and
        // `ISort::RunIterator::next` at 63 are separate entries, because their full texts differ.
        functions[214] = new String(
                "indexer::iutil::ISort::ISort");
        functions[215] = new String(
                "indexer::iutil::ISort::start");
        functions[216] = new String(
                "indexer::iutil::ISort::addTerm");
        functions[217] = new String(
                "indexer::iutil::ISort::finish");
        functions[218] = new String(
                "indexer::iutil::ISort::initSortThread");
        functions[219] = new String(
                "indexer::iutil::ISort::sortThreadBody");
        functions[220] = new String(
                "indexer::iutil::ISort::sortRun");
        functions[221] = new String(
                "indexer::iutil::ISort::updateRadixCounters");
        functions[222] = new String(
                "indexer::iutil::ISort::radixSort");
        functions[223] = new String(
                "indexer::iutil::ISort::writeRun");
        functions[224] = new String(
                "indexer::iutil::ISort::initRunDesc");
        functions[225] = new String(
                "indexer::iutil::ISort::next");
        functions[226] = new String(
                "indexer::iutil::ISort::initMergeThread");
        functions[227] = new String(
                "indexer::iutil::ISort::mergeThreadBody");
        functions[228] = new String(
                "indexer::iutil::ISort::freeMergeMemory");
        // Indices 229 to 231 belong to the `KVOpenHash::` prefix, even though its main block ended
        // at 105. Code that groups entries by prefix must scan the whole table, not a contiguous
        // range.
        functions[229] = new String(
                "indexer::iutil::KVOpenHash::KVOpenHash");
        functions[230] = new String(
                "indexer::iutil::KVOpenHash::~KVOpenHash");
        functions[231] = new String(
                "indexer::iutil::KVOpenHash::deleteEntries");
        functions[232] = new String(
                "indexer::iutil::PostingsDataReader::PostingsDataReader");
        functions[233] = new String(
                "indexer::iutil::PostingsDataReader::init");
        functions[234] = new String(
                "indexer::iutil::PostingsDataReader::begin");
        functions[235] = new String(
                "indexer::iutil::PostingsDataReader::next");
        functions[236] = new String(
                "indexer::iutil::PostingsDataReader::skipTo");
        functions[237] = new String(
                "indexer::iutil::PostingsDataWriter::PostingsDataWriter");
        functions[238] = new String(
                "indexer::iutil::PostingsDataWriter::insertData");
        functions[239] = new String(
                "indexer::iutil::PostingsDataWriter::reset");
        // Indices 240 to 248 mostly carry `StringUtil::`. Index 245 is `indexer::iutil::getHex`,
        // one level shallower than its neighbours, so it has no class segment at all.
        functions[240] = new String(
                "indexer::iutil::StringUtil::copyString");
        functions[241] = new String(
                "indexer::iutil::StringUtil::toLowerCase");
        functions[242] = new String(
                "indexer::iutil::StringUtil::toUpperCase");
        functions[243] = new String(
                "indexer::iutil::StringUtil::printEscaped");
        // `printEscaped(1)` at 244 has its base at 243. The next suffix for the same base,
        // `printEscaped(2)`, is far off at 330.
        functions[244] = new String(
                "indexer::iutil::StringUtil::printEscaped(1)");
        functions[245] = new String(
                "indexer::iutil::getHex");
        functions[246] = new String(
                "indexer::iutil::StringUtil::unescapeString");
        functions[247] = new String(
                "indexer::iutil::StringUtil::escapeString");
        functions[248] = new String(
                "indexer::iutil::StringUtil::escapeString(1)");
        // Indices 249 to 253 extend the `Token::` prefix from 136 to 156. `Token::printEscaped` at
        // 252 differs in its prefix from `StringUtil::printEscaped` at 243.
        functions[249] = new String(
                "indexer::iutil::Token::toLower");
        functions[250] = new String(
                "indexer::iutil::Token::toUpper");
        functions[251] = new String(
                "indexer::iutil::Token::print");
        functions[252] = new String(
                "indexer::iutil::Token::printEscaped");
        functions[253] = new String(
                "indexer::iutil::Token::compare");
        // Indices 254 to 257 complete the `Util::` prefix that began at 160.
        functions[254] = new String(
                "indexer::iutil::Util::systemSafe");
        functions[255] = new String(
                "indexer::iutil::Util::readNoEINTR");
        functions[256] = new String(
                "indexer::iutil::Util::writeNoEINTR");
        functions[257] = new String(
                "indexer::iutil::Util::unlinkFile");
        // `main(1)`, `main(2)` and `main(3)` at 258 to 260 follow the bare `main` at 213 by
        // number. A lookup of `main` alone matches index 213 only.
        functions[258] = new String(
                "main(1)");
        functions[259] = new String(
                "main(2)");
        functions[260] = new String(
                "main(3)");
        // Indices 261 to 275 share the `AggregatedTerm::` prefix, pairing each `get...` name with
        // a `set...` name of the same suffix word.
        functions[261] = new String(
                "indexer::iutil::AggregatedTerm::AggregatedTerm");
        functions[262] = new String(
                "indexer::iutil::AggregatedTerm::getHash");
        functions[263] = new String(
                "indexer::iutil::AggregatedTerm::getDocid");
        functions[264] = new String(
                "indexer::iutil::AggregatedTerm::getTF");
        functions[265] = new String(
                "indexer::iutil::AggregatedTerm::getDataLen");
        functions[266] = new String(
                "indexer::iutil::AggregatedTerm::getData");
        functions[267] = new String(
                "indexer::iutil::AggregatedTerm::getString");
        functions[268] = new String(
                "indexer::iutil::AggregatedTerm::getTokenType");
        functions[269] = new String(
                "indexer::iutil::AggregatedTerm::setHash");
        functions[270] = new String(
                "indexer::iutil::AggregatedTerm::setDocid");
        functions[271] = new String(
                "indexer::iutil::AggregatedTerm::setTF");
        functions[272] = new String(
                "indexer::iutil::AggregatedTerm::setDataLen");
        functions[273] = new String(
                "indexer::iutil::AggregatedTerm::setData");
        functions[274] = new String(
                "indexer::iutil::AggregatedTerm::setString");
        functions[275] = new String(
                "indexer::iutil::AggregatedTerm::setTokenType");
        // Indices 276 and 277 finish the `BitManip::` prefix that began at 198.
        functions[276] = new String(
                "indexer::iutil::BitManip::hton64");
        functions[277] = new String(
                "indexer::iutil::BitManip::ntoh64");
        // Indices 278 to 302 share the `FixedSort::` prefix, with nested `SortThread::`,
        // `MergeThread::` and `RunIterator::` segments. The same nested names exist under
        // `ISort::`, and only the prefix tells them apart.
        functions[278] = new String(
                "indexer::iutil::FixedSort::SortThread::init");
        functions[279] = new String(
                "indexer::iutil::FixedSort::SortThread::~SortThread");
        functions[280] = new String(
                "indexer::iutil::FixedSort::MergeThread::init");
        functions[281] = new String(
                "indexer::iutil::FixedSort::MergeThread::~MergeThread");
        functions[282] = new String(
                "indexer::iutil::FixedSort::hasMoreItems");
        functions[283] = new String(
                "indexer::iutil::FixedSort::get");
        functions[284] = new String(
                "indexer::iutil::FixedSort::~FixedSort");
        functions[285] = new String(
                "indexer::iutil::FixedSort::RunIterator::init");
        functions[286] = new String(
                "indexer::iutil::FixedSort::RunIterator::done");
        functions[287] = new String(
                "indexer::iutil::FixedSort::RunIterator::next");
        functions[288] = new String(
                "indexer::iutil::FixedSort::RunIterator::getKey");
        functions[289] = new String(
                "indexer::iutil::FixedSort::RunIterator::compare");
        functions[290] = new String(
                "indexer::iutil::FixedSort::FixedSort");
        functions[291] = new String(
                "indexer::iutil::FixedSort::start");
        functions[292] = new String(
                "indexer::iutil::FixedSort::ensureCapacity");
        functions[293] = new String(
                "indexer::iutil::FixedSort::addItem");
        functions[294] = new String(
                "indexer::iutil::FixedSort::finish");
        functions[295] = new String(
                "indexer::iutil::FixedSort::SortThread::run");
        functions[296] = new String(
                "indexer::iutil::FixedSort::SortThread::sortRun");
        functions[297] = new String(
                "indexer::iutil::FixedSort::SortThread::radixSort");
        functions[298] = new String(
                "indexer::iutil::FixedSort::SortThread::writeRun");
        functions[299] = new String(
                "indexer::iutil::FixedSort::initRunDesc");
        functions[300] = new String(
                "indexer::iutil::FixedSort::next");
        functions[301] = new String(
                "indexer::iutil::FixedSort::MergeThread::run");
        functions[302] = new String(
                "indexer::iutil::FixedSort::freeMergeMemory");
        // `getData(1)` at 303 pairs with the base `getData` at 51. `setDataAndOwn` at 304 is the
        // last `IndexDataT::` entry.
        functions[303] = new String(
                "indexer::iutil::IndexDataT::getData(1)");
        functions[304] = new String(
                "indexer::iutil::IndexDataT::setDataAndOwn");
        // Indices 305 to 309 and 319 to 328 extend the `ISort::` prefix. `addTerm(1)` and
        // `addTerm(2)` at 322 and 323 pair with the base `addTerm` at 216.
        functions[305] = new String(
                "indexer::iutil::ISort::SortThread::init");
        functions[306] = new String(
                "indexer::iutil::ISort::SortThread::~SortThread");
        functions[307] = new String(
                "indexer::iutil::ISort::MergeThread::init");
        functions[308] = new String(
                "indexer::iutil::ISort::MergeThread::~MergeThread");
        functions[309] = new String(
                "indexer::iutil::ISort::getMergeProgress");
        // Indices 310 to 318 carry `ISortOutputTerm::`, and index 329, `getDataOffset`, also
        // belongs to this prefix.
        functions[310] = new String(
                "indexer::iutil::ISortOutputTerm::ISortOutputTerm");
        functions[311] = new String(
                "indexer::iutil::ISortOutputTerm::getHash");
        functions[312] = new String(
                "indexer::iutil::ISortOutputTerm::getDocid");
        functions[313] = new String(
                "indexer::iutil::ISortOutputTerm::getTF");
        functions[314] = new String(
                "indexer::iutil::ISortOutputTerm::getDataLen");
        functions[315] = new String(
                "indexer::iutil::ISortOutputTerm::getData");
        functions[316] = new String(
                "indexer::iutil::ISortOutputTerm::getString");
        functions[317] = new String(
                "indexer::iutil::ISortOutputTerm::getTokenType");
        functions[318] = new String(
                "indexer::iutil::ISortOutputTerm::size");
        functions[319] = new String(
                "indexer::iutil::ISort::sizeForString");
        functions[320] = new String(
                "indexer::iutil::ISort::writeString");
        functions[321] = new String(
                "indexer::iutil::ISort::ensureCapacity");
        functions[322] = new String(
                "indexer::iutil::ISort::addTerm(1)");
        functions[323] = new String(
                "indexer::iutil::ISort::addTerm(2)");
        functions[324] = new String(
                "indexer::iutil::ISort::SortThread::run");
        functions[325] = new String(
                "indexer::iutil::ISort::SortThread::sortRun");
        functions[326] = new String(
                "indexer::iutil::ISort::SortThread::radixSort");
        functions[327] = new String(
                "indexer::iutil::ISort::SortThread::writeRun");
        functions[328] = new String(
                "indexer::iutil::ISort::MergeThread::run");
        functions[329] = new String(
                "indexer::iutil::ISortOutputTerm::getDataOffset");
        // Index 330 is the third entry for `StringUtil::printEscaped`, after 243 and 244.
        functions[330] = new String(
                "indexer::iutil::StringUtil::printEscaped(2)");
        // Indices 331 to 335 use a one-level `Item::` prefix with no `indexer::iutil::` in front.
        // A search that requires the namespace prefix would miss them.
        functions[331] = new String(
                "Item::Item");
        functions[332] = new String(
                "Item::getKey");
        functions[333] = new String(
                "Item::compare");
        functions[334] = new String(
                "Item::getRadix");
        functions[335] = new String(
                "Item::updateRadixCounters");
        // Indices 336 to 342 hold bare names with no scope at all. `sort` at 340 matches no
        // `FixedSort::` or `ISort::` entry exactly, despite the shared word.
        functions[336] = new String(
                "test");
        functions[337] = new String(
                "usage");
        functions[338] = new String(
                "scanArgs");
        functions[339] = new String(
                "pipe");
        functions[340] = new String(
                "sort");
        functions[341] = new String(
                "verify");
        functions[342] = new String(
                "main_");
        // Indices 343 to 366 share the `SeqOpenHash::` prefix, with a second group at 375 to 380.
        // Index 345 repeats the class segment inside its text, and only the exact full string
        // identifies it.
        functions[343] = new String(
                "indexer::iutil::SeqOpenHash::computeSlot");
        functions[344] = new String(
                "indexer::iutil::SeqOpenHash::SeqOpenHash");
        functions[345] = new String(
                "indexer::iutil::SeqOpenHash::SeqOpenHash::getNumCollisions");
        functions[346] = new String(
                "indexer::iutil::SeqOpenHash::byteSize");
        functions[347] = new String(
                "indexer::iutil::SeqOpenHash::getData");
        functions[348] = new String(
                "indexer::iutil::SeqOpenHash::getData(1)");
        functions[349] = new String(
                "indexer::iutil::SeqOpenHash::getCount");
        functions[350] = new String(
                "indexer::iutil::SeqOpenHash::getDataSize");
        functions[351] = new String(
                "indexer::iutil::SeqOpenHash::getSize");
        functions[352] = new String(
                "indexer::iutil::SeqOpenHash::hasSpace");
        functions[353] = new String(
                "indexer::iutil::SeqOpenHash::put");
        functions[354] = new String(
                "indexer::iutil::SeqOpenHash::get");
        functions[355] = new String(
                "indexer::iutil::SeqOpenHash::nextElement");
        functions[356] = new String(
                "indexer::iutil::SeqOpenHash::clear");
        functions[357] = new String(
                "indexer::iutil::SeqOpenHash::compare");
        functions[358] = new String(
                "indexer::iutil::SeqOpenHash::myEnumeration::myEnumeration");
        functions[359] = new String(
                "indexer::iutil::SeqOpenHash::myEnumeration::myEnumeration(1)");
        functions[360] = new String(
                "indexer::iutil::SeqOpenHash::myEnumeration::~myEnumeration");
        functions[361] = new String(
                "indexer::iutil::SeqOpenHash::myEnumeration::nextElement");
        functions[362] = new String(
                "indexer::iutil::SeqOpenHash::myEnumeration::hasMoreElements");
        functions[363] = new String(
                "indexer::iutil::SeqOpenHash::elements");
        functions[364] = new String(
                "indexer::iutil::SeqOpenHash::keys");
        functions[365] = new String(
                "indexer::iutil::SeqOpenHash::keyValuePairs");
        functions[366] = new String(
                "indexer::iutil::SeqOpenHashHandler::~SeqOpenHashHandler");
        // Indices 367 to 373 share the `NetOrderInputStream::` prefix. It contains the plain and
        // `~` segments, then `close`, `read` and three `readUInt` widths.
        functions[367] = new String(
                "indexer::iutil::NetOrderInputStream::NetOrderInputStream");
        functions[368] = new String(
                "indexer::iutil::NetOrderInputStream::~NetOrderInputStream");
        functions[369] = new String(
                "indexer::iutil::NetOrderInputStream::close");
        functions[370] = new String(
                "indexer::iutil::NetOrderInputStream::read");
        functions[371] = new String(
                "indexer::iutil::NetOrderInputStream::readUInt16");
        functions[372] = new String(
                "indexer::iutil::NetOrderInputStream::readUInt32");
        functions[373] = new String(
                "indexer::iutil::NetOrderInputStream::readUInt64");
        // Index 374 is namespace-level, like `getHex` at 245, with no class segment between
        // `iutil` and the name.
        functions[374] = new String(
                "indexer::iutil::showstack");
        // Indices 375 to 380 close the table with more `SeqOpenHash::` entries. `init(1)` at 376
        // pairs with `init` at 375.
        functions[375] = new String(
                "indexer::iutil::SeqOpenHash::init");
        functions[376] = new String(
                "indexer::iutil::SeqOpenHash::init(1)");
        functions[377] = new String(
                "indexer::iutil::SeqOpenHash::store");
        functions[378] = new String(
                "indexer::iutil::SeqOpenHash::~SeqOpenHash");
        functions[379] = new String(
                "indexer::iutil::SeqOpenHash::deleteEntries");
        // Index 380 is `length - 1`, the final slot. Adding an entry means raising the array size
        // from 381 first, or the new assignment throws during class initialization.
        functions[380] = new String(
                "indexer::iutil::SeqOpenHash::dump");
    }
}
