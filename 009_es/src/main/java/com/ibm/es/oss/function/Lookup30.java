/*
 * Fills a nine-slot table mapping indices 0 to 8 to function names once, at class initialization.
 * The field is public and not final, and an index outside 0 to 8 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.ibm.es.oss.function;

class Lookup30 {

    public static String[] functions = new String[9];

    static {

        functions[  0] = "DllMain";
        functions[  1] = "getESComponent";
        functions[  2] = "es::oss::ccl::test::ESCSessionSample::ESCSessionSample";
        functions[  3] = "es::oss::ccl::test::ESCSessionSample::handleApiRequest";
        functions[  4] = "es::oss::ccl::test::ESCSessionSample::attachTrace";
        functions[  5] = "es::oss::ccl::test::ESCSessionSample::causeTrap";
        functions[  6] = "es::oss::ccl::test::ESCSessionSample::echo";
        functions[  7] = "es::oss::ccl::test::ESCSessionSample::startChild";
        functions[  8] = "es::oss::ccl::test::ESCSessionSample::terminateChild";
    }
}
