/*
 * Holds a fixed table of fifty function-name strings, filled once by a static initializer when the
 * class is first loaded and then read by array index. Each entry is a scope-qualified name such as
 * "rank::LinkRecord::getKey", and a suffix "(1)", "(2)" and so on makes repeated names distinct,
 * so no two slots hold equal text. The array is static and not final, and the class is
 * package-private, so code in the same package can read or replace any slot.
 */
package com.ibm.es.oss.function;

class Lookup9 {

    /**
     * The length of 50 must equal the highest assigned index plus one (49 + 1); an assignment past
     * index 49 in init0 would throw during class initialization, and any slot init0 does not
     * assign stays null.
     */
    public static String functions[] = new String[50];

    static {
        // Runs init0 exactly once when the class is initialized, so every slot is filled before
        // any code in the package can read the array through this class.
        init0();
    }

 /**
  * Assigns every slot by its literal index rather than in a loop, so each name is tied to a fixed
  * position; moving or removing a line shifts no other entry but leaves that slot null.
  */
 private static void init0() {

    // new String makes an object distinct from the interned literal, so comparing an entry with a
    // literal must use equals, not ==.
    functions[0]	= new String("rank::LinkRecord::set");
    functions[1]	= new String("rank::LinkRecord::LinkRecord");
    functions[2]	= new String("rank::LinkRecord::LinkRecord(1)");
    functions[3]	= new String("rank::LinkRecord::LinkRecord(2)");
    functions[4]	= new String("rank::LinkRecord::~LinkRecord");
    functions[5]	= new String("rank::LinkRecord::getDataSize");
    functions[6]	= new String("rank::LinkRecord::getBytes");
    functions[7]	= new String("rank::LinkRecord::getSourceHash");
    functions[8]	= new String("rank::LinkRecord::getSourceHostHash");
    functions[9]	= new String("rank::LinkRecord::getDestHash");
    functions[10]	= new String("rank::LinkRecord::getKey");
    functions[11]	= new String("rank::LinkRecord::compare");
    functions[12]	= new String("rank::NNTPRankListener::NNTPRankListener");
    functions[13]	= new String("rank::NNTPRankListener::~NNTPRankListener");
    functions[14]	= new String("rank::RankListener::RankListener");
    functions[15]	= new String("rank::RankListener::~RankListener");
    functions[16]	= new String("rank::RankRecord::RankRecord");
    functions[17]	= new String("rank::RankRecord::RankRecord(1)");
    functions[18]	= new String("rank::RankRecord::RankRecord(2)");
    functions[19]	= new String("rank::RankRecord::getKey");
    functions[20]	= new String("rank::RawRankRecord::RawRankRecord");
    // The plain name "main" recurs at slots 35, 36, 40, 47 and 49, set apart only by the suffixes
    // none, (1), (2), (3) and (4).
    functions[21]	= new String("rank::RawRankRecord::RawRankRecord(1)");
    functions[22]	= new String("rank::RawRankRecord::RawRankRecord(2)");
    functions[23]	= new String("rank::RawRankRecord::set");
    functions[24]	= new String("rank::RawRankRecord::~RawRankRecord");
    functions[25]	= new String("rank::RawRankRecord::getDataSize");
    functions[26]	= new String("rank::RawRankRecord::getBytes");
    functions[27]	= new String("rank::RawRankRecord::getHashValue");
    functions[28]	= new String("rank::RawRankRecord::getRanks");
    functions[29]	= new String("rank::RawRankRecord::getRankValue");
    functions[30]	= new String("rank::RawRankRecord::getKey");
    functions[31]	= new String("rank::RawRankRecord::compare");
    functions[32]	= new String("rank::NNTPRankListener::start");
    functions[33]	= new String("rank::NNTPRankListener::nextDocument");
    functions[34]	= new String("rank::NNTPRankListener::stop");
    functions[35]	= new String("main");
    functions[36]	= new String("main(1)");
    functions[37]	= new String("rank::RankListener::start");
    functions[38]	= new String("rank::RankListener::nextDocument");
    functions[39]	= new String("rank::RankListener::stop");
    functions[40]	= new String("main(2)");
    functions[41]	= new String("rank::Runtime::runNNTP");
    functions[42]	= new String("rank::Runtime::run");
    functions[43]	= new String("rank::Runtime::processLinkTable");
    functions[44]	= new String("rank::Runtime::makeRankTableWeb");
    functions[45]	= new String("rank::Runtime::makeRankTableNNTP");
    functions[46]	= new String("rank::Runtime::addDups");
    functions[47]	= new String("main(3)");
    functions[48]	= new String("usage");
    functions[49]	= new String("main(4)");

}

}
