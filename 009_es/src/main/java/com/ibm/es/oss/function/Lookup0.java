/*
 * Builds a fixed table that maps small integers to routine names. It is a 3949-slot String array:
 * init1 fills slots 1000 through 1999 and init3 fills slots 3000 through 3948, leaving the other
 * 2000 slots null. The static block runs both fillers during class initialization, so any code
 * that reads functions after first touching the class sees every assigned slot. Each value is a
 * qualified routine name, written either with '::' scope separators or with dotted package and
 * class segments. A trailing parenthesized number marks a further entry that shares a base name.
 * Nothing here reads the table; lookups are plain array indexing, so the index itself is the key.
 */
package com.ibm.es.oss.function;

/**
 * Holds only static members and declares no access modifier, so only classes in this same package
 * can reach functions directly. Nothing in the class needs an instance: the table is built once by
 * the static block and then shared by every caller in the process.
 */
class Lookup0
{
    /**
     * The C-style bracket placement after the name declares an ordinary String[], the same as
     * writing String[] functions. Its length of 3949 is exactly one past the highest slot written,
     * 3948 at the end of init3, so the last valid index is 3948. Unassigned elements keep Java's
     * default of null. For example, functions[500] and functions[2500] return null, while
     * functions[3949] or functions[-1] throw ArrayIndexOutOfBoundsException. Adding an entry at
     * 3949 therefore needs this size raised to at least 3950 first.
     */
    public static String functions[] = new String[3949];

    // slots 1000..1999 and 3000..3948; the source holds no names for 0..999 and 2000..2999
    static
    {
        init1();
        // init3 writes only slots 3000 to 3948 and init1 writes only 1000 to 1999, so the two
        // calls touch disjoint slots and their order does not change the final contents. An
        // exception in either one, such as an index past 3948, aborts class initialization and
        // leaves the whole table unusable.
        init3();
    }

