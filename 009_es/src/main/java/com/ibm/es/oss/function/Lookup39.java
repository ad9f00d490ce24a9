/*
 * Maps the indices 0 to 21 to scope-qualified function names for the control::webcrawler classes
 * ComponentWebCrawler, ComponentWebCrawlerW and CrawlerThread, plus one unqualified entry at 11.
 * The static block calls init0 when the class is initialized, and init0 fills each of the 22 slots
 * so none stays null.
 */
package com.ibm.es.oss.function;

class Lookup39
{
  /**
   * Size 22 equals the last index written, 21, plus one, so lookups at 22 or above throw
   * ArrayIndexOutOfBoundsException.
   */
  public static String functions[] = new String[22];

  static
  {
    init0();
  }

  private static void init0()
  {
    functions[0] = new String("control::webcrawler::ComponentWebCrawler::ComponentWebCrawler");
    functions[1] = new String("control::webcrawler::ComponentWebCrawler::~ComponentWebCrawler");
    functions[2] = new String("control::webcrawler::ComponentWebCrawler::reinit");
    functions[3] = new String("control::webcrawler::ComponentWebCrawler::init");
    functions[4] = new String("control::webcrawler::ComponentWebCrawler::start");
    functions[5] = new String("control::webcrawler::ComponentWebCrawler::stop");
    functions[6] = new String("control::webcrawler::ComponentWebCrawler::pause");
    functions[7] = new String("control::webcrawler::ComponentWebCrawler::getCrawlStatusPerSite");
    functions[8] = new String("control::webcrawler::ComponentWebCrawler::resume");
    functions[9] = new String("control::webcrawler::ComponentWebCrawler::stopCrawl");
    functions[10] = new String("control::webcrawler::ComponentWebCrawler::startCrawl");
    // Unlike every other entry here, this name has no namespace or class part.
    functions[11] = new String("getESComponent");
    functions[12] = new String("control::webcrawler::ComponentWebCrawlerW::ComponentWebCrawlerW");
    functions[13] = new String("control::webcrawler::ComponentWebCrawlerW::~ComponentWebCrawlerW");
    functions[14] = new String("control::webcrawler::ComponentWebCrawlerW::handleApiRequest");
    functions[15] = new String("control::webcrawler::ComponentWebCrawlerW::startCrawl");
    functions[16] = new String("control::webcrawler::ComponentWebCrawlerW::resume");
    functions[17] = new String("control::webcrawler::ComponentWebCrawlerW::stopCrawl");
    functions[18] = new String("control::webcrawler::ComponentWebCrawlerW::pause");
    // Indices 19 to 21 switch to a third class, so the table is grouped by class rather than by
    // method name.
    functions[19] = new String("control::webcrawler::CrawlerThread::CrawlerThread");
    functions[20] = new String("control::webcrawler::CrawlerThread::~CrawlerThread");
    functions[21] = new String("control::webcrawler::CrawlerThread::run");
  }
}
