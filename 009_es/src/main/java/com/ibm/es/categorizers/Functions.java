/*
 * Declares 115 int codes, 0x1C000001 through 0x1C000073, as public static final fields with no
 * behaviour. Each value appears once, in declaration order, with no gaps. The upper byte 0x1C
 * stays fixed and only the low counter grows, so the hex form shows where a value falls in the
 * run. Names join path segments, a class and a method with underscores, repeat the class name for
 * a constructor, and add a trailing 1 for a second entry under the same name. Java inlines these
 * constants into readers, so a changed value reaches a reader only once it is recompiled.
 */
package com.ibm.es.categorizers;

/**
 * This <code>Functions</code> stores the function category name-value mapping
 */

public class Functions {

	/**
	 * The first block starts the counter at 1 in the low bits. 0x1C000001 and 0x1C000002 are the
	 * two eureka MBCategorizer entries.
	 */
	public static final int mbcategorizer_eureka_MBCategorizer_MBCategorizer = 0x1C000001;

	public static final int mbcategorizer_eureka_MBCategorizer_categorize = 0x1C000002;

	/**
	 * MBCategoryTaxonomy takes seven values, 0x1C000003 to 0x1C000009.
	 */
	public static final int mbcategorizer_MBCategoryTaxonomy_MBCategoryTaxonomy = 0x1C000003;

	public static final int mbcategorizer_MBCategoryTaxonomy_setLanguageId = 0x1C000004;

	public static final int mbcategorizer_MBCategoryTaxonomy_getLanguageId = 0x1C000005;

	public static final int mbcategorizer_MBCategoryTaxonomy_getChildren = 0x1C000006;

	public static final int mbcategorizer_MBCategoryTaxonomy_getRoot = 0x1C000007;

	public static final int mbcategorizer_MBCategoryTaxonomy_getParent = 0x1C000008;

	public static final int mbcategorizer_MBCategoryTaxonomy_getTitle = 0x1C000009;

	/**
	 * MBCategoryMatch uses 0x1C00000A to 0x1C00000C. The hex digits A through C carry the count
	 * past 9 without a gap.
	 */
	public static final int mbcategorizer_MBCategoryMatch_MBCategoryMatch = 0x1C00000A;

	public static final int mbcategorizer_MBCategoryMatch_getId = 0x1C00000B;

	public static final int mbcategorizer_MBCategoryMatch_getConfidenceLevel = 0x1C00000C;

	/**
	 * MBCategoryMatchSet covers 0x1C00000D to 0x1C000010, where the low digits roll over from F to
	 * 10.
	 */
	public static final int mbcategorizer_MBCategoryMatchSet_MBCategoryMatchSet = 0x1C00000D;

	public static final int mbcategorizer_MBCategoryMatchSet_addMatch = 0x1C00000E;

	public static final int mbcategorizer_MBCategoryMatchSet_getExactAndAncestorCategoryMatches = 0x1C00000F;

	public static final int mbcategorizer_MBCategoryMatchSet_getExactCategoryMatches = 0x1C000010;

	/**
	 * The categorizer package's Functions class also has this field name, with 0x15000001 as its
	 * value. The two classes share a simple name, so which value a reader gets depends on which
	 * package it imports or qualifies.
	 */
	public static final int categorizer_CategorizerException_CategorizerException = 0x1C000011;

	/**
	 * Numbering does not restart at a new class prefix: RuleImp continues at 0x1C000012, directly
	 * after the previous field.
	 */
	public static final int rbcategorizer_imp_RuleImp_RuleImp = 0x1C000012;
	public static final int rbcategorizer_imp_RuleImp_getName = 0x1C000013;
	public static final int rbcategorizer_imp_RuleImp_getRuleString = 0x1C000014;
	public static final int rbcategorizer_imp_RuleImp_setRuleString = 0x1C000015;
	public static final int rbcategorizer_imp_RuleImp_isDeleted = 0x1C000016;
	public static final int rbcategorizer_imp_RuleImp_setDeleted = 0x1C000017;
	public static final int rbcategorizer_imp_RuleImp_getId = 0x1C000018;
	public static final int rbcategorizer_imp_RuleImp_setId = 0x1C000019;
	public static final int rbcategorizer_imp_RuleImp_compile = 0x1C00001A;
	public static final int rbcategorizer_imp_RuleImp_match = 0x1C00001B;
	public static final int rbcategorizer_imp_RuleImp_printAsXML = 0x1C00001C;

	/**
	 * XMLPrinter has two entries for its constructor name, 0x1C00001D and 0x1C00001E, told apart
	 * only by the trailing 1.
	 */
	public static final int rbcategorizer_imp_XMLPrinter_XMLPrinter = 0x1C00001D;
	public static final int rbcategorizer_imp_XMLPrinter_XMLPrinter1 = 0x1C00001E;
	public static final int rbcategorizer_imp_XMLPrinter_printIndent = 0x1C00001F;
	public static final int rbcategorizer_imp_XMLPrinter_printProlog = 0x1C000020;
	public static final int rbcategorizer_imp_XMLPrinter_xmlNormalizeAndPrint = 0x1C000021;

