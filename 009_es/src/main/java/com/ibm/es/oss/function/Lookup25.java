/*
 * Holds a fixed table of 86 fully qualified method names in the same dotted package.Class.method
 * form, where a constructor appears as its class name repeated. Entries 0 to 65 name methods of
 * classes in a test package, and entries 66 to 85 name methods of two writer classes. The static
 * initializer allocates the array first and then lets init0 fill each slot. After class
 * initialization every index from 0 to 85 holds a non-null name. Entries carry only the method
 * name and no parameter types.
 */
package com.ibm.es.oss.function;

/**
 * Has no instance members and no methods other than init0; the only state is the static table.
 */
class Lookup25 {
    /**
     * Default class access limits this field to code in the same package. Because it is public,
     * static and not final, any such code reads the one shared array and can overwrite it. Every
     * later reader sees that change.
     */
    public static String[] functions;
    static {
        // The size 86 lets the highest index written, 85, fit. Adding an entry means raising this
        // number; otherwise the store throws ArrayIndexOutOfBoundsException inside the static
        // initializer, and the class fails to load with ExceptionInInitializerError.
        Lookup25.functions = new String[86];
        // Runs after the allocation above, because init0 stores into the array rather than
        // creating it.
        init0();
    }
    
    /**
     * Writes one slot per statement using explicit indices, which run 0 through 85 with none
     * skipped or repeated, so no slot stays null. Reordering the statements changes nothing while
     * each index keeps its name. Changing an index moves a name to a different lookup position.
     */
    private static void init0() {
        // new String yields a fresh object for each entry rather than the interned literal. A
        // caller comparing with == against a literal therefore gets false, while equals matches.
        Lookup25.functions[0] = new String("com.ibm.trevi.api.imp.test.AllTests.main");
        Lookup25.functions[1] = new String("com.ibm.trevi.api.imp.test.AllTests.suite");
        // Constructor entries repeat the class name as the method part, so index 2 reads
        // TreviQueryTest.TreviQueryTest. The same pattern holds at indices 13, 18, 26, 42, 56, 62,
        // 66 and 75.
        Lookup25.functions[2] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.TreviQueryTest");
        Lookup25.functions[3] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.setUp");
        Lookup25.functions[4] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.tearDown");
        Lookup25.functions[5] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.testTreviQuery");
        Lookup25.functions[6] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.testSetProperty");
        Lookup25.functions[7] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.testGetProperty");
        Lookup25.functions[8] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.testProperties");
        Lookup25.functions[9] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.testSetQueryString");
        Lookup25.functions[10] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.testGetQueryString");
        Lookup25.functions[11] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.testClone");
        Lookup25.functions[12] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest.getQuerybject");
        // The test package also contains classes whose names do not end in Test. Its main entries
        // sit at indices 0, 14, 43, 57, 64 and 65, so a class can have a main entry with or
        // without a constructor entry.
        Lookup25.functions[13] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest2.TreviQueryTest2");
        Lookup25.functions[14] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest2.main");
        Lookup25.functions[15] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest2.testGetRequiredExtraFields");
        Lookup25.functions[16] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest2.testSetRequiredExtraFields");
        // From here to index 85 the entries belong to com.ibm.trevi.api.imp and are grouped per
        // class, with the constructor first and its other methods after it. For example,
        // TreviResultsWriter spans indices 66 to 74 and TreviResultWriter spans 75 to 85.
        Lookup25.functions[17] = new String("com.ibm.trevi.api.imp.test.TreviQueryTest2.getQuerybject");
        Lookup25.functions[18] = new String("com.ibm.trevi.api.imp.test.TreviResultTest.TreviResultTest");
        Lookup25.functions[19] = new String("com.ibm.trevi.api.imp.test.TreviResultTest.setUp");
        Lookup25.functions[20] = new String("com.ibm.trevi.api.imp.test.TreviResultTest.tearDown");
        Lookup25.functions[21] = new String("com.ibm.trevi.api.imp.test.TreviResultTest.testGetRank");
        Lookup25.functions[22] = new String("com.ibm.trevi.api.imp.test.TreviResultTest.testGetURL");
        Lookup25.functions[23] = new String("com.ibm.trevi.api.imp.test.TreviResultTest.testGetSummary");
        Lookup25.functions[24] = new String("com.ibm.trevi.api.imp.test.TreviResultTest.testGetTitle");
        Lookup25.functions[25] = new String("com.ibm.trevi.api.imp.test.TreviResultTest.testGetProperty");
        Lookup25.functions[26] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.TreviResultsTest");
        Lookup25.functions[27] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.setUp");
        Lookup25.functions[28] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.tearDown");
        Lookup25.functions[29] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testPredefinedLinks");
        Lookup25.functions[30] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testGetTotalNumberOfResults");
        Lookup25.functions[31] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testGetQueryEvaluationTime");
        Lookup25.functions[32] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testGetQuery");
        Lookup25.functions[33] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testGetSearchable");
        Lookup25.functions[34] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testAddResult");
        Lookup25.functions[35] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testResults");
        Lookup25.functions[36] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testGetProperty");
        Lookup25.functions[37] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testSetProperty");
        Lookup25.functions[38] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testSetTotalNumberOfResults");
        Lookup25.functions[39] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testSetQueryEvaluationTime");
        Lookup25.functions[40] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testSetQuery");
        Lookup25.functions[41] = new String("com.ibm.trevi.api.imp.test.TreviResultsTest.testSetSearchable");
        Lookup25.functions[42] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.TreviSearchableTest");
        Lookup25.functions[43] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.main");
        Lookup25.functions[44] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.setUp");
        Lookup25.functions[45] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.tearDown");
        Lookup25.functions[46] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testTreviSearchableString");
        Lookup25.functions[47] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testTreviSearchableStringI");
        Lookup25.functions[48] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testGetAvailableScopes");
        Lookup25.functions[49] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testOpenForSearch");
        Lookup25.functions[50] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testCloseForSearch");
        Lookup25.functions[51] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testIsOpenForSearch");
        Lookup25.functions[52] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testGetDefaultLanguage");
        Lookup25.functions[53] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testSetDefaultLanguage");
        Lookup25.functions[54] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testGetAvailableLanguages");
        Lookup25.functions[55] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest.testSearch");
        Lookup25.functions[56] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest2.TreviSearchableTest2");
        Lookup25.functions[57] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest2.main");
        Lookup25.functions[58] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest2.setUp");
        Lookup25.functions[59] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest2.tearDown");
        Lookup25.functions[60] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest2.testAddURL");
        Lookup25.functions[61] = new String("com.ibm.trevi.api.imp.test.TreviSearchableTest2.testRemoveURL");
        Lookup25.functions[62] = new String("com.ibm.trevi.api.imp.test.APISearchClient.APISearchClient");
        Lookup25.functions[63] = new String("com.ibm.trevi.api.imp.test.APISearchClient.search");
        Lookup25.functions[64] = new String("com.ibm.trevi.api.imp.test.APISearchClient.main");
        Lookup25.functions[65] = new String("com.ibm.trevi.api.imp.test.APITest.main");
        Lookup25.functions[66] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.TreviResultsWriter");
        Lookup25.functions[67] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.getTreviResults");
        Lookup25.functions[68] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.setProperty");
        Lookup25.functions[69] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.setTotalNumberOfResults");
        Lookup25.functions[70] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.setQueryEvaluationTime");
        Lookup25.functions[71] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.setQuery");
        Lookup25.functions[72] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.setSearchable");
        Lookup25.functions[73] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.setResults");
        Lookup25.functions[74] = new String("com.ibm.trevi.api.imp.TreviResultsWriter.addResult");
        Lookup25.functions[75] = new String("com.ibm.trevi.api.imp.TreviResultWriter.TreviResultWriter");
        Lookup25.functions[76] = new String("com.ibm.trevi.api.imp.TreviResultWriter.getTreviResult");
        Lookup25.functions[77] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setProperty");
        Lookup25.functions[78] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setRank");
        Lookup25.functions[79] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setContent");
        Lookup25.functions[80] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setDate");
        Lookup25.functions[81] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setURL");
        Lookup25.functions[82] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setSummary");
        Lookup25.functions[83] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setTitle");
        Lookup25.functions[84] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setProperties");
        // This is the last slot: index 85 is the array length 86 minus one. A new entry would go
        // at index 86, after the length set in the static initializer is raised to 87.
        Lookup25.functions[85] = new String("com.ibm.trevi.api.imp.TreviResultWriter.setExtraFields");
    }
}
