/*
 * Fills a 36-slot table of name strings once, at class initialization, through the static block's
 * call to initFunctions. Afterwards functions[i], for i from 0 to 35, yields the stored name. All
 * entries except getESComponent and main carry the control::searchdispatcher prefix. Positions are
 * not sorted, so each index is fixed only by the order of the assignments below.
 */
package com.ibm.es.oss.function;

class Lookup57
{
  /**
   * A size of 36 matches indices 0 to 35. Adding a name means raising this length as well;
   * otherwise the new write throws ArrayIndexOutOfBoundsException and the class cannot be
   * initialized.
   */
  public static String[] functions = new String[36];
  
  static { initFunctions(); }
  
  private static void initFunctions()
  {
    functions[0] = new String("control::searchdispatcher::QueryDispatcher::doShutdown");
    functions[1] = new String("control::searchdispatcher::QueryDispatcher::getServerPort");
    // The QueryRequestThread names are split between indices 2 to 4 and index 33.
    functions[2] = new String("control::searchdispatcher::QueryDispatcher::QueryRequestThread::QueryRequestThread");
    functions[3] = new String("control::searchdispatcher::QueryDispatcher::QueryRequestThread::~QueryRequestThread");
    functions[4] = new String("control::searchdispatcher::QueryDispatcher::QueryRequestThread::init");
    functions[5] = new String("control::searchdispatcher::ComponentSearchDispatcher::ComponentSearchDispatcher");
    functions[6] = new String("control::searchdispatcher::ComponentSearchDispatcher::~ComponentSearchDispatcher");
    functions[7] = new String("control::searchdispatcher::ComponentSearchDispatcher::init");
    functions[8] = new String("control::searchdispatcher::ComponentSearchDispatcher::reinit");
    functions[9] = new String("control::searchdispatcher::ComponentSearchDispatcher::start");
    functions[10] = new String("control::searchdispatcher::ComponentSearchDispatcher::stop");
    functions[11] = new String("control::searchdispatcher::ComponentSearchDispatcher::getDispatcherPort");
    functions[12] = new String("control::searchdispatcher::ComponentSearchDispatcher::defineRuntimes");
    functions[13] = new String("control::searchdispatcher::ComponentSearchDispatcher::switchRuntimes");
    // getESComponent has no scope prefix and also appears in Lookup56, so this string is not
    // unique across tables.
    functions[14] = new String("getESComponent");
    functions[15] = new String("control::searchdispatcher::ComponentSearchDispatcherW::ComponentSearchDispatcherW");
    functions[16] = new String("control::searchdispatcher::ComponentSearchDispatcherW::~ComponentSearchDispatcherW");
    functions[17] = new String("control::searchdispatcher::ComponentSearchDispatcherW::handleApiRequest");
    functions[18] = new String("control::searchdispatcher::ComponentSearchDispatcherW::defineRuntimes");
    functions[19] = new String("control::searchdispatcher::ComponentSearchDispatcherW::switchRuntimes");
    functions[20] = new String("control::searchdispatcher::ComponentSearchDispatcherW::getDispatcherPort");
    functions[21] = new String("control::searchdispatcher::QueryDispatcher::QueryDispatcher");
    functions[22] = new String("control::searchdispatcher::QueryDispatcher::initEvaluationResources");
    functions[23] = new String("control::searchdispatcher::QueryDispatcher::hasClientMatch");
    functions[24] = new String("control::searchdispatcher::QueryDispatcher::parseClientString");
    functions[25] = new String("control::searchdispatcher::QueryDispatcher::resetClientList");
    functions[26] = new String("control::searchdispatcher::QueryDispatcher::start");
    functions[27] = new String("control::searchdispatcher::QueryDispatcher::switchClients");
    functions[28] = new String("control::searchdispatcher::QueryDispatcher::getClientCount");
    functions[29] = new String("control::searchdispatcher::QueryDispatcher::stop");
    functions[30] = new String("control::searchdispatcher::QueryDispatcher::~QueryDispatcher");
    functions[31] = new String("control::searchdispatcher::QueryDispatcher::executeQuery");
    functions[32] = new String("control::searchdispatcher::QueryDispatcher::returnError");
    functions[33] = new String("control::searchdispatcher::QueryDispatcher::QueryRequestThread::run");
    // main at index 34 sits between QueryDispatcher entries. Removing it would move
    // returnStreaming from 35 to 34.
    functions[34] = new String("main");
    functions[35] = new String("control::searchdispatcher::QueryDispatcher::returnStreaming");
  }
}
