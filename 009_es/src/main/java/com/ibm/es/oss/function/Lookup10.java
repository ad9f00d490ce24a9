/*
 * Holds a fixed table that maps each integer index to the qualified name of a function, filled
 * once when the class is initialized. The static block calls init0, which writes every slot from 0
 * to 55, so no slot is left null after class loading. Names use "::" between scope parts, and a
 * leading "~" marks a destructor-style name. A "(n)" suffix keeps repeated names apart, as with
 * "main" through "main(3)".
 */
package com.ibm.es.oss.function;

class Lookup10 {
/**
 * The length must equal the highest index plus one, 55 + 1 = 56. An assignment past that throws
 * ArrayIndexOutOfBoundsException during static initialization, which reaches the first user of the
 * class as ExceptionInInitializerError. The array is public and writable, so a write by any caller
 * is seen by every reader.
 */
static public String functions[] = new String[56];
static {init0();}

private static void init0() {
// Each entry is built with new String, giving an object distinct from the literal, so matching a
// name must use equals rather than ==.
functions[0] = new String("collections::ColDef::getName");
functions[1] = new String("collections::ColDef::getText");
functions[2] = new String("collections::ColDef::getId");
functions[3] = new String("collections::ColDef::sameDefText");
functions[4] = new String("collections::CollectionComputer::collectionsDefined");
functions[5] = new String("collections::CollectionMapping::CollectionMapping");
functions[6] = new String("collections::CollectionMapping::~CollectionMapping");
functions[7] = new String("collections::CollectionMapping::numOfCollections");
functions[8] = new String("collections::CollectionMapping::hasSameDef");
functions[9] = new String("collections::CollectionMapping::exportToText");
functions[10] = new String("collections::CollectionMapping::getCollectionName");
functions[11] = new String("collections::CollectionMapping::getCollectionId");
functions[12] = new String("collections::CollectionRecord::CollectionRecord");
functions[13] = new String("collections::CollectionRecord::CollectionRecord(1)");
functions[14] = new String("collections::CollectionRecord::CollectionRecord(2)");
functions[15] = new String("collections::CollectionRecord::set");
functions[16] = new String("collections::CollectionRecord::getDataSize");
functions[17] = new String("collections::CollectionRecord::getBytes");
functions[18] = new String("collections::CollectionRecord::getURLHash");
functions[19] = new String("collections::CollectionRecord::getCollectionToken");
functions[20] = new String("collections::CollectionRecord::getTokenLength");
functions[21] = new String("collections::CollectionRecord::getCollectionString");
functions[22] = new String("collections::CollectionRecord::getStringLength");
functions[23] = new String("collections::CollectionRecord::getKey");
// Entries are neither sorted nor grouped by class: ColDef names sit at 0 to 3 and again at 24 to
// 29. Finding an index from a name therefore needs a linear scan over all 56 slots.
functions[24] = new String("collections::ColDef::~ColDef");
functions[25] = new String("collections::ColDef::ColDef");
functions[26] = new String("collections::ColDef::parse");
functions[27] = new String("collections::ColDef::generateColDef");
functions[28] = new String("collections::ColDef::isInCol");
functions[29] = new String("collections::ColDef::sameLogicalSpace");
functions[30] = new String("collections::CollectionComputer::CollectionComputer");
functions[31] = new String("collections::CollectionComputer::~CollectionComputer");
functions[32] = new String("collections::CollectionComputer::init");
functions[33] = new String("collections::CollectionComputer::getColString");
functions[34] = new String("collections::CollectionComputer::getColTokens");
functions[35] = new String("collections::CollectionMapping::getCollectionsContaining");
functions[36] = new String("collections::CollectionMapping::getCollectionsContaining(1)");
functions[37] = new String("collections::CollectionMapping::initializeFromFile");
functions[38] = new String("collections::CollectionMapping::initializeFromText");
functions[39] = new String("collections::CollectionMapping::hasSameDef(1)");
functions[40] = new String("collections::CollectionMapping::print");
functions[41] = new String("collections::CollectionMapping::getCollectionNames");
functions[42] = new String("collections::reportColls");
// Unqualified names such as main and usage carry no scope. The suffix counts earlier entries with
// the same base, so main is at 43 and its fourth occurrence, main(3), is at 55.
functions[43] = new String("main");
functions[44] = new String("main(1)");
functions[45] = new String("collections::RegexRule::RegexRule");
functions[46] = new String("collections::RegexRule::~RegexRule");
functions[47] = new String("collections::RegexRule::RegexRule(1)");
functions[48] = new String("collections::RegexRule::check");
functions[49] = new String("collections::RegexRule::addWildcardPatternTo");
functions[50] = new String("collections::RegexRule::generateRegex");
functions[51] = new String("collections::RegexRule::generateRegexRule");
functions[52] = new String("main(2)");
functions[53] = new String("collections::Runtime::run");
functions[54] = new String("usage");
functions[55] = new String("main(3)");
}
}
