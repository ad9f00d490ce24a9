/*
 * Provides a 35-entry table of function names, read by indexing functions, for the
 * oss::base::streamio classes IoThread, ItemDumper, ItemFileReader, ItemFileWriter and
 * ItemOutputStream, followed by TestItem names and main. init0 runs once from the static block
 * when the class is initialized and writes every slot from 0 to 34, so no in-range lookup returns
 * null.
 */
package com.ibm.es.oss.function;

class Lookup4
{
  /**
   * The length must stay one more than the highest index written in init0, here 34, because a
   * larger index there would make class initialization fail.
   */
  public static String functions[] = new String[35];

  static
  {
    init0();
  }

  private static void init0()
  {
    functions[0] = new String("oss::base::streamio::IoThread::addClient");
    functions[1] = new String("oss::base::streamio::ItemDumper::dump");
    functions[2] = new String("oss::base::streamio::ItemFileReader::hasMoreItems");
    functions[3] = new String("oss::base::streamio::ItemFileReader::get");
    functions[4] = new String("oss::base::streamio::ItemFileReader::getItemSize");
    functions[5] = new String("oss::base::streamio::ItemFileReader::~ItemFileReader");
    functions[6] = new String("oss::base::streamio::ItemFileWriter::flushBuf");
    functions[7] = new String("oss::base::streamio::ItemFileWriter::getMaxRecordSize");
    functions[8] = new String("oss::base::streamio::ItemFileWriter::~ItemFileWriter");
    functions[9] = new String("oss::base::streamio::ItemOutputStream::ItemOutputStream");
    functions[10] = new String("oss::base::streamio::ItemOutputStream::ItemOutputStream(1)");
    functions[11] = new String("oss::base::streamio::ItemOutputStream::~ItemOutputStream");
    functions[12] = new String("oss::base::streamio::ItemOutputStream::store");
    // Entries are not grouped by class: IoThread names appear at 0 and again from 13 to 16, and
    // ItemFileReader names at 2 to 5 and again at 17 to 21.
    functions[13] = new String("oss::base::streamio::IoThread::IoThread");
    functions[14] = new String("oss::base::streamio::IoThread::initThread");
    functions[15] = new String("oss::base::streamio::IoThread::threadBody");
    functions[16] = new String("oss::base::streamio::IoThread::~IoThread");
    functions[17] = new String("oss::base::streamio::ItemFileReader::ItemFileReader");
    functions[18] = new String("oss::base::streamio::ItemFileReader::ItemFileReader(1)");
    functions[19] = new String("oss::base::streamio::ItemFileReader::init");
    functions[20] = new String("oss::base::streamio::ItemFileReader::next");
    functions[21] = new String("oss::base::streamio::ItemFileReader::switchBuf");
    functions[22] = new String("oss::base::streamio::ItemFileWriter::ItemFileWriter");
    functions[23] = new String("oss::base::streamio::ItemFileWriter::ItemFileWriter(1)");
    functions[24] = new String("oss::base::streamio::ItemFileWriter::init");
    functions[25] = new String("oss::base::streamio::ItemFileWriter::store");
    functions[26] = new String("oss::base::streamio::ItemFileWriter::writeBuf");
    // Indices 27 to 34 carry no streamio namespace, and TestItem(1) at 30 is kept apart from
    // TestItem at 27 only by its suffix.
    functions[27] = new String("TestItem::TestItem");
    functions[28] = new String("TestItem::getBytes");
    functions[29] = new String("TestItem::getDataSize");
    functions[30] = new String("TestItem::TestItem(1)");
    functions[31] = new String("TestItem::getValue1");
    functions[32] = new String("TestItem::getValue2");
    functions[33] = new String("TestItem::setValues");
    functions[34] = new String("main");
  }
}
