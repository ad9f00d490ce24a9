/*
 * Holds a fixed table of 91 function names in a public static array, filled once when the class is
 * initialized and read by integer index. The static block allocates the array and then calls
 * init0, which writes every slot from 0 to 90. Names appear in two styles: scope-qualified with
 * "::" and dot-qualified package paths. A name that occurs more than once gets a parenthesized
 * number suffix so each index holds a distinct string.
 */
package com.ibm.es.oss.function;

class Lookup34
{
  /**
   * The index is the only key: after class initialization every slot from 0 to 90 holds a non-null
   * string.
   */
  public static String[] functions;
  static 
  {
    // The length must be at least the highest index init0 writes plus one (90 + 1 = 91); a larger
    // index would throw ArrayIndexOutOfBoundsException inside the initializer, which surfaces as
    // ExceptionInInitializerError.
    functions = new String[91];
    // Must run after the allocation above, otherwise the assignments in init0 would hit a null
    // array.
    init0();
  }

  /**
   * Assigns each index exactly once in ascending order; there are no gaps and no duplicates.
   */
  private static void init0()
  {
     // Each entry is built with new String, so it is a distinct object rather than the interned
     // literal; comparing entries against literals must use equals, not ==.
     functions[0] = new String("dictionary::DictionaryItem::getTokenID");
     functions[1] = new String("dictionary::DictionaryItem::getDocID");
     functions[2] = new String("dictionary::DictionaryItem::getTF");
     functions[3] = new String("dictionary::DictionaryItem::getDF");
     functions[4] = new String("dictionary::DictionaryItem::getLanguage");
     functions[5] = new String("dictionary::DictionaryItem::getTokenLen");
     functions[6] = new String("dictionary::DictionaryItem::getToken");
     functions[7] = new String("dictionary::DictionaryItem::setDocID");
     functions[8] = new String("dictionary::DictionaryItem::incTF");
     functions[9] = new String("dictionary::DictionaryItem::incDF");
     functions[10] = new String("dictionary::DictionaryItem::setLanguage");
     functions[11] = new String("dictionary::DictionaryItem::DictionaryItem");
     // The "(1)" suffix separates a second entry with the same base name; index 11 is the plain
     // name and index 12 the suffixed one.
     functions[12] = new String("dictionary::DictionaryItem::DictionaryItem(1)");
     functions[13] = new String("dictionary::DictionaryItem::~DictionaryItem");
     functions[14] = new String("dictionary::DictionaryItem::set");
     functions[15] = new String("dictionary::DictionaryItem::getBytes");
     functions[16] = new String("dictionary::DictionaryItem::getDataSize");
     functions[17] = new String("dictionary::DictionaryItem::compare");
     // These two entries have only a scope and a function name, with no class level between them.
     functions[18] = new String("dictionary::compareMTFNodes");
     functions[19] = new String("dictionary::compareMTFNodes2");
     functions[20] = new String("dictionary::MTFTable::getNextNode");
     functions[21] = new String("dictionary::MTFTable::computeHash");
     functions[22] = new String("dictionary::MTFTable::computeSlot");
     functions[23] = new String("dictionary::MTFTable::computeSlot(1)");
     functions[24] = new String("dictionary::MTFTable::internalClear");
     functions[25] = new String("dictionary::MTFTable::MTFTable");
     functions[26] = new String("dictionary::MTFTable::~MTFTable");
     functions[27] = new String("dictionary::MTFTable::getCount");
     functions[28] = new String("dictionary::MTFTable::put");
     functions[29] = new String("dictionary::MTFTable::putMTB");
     functions[30] = new String("dictionary::MTFTable::get");
     functions[31] = new String("dictionary::MTFTable::getMTF");
     functions[32] = new String("dictionary::MTFTable::clear");
     functions[33] = new String("dictionary::MTFTable::byteSize");
     functions[34] = new String("dictionary::MTFTable::sort");
     functions[35] = new String("dictionary::MTFTable::hasSpace");
     functions[36] = new String("dictionary::MTFTable::MTFEnumeration::MTFEnumeration");
     functions[37] = new String("dictionary::MTFTable::MTFEnumeration::~MTFEnumeration");
     functions[38] = new String("dictionary::MTFTable::MTFEnumeration::hasMoreElements");
     functions[39] = new String("dictionary::MTFTable::MTFEnumeration::nextElement");
     functions[40] = new String("dictionary::MTFTable::sortedElements");
     functions[41] = new String("dictionary::DictionaryListener::DictionaryListener");
     functions[42] = new String("dictionary::DictionaryListener::~DictionaryListener");
     functions[43] = new String("dictionary::DictionaryListener::start");
     functions[44] = new String("dictionary::DictionaryListener::dumpAndClear");
     functions[45] = new String("dictionary::DictionaryListener::nextDocument");
     functions[46] = new String("dictionary::numBits");
     functions[47] = new String("dictionary::DictionaryListener::dumpStats");
     functions[48] = new String("dictionary::DictionaryListener::stop");
     // Index 49 is a bare "main" with no qualifier, distinct from the qualified main entries at
     // 55, 56, 63, 70 and 88.
     functions[49] = new String("main");
     // Indices 50 to 70 switch to dot-separated names; the "::" style resumes at 71 and the dotted
     // style again at 87.
     functions[50] = new String("com.ibm.es.spell.Spell.Spell");
     functions[51] = new String("com.ibm.es.spell.Spell.getSuggestion");
     functions[52] = new String("com.ibm.es.spell.Spell.getSuggestion(1)");
     functions[53] = new String("com.ibm.es.spell.Spell.getSuggestions");
     functions[54] = new String("com.ibm.es.spell.QualityEvaluationLW.run");
     functions[55] = new String("com.ibm.es.spell.QualityEvaluationLW.main");
     functions[56] = new String("com.ibm.es.spell.SpellMain.main");
     functions[57] = new String("com.ibm.es.spell.LanguageWare.getKey");
     functions[58] = new String("com.ibm.es.spell.LanguageWare.getChecker");
     functions[59] = new String("com.ibm.es.spell.LanguageWare.LanguageWare");
     functions[60] = new String("com.ibm.es.spell.LanguageWare.clean");
     functions[61] = new String("com.ibm.es.spell.LanguageWare.getSuggestion");
     functions[62] = new String("com.ibm.es.spell.LanguageWare.getSuggestions");
     functions[63] = new String("com.ibm.es.spell.LanguageWare.main");
     functions[64] = new String("com.ibm.es.spell.BuildDictionaryLW.getHex");
     functions[65] = new String("com.ibm.es.spell.BuildDictionaryLW.unescapeString");
     functions[66] = new String("com.ibm.es.spell.BuildDictionaryLW.run");
     functions[67] = new String("com.ibm.es.spell.BuildDictionaryLW.addEntry");
     functions[68] = new String("com.ibm.es.spell.BuildDictionaryLW.usage");
     functions[69] = new String("com.ibm.es.spell.BuildDictionaryLW.loadStats");
     functions[70] = new String("com.ibm.es.spell.BuildDictionaryLW.main");
     // Entries from 71 on are not grouped with their class: DictionaryItem names sit at 0 to 17
     // and again at 71 to 73, so code must go by index, not by position within a group.
     functions[71] = new String("dictionary::DictionaryItem::setLanguage(1)");
     functions[72] = new String("dictionary::DictionaryItem::setLanguageAsIs");
     functions[73] = new String("dictionary::DictionaryItem::set(1)");
     functions[74] = new String("dictionary::DictionaryListener::numBits");
     // A "(2)" suffix marks a third entry: computeSlot appears at 22, 23 and here at 75.
     functions[75] = new String("dictionary::MTFTable::computeSlot(2)");
     functions[76] = new String("dictionary::MTFTable::save");
     functions[77] = new String("dictionary::MTFTable::put(1)");
     functions[78] = new String("dictionary::MTFTable::saveMTB");
     functions[79] = new String("dictionary::MTFTable::putMTB(1)");
     functions[80] = new String("dictionary::MTFTable::load");
     functions[81] = new String("dictionary::MTFTable::get(1)");
     functions[82] = new String("dictionary::MTFTable::loadMTF");
     functions[83] = new String("dictionary::MTFTable::getMTF(1)");
     functions[84] = new String("dictionary::DictionaryListener::parseDocument");
     functions[85] = new String("dictionary::DictionaryListener::parseDocument(1)");
     functions[86] = new String("dictionary::DictionaryListener::getLanguage");
     functions[87] = new String("com.ibm.es.spell.Spell.Spell(1)");
     functions[88] = new String("com.ibm.es.spell.Spell.main");
     functions[89] = new String("com.ibm.es.spell.LanguageWare.LanguageWare(1)");
     // Last slot, index 90, equal to the array length minus one.
     functions[90] = new String("com.ibm.es.spell.LanguageWare.getLanguagesWithSubType");
  }
}
