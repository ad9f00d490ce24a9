/*
 * Holds a 65-entry static table that maps integer positions to name strings, mostly in
 * "::"-separated scope form. init0 fills it once from the static initializer, before any read.
 * Indexing functions with a number from 0 to 64 gives the name, so an entry's position is its key
 * and must stay fixed.
 */
package com.ibm.es.oss.function;

class Lookup7 {

  public static String[] functions = null;

  static {
    // 65 is the highest index written (64) plus one. An added entry needs both a new assignment
    // and a larger length, or class initialization fails with ExceptionInInitializerError.
    functions = new String[65];
    // Must follow the allocation, since init0 stores into the array and would throw
    // NullPointerException if functions were still null.
    init0();
  }

  private static void init0() {
    functions[0] = new String("util::http::AggregateNormalizer::AggregateNormalizer");
    // A name with a leading "~" after the last "::" is a separate entry from the same name without
    // it, so index 0 and index 1 are distinct strings.
    functions[1] = new String("util::http::AggregateNormalizer::~AggregateNormalizer");
    functions[2] = new String("util::http::AggregateNormalizer::registerNormalizer");
    functions[3] = new String("util::http::NormalizedURL::NormalizedURL");
    functions[4] = new String("util::http::NormalizedURL::set");
    // The "(1)" suffix keeps a repeated name unique: without it, index 3 and index 5 would both
    // read "util::http::NormalizedURL::NormalizedURL".
    functions[5] = new String("util::http::NormalizedURL::NormalizedURL(1)");
    functions[6] = new String("util::http::NormalizedURL::~NormalizedURL");
    functions[7] = new String("util::http::Site::~Site");
    functions[8] = new String("util::http::Site::Site");
    functions[9] = new String("util::http::Site::clear");
    functions[10] = new String("util::http::URL::~URL");
    functions[11] = new String("util::http::URL::URL");
    functions[12] = new String("util::http::URL::set");
    functions[13] = new String("util::http::URL::URL(1)");
    functions[14] = new String("util::http::URL::clear");
    functions[15] = new String("util::http::URL::getScheme");
    functions[16] = new String("util::http::URL::getAuthority");
    functions[17] = new String("util::http::URL::getPath");
    functions[18] = new String("util::http::URL::getQuery");
    functions[19] = new String("util::http::URL::getFragment");
    functions[20] = new String("util::http::URL::hasScheme");
    functions[21] = new String("util::http::URL::hasAuthority");
    functions[22] = new String("util::http::URL::hasPath");
    functions[23] = new String("util::http::URL::hasQuery");
    functions[24] = new String("util::http::URL::hasFragment");
    functions[25] = new String("util::http::URL::isNotes");
    functions[26] = new String("util::http::URL::valid");
    functions[27] = new String("util::http::URLVariation::URLVariation");
    functions[28] = new String("util::http::URLVariation::~URLVariation");
    functions[29] = new String("util::http::URLVariation::end");
    functions[30] = new String("util::http::URLVariation::next");
    functions[31] = new String("util::http::URLVariation::getURLString");
    functions[32] = new String("util::http::URLVariation::getURLLength");
    functions[33] = new String("util::http::URLVariation::getURLHash");
    functions[34] = new String("util::http::AggregateNormalizer::isHandledURL");
    functions[35] = new String("util::http::AggregateNormalizer::normalizeURL");
    functions[36] = new String("util::http::DominoNormalizer::isHandledURL");
    functions[37] = new String("util::http::DominoNormalizer::normalizeURL");
    functions[38] = new String("util::http::DominoNormalizer::processOpenView");
    functions[39] = new String("util::http::DominoNormalizer::processOpenDocument");
    functions[40] = new String("util::http::DominoNormalizer::processReadForm");
    functions[41] = new String("util::http::DominoNormalizer::processOpenHelp");
    functions[42] = new String("util::http::DotDotNormalizer::isHandledURL");
    functions[43] = new String("util::http::DotDotNormalizer::normalizeURL");
    functions[44] = new String("util::http::DotNormalizer::isHandledURL");
    functions[45] = new String("util::http::DotNormalizer::normalizeURL");
    functions[46] = new String("util::http::DowncaseAuthorityNormalizer::isHandledURL");
    functions[47] = new String("util::http::DowncaseAuthorityNormalizer::normalizeURL");
    functions[48] = new String("util::http::DowncaseSchemeNormalizer::isHandledURL");
    functions[49] = new String("util::http::DowncaseSchemeNormalizer::normalizeURL");
    functions[50] = new String("util::http::NormalizedURL::initializeNormalizer");
    functions[51] = new String("util::http::Site::computeSite");
    functions[52] = new String("util::http::Site::pathIdentifySite");
    functions[53] = new String("util::http::URL::getURLString");
    functions[54] = new String("util::http::URL::rfc2396Parse");
    // From index 55 several entries carry no "::" scope at all. A bare name such as "main" appears
    // once plain at index 56 and then as "main(1)" to "main(3)" at indexes 62 to 64, so lookups
    // cannot rely on a scope prefix being present.
    functions[55] = new String("run");
    functions[56] = new String("main");
    functions[57] = new String("util::http::URLVariation::set");
    functions[58] = new String("usage");
    functions[59] = new String("init");
    functions[60] = new String("report");
    functions[61] = new String("One::one");
    functions[62] = new String("main(1)");
    functions[63] = new String("main(2)");
    // Index 64 is the last slot of the 65-element array, so this line and the length in the static
    // block change together.
    functions[64] = new String("main(3)");
  }
}
