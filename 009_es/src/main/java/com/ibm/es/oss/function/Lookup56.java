/*
 * Builds a 37-slot table of name strings, indexed 0 through 36, which is filled once when the
 * class is first initialized. The static block calls initFunctions, and that method writes one
 * string into each slot, so afterwards functions[i] returns the name stored at position i. Every
 * entry uses "::" as the separator. All entries except getESComponent share the
 * control::globaldeleteprocessor prefix. The index is the only key, because nothing sorts or
 * groups the entries, and a caller holding a number depends on the exact position of each
 * assignment.
 */
package com.ibm.es.oss.function;

class Lookup56
{
  /**
   * The length of 37 must equal the last index written in initFunctions plus one. A smaller length
   * makes the write to functions[36] throw ArrayIndexOutOfBoundsException during class
   * initialization, and a larger one leaves the trailing slots null.
   */
  public static String[] functions = new String[37];
  
  static { initFunctions(); }
  
  private static void initFunctions()
  {
    // Each slot gets a new String object, which compares equal to the literal with equals but not
    // with ==.
    functions[0] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::GDPThread::getStatus");
    functions[1] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::GlobalURLDeleteDescriptor");
    // The (1), (2) and (3) suffixes keep repeated names as separate strings: index 1 holds the
    // bare name and indices 2 to 4 hold the numbered ones.
    functions[2] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::GlobalURLDeleteDescriptor(1)");
    functions[3] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::GlobalURLDeleteDescriptor(2)");
    functions[4] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::GlobalURLDeleteDescriptor(3)");
    functions[5] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::setPartitionId");
    functions[6] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::getPartitionId");
    functions[7] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::setStorePath");
    functions[8] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::getStorePath");
    functions[9] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::setTargetURLListDirectoryPath");
    functions[10] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::getTargetURLListDirectoryPath");
    functions[11] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::setDeltaStorePath");
    functions[12] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::getDeltaStorePath");
    functions[13] = new String("control::globaldeleteprocessor::GlobalURLDeleteDescriptor::serialize");
    functions[14] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::getInstance");
    functions[15] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::destroyInstance");
    functions[16] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::ComponentGlobalDeleteProcessor");
    functions[17] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::~ComponentGlobalDeleteProcessor");
    functions[18] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::startProcessing");
    functions[19] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::getStatus");
    functions[20] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::GDPThread::GDPThread");
    functions[21] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::GDPThread::run");
    // The same bare string is stored in Lookup57 at index 14, so the string alone does not tell
    // which table or index it came from.
    functions[22] = new String("getESComponent");
    functions[23] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessorW::ComponentGlobalDeleteProcessorW");
    functions[24] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessorW::~ComponentGlobalDeleteProcessorW");
    functions[25] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessorW::handleApiRequest");
    functions[26] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessorW::startProcessing");
    functions[27] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessorW::getStatus");
    functions[28] = new String("control::globaldeleteprocessor::GlobalDeleteProcessor::GlobalDeleteProcessor");
    functions[29] = new String("control::globaldeleteprocessor::GlobalDeleteProcessor::~GlobalDeleteProcessor");
    functions[30] = new String("control::globaldeleteprocessor::GlobalDeleteProcessor::run");
    functions[31] = new String("control::globaldeleteprocessor::GlobalDeleteProcessor::writeNegativeDocument");
    functions[32] = new String("control::globaldeleteprocessor::GlobalDeleteProcessor::generateSortedLocatorHashSequence");
    functions[33] = new String("control::globaldeleteprocessor::GlobalDeleteProcessor::generateSortedURLHashSequence");
    functions[34] = new String("control::globaldeleteprocessor::GlobalDeleteProcessor::deleteURLs");
    // Names for one type are scattered, with the GDPThread entries at 0, 20, 21 and 35. Inserting
    // a name here instead of after index 36 would shift every later index by one.
    functions[35] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::GDPThread::~GDPThread");
    functions[36] = new String("control::globaldeleteprocessor::ComponentGlobalDeleteProcessor::extractDescriptorDetails");
  }
}
