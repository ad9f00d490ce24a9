/*
 * Holds an 84-entry static table of name strings, mostly in "dups::Class::method" form, indexed 0
 * to 83. The static initializer allocates the array and then calls init0, which fills each slot in
 * order, so the table is complete once the class is initialized. Code in the package turns an
 * index into its name by reading functions at that position, so each entry's index must stay
 * fixed.
 */
package com.ibm.es.oss.function;

class Lookup8 {

  /**
   * Replaced during class initialization; reading index 84 or above, or a negative index, throws
   * ArrayIndexOutOfBoundsException rather than returning null.
   */
  public static String[] functions = null;

  static {
    // The length equals the last index written plus one (83 + 1 = 84). Writing functions[84]
    // without raising it would fail class initialization with ExceptionInInitializerError.
    functions = new String[84];
    // Runs after the allocation; calling it first would store into a null array and throw
    // NullPointerException.
    init0();
  }

  /**
   * Each value is made with new String, so it is a distinct object from the literal and must be
   * compared with equals rather than ==.
   */
  private static void init0() {
    functions[0] = new String("dups::DocFeatureSet::DocFeatureSet");
    functions[1] = new String("dups::DocFeatureSet::DocFeatureSet(1)");
    functions[2] = new String("dups::DocFeatureSet::getDataSize");
    functions[3] = new String("dups::DocFeatureSet::getBytes");
    functions[4] = new String("dups::DocFeatureSet::addFeature");
    functions[5] = new String("dups::DocFeatureSet::getNumFeatures");
    functions[6] = new String("dups::DocumentShingler::DocumentShingler");
    functions[7] = new String("dups::DupRecord::DupRecord");
    functions[8] = new String("dups::DupRecord::DupRecord(1)");
    functions[9] = new String("dups::DupRecord::getMaster");
    functions[10] = new String("dups::DupRecord::getRawRecord");
    functions[11] = new String("dups::DupRecord::getURL");
    functions[12] = new String("dups::DupRecord::getURLSize");
    functions[13] = new String("dups::DupRecord::getURLHash");
    functions[14] = new String("dups::DupRecord::getRank");
    functions[15] = new String("dups::DupRecord::getShingle");
    functions[16] = new String("dups::DupRecord::getKey");
    functions[17] = new String("dups::DupRecord::compare");
    functions[18] = new String("dups::InvertedRedirectRecord::InvertedRedirectRecord");
    // Suffixes count repeats of one name in order: the three InvertedRedirectRecord entries at
    // indexes 18, 19 and 20 read plain, "(1)" and "(2)".
    functions[19] = new String("dups::InvertedRedirectRecord::InvertedRedirectRecord(1)");
    functions[20] = new String("dups::InvertedRedirectRecord::InvertedRedirectRecord(2)");
    functions[21] = new String("dups::InvertedRedirectRecord::set");
    functions[22] = new String("dups::InvertedRedirectRecord::getDataSize");
    functions[23] = new String("dups::InvertedRedirectRecord::getBytes");
    functions[24] = new String("dups::InvertedRedirectRecord::getSourceURL");
    functions[25] = new String("dups::InvertedRedirectRecord::getURLSize");
    functions[26] = new String("dups::InvertedRedirectRecord::getDestHash");
    functions[27] = new String("dups::InvertedRedirectRecord::getKey");
    functions[28] = new String("dups::RawDupRecord::RawDupRecord");
    functions[29] = new String("dups::RawDupRecord::RawDupRecord(1)");
    functions[30] = new String("dups::RawDupRecord::RawDupRecord(2)");
    functions[31] = new String("dups::RawDupRecord::~RawDupRecord");
    functions[32] = new String("dups::RawDupRecord::getDataSize");
    functions[33] = new String("dups::RawDupRecord::getBytes");
    functions[34] = new String("dups::RawDupRecord::getURL");
    functions[35] = new String("dups::RawDupRecord::getURLSize");
    functions[36] = new String("dups::RawDupRecord::getURLHash");
    functions[37] = new String("dups::RawDupRecord::getRank");
    functions[38] = new String("dups::RawDupRecord::getShingle");
    // getKey occurs under several classes, at indexes 16, 27, 39 and 52, and each stays distinct
    // through its class segment, so none needs a suffix.
    functions[39] = new String("dups::RawDupRecord::getKey");
    functions[40] = new String("dups::RawDupRecord::compare");
    functions[41] = new String("dups::RedirectMapRecord::RedirectMapRecord");
    functions[42] = new String("dups::RedirectMapRecord::RedirectMapRecord(1)");
    functions[43] = new String("dups::RedirectMapRecord::RedirectMapRecord(2)");
    functions[44] = new String("dups::RedirectMapRecord::set");
    functions[45] = new String("dups::RedirectMapRecord::getDataSize");
    functions[46] = new String("dups::RedirectMapRecord::getBytes");
    functions[47] = new String("dups::RedirectMapRecord::getSourceURL");
    functions[48] = new String("dups::RedirectMapRecord::getURLSize");
    functions[49] = new String("dups::RedirectMapRecord::getSourceHash");
    functions[50] = new String("dups::RedirectMapRecord::getRank");
    functions[51] = new String("dups::RedirectMapRecord::getDestHash");
    functions[52] = new String("dups::RedirectMapRecord::getKey");
    functions[53] = new String("dups::Shingle::Shingle");
    functions[54] = new String("dups::Shingle::getMinSupport");
    functions[55] = new String("dups::BulkUnionFind::BulkUnionFind");
    functions[56] = new String("dups::BulkUnionFind::insertEntry");
    functions[57] = new String("dups::BulkUnionFind::reorg");
    functions[58] = new String("dups::BulkUnionFind::find");
    functions[59] = new String("dups::BulkUnionFind::merge");
    functions[60] = new String("dups::BulkUnionFind::dump");
    functions[61] = new String("dups::BulkUnionFind::fSlot");
    functions[62] = new String("dups::BulkUnionFind::compareEntries");
    // Index 63 adds a DocumentShingler name although the other DocumentShingler entry sits at
    // index 6, so one class's names can be spread across the table.
    functions[63] = new String("dups::DocumentShingler::computeShingle");
    // Unscoped names are suffixed by order of appearance. "main" is at 64, then "main(1)" at 70,
    // "main(2)" at 77, "main(3)" at 79, "main(4)" at 82 and "main(5)" at 83, with "usage" and
    // "usage(1)" at 78 and 80.
    functions[64] = new String("main");
    functions[65] = new String("dups::DupsListener::DupsListener");
    functions[66] = new String("dups::DupsListener::~DupsListener");
    functions[67] = new String("dups::DupsListener::start");
    functions[68] = new String("dups::DupsListener::nextDocument");
    functions[69] = new String("dups::DupsListener::stop");
    functions[70] = new String("main(1)");
    functions[71] = new String("dups::IsMaster::isMaster");
    functions[72] = new String("dups::IsMaster::isMaster(1)");
    functions[73] = new String("dups::Runtime::filterRawFile");
    functions[74] = new String("dups::Runtime::sortAndProcess");
    functions[75] = new String("dups::Runtime::run");
    functions[76] = new String("dups::Shingle::makeShingle");
    functions[77] = new String("main(2)");
    functions[78] = new String("usage");
    functions[79] = new String("main(3)");
    functions[80] = new String("usage(1)");
    functions[81] = new String("processInputs");
    functions[82] = new String("main(4)");
    // Index 83 is the final slot of the 84-element array; extend the table by appending after it
    // and raising the length at the same time.
    functions[83] = new String("main(5)");
  }
}
