/*
 * Holds a fixed table of 54 qualified routine names, one per index from 0 to 53, in a public
 * static array. The static initializer calls init0 once, when the class is first initialized, and
 * init0 fills every slot, so the table is complete before any code can read it. Names use C++
 * style scope separators, and a trailing (1) gives a second entry with the same base text its own
 * distinct string.
 */
package com.ibm.es.oss.function;

class Lookup31
{
  
  /**
   * The length 54 must equal the highest index written in init0 plus one. With a length of 53, the
   * store to index 53 would throw ArrayIndexOutOfBoundsException, the initializer would fail with
   * ExceptionInInitializerError, and the class could not be used. The array is shared and
   * writable, so a change made by any caller is seen by every reader.
   */
  public static String functions[] = new String[54];
  
  static
  {
    // Runs once per class loader under the JVM's class initialization lock, so threads that read
    // first at the same time all see the filled table.
    init0();
  }
  
  private static void init0()
  {
    // Each new String call makes its own object rather than the interned literal, so entries match
    // another string only with equals, never with ==. Indexes are positions: inserting a line
    // shifts every later index by one, so new names belong at the end, with the array length
    // raised to match.
    functions[0] = new String("util::streamio::ItemDumper::dump");
    functions[1] = new String("util::streamio::ItemFileReader::hasMoreItems");
    functions[2] = new String("util::streamio::ItemFileReader::get");
    functions[3] = new String("util::streamio::ItemFileReader::getItemSize");
    functions[4] = new String("util::streamio::ItemFileReader::~ItemFileReader");
    functions[5] = new String("util::streamio::ItemFileWriter::flushBuf");
    functions[6] = new String("util::streamio::ItemFileWriter::getMaxRecordSize");
    functions[7] = new String("util::streamio::ItemFileWriter::~ItemFileWriter");
    functions[8] = new String("util::streamio::ItemOutputStream::ItemOutputStream");
    functions[9] = new String("util::streamio::ItemOutputStream::ItemOutputStream(1)");
    functions[10] = new String("util::streamio::ItemOutputStream::~ItemOutputStream");
    functions[11] = new String("util::streamio::ItemOutputStream::store");
    functions[12] = new String("util::streamio::ItemSocket::ItemSocket");
    functions[13] = new String("util::streamio::ItemSocket::~ItemSocket");
    functions[14] = new String("util::streamio::ItemSocketWriter::ItemSocketWriter");
    functions[15] = new String("util::streamio::ItemSocketWriter::~ItemSocketWriter");
    functions[16] = new String("util::streamio::ItemSocketReader::ItemSocketReader");
    functions[17] = new String("util::streamio::ItemSocketReader::~ItemSocketReader");
    functions[18] = new String("util::streamio::ItemSocketReader::getSocket");
    functions[19] = new String("util::streamio::IoThread::IoThread");
    functions[20] = new String("util::streamio::IoThread::getRequestQueue");
    functions[21] = new String("util::streamio::IoThread::run");
    functions[22] = new String("util::streamio::IoThread::~IoThread");
    // One class's entries aren't contiguous. ItemFileReader names sit at 1 to 4 and again at 23 to
    // 27, so no single index range covers a class.
    functions[23] = new String("util::streamio::ItemFileReader::ItemFileReader");
    functions[24] = new String("util::streamio::ItemFileReader::ItemFileReader(1)");
    functions[25] = new String("util::streamio::ItemFileReader::init");
    functions[26] = new String("util::streamio::ItemFileReader::next");
    functions[27] = new String("util::streamio::ItemFileReader::switchBuf");
    functions[28] = new String("util::streamio::ItemFileWriter::ItemFileWriter");
    functions[29] = new String("util::streamio::ItemFileWriter::ItemFileWriter(1)");
    functions[30] = new String("util::streamio::ItemFileWriter::init");
    functions[31] = new String("util::streamio::ItemFileWriter::store");
    functions[32] = new String("util::streamio::ItemFileWriter::writeBuf");
    functions[33] = new String("util::streamio::ItemSocketWriter::setSocketName");
    functions[34] = new String("util::streamio::ItemSocketWriter::open");
    functions[35] = new String("util::streamio::ItemSocketWriter::close");
    functions[36] = new String("util::streamio::ItemSocketWriter::flush");
    functions[37] = new String("util::streamio::ItemSocketWriter::store");
    functions[38] = new String("util::streamio::ItemSocketWriter::sendError");
    functions[39] = new String("util::streamio::ItemSocketReader::open");
    functions[40] = new String("util::streamio::ItemSocketReader::close");
    functions[41] = new String("util::streamio::ItemSocketReader::hasMoreItems");
    functions[42] = new String("util::streamio::ItemSocketReader::next");
    functions[43] = new String("util::streamio::ItemSocketReader::get");
    functions[44] = new String("util::streamio::ItemSocketReader::getItemSize");
    functions[45] = new String("util::streamio::ItemSocketReader::load");
    functions[46] = new String("TestItem::TestItem");
    functions[47] = new String("TestItem::getBytes");
    functions[48] = new String("TestItem::getDataSize");
    functions[49] = new String("TestItem::TestItem(1)");
    functions[50] = new String("TestItem::getValue1");
    functions[51] = new String("TestItem::getValue2");
    functions[52] = new String("TestItem::setValues");
    // The last slot, 53, holds a bare name with no scope prefix.
    functions[53] = new String("main");
  }
}
