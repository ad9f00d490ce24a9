/*
 * Holds a fixed table that turns an integer index into a function-name string. A static
 * initializer builds the table once, when the class is first initialized. The single array is the
 * only state, and callers get a name by indexing it directly, so a valid index is 0 through 321
 * and any other index throws ArrayIndexOutOfBoundsException. Entries are placed by index rather
 * than grouped by name, so one class's names can sit in separate runs. A name that repeats carries
 * a parenthesized counter suffix, which keeps the strings distinct.
 */
package com.ibm.es.oss.function;

/**
 * The class is package-private and has no methods, so code reaches the table only through the
 * static field, and only from the same package.
 */
class Lookup3 {

    /**
     * The length 322 equals the highest assigned index plus one. Every slot from 0 to 321 is set
     * below, so no lookup in range returns null. The field is public, static and not final, so
     * code that can see the class can replace the array or overwrite a slot, and every later
     * reader sees that change.
     */
    public static String[] functions = new String[322];

    static {

        // The explicit index on each line is what a caller gets the string by. Moving a line
        // changes nothing, but changing its index changes what that index yields. The initializer
        // runs in text order, so if two lines used the same index, the later assignment would
        // silently replace the earlier string. An index at or past the array length would throw
        // during static initialization, which surfaces as ExceptionInInitializerError and leaves
        // the class unusable.
        functions[  0] = "oss::base::Aio::read";
        functions[  1] = "oss::base::Aio::write";
        functions[  2] = "oss::base::Condition::Condition";
        functions[  3] = "oss::base::Condition::~Condition";
        functions[  4] = "oss::base::Condition::wait";
        functions[  5] = "oss::base::Condition::timedWait";
        functions[  6] = "oss::base::Condition::signal";
        functions[  7] = "oss::base::Condition::broadcast";
        functions[  8] = "oss::base::DirEntry::set";
        functions[  9] = "oss::base::DirEntry::DirEntry";
        functions[ 10] = "oss::base::DirEntry::getFileType";
        functions[ 11] = "oss::base::DirEntry::getFileName";
        functions[ 12] = "oss::base::DirEntry::getLen";
        functions[ 13] = "oss::base::Directory::Directory";
        functions[ 14] = "oss::base::Directory::~Directory";
        functions[ 15] = "oss::base::Directory::setCleanUpFlag";
        functions[ 16] = "oss::base::Directory::unlink";
        functions[ 17] = "oss::base::Directory::getName";
        functions[ 18] = "oss::base::Directory::get";
        functions[ 19] = "oss::base::DirectoryScanner::DirectoryScanner";
        functions[ 20] = "oss::base::DirectoryScanner::getDir";
        functions[ 21] = "oss::base::Error::nullCheck";
        functions[ 22] = "oss::base::Error::getErrorCode";
        // The "(1)" suffix separates this string from entry 32, which has the same base name.
        // Without the suffix, lookups of 32 and 33 would return identical text.
        functions[ 23] = "oss::base::Error::getFunctionId";
        functions[ 24] = "oss::base::Error::getSourceFile";
        functions[ 25] = "oss::base::Error::getSourceLine";
        functions[ 26] = "oss::base::Error::getArgCount";
        functions[ 27] = "oss::base::Error::getArgument";
        functions[ 28] = "oss::base::Error::isValid";
        functions[ 29] = "oss::base::Error::Argument::getType";
        functions[ 30] = "oss::base::Error::Argument::getLength";
        functions[ 31] = "oss::base::Error::Argument::getData";
        functions[ 32] = "oss::base::Error::const_iterator::const_iterator";
        functions[ 33] = "oss::base::Error::const_iterator::const_iterator(1)";
        functions[ 34] = "oss::base::Error::begin";
        functions[ 35] = "oss::base::Error::end";
        functions[ 36] = "oss::base::Exception::Exception";
        functions[ 37] = "oss::base::Exception::Exception(1)";
        functions[ 38] = "oss::base::Exception::Exception(2)";
        functions[ 39] = "oss::base::Exception::Exception(3)";
        functions[ 40] = "oss::base::Exception::~Exception";
        functions[ 41] = "oss::base::Exception::stack";
        functions[ 42] = "oss::base::Exception::stack(1)";
        functions[ 43] = "oss::base::Exception::getError";
        functions[ 44] = "oss::base::Exception::getError(1)";
        functions[ 45] = "oss::base::Exception::name";
        functions[ 46] = "oss::base::Exception::what";
        // The Exception constructor name appears at 36 with no suffix and at 37, 38 and 39 with
        // suffixes 1 to 3. This entry carries "(4)" although it sits eighteen slots after 39. So a
        // suffix counts the earlier uses of the same name in the table; it is not an offset from
        // the first use.
        functions[ 47] = "oss::base::Exception::addArgument";
        functions[ 48] = "oss::base::Exception::addArgument(1)";
        functions[ 49] = "oss::base::Exception::addArgument(2)";
        functions[ 50] = "oss::base::Exception::addArgument(3)";
        functions[ 51] = "oss::base::Exception::addArgument(4)";
        functions[ 52] = "oss::base::Exception::addArgument(5)";
        functions[ 53] = "oss::base::Exception::addArgument(6)";
        functions[ 54] = "oss::base::Exception::addErrnoArgument";
        functions[ 55] = "oss::base::Exception::addBinaryArgument";
        functions[ 56] = "oss::base::Exception::addBinaryArgument(1)";
        functions[ 57] = "oss::base::Exception::Exception(4)";
        functions[ 58] = "oss::base::Exception::message";
        functions[ 59] = "oss::base::FileDesc::~FileDesc";
        functions[ 60] = "oss::base::FileDesc::get";
        functions[ 61] = "oss::base::FileDesc::fSize";
        functions[ 62] = "oss::base::FileDesc::fSync";
        functions[ 63] = "oss::base::FileDesc::getFileName";
        functions[ 64] = "oss::base::FileDesc::readBuffer";
        functions[ 65] = "oss::base::FileDesc::writeBuffer";
        functions[ 66] = "oss::base::FileDesc::setCleanUpFlag";
        functions[ 67] = "oss::base::File::~File";
        functions[ 68] = "oss::base::File::get";
        functions[ 69] = "oss::base::FLock::FLock";
        functions[ 70] = "oss::base::FLock::FLock(1)";
        functions[ 71] = "oss::base::FLock::~FLock";
        functions[ 72] = "oss::base::Io::read";
        functions[ 73] = "oss::base::Io::read(1)";
        functions[ 74] = "oss::base::Io::write";
        functions[ 75] = "oss::base::Io::write(1)";
        functions[ 76] = "oss::base::Lio::read";
        functions[ 77] = "oss::base::Lio::write";
        // Here the nine New::new1 entries are adjacent, so within this run the index is 88 plus
        // the suffix, with no suffix counting as 0. For example, functions[92] is
        // "oss::base::New::new1(4)". That arithmetic holds only for unbroken runs like this one;
        // entry 57 shows a case where it fails.
        functions[ 78] = "oss::base::log::setLogStream";
        functions[ 79] = "oss::base::Logger::getHandle";
        functions[ 80] = "oss::base::Message::Message";
        functions[ 81] = "oss::base::Message::Message(1)";
        functions[ 82] = "oss::base::Message::get";
        functions[ 83] = "oss::base::Message::getLength";
        functions[ 84] = "oss::base::MMap::MMap";
        functions[ 85] = "oss::base::MMap::~MMap";
        functions[ 86] = "oss::base::MMap::get";
        // newN differs from new1, so it starts its own count and needs no suffix.
        functions[ 87] = "oss::base::MMap::close";
        functions[ 88] = "oss::base::New::new1";
        functions[ 89] = "oss::base::New::new1(1)";
        functions[ 90] = "oss::base::New::new1(2)";
        functions[ 91] = "oss::base::New::new1(3)";
        functions[ 92] = "oss::base::New::new1(4)";
        functions[ 93] = "oss::base::New::new1(5)";
        functions[ 94] = "oss::base::New::new1(6)";
        functions[ 95] = "oss::base::New::new1(7)";
        functions[ 96] = "oss::base::New::new1(8)";
        functions[ 97] = "oss::base::New::newN";
        functions[ 98] = "oss::base::OutOfBoundsException::OutOfBoundsException";
        functions[ 99] = "oss::base::OutOfBoundsException::OutOfBoundsException(1)";
        functions[100] = "oss::base::OutOfBoundsException::name";
        functions[101] = "oss::base::OutOfMemoryException::OutOfMemoryException";
        functions[102] = "oss::base::OutOfMemoryException::OutOfMemoryException(1)";
        functions[103] = "oss::base::OutOfMemoryException::name";
        functions[104] = "oss::base::ReadWriteLock::ReadWriteLock";
        functions[105] = "oss::base::ReadWriteLock::~ReadWriteLock";
        functions[106] = "oss::base::ReadWriteLock::readLock";
        functions[107] = "oss::base::ReadWriteLock::tryReadLock";
        functions[108] = "oss::base::ReadWriteLock::writeLock";
        functions[109] = "oss::base::ReadWriteLock::tryWriteLock";
        functions[110] = "oss::base::ReadWriteLock::unlock";
        functions[111] = "oss::base::Socket::Socket";
        functions[112] = "oss::base::Socket::Socket(1)";
        functions[113] = "oss::base::Socket::close";
        functions[114] = "oss::base::Socket::shutdown";
        functions[115] = "oss::base::Socket::~Socket";
        functions[116] = "oss::base::Socket::getHost";
        functions[117] = "oss::base::Socket::getPort";
        functions[118] = "oss::base::Socket::bind";
        functions[119] = "oss::base::Socket::bind(1)";
        functions[120] = "oss::base::Socket::connect";
        functions[121] = "oss::base::Socket::connect(1)";
        functions[122] = "oss::base::Socket::listen";
        functions[123] = "oss::base::Socket::accept";
        functions[124] = "oss::base::Socket::write";
        functions[125] = "oss::base::Socket::read";
        functions[126] = "oss::base::Socket::writeItem";
        functions[127] = "oss::base::Socket::readItem";
        functions[128] = "oss::base::SocketAddress::SocketAddress";
        functions[129] = "oss::base::SocketAddress::SocketAddress(1)";
        functions[130] = "oss::base::SocketAddress::getHost";
        functions[131] = "oss::base::SocketAddress::getPort";
        functions[132] = "oss::base::String::getstr";
        functions[133] = "oss::base::String::size";
        functions[134] = "oss::base::String::isNullEmptyOrBlank";
        functions[135] = "oss::base::String::_set";
        functions[136] = "oss::base::String::_set(1)";
        functions[137] = "oss::base::String::String";
        functions[138] = "oss::base::String::String(1)";
        functions[139] = "oss::base::String::String(2)";
        functions[140] = "oss::base::String::String(3)";
        functions[141] = "oss::base::String::String(4)";
        functions[142] = "oss::base::String::~String";
        functions[143] = "oss::base::String::_append";
        functions[144] = "oss::base::String::append";
        functions[145] = "oss::base::Thread::Thread";
        functions[146] = "oss::base::Thread::~Thread";
        functions[147] = "oss::base::Thread::getName";
        functions[148] = "oss::base::Thread::getException";
        functions[149] = "oss::base::Thread::getRunnable";
        functions[150] = "oss::base::Thread::getStatus";
        functions[151] = "oss::base::Thread::start";
        functions[152] = "oss::base::Timer::getTime";
        functions[153] = "oss::base::Timer::Timer";
        functions[154] = "oss::base::Timer::reset";
        functions[155] = "oss::base::Timer::start";
        functions[156] = "oss::base::Timer::currentTime";
        functions[157] = "oss::base::Timer::stop";
        functions[158] = "oss::base::Timer::elapsedTimeSinceStart";
        functions[159] = "oss::base::Timer::elapsedTime";
        functions[160] = "oss::base::Timer::avgElapsedTime";
        functions[161] = "oss::base::Trace::makeProbe";
        functions[162] = "oss::base::Trace::getProbeNumber";
        functions[163] = "oss::base::Trace::getTraceMode";
        functions[164] = "oss::base::TraceApi::wouldTrace";
        functions[165] = "oss::base::TraceApi::traceEntry";
        functions[166] = "oss::base::TraceApi::traceExit";
        functions[167] = "oss::base::TraceApi::traceData";
        functions[168] = "oss::base::TraceApi::traceError";
        functions[169] = "oss::base::Traced::Traced";
        functions[170] = "oss::base::Traced::~Traced";
        functions[171] = "oss::base::TraceIndenter::TraceIndenter";
        functions[172] = "oss::base::TraceIndenter::~TraceIndenter";
        functions[173] = "oss::base::TraceIndenter::indent";
        functions[174] = "oss::base::TraceIndenter::outdent";
        functions[175] = "oss::base::TraceIndenter::get";
        functions[176] = "oss::base::TraceIndenter::getIndentString";
        functions[177] = "oss::base::TraceKey::TraceKey";
        functions[178] = "oss::base::TraceKey::~TraceKey";
        functions[179] = "oss::base::TraceKey::set";
        functions[180] = "oss::base::TraceKey::bufferFileName";
        functions[181] = "oss::base::TraceKey::controlFileName";
        functions[182] = "oss::base::WaitNotify::WaitNotify";
        // Aio names appear a second time here, because entries 0 and 1 already hold Aio names.
        // Collecting every name of one class therefore means scanning the whole array, not reading
        // a single index range.
        functions[183] = "oss::base::WaitNotify::~WaitNotify";
        functions[184] = "oss::base::WaitNotify::wait";
        functions[185] = "oss::base::WaitNotify::notify";
        functions[186] = "oss::base::xFile::xFile";
        functions[187] = "oss::base::xFile::reopen";
        functions[188] = "oss::base::xFile::size";
        functions[189] = "oss::base::xFile::sync";
        functions[190] = "oss::base::xFile::unlink";
        functions[191] = "oss::base::xFile::getFileName";
        functions[192] = "oss::base::xFile::~xFile";
        functions[193] = "oss::base::Aio::Aio";
        functions[194] = "oss::base::Aio::rdwr";
        functions[195] = "oss::base::Aio::wait";
        functions[196] = "oss::base::BoundedWaitNotify::BoundedWaitNotify";
        functions[197] = "oss::base::BoundedWaitNotify::~BoundedWaitNotify";
        functions[198] = "oss::base::BoundedWaitNotify::wait";
        functions[199] = "oss::base::BoundedWaitNotify::notify";
        functions[200] = "oss::base::DirectoryScanner::getFileName";
        functions[201] = "oss::base::DirectoryScanner::next";
        // The Error constructor names run 212 to 214 with no suffix, then (1) and (2). They resume
        // at 221 with (3), after serialSize and serialize, which repeats the pattern seen at entry
        // 57.
        functions[202] = "oss::base::Error::Argument::Argument";
        functions[203] = "oss::base::Error::Argument::Argument(1)";
        functions[204] = "oss::base::Error::getErrorName";
        functions[205] = "oss::base::Error::isKnownError";
        functions[206] = "oss::base::Error::getErrorDesc";
        functions[207] = "oss::base::Error::getProductId";
        functions[208] = "oss::base::Error::getProductName";
        functions[209] = "oss::base::Error::getComponentId";
        functions[210] = "oss::base::Error::getComponentName";
        functions[211] = "oss::base::Error::getFunctionName";
        functions[212] = "oss::base::Error::Error";
        functions[213] = "oss::base::Error::Error(1)";
        functions[214] = "oss::base::Error::Error(2)";
        functions[215] = "oss::base::Error::stack";
        functions[216] = "oss::base::Error::~Error";
        functions[217] = "oss::base::Error::addArgument";
        functions[218] = "oss::base::Error::clearArguments";
        functions[219] = "oss::base::Error::serialSize";
        functions[220] = "oss::base::Error::serialize";
        functions[221] = "oss::base::Error::Error(3)";
        functions[222] = "oss::base::Exception::serialize";
        // Names that differ only by a leading underscore are different strings, so they need no
        // suffix. This holds for setLogFilename at 232 and _setLogFilename here, and likewise for
        // String::append, _append and __append at 144, 143 and 267.
        functions[223] = "oss::base::Exception::serialSize";
        functions[224] = "oss::base::File::File";
        functions[225] = "oss::base::FileDesc::FileDesc";
        functions[226] = "oss::base::Lio::rdwr";
        functions[227] = "oss::base::Logger::Logger";
        functions[228] = "oss::base::Logger::~Logger";
        functions[229] = "oss::base::Logger::configure";
        functions[230] = "oss::base::Logger::configureLogger";
        functions[231] = "oss::base::Logger::setExtraStream";
        functions[232] = "oss::base::Logger::setLogFilename";
        functions[233] = "oss::base::Logger::_setLogFilename";
        functions[234] = "oss::base::Logger::configureLogRotation";
        functions[235] = "oss::base::Logger::close";
        functions[236] = "oss::base::Logger::_close";
        functions[237] = "oss::base::Logger::open";
        functions[238] = "oss::base::Logger::_open";
        functions[239] = "oss::base::Logger::wouldLog";
        functions[240] = "oss::base::Logger::log";
        functions[241] = "oss::base::Logger::log(1)";
        functions[242] = "oss::base::Logger::_log";
        functions[243] = "oss::base::Logger::_rotateIfNeeded";
        functions[244] = "oss::base::Logger::_rotatedFilename";
        functions[245] = "oss::base::Logger::_rotatedFileExists";
        functions[246] = "oss::base::Logger::_renameArchivedLogFile";
        functions[247] = "oss::base::Logger::getLoggerName";
        functions[248] = "oss::base::Logger::getLogFilename";
        functions[249] = "oss::base::Logger::getLogThreshold";
        functions[250] = "oss::base::Logger::getMaxBytesInLogFile";
        functions[251] = "oss::base::Logger::getBytesInLogFile";
        functions[252] = "oss::base::Logger::getNumberOfArchivedLogsToKeep";
        functions[253] = "oss::base::Logger::setLogThreshold";
        functions[254] = "oss::base::Logger::setMaxBytesInLogFile";
        functions[255] = "oss::base::Logger::_setMaxBytesInLogFile";
        functions[256] = "oss::base::Logger::_getTime";
        functions[257] = "oss::base::Message::init";
        functions[258] = "oss::base::Mutex::Mutex";
        functions[259] = "oss::base::Mutex::~Mutex";
        functions[260] = "oss::base::Mutex::lock";
        functions[261] = "oss::base::Mutex::unlock";
        functions[262] = "oss::base::Mutex::trylock";
        functions[263] = "oss::base::MutexLock::MutexLock";
        functions[264] = "oss::base::MutexLock::~MutexLock";
        functions[265] = "oss::base::String::findFirst";
        functions[266] = "oss::base::String::findLast";
        functions[267] = "oss::base::String::__append";
        functions[268] = "oss::base::String::_destroyAndResizeBuffer";
        functions[269] = "oss::base::String::_growBuffer";
        functions[270] = "oss::base::Thread::run_stub";
        functions[271] = "oss::base::Thread::join";
        functions[272] = "oss::base::Trace::attach";
        functions[273] = "oss::base::Trace::detach";
        functions[274] = "oss::base::Trace::initialize";
        functions[275] = "oss::base::TraceApi::attach";
        functions[276] = "oss::base::TraceControl::TraceControl";
        functions[277] = "oss::base::TraceControl::~TraceControl";
        functions[278] = "oss::base::TraceControl::attach";
        // From here some entries are bare names without any namespace, such as attachToSHM, usage,
        // test and one. A lookup returns them exactly as written, so not every string in the table
        // contains "::".
        functions[279] = "oss::base::TraceControl::detach";
        // This first plain "main" has no suffix. Later copies at 298, 302, 303, 305, 306, 309 to
        // 312, 314, 315 and 317 carry (1) through (12) in index order. For example, main(12) sits
        // at 317, not at 290 plus 12; index 302 holds main(2).
        functions[280] = "oss::base::TraceControl::initialize";
        functions[281] = "oss::base::TraceControl::enable";
        functions[282] = "oss::base::TraceControl::disable";
        functions[283] = "oss::base::TraceControl::setLevel";
        functions[284] = "oss::base::AutoFile::~AutoFile";
        functions[285] = "oss::base::AutoEnable::AutoEnable";
        functions[286] = "oss::base::AutoEnable::~AutoEnable";
        functions[287] = "oss::base::TraceControl::dump";
        functions[288] = "oss::base::TraceControl::parse";
        functions[289] = "attachToSHM";
        // Sleeper entries have one "::" level and no oss::base prefix, so prefix matching on
        // "oss::base::" skips them.
        functions[290] = "main";
        functions[291] = "oss::base::Traced::getResID";
        functions[292] = "oss::base::Traced::create";
        functions[293] = "oss::base::Traced::destroy";
        functions[294] = "oss::base::Traced::wait";
        functions[295] = "oss::base::Traced::stop";
        functions[296] = "oss::base::Traced::cleanup";
        // t0_run and t1_run differ in text, so each is unique without a suffix, unlike the
        // repeated main entries around them.
        functions[297] = "usage";
        functions[298] = "main(1)";
        functions[299] = "oss::base::xFile::open";
        functions[300] = "Sleeper::Sleeper";
        functions[301] = "Sleeper::run";
        functions[302] = "main(2)";
        functions[303] = "main(3)";
        functions[304] = "test";
        functions[305] = "main(4)";
        functions[306] = "main(5)";
        // This is the thirteenth "main" entry, so its counter is 12.
        functions[307] = "t0_run";
        // The last four entries use "." separators instead of "::". Splitting one of these strings
        // on "::" yields the whole string as a single piece.
        functions[308] = "t1_run";
        functions[309] = "main(6)";
        functions[310] = "main(7)";
        // This is the final slot, at array length minus one. Adding an entry at index 322 needs
        // the length on the field declaration raised first, or class initialization fails.
        functions[311] = "main(8)";
        functions[312] = "main(9)";
        functions[313] = "Cl::Cl";
        functions[314] = "main(10)";
        functions[315] = "main(11)";
        functions[316] = "one";
        functions[317] = "main(12)";
        functions[318] = "com.ibm.trevi.base.Logger.init";
        functions[319] = "com.ibm.trevi.base.Logger.log";
        functions[320] = "com.ibm.trevi.base.Logger.destroy";
        functions[321] = "com.ibm.trevi.base.Logger.main";
    }
}
