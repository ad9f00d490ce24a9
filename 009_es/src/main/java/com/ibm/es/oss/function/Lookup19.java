/*
 * Maps small integers to function names: the public static array holds 93 names, one per index
 * from 0 to 92, and a caller turns an index n into its name by reading functions[n]. Loading the
 * class runs the static block, which calls initFunctions once to fill every slot, so the array is
 * complete by the time it is first read through this class. Nothing is computed; the table's
 * content is just the fixed order of the assignments.
 */
package com.ibm.es.oss.function;

class Lookup19 {
	
	/**
	 * The length 93 is one past the highest index written, 92; writing functions[93] without
	 * raising it would throw ArrayIndexOutOfBoundsException inside the static initializer, which
	 * the JVM reports as ExceptionInInitializerError, and the class then fails to load. A length
	 * larger than needed leaves the extra slots null.
	 */
	public static String[] functions = new String[93];
	
	static {
		// Runs once, on first use of the class such as the first read of functions; other threads
		// that touch the class wait until it finishes, so they see the filled table.
		Lookup19.initFunctions();
	}
	/**
	 * Each statement writes one slot, and the index is the only key to an entry, so moving a line
	 * changes which number yields which name. new String makes a separate object per entry instead
	 * of the interned literal, so comparing these values with == against a literal gives false and
	 * equals is needed.
	 */
	private static void initFunctions() {
		functions[0] = new String("stellent::OutsideIn::getTagType"); 
		functions[1] = new String("stellent::OutsideIn::lookup"); 
		functions[2] = new String("stellent::OutsideIn::tagName"); 
		functions[3] = new String("stellent::OutsideIn::tagDefaultAction"); 
		functions[4] = new String("stellent::OutsideIn::tagEndsSentence"); 
		functions[5] = new String("stellent::OutsideInParser::OutsideInParser"); 
		functions[6] = new String("stellent::OutsideInParser::init"); 
		functions[7] = new String("stellent::OutsideInParser::~OutsideInParser"); 
		functions[8] = new String("stellent::OutsideInParser::deinit"); 
		functions[9] = new String("stellent::OutsideInServer::OutsideInServer"); 
		functions[10] = new String("stellent::OutsideInServer::getPort"); 
		functions[11] = new String("stellent::OutsideInServer::getState"); 
		functions[12] = new String("stellent::ParserOutput::~ParserOutput"); 
		functions[13] = new String("stellent::ParserOutput::start"); 
		functions[14] = new String("stellent::ParserOutput::finish"); 
		functions[15] = new String("stellent::ParserOutput::addSegment"); 
		// A repeated qualified name gets a numbered suffix: addSegment at index 15 and
		// addSegment(1) here are two separate entries, as are the start at 44 and start(1) at 45.
		functions[16] = new String("stellent::ParserOutput::addSegment(1)"); 
		functions[17] = new String("stellent::ParserOutputCount::numSegments"); 
		functions[18] = new String("stellent::ParserOutputCount::numSentences"); 
		functions[19] = new String("stellent::ParserOutputCount::numCharacters"); 
		functions[20] = new String("stellent::ParserOutputCount::start"); 
		functions[21] = new String("stellent::ParserOutputCount::finish"); 
		functions[22] = new String("stellent::ParserOutputCount::addSegment"); 
		functions[23] = new String("stellent::RedirectIO::RedirectIO"); 
		functions[24] = new String("stellent::RedirectIO::getHandle"); 
		functions[25] = new String("stellent::FileTypes::findFileType"); 
		functions[26] = new String("stellent::FileTypes::isRejectedFileType"); 
		functions[27] = new String("stellent::FileTypes::isAcceptedFileType"); 
		functions[28] = new String("stellent::FileTypes::isNativeFileType"); 
		functions[29] = new String("stellent::FileTypes::defaultSupported"); 
		functions[30] = new String("stellent::FileTypes::configureSupported"); 
		functions[31] = new String("stellent::FileTypes::isWhiteSpace"); 
		functions[32] = new String("stellent::FileTypes::skipWhiteSpace"); 
		functions[33] = new String("stellent::EnsureDAClose::EnsureDAClose"); 
		functions[34] = new String("stellent::EnsureDAClose::~EnsureDAClose"); 
		functions[35] = new String("stellent::EnsureDAClose::setContent"); 
		functions[36] = new String("stellent::EnsureDAClose::close"); 
		functions[37] = new String("stellent::EnsureFinish::EnsureFinish"); 
		functions[38] = new String("stellent::EnsureFinish::~EnsureFinish"); 
		// Entries of one class are not contiguous: the class named at indices 5 to 8 appears again
		// at 39 to 43 and at 89, so collecting all names of a class means scanning the whole
		// array.
		functions[39] = new String("stellent::OutsideInParser::getNativeType"); 
		functions[40] = new String("stellent::OutsideInParser::staticInit"); 
		functions[41] = new String("stellent::OutsideInParser::staticDeinit"); 
		functions[42] = new String("stellent::OutsideInParser::parseBuffer"); 
		functions[43] = new String("stellent::OutsideInParser::genSegmentType"); 
		functions[44] = new String("stellent::OutsideInServer::start"); 
		functions[45] = new String("stellent::OutsideInServer::start(1)"); 
		functions[46] = new String("stellent::OutsideInServer::run"); 
		functions[47] = new String("stellent::OutsideInServer::stop"); 
		functions[48] = new String("stellent::OutsideInServer::kill"); 
		functions[49] = new String("stellent::OutsideInServer::getStatus"); 
		functions[50] = new String("stellent::OutsideInServer::~OutsideInServer"); 
		functions[51] = new String("stellent::ParserOutputCount::ParserOutputCount"); 
		functions[52] = new String("stellent::ParserOutputCount::addSegment(1)"); 
		functions[53] = new String("stellent::ParserOutputSocket::ParserOutputSocket"); 
		functions[54] = new String("stellent::ParserOutputSocket::~ParserOutputSocket"); 
		functions[55] = new String("stellent::ParserOutputSocket::start"); 
		functions[56] = new String("stellent::ParserOutputSocket::addSegment"); 
		functions[57] = new String("stellent::ParserOutputSocket::addSegment(1)"); 
		functions[58] = new String("stellent::ParserOutputSocket::finish"); 
		functions[59] = new String("stellent::ParserOutputStream::ParserOutputStream"); 
		functions[60] = new String("stellent::ParserOutputStream::start"); 
		functions[61] = new String("stellent::ParserOutputStream::addSegment"); 
		functions[62] = new String("stellent::ParserOutputStream::addSegment(1)"); 
		functions[63] = new String("stellent::RedirectIO::ioClose"); 
		functions[64] = new String("stellent::RedirectIO::ioRead"); 
		functions[65] = new String("stellent::RedirectIO::ioSeek"); 
		functions[66] = new String("stellent::RedirectIO::ioTell"); 
		functions[67] = new String("stellent::RedirectIO::ioInfo"); 
		functions[68] = new String("stellent::RedirectIO::ioClose(1)"); 
		functions[69] = new String("stellent::RedirectIO::ioRead(1)"); 
		functions[70] = new String("stellent::RedirectIO::ioWrite"); 
		functions[71] = new String("stellent::RedirectIO::ioSeek(1)"); 
		functions[72] = new String("stellent::RedirectIO::ioTell(1)"); 
		functions[73] = new String("stellent::RedirectIO::ioInfo(1)"); 
		functions[74] = new String("usage"); 
		functions[75] = new String("run"); 
		functions[76] = new String("main"); 
		functions[77] = new String("main(1)"); 
		functions[78] = new String("usage(1)"); 
		functions[79] = new String("one"); 
		functions[80] = new String("run(1)"); 
		functions[81] = new String("main(2)"); 
		functions[82] = new String("usage(2)"); 
		functions[83] = new String("one(1)"); 
		functions[84] = new String("run(2)"); 
		functions[85] = new String("main(3)"); 
		// Suffix numbering for usage runs across the namespace prefix: usage at 74, usage(1) at
		// 78, usage(2) at 82, then the prefixed usage(3) here and usage(4) at 91; run follows the
		// same pattern at 75, 80, 84, 87 and 92.
		functions[86] = new String("stellent::usage(3)"); 
		functions[87] = new String("stellent::run(3)"); 
		functions[88] = new String("main(4)"); 
		functions[89] = new String("stellent::OutsideInParser::isAcceptedFileType"); 
		functions[90] = new String("one(2)"); 
		functions[91] = new String("stellent::usage(4)"); 
		functions[92] = new String("stellent::run(4)"); 
	}
}