    /**
     * Fills exactly 1000 slots, 1000 through 1999 inclusive, one assignment per slot with no gaps
     * and no repeats of an index. Each value is built with new String(literal), which yields a
     * distinct String object rather than the shared interned literal. As a result, functions[i] ==
     * "some literal" is false even when the text matches, and callers comparing names must use
     * equals. The first 462 slots, 1000 through 1461, use '::' or bare names; from 1462 to 1999
     * every entry uses dotted qualifiers.
     */
    private static void init1()
    {
        // Slots 1000 and 1001 hold two get-style names for KernelIPCInfo, and slots 1002 through
        // 1022 hold its is-style names. The is-style run ends with isSemMaxVal at 1021 and
        // isSemAdjustOnExit at 1022. Those two mirror the getters at 1000 and 1001: each sits 21
        // slots after its getter, in the same order.
        functions[1000] = new String("oss::SystemInfo::KernelIPCInfo::getSemMaxVal");
        functions[1001] = new String("oss::SystemInfo::KernelIPCInfo::getSemAdjustOnExit");
        functions[1002] = new String("oss::SystemInfo::KernelIPCInfo::isMsgNumSegments");
        functions[1003] = new String("oss::SystemInfo::KernelIPCInfo::isMsgMaxMessageSize");
        functions[1004] = new String("oss::SystemInfo::KernelIPCInfo::isMsgMap");
        functions[1005] = new String("oss::SystemInfo::KernelIPCInfo::isMsgMaxQueueIDs");
        functions[1006] = new String("oss::SystemInfo::KernelIPCInfo::isMsgNumberOfHeaders");
        functions[1007] = new String("oss::SystemInfo::KernelIPCInfo::isMsgMaxQueueSize");
        functions[1008] = new String("oss::SystemInfo::KernelIPCInfo::isMsgMaxSegmentSize");
        functions[1009] = new String("oss::SystemInfo::KernelIPCInfo::isShmMax");
        functions[1010] = new String("oss::SystemInfo::KernelIPCInfo::isShmMin");
        functions[1011] = new String("oss::SystemInfo::KernelIPCInfo::isShmIDs");
        functions[1012] = new String("oss::SystemInfo::KernelIPCInfo::isShmSegments");
        functions[1013] = new String("oss::SystemInfo::KernelIPCInfo::isSemMap");
        functions[1014] = new String("oss::SystemInfo::KernelIPCInfo::isSemIDs");
        functions[1015] = new String("oss::SystemInfo::KernelIPCInfo::isSemNum");
        functions[1016] = new String("oss::SystemInfo::KernelIPCInfo::isSemUndo");
        functions[1017] = new String("oss::SystemInfo::KernelIPCInfo::isSemNumPerID");
        functions[1018] = new String("oss::SystemInfo::KernelIPCInfo::isSemOps");
        functions[1019] = new String("oss::SystemInfo::KernelIPCInfo::isSemUndoPerProcess");
        functions[1020] = new String("oss::SystemInfo::KernelIPCInfo::isSemUndoSize");
        functions[1021] = new String("oss::SystemInfo::KernelIPCInfo::isSemMaxVal");
        functions[1022] = new String("oss::SystemInfo::KernelIPCInfo::isSemAdjustOnExit");
        // DiskInfo occupies slots 1023 through 1042, twenty entries. Its constructor carries the
        // suffix (1) and is followed by the destructor, written with a leading tilde. Then come
        // three runs of six names: set, then get, then is. Each run uses the same property order:
        // BlockSize, DeviceType, Free, FSName, Total, TotalInodes. The same property is therefore
        // 6 slots apart between runs; for example, setFree is 1027, getFree is 1033 and isFree is
        // 1039.
        functions[1023] = new String("oss::SystemInfo::DiskInfo::DiskInfo(1)");
        functions[1024] = new String("oss::SystemInfo::DiskInfo::~DiskInfo");
        functions[1025] = new String("oss::SystemInfo::DiskInfo::setBlockSize");
        functions[1026] = new String("oss::SystemInfo::DiskInfo::setDeviceType");
        functions[1027] = new String("oss::SystemInfo::DiskInfo::setFree");
        functions[1028] = new String("oss::SystemInfo::DiskInfo::setFSName");
        functions[1029] = new String("oss::SystemInfo::DiskInfo::setTotal");
        functions[1030] = new String("oss::SystemInfo::DiskInfo::setTotalInodes");
        functions[1031] = new String("oss::SystemInfo::DiskInfo::getBlockSize");
        functions[1032] = new String("oss::SystemInfo::DiskInfo::getDeviceType");
        functions[1033] = new String("oss::SystemInfo::DiskInfo::getFree");
        functions[1034] = new String("oss::SystemInfo::DiskInfo::getFSName");
        functions[1035] = new String("oss::SystemInfo::DiskInfo::getTotal");
        functions[1036] = new String("oss::SystemInfo::DiskInfo::getTotalInodes");
        functions[1037] = new String("oss::SystemInfo::DiskInfo::isBlockSize");
        functions[1038] = new String("oss::SystemInfo::DiskInfo::isDeviceType");
        functions[1039] = new String("oss::SystemInfo::DiskInfo::isFree");
        functions[1040] = new String("oss::SystemInfo::DiskInfo::isFSName");
        functions[1041] = new String("oss::SystemInfo::DiskInfo::isTotal");
        functions[1042] = new String("oss::SystemInfo::DiskInfo::isTotalInodes");
        // PhysSwapInfo occupies slots 1043 through 1050 with the same layout as DiskInfo:
        // constructor with suffix (1), destructor, then set, get and is runs over two properties,
        // Free and Total. The runs are 2 slots apart, so setTotal at 1046 pairs with getTotal at
        // 1048 and isTotal at 1050.
        functions[1043] = new String("oss::SystemInfo::PhysSwapInfo::PhysSwapInfo(1)");
        functions[1044] = new String("oss::SystemInfo::PhysSwapInfo::~PhysSwapInfo");
        functions[1045] = new String("oss::SystemInfo::PhysSwapInfo::setFree");
        functions[1046] = new String("oss::SystemInfo::PhysSwapInfo::setTotal");
        functions[1047] = new String("oss::SystemInfo::PhysSwapInfo::getFree");
        functions[1048] = new String("oss::SystemInfo::PhysSwapInfo::getTotal");
        functions[1049] = new String("oss::SystemInfo::PhysSwapInfo::isFree");
        functions[1050] = new String("oss::SystemInfo::PhysSwapInfo::isTotal");
        // OSInfo occupies slots 1051 through 1067 with five properties in the order Machine,
        // NodeName, OSName, Release, Version. The set, get and is runs are 5 slots apart. For
        // example, setMachine is 1053, getMachine is 1058 and isMachine is 1063. The last is-style
        // name, isVersion, lands on 1067.
        functions[1051] = new String("oss::SystemInfo::OSInfo::OSInfo(1)");
        functions[1052] = new String("oss::SystemInfo::OSInfo::~OSInfo");
        functions[1053] = new String("oss::SystemInfo::OSInfo::setMachine");
        functions[1054] = new String("oss::SystemInfo::OSInfo::setNodeName");
        functions[1055] = new String("oss::SystemInfo::OSInfo::setOSName");
        functions[1056] = new String("oss::SystemInfo::OSInfo::setRelease");
        functions[1057] = new String("oss::SystemInfo::OSInfo::setVersion");
        functions[1058] = new String("oss::SystemInfo::OSInfo::getMachine");
        functions[1059] = new String("oss::SystemInfo::OSInfo::getNodeName");
        functions[1060] = new String("oss::SystemInfo::OSInfo::getOSName");
        functions[1061] = new String("oss::SystemInfo::OSInfo::getRelease");
        functions[1062] = new String("oss::SystemInfo::OSInfo::getVersion");
        functions[1063] = new String("oss::SystemInfo::OSInfo::isMachine");
        functions[1064] = new String("oss::SystemInfo::OSInfo::isNodeName");
        functions[1065] = new String("oss::SystemInfo::OSInfo::isOSName");
        functions[1066] = new String("oss::SystemInfo::OSInfo::isRelease");
        functions[1067] = new String("oss::SystemInfo::OSInfo::isVersion");
        // Slots 1068 through 1083 are sixteen names qualified only by SystemInfo, with no inner
        // type. The seven getters at 1068 to 1074 have names matching the info types above, such
        // as getDiskInfo and getOSInfo. Eight more getters follow at 1075 to 1082, and
        // handleECFCode ends the run at 1083.
        functions[1068] = new String("oss::SystemInfo::getCPUInfo");
        functions[1069] = new String("oss::SystemInfo::getPhysMemInfo");
        functions[1070] = new String("oss::SystemInfo::getPhysSwapInfo");
        functions[1071] = new String("oss::SystemInfo::getVirtualMemInfo");
        functions[1072] = new String("oss::SystemInfo::getOSInfo");
        functions[1073] = new String("oss::SystemInfo::getKernelIPCInfo");
        functions[1074] = new String("oss::SystemInfo::getDiskInfo");
        functions[1075] = new String("oss::SystemInfo::getDataSegSize");
        functions[1076] = new String("oss::SystemInfo::getFileSize");
        functions[1077] = new String("oss::SystemInfo::getMemSize");
        functions[1078] = new String("oss::SystemInfo::getOpenFiles");
        functions[1079] = new String("oss::SystemInfo::getPipeSize");
        functions[1080] = new String("oss::SystemInfo::getStackSize");
        functions[1081] = new String("oss::SystemInfo::getMaxProc");
        functions[1082] = new String("oss::SystemInfo::getVirtMemSize");
        functions[1083] = new String("oss::SystemInfo::handleECFCode");
        // TemporaryPool takes seven slots, 1084 through 1090. The constructor and destructor come
        // first, then deinit before init, then belongsToPool, obtain and release. Slot order here
        // is the order of the literals in this method and does not follow the alphabet.
        functions[1084] = new String("oss::TemporaryPool::TemporaryPool");
        functions[1085] = new String("oss::TemporaryPool::~TemporaryPool");
        functions[1086] = new String("oss::TemporaryPool::deinit");
        functions[1087] = new String("oss::TemporaryPool::init");
        functions[1088] = new String("oss::TemporaryPool::belongsToPool");
        functions[1089] = new String("oss::TemporaryPool::obtain");
        functions[1090] = new String("oss::TemporaryPool::release");
        // TemporarySpace takes slots 1091 through 1103. It has three constructor entries: the
        // unsuffixed name at 1091, then (1) at 1092 and (2) at 1093. The destructor at 1094
        // follows them. Four more TemporarySpace names appear far later, at 3355 through 3358, and
        // another at 3585, so a search by class prefix must scan both ranges.
        functions[1091] = new String("oss::TemporarySpace::TemporarySpace");
        functions[1092] = new String("oss::TemporarySpace::TemporarySpace(1)");
        functions[1093] = new String("oss::TemporarySpace::TemporarySpace(2)");
        functions[1094] = new String("oss::TemporarySpace::~TemporarySpace");
        functions[1095] = new String("oss::TemporarySpace::reset");
        functions[1096] = new String("oss::TemporarySpace::freeAll");
        functions[1097] = new String("oss::TemporarySpace::freeBuffer");
        functions[1098] = new String("oss::TemporarySpace::allocateBuffer");
        functions[1099] = new String("oss::TemporarySpace::maxAllocatable");
        functions[1100] = new String("oss::TemporarySpace::maxAvailable");
        functions[1101] = new String("oss::TemporarySpace::canAllocate");
        functions[1102] = new String("oss::TemporarySpace::allocate");
        functions[1103] = new String("oss::TemporarySpace::deallocate");
        // Slot 1104 holds a name with only the oss:: qualifier and no class, and slots 1105
        // through 1111 hold the Thread entries. Thread::getName is not in this run; it sits at
        // 3497. A search limited to 1000 through 1999 therefore misses it.
        functions[1104] = new String("oss::threadFunction");
        functions[1105] = new String("oss::Thread::Thread");
        functions[1106] = new String("oss::Thread::~Thread");
        functions[1107] = new String("oss::Thread::start");
        functions[1108] = new String("oss::Thread::startFree");
        functions[1109] = new String("oss::Thread::join");
        functions[1110] = new String("oss::Thread::handleECFCode");
        functions[1111] = new String("oss::Thread::getCurrentThreadId");
        // ThreadSpecific uses slots 1112 through 1118: constructor, destructor, then create, get,
        // set, destroy and handleECFCode. handleECFCode also appears under SystemInfo at 1083 and
        // Thread at 1110. The same method name under different qualifiers gets its own slot and no
        // suffix, because the full strings already differ.
        functions[1112] = new String("oss::ThreadSpecific::ThreadSpecific");
        functions[1113] = new String("oss::ThreadSpecific::~ThreadSpecific");
        functions[1114] = new String("oss::ThreadSpecific::create");
        functions[1115] = new String("oss::ThreadSpecific::get");
        functions[1116] = new String("oss::ThreadSpecific::set");
        functions[1117] = new String("oss::ThreadSpecific::destroy");
        functions[1118] = new String("oss::ThreadSpecific::handleECFCode");
        // Timing holds five slots. wallClockTime appears four times: unsuffixed at 1120, then (1),
        // (2) and (3) at 1121 through 1123. This is the usual pattern for a repeated name within
        // one qualifier: the first entry is bare and each later one carries the next number.
        // Reading functions[1122] yields "oss::Timing::wallClockTime(2)", suffix included, so any
        // exact-match lookup must carry the suffix too.
        functions[1119] = new String("oss::Timing::init");
        functions[1120] = new String("oss::Timing::wallClockTime");
        functions[1121] = new String("oss::Timing::wallClockTime(1)");
        functions[1122] = new String("oss::Timing::wallClockTime(2)");
        functions[1123] = new String("oss::Timing::wallClockTime(3)");
        // TraceApi has four names, 1124 through 1127, none suffixed. TraceBuffer follows at 1128
        // and runs to 1151, twenty-four slots in all. The trace-related classes after it
        // (TraceBufferList, TraceControl, TraceDaemon, TraceSession, TraceThread) keep filling
        // consecutive slots up to 1205. Entries with no qualifier, from 1162 to 1166, sit between
        // TraceControl and TraceDaemon.
        functions[1124] = new String("oss::TraceApi::traceEntry");
        functions[1125] = new String("oss::TraceApi::traceExit");
        functions[1126] = new String("oss::TraceApi::traceError");
        functions[1127] = new String("oss::TraceApi::traceData");
        // TraceBuffer's twenty-four entries run from constructor and destructor at 1128 and 1129
        // to handleECFCode at 1151. None carries a suffix, because every method name here is
        // unique within TraceBuffer. The three make...FilePath names at 1144 through 1146 differ
        // only in their middle words.
        functions[1128] = new String("oss::TraceBuffer::TraceBuffer");
        functions[1129] = new String("oss::TraceBuffer::~TraceBuffer");
        functions[1130] = new String("oss::TraceBuffer::initialize");
        functions[1131] = new String("oss::TraceBuffer::isResourceAllocated");
        functions[1132] = new String("oss::TraceBuffer::create");
        functions[1133] = new String("oss::TraceBuffer::free");
        functions[1134] = new String("oss::TraceBuffer::attach");
        functions[1135] = new String("oss::TraceBuffer::detach");
        functions[1136] = new String("oss::TraceBuffer::dump");
        functions[1137] = new String("oss::TraceBuffer::autoDumpFileInitialize");
        functions[1138] = new String("oss::TraceBuffer::autoDumpFileFinalize");
        functions[1139] = new String("oss::TraceBuffer::writeRotate");
        functions[1140] = new String("oss::TraceBuffer::autoDumpInitialize");
        functions[1141] = new String("oss::TraceBuffer::autoDumpFinalize");
        functions[1142] = new String("oss::TraceBuffer::autoDump");
        functions[1143] = new String("oss::TraceBuffer::formatDump");
        functions[1144] = new String("oss::TraceBuffer::makeRecordIdFilePath");
        functions[1145] = new String("oss::TraceBuffer::makeControlIdFilePath");
        functions[1146] = new String("oss::TraceBuffer::makeCtrlSemaphoreIdFilePath");
        functions[1147] = new String("oss::TraceBuffer::cleanSystemResource");
        functions[1148] = new String("oss::TraceBuffer::setProperties");
        functions[1149] = new String("oss::TraceBuffer::printControlStructure");
        functions[1150] = new String("oss::TraceBuffer::getTraceKey");
        functions[1151] = new String("oss::TraceBuffer::handleECFCode");
        // TraceBufferList fills 1152 through 1157. exists appears twice, bare at 1156 and (1) at
        // 1157. TraceControl follows at 1158 through 1161 with constructor, destructor, initialize
        // and signalAction.
        functions[1152] = new String("oss::TraceBufferList::TraceBufferList");
        functions[1153] = new String("oss::TraceBufferList::~TraceBufferList");
        functions[1154] = new String("oss::TraceBufferList::add");
        functions[1155] = new String("oss::TraceBufferList::remove");
        functions[1156] = new String("oss::TraceBufferList::exists");
        functions[1157] = new String("oss::TraceBufferList::exists(1)");
        functions[1158] = new String("oss::TraceControl::TraceControl");
        functions[1159] = new String("oss::TraceControl::~TraceControl");
        functions[1160] = new String("oss::TraceControl::initialize");
        functions[1161] = new String("oss::TraceControl::signalAction");
        // Slots 1162 through 1166 carry no qualifier at all. printUsage arrives with suffix (1)
        // and main with (3), so the suffix does not start at 1 or 2 for every name. For example,
        // main(4) is at 1271 and main(98) at 3837, and entries prefixed oss::main share the same
        // ascending numbers, such as oss::main(5) at 1275 beside main(6) at 1276.
        functions[1162] = new String("printUsage(1)");
        functions[1163] = new String("main(3)");
        functions[1164] = new String("startStandaloneSession");
        functions[1165] = new String("stopStandaloneSession");
        functions[1166] = new String("daemonRun");
        // TraceDaemon spans 1167 through 1181, fifteen names. stopDaemon and startSession each
        // appear bare and with suffix (1). Slots 1170 and 1171 are adjacent stopDaemon entries,
        // and 1174 and 1175 are adjacent startSession entries, so the suffixed form always sits
        // directly after its bare form here.
        functions[1167] = new String("oss::TraceDaemon::TraceDaemon");
        functions[1168] = new String("oss::TraceDaemon::~TraceDaemon");
        functions[1169] = new String("oss::TraceDaemon::startDaemon");
        functions[1170] = new String("oss::TraceDaemon::stopDaemon");
        functions[1171] = new String("oss::TraceDaemon::stopDaemon(1)");
        functions[1172] = new String("oss::TraceDaemon::startStandaloneSessionDaemon");
        functions[1173] = new String("oss::TraceDaemon::stopStandaloneSessionDaemon");
        functions[1174] = new String("oss::TraceDaemon::startSession");
        functions[1175] = new String("oss::TraceDaemon::startSession(1)");
        functions[1176] = new String("oss::TraceDaemon::stopSession");
        functions[1177] = new String("oss::TraceDaemon::makeDaemonIdFilePath");
        functions[1178] = new String("oss::TraceDaemon::makeStandaloneDaemonIdFilePath");
        functions[1179] = new String("oss::TraceDaemon::initialize");
        functions[1180] = new String("oss::TraceDaemon::shutdown");
        functions[1181] = new String("oss::TraceDaemon::recoverSessions");
        // TraceSession spans 1182 through 1200. startTraceAllocate appears bare at 1185 and as (1)
        // at 1186, followed by startTraceNoAllocate at 1187, whose name differs and so takes no
        // suffix. The static-related names setStatics, clearStatics and getStaticsLock sit at
        // 1194, 1195 and 1200.
        functions[1182] = new String("oss::TraceSession::TraceSession");
        functions[1183] = new String("oss::TraceSession::~TraceSession");
        functions[1184] = new String("oss::TraceSession::initialize");
        functions[1185] = new String("oss::TraceSession::startTraceAllocate");
        functions[1186] = new String("oss::TraceSession::startTraceAllocate(1)");
        functions[1187] = new String("oss::TraceSession::startTraceNoAllocate");
        functions[1188] = new String("oss::TraceSession::stopTrace");
        functions[1189] = new String("oss::TraceSession::cleanupTrace");
        functions[1190] = new String("oss::TraceSession::dump");
        functions[1191] = new String("oss::TraceSession::allocateSessionResources");
        functions[1192] = new String("oss::TraceSession::cleanSessionResources");
        functions[1193] = new String("oss::TraceSession::printControlStructure");
        functions[1194] = new String("oss::TraceSession::setStatics");
        functions[1195] = new String("oss::TraceSession::clearStatics");
        functions[1196] = new String("oss::TraceSession::callTraceDaemonAPI");
        functions[1197] = new String("oss::TraceSession::getTraceSession");
        functions[1198] = new String("oss::TraceSession::getTraceLevelOff");
        functions[1199] = new String("oss::TraceSession::getGTraceSession");
        functions[1200] = new String("oss::TraceSession::getStaticsLock");
        // TraceThread takes slots 1201 through 1205: constructor, destructor, initialize, run and
        // stop. Its getName entry is far later, at 3787, alongside many other getName entries
        // added between 3785 and 3826.
        functions[1201] = new String("oss::TraceThread::TraceThread");
        functions[1202] = new String("oss::TraceThread::~TraceThread");
        functions[1203] = new String("oss::TraceThread::initialize");
        functions[1204] = new String("oss::TraceThread::run");
        functions[1205] = new String("oss::TraceThread::stop");
        // UTF8Iterator has four constructor entries, bare plus (1) through (3), at 1206 through
        // 1209. The destructor at 1210 follows and then eight more names through 1218. UTF8String,
        // which follows, repeats the same four-constructor shape at 1219 through 1222.
        functions[1206] = new String("oss::UTF8Iterator::UTF8Iterator");
        functions[1207] = new String("oss::UTF8Iterator::UTF8Iterator(1)");
        functions[1208] = new String("oss::UTF8Iterator::UTF8Iterator(2)");
        functions[1209] = new String("oss::UTF8Iterator::UTF8Iterator(3)");
        functions[1210] = new String("oss::UTF8Iterator::~UTF8Iterator");
        functions[1211] = new String("oss::UTF8Iterator::isEmpty");
        functions[1212] = new String("oss::UTF8Iterator::getFirstChar");
        functions[1213] = new String("oss::UTF8Iterator::hasMoreChars");
        functions[1214] = new String("oss::UTF8Iterator::getNextChar");
        functions[1215] = new String("oss::UTF8Iterator::getString");
        functions[1216] = new String("oss::UTF8Iterator::numChars");
        functions[1217] = new String("oss::UTF8Iterator::length");
        functions[1218] = new String("oss::UTF8Iterator::setString");
        // UTF8String occupies 1219 through 1238, twenty slots. appendString and insertString each
        // appear bare and with (1) to (3), so each uses four consecutive slots: 1226 to 1229 and
        // 1230 to 1233. getString appears bare and with (1) and (2) at 1234 to 1236.
        functions[1219] = new String("oss::UTF8String::UTF8String");
        functions[1220] = new String("oss::UTF8String::UTF8String(1)");
        functions[1221] = new String("oss::UTF8String::UTF8String(2)");
        functions[1222] = new String("oss::UTF8String::UTF8String(3)");
        functions[1223] = new String("oss::UTF8String::~UTF8String");
        functions[1224] = new String("oss::UTF8String::compare");
        functions[1225] = new String("oss::UTF8String::compare(1)");
        functions[1226] = new String("oss::UTF8String::appendString");
        functions[1227] = new String("oss::UTF8String::appendString(1)");
        functions[1228] = new String("oss::UTF8String::appendString(2)");
        functions[1229] = new String("oss::UTF8String::appendString(3)");
        functions[1230] = new String("oss::UTF8String::insertString");
        functions[1231] = new String("oss::UTF8String::insertString(1)");
        functions[1232] = new String("oss::UTF8String::insertString(2)");
        functions[1233] = new String("oss::UTF8String::insertString(3)");
        functions[1234] = new String("oss::UTF8String::getString");
        functions[1235] = new String("oss::UTF8String::getString(1)");
        functions[1236] = new String("oss::UTF8String::getString(2)");
        functions[1237] = new String("oss::UTF8String::numChars");
        functions[1238] = new String("oss::UTF8String::getUTF8Iterator");
        // Utility under oss:: has four names here, 1239 through 1242. encrypt and decrypt come
        // back with suffix (1) at 3626 and 3627, and further Utility names appear at 3345 through
        // 3354 and 3625. A name like oss::Utility::encrypt(1) therefore has its bare form more
        // than 2300 slots away.
        functions[1239] = new String("oss::Utility::encrypt");
        functions[1240] = new String("oss::Utility::decrypt");
        functions[1241] = new String("oss::Utility::sleepMillisecondsMC");
        functions[1242] = new String("oss::Utility::sleepMilliseconds");
        // XMLParser holds 1243 through 1252: constructor, destructor and eight index or character
        // helpers, all unsuffixed. A second constructor, XMLParser(1), is at 3628. As with Timing,
        // the bare name keeps the earlier slot and the suffixed one is added later.
        functions[1243] = new String("oss::XMLParser::XMLParser");
        functions[1244] = new String("oss::XMLParser::~XMLParser");
        functions[1245] = new String("oss::XMLParser::getNext");
        functions[1246] = new String("oss::XMLParser::getNextSpaceIndexFrom");
        functions[1247] = new String("oss::XMLParser::getNextNonSpaceIndexFrom");
        functions[1248] = new String("oss::XMLParser::getNextValidCharIndexFrom");
        functions[1249] = new String("oss::XMLParser::getNextNonValidCharIndexFrom");
        functions[1250] = new String("oss::XMLParser::getCharIgnoreSpaceOnly");
        functions[1251] = new String("oss::XMLParser::getCharIndex");
        functions[1252] = new String("oss::XMLParser::isValidNameChar");
        // XMLTagger under oss:: runs from 1253 to 1270. The names from 1266 to 1270 all carry
        // suffixes without a matching bare name in this run: startPI(1), openStartElement(1),
        // endElement(1), writeAttr(12) and writeText(1). The dotted XMLTagger at 3000 through 3019
        // has bare names for these methods, but its strings differ, so none of them equals these
        // entries.
        functions[1253] = new String("oss::XMLTagger::XMLTagger");
        functions[1254] = new String("oss::XMLTagger::~XMLTagger");
        functions[1255] = new String("oss::XMLTagger::isValidXMLChar");
        functions[1256] = new String("oss::XMLTagger::isEscapeInvalidChar");
        functions[1257] = new String("oss::XMLTagger::isEscapeInvalidChar(1)");
        functions[1258] = new String("oss::XMLTagger::escapeInvalidChar");
        functions[1259] = new String("oss::XMLTagger::escapeInvalidChar(1)");
        functions[1260] = new String("oss::XMLTagger::unescapeInvalidChar");
        functions[1261] = new String("oss::XMLTagger::unescapeInvalidChar(1)");
        functions[1262] = new String("oss::XMLTagger::escapeXMLValue");
        functions[1263] = new String("oss::XMLTagger::escapeXMLValue(1)");
        functions[1264] = new String("oss::XMLTagger::unescapeXMLValue");
        functions[1265] = new String("oss::XMLTagger::unescapeXMLValue(1)");
        functions[1266] = new String("oss::XMLTagger::startPI(1)");
        functions[1267] = new String("oss::XMLTagger::openStartElement(1)");
        functions[1268] = new String("oss::XMLTagger::endElement(1)");
        functions[1269] = new String("oss::XMLTagger::writeAttr(12)");
        functions[1270] = new String("oss::XMLTagger::writeText(1)");
        // Slots 1271 through 1304 mix bare main entries, oss::main entries and small thread-style
        // classes. Each class here has constructor, destructor and run in three consecutive slots,
        // as with MyThread at 1272 to 1274 and SleeperThread at 1280 to 1282. The main suffixes
        // climb one per entry, from 4 at 1271 to 21 at 1304, across both bare and oss:: forms.
        functions[1271] = new String("main(4)");
        functions[1272] = new String("oss::MyThread::MyThread");
        functions[1273] = new String("oss::MyThread::~MyThread");
        functions[1274] = new String("oss::MyThread::run");
        functions[1275] = new String("oss::main(5)");
        functions[1276] = new String("main(6)");
        functions[1277] = new String("X::X");
        functions[1278] = new String("X::~X");
        functions[1279] = new String("main(7)");
        functions[1280] = new String("oss::SleeperThread::SleeperThread");
        functions[1281] = new String("oss::SleeperThread::~SleeperThread");
        functions[1282] = new String("oss::SleeperThread::run");
        functions[1283] = new String("oss::main(8)");
        functions[1284] = new String("main(9)");
        functions[1285] = new String("oss::main(10)");
        functions[1286] = new String("main(11)");
        // Producer and Consumer each take a constructor, destructor and run triple, 1287 to 1289
        // and 1290 to 1292. Second versions, suffixed (1), appear at 1361 through 1366 in the same
        // interleaved order. Their getName entries are at 3790 and 3791, and (1) forms at 3805 and
        // 3806.
        functions[1287] = new String("oss::Producer::Producer");
        functions[1288] = new String("oss::Producer::~Producer");
        functions[1289] = new String("oss::Producer::run");
        functions[1290] = new String("oss::Consumer::Consumer");
        functions[1291] = new String("oss::Consumer::~Consumer");
        functions[1292] = new String("oss::Consumer::run");
        functions[1293] = new String("oss::main(12)");
        functions[1294] = new String("main(13)");
        functions[1295] = new String("main(14)");
        functions[1296] = new String("oss::main(15)");
        functions[1297] = new String("main(16)");
        // Between 1298 and 1304, usage at 1301 is the only entry without a suffix or qualifier.
        // oss::printUsage(2) at 1298 continues the numbering begun by the unqualified
        // printUsage(1) at 1162. The count is shared across qualified and unqualified forms of the
        // same base name.
        functions[1298] = new String("oss::printUsage(2)");
        functions[1299] = new String("oss::main(17)");
        functions[1300] = new String("main(18)");
        functions[1301] = new String("usage");
        functions[1302] = new String("main(19)");
        functions[1303] = new String("oss::main(20)");
        functions[1304] = new String("main(21)");
        // MyThreadSync and further MyThread versions fill 1305 through 1348. Each repeat bumps the
        // suffix on all three members at once: MyThread(1), ~MyThread(1) and run(1) at 1308 to
        // 1310, then (2) at 1313 to 1315, then (3) at 1327 to 1329. The destructor string carries
        // the suffix after the tilde name, not before it.
        functions[1305] = new String("oss::MyThreadSync::MyThreadSync");
        functions[1306] = new String("oss::MyThreadSync::~MyThreadSync");
        functions[1307] = new String("oss::MyThreadSync::run");
        functions[1308] = new String("oss::MyThread::MyThread(1)");
        functions[1309] = new String("oss::MyThread::~MyThread(1)");
        functions[1310] = new String("oss::MyThread::run(1)");
        functions[1311] = new String("oss::main(22)");
        functions[1312] = new String("main(23)");
        functions[1313] = new String("oss::MyThread::MyThread(2)");
        functions[1314] = new String("oss::MyThread::~MyThread(2)");
        functions[1315] = new String("oss::MyThread::run(2)");
        functions[1316] = new String("oss::main(24)");
        functions[1317] = new String("main(25)");
        functions[1318] = new String("oss::main(26)");
        functions[1319] = new String("main(27)");
        functions[1320] = new String("main(28)");
        functions[1321] = new String("main(29)");
        functions[1322] = new String("oss::main(30)");
        functions[1323] = new String("main(31)");
        functions[1324] = new String("oss::MyThreadSync::MyThreadSync(1)");
        functions[1325] = new String("oss::MyThreadSync::~MyThreadSync(1)");
        functions[1326] = new String("oss::MyThreadSync::run(1)");
        functions[1327] = new String("oss::MyThread::MyThread(3)");
        functions[1328] = new String("oss::MyThread::~MyThread(3)");
        functions[1329] = new String("oss::MyThread::run(3)");
        functions[1330] = new String("oss::main(32)");
        functions[1331] = new String("main(33)");
        functions[1332] = new String("oss::main(34)");
        functions[1333] = new String("main(35)");
        // Slots 1334 through 1348 include two-letter-or-shorter class names and bare helper names
        // such as runone, run, test, test(1) and test(2). The test entries alternate with
        // main(40), main(41) and main(42). The pattern is one test, one main, so the test suffix
        // grows by one each time the main suffix does.
        functions[1334] = new String("A::A");
        functions[1335] = new String("A::A(1)");
        functions[1336] = new String("runone");
        functions[1337] = new String("run");
        functions[1338] = new String("main(36)");
        functions[1339] = new String("oss::printUsage(3)");
        functions[1340] = new String("oss::main(37)");
        functions[1341] = new String("main(38)");
        functions[1342] = new String("main(39)");
        functions[1343] = new String("test");
        functions[1344] = new String("main(40)");
        functions[1345] = new String("test(1)");
        functions[1346] = new String("main(41)");
        functions[1347] = new String("test(2)");
        functions[1348] = new String("main(42)");
        // ReadThread, WriteThread and ReadWriteThread each take a constructor, destructor and run
        // triple, from 1349 to 1357, followed by oss::main(43) and bare main(44) and main(45).
        // Their getName entries were added much later at 3802 through 3804, in the same Read,
        // Write, ReadWrite order.
        functions[1349] = new String("oss::ReadThread::ReadThread");
        functions[1350] = new String("oss::ReadThread::~ReadThread");
        functions[1351] = new String("oss::ReadThread::run");
        functions[1352] = new String("oss::WriteThread::WriteThread");
        functions[1353] = new String("oss::WriteThread::~WriteThread");
        functions[1354] = new String("oss::WriteThread::run");
        functions[1355] = new String("oss::ReadWriteThread::ReadWriteThread");
        functions[1356] = new String("oss::ReadWriteThread::~ReadWriteThread");
        functions[1357] = new String("oss::ReadWriteThread::run");
        functions[1358] = new String("oss::main(43)");
        functions[1359] = new String("main(44)");
        functions[1360] = new String("main(45)");
        functions[1361] = new String("oss::Producer::Producer(1)");
        functions[1362] = new String("oss::Producer::~Producer(1)");
        functions[1363] = new String("oss::Producer::run(1)");
        functions[1364] = new String("oss::Consumer::Consumer(1)");
        functions[1365] = new String("oss::Consumer::~Consumer(1)");
        functions[1366] = new String("oss::Consumer::run(1)");
        functions[1367] = new String("oss::main(46)");
        functions[1368] = new String("main(47)");
        functions[1369] = new String("oss::main(48)");
        functions[1370] = new String("main(49)");
        // ShutdownServer, Server and Client take nine slots, 1371 through 1379, followed by
        // oss::printIp at 1380 and two main entries. Their getName entries are at 3807 through
        // 3809 in matching order, so for these three classes the late entry sits 436 slots after
        // its class's constructor.
        functions[1371] = new String("oss::ShutdownServer::ShutdownServer");
        functions[1372] = new String("oss::ShutdownServer::~ShutdownServer");
        functions[1373] = new String("oss::ShutdownServer::run");
        functions[1374] = new String("oss::Server::Server");
        functions[1375] = new String("oss::Server::~Server");
        functions[1376] = new String("oss::Server::run");
        functions[1377] = new String("oss::Client::Client");
        functions[1378] = new String("oss::Client::~Client");
        functions[1379] = new String("oss::Client::run");
        functions[1380] = new String("oss::printIp");
        functions[1381] = new String("oss::main(50)");
        functions[1382] = new String("main(51)");
        // Slots 1383 through 1403 begin with printUsage(4), a bare arg and handleUsage, then a run
        // of main entries. At 1396 through 1398, MyThread(5), ~MyThread(5) and run(5) drop the
        // oss:: prefix that MyThread(1) through (4) carry. A prefix search for "oss::MyThread"
        // therefore misses them, while a search for "MyThread::" finds both forms.
        functions[1383] = new String("printUsage(4)");
        functions[1384] = new String("arg");
        functions[1385] = new String("handleUsage");
        functions[1386] = new String("main(52)");
        functions[1387] = new String("main(53)");
        functions[1388] = new String("X::X(1)");
        functions[1389] = new String("X::~X(1)");
        functions[1390] = new String("main(54)");
        functions[1391] = new String("oss::MyThread::MyThread(4)");
        functions[1392] = new String("oss::MyThread::~MyThread(4)");
        functions[1393] = new String("oss::MyThread::run(4)");
        functions[1394] = new String("oss::main(55)");
        functions[1395] = new String("main(56)");
        functions[1396] = new String("MyThread::MyThread(5)");
        functions[1397] = new String("MyThread::~MyThread(5)");
        functions[1398] = new String("MyThread::run(5)");
        functions[1399] = new String("main(57)");
        functions[1400] = new String("main(58)");
        functions[1401] = new String("main(59)");
        functions[1402] = new String("main(60)");
        functions[1403] = new String("main(61)");
        // Slots 1404 through 1429 are trace test helpers: traceableFunction bare and (1) to (5),
        // TestThread, TestBuffer and TraceDaemonThread. Each test class has constructor and
        // destructor, and TraceDaemonThread also has run, with no oss:: qualifier.
        // TraceDaemonThread appears twice, bare at 1415 to 1417 and (1) at 1419 to 1421, so its
        // second triple begins 4 slots after the first.
        functions[1404] = new String("traceableFunction");
        functions[1405] = new String("TestThread::TestThread");
        functions[1406] = new String("TestThread::~TestThread");
        functions[1407] = new String("main(62)");
        functions[1408] = new String("traceableFunction(1)");
        functions[1409] = new String("main(63)");
        functions[1410] = new String("TestBuffer::TestBuffer");
        functions[1411] = new String("TestBuffer::~TestBuffer");
        functions[1412] = new String("main(64)");
        functions[1413] = new String("main(65)");
        functions[1414] = new String("traceableFunction(2)");
        functions[1415] = new String("TraceDaemonThread::TraceDaemonThread");
        functions[1416] = new String("TraceDaemonThread::~TraceDaemonThread");
        functions[1417] = new String("TraceDaemonThread::run");
        functions[1418] = new String("main(66)");
        functions[1419] = new String("TraceDaemonThread::TraceDaemonThread(1)");
        functions[1420] = new String("TraceDaemonThread::~TraceDaemonThread(1)");
        functions[1421] = new String("TraceDaemonThread::run(1)");
        functions[1422] = new String("main(67)");
        functions[1423] = new String("traceableFunction(3)");
        functions[1424] = new String("main(68)");
        functions[1425] = new String("traceableFunction(4)");
        functions[1426] = new String("TestThread::TestThread(1)");
        functions[1427] = new String("TestThread::~TestThread(1)");
        functions[1428] = new String("main(69)");
        functions[1429] = new String("traceableFunction(5)");
        // oss::MySet::set appears eight times in consecutive slots: bare at 1430 and (1) through
        // (7) at 1431 to 1437. Going from slot to suffix, slot 1430 + n holds set(n) for n from 1
        // to 7.
        functions[1430] = new String("oss::MySet::set");
        functions[1431] = new String("oss::MySet::set(1)");
        functions[1432] = new String("oss::MySet::set(2)");
        functions[1433] = new String("oss::MySet::set(3)");
        functions[1434] = new String("oss::MySet::set(4)");
        functions[1435] = new String("oss::MySet::set(5)");
        functions[1436] = new String("oss::MySet::set(6)");
        functions[1437] = new String("oss::MySet::set(7)");
        // Slots 1438 through 1461 close the '::' and bare section of init1 with more main entries.
        // Five bare crypto and sleep test names sit at 1440 to 1444. MyThread(6) without a
        // qualifier is at 1445 to 1447, and a WaitThread and NotifyThread pair is at 1450 to 1455.
        // Bare main(79) at 1461 is the last non-dotted entry before 1462.
        functions[1438] = new String("oss::main(70)");
        functions[1439] = new String("main(71)");
        functions[1440] = new String("testSleep");
        functions[1441] = new String("testCryptMin");
        functions[1442] = new String("testEncrypt");
        functions[1443] = new String("testDecrypt");
        functions[1444] = new String("testCryptStress");
        functions[1445] = new String("MyThread::MyThread(6)");
        functions[1446] = new String("MyThread::~MyThread(6)");
        functions[1447] = new String("MyThread::run(6)");
        functions[1448] = new String("main(72)");
        functions[1449] = new String("main(73)");
        functions[1450] = new String("oss::WaitThread::WaitThread");
        functions[1451] = new String("oss::WaitThread::~WaitThread");
        functions[1452] = new String("oss::WaitThread::run");
        functions[1453] = new String("oss::NotifyThread::NotifyThread");
        functions[1454] = new String("oss::NotifyThread::~NotifyThread");
        functions[1455] = new String("oss::NotifyThread::run");
        functions[1456] = new String("oss::main(74)");
        functions[1457] = new String("main(75)");
        functions[1458] = new String("oss::main(76)");
        functions[1459] = new String("main(77)");
        functions[1460] = new String("oss::main(78)");
        functions[1461] = new String("main(79)");
        // From slot 1462 to 1999 every entry uses dotted package and class segments in place of
        // '::'. Nine test client classes come first at 1462 to 1470, each contributing only main,
        // then startClient at 1471. For these names, splitting on the final dot gives the method
        // name, and everything before it is the qualified class name.
        functions[1462] = new String("com.ibm.es.ccl.test.client.CreateCSession.main");
        functions[1463] = new String("com.ibm.es.ccl.test.client.UseExecCFunc.main");
        functions[1464] = new String("com.ibm.es.ccl.test.client.CreateJavaSession.main");
        functions[1465] = new String("com.ibm.es.ccl.test.client.CreatePooledSession.main");
        functions[1466] = new String("com.ibm.es.ccl.test.client.TestESBroker.main");
        functions[1467] = new String("com.ibm.es.ccl.test.client.UseExecJavaMethod.main");
        functions[1468] = new String("com.ibm.es.ccl.test.client.UseESExec.main");
        functions[1469] = new String("com.ibm.es.ccl.test.client.StopServer.main");
        functions[1470] = new String("com.ibm.es.ccl.test.client.SendTestMessage.main");
        functions[1471] = new String("com.ibm.es.ccl.test.client.SendTestMessage.startClient");
        // The test server service class fills 1472 through 1481 with constructor and nine method
        // names. SamplePlugin.executePlugin and TestESServer.main follow at 1482 and 1483. A later
        // echoVerySlow for the same class is at 3708, and a separate service class with New
        // appended to its name has its own slots at 3696 through 3707.
        functions[1472] = new String("com.ibm.es.ccl.test.server.JavaSessionService.JavaSessionService");
        functions[1473] = new String("com.ibm.es.ccl.test.server.JavaSessionService.log");
        functions[1474] = new String("com.ibm.es.ccl.test.server.JavaSessionService.echo");
        functions[1475] = new String("com.ibm.es.ccl.test.server.JavaSessionService.testAbnormalTermination");
        functions[1476] = new String("com.ibm.es.ccl.test.server.JavaSessionService.startChild");
        functions[1477] = new String("com.ibm.es.ccl.test.server.JavaSessionService.terminateChild");
        functions[1478] = new String("com.ibm.es.ccl.test.server.JavaSessionService.timeout");
        functions[1479] = new String("com.ibm.es.ccl.test.server.JavaSessionService.echoSlow");
        functions[1480] = new String("com.ibm.es.ccl.test.server.JavaSessionService.doNotComeBack");
        functions[1481] = new String("com.ibm.es.ccl.test.server.JavaSessionService.getWebPage");
        functions[1482] = new String("com.ibm.es.ccl.test.server.SamplePlugin.executePlugin");
        functions[1483] = new String("com.ibm.es.ccl.test.server.TestESServer.main");
        // ESCommClient occupies 1484 through 1493. sendMsg appears bare plus (1) to (3) at 1489 to
        // 1492. ESStopServer.main at 1494 is a single entry. Java constructors are written as the
        // class name repeated after the dot, as in ESCommClient.ESCommClient, in the same way the
        // '::' entries repeat their class name.
        functions[1484] = new String("com.ibm.es.ccl.client.ESCommClient.ESCommClient");
        functions[1485] = new String("com.ibm.es.ccl.client.ESCommClient.addMessageListener");
        functions[1486] = new String("com.ibm.es.ccl.client.ESCommClient.close");
        functions[1487] = new String("com.ibm.es.ccl.client.ESCommClient.rcvResponse");
        functions[1488] = new String("com.ibm.es.ccl.client.ESCommClient.removeMessageListener");
        functions[1489] = new String("com.ibm.es.ccl.client.ESCommClient.sendMsg");
        functions[1490] = new String("com.ibm.es.ccl.client.ESCommClient.sendMsg(1)");
        functions[1491] = new String("com.ibm.es.ccl.client.ESCommClient.sendMsg(2)");
        functions[1492] = new String("com.ibm.es.ccl.client.ESCommClient.sendMsg(3)");
        functions[1493] = new String("com.ibm.es.ccl.client.ESCommClient.sendResponse");
        functions[1494] = new String("com.ibm.es.ccl.client.ESStopServer.main");
        // ESTCPPoolClient fills 1495 through 1500. ESTCPClient follows at 1501 and runs to 1523,
        // with sockConnect placed before its own constructors at 1502 and 1503. Two more
        // ESTCPClient constructors, (2) and (3), are at 3634 and 3635, and two more methods are at
        // 3690 and 3691.
        functions[1495] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.ESTCPPoolClient");
        functions[1496] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.close");
        functions[1497] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.getInputStream");
        functions[1498] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.getOutputStream");
        functions[1499] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.recvMsg");
        functions[1500] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.sendMsg");
        // Most of ESTCPClient's send... names take one slot each. sendMsg and sendMsgByJSFW each
        // appear bare and with (1), at 1514 and 1515 and at 1516 and 1517.
        // sendDestroySessionRequest at 1523 comes after setSocketOptions at 1522, so alphabetical
        // order breaks at the end of the run.
        functions[1501] = new String("com.ibm.es.ccl.client.ESTCPClient.sockConnect");
        functions[1502] = new String("com.ibm.es.ccl.client.ESTCPClient.ESTCPClient");
        functions[1503] = new String("com.ibm.es.ccl.client.ESTCPClient.ESTCPClient(1)");
        functions[1504] = new String("com.ibm.es.ccl.client.ESTCPClient.close");
        functions[1505] = new String("com.ibm.es.ccl.client.ESTCPClient.rcvResponse");
        functions[1506] = new String("com.ibm.es.ccl.client.ESTCPClient.sendAttachRequest");
        functions[1507] = new String("com.ibm.es.ccl.client.ESTCPClient.sendCheckSessionRequest");
        functions[1508] = new String("com.ibm.es.ccl.client.ESTCPClient.sendControlMessage");
        functions[1509] = new String("com.ibm.es.ccl.client.ESTCPClient.sendExecFuncRequest");
        functions[1510] = new String("com.ibm.es.ccl.client.ESTCPClient.sendExecRequest");
        functions[1511] = new String("com.ibm.es.ccl.client.ESTCPClient.sendGetAllSessionsRequest");
        functions[1512] = new String("com.ibm.es.ccl.client.ESTCPClient.sendKillSessionRequest");
        functions[1513] = new String("com.ibm.es.ccl.client.ESTCPClient.sendLogMsg");
        functions[1514] = new String("com.ibm.es.ccl.client.ESTCPClient.sendMsg");
        functions[1515] = new String("com.ibm.es.ccl.client.ESTCPClient.sendMsg(1)");
        functions[1516] = new String("com.ibm.es.ccl.client.ESTCPClient.sendMsgByJSFW");
        functions[1517] = new String("com.ibm.es.ccl.client.ESTCPClient.sendMsgByJSFW(1)");
        functions[1518] = new String("com.ibm.es.ccl.client.ESTCPClient.sendPing");
        functions[1519] = new String("com.ibm.es.ccl.client.ESTCPClient.sendRefereshConfig");
        functions[1520] = new String("com.ibm.es.ccl.client.ESTCPClient.sendShutdown");
        functions[1521] = new String("com.ibm.es.ccl.client.ESTCPClient.sendTerminateSessionRequest");
        functions[1522] = new String("com.ibm.es.ccl.client.ESTCPClient.setSocketOptions");
        functions[1523] = new String("com.ibm.es.ccl.client.ESTCPClient.sendDestroySessionRequest");
        // ESResourceBundle takes 1524 through 1531: getContents, then getString bare and (1)
        // through (6), seven getString entries in a row. ESMonitorResourceBundle at 1623 through
        // 1630 has the identical eight-entry shape, so each of its names sits exactly 99 slots
        // after the matching ESResourceBundle name.
        functions[1524] = new String("com.ibm.es.ccl.common.ESResourceBundle.getContents");
        functions[1525] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString");
        functions[1526] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(1)");
        functions[1527] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(2)");
        functions[1528] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(3)");
        functions[1529] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(4)");
        functions[1530] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(5)");
        functions[1531] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(6)");
        // ESException fills 1532 through 1539: two constructors, then accessors for nested
        // exception, nested message and rc. The get and set forms are not adjacent: getRc is at
        // 1537 and setRc at 1539, with setNestedException between them.
        functions[1532] = new String("com.ibm.es.ccl.common.ESException.ESException");
        functions[1533] = new String("com.ibm.es.ccl.common.ESException.ESException(1)");
        functions[1534] = new String("com.ibm.es.ccl.common.ESException.addMessageParam");
        functions[1535] = new String("com.ibm.es.ccl.common.ESException.getNestedException");
        functions[1536] = new String("com.ibm.es.ccl.common.ESException.getNestedMessage");
        functions[1537] = new String("com.ibm.es.ccl.common.ESException.getRc");
        functions[1538] = new String("com.ibm.es.ccl.common.ESException.setNestedException");
        functions[1539] = new String("com.ibm.es.ccl.common.ESException.setRc");
        // ESMessage is the largest single dotted class in init1, spanning 1540 through 1592,
        // fifty-three slots. It opens with a nested AddressCache at 1540 and 1541. The nested
        // class appears as one more dotted segment, so a split on the final dot yields
        // "ESMessage.AddressCache" as the qualifier. More ESMessage names were added at 3366 and
        // at 3882 through 3886.
        functions[1540] = new String("com.ibm.es.ccl.common.ESMessage.AddressCache.AddressCache");
        functions[1541] = new String("com.ibm.es.ccl.common.ESMessage.AddressCache.getInstance");
        functions[1542] = new String("com.ibm.es.ccl.common.ESMessage.mkString");
        functions[1543] = new String("com.ibm.es.ccl.common.ESMessage.setLocalFirewall");
        // ESMessage has five constructor entries, bare and (1) to (4), at 1544 through 1548. Its
        // sendTCPByJSFWDirect, sendTCPDirect and setFromSocks names each appear bare and with (1).
        // setCorrelaterequestorId at 1579 uses a lower-case r, while getCorrelateRequestorId at
        // 1554 does not, so an exact-match lookup must respect each spelling.
        functions[1544] = new String("com.ibm.es.ccl.common.ESMessage.ESMessage");
        functions[1545] = new String("com.ibm.es.ccl.common.ESMessage.ESMessage(1)");
        functions[1546] = new String("com.ibm.es.ccl.common.ESMessage.ESMessage(2)");
        functions[1547] = new String("com.ibm.es.ccl.common.ESMessage.ESMessage(3)");
        functions[1548] = new String("com.ibm.es.ccl.common.ESMessage.ESMessage(4)");
        functions[1549] = new String("com.ibm.es.ccl.common.ESMessage.addHeader");
        functions[1550] = new String("com.ibm.es.ccl.common.ESMessage.clearHeaders");
        functions[1551] = new String("com.ibm.es.ccl.common.ESMessage.extractPayloadFromDatagram");
        functions[1552] = new String("com.ibm.es.ccl.common.ESMessage.extractPayloadFromInputStream");
        functions[1553] = new String("com.ibm.es.ccl.common.ESMessage.flattenSFWHeaderToByteArrayOutputStream");
        functions[1554] = new String("com.ibm.es.ccl.common.ESMessage.getCorrelateRequestorId");
        functions[1555] = new String("com.ibm.es.ccl.common.ESMessage.getErrCode");
        functions[1556] = new String("com.ibm.es.ccl.common.ESMessage.getFromSocks");
        functions[1557] = new String("com.ibm.es.ccl.common.ESMessage.getLength");
        functions[1558] = new String("com.ibm.es.ccl.common.ESMessage.getMessageHandlerId");
        functions[1559] = new String("com.ibm.es.ccl.common.ESMessage.getmsgClass");
        functions[1560] = new String("com.ibm.es.ccl.common.ESMessage.getMsgType");
        functions[1561] = new String("com.ibm.es.ccl.common.ESMessage.getNames");
        functions[1562] = new String("com.ibm.es.ccl.common.ESMessage.getPayload");
        functions[1563] = new String("com.ibm.es.ccl.common.ESMessage.getPriority");
        functions[1564] = new String("com.ibm.es.ccl.common.ESMessage.getRcvName");
        functions[1565] = new String("com.ibm.es.ccl.common.ESMessage.getResponderId");
        functions[1566] = new String("com.ibm.es.ccl.common.ESMessage.getSenderName");
        functions[1567] = new String("com.ibm.es.ccl.common.ESMessage.updateSenderName");
        functions[1568] = new String("com.ibm.es.ccl.common.ESMessage.getToSocks");
        functions[1569] = new String("com.ibm.es.ccl.common.ESMessage.isControl");
        functions[1570] = new String("com.ibm.es.ccl.common.ESMessage.isRequest");
        functions[1571] = new String("com.ibm.es.ccl.common.ESMessage.isResponse");
        functions[1572] = new String("com.ibm.es.ccl.common.ESMessage.matchCorrelate");
        functions[1573] = new String("com.ibm.es.ccl.common.ESMessage.readSFWHeader");
        functions[1574] = new String("com.ibm.es.ccl.common.ESMessage.sendDatagram");
        functions[1575] = new String("com.ibm.es.ccl.common.ESMessage.sendTCPByJSFWDirect");
        functions[1576] = new String("com.ibm.es.ccl.common.ESMessage.sendTCPByJSFWDirect(1)");
        functions[1577] = new String("com.ibm.es.ccl.common.ESMessage.sendTCPDirect");
        functions[1578] = new String("com.ibm.es.ccl.common.ESMessage.sendTCPDirect(1)");
        functions[1579] = new String("com.ibm.es.ccl.common.ESMessage.setCorrelaterequestorId");
        functions[1580] = new String("com.ibm.es.ccl.common.ESMessage.setErrCode");
        functions[1581] = new String("com.ibm.es.ccl.common.ESMessage.setFromSocks");
        functions[1582] = new String("com.ibm.es.ccl.common.ESMessage.setFromSocks(1)");
        functions[1583] = new String("com.ibm.es.ccl.common.ESMessage.setMsgClass");
        functions[1584] = new String("com.ibm.es.ccl.common.ESMessage.setMsgType");
        functions[1585] = new String("com.ibm.es.ccl.common.ESMessage.setPayload");
        functions[1586] = new String("com.ibm.es.ccl.common.ESMessage.setPriority");
        functions[1587] = new String("com.ibm.es.ccl.common.ESMessage.setRcvNameAndPort");
        functions[1588] = new String("com.ibm.es.ccl.common.ESMessage.setSenderNameAndPort");
        functions[1589] = new String("com.ibm.es.ccl.common.ESMessage.setSocketOptions");
        functions[1590] = new String("com.ibm.es.ccl.common.ESMessage.setToSocks");
        functions[1591] = new String("com.ibm.es.ccl.common.ESMessage.toByteArray");
        functions[1592] = new String("com.ibm.es.ccl.common.ESMessage.toString");
        // ESMonitorUtilModalMessage fills 1593 through 1604. Its error entries are not
        // consecutive: error and error(1) at 1595 and 1596, debug and debug(1) between them and
        // the rest, then error(2) and error(3) at 1599 and 1600. Suffix order therefore follows
        // each name's own count, not slot adjacency.
        functions[1593] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.warning");
        functions[1594] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.warning(1)");
        functions[1595] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.error");
        functions[1596] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.error(1)");
        functions[1597] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.debug");
        functions[1598] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.debug(1)");
        functions[1599] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.error(2)");
        functions[1600] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.error(3)");
        functions[1601] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.information");
        functions[1602] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.information(1)");
        functions[1603] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.confirmation");
        functions[1604] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.confirmation(1)");
        // ESMonitorClientCommProxy takes 1605 through 1622: three constructors, then start and
        // stop, five names with a leading capital (RegisterForUpdate through
        // RequestForInitialInfo), listener add and remove, two fire... names, run, finalize, Init
        // and main. Init at 1621 and lower-case init elsewhere in the table are different strings.
        functions[1605] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.ESMonitorClientCommProxy");
        functions[1606] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.ESMonitorClientCommProxy(1)");
        functions[1607] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.ESMonitorClientCommProxy(2)");
        functions[1608] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.start");
        functions[1609] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.stop");
        functions[1610] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.RegisterForUpdate");
        functions[1611] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.RequestForUpdate");
        functions[1612] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.RequestForShutdown");
        functions[1613] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.RequestForRefreshConfig");
        functions[1614] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.RequestForInitialInfo");
        functions[1615] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.addSfwMonitorListener");
        functions[1616] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.removeSfwMonitorListener");
        functions[1617] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.fireSfwMonitorEvent");
        functions[1618] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.fireInitSfwMonitorEvent");
        functions[1619] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.run");
        functions[1620] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.finalize");
        functions[1621] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.Init");
        functions[1622] = new String("com.ibm.es.ccl.monitor.ESMonitorClientCommProxy.main");
        functions[1623] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundle.getContents");
        functions[1624] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundle.getString");
        functions[1625] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundle.getString(1)");
        functions[1626] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundle.getString(2)");
        functions[1627] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundle.getString(3)");
        functions[1628] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundle.getString(4)");
        functions[1629] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundle.getString(5)");
        functions[1630] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundle.getString(6)");
        // ESMonitorPanel opens with eleven entries from its nested DesMonAppClientProxy at 1631
        // through 1641, then Utils.post at 1642. Its own constructor and methods follow at 1643
        // through 1654. Both nested classes add a segment between ESMonitorPanel and the method
        // name.
        functions[1631] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.DesMonAppClientProxy");
        functions[1632] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.actionPerformed");
        functions[1633] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.initialStateChanged");
        functions[1634] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.parseInitMsg");
        functions[1635] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.parseMsg");
        functions[1636] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.processReConfigMessage");
        functions[1637] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.processShutdownMessage");
        functions[1638] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.processStopMessage");
        functions[1639] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.startMonitor");
        functions[1640] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.stateChanged");
        functions[1641] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.DesMonAppClientProxy.stopMonitor");
        functions[1642] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.Utils.post");
        functions[1643] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.ESMonitorPanel");
        functions[1644] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.createDetailedView");
        functions[1645] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.createMessageView");
        functions[1646] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.createMonitorView");
        functions[1647] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.createUI");
        functions[1648] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.getWindow");
        functions[1649] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.isMonitorStarted");
        functions[1650] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.loadImages");
        functions[1651] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.paintComponent");
        functions[1652] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.setUpMenuBar");
        functions[1653] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.startMonitoring");
        functions[1654] = new String("com.ibm.es.ccl.monitor.ESMonitorPanel.stopMonitoring");
        // ESMonitorEvent takes four slots, 1655 to 1658. ESMonitorMessagePanel then takes seven,
        // 1659 to 1665. Its isDebugable and setDebugable pair at 1663 and 1664 has no counterpart
        // in ESMonitorRespPanel at 1679 through 1686, which is why the two panels' runs differ in
        // length.
        functions[1655] = new String("com.ibm.es.ccl.monitor.ESMonitorEvent.ESMonitorEvent");
        functions[1656] = new String("com.ibm.es.ccl.monitor.ESMonitorEvent.isInitMessage");
        functions[1657] = new String("com.ibm.es.ccl.monitor.ESMonitorEvent.getMessage");
        functions[1658] = new String("com.ibm.es.ccl.monitor.ESMonitorEvent.paramString");
        functions[1659] = new String("com.ibm.es.ccl.monitor.ESMonitorMessagePanel.ESMonitorMessagePanel");
        functions[1660] = new String("com.ibm.es.ccl.monitor.ESMonitorMessagePanel.createTableListener");
        functions[1661] = new String("com.ibm.es.ccl.monitor.ESMonitorMessagePanel.getTable");
        functions[1662] = new String("com.ibm.es.ccl.monitor.ESMonitorMessagePanel.getModel");
        functions[1663] = new String("com.ibm.es.ccl.monitor.ESMonitorMessagePanel.isDebugable");
        functions[1664] = new String("com.ibm.es.ccl.monitor.ESMonitorMessagePanel.setDebugable");
        functions[1665] = new String("com.ibm.es.ccl.monitor.ESMonitorMessagePanel.initColumnSizes");
        // Three small record and state classes follow: ESMonitorRespRecord at 1666 to 1669,
        // ESMonitorRespState at 1670 to 1674, and ESMonitorMessageRecord at 1675 to 1678. The two
        // record classes share the same four-slot shape of two constructors, toString and equals.
        functions[1666] = new String("com.ibm.es.ccl.monitor.ESMonitorRespRecord.ESMonitorRespRecord");
        functions[1667] = new String("com.ibm.es.ccl.monitor.ESMonitorRespRecord.ESMonitorRespRecord(1)");
        functions[1668] = new String("com.ibm.es.ccl.monitor.ESMonitorRespRecord.toString");
        functions[1669] = new String("com.ibm.es.ccl.monitor.ESMonitorRespRecord.equals");
        functions[1670] = new String("com.ibm.es.ccl.monitor.ESMonitorRespState.ESMonitorRespState");
        functions[1671] = new String("com.ibm.es.ccl.monitor.ESMonitorRespState.ESMonitorRespState(1)");
        functions[1672] = new String("com.ibm.es.ccl.monitor.ESMonitorRespState.getIcon");
        functions[1673] = new String("com.ibm.es.ccl.monitor.ESMonitorRespState.toString");
        functions[1674] = new String("com.ibm.es.ccl.monitor.ESMonitorRespState.loadImages");
        functions[1675] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageRecord.ESMonitorMessageRecord");
        functions[1676] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageRecord.ESMonitorMessageRecord(1)");
        functions[1677] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageRecord.toString");
        functions[1678] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageRecord.equals");
        // ESMonitorRespPanel spans 1679 through 1686 and includes a nested StateRenderer at 1684
        // and 1685. Its setUpStateRenderer at 1686 comes after the nested entries, so the nested
        // class's names are sandwiched inside the outer class's run rather than placed at its
        // start.
        functions[1679] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.ESMonitorRespPanel");
        functions[1680] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.createTableListener");
        functions[1681] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.getTable");
        functions[1682] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.getModel");
        functions[1683] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.initColumnSizes");
        functions[1684] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.StateRenderer.StateRenderer");
        functions[1685] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.StateRenderer.getTableCellRendererComponent");
        functions[1686] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.setUpStateRenderer");
        functions[1687] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilResourceLoader.ESMonitorUtilResourceLoader");
        functions[1688] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilResourceLoader.getInstance");
        functions[1689] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilResourceLoader.getResourceMappings");
        functions[1690] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilResourceLoader.getString");
        functions[1691] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilResourceLoader.getIcon");
        // ESMonitorMessageModel occupies 1692 through 1703, and ESMonitorRespModel at 1714 through
        // 1725 repeats the same twelve-name shape. Each RespModel name sits exactly 22 slots after
        // the matching MessageModel name: for example, getValueAt is at 1700 and 1722.
        functions[1692] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.ESMonitorMessageModel");
        functions[1693] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.clear");
        functions[1694] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.removeRecord");
        functions[1695] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.removeRecord(1)");
        functions[1696] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.updateRecord");
        functions[1697] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.getColumnCount");
        functions[1698] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.getRowCount");
        functions[1699] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.getColumnName");
        functions[1700] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.getValueAt");
        functions[1701] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.getColumnClass");
        functions[1702] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.isCellEditable");
        functions[1703] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.setValueAt");
        // ESMonitorEventMulticaster, at 1704 through 1708, and ESMonitorFrame, at 1709 through
        // 1713, sit between the two table models. ESMonitorFrame lists main before its
        // constructor, the same as TestESServer and other classes whose run starts with main.
        functions[1704] = new String("com.ibm.es.ccl.monitor.ESMonitorEventMulticaster.ESMonitorEventMulticaster");
        functions[1705] = new String("com.ibm.es.ccl.monitor.ESMonitorEventMulticaster.stateChanged");
        functions[1706] = new String("com.ibm.es.ccl.monitor.ESMonitorEventMulticaster.initialStateChanged");
        functions[1707] = new String("com.ibm.es.ccl.monitor.ESMonitorEventMulticaster.add");
        functions[1708] = new String("com.ibm.es.ccl.monitor.ESMonitorEventMulticaster.remove");
        functions[1709] = new String("com.ibm.es.ccl.monitor.ESMonitorFrame.main");
        functions[1710] = new String("com.ibm.es.ccl.monitor.ESMonitorFrame.ESMonitorFrame");
        functions[1711] = new String("com.ibm.es.ccl.monitor.ESMonitorFrame.refreshPanel");
        functions[1712] = new String("com.ibm.es.ccl.monitor.ESMonitorFrame.startMonitoring");
        functions[1713] = new String("com.ibm.es.ccl.monitor.ESMonitorFrame.stopMonitoring");
        functions[1714] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.ESMonitorRespModel");
        functions[1715] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.clear");
        functions[1716] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.removeRecord");
        functions[1717] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.removeRecord(1)");
        functions[1718] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.updateRecord");
        functions[1719] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getColumnCount");
        functions[1720] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getRowCount");
        functions[1721] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getColumnName");
        functions[1722] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getValueAt");
        functions[1723] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getColumnClass");
        functions[1724] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.isCellEditable");
        functions[1725] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.setValueAt");
        // ESMonitorResourceBundleMgr takes 1726 through 1729, with getBundle bare and (1). It is
        // the last of the monitor classes. The session client classes begin at 1730 with a
        // two-entry ESExec class.
        functions[1726] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr.ESMonitorResourceBundleMgr");
        functions[1727] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr.getInstance");
        functions[1728] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr.getBundle");
        functions[1729] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr.getBundle(1)");
        functions[1730] = new String("com.ibm.es.ccl.sessionclient.ESExec.executeProgram");
        functions[1731] = new String("com.ibm.es.ccl.sessionclient.ESExec.executeFunction");
        // ESExecFuncRequest occupies 1732 through 1763. The thirteen getters at 1734 to 1746 and
        // the thirteen setters at 1747 to 1759 list properties in the same order, so each setter
        // is 13 slots after its getter: getClassPath is 1734 and setClassPath is 1747. The four
        // heap-size accessors at 1760 to 1763 break that offset.
        functions[1732] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.ESExecFuncRequest");
        functions[1733] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.ESExecFuncRequest(1)");
        functions[1734] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getClassPath");
        functions[1735] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getDestination");
        functions[1736] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getDestinationPort");
        functions[1737] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getDomain");
        functions[1738] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getFunctionName");
        functions[1739] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getJavaClass");
        functions[1740] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getLibPath");
        functions[1741] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getLibType");
        functions[1742] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getMethodName");
        functions[1743] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getPassword");
        functions[1744] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getPath");
        functions[1745] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getSharedLibrary");
        functions[1746] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getUserId");
        functions[1747] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setClassPath");
        functions[1748] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setDestination");
        functions[1749] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setDestinationPort");
        functions[1750] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setDomain");
        functions[1751] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setFunctionName");
        functions[1752] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setJavaClass");
        functions[1753] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setLibPath");
        functions[1754] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setLibType");
        functions[1755] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setMethodName");
        functions[1756] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setPassword");
        functions[1757] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setPath");
        functions[1758] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setSharedLibrary");
        functions[1759] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setUserId");
        functions[1760] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getInitialHeapSize");
        functions[1761] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.getMaxHeapSize");
        functions[1762] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setInitialHeapSize");
        functions[1763] = new String("com.ibm.es.ccl.sessionclient.ESExecFuncRequest.setMaxHeapSize");
        // ESExecRequest takes 1764 through 1780. Six getters at 1765 to 1770 pair with six setters
        // at 1771 to 1776, each 6 slots later. The destination getters and setters at 1777 to 1780
        // come as a separate block after them.
        functions[1764] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.ESExecRequest");
        functions[1765] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getCmdLine");
        functions[1766] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getDomain");
        functions[1767] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getLibPath");
        functions[1768] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getPassword");
        functions[1769] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getPath");
        functions[1770] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getUserId");
        functions[1771] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setCmdLine");
        functions[1772] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setDomain");
        functions[1773] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setLibPath");
        functions[1774] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setPassword");
        functions[1775] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setPath");
        functions[1776] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setUserId");
        functions[1777] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getDestination");
        functions[1778] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getDestinationPort");
        functions[1779] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setDestination");
        functions[1780] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setDestinationPort");
        // ESAsyncCallManager fills 1781 through 1786. removeAsynCallRecord at 1784 is spelled
        // without the c in Async, unlike findAsyncCallRecord at 1783; an exact-match search has to
        // use the stored spelling.
        functions[1781] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.ESAsyncCallManager");
        functions[1782] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.getInstance");
        functions[1783] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.findAsyncCallRecord");
        functions[1784] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.removeAsynCallRecord");
        functions[1785] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.asyncCall");
        functions[1786] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.getResponse");
        // ESSessionConfig spans 1787 through 1829, forty-three slots. Twelve getters at 1790 to
        // 1801 and twelve setters at 1802 to 1813 are 12 slots apart: getDomain is 1790 and
        // setDomain is 1802. The later accessor pairs from 1814 onward come as get-set couples or
        // small groups instead, and more pairs were added at 3464, 3465, 3604 and 3605.
        functions[1787] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.ESSessionConfig");
        functions[1788] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.ESSessionConfig(1)");
        functions[1789] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.ESSessionConfig(2)");
        functions[1790] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getDomain");
        functions[1791] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getExecutable");
        functions[1792] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getJavaClass");
        functions[1793] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getPassword");
        functions[1794] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getLibType");
        functions[1795] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getSessionName");
        functions[1796] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getSharedLibrary");
        functions[1797] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getUserId");
        functions[1798] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getClassPath");
        functions[1799] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getPoolSize");
        functions[1800] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getDestination");
        functions[1801] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getDestinationPort");
        functions[1802] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setDomain");
        functions[1803] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setExecutable");
        functions[1804] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setJavaClass");
        functions[1805] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setPassword");
        functions[1806] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setLibType");
        functions[1807] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setSessionName");
        functions[1808] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setSharedLibrary");
        functions[1809] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setUserId");
        functions[1810] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setClassPath");
        functions[1811] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setPoolSize");
        functions[1812] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setDestination");
        functions[1813] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setDestinationPort");
        functions[1814] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getJavaExecModel");
        functions[1815] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setJavaExecModel");
        functions[1816] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getInitialHeapSize");
        functions[1817] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getMaxHeapSize");
        functions[1818] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setInitialHeapSize");
        functions[1819] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setMaxHeapSize");
        functions[1820] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getLibraryPath");
        functions[1821] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setLibraryPath");
        functions[1822] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.isAnonymousSession");
        functions[1823] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setAnonymousSession");
        functions[1824] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getLibPath");
        functions[1825] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getPath");
        functions[1826] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setLibPath");
        functions[1827] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setPath");
        functions[1828] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getPlugin");
        functions[1829] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setPlugin");
        // ESRequest takes 1830 through 1838, and ESAsyncCallThread takes 1839 through 1849. Each
        // ESAsyncCallThread accessor pair is adjacent, as in getResponse at 1840 and setResponse
        // at 1841, unlike the offset blocks used by the configuration classes.
        functions[1830] = new String("com.ibm.es.ccl.sessionclient.ESRequest.ESRequest");
        functions[1831] = new String("com.ibm.es.ccl.sessionclient.ESRequest.ESRequest(1)");
        functions[1832] = new String("com.ibm.es.ccl.sessionclient.ESRequest.getContent");
        functions[1833] = new String("com.ibm.es.ccl.sessionclient.ESRequest.getContentAsObject");
        functions[1834] = new String("com.ibm.es.ccl.sessionclient.ESRequest.getMessageHandler");
        functions[1835] = new String("com.ibm.es.ccl.sessionclient.ESRequest.getContentLength");
        functions[1836] = new String("com.ibm.es.ccl.sessionclient.ESRequest.setContent");
        functions[1837] = new String("com.ibm.es.ccl.sessionclient.ESRequest.setObjectAsContent");
        functions[1838] = new String("com.ibm.es.ccl.sessionclient.ESRequest.setMessageHandler");
        functions[1839] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.ESAsyncCallThread");
        functions[1840] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.getResponse");
        functions[1841] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.setResponse");
        functions[1842] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.toString");
        functions[1843] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.getInnerException");
        functions[1844] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.setInnerException");
        functions[1845] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.isDone");
        functions[1846] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.setDone");
        functions[1847] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.getListener");
        functions[1848] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.setListener");
        functions[1849] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallThread.run");
        // ESResponse has four constructors, bare and (1) to (3), at 1850 through 1853. Its getters
        // and setters follow through 1862, with the getContentType and setContentType pair added
        // last at 1861 and 1862.
        functions[1850] = new String("com.ibm.es.ccl.sessionclient.ESResponse.ESResponse");
        functions[1851] = new String("com.ibm.es.ccl.sessionclient.ESResponse.ESResponse(1)");
        functions[1852] = new String("com.ibm.es.ccl.sessionclient.ESResponse.ESResponse(2)");
        functions[1853] = new String("com.ibm.es.ccl.sessionclient.ESResponse.ESResponse(3)");
        functions[1854] = new String("com.ibm.es.ccl.sessionclient.ESResponse.getContent");
        functions[1855] = new String("com.ibm.es.ccl.sessionclient.ESResponse.getContentAsObject");
        functions[1856] = new String("com.ibm.es.ccl.sessionclient.ESResponse.getContentLength");
        functions[1857] = new String("com.ibm.es.ccl.sessionclient.ESResponse.getRc");
        functions[1858] = new String("com.ibm.es.ccl.sessionclient.ESResponse.setContent");
        functions[1859] = new String("com.ibm.es.ccl.sessionclient.ESResponse.setObjectAsContent");
        functions[1860] = new String("com.ibm.es.ccl.sessionclient.ESResponse.setRc");
        functions[1861] = new String("com.ibm.es.ccl.sessionclient.ESResponse.getContentType");
        functions[1862] = new String("com.ibm.es.ccl.sessionclient.ESResponse.setContentType");
        // ESSession takes 1863 through 1881. sendRequest, sendRequestAsync and sendRequestObject
        // each appear bare and with (1), in six consecutive slots from 1874 to 1879.
        // ESSession.checkThread was added much later at 3521.
        functions[1863] = new String("com.ibm.es.ccl.sessionclient.ESSession.ESSession");
        functions[1864] = new String("com.ibm.es.ccl.sessionclient.ESSession.getAllSessionsOn");
        functions[1865] = new String("com.ibm.es.ccl.sessionclient.ESSession.closeSession");
        functions[1866] = new String("com.ibm.es.ccl.sessionclient.ESSession.createSession");
        functions[1867] = new String("com.ibm.es.ccl.sessionclient.ESSession.createSessionEx");
        functions[1868] = new String("com.ibm.es.ccl.sessionclient.ESSession.getSessionProcessId");
        functions[1869] = new String("com.ibm.es.ccl.sessionclient.ESSession.isSessionOpen");
        functions[1870] = new String("com.ibm.es.ccl.sessionclient.ESSession.killSession");
        functions[1871] = new String("com.ibm.es.ccl.sessionclient.ESSession.checkSession");
        functions[1872] = new String("com.ibm.es.ccl.sessionclient.ESSession.openSession");
        functions[1873] = new String("com.ibm.es.ccl.sessionclient.ESSession.receiveResponseFor");
        functions[1874] = new String("com.ibm.es.ccl.sessionclient.ESSession.sendRequest");
        functions[1875] = new String("com.ibm.es.ccl.sessionclient.ESSession.sendRequest(1)");
        functions[1876] = new String("com.ibm.es.ccl.sessionclient.ESSession.sendRequestAsync");
        functions[1877] = new String("com.ibm.es.ccl.sessionclient.ESSession.sendRequestAsync(1)");
        functions[1878] = new String("com.ibm.es.ccl.sessionclient.ESSession.sendRequestObject");
        functions[1879] = new String("com.ibm.es.ccl.sessionclient.ESSession.sendRequestObject(1)");
        functions[1880] = new String("com.ibm.es.ccl.sessionclient.ESSession.terminateSession");
        functions[1881] = new String("com.ibm.es.ccl.sessionclient.ESSession.destroySession");
        // The server-side implementation names begin at 1882. Two dispatch queue classes, inbound
        // at 1882 to 1884 and outbound at 1895 to 1897, share the same three-name shape of
        // constructor, init and stopAllHandlers. ESResponderClassLoader and ESHostAddressCache sit
        // between them.
        functions[1882] = new String("com.ibm.es.ccl.server.impl.ESInBoundMessageDispatchQueue.ESInBoundMessageDispatchQueue");
        functions[1883] = new String("com.ibm.es.ccl.server.impl.ESInBoundMessageDispatchQueue.init");
        functions[1884] = new String("com.ibm.es.ccl.server.impl.ESInBoundMessageDispatchQueue.stopAllHandlers");
        functions[1885] = new String("com.ibm.es.ccl.server.impl.ESResponderClassLoader.ESResponderClassLoader");
        functions[1886] = new String("com.ibm.es.ccl.server.impl.ESResponderClassLoader.ESResponderClassLoader(1)");
        functions[1887] = new String("com.ibm.es.ccl.server.impl.ESResponderClassLoader.init");
        functions[1888] = new String("com.ibm.es.ccl.server.impl.ESResponderClassLoader.findClass");
        functions[1889] = new String("com.ibm.es.ccl.server.impl.ESResponderClassLoader.findResource");
        functions[1890] = new String("com.ibm.es.ccl.server.impl.ESResponderClassLoader.findResources");
        functions[1891] = new String("com.ibm.es.ccl.server.impl.ESResponderClassLoader.definePackage");
        functions[1892] = new String("com.ibm.es.ccl.server.impl.ESHostAddressCache.ESHostAddressCache");
        functions[1893] = new String("com.ibm.es.ccl.server.impl.ESHostAddressCache.getInstance");
        functions[1894] = new String("com.ibm.es.ccl.server.impl.ESHostAddressCache.get");
        functions[1895] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageDispatchQueue.ESOutBoundMessageDispatchQueue");
        functions[1896] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageDispatchQueue.init");
        functions[1897] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageDispatchQueue.stopAllHandlers");
        // ESPerformanceMonitorServer takes 1898 through 1903. ESServer's nested classes follow
        // from 1904 through 1919: ClientSocketHandler, ESPoolAcceptor, CCLThreadGroup and
        // LogMsgQueue. getCCLThreadGroup and main at 1914 and 1915 interrupt them because they
        // belong to ESServer itself.
        functions[1898] = new String("com.ibm.es.ccl.server.impl.ESPerformanceMonitorServer.ESPerformanceMonitorServer");
        functions[1899] = new String("com.ibm.es.ccl.server.impl.ESPerformanceMonitorServer.start");
        functions[1900] = new String("com.ibm.es.ccl.server.impl.ESPerformanceMonitorServer.stop");
        functions[1901] = new String("com.ibm.es.ccl.server.impl.ESPerformanceMonitorServer.fillInitialStates");
        functions[1902] = new String("com.ibm.es.ccl.server.impl.ESPerformanceMonitorServer.fillStates");
        functions[1903] = new String("com.ibm.es.ccl.server.impl.ESPerformanceMonitorServer.run");
        functions[1904] = new String("com.ibm.es.ccl.server.impl.ESServer.ClientSocketHandler.handleWorkItem");
        functions[1905] = new String("com.ibm.es.ccl.server.impl.ESServer.ESPoolAcceptor.ESPoolAcceptor");
        functions[1906] = new String("com.ibm.es.ccl.server.impl.ESServer.ESPoolAcceptor.getPort");
        functions[1907] = new String("com.ibm.es.ccl.server.impl.ESServer.ESPoolAcceptor.getSsock");
        functions[1908] = new String("com.ibm.es.ccl.server.impl.ESServer.ESPoolAcceptor.run");
        functions[1909] = new String("com.ibm.es.ccl.server.impl.ESServer.ESPoolAcceptor.start");
        functions[1910] = new String("com.ibm.es.ccl.server.impl.ESServer.ESPoolAcceptor.stop");
        functions[1911] = new String("com.ibm.es.ccl.server.impl.ESServer.CCLThreadGroup.CCLThreadGroup");
        functions[1912] = new String("com.ibm.es.ccl.server.impl.ESServer.CCLThreadGroup.CCLThreadGroup(1)");
        functions[1913] = new String("com.ibm.es.ccl.server.impl.ESServer.CCLThreadGroup.uncaughtException");
        functions[1914] = new String("com.ibm.es.ccl.server.impl.ESServer.getCCLThreadGroup");
        functions[1915] = new String("com.ibm.es.ccl.server.impl.ESServer.main");
        functions[1916] = new String("com.ibm.es.ccl.server.impl.ESServer.LogMsgQueue.LogMsgQueue");
        functions[1917] = new String("com.ibm.es.ccl.server.impl.ESServer.LogMsgQueue.init");
        functions[1918] = new String("com.ibm.es.ccl.server.impl.ESServer.LogMsgQueue.stop");
        functions[1919] = new String("com.ibm.es.ccl.server.impl.ESServer.LogMsgQueue.run");
        // ESServer's own methods run from its constructor at 1920 to stopResponders at 1975,
        // fifty-six slots, mostly in alphabetical order. addResponder appears bare and with (1) to
        // (3) at 1923 to 1926, and findResponder bare and with (1) at 1934 and 1935. More ESServer
        // names sit at 3367, 3692, 3693 and 3768 through 3773.
        functions[1920] = new String("com.ibm.es.ccl.server.impl.ESServer.ESServer");
        functions[1921] = new String("com.ibm.es.ccl.server.impl.ESServer.stopServer");
        functions[1922] = new String("com.ibm.es.ccl.server.impl.ESServer.addPool");
        functions[1923] = new String("com.ibm.es.ccl.server.impl.ESServer.addResponder");
        functions[1924] = new String("com.ibm.es.ccl.server.impl.ESServer.addResponder(1)");
        functions[1925] = new String("com.ibm.es.ccl.server.impl.ESServer.addResponder(2)");
        functions[1926] = new String("com.ibm.es.ccl.server.impl.ESServer.addResponder(3)");
        functions[1927] = new String("com.ibm.es.ccl.server.impl.ESServer.addServerListener");
        functions[1928] = new String("com.ibm.es.ccl.server.impl.ESServer.addToMessageDispatchMap");
        functions[1929] = new String("com.ibm.es.ccl.server.impl.ESServer.boardcastMessage");
        functions[1930] = new String("com.ibm.es.ccl.server.impl.ESServer.decDatabaseCnt");
        functions[1931] = new String("com.ibm.es.ccl.server.impl.ESServer.deliverControlMessageToAll");
        functions[1932] = new String("com.ibm.es.ccl.server.impl.ESServer.dispatchControlMessage");
        functions[1933] = new String("com.ibm.es.ccl.server.impl.ESServer.dispatchMessage");
        functions[1934] = new String("com.ibm.es.ccl.server.impl.ESServer.findResponder");
        functions[1935] = new String("com.ibm.es.ccl.server.impl.ESServer.findResponder(1)");
        functions[1936] = new String("com.ibm.es.ccl.server.impl.ESServer.getAdminProperties");
        functions[1937] = new String("com.ibm.es.ccl.server.impl.ESServer.getInBoundQueue");
        functions[1938] = new String("com.ibm.es.ccl.server.impl.ESServer.getListDatabases");
        functions[1939] = new String("com.ibm.es.ccl.server.impl.ESServer.getListDatabasesCounts");
        functions[1940] = new String("com.ibm.es.ccl.server.impl.ESServer.getListDatabasesTimes");
        functions[1941] = new String("com.ibm.es.ccl.server.impl.ESServer.getLogsPath");
        functions[1942] = new String("com.ibm.es.ccl.server.impl.ESServer.getOutBoundQueue");
        functions[1943] = new String("com.ibm.es.ccl.server.impl.ESServer.getPerformanceInfo");
        functions[1944] = new String("com.ibm.es.ccl.server.impl.ESServer.getResponders");
        functions[1945] = new String("com.ibm.es.ccl.server.impl.ESServer.getRuntimeStatistics");
        functions[1946] = new String("com.ibm.es.ccl.server.impl.ESServer.getServerDotIPAddress");
        functions[1947] = new String("com.ibm.es.ccl.server.impl.ESServer.getServerHostName");
        functions[1948] = new String("com.ibm.es.ccl.server.impl.ESServer.getServerPort");
        functions[1949] = new String("com.ibm.es.ccl.server.impl.ESServer.getTotalInBoundMessageCount");
        functions[1950] = new String("com.ibm.es.ccl.server.impl.ESServer.incDatabaseCnt");
        functions[1951] = new String("com.ibm.es.ccl.server.impl.ESServer.startTracedaemon");
        functions[1952] = new String("com.ibm.es.ccl.server.impl.ESServer.init");
        functions[1953] = new String("com.ibm.es.ccl.server.impl.ESServer.isResponderUp");
        functions[1954] = new String("com.ibm.es.ccl.server.impl.ESServer.isServerUp");
        functions[1955] = new String("com.ibm.es.ccl.server.impl.ESServer.notifyServerClosed");
        functions[1956] = new String("com.ibm.es.ccl.server.impl.ESServer.notifyServerClosing");
        functions[1957] = new String("com.ibm.es.ccl.server.impl.ESServer.notifyServerStarted");
        functions[1958] = new String("com.ibm.es.ccl.server.impl.ESServer.notifyServerStarting");
        functions[1959] = new String("com.ibm.es.ccl.server.impl.ESServer.registerDatabase");
        functions[1960] = new String("com.ibm.es.ccl.server.impl.ESServer.removeResponder");
        functions[1961] = new String("com.ibm.es.ccl.server.impl.ESServer.removeResponderRefsFromMessageDispatchMap");
        functions[1962] = new String("com.ibm.es.ccl.server.impl.ESServer.removeServerListener");
        functions[1963] = new String("com.ibm.es.ccl.server.impl.ESServer.restart");
        functions[1964] = new String("com.ibm.es.ccl.server.impl.ESServer.restartResponder");
        functions[1965] = new String("com.ibm.es.ccl.server.impl.ESServer.run");
        functions[1966] = new String("com.ibm.es.ccl.server.impl.ESServer.setDatabaseCnt");
        functions[1967] = new String("com.ibm.es.ccl.server.impl.ESServer.setResponderContext");
        functions[1968] = new String("com.ibm.es.ccl.server.impl.ESServer.setTotalInBoundMessageCount");
        functions[1969] = new String("com.ibm.es.ccl.server.impl.ESServer.setupListener");
        functions[1970] = new String("com.ibm.es.ccl.server.impl.ESServer.start");
        functions[1971] = new String("com.ibm.es.ccl.server.impl.ESServer.startResponder");
        functions[1972] = new String("com.ibm.es.ccl.server.impl.ESServer.startResponders");
        functions[1973] = new String("com.ibm.es.ccl.server.impl.ESServer.stop");
        functions[1974] = new String("com.ibm.es.ccl.server.impl.ESServer.stopResponder");
        functions[1975] = new String("com.ibm.es.ccl.server.impl.ESServer.stopResponders");
        // ESRuntimeStatistics takes 1976 through 1982, and ESOutBoundMessageHandler takes 1983
        // through 1989. ESRuntimeStatistics has a further getRuntimeStatisticsXML entry at 3368.
        functions[1976] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.ESRuntimeStatistics");
        functions[1977] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getMaximumHeapLimit");
        functions[1978] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getCurrentHeapUsed");
        functions[1979] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getAllThreads");
        functions[1980] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getProperties");
        functions[1981] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getDatabaseStatistics");
        functions[1982] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getResponderStatistics");
        functions[1983] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageHandler.ESOutBoundMessageHandler");
        functions[1984] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageHandler.getId");
        functions[1985] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageHandler.setId");
        functions[1986] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageHandler.start");
        functions[1987] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageHandler.stop");
        functions[1988] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageHandler.process");
        functions[1989] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageHandler.run");
        // ESResponder fills the last ten slots of init1, 1990 through 1999, ending exactly at the
        // top of the range this method writes. Six more ESResponder accessors continue at 3417
        // through 3422 in init3, so ESResponder's names are split across both fillers.
        functions[1990] = new String("com.ibm.es.ccl.server.impl.ESResponder.ESResponder");
        functions[1991] = new String("com.ibm.es.ccl.server.impl.ESResponder.ESResponder(1)");
        functions[1992] = new String("com.ibm.es.ccl.server.impl.ESResponder.initResponder");
        functions[1993] = new String("com.ibm.es.ccl.server.impl.ESResponder.isStarted");
        functions[1994] = new String("com.ibm.es.ccl.server.impl.ESResponder.start");
        functions[1995] = new String("com.ibm.es.ccl.server.impl.ESResponder.stop");
        functions[1996] = new String("com.ibm.es.ccl.server.impl.ESResponder.destroyUnconditionally");
        functions[1997] = new String("com.ibm.es.ccl.server.impl.ESResponder.getId");
        functions[1998] = new String("com.ibm.es.ccl.server.impl.ESResponder.getPid");
        functions[1999] = new String("com.ibm.es.ccl.server.impl.ESResponder.getProcessedMessageCounts");
    }



