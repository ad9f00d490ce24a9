/*
 * Holds a fixed table of 115 fully qualified member names as strings, each written as package,
 * class and member joined by dots, and maps every index from 0 to 114 to one of them. The table is
 * a single public static array that one private method fills once, called from the static block
 * when the class is initialized; nothing else in the class writes to it. Entries are grouped class
 * by class, and a constructor appears as its class name repeated. A trailing "(1)" marks a second
 * entry whose class and member name match an entry just before it.
 */
package com.ibm.es.oss.function;

/**
 * Declared without an access modifier, so only code in the same package can name this class and
 * reach the table through it.
 */
class Lookup27 {
  /**
   * The length 115 must equal the highest index written by init0 plus one: the last entry is index
   * 114, and 114 + 1 = 115. Writing index 115 or above would throw ArrayIndexOutOfBoundsException
   * during class initialization, which surfaces as ExceptionInInitializerError and leaves the
   * class unusable for the rest of the run. Any slot that init0 did not write would stay null.
   */
  public static String[] functions = new String[115];
  static {
    // Runs once, the first time the class is initialized, and the JVM completes it before any
    // thread can read functions, so readers see the filled array rather than nulls.
    init0();
  }
  /**
   * Fills every slot from 0 to 114 in ascending order, with one assignment per index. The position
   * of each string is its only key, so moving, inserting or deleting a line changes which name a
   * given index yields.
   */
  static private void init0() {
    // Indexes 0 to 15 name members of the mbcategorizer package and its eureka subpackage, listed
    // class by class with each class's constructor first.
    functions[0] = new String("com.ibm.es.mbcategorizer.eureka.MBCategorizer.MBCategorizer");
    functions[1] = new String("com.ibm.es.mbcategorizer.eureka.MBCategorizer.categorize");
    functions[2] = new String("com.ibm.es.mbcategorizer.MBCategoryTaxonomy.MBCategoryTaxonomy");
    functions[3] = new String("com.ibm.es.mbcategorizer.MBCategoryTaxonomy.setLanguageId");
    functions[4] = new String("com.ibm.es.mbcategorizer.MBCategoryTaxonomy.getLanguageId");
    functions[5] = new String("com.ibm.es.mbcategorizer.MBCategoryTaxonomy.getChildren");
    // A single entry from the categorizer package sits between the two main groups, at index 16.
    functions[6] = new String("com.ibm.es.mbcategorizer.MBCategoryTaxonomy.getRoot");
    // From here on, every entry except the CategoryTreeFactory ones at 107 to 114 belongs to the
    // rbcategorizer.imp package. RuleImp runs from 17 to 27.
    functions[7] = new String("com.ibm.es.mbcategorizer.MBCategoryTaxonomy.getParent");
    functions[8] = new String("com.ibm.es.mbcategorizer.MBCategoryTaxonomy.getTitle");
    functions[9] = new String("com.ibm.es.mbcategorizer.MBCategoryMatch.MBCategoryMatch");
    functions[10] = new String("com.ibm.es.mbcategorizer.MBCategoryMatch.getId");
    functions[11] = new String("com.ibm.es.mbcategorizer.MBCategoryMatch.getConfidenceLevel");
    functions[12] = new String("com.ibm.es.mbcategorizer.MBCategoryMatchSet.MBCategoryMatchSet");
    functions[13] = new String("com.ibm.es.mbcategorizer.MBCategoryMatchSet.addMatch");
    functions[14] = new String("com.ibm.es.mbcategorizer.MBCategoryMatchSet.getExactAndAncestorCategoryMatches");
    functions[15] = new String("com.ibm.es.mbcategorizer.MBCategoryMatchSet.getExactCategoryMatches");
    functions[16] = new String("com.ibm.es.categorizer.CategorizerException.CategorizerException");
    functions[17] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.RuleImp");
    functions[18] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.getName");
    // The "(1)" suffix is part of the stored string, so index 28 and index 29 hold different names
    // even though both end in XMLPrinter.XMLPrinter. The same pattern recurs at 58, 99, 110 and
    // 113.
    functions[19] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.getRuleString");
    functions[20] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.setRuleString");
    functions[21] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.isDeleted");
    functions[22] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.setDeleted");
    // Indexes 33 to 46 cover SAXEventsHandler. Entries 35 to 43 carry the names of the standard
    // SAX content and error callbacks, from setDocumentLocator through fatalError, followed by
    // three names of the class's own.
    functions[23] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.getId");
    functions[24] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.setId");
    functions[25] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.compile");
    functions[26] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.match");
    functions[27] = new String("com.ibm.es.rbcategorizer.imp.RuleImp.printAsXML");
    functions[28] = new String("com.ibm.es.rbcategorizer.imp.XMLPrinter.XMLPrinter");
    functions[29] = new String("com.ibm.es.rbcategorizer.imp.XMLPrinter.XMLPrinter(1)");
    functions[30] = new String("com.ibm.es.rbcategorizer.imp.XMLPrinter.printIndent");
    functions[31] = new String("com.ibm.es.rbcategorizer.imp.XMLPrinter.printProlog");
    functions[32] = new String("com.ibm.es.rbcategorizer.imp.XMLPrinter.xmlNormalizeAndPrint");
    functions[33] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.SAXEventsHandler");
    functions[34] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.setTree");
    functions[35] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.setDocumentLocator");
    functions[36] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.startDocument");
    // CategoryNodeImp spans 47 to 71, 25 entries in all.
    functions[37] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.endDocument");
    functions[38] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.startElement");
    functions[39] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.endElement");
    functions[40] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.characters");
    functions[41] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.warning");
    functions[42] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.error");
    functions[43] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.fatalError");
    functions[44] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.getLocationString");
    functions[45] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.resolveRuleIds");
    functions[46] = new String("com.ibm.es.rbcategorizer.imp.SAXEventsHandler.resolveRuleIdsForNode");
    functions[47] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.CategoryNodeImp");
    // Pairs with index 57 as the second addSubCategory entry; only the suffix tells the two
    // strings apart.
    functions[48] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.getRules");
    functions[49] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.getRulesCount");
    functions[50] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.removeRule");
    functions[51] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.addRule");
    functions[52] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.getParent");
    functions[53] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.getChildren");
    functions[54] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.getChildrenCount");
    functions[55] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.removeSubCategory");
    functions[56] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.deregisterChildren");
    functions[57] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.addSubCategory");
    functions[58] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.addSubCategory(1)");
    functions[59] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.getName");
    functions[60] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.setName");
    functions[61] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.getId");
    // CategoryTreeImp spans 72 to 99, 28 entries, the largest block for a single class in the
    // table.
    functions[62] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.getRuleIds");
    functions[63] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.addRuleId");
    functions[64] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.clearRuleIds");
    functions[65] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.compile");
    functions[66] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.myAssert");
    functions[67] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.matchUrl");
    functions[68] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.matchContent");
    functions[69] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.removeRuleFromSubtree");
    functions[70] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.appendPathToBuffer");
    functions[71] = new String("com.ibm.es.rbcategorizer.imp.CategoryNodeImp.printAsXML");
    functions[72] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.CategoryTreeImp");
    functions[73] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.save");
    functions[74] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.saveToString");
    functions[75] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getVersion");
    functions[76] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.setVersion");
    functions[77] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getXMLFilename");
    functions[78] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.setXMLFilename");
    functions[79] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getRules");
    functions[80] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getRulesCount");
    functions[81] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getRuleByName");
    functions[82] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getCategories");
    functions[83] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getCategoriesCount");
    functions[84] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.addRule");
    functions[85] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getRootNode");
    functions[86] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.getCategoryNodeById");
    functions[87] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.removeRule");
    functions[88] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.createUrlRule");
    // Second printAsXML entry for CategoryTreeImp, distinct from index 98 only by its suffix.
    functions[89] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.createContentRule");
    // ContentRuleImp, 100 to 106, reuses member names already listed for RuleImp, such as compile,
    // match and printAsXML. The differing class part keeps each string unique.
    functions[90] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.setRootNode");
    functions[91] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.createEmptyRoot");
    functions[92] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.generateCatId");
    functions[93] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.generateRuleIdsForPrint");
    functions[94] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.addCategory");
    functions[95] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.removeCategory");
    functions[96] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.resolvePath");
    // The last block, 107 to 114, is CategoryTreeFactory. It sits in the rbcategorizer package
    // itself rather than in its imp subpackage.
    functions[97] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.compile");
    functions[98] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.printAsXML");
    functions[99] = new String("com.ibm.es.rbcategorizer.imp.CategoryTreeImp.printAsXML(1)");
    // Second createEmptyTree entry, following index 109. Indexes 112 and 113 repeat the pattern
    // for loadTreeFromString.
    functions[100] = new String("com.ibm.es.rbcategorizer.imp.ContentRuleImp.ContentRuleImp");
    functions[101] = new String("com.ibm.es.rbcategorizer.imp.ContentRuleImp.getLanguage");
    functions[102] = new String("com.ibm.es.rbcategorizer.imp.ContentRuleImp.setLanguage");
    functions[103] = new String("com.ibm.es.rbcategorizer.imp.ContentRuleImp.getContentQuery");
    // Last write. Its index 114 is why the array is sized 115, so adding an entry after it means
    // raising that size to match.
    functions[104] = new String("com.ibm.es.rbcategorizer.imp.ContentRuleImp.compile");
    functions[105] = new String("com.ibm.es.rbcategorizer.imp.ContentRuleImp.match");
    functions[106] = new String("com.ibm.es.rbcategorizer.imp.ContentRuleImp.printAsXML");
    functions[107] = new String("com.ibm.es.rbcategorizer.CategoryTreeFactory.CategoryTreeFactory");
    functions[108] = new String("com.ibm.es.rbcategorizer.CategoryTreeFactory.getInstance");
    functions[109] = new String("com.ibm.es.rbcategorizer.CategoryTreeFactory.createEmptyTree");
    functions[110] = new String("com.ibm.es.rbcategorizer.CategoryTreeFactory.createEmptyTree(1)");
    functions[111] = new String("com.ibm.es.rbcategorizer.CategoryTreeFactory.loadTree");
    functions[112] = new String("com.ibm.es.rbcategorizer.CategoryTreeFactory.loadTreeFromString");
    functions[113] = new String("com.ibm.es.rbcategorizer.CategoryTreeFactory.loadTreeFromString(1)");
    functions[114] = new String("com.ibm.es.rbcategorizer.CategoryTreeFactory.main");
  }
}
