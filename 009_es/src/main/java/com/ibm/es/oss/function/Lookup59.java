/*
 * Keeps a 59-slot table of name strings, indexed 0 to 58, which initFunctions fills once when the
 * class initializes. Three notations share the table: facet:: names separated by "::",
 * com.ibm.es.facet names separated by dots, and one bare main(1). They are interleaved rather than
 * grouped; for example, index 43 is a facet:: entry between dotted ones. Callers therefore depend
 * on each name's position, not on any ordering or prefix.
 */
package com.ibm.es.oss.function;

class Lookup59
{
  /**
   * A length of 59 must stay one more than the last index used, which is 58. A mismatch either
   * throws ArrayIndexOutOfBoundsException in the static initializer or leaves null slots at the
   * end.
   */
  public static String[] functions = new String[59];
  
  static { initFunctions(); }
  
  private static void initFunctions()
  {
    // Each slot gets a new String object, equal to the literal by equals but a different
    // reference.
    functions[0] = new String("facet::DocumentMetadata::clear");
    functions[1] = new String("facet::DocumentMetadata::getValues");
    functions[2] = new String("facet::DocumentMetadata::getValuesSize");
    functions[3] = new String("facet::NameValuePair::getName");
    // Numbered suffixes separate repeated names: index 3 holds getName and index 4 holds
    // getName(1), so the two stay distinct strings.
    functions[4] = new String("facet::NameValuePair::getName(1)");
    functions[5] = new String("facet::NameValuePair::getValue");
    functions[6] = new String("facet::NameValuePair::getValue(1)");
    functions[7] = new String("facet::DocumentMetadata::DocumentMetadata");
    functions[8] = new String("facet::DocumentMetadata::~DocumentMetadata");
    functions[9] = new String("facet::DocumentMetadata::add");
    functions[10] = new String("facet::DocumentMetadata::toString");
    functions[11] = new String("facet::DocumentMetadata::toString(1)");
    functions[12] = new String("facet::DocumentMetadataListener::DocumentMetadataListener");
    functions[13] = new String("facet::DocumentMetadataListener::start");
    functions[14] = new String("facet::DocumentMetadataListener::nextDocument");
    functions[15] = new String("facet::DocumentMetadataListener::nextDelete");
    functions[16] = new String("facet::DocumentMetadataListener::stop");
    functions[17] = new String("facet::DocumentMetadataListener::addUserDefinedFields");
    functions[18] = new String("facet::DocumentMetadataListener::parseDocument");
    functions[19] = new String("facet::DocumentMetadataListener::parseAndWriteDocumentFields");
    // Three NameValuePair::NameValuePair entries run from 20 to 22, with (1) and (2) marking the
    // second and third.
    functions[20] = new String("facet::NameValuePair::NameValuePair");
    functions[21] = new String("facet::NameValuePair::NameValuePair(1)");
    functions[22] = new String("facet::NameValuePair::NameValuePair(2)");
    functions[23] = new String("facet::NameValuePair::~NameValuePair");
    functions[24] = new String("facet::NameValuePair::setName");
    functions[25] = new String("facet::NameValuePair::setValue");
    functions[26] = new String("facet::NameValuePair::toString");
    functions[27] = new String("facet::NameValuePair::escapeData");
    functions[28] = new String("facet::NameValuePair::escapeData(1)");
    functions[29] = new String("facet::usage");
    functions[30] = new String("facet::main");
    // main(1) carries a suffix, while the bare main is stored in Lookup57 at index 34.
    functions[31] = new String("main(1)");
    functions[32] = new String("com.ibm.es.facet.DocumentMetadataExporter.DocumentMetadataExporter");
    functions[33] = new String("com.ibm.es.facet.DocumentMetadataExporter.init");
    functions[34] = new String("com.ibm.es.facet.DocumentMetadataExporter.loadMetadataAndQueueToServer");
    functions[35] = new String("com.ibm.es.facet.DocumentMetadataExporter.startPartialUpdate");
    functions[36] = new String("com.ibm.es.facet.DocumentMetadataExporter.startBaselineUpdate");
    functions[37] = new String("com.ibm.es.facet.DocumentMetadataExporter.stopBaseLineUpdate");
    functions[38] = new String("com.ibm.es.facet.DocumentMetadataExporter.getSystemState");
    functions[39] = new String("com.ibm.es.facet.DocumentMetadataExporter.clearRecords");
    functions[40] = new String("com.ibm.es.facet.DocumentMetadataExporter.addContentHelper");
    functions[41] = new String("com.ibm.es.facet.DocumentMetadataExporter.displayUsage");
    functions[42] = new String("com.ibm.es.facet.DocumentMetadataExporter.main");
    functions[43] = new String("facet::DocumentMetadataListener::isExporting");
    // The suffixed startPartialUpdate and startBaselineUpdate at 44 and 45 sit far from their bare
    // forms at 35 and 36. Appending further names after index 58 keeps every existing position,
    // whereas inserting one here would shift all later indices.
    functions[44] = new String("com.ibm.es.facet.DocumentMetadataExporter.startPartialUpdate(1)");
    functions[45] = new String("com.ibm.es.facet.DocumentMetadataExporter.startBaselineUpdate(1)");
    functions[46] = new String("com.ibm.es.facet.DocumentMetadataExporter.cancelUpdate");
    functions[47] = new String("com.ibm.es.facet.DocumentMetadataExporter.commitUpdate");
    functions[48] = new String("com.ibm.es.facet.DocumentMetadataExporter.clearQueuedRecords");
    functions[49] = new String("com.ibm.es.facet.DocumentMetadataExporter.getSystemErrors");
    functions[50] = new String("com.ibm.es.facet.DocumentMetadataExporter.State.equals");
    functions[51] = new String("com.ibm.es.facet.DocumentMetadataExporter.State.toString");
    functions[52] = new String("com.ibm.es.facet.DocumentMetadataExporter.State.State");
    functions[53] = new String("com.ibm.es.facet.DocumentMetadataExporter.cancelLoadMetadataAndQueueToServer");
    functions[54] = new String("com.ibm.es.facet.DocumentMetadataExporter.getSystemMessages");
    // The LoadDataThread entries occupy the final four slots, 55 to 58.
    functions[55] = new String("com.ibm.es.facet.DocumentMetadataExporter.LoadDataThread.LoadDataThread");
    functions[56] = new String("com.ibm.es.facet.DocumentMetadataExporter.LoadDataThread.cancelRun");
    functions[57] = new String("com.ibm.es.facet.DocumentMetadataExporter.LoadDataThread.run");
    functions[58] = new String("com.ibm.es.facet.DocumentMetadataExporter.LoadDataThread.addContentHelper");
  }
}
