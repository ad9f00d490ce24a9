/*
 * Holds a fixed table of 116 qualified routine names, indexed 0 to 115, in a public static array
 * that the static initializer fills through one call to init0. Most entries sit under the
 * api::search scope. Indexes 96 to 103, 111 to 115 and the bare main variants carry no prefix at
 * all. Where the same text repeats, a parenthesized counter such as (1) or (2) keeps each string
 * distinct. Because init0 writes every slot during class initialization, readers never see a null
 * entry.
 */
package com.ibm.es.oss.function;

/**
 * The class is package-private, so only code in com.ibm.es.oss.function can reach the public
 * array.
 */
class Lookup32
{
  
  /**
   * The length 116 is the highest index written, 115, plus one. A shorter array would make init0
   * throw and leave the class unusable. A longer one would leave trailing null slots.
   */
  public static String functions[] = new String[116];
  
  static
  {
    // Runs once, under the JVM's class initialization lock, before the first access to functions.
    init0();
  }
  
  private static void init0()
  {
    // new String creates a separate object for each entry, so comparisons against other strings
    // need equals. Positions are the only key, so inserting mid-table would renumber every later
    // name. Additions go after index 115, together with a larger array length.
    functions[0] = new String("api::search::Result::getScore");
    functions[1] = new String("api::search::Result::getPrimaryKey");
    functions[2] = new String("api::search::Result::set");
    functions[3] = new String("api::search::ResultSet::getSocket");
    functions[4] = new String("api::search::ResultSet::getResult");
    functions[5] = new String("api::search::ResultSet::getReader");
    functions[6] = new String("api::search::ResultSet::getSendSize");
    functions[7] = new String("api::search::ResultSet::setSendSize");
    functions[8] = new String("api::search::SearchableException::SearchableException");
    functions[9] = new String("api::search::SearchableException::SearchableException(1)");
    // SearchableException gets three constructor entries, told apart by no suffix, (1) and (2), at
    // indexes 8, 9 and 10.
    functions[10] = new String("api::search::SearchableException::SearchableException(2)");
    functions[11] = new String("api::search::SearchableException::~SearchableException");
    functions[12] = new String("api::search::SearchableException::name");
    functions[13] = new String("api::search::ServletResultStream::curPos");
    functions[14] = new String("api::search::StreamedResultReader::StreamedResultReader");
    functions[15] = new String("api::search::StreamedResultReader::~StreamedResultReader");
    functions[16] = new String("api::search::StreamedResultReader::hasMoreResults");
    functions[17] = new String("api::search::StreamedResultReader::getResult");
    functions[18] = new String("api::search::XercesInitializer::initialize");
    functions[19] = new String("api::search::HttpServletSearchService::HttpServletSearchService");
    functions[20] = new String("api::search::HttpServletSearchService::~HttpServletSearchService");
    // HttpServletSearchService entries run from 19 to 31 and resume at 105 with
    // buildAuthorizationToken, so one class's names don't form a single index range.
    functions[21] = new String("api::search::HttpServletSearchService::searchHelper");
    functions[22] = new String("api::search::HttpServletSearchService::search");
    functions[23] = new String("api::search::HttpServletSearchService::search(1)");
    functions[24] = new String("api::search::HttpServletSearchService::sendQuery");
    functions[25] = new String("api::search::HttpServletSearchService::sendMessage");
    functions[26] = new String("api::search::HttpServletSearchService::readToBuffer");
    functions[27] = new String("api::search::HttpServletSearchService::readHeader");
    functions[28] = new String("api::search::HttpServletSearchService::processStreamInfo");
    functions[29] = new String("api::search::HttpServletSearchService::getResult");
    functions[30] = new String("api::search::HttpServletSearchService::processChunkInfo");
    functions[31] = new String("api::search::HttpServletSearchService::getEncoding");
    functions[32] = new String("api::search::Query::Query");
    functions[33] = new String("api::search::Query::setQueryLanguage");
    functions[34] = new String("api::search::Query::setQueryString");
    functions[35] = new String("api::search::Query::setResultLimit");
    functions[36] = new String("api::search::Query::setScoreWanted");
    functions[37] = new String("api::search::Query::setSortResults");
    functions[38] = new String("api::search::Query::getResultLimit");
    functions[39] = new String("api::search::Query::getScoreWanted");
    functions[40] = new String("api::search::Query::getSortResults");
    functions[41] = new String("api::search::Query::getQueryString");
    functions[42] = new String("api::search::Query::getQueryLanguage");
    functions[43] = new String("api::search::QuerySerializer::QuerySerializer");
    functions[44] = new String("api::search::QuerySerializer::writeKeyValue");
    functions[45] = new String("api::search::QuerySerializer::writePropValue");
    functions[46] = new String("api::search::QuerySerializer::serializeApplicationInfo");
    functions[47] = new String("api::search::QuerySerializer::serializeCollectionInfo");
    functions[48] = new String("api::search::QuerySerializer::serialize");
    functions[49] = new String("api::search::QuerySerializer::serialize(1)");
    functions[50] = new String("api::search::QuerySerializer::getApplicationId");
    functions[51] = new String("api::search::QuerySerializer::getCollectionId");
    functions[52] = new String("api::search::QuerySerializer::getPassword");
    functions[53] = new String("api::search::QueryThread::QueryThread");
    functions[54] = new String("api::search::QueryThread::~QueryThread");
    functions[55] = new String("api::search::QueryThread::initiate");
    functions[56] = new String("api::search::QueryThread::run");
    // Result's constructor and destructor sit at 57 and 58, after its methods at 0 to 2. Index
    // order follows neither the class nor the member kind.
    functions[57] = new String("api::search::Result::Result");
    functions[58] = new String("api::search::Result::~Result");
    functions[59] = new String("api::search::ResultSet::ResultSet");
    functions[60] = new String("api::search::ResultSetIterator::ResultSetIterator");
    functions[61] = new String("api::search::ResultSetIterator::~ResultSetIterator");
    functions[62] = new String("api::search::ResultSetIterator::close");
    functions[63] = new String("api::search::ResultSetIterator::hasMoreResults");
    functions[64] = new String("api::search::ResultSetIterator::getNext");
    functions[65] = new String("api::search::Searchable::Searchable");
    functions[66] = new String("api::search::Searchable::getCollection");
    functions[67] = new String("api::search::Searchable::getServer");
    functions[68] = new String("api::search::Searchable::getPort");
    functions[69] = new String("api::search::Searchable::setStreamTimeout");
    functions[70] = new String("api::search::Searchable::search");
    functions[71] = new String("api::search::Searchable::scalarSearch");
    functions[72] = new String("api::search::Searchable::selectivity");
    functions[73] = new String("api::search::Searchable::submitQuery");
    functions[74] = new String("api::search::SearchResponseHandler::SearchResponseHandler");
    functions[75] = new String("api::search::SearchResponseHandler::startElement");
    functions[76] = new String("api::search::SearchResponseHandler::endElement");
    functions[77] = new String("api::search::SearchResponseHandler::characters");
    functions[78] = new String("api::search::SelectivityHandler::SelectivityHandler");
    functions[79] = new String("api::search::SelectivityHandler::startElement");
    functions[80] = new String("api::search::SelectivityHandler::endElement");
    functions[81] = new String("api::search::SelectivityHandler::characters");
    functions[82] = new String("api::search::ServletResultSource::ServletResultSource");
    functions[83] = new String("api::search::ServletResultSource::~ServletResultSource");
    functions[84] = new String("api::search::ServletResultSource::makeStream");
    functions[85] = new String("api::search::ServletResultStream::ServletResultStream");
    functions[86] = new String("api::search::ServletResultStream::~ServletResultStream");
    functions[87] = new String("api::search::ServletResultStream::readBytes");
    functions[88] = new String("api::search::StreamedResultHandler::StreamedResultHandler");
    functions[89] = new String("api::search::StreamedResultHandler::StreamedResultHandler(1)");
    functions[90] = new String("api::search::StreamedResultHandler::startDocument");
    functions[91] = new String("api::search::StreamedResultHandler::endDocument");
    functions[92] = new String("api::search::StreamedResultHandler::startElement");
    functions[93] = new String("api::search::StreamedResultHandler::endElement");
    functions[94] = new String("api::search::StreamedResultHandler::characters");
    functions[95] = new String("api::search::XercesInitializer::getMutex");
    // Indexes 96 to 103 have no scope prefix. Their suffixes count repeats of each bare name in
    // table order. For example, main is at 99, main(1) at 100 and main(2) at 103, while run is at
    // 98 and run(1) at 102.
    functions[96] = new String("usage");
    functions[97] = new String("printKey");
    functions[98] = new String("run");
    functions[99] = new String("main");
    functions[100] = new String("main(1)");
    functions[101] = new String("usage(1)");
    functions[102] = new String("run(1)");
    functions[103] = new String("main(2)");
    // Entries from 104 on mix a newly named class, ResultCount, with further names for classes
    // already listed, such as ResultSet::reset at 108. They sit after index 103, so the earlier
    // positions stay as they are.
    functions[104] = new String("api::search::ResultCount::getCount");
    functions[105] = new String("api::search::HttpServletSearchService::buildAuthorizationToken");
    functions[106] = new String("api::search::ResultCount::ResultCount");
    functions[107] = new String("api::search::ResultCount::~ResultCount");
    functions[108] = new String("api::search::ResultSet::reset");
    functions[109] = new String("api::search::StreamedResultReader::open");
    functions[110] = new String("api::search::StreamedResultReader::reopen");
    // main(3) at 111 continues the count from main(2) at 103 rather than restarting, so each bare
    // main string in the table differs. usage(2) and run(2) follow the same rule.
    functions[111] = new String("main(3)");
    functions[112] = new String("main(4)");
    functions[113] = new String("usage(2)");
    functions[114] = new String("run(2)");
    // main(5) fills slot 115, the last one the array length allows.
    functions[115] = new String("main(5)");
  }
}