  private static void init3() {
    // The dotted XMLTagger at 3000 through 3019 has twenty names, most unsuffixed, plus writeAttr
    // bare and (1) and (2), and writeText bare and (1). Its names overlap the '::' XMLTagger at
    // 1253 through 1270, but the strings never collide, because the qualifiers differ.
    functions[3000] = new String("com.ibm.es.oss.XMLTagger.getXML");
    functions[3001] = new String("com.ibm.es.oss.XMLTagger.startPI");
    functions[3002] = new String("com.ibm.es.oss.XMLTagger.endPI");
    functions[3003] = new String("com.ibm.es.oss.XMLTagger.openStartElement");
    functions[3004] = new String("com.ibm.es.oss.XMLTagger.closeTag");
    functions[3005] = new String("com.ibm.es.oss.XMLTagger.endElement");
    functions[3006] = new String("com.ibm.es.oss.XMLTagger.writeAttr");
    functions[3007] = new String("com.ibm.es.oss.XMLTagger.writeAttr(1)");
    functions[3008] = new String("com.ibm.es.oss.XMLTagger.writeAttr(2)");
    functions[3009] = new String("com.ibm.es.oss.XMLTagger.writeText");
    functions[3010] = new String("com.ibm.es.oss.XMLTagger.writeText(1)");
    functions[3011] = new String("com.ibm.es.oss.XMLTagger.startCDATA");
    functions[3012] = new String("com.ibm.es.oss.XMLTagger.endCDATA");
    functions[3013] = new String("com.ibm.es.oss.XMLTagger.isValidXMLChar");
    functions[3014] = new String("com.ibm.es.oss.XMLTagger.isEscapeInvalidChar");
    functions[3015] = new String("com.ibm.es.oss.XMLTagger.escapeInvalidChar");
    functions[3016] = new String("com.ibm.es.oss.XMLTagger.unescapeInvalidChar");
    functions[3017] = new String("com.ibm.es.oss.XMLTagger.escapeXMLValue");
    functions[3018] = new String("com.ibm.es.oss.XMLTagger.unescapeXMLValue");
    functions[3019] = new String("com.ibm.es.oss.XMLTagger.main");
    // LogWriter spans 3020 through 3046 with four constructors, bare and (1) to (3). Nested
    // PrefixFileFilter at 3040 and 3041 and YearMonthDay at 3042 to 3045 come before
    // LogWriter.main at 3046, so the outer class's main follows its nested classes.
    functions[3020] = new String("com.ibm.es.oss.LogWriter.LogWriter");
    functions[3021] = new String("com.ibm.es.oss.LogWriter.LogWriter(1)");
    functions[3022] = new String("com.ibm.es.oss.LogWriter.LogWriter(2)");
    functions[3023] = new String("com.ibm.es.oss.LogWriter.LogWriter(3)");
    functions[3024] = new String("com.ibm.es.oss.LogWriter.setProperties");
    functions[3025] = new String("com.ibm.es.oss.LogWriter.write");
    functions[3026] = new String("com.ibm.es.oss.LogWriter.setPrintStackTrace");
    functions[3027] = new String("com.ibm.es.oss.LogWriter.getDefaultPrefix");
    functions[3028] = new String("com.ibm.es.oss.LogWriter.setFileNamePrefix");
    functions[3029] = new String("com.ibm.es.oss.LogWriter.setMaximumFileSize");
    functions[3030] = new String("com.ibm.es.oss.LogWriter.setMaximumNumberOfFiles");
    functions[3031] = new String("com.ibm.es.oss.LogWriter.setEncoding");
    functions[3032] = new String("com.ibm.es.oss.LogWriter.resetFile");
    functions[3033] = new String("com.ibm.es.oss.LogWriter.insertFileNameSorted");
    functions[3034] = new String("com.ibm.es.oss.LogWriter.loadFilenames");
    functions[3035] = new String("com.ibm.es.oss.LogWriter.truncateAndDelete");
    functions[3036] = new String("com.ibm.es.oss.LogWriter.removeOldest");
    functions[3037] = new String("com.ibm.es.oss.LogWriter.writeLocally");
    functions[3038] = new String("com.ibm.es.oss.LogWriter.writeAtomic");
    functions[3039] = new String("com.ibm.es.oss.LogWriter.constructLogFileName");
    functions[3040] = new String("com.ibm.es.oss.LogWriter.PrefixFileFilter.PrefixFileFilter");
    functions[3041] = new String("com.ibm.es.oss.LogWriter.PrefixFileFilter.accept");
    functions[3042] = new String("com.ibm.es.oss.LogWriter.YearMonthDay.YearMonthDay");
    functions[3043] = new String("com.ibm.es.oss.LogWriter.YearMonthDay.YearMonthDay(1)");
    functions[3044] = new String("com.ibm.es.oss.LogWriter.YearMonthDay.equals");
    functions[3045] = new String("com.ibm.es.oss.LogWriter.YearMonthDay.toString");
    functions[3046] = new String("com.ibm.es.oss.LogWriter.main");
    // BaseException in dotted form takes 3047 through 3058. It has entries main0, main1 and main2
    // and a plain main. Those are distinct base names with digits inside the name, not suffixes,
    // so main0 and main(0) would be different strings. Later BaseException entries appear at 3494,
    // 3522 to 3525, 3530, 3878 and 3879.
    functions[3047] = new String("com.ibm.es.oss.BaseException.BaseException");
    functions[3048] = new String("com.ibm.es.oss.BaseException.BaseException(1)");
    functions[3049] = new String("com.ibm.es.oss.BaseException.initCause");
    functions[3050] = new String("com.ibm.es.oss.BaseException.getErrorMessage");
    functions[3051] = new String("com.ibm.es.oss.BaseException.set");
    functions[3052] = new String("com.ibm.es.oss.BaseException.logException");
    functions[3053] = new String("com.ibm.es.oss.BaseException.setFileAndLine");
    functions[3054] = new String("com.ibm.es.oss.BaseException.main0");
    functions[3055] = new String("com.ibm.es.oss.BaseException.main1");
    functions[3056] = new String("com.ibm.es.oss.BaseException.main2");
    functions[3057] = new String("com.ibm.es.oss.BaseException.dumpException");
    functions[3058] = new String("com.ibm.es.oss.BaseException.main");
    // TimerFactory has a single entry at 3059. The dotted Utility has four entries at 3060 to
    // 3063, including copyFile bare and (1). More dotted Utility names come at 3509 to 3511, 3730
    // to 3732 and 3842.
    functions[3059] = new String("com.ibm.es.oss.TimerFactory.newTimer");
    functions[3060] = new String("com.ibm.es.oss.Utility.searchAndReplaceAll");
    functions[3061] = new String("com.ibm.es.oss.Utility.copyFile");
    functions[3062] = new String("com.ibm.es.oss.Utility.copyFile(1)");
    functions[3063] = new String("com.ibm.es.oss.Utility.main");
    // MessageFormatter occupies 3064 through 3092. addArgument has nine entries, bare and (1)
    // through (8), at 3075 to 3083, so slot 3075 + n holds addArgument(n). format appears bare and
    // with (1) at 3070 and 3071, then (2) at 3090 and (3) at 3092, so its four forms are not
    // contiguous.
    functions[3064] = new String("com.ibm.es.oss.MessageFormatter.MessageFormatter");
    functions[3065] = new String("com.ibm.es.oss.MessageFormatter.setPrefixMsgID");
    functions[3066] = new String("com.ibm.es.oss.MessageFormatter.isMsgIDPrefixed");
    functions[3067] = new String("com.ibm.es.oss.MessageFormatter.setMessageBundle");
    functions[3068] = new String("com.ibm.es.oss.MessageFormatter.getMessageBundleName");
    functions[3069] = new String("com.ibm.es.oss.MessageFormatter.getLocale");
    functions[3070] = new String("com.ibm.es.oss.MessageFormatter.format");
    functions[3071] = new String("com.ibm.es.oss.MessageFormatter.format(1)");
    functions[3072] = new String("com.ibm.es.oss.MessageFormatter.getStringText");
    functions[3073] = new String("com.ibm.es.oss.MessageFormatter.setMessageID");
    functions[3074] = new String("com.ibm.es.oss.MessageFormatter.getMessageID");
    functions[3075] = new String("com.ibm.es.oss.MessageFormatter.addArgument");
    functions[3076] = new String("com.ibm.es.oss.MessageFormatter.addArgument(1)");
    functions[3077] = new String("com.ibm.es.oss.MessageFormatter.addArgument(2)");
    functions[3078] = new String("com.ibm.es.oss.MessageFormatter.addArgument(3)");
    functions[3079] = new String("com.ibm.es.oss.MessageFormatter.addArgument(4)");
    functions[3080] = new String("com.ibm.es.oss.MessageFormatter.addArgument(5)");
    functions[3081] = new String("com.ibm.es.oss.MessageFormatter.addArgument(6)");
    functions[3082] = new String("com.ibm.es.oss.MessageFormatter.addArgument(7)");
    functions[3083] = new String("com.ibm.es.oss.MessageFormatter.addArgument(8)");
    functions[3084] = new String("com.ibm.es.oss.MessageFormatter.addBinary");
    functions[3085] = new String("com.ibm.es.oss.MessageFormatter.addArguments");
    functions[3086] = new String("com.ibm.es.oss.MessageFormatter.formatBinary");
    functions[3087] = new String("com.ibm.es.oss.MessageFormatter.getMessage");
    functions[3088] = new String("com.ibm.es.oss.MessageFormatter.clear");
    functions[3089] = new String("com.ibm.es.oss.MessageFormatter.getMessageArgsCount");
    functions[3090] = new String("com.ibm.es.oss.MessageFormatter.format(2)");
    functions[3091] = new String("com.ibm.es.oss.MessageFormatter.addMessageArg");
    functions[3092] = new String("com.ibm.es.oss.MessageFormatter.format(3)");
    // NLSException has one constructor slot at 3093, and JavaSystemTimer has six names at 3094 to
    // 3099. The util-package PropertiesException at 3100 is a different string from the
    // oss-package PropertiesException at 3344, even though both end in the same class and
    // constructor name.
    functions[3093] = new String("com.ibm.es.oss.NLSException.NLSException");
    functions[3094] = new String("com.ibm.es.oss.JavaSystemTimer.start");
    functions[3095] = new String("com.ibm.es.oss.JavaSystemTimer.stop");
    functions[3096] = new String("com.ibm.es.oss.JavaSystemTimer.getAccumulatedTime");
    functions[3097] = new String("com.ibm.es.oss.JavaSystemTimer.getDiffTime");
    functions[3098] = new String("com.ibm.es.oss.JavaSystemTimer.reset");
    functions[3099] = new String("com.ibm.es.oss.JavaSystemTimer.init");
    functions[3100] = new String("com.ibm.es.util.PropertiesException.PropertiesException");
    // XMLCreator fills 3101 through 3112: three constructors, then element, value, attribute and
    // text builders, getXML and three indent setters. A second setValue, suffixed (1), was added
    // at 3843.
    functions[3101] = new String("com.ibm.es.util.XMLCreator.XMLCreator");
    functions[3102] = new String("com.ibm.es.util.XMLCreator.XMLCreator(1)");
    functions[3103] = new String("com.ibm.es.util.XMLCreator.XMLCreator(2)");
    functions[3104] = new String("com.ibm.es.util.XMLCreator.startElement");
    functions[3105] = new String("com.ibm.es.util.XMLCreator.endElement");
    functions[3106] = new String("com.ibm.es.util.XMLCreator.setValue");
    functions[3107] = new String("com.ibm.es.util.XMLCreator.addAttribute");
    functions[3108] = new String("com.ibm.es.util.XMLCreator.addTextElement");
    functions[3109] = new String("com.ibm.es.util.XMLCreator.getXML");
    functions[3110] = new String("com.ibm.es.util.XMLCreator.increaseIndent");
    functions[3111] = new String("com.ibm.es.util.XMLCreator.decreaseIndent");
    functions[3112] = new String("com.ibm.es.util.XMLCreator.setIndent");
    // CBELogViewer at 3113 to 3115, AuditLogViewer at 3239 to 3241 and LogViewer at 3512 to 3514
    // each hold the same three names in the same order: getLevelText, displayUsage and main. A
    // lookup keyed on the method name alone returns three candidates.
    functions[3113] = new String("com.ibm.es.util.CBELogViewer.getLevelText");
    functions[3114] = new String("com.ibm.es.util.CBELogViewer.displayUsage");
    functions[3115] = new String("com.ibm.es.util.CBELogViewer.main");
    // The util-package ExtendedProperties spans 3116 through 3157, forty-two slots. Its four
    // constructors are bare and (1) to (3). A second run with constructors (4) to (7) sits at 3541
    // through 3584 and repeats most names with the next suffix, for example load bare at 3120 and
    // load(3) at 3545.
    functions[3116] = new String("com.ibm.es.util.ExtendedProperties.ExtendedProperties");
    functions[3117] = new String("com.ibm.es.util.ExtendedProperties.ExtendedProperties(1)");
    functions[3118] = new String("com.ibm.es.util.ExtendedProperties.ExtendedProperties(2)");
    functions[3119] = new String("com.ibm.es.util.ExtendedProperties.ExtendedProperties(3)");
    // load here has bare and (1) at 3120 and 3121, while load(2) appears much later at 3146 next
    // to loadIncludes. The suffix order therefore does not follow slot order within one class,
    // because load(2) was placed after the property-typed getters.
    functions[3120] = new String("com.ibm.es.util.ExtendedProperties.load");
    functions[3121] = new String("com.ibm.es.util.ExtendedProperties.load(1)");
    functions[3122] = new String("com.ibm.es.util.ExtendedProperties.loadFromString");
    functions[3123] = new String("com.ibm.es.util.ExtendedProperties.loadFromString(1)");
    functions[3124] = new String("com.ibm.es.util.ExtendedProperties.mergeDefaults");
    functions[3125] = new String("com.ibm.es.util.ExtendedProperties.store");
    functions[3126] = new String("com.ibm.es.util.ExtendedProperties.storeToString");
    functions[3127] = new String("com.ibm.es.util.ExtendedProperties.store(1)");
    functions[3128] = new String("com.ibm.es.util.ExtendedProperties.getProperty");
    functions[3129] = new String("com.ibm.es.util.ExtendedProperties.getProperty(1)");
    functions[3130] = new String("com.ibm.es.util.ExtendedProperties.requireProperty");
    functions[3131] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsBoolean");
    functions[3132] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsBoolean");
    functions[3133] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsInt");
    functions[3134] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsInt");
    functions[3135] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsUInt");
    functions[3136] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsUInt");
    functions[3137] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsLong");
    functions[3138] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsLong");
    functions[3139] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsULong");
    functions[3140] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsULong");
    functions[3141] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsDouble");
    functions[3142] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsDouble");
    functions[3143] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsStringArray");
    functions[3144] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsStringArray(1)");
    functions[3145] = new String("com.ibm.es.util.ExtendedProperties.unicodeToEscapedUnicode");
    functions[3146] = new String("com.ibm.es.util.ExtendedProperties.load(2)");
    functions[3147] = new String("com.ibm.es.util.ExtendedProperties.loadIncludes");
    functions[3148] = new String("com.ibm.es.util.ExtendedProperties.resolveProperties");
    functions[3149] = new String("com.ibm.es.util.ExtendedProperties.resolveProperty");
    functions[3150] = new String("com.ibm.es.util.ExtendedProperties.replaceRegion");
    functions[3151] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsBoolean(1)");
    functions[3152] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsInt(1)");
    functions[3153] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsLong(1)");
    functions[3154] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsDouble(1)");
    functions[3155] = new String("com.ibm.es.util.ExtendedProperties.hexDigit");
    functions[3156] = new String("com.ibm.es.util.ExtendedProperties.escapedUnicodeToUnicode");
    functions[3157] = new String("com.ibm.es.util.ExtendedProperties.main");
    // Base64 has four entries at 3158 through 3161, and its constructor comes last. Seven more
    // Base64 names follow at 3473 through 3479, including decode bare and (1) and encode(2), which
    // continues from encode and encode(1) here.
    functions[3158] = new String("com.ibm.es.util.Base64.encode");
    functions[3159] = new String("com.ibm.es.util.Base64.encodeSafe");
    functions[3160] = new String("com.ibm.es.util.Base64.encode(1)");
    functions[3161] = new String("com.ibm.es.util.Base64.Base64");
    // Calculator and its nested Expression, Operand and Operator fill 3162 through 3192. A second
    // run at 3262 through 3290 repeats them with higher suffixes. The nested classes add one
    // dotted segment each, as in Calculator.Operator.setRight at 3190.
    functions[3162] = new String("com.ibm.es.util.Calculator.Calculator");
    functions[3163] = new String("com.ibm.es.util.Calculator.eval");
    functions[3164] = new String("com.ibm.es.util.Calculator.eval(1)");
    functions[3165] = new String("com.ibm.es.util.Calculator.eval(2)");
    functions[3166] = new String("com.ibm.es.util.Calculator.purgeAllFormulaCache");
    functions[3167] = new String("com.ibm.es.util.Calculator.parse");
    functions[3168] = new String("com.ibm.es.util.Calculator.expr");
    functions[3169] = new String("com.ibm.es.util.Calculator.term");
    functions[3170] = new String("com.ibm.es.util.Calculator.factor");
    functions[3171] = new String("com.ibm.es.util.Calculator.getOperand");
    functions[3172] = new String("com.ibm.es.util.Calculator.getToken");
    functions[3173] = new String("com.ibm.es.util.Calculator.isAlpha");
    functions[3174] = new String("com.ibm.es.util.Calculator.isNumeric");
    functions[3175] = new String("com.ibm.es.util.Calculator.debugInfo");
    functions[3176] = new String("com.ibm.es.util.Calculator.stdout");
    functions[3177] = new String("com.ibm.es.util.Calculator.stddbg");
    functions[3178] = new String("com.ibm.es.util.Calculator.main");
    functions[3179] = new String("com.ibm.es.util.Calculator.Expression.eval");
    functions[3180] = new String("com.ibm.es.util.Calculator.Expression.debugInfo");
    functions[3181] = new String("com.ibm.es.util.Calculator.Expression.debugInfo(1)");
    functions[3182] = new String("com.ibm.es.util.Calculator.Expression.stdout");
    functions[3183] = new String("com.ibm.es.util.Calculator.Expression.indent");
    functions[3184] = new String("com.ibm.es.util.Calculator.Operand.setName");
    functions[3185] = new String("com.ibm.es.util.Calculator.Operand.setValue");
    functions[3186] = new String("com.ibm.es.util.Calculator.Operand.eval");
    functions[3187] = new String("com.ibm.es.util.Calculator.Operand.debugInfo");
    functions[3188] = new String("com.ibm.es.util.Calculator.Operator.Operator");
    functions[3189] = new String("com.ibm.es.util.Calculator.Operator.Operator(1)");
    functions[3190] = new String("com.ibm.es.util.Calculator.Operator.setRight");
    functions[3191] = new String("com.ibm.es.util.Calculator.Operator.eval");
    functions[3192] = new String("com.ibm.es.util.Calculator.Operator.debugInfo");
    // DataSourceMetadata spans 3193 through 3216 with nested SeparateContentDescriptor at 3198 to
    // 3202, FieldDescriptor at 3203 to 3213 and ResolveConflictType at 3214 to 3216. Further
    // setters for DataSourceMetadata and its nested classes were added at 3469, 3470, 3535, 3733,
    // 3734 and 3844 to 3846.
    functions[3193] = new String("com.ibm.es.util.DataSourceMetadata.DataSourceMetadata");
    functions[3194] = new String("com.ibm.es.util.DataSourceMetadata.setSecurityACLs");
    functions[3195] = new String("com.ibm.es.util.DataSourceMetadata.setSeparateContent");
    functions[3196] = new String("com.ibm.es.util.DataSourceMetadata.addFieldDescriptor");
    functions[3197] = new String("com.ibm.es.util.DataSourceMetadata.generateXML");
    functions[3198] = new String("com.ibm.es.util.DataSourceMetadata.SeparateContentDescriptor.SeparateContentDescriptor");
    functions[3199] = new String("com.ibm.es.util.DataSourceMetadata.SeparateContentDescriptor.setContentType");
    functions[3200] = new String("com.ibm.es.util.DataSourceMetadata.SeparateContentDescriptor.setTruncated");
    functions[3201] = new String("com.ibm.es.util.DataSourceMetadata.SeparateContentDescriptor.setCharset");
    functions[3202] = new String("com.ibm.es.util.DataSourceMetadata.SeparateContentDescriptor.generateXML");
    functions[3203] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.FieldDescriptor");
    functions[3204] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.FieldDescriptor(1)");
    functions[3205] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.FieldDescriptor(2)");
    functions[3206] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.setSearchable");
    functions[3207] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.setFieldSearchable");
    functions[3208] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.setMetadata");
    functions[3209] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.setIsContent");
    functions[3210] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.setResolveConflict");
    functions[3211] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.setParametricSearch");
    functions[3212] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.clone");
    functions[3213] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.generateXML");
    functions[3214] = new String("com.ibm.es.util.DataSourceMetadata.ResolveConflictType.ResolveConflictType");
    functions[3215] = new String("com.ibm.es.util.DataSourceMetadata.ResolveConflictType.equals");
    functions[3216] = new String("com.ibm.es.util.DataSourceMetadata.ResolveConflictType.toString");
    // SendMails takes 3217 through 3238. Seven getters at 3221 to 3227 and seven setters at 3228
    // to 3234 follow the same property order, so each setter is exactly 7 slots after its getter:
    // getSubject is 3226 and setSubject is 3233. The nested SMTPAuthenticator sits at 3235, before
    // isDebug, setDebug and main.
    functions[3217] = new String("com.ibm.es.util.SendMails.SendMails");
    functions[3218] = new String("com.ibm.es.util.SendMails.SendMails(1)");
    functions[3219] = new String("com.ibm.es.util.SendMails.send");
    functions[3220] = new String("com.ibm.es.util.SendMails.send(1)");
    functions[3221] = new String("com.ibm.es.util.SendMails.getAuthUser");
    functions[3222] = new String("com.ibm.es.util.SendMails.getAuthUserPassword");
    functions[3223] = new String("com.ibm.es.util.SendMails.getFromAddress");
    functions[3224] = new String("com.ibm.es.util.SendMails.getMessage");
    functions[3225] = new String("com.ibm.es.util.SendMails.getSmtpHostName");
    functions[3226] = new String("com.ibm.es.util.SendMails.getSubject");
    functions[3227] = new String("com.ibm.es.util.SendMails.getToAddress");
    functions[3228] = new String("com.ibm.es.util.SendMails.setAuthUser");
    functions[3229] = new String("com.ibm.es.util.SendMails.setAuthUserPassword");
    functions[3230] = new String("com.ibm.es.util.SendMails.setFromAddress");
    functions[3231] = new String("com.ibm.es.util.SendMails.setMessage");
    functions[3232] = new String("com.ibm.es.util.SendMails.setSmtpHostName");
    functions[3233] = new String("com.ibm.es.util.SendMails.setSubject");
    functions[3234] = new String("com.ibm.es.util.SendMails.setToAddress");
    functions[3235] = new String("com.ibm.es.util.SendMails.SMTPAuthenticator.getPasswordAuthentication");
    functions[3236] = new String("com.ibm.es.util.SendMails.isDebug");
    functions[3237] = new String("com.ibm.es.util.SendMails.setDebug");
    functions[3238] = new String("com.ibm.es.util.SendMails.main");
    functions[3239] = new String("com.ibm.es.util.AuditLogViewer.getLevelText");
    functions[3240] = new String("com.ibm.es.util.AuditLogViewer.displayUsage");
    functions[3241] = new String("com.ibm.es.util.AuditLogViewer.main");
    // EncryptProperty takes 3242 through 3248, seven slots. Its second run at 3291 through 3297 is
    // a fixed 49 slots later for every member. The suffixes step up per name: encrypt, (1) and (2)
    // become (3), (4) and (5), and displayMsg and (1) become (2) and (3).
    functions[3242] = new String("com.ibm.es.util.EncryptProperty.EncryptProperty");
    functions[3243] = new String("com.ibm.es.util.EncryptProperty.encrypt");
    functions[3244] = new String("com.ibm.es.util.EncryptProperty.encrypt(1)");
    functions[3245] = new String("com.ibm.es.util.EncryptProperty.encrypt(2)");
    functions[3246] = new String("com.ibm.es.util.EncryptProperty.displayMsg");
    functions[3247] = new String("com.ibm.es.util.EncryptProperty.displayMsg(1)");
    functions[3248] = new String("com.ibm.es.util.EncryptProperty.main");
    // Slots 3249 through 3257 return to '::' names under NLSUtility, with a nested Crawler at 3252
    // and 3257 split around the code-page getters. Slots 3258 through 3261 hold a dotted Utility
    // with its own nested Crawler, so similar names exist in both styles in adjacent slots.
    functions[3249] = new String("oss::NLSUtility::getSetlocaleValue");
    functions[3250] = new String("oss::NLSUtility::getPlatformCodePage");
    functions[3251] = new String("oss::NLSUtility::isOSAttribute");
    functions[3252] = new String("oss::NLSUtility::Crawler::getName");
    functions[3253] = new String("oss::NLSUtility::getANSICodePage");
    functions[3254] = new String("oss::NLSUtility::getAIXCodePage");
    functions[3255] = new String("oss::NLSUtility::getLinuxCodePage");
    functions[3256] = new String("oss::NLSUtility::getSolarisCodePage");
    functions[3257] = new String("oss::NLSUtility::Crawler::Crawler");
    functions[3258] = new String("com.ibm.es.nls.Utility.Crawler.getName");
    functions[3259] = new String("com.ibm.es.nls.Utility.Crawler.Crawler");
    functions[3260] = new String("com.ibm.es.nls.Utility.Crawler.Crawler(1)");
    functions[3261] = new String("com.ibm.es.nls.Utility.isOSAttribute");
    // Second Calculator run. It is not at a fixed offset from the first. Calculator(1) at 3262 is
    // 100 after Calculator at 3162, but the second run has two eval entries, (3) and (4), where
    // the first has three, and it has no purgeAllFormulaCache. So parse(1) lands at 3265, 98 after
    // parse at 3167. The nested-class entries from 3277 to 3290 then sit 98 slots after their
    // first-run partners at 3179 to 3192.
    functions[3262] = new String("com.ibm.es.util.Calculator.Calculator(1)");
    functions[3263] = new String("com.ibm.es.util.Calculator.eval(3)");
    functions[3264] = new String("com.ibm.es.util.Calculator.eval(4)");
    functions[3265] = new String("com.ibm.es.util.Calculator.parse(1)");
    functions[3266] = new String("com.ibm.es.util.Calculator.expr(1)");
    functions[3267] = new String("com.ibm.es.util.Calculator.term(1)");
    functions[3268] = new String("com.ibm.es.util.Calculator.factor(1)");
    functions[3269] = new String("com.ibm.es.util.Calculator.getOperand(1)");
    functions[3270] = new String("com.ibm.es.util.Calculator.getToken(1)");
    functions[3271] = new String("com.ibm.es.util.Calculator.isAlpha(1)");
    functions[3272] = new String("com.ibm.es.util.Calculator.isNumeric(1)");
    functions[3273] = new String("com.ibm.es.util.Calculator.debugInfo(1)");
    functions[3274] = new String("com.ibm.es.util.Calculator.stdout(1)");
    functions[3275] = new String("com.ibm.es.util.Calculator.stddbg(1)");
    functions[3276] = new String("com.ibm.es.util.Calculator.main(1)");
    functions[3277] = new String("com.ibm.es.util.Calculator.Expression.eval(1)");
    functions[3278] = new String("com.ibm.es.util.Calculator.Expression.debugInfo(2)");
    functions[3279] = new String("com.ibm.es.util.Calculator.Expression.debugInfo(3)");
    functions[3280] = new String("com.ibm.es.util.Calculator.Expression.stdout(1)");
    functions[3281] = new String("com.ibm.es.util.Calculator.Expression.indent(1)");
    functions[3282] = new String("com.ibm.es.util.Calculator.Operand.setName(1)");
    functions[3283] = new String("com.ibm.es.util.Calculator.Operand.setValue(1)");
    functions[3284] = new String("com.ibm.es.util.Calculator.Operand.eval(1)");
    functions[3285] = new String("com.ibm.es.util.Calculator.Operand.debugInfo(1)");
    functions[3286] = new String("com.ibm.es.util.Calculator.Operator.Operator(2)");
    functions[3287] = new String("com.ibm.es.util.Calculator.Operator.Operator(3)");
    functions[3288] = new String("com.ibm.es.util.Calculator.Operator.setRight(1)");
    functions[3289] = new String("com.ibm.es.util.Calculator.Operator.eval(1)");
    functions[3290] = new String("com.ibm.es.util.Calculator.Operator.debugInfo(1)");
    functions[3291] = new String("com.ibm.es.util.EncryptProperty.EncryptProperty(1)");
    functions[3292] = new String("com.ibm.es.util.EncryptProperty.encrypt(3)");
    functions[3293] = new String("com.ibm.es.util.EncryptProperty.encrypt(4)");
    functions[3294] = new String("com.ibm.es.util.EncryptProperty.encrypt(5)");
    functions[3295] = new String("com.ibm.es.util.EncryptProperty.displayMsg(2)");
    functions[3296] = new String("com.ibm.es.util.EncryptProperty.displayMsg(3)");
    functions[3297] = new String("com.ibm.es.util.EncryptProperty.main(1)");
    // Slots 3298 through 3305 are a mixed group: two unqualified session names, two dotted
    // exception constructors, a suffixed '::' destructor for AuditLogger at 3301, and
    // SocketInitOneTime's three '::' entries at 3303 to 3305. Both constructor and destructor
    // names for SocketInitOneTime appear here without suffix.
    functions[3298] = new String("sessionStart");
    functions[3299] = new String("sessionStop");
    functions[3300] = new String("com.ibm.es.oss.InvalidArgumentException.InvalidArgumentException");
    functions[3301] = new String("oss::AuditLogger::~AuditLogger(1)");
    functions[3302] = new String("com.ibm.es.oss.IllegalArgumentException.IllegalArgumentException");
    functions[3303] = new String("oss::SocketInitOneTime::initOneTimeOnly");
    functions[3304] = new String("oss::SocketInitOneTime::SocketInitOneTime");
    functions[3305] = new String("oss::SocketInitOneTime::~SocketInitOneTime");
    // The oss-package dotted ExtendedProperties spans 3306 through 3343, with a different order
    // from the util-package version at 3116. Here load, load(1) and load(2) are contiguous at 3310
    // to 3312, and each typed getter sits next to its suffixed form, for example
    // getPropertyAsBoolean at 3326 and (1) at 3327.
    functions[3306] = new String("com.ibm.es.oss.ExtendedProperties.ExtendedProperties");
    functions[3307] = new String("com.ibm.es.oss.ExtendedProperties.ExtendedProperties(1)");
    functions[3308] = new String("com.ibm.es.oss.ExtendedProperties.ExtendedProperties(2)");
    functions[3309] = new String("com.ibm.es.oss.ExtendedProperties.ExtendedProperties(3)");
    functions[3310] = new String("com.ibm.es.oss.ExtendedProperties.load");
    functions[3311] = new String("com.ibm.es.oss.ExtendedProperties.load(1)");
    functions[3312] = new String("com.ibm.es.oss.ExtendedProperties.load(2)");
    functions[3313] = new String("com.ibm.es.oss.ExtendedProperties.loadFromString");
    functions[3314] = new String("com.ibm.es.oss.ExtendedProperties.loadFromString(1)");
    functions[3315] = new String("com.ibm.es.oss.ExtendedProperties.loadIncludes");
    functions[3316] = new String("com.ibm.es.oss.ExtendedProperties.resolveProperties");
    functions[3317] = new String("com.ibm.es.oss.ExtendedProperties.resolveProperty");
    functions[3318] = new String("com.ibm.es.oss.ExtendedProperties.replaceRegion");
    functions[3319] = new String("com.ibm.es.oss.ExtendedProperties.store");
    functions[3320] = new String("com.ibm.es.oss.ExtendedProperties.storeToString");
    functions[3321] = new String("com.ibm.es.oss.ExtendedProperties.store(1)");
    functions[3322] = new String("com.ibm.es.oss.ExtendedProperties.getProperty");
    functions[3323] = new String("com.ibm.es.oss.ExtendedProperties.getProperty(1)");
    functions[3324] = new String("com.ibm.es.oss.ExtendedProperties.requireProperty");
    functions[3325] = new String("com.ibm.es.oss.ExtendedProperties.requirePropertyAsBoolean");
    functions[3326] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsBoolean");
    functions[3327] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsBoolean(1)");
    functions[3328] = new String("com.ibm.es.oss.ExtendedProperties.requirePropertyAsInt");
    functions[3329] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsInt");
    functions[3330] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsInt(1)");
    functions[3331] = new String("com.ibm.es.oss.ExtendedProperties.requirePropertyAsUInt");
    functions[3332] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsUInt");
    functions[3333] = new String("com.ibm.es.oss.ExtendedProperties.requirePropertyAsLong");
    functions[3334] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsLong");
    functions[3335] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsLong(1)");
    functions[3336] = new String("com.ibm.es.oss.ExtendedProperties.requirePropertyAsULong");
    functions[3337] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsULong");
    functions[3338] = new String("com.ibm.es.oss.ExtendedProperties.requirePropertyAsDouble");
    functions[3339] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsDouble");
    functions[3340] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsDouble(1)");
    functions[3341] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsStringArray");
    functions[3342] = new String("com.ibm.es.oss.ExtendedProperties.getPropertyAsStringArray(1)");
    functions[3343] = new String("com.ibm.es.oss.ExtendedProperties.main");
    functions[3344] = new String("com.ibm.es.oss.PropertiesException.PropertiesException");
    // Slots 3345 through 3354 are '::' Utility names: encrypt and decrypt variants with ICC in the
    // name, a nested EncryptInfo at 3347 to 3350, and four conversion helpers. TemporarySpace
    // regains four entries at 3355 through 3358, split from its first run at 1091 by more than
    // 2200 slots.
    functions[3345] = new String("oss::Utility::decryptICC");
    functions[3346] = new String("oss::Utility::encryptICC");
    functions[3347] = new String("oss::Utility::EncryptInfo::EncryptInfo");
    functions[3348] = new String("oss::Utility::EncryptInfo::~EncryptInfo");
    functions[3349] = new String("oss::Utility::EncryptInfo::getEncryptInfo");
    functions[3350] = new String("oss::Utility::EncryptInfo::handleICCCode");
    functions[3351] = new String("oss::Utility::binToAscii");
    functions[3352] = new String("oss::Utility::asciiToBin");
    functions[3353] = new String("oss::Utility::binToStr");
    functions[3354] = new String("oss::Utility::strToBin");
    functions[3355] = new String("oss::TemporarySpace::create");
    functions[3356] = new String("oss::TemporarySpace::destroy");
    functions[3357] = new String("oss::TemporarySpace::createArray");
    functions[3358] = new String("oss::TemporarySpace::destroyArray");
    // Slots 3359 through 3363 hold names of init methods of other Lookup classes in this same
    // package, written in the dotted style. They follow the same init-plus-digit naming as init1
    // and init3 here. Later slots name more of these, for example 3379, 3480 to 3490, 3505, 3534,
    // 3603, 3761 to 3767, 3839, 3840 and 3849.
    functions[3359] = new String("com.ibm.es.oss.function.Lookup21.init1");
    functions[3360] = new String("com.ibm.es.oss.function.Lookup34.init1");
    functions[3361] = new String("com.ibm.es.oss.function.Lookup34.init2");
    functions[3362] = new String("com.ibm.es.oss.function.Lookup34.init3");
    functions[3363] = new String("com.ibm.es.oss.function.Lookup48.init1");
    // Slots 3364 through 3378 mix a single '::' File name, main(80), one ESMessage repeat with
    // suffix (1), two server entries, and the logger responder classes. LogControlMessageHandler
    // fills 3369 to 3372, a single LogManager name is at 3373, and ESLogControlResponder fills
    // 3374 to 3378.
    functions[3364] = new String("oss::File::readRequired");
    functions[3365] = new String("main(80)");
    functions[3366] = new String("com.ibm.es.ccl.common.ESMessage.updateSenderName(1)");
    functions[3367] = new String("com.ibm.es.ccl.server.impl.ESServer.getCCLServer");
    functions[3368] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getRuntimeStatisticsXML");
    functions[3369] = new String("com.ibm.es.ccl.server.responders.sys.logger.LogControlMessageHandler.LogControlMessageHandler");
    functions[3370] = new String("com.ibm.es.ccl.server.responders.sys.logger.LogControlMessageHandler.initMessageHandler");
    functions[3371] = new String("com.ibm.es.ccl.server.responders.sys.logger.LogControlMessageHandler.doMessage");
    functions[3372] = new String("com.ibm.es.ccl.server.responders.sys.logger.LogControlMessageHandler.doResponse");
    functions[3373] = new String("com.ibm.es.ccl.server.responders.sys.logger.LogManager.getManagerInstance");
    functions[3374] = new String("com.ibm.es.ccl.server.responders.sys.ESLogControlResponder.ESLogControlResponder");
    functions[3375] = new String("com.ibm.es.ccl.server.responders.sys.ESLogControlResponder.getName");
    functions[3376] = new String("com.ibm.es.ccl.server.responders.sys.ESLogControlResponder.getDescription");
    functions[3377] = new String("com.ibm.es.ccl.server.responders.sys.ESLogControlResponder.getFullyQualifiedClassName");
    functions[3378] = new String("com.ibm.es.ccl.server.responders.sys.ESLogControlResponder.initResponder");
    functions[3379] = new String("com.ibm.es.oss.function.Lookup22.init2");
    // GCLCollection occupies 3380 through 3394 with three constructors and five adjacent getter
    // and setter pairs, then toXML and parseXML. Each getter is exactly one slot before its
    // setter: getName is 3383 and setName is 3384.
    functions[3380] = new String("com.ibm.es.util.gcl.GCLCollection.GCLCollection");
    functions[3381] = new String("com.ibm.es.util.gcl.GCLCollection.GCLCollection(1)");
    functions[3382] = new String("com.ibm.es.util.gcl.GCLCollection.GCLCollection(2)");
    functions[3383] = new String("com.ibm.es.util.gcl.GCLCollection.getName");
    functions[3384] = new String("com.ibm.es.util.gcl.GCLCollection.setName");
    functions[3385] = new String("com.ibm.es.util.gcl.GCLCollection.getID");
    functions[3386] = new String("com.ibm.es.util.gcl.GCLCollection.setID");
    functions[3387] = new String("com.ibm.es.util.gcl.GCLCollection.getServerName");
    functions[3388] = new String("com.ibm.es.util.gcl.GCLCollection.setServerName");
    functions[3389] = new String("com.ibm.es.util.gcl.GCLCollection.getPortNumber");
    functions[3390] = new String("com.ibm.es.util.gcl.GCLCollection.setPortNumber");
    functions[3391] = new String("com.ibm.es.util.gcl.GCLCollection.getProperties");
    functions[3392] = new String("com.ibm.es.util.gcl.GCLCollection.setProperties");
    functions[3393] = new String("com.ibm.es.util.gcl.GCLCollection.toXML");
    functions[3394] = new String("com.ibm.es.util.gcl.GCLCollection.parseXML");
    // GlobalCollectionListAPI fills 3395 through 3409. Its constructor sits in the middle at 3406
    // rather than first, and sendRequest bare and (1) close the run at 3408 and 3409. Further
    // names for this class are at 3427, 3471 and 3636.
    functions[3395] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.refreshConfiguration");
    functions[3396] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.enableLocalCollection");
    functions[3397] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.disableLocalCollection");
    functions[3398] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.isLocalCollectionEnabled");
    functions[3399] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.refreshLocalCollection");
    functions[3400] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.getGlobalCollections");
    functions[3401] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.getLocalCollections");
    functions[3402] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.enableRemoteCollection");
    functions[3403] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.disableRemoteCollection");
    functions[3404] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.getFieldValue");
    functions[3405] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.extractCollections");
    functions[3406] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.GlobalCollectionListAPI");
    functions[3407] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.initLocalSettings");
    functions[3408] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.sendRequest");
    functions[3409] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.sendRequest(1)");
    // HTMLMetaTagFile takes six slots, 3410 through 3415: two constructors, then writeHeader,
    // addField, getFile and main. oss::Process::quoteArgument at 3416 is the only Process entry
    // shown in the table.
    functions[3410] = new String("com.ibm.es.util.htmlmetadata.HTMLMetaTagFile.HTMLMetaTagFile");
    functions[3411] = new String("com.ibm.es.util.htmlmetadata.HTMLMetaTagFile.HTMLMetaTagFile(1)");
    functions[3412] = new String("com.ibm.es.util.htmlmetadata.HTMLMetaTagFile.writeHeader");
    functions[3413] = new String("com.ibm.es.util.htmlmetadata.HTMLMetaTagFile.addField");
    functions[3414] = new String("com.ibm.es.util.htmlmetadata.HTMLMetaTagFile.getFile");
    functions[3415] = new String("com.ibm.es.util.htmlmetadata.HTMLMetaTagFile.main");
    functions[3416] = new String("oss::Process::quoteArgument");
    // Slots 3417 through 3429 add accessor pairs to classes that already had entries in init1:
    // ESResponder at 3417 to 3422, a nested OutstandingRequest at 3423 and 3424, ProductInfo at
    // 3425 and 3426, and one GlobalCollectionListAPI getter at 3427. Two util ExtendedProperties
    // helpers are at 3428 and 3429. Their suffixed forms return in the second run at 3559 and
    // 3571.
    functions[3417] = new String("com.ibm.es.ccl.server.impl.ESResponder.getOutStandingRequests");
    functions[3418] = new String("com.ibm.es.ccl.server.impl.ESResponder.setOutStandingRequests");
    functions[3419] = new String("com.ibm.es.ccl.server.impl.ESResponder.getLastSessionCallDuration");
    functions[3420] = new String("com.ibm.es.ccl.server.impl.ESResponder.setLastSessionCallDuration");
    functions[3421] = new String("com.ibm.es.ccl.server.impl.ESResponder.isCCLSession");
    functions[3422] = new String("com.ibm.es.ccl.server.impl.ESResponder.setCCLSession");
    functions[3423] = new String("com.ibm.es.ccl.server.responders.sys.SessionMessageHandler.OutstandingRequest.getRequestTime");
    functions[3424] = new String("com.ibm.es.ccl.server.responders.sys.SessionMessageHandler.OutstandingRequest.setRequestTime");
    functions[3425] = new String("com.ibm.es.oss.ProductInfo.init(1)");
    functions[3426] = new String("com.ibm.es.oss.ProductInfo.getWordSize");
    functions[3427] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.getCCLTimeout");
    functions[3428] = new String("com.ibm.es.util.ExtendedProperties.propertyToInt");
    functions[3429] = new String("com.ibm.es.util.ExtendedProperties.propertyToStringArray");
    // Slots 3430 through 3452 are '::' buffer and socket helpers. ByteBuffer::get is bare at 3430
    // and (1) at 3433, with getSize and length between them. ByteBuffer::set is bare at 3434 and
    // (1) at 3450. ByteBuffer constructors fill 3444 to 3446, and a fourth, ByteBuffer(3), is at
    // 3650.
    functions[3430] = new String("oss::ByteBuffer::get");
    functions[3431] = new String("oss::ByteBuffer::getSize");
    functions[3432] = new String("oss::ByteBuffer::length");
    functions[3433] = new String("oss::ByteBuffer::get(1)");
    functions[3434] = new String("oss::ByteBuffer::set");
    functions[3435] = new String("oss::DefaultAlternateBuffer::resetGrow");
    functions[3436] = new String("oss::DefaultAlternateBuffer::getCapacity");
    functions[3437] = new String("oss::SizeableBuffer::getCapacity");
    functions[3438] = new String("oss::Socket::getServer");
    functions[3439] = new String("oss::Socket::getPortNumber");
    // Slots 3440 through 3443 are four free functions qualified only by oss::, all unsuffixed. Two
    // more at 3495 and 3496 use 64 in place of ll. Their strings differ, so no suffix is needed to
    // tell them apart.
    functions[3440] = new String("oss::isLEByteOrder");
    functions[3441] = new String("oss::swapll");
    functions[3442] = new String("oss::ntohll");
    functions[3443] = new String("oss::htohll");
    functions[3444] = new String("oss::ByteBuffer::ByteBuffer");
    functions[3445] = new String("oss::ByteBuffer::ByteBuffer(1)");
    functions[3446] = new String("oss::ByteBuffer::ByteBuffer(2)");
    functions[3447] = new String("oss::ByteBuffer::~ByteBuffer");
    functions[3448] = new String("oss::ByteBuffer::compare");
    functions[3449] = new String("oss::ByteBuffer::clear");
    functions[3450] = new String("oss::ByteBuffer::set(1)");
    functions[3451] = new String("oss::ByteBuffer::append");
    functions[3452] = new String("oss::ByteBuffer::copy");
    // oss::ExtendedProperties, the '::' form, has five entries here at 3453 through 3457. It has
    // more at 3531 to 3533 and 3536 to 3538. The three ExtendedProperties spellings (oss::,
    // oss-dotted and util-dotted) never compare equal, so a search by class must try each one.
    functions[3453] = new String("oss::ExtendedProperties::copy");
    functions[3454] = new String("oss::ExtendedProperties::putPropertyAsUint32");
    functions[3455] = new String("oss::ExtendedProperties::putPropertyAsInt32");
    functions[3456] = new String("oss::ExtendedProperties::putPropertyAsUint64");
    functions[3457] = new String("oss::ExtendedProperties::putPropertyAsInt64");
    // oss::ProductInfo has init(1) at 3458 and four getters at 3459 through 3462, then main(81) at
    // 3463. More '::' ProductInfo getters are spread through 3617 to 3620, 3653 to 3655, 3774,
    // 3856 to 3876 at even slots, and 3880.
    functions[3458] = new String("oss::ProductInfo::init(1)");
    functions[3459] = new String("oss::ProductInfo::getWASUserName");
    functions[3460] = new String("oss::ProductInfo::getWASUserPassword");
    functions[3461] = new String("oss::ProductInfo::getWordSize");
    functions[3462] = new String("oss::ProductInfo::getLocalHostName");
    functions[3463] = new String("main(81)");
    // Slots 3464 through 3472 add word-size accessors to two session and responder classes and an
    // admin-properties getter. Then come two DataSourceMetadata setters, a tracing setter for
    // GlobalCollectionListAPI, and GCLTrace.main. Each get/set pair is adjacent, as in 3467 and
    // 3468.
    functions[3464] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getWordSize");
    functions[3465] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setWordSize");
    functions[3466] = new String("com.ibm.es.ccl.server.impl.ESAdminProperties.getNumAttachResponders");
    functions[3467] = new String("com.ibm.es.ccl.server.responders.sys.ESAttachReq.getWordSize");
    functions[3468] = new String("com.ibm.es.ccl.server.responders.sys.ESAttachReq.setWordSize");
    functions[3469] = new String("com.ibm.es.util.DataSourceMetadata.setKnownLanguage");
    functions[3470] = new String("com.ibm.es.util.DataSourceMetadata.SeparateContentDescriptor.setKnownLanguage");
    functions[3471] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.setTracing");
    functions[3472] = new String("com.ibm.es.util.gcl.GCLTrace.main");
    // Base64's second group, 3473 through 3479, adds decode, the two size helpers, and
    // encodeSafe(1) and encode(2). The suffix numbers continue from 3158 through 3160, where
    // encodeSafe and encode and encode(1) already exist.
    functions[3473] = new String("com.ibm.es.util.Base64.decode");
    functions[3474] = new String("com.ibm.es.util.Base64.encodeSize");
    functions[3475] = new String("com.ibm.es.util.Base64.decodeSize");
    functions[3476] = new String("com.ibm.es.util.Base64.encodeSafe(1)");
    functions[3477] = new String("com.ibm.es.util.Base64.encode(2)");
    functions[3478] = new String("com.ibm.es.util.Base64.decode(1)");
    functions[3479] = new String("com.ibm.es.util.Base64.main");
    // Slots 3480 through 3490 hold eleven more Lookup init names in dotted form. Several classes
    // use init0 here, for example Lookup56 through Lookup60, while this class's own fillers are
    // named init1 and init3. The digit in each name is part of the string and is not a suffix.
    functions[3480] = new String("com.ibm.es.oss.function.Lookup18.init1");
    functions[3481] = new String("com.ibm.es.oss.function.Lookup22.init3");
    functions[3482] = new String("com.ibm.es.oss.function.Lookup22.init4");
    functions[3483] = new String("com.ibm.es.oss.function.Lookup35.init4");
    functions[3484] = new String("com.ibm.es.oss.function.Lookup53.init1");
    functions[3485] = new String("com.ibm.es.oss.function.Lookup53.init2");
    functions[3486] = new String("com.ibm.es.oss.function.Lookup56.init0");
    functions[3487] = new String("com.ibm.es.oss.function.Lookup57.init0");
    functions[3488] = new String("com.ibm.es.oss.function.Lookup58.init0");
    functions[3489] = new String("com.ibm.es.oss.function.Lookup59.init0");
    functions[3490] = new String("com.ibm.es.oss.function.Lookup60.init0");
    // Slots 3491 through 3503 add ProductInfo getters in dotted form, a BaseException stack-trace
    // helper, two 64-bit '::' byte-order helpers, and several '::' names: Thread::getName, init
    // for AuditLogger and Logger, escape and unescape for MessageSerializer,
    // OutputStream::write(1) and MyThread::getName.
    functions[3491] = new String("com.ibm.es.oss.ProductInfo.getWASUserName");
    functions[3492] = new String("com.ibm.es.oss.ProductInfo.getWASUserPassword");
    functions[3493] = new String("com.ibm.es.oss.ProductInfo.getLocalHostName");
    functions[3494] = new String("com.ibm.es.oss.BaseException.throwableStackTrace");
    functions[3495] = new String("oss::ntoh64");
    functions[3496] = new String("oss::hton64");
    functions[3497] = new String("oss::Thread::getName");
    functions[3498] = new String("oss::AuditLogger::init");
    functions[3499] = new String("oss::Logger::init");
    functions[3500] = new String("oss::MessageSerializer::escapeString");
    functions[3501] = new String("oss::MessageSerializer::unescapeString");
    functions[3502] = new String("oss::OutputStream::write(1)");
    functions[3503] = new String("oss::MyThread::getName");
    // Slots 3504 through 3530 concern logging and message lists. The same method names often
    // appear in pairs, once dotted and once with '::': for example, MessageSerializer escapeString
    // at 3500 ('::') and 3506 (dotted), and MessageList insertMessage at 3528 ('::') and 3529
    // (dotted).
    functions[3504] = new String("com.ibm.es.oss.Logger.init");
    functions[3505] = new String("com.ibm.es.oss.function.Lookup50.init2");
    functions[3506] = new String("com.ibm.es.oss.MessageSerializer.escapeString");
    functions[3507] = new String("com.ibm.es.oss.MessageSerializer.unescapeString");
    functions[3508] = new String("com.ibm.es.oss.MessageList.getFirstMessage");
    functions[3509] = new String("com.ibm.es.oss.Utility.getCachedLocalHostName");
    functions[3510] = new String("com.ibm.es.oss.Utility.getCachedLocalHostCanonicalName");
    functions[3511] = new String("com.ibm.es.oss.Utility.getCachedLocalHostAddress");
    functions[3512] = new String("com.ibm.es.util.LogViewer.getLevelText");
    functions[3513] = new String("com.ibm.es.util.LogViewer.displayUsage");
    functions[3514] = new String("com.ibm.es.util.LogViewer.main");
    functions[3515] = new String("oss::BaseException::addMessage");
    functions[3516] = new String("oss::BaseException::addMessages");
    functions[3517] = new String("oss::BaseException::replaceMessages");
    functions[3518] = new String("oss::getMessages");
    functions[3519] = new String("oss::MessageList::getFirstMessage");
    functions[3520] = new String("oss::MessageList::getFirstMessage(1)");
    functions[3521] = new String("com.ibm.es.ccl.sessionclient.ESSession.checkThread");
    functions[3522] = new String("com.ibm.es.oss.BaseException.addMessage");
    functions[3523] = new String("com.ibm.es.oss.BaseException.addMessages");
    functions[3524] = new String("com.ibm.es.oss.BaseException.replaceMessages");
    functions[3525] = new String("com.ibm.es.oss.BaseException.getMessages");
    functions[3526] = new String("oss::BaseException::insertMessage");
    functions[3527] = new String("oss::BaseException::getMessages");
    functions[3528] = new String("oss::MessageList::insertMessage");
    functions[3529] = new String("com.ibm.es.oss.MessageList.insertMessage");
    functions[3530] = new String("com.ibm.es.oss.BaseException.insertMessage");
    // Slots 3531 through 3540 add range-checked property names. The '::' forms are at 3531 to 3533
    // and 3536 to 3538. The util dotted forms requirePropertyInRange and getPropertyInRange are at
    // 3539 and 3540, with getPropertyInRange(1) added later at 3630. Lookup61.init0 and a
    // SeparateContentDescriptor setter sit in between at 3534 and 3535.
    functions[3531] = new String("oss::ExtendedProperties::requirePropertyInt64InRange");
    functions[3532] = new String("oss::ExtendedProperties::getPropertyInt64InRange");
    functions[3533] = new String("oss::ExtendedProperties::getPropertyInt64InRange(1)");
    functions[3534] = new String("com.ibm.es.oss.function.Lookup61.init0");
    functions[3535] = new String("com.ibm.es.util.DataSourceMetadata.SeparateContentDescriptor.setKnownCharset");
    functions[3536] = new String("oss::ExtendedProperties::requirePropertyInRange");
    functions[3537] = new String("oss::ExtendedProperties::getPropertyInRange");
    functions[3538] = new String("oss::ExtendedProperties::getPropertyInRange(1)");
    functions[3539] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyInRange");
    functions[3540] = new String("com.ibm.es.util.ExtendedProperties.getPropertyInRange");
    // Second util ExtendedProperties run, 3541 through 3584. Every name carries a suffix one or
    // more above its first-run form: constructors (4) to (7) follow (1) to (3) at 3117 to 3119,
    // mergeDefaults(1) at 3549 follows mergeDefaults at 3124, and main(1) at 3584 follows main at
    // 3157.
    functions[3541] = new String("com.ibm.es.util.ExtendedProperties.ExtendedProperties(4)");
    functions[3542] = new String("com.ibm.es.util.ExtendedProperties.ExtendedProperties(5)");
    functions[3543] = new String("com.ibm.es.util.ExtendedProperties.ExtendedProperties(6)");
    functions[3544] = new String("com.ibm.es.util.ExtendedProperties.ExtendedProperties(7)");
    functions[3545] = new String("com.ibm.es.util.ExtendedProperties.load(3)");
    functions[3546] = new String("com.ibm.es.util.ExtendedProperties.load(4)");
    functions[3547] = new String("com.ibm.es.util.ExtendedProperties.loadFromString(2)");
    functions[3548] = new String("com.ibm.es.util.ExtendedProperties.loadFromString(3)");
    functions[3549] = new String("com.ibm.es.util.ExtendedProperties.mergeDefaults(1)");
    functions[3550] = new String("com.ibm.es.util.ExtendedProperties.store(2)");
    functions[3551] = new String("com.ibm.es.util.ExtendedProperties.storeToString(1)");
    functions[3552] = new String("com.ibm.es.util.ExtendedProperties.store(3)");
    functions[3553] = new String("com.ibm.es.util.ExtendedProperties.getProperty(2)");
    functions[3554] = new String("com.ibm.es.util.ExtendedProperties.getProperty(3)");
    functions[3555] = new String("com.ibm.es.util.ExtendedProperties.requireProperty(1)");
    functions[3556] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsBoolean(1)");
    functions[3557] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsBoolean(2)");
    functions[3558] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsInt(1)");
    functions[3559] = new String("com.ibm.es.util.ExtendedProperties.propertyToInt(1)");
    functions[3560] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsInt(2)");
    functions[3561] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsUInt(1)");
    functions[3562] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsUInt(1)");
    functions[3563] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsLong(1)");
    functions[3564] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsLong(2)");
    functions[3565] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsULong(1)");
    functions[3566] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsULong(1)");
    functions[3567] = new String("com.ibm.es.util.ExtendedProperties.requirePropertyAsDouble(1)");
    functions[3568] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsDouble(2)");
    functions[3569] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsStringArray(2)");
    functions[3570] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsStringArray(3)");
    functions[3571] = new String("com.ibm.es.util.ExtendedProperties.propertyToStringArray(1)");
    functions[3572] = new String("com.ibm.es.util.ExtendedProperties.unicodeToEscapedUnicode(1)");
    functions[3573] = new String("com.ibm.es.util.ExtendedProperties.load(5)");
    functions[3574] = new String("com.ibm.es.util.ExtendedProperties.loadIncludes(1)");
    functions[3575] = new String("com.ibm.es.util.ExtendedProperties.resolveProperties(1)");
    functions[3576] = new String("com.ibm.es.util.ExtendedProperties.resolveProperty(1)");
    functions[3577] = new String("com.ibm.es.util.ExtendedProperties.replaceRegion(1)");
    functions[3578] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsBoolean(3)");
    functions[3579] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsInt(3)");
    functions[3580] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsLong(3)");
    functions[3581] = new String("com.ibm.es.util.ExtendedProperties.getPropertyAsDouble(3)");
    functions[3582] = new String("com.ibm.es.util.ExtendedProperties.hexDigit(1)");
    functions[3583] = new String("com.ibm.es.util.ExtendedProperties.escapedUnicodeToUnicode(1)");
    functions[3584] = new String("com.ibm.es.util.ExtendedProperties.main(1)");
    // oss::TemporarySpace::multipleBuffers at 3585 is its sixth separate group.
    // AuditMessageFileIterator then fills 3586 through 3602, seventeen slots, with its constructor
    // at 3591 after five accessors. A finalize entry for the same class is at 3631, outside this
    // run.
    functions[3585] = new String("oss::TemporarySpace::multipleBuffers");
    functions[3586] = new String("com.ibm.es.util.AuditMessageFileIterator.setLocale");
    functions[3587] = new String("com.ibm.es.util.AuditMessageFileIterator.setReadBufferSize");
    functions[3588] = new String("com.ibm.es.util.AuditMessageFileIterator.getLocale");
    functions[3589] = new String("com.ibm.es.util.AuditMessageFileIterator.getReadCount");
    functions[3590] = new String("com.ibm.es.util.AuditMessageFileIterator.getTotalCount");
    functions[3591] = new String("com.ibm.es.util.AuditMessageFileIterator.AuditMessageFileIterator");
    functions[3592] = new String("com.ibm.es.util.AuditMessageFileIterator.storePreContent");
    functions[3593] = new String("com.ibm.es.util.AuditMessageFileIterator.storePostContent");
    functions[3594] = new String("com.ibm.es.util.AuditMessageFileIterator.open");
    functions[3595] = new String("com.ibm.es.util.AuditMessageFileIterator.openInReverse");
    functions[3596] = new String("com.ibm.es.util.AuditMessageFileIterator.close");
    functions[3597] = new String("com.ibm.es.util.AuditMessageFileIterator.getNextBackward");
    functions[3598] = new String("com.ibm.es.util.AuditMessageFileIterator.getNextForward");
    functions[3599] = new String("com.ibm.es.util.AuditMessageFileIterator.getNext");
    functions[3600] = new String("com.ibm.es.util.AuditMessageFileIterator.getNextAsString");
    functions[3601] = new String("com.ibm.es.util.AuditMessageFileIterator.displayUsage");
    functions[3602] = new String("com.ibm.es.util.AuditMessageFileIterator.main");
    // Slots 3603 through 3629 mix a Lookup name, JVM option accessor pairs at 3604 to 3607, '::'
    // stream classes (FileInputStream at 3608 to 3612, InputStream at 3613 to 3616,
    // StringInputStream at 3621 to 3624), '::' ProductInfo key getters at 3617 to 3620, and '::'
    // Utility entries at 3625 to 3627. It ends with XMLParser(1) at 3628 and oss::parseXML at
    // 3629.
    functions[3603] = new String("com.ibm.es.oss.function.Lookup35.init5");
    functions[3604] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getJVMOptions");
    functions[3605] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setJVMOptions");
    functions[3606] = new String("com.ibm.es.ccl.server.responders.sys.ESAttachReq.getJVMOptions");
    functions[3607] = new String("com.ibm.es.ccl.server.responders.sys.ESAttachReq.setJVMOptions");
    functions[3608] = new String("oss::FileInputStream::FileInputStream");
    functions[3609] = new String("oss::FileInputStream::FileInputStream(1)");
    functions[3610] = new String("oss::FileInputStream::~FileInputStream");
    functions[3611] = new String("oss::FileInputStream::close");
    functions[3612] = new String("oss::FileInputStream::read");
    functions[3613] = new String("oss::InputStream::InputStream");
    functions[3614] = new String("oss::InputStream::~InputStream");
    functions[3615] = new String("oss::InputStream::close");
    functions[3616] = new String("oss::InputStream::read");
    functions[3617] = new String("oss::ProductInfo::getKey");
    functions[3618] = new String("oss::ProductInfo::getOldKey");
    functions[3619] = new String("oss::ProductInfo::getOldKeyVersion");
    functions[3620] = new String("oss::ProductInfo::getKeyVersion");
    functions[3621] = new String("oss::StringInputStream::StringInputStream");
    functions[3622] = new String("oss::StringInputStream::~StringInputStream");
    functions[3623] = new String("oss::StringInputStream::close");
    functions[3624] = new String("oss::StringInputStream::read");
    functions[3625] = new String("oss::Utility::migrate");
    functions[3626] = new String("oss::Utility::encrypt(1)");
    functions[3627] = new String("oss::Utility::decrypt(1)");
    functions[3628] = new String("oss::XMLParser::XMLParser(1)");
    functions[3629] = new String("oss::parseXML");
    functions[3630] = new String("com.ibm.es.util.ExtendedProperties.getPropertyInRange(1)");
    // Slots 3630 through 3640 continue the mixed style. Two dotted migrate entries at 3632 and
    // 3633 belong to classes whose names differ by the word Native. Two dotted ESTCPClient
    // constructors, (2) and (3), follow at 3634 and 3635. The '::' AuditLogger writeAll and logAll
    // pairs at 3637 to 3640 mirror the dotted AuditLogger entries at 3712 to 3715.
    functions[3631] = new String("com.ibm.es.util.AuditMessageFileIterator.finalize");
    functions[3632] = new String("com.ibm.es.oss.Cryption.migrate");
    functions[3633] = new String("com.ibm.es.oss.CryptionNative.migrate");
    functions[3634] = new String("com.ibm.es.ccl.client.ESTCPClient.ESTCPClient(2)");
    functions[3635] = new String("com.ibm.es.ccl.client.ESTCPClient.ESTCPClient(3)");
    functions[3636] = new String("com.ibm.es.util.gcl.GlobalCollectionListAPI.refreshApplications");
    functions[3637] = new String("oss::AuditLogger::writeAll");
    functions[3638] = new String("oss::AuditLogger::writeAll(1)");
    functions[3639] = new String("oss::AuditLogger::logAll");
    functions[3640] = new String("oss::AuditLogger::logAll(1)");
    functions[3641] = new String("oss::BaseException::getMessages(1)");
    functions[3642] = new String("oss::Logger::writeAll");
    functions[3643] = new String("oss::Logger::writeAll(1)");
    functions[3644] = new String("oss::Logger::logAll");
    functions[3645] = new String("oss::Logger::logAll(1)");
    // Slots 3646 through 3668 are mostly '::' names: two case-insensitive string comparers, socket
    // address-info helpers from 3648 to 3666, a fourth ByteBuffer constructor at 3650, two
    // Formatter entries suffixed (1), and ProductInfo getters at 3653 to 3655.
    // oss::Socket::connect(1) at 3657 and listen(1) at 3667 carry suffixes without a bare form in
    // the table.
    functions[3646] = new String("oss::stringncasecmp");
    functions[3647] = new String("oss::stringcasecmp");
    functions[3648] = new String("oss::Socket::initAddrInfoExternal");
    functions[3649] = new String("oss::SocketServer::getServerName");
    functions[3650] = new String("oss::ByteBuffer::ByteBuffer(3)");
    functions[3651] = new String("oss::Formatter::stringToInt32(1)");
    functions[3652] = new String("oss::Formatter::stringToUint32(1)");
    functions[3653] = new String("oss::ProductInfo::getDerbyDataDirectory");
    functions[3654] = new String("oss::ProductInfo::getDerbyServerPort");
    functions[3655] = new String("oss::ProductInfo::getDerbyServerHostName");
    functions[3656] = new String("oss::FOR_DANA_REMOVE_LATER");
    functions[3657] = new String("oss::Socket::connect(1)");
    functions[3658] = new String("oss::Socket::serialize");
    functions[3659] = new String("oss::Socket::deserialize");
    functions[3660] = new String("oss::Socket::exportAddrInfo");
    functions[3661] = new String("oss::Socket::importAddrInfo");
    functions[3662] = new String("oss::Socket::accessAddrinfoMap");
    functions[3663] = new String("oss::Socket::addHostDNS");
    functions[3664] = new String("oss::Socket::getAddrInfo");
    functions[3665] = new String("oss::Socket::freeAddrInfo");
    functions[3666] = new String("oss::Socket::clearImportedAddrInfo");
    functions[3667] = new String("oss::SocketServer::listen(1)");
    functions[3668] = new String("oss::Thread::getStackSizePerModel");
    // Slots 3669 through 3689 are '::' test helpers and main entries. testImportExport appears
    // bare at 3675 and (1) to (3) at 3676, 3678 and 3680, interleaved with printBytes bare at 3674
    // and (1) and (2) at 3677 and 3679. Each printBytes therefore sits just before one
    // testImportExport, except the first.
    functions[3669] = new String("oss::testStringToInt32");
    functions[3670] = new String("oss::testStringToUint32");
    functions[3671] = new String("oss::testStringToInt64");
    functions[3672] = new String("oss::testStringToUint64");
    functions[3673] = new String("oss::testInt32ToString");
    functions[3674] = new String("oss::printBytes");
    functions[3675] = new String("oss::testImportExport");
    functions[3676] = new String("oss::testImportExport(1)");
    functions[3677] = new String("oss::printBytes(1)");
    functions[3678] = new String("oss::testImportExport(2)");
    functions[3679] = new String("oss::printBytes(2)");
    functions[3680] = new String("oss::testImportExport(3)");
    functions[3681] = new String("testCryptMinWithKey");
    functions[3682] = new String("main(82)");
    functions[3683] = new String("main(83)");
    functions[3684] = new String("oss::main(84)");
    functions[3685] = new String("main(85)");
    functions[3686] = new String("oss::main(86)");
    functions[3687] = new String("main(87)");
    functions[3688] = new String("oss::main(88)");
    functions[3689] = new String("main(89)");
    // Slots 3690 through 3708 are dotted names for client, server and responder classes.
    // JavaSessionServiceNew spans 3696 to 3707 with eleven methods after its constructor, one more
    // than JavaSessionService at 1472 to 1481. JavaSessionService's own echoVerySlow is added at
    // 3708, right after the New class.
    functions[3690] = new String("com.ibm.es.ccl.client.ESTCPClient.getMessageSequence");
    functions[3691] = new String("com.ibm.es.ccl.client.ESTCPClient.sendCheckSessionRequestHelper");
    functions[3692] = new String("com.ibm.es.ccl.server.impl.ESServer.ClientSocketHandler.sendSessionDownPending");
    functions[3693] = new String("com.ibm.es.ccl.server.impl.ESServer.checkForCCLServer");
    functions[3694] = new String("com.ibm.es.ccl.server.responders.sys.logger.LogControlMessageHandler.sendResponseBack");
    functions[3695] = new String("com.ibm.es.ccl.server.responders.sys.SessionControlMessageHandler.sendProcessControlResponse(1)");
    functions[3696] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.JavaSessionServiceNew");
    functions[3697] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.log");
    functions[3698] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.handleApiRequest");
    functions[3699] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.echo");
    functions[3700] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.testAbnormalTermination");
    functions[3701] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.startChild");
    functions[3702] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.terminateChild");
    functions[3703] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.timeout");
    functions[3704] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.echoSlow");
    functions[3705] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.echoVerySlow");
    functions[3706] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.doNotComeBack");
    functions[3707] = new String("com.ibm.es.ccl.test.server.JavaSessionServiceNew.getWebPage");
    functions[3708] = new String("com.ibm.es.ccl.test.server.JavaSessionService.echoVerySlow");
    // Slots 3709 through 3729 start with a ComponentEntry constructor in this package, then dotted
    // entries for crypt, audit and logger classes. After those come ProductInfo getters from 3722
    // to 3729. Cryption encrypt and decrypt carry suffix (1) without a bare form in the table.
    functions[3709] = new String("com.ibm.es.oss.function.ComponentEntry.ComponentEntry");
    functions[3710] = new String("com.ibm.es.oss.Cryption.encrypt(1)");
    functions[3711] = new String("com.ibm.es.oss.Cryption.decrypt(1)");
    functions[3712] = new String("com.ibm.es.oss.AuditLogger.logAll");
    functions[3713] = new String("com.ibm.es.oss.AuditLogger.logAll(1)");
    functions[3714] = new String("com.ibm.es.oss.AuditLogger.writeAll");
    functions[3715] = new String("com.ibm.es.oss.AuditLogger.writeAll(1)");
    functions[3716] = new String("com.ibm.es.oss.CryptionNative.ESEncrypt");
    functions[3717] = new String("com.ibm.es.oss.CryptionNative.ESDecrypt");
    functions[3718] = new String("com.ibm.es.oss.Logger.logAll");
    functions[3719] = new String("com.ibm.es.oss.Logger.logAll(1)");
    functions[3720] = new String("com.ibm.es.oss.Logger.writeAll");
    functions[3721] = new String("com.ibm.es.oss.Logger.writeAll(1)");
    functions[3722] = new String("com.ibm.es.oss.ProductInfo.getDerbyDataDirectory");
    functions[3723] = new String("com.ibm.es.oss.ProductInfo.getDerbyServerPort");
    functions[3724] = new String("com.ibm.es.oss.ProductInfo.getDerbyServerHostName");
    functions[3725] = new String("com.ibm.es.oss.ProductInfo.initCryptoKey");
    functions[3726] = new String("com.ibm.es.oss.ProductInfo.getKey");
    functions[3727] = new String("com.ibm.es.oss.ProductInfo.getKeyVersion");
    functions[3728] = new String("com.ibm.es.oss.ProductInfo.getOldKey");
    functions[3729] = new String("com.ibm.es.oss.ProductInfo.getOldKeyVersion");
    // Dotted Utility field-name checks are at 3730 to 3732, with isValidFieldName bare and (1).
    // Two FieldDescriptor setters are at 3733 and 3734. Then come an EncryptPassword pair at 3735
    // and 3736 and CryptoUtil at 3737 through 3750, fourteen slots ending in main.
    functions[3730] = new String("com.ibm.es.oss.Utility.isValidFieldName");
    functions[3731] = new String("com.ibm.es.oss.Utility.checkValidFieldName");
    functions[3732] = new String("com.ibm.es.oss.Utility.isValidFieldName(1)");
    functions[3733] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.setExactMatch");
    functions[3734] = new String("com.ibm.es.util.DataSourceMetadata.FieldDescriptor.setSortable");
    functions[3735] = new String("com.ibm.es.util.EncryptPassword.encryptValue");
    functions[3736] = new String("com.ibm.es.util.EncryptPassword.main");
    functions[3737] = new String("com.ibm.es.util.CryptoUtil.checkAndProceed");
    functions[3738] = new String("com.ibm.es.util.CryptoUtil.toHex");
    functions[3739] = new String("com.ibm.es.util.CryptoUtil.createKey");
    functions[3740] = new String("com.ibm.es.util.CryptoUtil.createAndStoreKey");
    functions[3741] = new String("com.ibm.es.util.CryptoUtil.getKey");
    functions[3742] = new String("com.ibm.es.util.CryptoUtil.getOldKey");
    functions[3743] = new String("com.ibm.es.util.CryptoUtil.getKeyVersion");
    functions[3744] = new String("com.ibm.es.util.CryptoUtil.getOldKeyVersion");
    functions[3745] = new String("com.ibm.es.util.CryptoUtil.restoreKey");
    functions[3746] = new String("com.ibm.es.util.CryptoUtil.clean");
    functions[3747] = new String("com.ibm.es.util.CryptoUtil.createKeyBackUp");
    functions[3748] = new String("com.ibm.es.util.CryptoUtil.copyFiles");
    functions[3749] = new String("com.ibm.es.util.CryptoUtil.keyBackUpExists");
    functions[3750] = new String("com.ibm.es.util.CryptoUtil.main");
    // MigrateESConfig fills 3751 through 3759. migrate, restore and clean each appear bare and
    // with (1) in adjacent slots: 3752 and 3753, 3754 and 3755, 3756 and 3757. copyFiles and main
    // follow, the same last two names as CryptoUtil's run just before it.
    functions[3751] = new String("com.ibm.es.util.MigrateESConfig.MigrateESConfig");
    functions[3752] = new String("com.ibm.es.util.MigrateESConfig.migrate");
    functions[3753] = new String("com.ibm.es.util.MigrateESConfig.migrate(1)");
    functions[3754] = new String("com.ibm.es.util.MigrateESConfig.restore");
    functions[3755] = new String("com.ibm.es.util.MigrateESConfig.restore(1)");
    functions[3756] = new String("com.ibm.es.util.MigrateESConfig.clean");
    functions[3757] = new String("com.ibm.es.util.MigrateESConfig.clean(1)");
    functions[3758] = new String("com.ibm.es.util.MigrateESConfig.copyFiles");
    functions[3759] = new String("com.ibm.es.util.MigrateESConfig.main");
    // Slot 3760 names a getComponentEntry method on a class named Lookup in this package, and 3761
    // through 3767 name more Lookup init methods, Lookup64 with three of them: init0, init1 and
    // init2. The ESServer entries from 3768 to 3773 are a start method and a nested control class
    // with constructor, isRunning, run, start and stop.
    functions[3760] = new String("com.ibm.es.oss.function.Lookup.getComponentEntry");
    functions[3761] = new String("com.ibm.es.oss.function.Lookup6.init1");
    functions[3762] = new String("com.ibm.es.oss.function.Lookup35.init6");
    functions[3763] = new String("com.ibm.es.oss.function.Lookup62.init0");
    functions[3764] = new String("com.ibm.es.oss.function.Lookup63.init0");
    functions[3765] = new String("com.ibm.es.oss.function.Lookup64.init0");
    functions[3766] = new String("com.ibm.es.oss.function.Lookup64.init1");
    functions[3767] = new String("com.ibm.es.oss.function.Lookup64.init2");
    functions[3768] = new String("com.ibm.es.ccl.server.impl.ESServer.startCloudscapeNetworkServer");
    functions[3769] = new String("com.ibm.es.ccl.server.impl.ESServer.CloudscapeNetworkServerControl.CloudscapeNetworkServerControl");
    functions[3770] = new String("com.ibm.es.ccl.server.impl.ESServer.CloudscapeNetworkServerControl.isRunning");
    functions[3771] = new String("com.ibm.es.ccl.server.impl.ESServer.CloudscapeNetworkServerControl.run");
    functions[3772] = new String("com.ibm.es.ccl.server.impl.ESServer.CloudscapeNetworkServerControl.start");
    functions[3773] = new String("com.ibm.es.ccl.server.impl.ESServer.CloudscapeNetworkServerControl.stop");
    // Slots 3774 through 3784 are '::' names: ProductInfo::getMemoryModel, then DebugBuffer from
    // 3775 to 3782 with two constructors listed after its destructor, then two print helpers. The
    // dotted getMemoryModel counterpart is at 3841 and its (1) form at 3948.
    functions[3774] = new String("oss::ProductInfo::getMemoryModel");
    functions[3775] = new String("oss::DebugBuffer::Instance");
    functions[3776] = new String("oss::DebugBuffer::Init");
    functions[3777] = new String("oss::DebugBuffer::Destroy");
    functions[3778] = new String("oss::DebugBuffer::addMessage");
    functions[3779] = new String("oss::DebugBuffer::getBuffer");
    functions[3780] = new String("oss::DebugBuffer::~DebugBuffer");
    functions[3781] = new String("oss::DebugBuffer::DebugBuffer");
    functions[3782] = new String("oss::DebugBuffer::DebugBuffer(1)");
    functions[3783] = new String("oss::zPrintString");
    functions[3784] = new String("oss::printable");
    // Slots 3785 through 3818 are mostly getName entries for thread-style classes whose
    // constructors and run entries live in init1. For example, SleeperThread::getName at 3789
    // pairs with SleeperThread at 1280. The suffix on each getName matches its class's suffix:
    // MyThread::getName(1) at 3798 matches MyThread(1) at 1308, and MyThread::getName(5) at 3816
    // has no oss:: prefix, like MyThread(5) at 1396.
    functions[3785] = new String("oss::Logger::MessagesSenderThread::getName");
    functions[3786] = new String("oss::TraceAutoDumpThread::getName");
    functions[3787] = new String("oss::TraceThread::getName");
    functions[3788] = new String("oss::loadDefaults");
    functions[3789] = new String("oss::SleeperThread::getName");
    functions[3790] = new String("oss::Producer::getName");
    functions[3791] = new String("oss::Consumer::getName");
    // Slots 3792 through 3796 are ExtendedProperties store tests and a store main, all under oss::
    // with no class. oss::createStringPropertyName at 3794 is a helper between the tests. Their
    // names use underscores, unlike most entries in the table.
    functions[3792] = new String("oss::test_CreateAndStoreExtendedProperties");
    functions[3793] = new String("oss::test_VerifyStoredExtendedProperties");
    functions[3794] = new String("oss::createStringPropertyName");
    functions[3795] = new String("oss::test_WriteBigPropertiesFile");
    functions[3796] = new String("oss::ExtendedPropertiesStore_main");
    functions[3797] = new String("oss::MyThreadSync::getName");
    functions[3798] = new String("oss::MyThread::getName(1)");
    functions[3799] = new String("oss::MyThread::getName(2)");
    functions[3800] = new String("oss::MyThreadSync::getName(1)");
    functions[3801] = new String("oss::MyThread::getName(3)");
    functions[3802] = new String("oss::ReadThread::getName");
    functions[3803] = new String("oss::WriteThread::getName");
    functions[3804] = new String("oss::ReadWriteThread::getName");
    functions[3805] = new String("oss::Producer::getName(1)");
    functions[3806] = new String("oss::Consumer::getName(1)");
    functions[3807] = new String("oss::ShutdownServer::getName");
    functions[3808] = new String("oss::Server::getName");
    functions[3809] = new String("oss::Client::getName");
    // Slots 3810 through 3837 are more '::' and bare test entries. printBytes(3) and
    // testImportExport(4) at 3810 and 3811 continue the counts from 3674 to 3680. Two bare
    // testCrypto entries at 3821 and 3822 are followed by mains, and the five XMLTagger tests at
    // 3831 to 3835 precede XMLTagger_main at 3836.
    functions[3810] = new String("oss::printBytes(3)");
    functions[3811] = new String("oss::testImportExport(4)");
    functions[3812] = new String("oss::StringTest01");
    functions[3813] = new String("oss::StringTest02");
    functions[3814] = new String("oss::String_main");
    functions[3815] = new String("oss::MyThread::getName(4)");
    functions[3816] = new String("MyThread::getName(5)");
    functions[3817] = new String("TraceDaemonThread::getName");
    functions[3818] = new String("TraceDaemonThread::getName(1)");
    functions[3819] = new String("oss::main(90)");
    functions[3820] = new String("main(91)");
    functions[3821] = new String("testCrypto");
    functions[3822] = new String("testCrypto(1)");
    functions[3823] = new String("main(92)");
    functions[3824] = new String("main(93)");
    functions[3825] = new String("oss::WaitThread::getName");
    functions[3826] = new String("oss::NotifyThread::getName");
    functions[3827] = new String("oss::main(94)");
    functions[3828] = new String("main(95)");
    functions[3829] = new String("oss::main(96)");
    functions[3830] = new String("main(97)");
    functions[3831] = new String("oss::test_escapeXMLValueString");
    functions[3832] = new String("oss::test_escapeXMLValueCharString");
    functions[3833] = new String("oss::test_unescapeXMLValueString");
    functions[3834] = new String("oss::test_unescapeXMLValueCharString");
    functions[3835] = new String("oss::test_XMLTagger_buildXML");
    functions[3836] = new String("oss::XMLTagger_main");
    functions[3837] = new String("main(98)");
    // Slots 3838 through 3853 are dotted except MessageList::doesContain at 3852, which pairs with
    // its dotted form at 3853. They cover a session-wrapper logging check, two Lookup init names,
    // dotted ProductInfo and Utility entries, XMLCreator.setValue(1), three DataSourceMetadata
    // additions, two nls Utility entries, Lookup65.init0 and a GetMessage pair.
    functions[3838] = new String("com.ibm.es.ccl.sessionwrapper.MessageDispatcher.isLogEnabled");
    functions[3839] = new String("com.ibm.es.oss.function.Lookup50.init3");
    functions[3840] = new String("com.ibm.es.oss.function.Lookup35.init7");
    functions[3841] = new String("com.ibm.es.oss.ProductInfo.getMemoryModel");
    functions[3842] = new String("com.ibm.es.oss.Utility.escapeFieldName");
    functions[3843] = new String("com.ibm.es.util.XMLCreator.setValue(1)");
    functions[3844] = new String("com.ibm.es.util.DataSourceMetadata.SeparateContentDescriptor.setFileName");
    functions[3845] = new String("com.ibm.es.util.DataSourceMetadata.setNativeACL");
    functions[3846] = new String("com.ibm.es.util.DataSourceMetadata.getSeparateContent");
    functions[3847] = new String("com.ibm.es.nls.Utility.getPlatform");
    functions[3848] = new String("com.ibm.es.nls.Utility.loadDefaults");
    functions[3849] = new String("com.ibm.es.oss.function.Lookup65.init0");
    functions[3850] = new String("com.ibm.es.util.GetMessage.displayUsage");
    functions[3851] = new String("com.ibm.es.util.GetMessage.main");
    functions[3852] = new String("oss::MessageList::doesContain");
    functions[3853] = new String("com.ibm.es.oss.MessageList.doesContain");
    // Slots 3854 through 3876 are mostly ProductInfo getters in alternating styles. From 3857 on,
    // each odd slot holds the dotted form and the next even slot the '::' form of the same getter:
    // for example, getHTTPProtocol at 3857 and 3858, and getProxyServerUserPassword at 3875 and
    // 3876. Slots 3854 to 3856 hold one name in three forms: oss:: with no class, dotted, and '::'
    // ProductInfo.
    functions[3854] = new String("oss::getDerbyNetworkServerHostName");
    functions[3855] = new String("com.ibm.es.oss.ProductInfo.getDerbyNetworkServerHostName");
    functions[3856] = new String("oss::ProductInfo::getDerbyNetworkServerHostName");
    functions[3857] = new String("com.ibm.es.oss.ProductInfo.getHTTPProtocol");
    functions[3858] = new String("oss::ProductInfo::getHTTPProtocol");
    functions[3859] = new String("com.ibm.es.oss.ProductInfo.getHTTPVersion");
    functions[3860] = new String("oss::ProductInfo::getHTTPVersion");
    functions[3861] = new String("com.ibm.es.oss.ProductInfo.getHTTPFollowRedirects");
    functions[3862] = new String("oss::ProductInfo::getHTTPFollowRedirects");
    functions[3863] = new String("com.ibm.es.oss.ProductInfo.getTrustStore");
    functions[3864] = new String("oss::ProductInfo::getTrustStore");
    functions[3865] = new String("com.ibm.es.oss.ProductInfo.getTrustStorePassword");
    functions[3866] = new String("oss::ProductInfo::getTrustStorePassword");
    functions[3867] = new String("com.ibm.es.oss.ProductInfo.getValidateCertificates");
    functions[3868] = new String("oss::ProductInfo::getValidateCertificates");
    functions[3869] = new String("com.ibm.es.oss.ProductInfo.getProxyServer");
    functions[3870] = new String("oss::ProductInfo::getProxyServer");
    functions[3871] = new String("com.ibm.es.oss.ProductInfo.getProxyServerPort");
    functions[3872] = new String("oss::ProductInfo::getProxyServerPort");
    functions[3873] = new String("com.ibm.es.oss.ProductInfo.getProxyServerUserName");
    functions[3874] = new String("oss::ProductInfo::getProxyServerUserName");
    functions[3875] = new String("com.ibm.es.oss.ProductInfo.getProxyServerUserPassword");
    functions[3876] = new String("oss::ProductInfo::getProxyServerUserPassword");
    // Slots 3877 through 3887 add a '::' SystemInfo::getRSS, a third BaseException constructor and
    // logAudit, a '::' getLocalIPAddress, a ping test client main, and five more ESMessage names
    // at 3882 to 3886. Two of these, flattenSFWHeaderToByteArrayOutputStream(1) and
    // toByteArray(1), are second forms of names at 1553 and 1591.
    functions[3877] = new String("oss::SystemInfo::getRSS");
    functions[3878] = new String("com.ibm.es.oss.BaseException.BaseException(2)");
    functions[3879] = new String("com.ibm.es.oss.BaseException.logAudit");
    functions[3880] = new String("oss::ProductInfo::getLocalIPAddress");
    functions[3881] = new String("com.ibm.es.ccl.test.client.SendPing.main");
    functions[3882] = new String("com.ibm.es.ccl.common.ESMessage.flattenSFWHeaderToByteArrayOutputStream(1)");
    functions[3883] = new String("com.ibm.es.ccl.common.ESMessage.toByteArray(1)");
    functions[3884] = new String("com.ibm.es.ccl.common.ESMessage.checkAcknowledgement");
    functions[3885] = new String("com.ibm.es.ccl.common.ESMessage.log");
    functions[3886] = new String("com.ibm.es.ccl.common.ESMessage.getESServerIP");
    functions[3887] = new String("com.ibm.es.oss.ProductInfo.getLocalIPAddress");
    // Slots 3888 through 3948 are sixty-one dotted ProductInfo entries, each with a suffix. Most
    // are (1). The exceptions are init(2) and init(3), which follow init(1) at 3425. Because every
    // entry in this run is suffixed, a lookup for a bare getter such as getKey reaches its earlier
    // slot, 3726, not 3944. Slot 3948 is the highest index in the table.
    functions[3888] = new String("com.ibm.es.oss.ProductInfo.ProductInfo(1)");
    functions[3889] = new String("com.ibm.es.oss.ProductInfo.init(2)");
    functions[3890] = new String("com.ibm.es.oss.ProductInfo.init(3)");
    functions[3891] = new String("com.ibm.es.oss.ProductInfo.getInstallDirectory(1)");
    functions[3892] = new String("com.ibm.es.oss.ProductInfo.getNodeDirectory(1)");
    functions[3893] = new String("com.ibm.es.oss.ProductInfo.getLogDirectory(1)");
    functions[3894] = new String("com.ibm.es.oss.ProductInfo.getAuditDirectory(1)");
    functions[3895] = new String("com.ibm.es.oss.ProductInfo.getTraceDirectory(1)");
    functions[3896] = new String("com.ibm.es.oss.ProductInfo.getConfigDirectory(1)");
    functions[3897] = new String("com.ibm.es.oss.ProductInfo.getMessageDirectory(1)");
    functions[3898] = new String("com.ibm.es.oss.ProductInfo.getNLSConfigFile(1)");
    functions[3899] = new String("com.ibm.es.oss.ProductInfo.getDerbyDataDirectory(1)");
    functions[3900] = new String("com.ibm.es.oss.ProductInfo.getDataDirectory(1)");
    functions[3901] = new String("com.ibm.es.oss.ProductInfo.getDumpDirectory(1)");
    functions[3902] = new String("com.ibm.es.oss.ProductInfo.getTmpDirectory(1)");
    functions[3903] = new String("com.ibm.es.oss.ProductInfo.getICCDirectory(1)");
    functions[3904] = new String("com.ibm.es.oss.ProductInfo.getClasspath(1)");
    functions[3905] = new String("com.ibm.es.oss.ProductInfo.getUserName(1)");
    functions[3906] = new String("com.ibm.es.oss.ProductInfo.getWASUserName(1)");
    functions[3907] = new String("com.ibm.es.oss.ProductInfo.getUserPassword(1)");
    functions[3908] = new String("com.ibm.es.oss.ProductInfo.getWASUserPassword(1)");
    functions[3909] = new String("com.ibm.es.oss.ProductInfo.getDBInstance(1)");
    functions[3910] = new String("com.ibm.es.oss.ProductInfo.getDBName(1)");
    functions[3911] = new String("com.ibm.es.oss.ProductInfo.getWPSInstallDirectory(1)");
    functions[3912] = new String("com.ibm.es.oss.ProductInfo.getWASInstallDirectory(1)");
    functions[3913] = new String("com.ibm.es.oss.ProductInfo.getDBTablespace(1)");
    functions[3914] = new String("com.ibm.es.oss.ProductInfo.getJREDirectory(1)");
    functions[3915] = new String("com.ibm.es.oss.ProductInfo.getNodeInfoDirectory(1)");
    functions[3916] = new String("com.ibm.es.oss.ProductInfo.getDerbyServerPort(1)");
    functions[3917] = new String("com.ibm.es.oss.ProductInfo.getCCLPort(1)");
    functions[3918] = new String("com.ibm.es.oss.ProductInfo.getWordSize(1)");
    functions[3919] = new String("com.ibm.es.oss.ProductInfo.getConfigurationsDirectory(1)");
    functions[3920] = new String("com.ibm.es.oss.ProductInfo.getDerbyServerHostName(1)");
    functions[3921] = new String("com.ibm.es.oss.ProductInfo.getDerbyNetworkServerHostName(1)");
    functions[3922] = new String("com.ibm.es.oss.ProductInfo.getLocalHostName(1)");
    functions[3923] = new String("com.ibm.es.oss.ProductInfo.getInstalledComponents(1)");
    functions[3924] = new String("com.ibm.es.oss.ProductInfo.getCrawlNode(1)");
    functions[3925] = new String("com.ibm.es.oss.ProductInfo.getControllerNode(1)");
    functions[3926] = new String("com.ibm.es.oss.ProductInfo.getSearchNode1(1)");
    functions[3927] = new String("com.ibm.es.oss.ProductInfo.getSearchNode2(1)");
    functions[3928] = new String("com.ibm.es.oss.ProductInfo.getProductVersion(1)");
    functions[3929] = new String("com.ibm.es.oss.ProductInfo.getProductName(1)");
    functions[3930] = new String("com.ibm.es.oss.ProductInfo.getDB2ICServer(1)");
    functions[3931] = new String("com.ibm.es.oss.ProductInfo.getDB2ICServerPort(1)");
    functions[3932] = new String("com.ibm.es.oss.ProductInfo.getHTTPVersion(1)");
    functions[3933] = new String("com.ibm.es.oss.ProductInfo.getHTTPProtocol(1)");
    functions[3934] = new String("com.ibm.es.oss.ProductInfo.getHTTPFollowRedirects(1)");
    functions[3935] = new String("com.ibm.es.oss.ProductInfo.getTrustStore(1)");
    functions[3936] = new String("com.ibm.es.oss.ProductInfo.getTrustStorePassword(1)");
    functions[3937] = new String("com.ibm.es.oss.ProductInfo.getValidateCertificates(1)");
    functions[3938] = new String("com.ibm.es.oss.ProductInfo.getProxyServer(1)");
    functions[3939] = new String("com.ibm.es.oss.ProductInfo.getProxyServerPort(1)");
    functions[3940] = new String("com.ibm.es.oss.ProductInfo.getProxyServerUserName(1)");
    functions[3941] = new String("com.ibm.es.oss.ProductInfo.getProxyServerUserPassword(1)");
    functions[3942] = new String("com.ibm.es.oss.ProductInfo.getDB2ICDocs4ES(1)");
    functions[3943] = new String("com.ibm.es.oss.ProductInfo.initCryptoKey(1)");
    functions[3944] = new String("com.ibm.es.oss.ProductInfo.getKey(1)");
    functions[3945] = new String("com.ibm.es.oss.ProductInfo.getKeyVersion(1)");
    functions[3946] = new String("com.ibm.es.oss.ProductInfo.getOldKey(1)");
    functions[3947] = new String("com.ibm.es.oss.ProductInfo.getOldKeyVersion(1)");
    functions[3948] = new String("com.ibm.es.oss.ProductInfo.getMemoryModel(1)");
  }
}
