/*
 * Holds a fixed table that turns an integer index into a qualified function name string, mostly
 * util::bpt names plus a few Key constructors and main entry points. The names live in one public
 * static array. Class initialization runs the static block, which calls init0 to fill every slot
 * from 0 to 169 in index order. The class has no lookup method, so any reader indexes the array
 * directly and gets the stored text unchanged.
 */
package com.ibm.es.oss.function;

/**
 * The class is package-private, so only code in com.ibm.es.oss.function can reach the table, even
 * though the field itself is public.
 */
class Lookup51 {

	/**
	 * The length, 170, is the highest index written in init0 plus one, so no slot is null after
	 * initialization. An index below 0 or above 169 throws ArrayIndexOutOfBoundsException.
	 */
	public static String functions[] = new String[170];


	static {
		// Calling init0 from the static block means the JVM fills the array during class
		// initialization. Because of that, the first access to Lookup51.functions never sees
		// unfilled slots, even when several threads touch the class at once.
		init0();
		
	}

	/**
	 * Each slot is written exactly once, in ascending order. Adding a name means raising the array
	 * size on the field too. Otherwise the new assignment throws ArrayIndexOutOfBoundsException
	 * during class initialization, which callers see as ExceptionInInitializerError.
	 */
	private static void init0() {
		// Each entry is built with new String, so it is a separate object from the literal;
		// compare entries with equals, not ==. The text is kept verbatim, including the :: scope
		// separators and any leading ~.
		functions[0] = 
			new String("util::bpt::BPT::BPT");
		functions[1] = 
			new String("util::bpt::BPT::~BPT");
		functions[2] = 
			new String("util::bpt::BPT::makeBlockId");
		functions[3] = 
			new String("util::bpt::BPT::getBlockLevel");
		functions[4] = 
			new String("util::bpt::BPT::getBlockOffset");
		functions[5] = 
			new String("util::bpt::Cursor::Cursor");
		functions[6] = 
			new String("util::bpt::Cursor::~Cursor");
		functions[7] = 
			new String("util::bpt::Cursor::isValid");
		functions[8] = 
			new String("util::bpt::Cursor::get");
		functions[9] = 
			new String("util::bpt::Cursor::getlt");
		functions[10] = 
			new String("util::bpt::Cursor::getle");
		functions[11] = 
			new String("util::bpt::Cursor::getgt");
		functions[12] = 
			new String("util::bpt::Cursor::getge");
		functions[13] = 
			new String("util::bpt::Cursor::first");
		functions[14] = 
			new String("util::bpt::Cursor::prev");
		functions[15] = 
			new String("util::bpt::Cursor::next");
		functions[16] = 
			new String("util::bpt::Cursor::nextge");
		functions[17] = 
			new String("util::bpt::Cursor::nextgt");
		functions[18] = 
			new String("util::bpt::Cursor::getData");
		functions[19] = 
			new String("util::bpt::Cursor::getKey");
		functions[20] = 
			new String("util::bpt::Cursor::getElementCount");
		functions[21] = 
			new String("util::bpt::Cursor::getLeafSize");
		functions[22] = 
			new String("util::bpt::Cursor::getNodeSize");
		functions[23] = 
			new String("util::bpt::Leaf::Leaf");
		functions[24] = 
			new String("util::bpt::Leaf::makeTaggedOffset");
		functions[25] = 
			new String("util::bpt::Leaf::getOffsetInBlock");
		functions[26] = 
			new String("util::bpt::Leaf::isRepeated");
		functions[27] = 
			new String("util::bpt::LeafReader::LeafReader");
		functions[28] = 
			new String("util::bpt::LeafReader::LeafReader(1)");
		functions[29] = 
			new String("util::bpt::LeafReader::LeafReader(2)");
		functions[30] = 
			new String("util::bpt::LeafReader::~LeafReader");
		functions[31] = 
			new String("util::bpt::LeafReader::set");
		functions[32] = 
			new String("util::bpt::LeafReader::set(1)");
		functions[33] = 
			new String("util::bpt::LeafReader::isValid");
		functions[34] = 
			new String("util::bpt::LeafReader::getNext");
		functions[35] = 
			new String("util::bpt::LeafReader::getPrevious");
		functions[36] = 
			new String("util::bpt::LeafReader::getItemCount");
		functions[37] = 
			new String("util::bpt::LeafReader::getKey");
		functions[38] = 
			new String("util::bpt::LeafReader::getData");
		functions[39] = 
			new String("util::bpt::LeafReader::searchGE");
		functions[40] = 
			new String("util::bpt::LeafReader::searchGT");
		functions[41] = 
			new String("util::bpt::LeafReader::searchLE");
		functions[42] = 
			new String("util::bpt::LeafReader::searchLT");
		functions[43] = 
			new String("util::bpt::LeafReader::firstInSequence");
		functions[44] = 
			new String("util::bpt::LeafReader::getOffsetInLevel");
		functions[45] = 
			new String("util::bpt::LeafWriter::LeafWriter");
		functions[46] = 
			new String("util::bpt::LeafWriter::~LeafWriter");
		functions[47] = 
			new String("util::bpt::LeafWriter::init");
		functions[48] = 
			new String("util::bpt::LeafWriter::getEntryCount");
		functions[49] = 
			new String("util::bpt::LeafWriter::getUpperBound");
		functions[50] = 
			new String("util::bpt::LeafWriter::startBlock");
		functions[51] = 
			new String("util::bpt::LeafWriter::finishBlock");
		functions[52] = 
			new String("util::bpt::LeafWriter::getMaxDataSize");
		// Writer::flush(1) sits right after Writer::flush at 120. The suffix counts repeats of the
		// same qualified name only, which is why WriterBase::flush at 154 carries no suffix.
		functions[53] = 
			new String("util::bpt::LeafWriter::add");
		functions[54] = 
			new String("util::bpt::Loader::getLeafSize");
		functions[55] = 
			new String("util::bpt::Loader::getNodeSize");
		functions[56] = 
			new String("util::bpt::Loader::getNumLevels");
		functions[57] = 
			new String("util::bpt::Loader::getElementCount");
		functions[58] = 
			new String("util::bpt::Loader::getNodeCount");
		functions[59] = 
			new String("util::bpt::Loader::isCached");
		functions[60] = 
			new String("util::bpt::Node::Node");
		functions[61] = 
			new String("util::bpt::NodeReader::NodeReader");
		functions[62] = 
			new String("util::bpt::NodeReader::NodeReader(1)");
		functions[63] = 
			new String("util::bpt::NodeReader::NodeReader(2)");
		functions[64] = 
			new String("util::bpt::NodeReader::~NodeReader");
		functions[65] = 
			new String("util::bpt::NodeReader::set");
		functions[66] = 
			new String("util::bpt::NodeReader::set(1)");
		functions[67] = 
			new String("util::bpt::NodeReader::isValid");
		functions[68] = 
			new String("util::bpt::NodeReader::getItemCount");
		functions[69] = 
			new String("util::bpt::NodeReader::getKey");
		// From here on the names sit outside util::bpt or have no scope at all. Their suffixes
		// continue later in the table: Key::Key(3) to Key::Key(5) at 163 to 165 come after main at
		// 162.
		functions[70] = 
			new String("util::bpt::NodeReader::getChild");
		functions[71] = 
			new String("util::bpt::NodeReader::search");
		functions[72] = 
			new String("util::bpt::NodeWriter::NodeWriter");
		functions[73] = 
			new String("util::bpt::NodeWriter::~NodeWriter");
		functions[74] = 
			new String("util::bpt::NodeWriter::startBlock");
		functions[75] = 
			new String("util::bpt::NodeWriter::getEntryCount");
		functions[76] = 
			new String("util::bpt::NodeWriter::getUpperBound");
		// The last slot, 169, is the array length minus one. main(1) here pairs with main at 162
		// under the same suffix scheme.
		functions[77] = 
			new String("util::bpt::NodeWriter::add");
		functions[78] = 
			new String("util::bpt::PathCache::getLeaf");
		functions[79] = 
			new String("util::bpt::PathCache::getNode");
		functions[80] = 
			new String("util::bpt::PathCache::loadNode");
		functions[81] = 
			new String("util::bpt::PathCache::loadLeaf");
		functions[82] = 
			new String("util::bpt::PathCache::~PathCache");
		functions[83] = 
			new String("util::bpt::Reader::Reader");
		functions[84] = 
			new String("util::bpt::Reader::~Reader");
		functions[85] = 
			new String("util::bpt::Reader::getLoader");
		functions[86] = 
			new String("util::bpt::Reader::getNodeSize");
		functions[87] = 
			new String("util::bpt::Reader::getLeafSize");
		functions[88] = 
			new String("util::bpt::Reader::getNumLevels");
		functions[89] = 
			new String("util::bpt::Reader::getElementCount");
		functions[90] = 
			new String("util::bpt::Reader::getData");
		functions[91] = 
			new String("util::bpt::Reader::getKey");
		functions[92] = 
			new String("util::bpt::Reader::first");
		functions[93] = 
			new String("util::bpt::Reader::prev");
		functions[94] = 
			new String("util::bpt::Reader::next");
		functions[95] = 
			new String("util::bpt::Reader::nextge");
		functions[96] = 
			new String("util::bpt::Reader::nextgt");
		functions[97] = 
			new String("util::bpt::Reader::searchPathGE");
		functions[98] = 
			new String("util::bpt::Reader::searchPathGT");
		functions[99] = 
			new String("util::bpt::Reader::getle");
		functions[100] = 
			new String("util::bpt::Reader::getlt");
		functions[101] = 
			new String("util::bpt::Reader::getge");
		functions[102] = 
			new String("util::bpt::Reader::getgt");
		functions[103] = 
			new String("util::bpt::Reader::get");
		functions[104] = 
			new String("util::bpt::Reader::findLeaf");
		functions[105] = 
			new String("util::bpt::Reader::searchNode");
		functions[106] = 
			new String("util::bpt::Reader::searchLeafLE");
		functions[107] = 
			new String("util::bpt::Reader::searchLeafLT");
		functions[108] = 
			new String("util::bpt::Reader::searchLeafGE");
		functions[109] = 
			new String("util::bpt::Reader::searchLeafGT");
		functions[110] = 
			new String("util::bpt::Reader::firstInSequence");
		functions[111] = 
			new String("util::bpt::Summary::getLeafSize");
		functions[112] = 
			new String("util::bpt::Summary::getNodeSize");
		functions[113] = 
			new String("util::bpt::Summary::getNumLevels");
		functions[114] = 
			new String("util::bpt::Summary::getElementCount");
		functions[115] = 
			new String("util::bpt::Summary::getNodeCount");
		functions[116] = 
			new String("util::bpt::Writer::Writer");
		functions[117] = 
			new String("util::bpt::Writer::~Writer");
		functions[118] = 
			new String("util::bpt::Writer::open");
		functions[119] = 
			new String("util::bpt::Writer::close");
		functions[120] = 
			new String("util::bpt::Writer::flush");
		functions[121] = 
			new String("util::bpt::Writer::flush(1)");
		functions[122] = 
			new String("util::bpt::Writer::up");
		functions[123] = 
			new String("util::bpt::Writer::add");
		functions[124] = 
			new String("util::bpt::Writer::getMaxDataSize");
		functions[125] = 
			new String("util::bpt::WriterBase::~WriterBase");
		functions[126] = 
			new String("util::bpt::WriterBase::isOpen");
		functions[127] = 
			new String("util::bpt::WriterBase::getBlockCount");
		functions[128] = 
			new String("util::bpt::WriterBase::getBlockId");
		functions[129] = 
			new String("util::bpt::WriterBase::resetItemCount");
		functions[130] = 
			new String("util::bpt::WriterBase::incItemCount");
		functions[131] = 
			new String("util::bpt::Loader::getSummaryFileName");
		functions[132] = 
			new String("util::bpt::Loader::getLevelFileName");
		functions[133] = 
			new String("util::bpt::Loader::memoryUsed");
		functions[134] = 
			new String("util::bpt::Loader::~Loader");
		functions[135] = 
			new String("util::bpt::Loader::Loader");
		functions[136] = 
			new String("util::bpt::Loader::loadNode");
		functions[137] = 
			new String("util::bpt::PathCache::PathCache");
		functions[138] = 
			new String("util::bpt::Summary::getSummaryFileName");
		functions[139] = 
			new String("util::bpt::Summary::getLevelFileName");
		functions[140] = 
			new String("util::bpt::Summary::~Summary");
		functions[141] = 
			new String("util::bpt::Summary::Summary");
		functions[142] = 
			new String("util::bpt::Summary::Summary(1)");
		functions[143] = 
			new String("util::bpt::Summary::open");
		functions[144] = 
			new String("util::bpt::Summary::close");
		functions[145] = 
			new String("util::bpt::WriterBase::WriterBase");
		functions[146] = 
			new String("util::bpt::WriterBase::init");
		functions[147] = 
			new String("util::bpt::WriterBase::open");
		functions[148] = 
			new String("util::bpt::WriterBase::close");
		functions[149] = 
			new String("util::bpt::WriterBase::startBlock");
		functions[150] = 
			new String("util::bpt::WriterBase::finishBlock");
		functions[151] = 
			new String("util::bpt::WriterBase::nextBlock");
		functions[152] = 
			new String("util::bpt::WriterBase::writeBlock");
		functions[153] = 
			new String("util::bpt::WriterBase::forward");
		functions[154] = 
			new String("util::bpt::WriterBase::flush");
		functions[155] = 
			new String("Key::Key");
		functions[156] = 
			new String("Key::Key(1)");
		functions[157] = 
			new String("Key::Key(2)");
		functions[158] = 
			new String("main_w");
		functions[159] = 
			new String("main_r");
		functions[160] = 
			new String("main_l");
		functions[161] = 
			new String("main_");
		functions[162] = 
			new String("main");
		functions[163] = 
			new String("Key::Key(3)");
		functions[164] = 
			new String("Key::Key(4)");
		functions[165] = 
			new String("Key::Key(5)");
		functions[166] = 
			new String("usage");
		functions[167] = 
			new String("main_l(1)");
		functions[168] = 
			new String("main_(1)");
		functions[169] = 
			new String("main(1)");
	}
}
