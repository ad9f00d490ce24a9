/*
 * Declares 86 int codes as public static final fields, with no methods or state. Values run with
 * no gaps from 436207617 to 436207702, one per field in declaration order, so no two fields share
 * a value. In hex that range is 0x1A000001 to 0x1A000056: the upper byte stays fixed and only the
 * low counter grows. Each name joins package path segments, a class name and a method name with
 * underscores, and a constructor appears as the class name repeated. Java copies these
 * compile-time constants into every class that reads them, so a changed value reaches a reader
 * only after that reader is recompiled.
 */
package com.ibm.es.api.test;

/**
 * This <code>Functions</code> stores the function category name-value
 * mapping
 */

public class Functions {

	/**
	 * AllTests takes the first two values. 436207617 is 0x1A000001, so counting starts at 1 in the
	 * low bits.
	 */
	public static final int api_imp_test_AllTests_main = 436207617;

	public static final int api_imp_test_AllTests_suite = 436207618;

	/**
	 * The eleven TreviQueryTest codes run from 436207619 to 436207629, starting with the
	 * constructor entry and then following the field order.
	 */
	public static final int api_imp_test_TreviQueryTest_TreviQueryTest = 436207619;

	public static final int api_imp_test_TreviQueryTest_setUp = 436207620;

	public static final int api_imp_test_TreviQueryTest_tearDown = 436207621;

	public static final int api_imp_test_TreviQueryTest_testTreviQuery = 436207622;

	public static final int api_imp_test_TreviQueryTest_testSetProperty = 436207623;

	public static final int api_imp_test_TreviQueryTest_testGetProperty = 436207624;

	public static final int api_imp_test_TreviQueryTest_testProperties = 436207625;

	public static final int api_imp_test_TreviQueryTest_testSetQueryString = 436207626;

	public static final int api_imp_test_TreviQueryTest_testGetQueryString = 436207627;

	public static final int api_imp_test_TreviQueryTest_testClone = 436207628;

	public static final int api_imp_test_TreviQueryTest_getQuerybject = 436207629;

	/**
	 * TreviQueryTest2 continues directly at 436207630 and ends at 436207634. Its getQuerybject
	 * code differs from the one in TreviQueryTest because each class prefix gets its own values,
	 * even where the method names match.
	 */
	public static final int api_imp_test_TreviQueryTest2_TreviQueryTest2 = 436207630;

	public static final int api_imp_test_TreviQueryTest2_main = 436207631;

	public static final int api_imp_test_TreviQueryTest2_testGetRequiredExtraFields = 436207632;

	public static final int api_imp_test_TreviQueryTest2_testSetRequiredExtraFields = 436207633;

	public static final int api_imp_test_TreviQueryTest2_getQuerybject = 436207634;

	/**
	 * TreviResultTest spans 436207635 to 436207642, which is eight values.
	 */
	public static final int api_imp_test_TreviResultTest_TreviResultTest = 436207635;

	public static final int api_imp_test_TreviResultTest_setUp = 436207636;

	public static final int api_imp_test_TreviResultTest_tearDown = 436207637;

	public static final int api_imp_test_TreviResultTest_testGetRank = 436207638;

	public static final int api_imp_test_TreviResultTest_testGetURL = 436207639;

	public static final int api_imp_test_TreviResultTest_testGetSummary = 436207640;

	public static final int api_imp_test_TreviResultTest_testGetTitle = 436207641;

	public static final int api_imp_test_TreviResultTest_testGetProperty = 436207642;

	/**
	 * TreviResultsTest has sixteen codes, 436207643 through 436207658, in the same order as the
	 * fields below.
	 */
	public static final int api_imp_test_TreviResultsTest_TreviResultsTest = 436207643;

	public static final int api_imp_test_TreviResultsTest_setUp = 436207644;

	public static final int api_imp_test_TreviResultsTest_tearDown = 436207645;

	public static final int api_imp_test_TreviResultsTest_testPredefinedLinks = 436207646;

	public static final int api_imp_test_TreviResultsTest_testGetTotalNumberOfResults = 436207647;

	public static final int api_imp_test_TreviResultsTest_testGetQueryEvaluationTime = 436207648;

	public static final int api_imp_test_TreviResultsTest_testGetQuery = 436207649;

	public static final int api_imp_test_TreviResultsTest_testGetSearchable = 436207650;

	public static final int api_imp_test_TreviResultsTest_testAddResult = 436207651;

	public static final int api_imp_test_TreviResultsTest_testResults = 436207652;

	public static final int api_imp_test_TreviResultsTest_testGetProperty = 436207653;

	public static final int api_imp_test_TreviResultsTest_testSetProperty = 436207654;

	public static final int api_imp_test_TreviResultsTest_testSetTotalNumberOfResults = 436207655;

