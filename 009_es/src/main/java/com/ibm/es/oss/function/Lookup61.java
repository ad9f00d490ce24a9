/*
 * Fills a 13-slot table of track:: names once at class initialization, so functions[0] through
 * functions[12] hold the strings assigned in initFunctions.
 */
package com.ibm.es.oss.function;

class Lookup61
{
  /**
   * A length of 13 equals the last index, 12, plus one.
   */
  public static String[] functions = new String[13];
  
  static { initFunctions(); }
  
  private static void initFunctions()
  {
    functions[0] = new String("track::DroppedDocAuditLogger::~DroppedDocAuditLogger");
    functions[1] = new String("track::DroppedDocAuditLogger::DroppedDocAuditLogger");
    functions[2] = new String("track::DroppedDocAuditLogger::wouldWrite");
    functions[3] = new String("track::DroppedDocAuditLogger::log");
    // log and log(1) at 3 and 4 are separate slots, and the suffix keeps the two strings distinct.
    functions[4] = new String("track::DroppedDocAuditLogger::log(1)");
    functions[5] = new String("track::DroppedDocAuditLogger::wouldLog");
    functions[6] = new String("track::DroppedDocumentListener::nextDocument");
    functions[7] = new String("track::DroppedDocAuditLogger::getLogger");
    functions[8] = new String("track::DroppedDocAuditLogger::setProperties");
    functions[9] = new String("track::DroppedDocumentListener::DroppedDocumentListener");
    functions[10] = new String("track::DroppedDocumentListener::start");
    functions[11] = new String("track::DroppedDocumentListener::nextDelete");
    functions[12] = new String("track::DroppedDocumentListener::stop");
  }
}