	/**
	 * SAXEventsHandler takes fourteen values, 0x1C000022 to 0x1C00002F, so the next class begins
	 * exactly at 0x1C000030.
	 */
	public static final int rbcategorizer_imp_SAXEventsHandler_SAXEventsHandler = 0x1C000022;
	public static final int rbcategorizer_imp_SAXEventsHandler_setTree = 0x1C000023;
	public static final int rbcategorizer_imp_SAXEventsHandler_setDocumentLocator = 0x1C000024;
	public static final int rbcategorizer_imp_SAXEventsHandler_startDocument = 0x1C000025;
	public static final int rbcategorizer_imp_SAXEventsHandler_endDocument = 0x1C000026;
	public static final int rbcategorizer_imp_SAXEventsHandler_startElement = 0x1C000027;
	public static final int rbcategorizer_imp_SAXEventsHandler_endElement = 0x1C000028;
	public static final int rbcategorizer_imp_SAXEventsHandler_characters = 0x1C000029;
	public static final int rbcategorizer_imp_SAXEventsHandler_warning = 0x1C00002A;
	public static final int rbcategorizer_imp_SAXEventsHandler_error = 0x1C00002B;
	public static final int rbcategorizer_imp_SAXEventsHandler_fatalError = 0x1C00002C;
	public static final int rbcategorizer_imp_SAXEventsHandler_getLocationString = 0x1C00002D;
	public static final int rbcategorizer_imp_SAXEventsHandler_resolveRuleIds = 0x1C00002E;
	public static final int rbcategorizer_imp_SAXEventsHandler_resolveRuleIdsForNode = 0x1C00002F;

	/**
	 * CategoryNodeImp holds the largest block, 25 codes from 0x1C000030 to 0x1C000048.
	 */
	public static final int rbcategorizer_imp_CategoryNodeImp_CategoryNodeImp = 0x1C000030;
	public static final int rbcategorizer_imp_CategoryNodeImp_getRules = 0x1C000031;
	public static final int rbcategorizer_imp_CategoryNodeImp_getRulesCount = 0x1C000032;
	public static final int rbcategorizer_imp_CategoryNodeImp_removeRule = 0x1C000033;
	public static final int rbcategorizer_imp_CategoryNodeImp_addRule = 0x1C000034;
	public static final int rbcategorizer_imp_CategoryNodeImp_getParent = 0x1C000035;
	public static final int rbcategorizer_imp_CategoryNodeImp_getChildren = 0x1C000036;
	public static final int rbcategorizer_imp_CategoryNodeImp_getChildrenCount = 0x1C000037;
	public static final int rbcategorizer_imp_CategoryNodeImp_removeSubCategory = 0x1C000038;
	public static final int rbcategorizer_imp_CategoryNodeImp_deregisterChildren = 0x1C000039;
	public static final int rbcategorizer_imp_CategoryNodeImp_addSubCategory = 0x1C00003A;
	/**
	 * addSubCategory1 takes the next value after addSubCategory, 0x1C00003B. The suffix keeps the
	 * two field names legal and distinct within one class.
	 */
	public static final int rbcategorizer_imp_CategoryNodeImp_addSubCategory1 = 0x1C00003B;
	public static final int rbcategorizer_imp_CategoryNodeImp_getName = 0x1C00003C;
	public static final int rbcategorizer_imp_CategoryNodeImp_setName = 0x1C00003D;
	public static final int rbcategorizer_imp_CategoryNodeImp_getId = 0x1C00003E;
	public static final int rbcategorizer_imp_CategoryNodeImp_getRuleIds = 0x1C00003F;
	public static final int rbcategorizer_imp_CategoryNodeImp_addRuleId = 0x1C000040;
	public static final int rbcategorizer_imp_CategoryNodeImp_clearRuleIds = 0x1C000041;
	public static final int rbcategorizer_imp_CategoryNodeImp_compile = 0x1C000042;
	public static final int rbcategorizer_imp_CategoryNodeImp_myAssert = 0x1C000043;
	public static final int rbcategorizer_imp_CategoryNodeImp_matchUrl = 0x1C000044;
	public static final int rbcategorizer_imp_CategoryNodeImp_matchContent = 0x1C000045;
	public static final int rbcategorizer_imp_CategoryNodeImp_removeRuleFromSubtree = 0x1C000046;
	public static final int rbcategorizer_imp_CategoryNodeImp_appendPathToBuffer = 0x1C000047;
	public static final int rbcategorizer_imp_CategoryNodeImp_printAsXML = 0x1C000048;