	public static final int api_imp_test_TreviResultsTest_testSetQueryEvaluationTime = 436207656;

	public static final int api_imp_test_TreviResultsTest_testSetQuery = 436207657;

	public static final int api_imp_test_TreviResultsTest_testSetSearchable = 436207658;

	/**
	 * TreviSearchableTest spans 436207659 to 436207672. The String and StringI endings on two
	 * names are what keep those otherwise similar field names distinct.
	 */
	public static final int api_imp_test_TreviSearchableTest_TreviSearchableTest = 436207659;

	public static final int api_imp_test_TreviSearchableTest_main = 436207660;

	public static final int api_imp_test_TreviSearchableTest_setUp = 436207661;

	public static final int api_imp_test_TreviSearchableTest_tearDown = 436207662;

	public static final int api_imp_test_TreviSearchableTest_testTreviSearchableString = 436207663;

	public static final int api_imp_test_TreviSearchableTest_testTreviSearchableStringI = 436207664;

	public static final int api_imp_test_TreviSearchableTest_testGetAvailableScopes = 436207665;

	public static final int api_imp_test_TreviSearchableTest_testOpenForSearch = 436207666;

	public static final int api_imp_test_TreviSearchableTest_testCloseForSearch = 436207667;

	public static final int api_imp_test_TreviSearchableTest_testIsOpenForSearch = 436207668;

	public static final int api_imp_test_TreviSearchableTest_testGetDefaultLanguage = 436207669;

	public static final int api_imp_test_TreviSearchableTest_testSetDefaultLanguage = 436207670;

	public static final int api_imp_test_TreviSearchableTest_testGetAvailableLanguages = 436207671;

	public static final int api_imp_test_TreviSearchableTest_testSearch = 436207672;

	/**
	 * TreviSearchableTest2 uses six values, 436207673 to 436207678.
	 */
	public static final int api_imp_test_TreviSearchableTest2_TreviSearchableTest2 = 436207673;

	public static final int api_imp_test_TreviSearchableTest2_main = 436207674;

	public static final int api_imp_test_TreviSearchableTest2_setUp = 436207675;

	public static final int api_imp_test_TreviSearchableTest2_tearDown = 436207676;

	public static final int api_imp_test_TreviSearchableTest2_testAddURL = 436207677;

	public static final int api_imp_test_TreviSearchableTest2_testRemoveURL = 436207678;

	/**
	 * APISearchClient and APITest follow at 436207679 to 436207682. After them, names drop the
	 * test path segment.
	 */
	public static final int api_imp_test_APISearchClient_APISearchClient = 436207679;

	public static final int api_imp_test_APISearchClient_search = 436207680;

	public static final int api_imp_test_APISearchClient_main = 436207681;

	public static final int api_imp_test_APITest_main = 436207682;

	/**
	 * The TreviResultsWriter codes, 436207683 to 436207691, continue the same numbering run rather
	 * than starting a new one, even though their name prefix lacks the test segment.
	 */
	public static final int api_imp_TreviResultsWriter_TreviResultsWriter = 436207683;

	public static final int api_imp_TreviResultsWriter_getTreviResults = 436207684;

	public static final int api_imp_TreviResultsWriter_setProperty = 436207685;

	public static final int api_imp_TreviResultsWriter_setTotalNumberOfResults = 436207686;

	public static final int api_imp_TreviResultsWriter_setQueryEvaluationTime = 436207687;

	public static final int api_imp_TreviResultsWriter_setQuery = 436207688;

	public static final int api_imp_TreviResultsWriter_setSearchable = 436207689;

	public static final int api_imp_TreviResultsWriter_setResults = 436207690;

	public static final int api_imp_TreviResultsWriter_addResult = 436207691;

	/**
	 * TreviResultWriter spans 436207692 to 436207702, the last eleven values.
	 */
	public static final int api_imp_TreviResultWriter_TreviResultWriter = 436207692;

	public static final int api_imp_TreviResultWriter_getTreviResult = 436207693;

	public static final int api_imp_TreviResultWriter_setProperty = 436207694;

	public static final int api_imp_TreviResultWriter_setRank = 436207695;

	public static final int api_imp_TreviResultWriter_setContent = 436207696;

	public static final int api_imp_TreviResultWriter_setDate = 436207697;

	public static final int api_imp_TreviResultWriter_setURL = 436207698;

	public static final int api_imp_TreviResultWriter_setSummary = 436207699;

	public static final int api_imp_TreviResultWriter_setTitle = 436207700;

	public static final int api_imp_TreviResultWriter_setProperties = 436207701;

	/**
	 * This is the highest value in the file. A field added after it would take 436207703 to keep
	 * the run without gaps and every value distinct.
	 */
	public static final int api_imp_TreviResultWriter_setExtraFields = 436207702;
}