	/**
	 * CategoryTreeImp runs 28 values, 0x1C000049 to 0x1C000064, since 0x64 - 0x49 + 1 = 28.
	 */
	public static final int rbcategorizer_imp_CategoryTreeImp_CategoryTreeImp = 0x1C000049;
	public static final int rbcategorizer_imp_CategoryTreeImp_save = 0x1C00004A;
	public static final int rbcategorizer_imp_CategoryTreeImp_saveToString = 0x1C00004B;
	public static final int rbcategorizer_imp_CategoryTreeImp_getVersion = 0x1C00004C;
	public static final int rbcategorizer_imp_CategoryTreeImp_setVersion = 0x1C00004D;
	public static final int rbcategorizer_imp_CategoryTreeImp_getXMLFilename = 0x1C00004E;
	public static final int rbcategorizer_imp_CategoryTreeImp_setXMLFilename = 0x1C00004F;
	public static final int rbcategorizer_imp_CategoryTreeImp_getRules = 0x1C000050;
	public static final int rbcategorizer_imp_CategoryTreeImp_getRulesCount = 0x1C000051;
	public static final int rbcategorizer_imp_CategoryTreeImp_getRuleByName = 0x1C000052;
	public static final int rbcategorizer_imp_CategoryTreeImp_getCategories = 0x1C000053;
	public static final int rbcategorizer_imp_CategoryTreeImp_getCategoriesCount = 0x1C000054;
	public static final int rbcategorizer_imp_CategoryTreeImp_addRule = 0x1C000055;
	public static final int rbcategorizer_imp_CategoryTreeImp_getRootNode = 0x1C000056;
	public static final int rbcategorizer_imp_CategoryTreeImp_getCategoryNodeById = 0x1C000057;
	public static final int rbcategorizer_imp_CategoryTreeImp_removeRule = 0x1C000058;
	public static final int rbcategorizer_imp_CategoryTreeImp_createUrlRule = 0x1C000059;
	public static final int rbcategorizer_imp_CategoryTreeImp_createContentRule = 0x1C00005A;
	public static final int rbcategorizer_imp_CategoryTreeImp_setRootNode = 0x1C00005B;
	public static final int rbcategorizer_imp_CategoryTreeImp_createEmptyRoot = 0x1C00005C;
	public static final int rbcategorizer_imp_CategoryTreeImp_generateCatId = 0x1C00005D;
	public static final int rbcategorizer_imp_CategoryTreeImp_generateRuleIdsForPrint = 0x1C00005E;
	public static final int rbcategorizer_imp_CategoryTreeImp_addCategory = 0x1C00005F;
	public static final int rbcategorizer_imp_CategoryTreeImp_removeCategory = 0x1C000060;
	public static final int rbcategorizer_imp_CategoryTreeImp_resolvePath = 0x1C000061;
	public static final int rbcategorizer_imp_CategoryTreeImp_compile = 0x1C000062;
	public static final int rbcategorizer_imp_CategoryTreeImp_printAsXML = 0x1C000063;
	/**
	 * printAsXML1 is 0x1C000064, one past printAsXML, and it closes the CategoryTreeImp block.
	 */
	public static final int rbcategorizer_imp_CategoryTreeImp_printAsXML1 = 0x1C000064;

	/**
	 * ContentRuleImp spans 0x1C000065 to 0x1C00006B, seven values.
	 */
	public static final int rbcategorizer_imp_ContentRuleImp_ContentRuleImp = 0x1C000065;
	public static final int rbcategorizer_imp_ContentRuleImp_getLanguage = 0x1C000066;
	public static final int rbcategorizer_imp_ContentRuleImp_setLanguage = 0x1C000067;
	public static final int rbcategorizer_imp_ContentRuleImp_getContentQuery = 0x1C000068;
	public static final int rbcategorizer_imp_ContentRuleImp_compile = 0x1C000069;
	public static final int rbcategorizer_imp_ContentRuleImp_match = 0x1C00006A;
	public static final int rbcategorizer_imp_ContentRuleImp_printAsXML = 0x1C00006B;

	/**
	 * CategoryTreeFactory takes the last eight values, 0x1C00006C to 0x1C000073. These include
	 * suffixed second entries for createEmptyTree and loadTreeFromString.
	 */
	public static final int rbcategorizer_CategoryTreeFactory_CategoryTreeFactory = 0x1C00006C;
	public static final int rbcategorizer_CategoryTreeFactory_getInstance = 0x1C00006D;
	public static final int rbcategorizer_CategoryTreeFactory_createEmptyTree = 0x1C00006E;
	public static final int rbcategorizer_CategoryTreeFactory_createEmptyTree1 = 0x1C00006F;
	public static final int rbcategorizer_CategoryTreeFactory_loadTree = 0x1C000070;
	public static final int rbcategorizer_CategoryTreeFactory_loadTreeFromString = 0x1C000071;
	public static final int rbcategorizer_CategoryTreeFactory_loadTreeFromString1 = 0x1C000072;
	/**
	 * 0x1C000073 is the highest code, 115 above 0x1C000000. A field appended here would take
	 * 0x1C000074 so that every value stays distinct.
	 */
	public static final int rbcategorizer_CategoryTreeFactory_main = 0x1C000073;

}
