package com.ibm.es.oss.function;

/**
 * Holds function-name texts by numeric index. This part assigns only 1000..1999 and leaves slots
 * below 1000 and from 2000 to 3948 as it finds them. Every text set here is distinct, so a name
 * matches at most one index in this range; repeating an existing text would break that.
 */
class Lookup0
{
    /**
     * A length of 3949 gives valid indices 0..3948. An index of 3949 or more, or a negative one,
     * throws ArrayIndexOutOfBoundsException instead of returning null. A slot that nothing has
     * assigned reads as null, so check for null before using the text.
     */
    public static String functions[] = new String[3949];

    /**
     * Fills slots 1000..1999 with one explicit index per assignment, so adding or removing a line
     * never shifts another entry. Reusing an index overwrites the earlier text, because the later
     * assignment wins. Running the method again rebuilds the same texts. Each new String(...) is a
     * separate object, so compare entries with equals, not ==, even against an identical literal.
     */
    private static void init1()
    {
        // 1000 and 1001 hold KernelIPCInfo getters. From 1002 to 1022 the same class has 21
        // is-checks. Texts are paired by name only: getSemMaxVal at 1000 and isSemMaxVal at 1021
        // are 21 slots apart. In this form, namespace, class and method are joined with "::", and
        // destructors take a "~" prefix.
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
        // DiskInfo takes 1023..1042, 20 slots: constructor, destructor, then six setters, six
        // getters and six is-checks. All three runs use the same field order: BlockSize,
        // DeviceType, Free, FSName, Total, TotalInodes. The "(1)" on the constructor is part of
        // the stored text, not a parameter list.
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
        // PhysSwapInfo takes 1043..1050, 8 slots, in the same pattern with two fields, Free and
        // Total. setFree here and at 1027 differ only in the class segment, so the whole qualified
        // text is what separates them.
        functions[1043] = new String("oss::SystemInfo::PhysSwapInfo::PhysSwapInfo(1)");
        functions[1044] = new String("oss::SystemInfo::PhysSwapInfo::~PhysSwapInfo");
        functions[1045] = new String("oss::SystemInfo::PhysSwapInfo::setFree");
        functions[1046] = new String("oss::SystemInfo::PhysSwapInfo::setTotal");
        functions[1047] = new String("oss::SystemInfo::PhysSwapInfo::getFree");
        functions[1048] = new String("oss::SystemInfo::PhysSwapInfo::getTotal");
        functions[1049] = new String("oss::SystemInfo::PhysSwapInfo::isFree");
        functions[1050] = new String("oss::SystemInfo::PhysSwapInfo::isTotal");
        // OSInfo takes 1051..1067, 17 slots: constructor, destructor, then five setters, five
        // getters and five is-checks. All three runs list Machine, NodeName, OSName, Release,
        // Version in that order.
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
        // SystemInfo's own methods run 1068..1083, 16 slots. handleECFCode here shares its method
        // name with 1110, 1118 and 1151, and only the class segment separates them. A lookup by
        // bare method name would match all four.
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
        // TemporaryPool takes 1084..1090 (7 slots) and TemporarySpace takes 1091..1103 (13 slots).
        // TemporarySpace has three constructor texts, unsuffixed, (1) and (2); the suffixes only
        // keep the texts distinct.
        functions[1084] = new String("oss::TemporaryPool::TemporaryPool");
        functions[1085] = new String("oss::TemporaryPool::~TemporaryPool");
        functions[1086] = new String("oss::TemporaryPool::deinit");
        functions[1087] = new String("oss::TemporaryPool::init");
        functions[1088] = new String("oss::TemporaryPool::belongsToPool");
        functions[1089] = new String("oss::TemporaryPool::obtain");
        functions[1090] = new String("oss::TemporaryPool::release");
        functions[1091] = new String("oss::TemporarySpace::TemporarySpace");
        functions[1092] = new String("oss::TemporarySpace::TemporarySpace(1)");
        functions[1093] = new String("oss::TemporarySpace::TemporarySpace(2)");
        // threadFunction sits in the oss namespace with no class segment, unlike the Thread
        // members at 1105..1111 that follow.
        functions[1094] = new String("oss::TemporarySpace::~TemporarySpace");
        functions[1095] = new String("oss::TemporarySpace::reset");
        functions[1096] = new String("oss::TemporarySpace::freeAll");
        functions[1097] = new String("oss::TemporarySpace::freeBuffer");
        functions[1098] = new String("oss::TemporarySpace::allocateBuffer");
        functions[1099] = new String("oss::TemporarySpace::maxAllocatable");
        functions[1100] = new String("oss::TemporarySpace::maxAvailable");
        functions[1101] = new String("oss::TemporarySpace::canAllocate");
        // ThreadSpecific takes 1112..1118 in create, get, set, destroy order. Its last slot holds
        // the third handleECFCode text in this range.
        functions[1102] = new String("oss::TemporarySpace::allocate");
        functions[1103] = new String("oss::TemporarySpace::deallocate");
        functions[1104] = new String("oss::threadFunction");
        functions[1105] = new String("oss::Thread::Thread");
        functions[1106] = new String("oss::Thread::~Thread");
        functions[1107] = new String("oss::Thread::start");
        functions[1108] = new String("oss::Thread::startFree");
        // There are four wallClockTime texts at 1120..1123: unsuffixed, then (1) to (3). The
        // suffix counts earlier entries with the same name, so the fourth carries 3, not 4.
        functions[1109] = new String("oss::Thread::join");
        functions[1110] = new String("oss::Thread::handleECFCode");
        functions[1111] = new String("oss::Thread::getCurrentThreadId");
        functions[1112] = new String("oss::ThreadSpecific::ThreadSpecific");
        functions[1113] = new String("oss::ThreadSpecific::~ThreadSpecific");
        // TraceApi takes 1124..1127, one slot each for entry, exit, error and data.
        functions[1114] = new String("oss::ThreadSpecific::create");
        functions[1115] = new String("oss::ThreadSpecific::get");
        functions[1116] = new String("oss::ThreadSpecific::set");
        functions[1117] = new String("oss::ThreadSpecific::destroy");
        // TraceBuffer spans 1128..1151, 24 slots, the largest single oss class in this range. Its
        // three make...FilePath texts are adjacent at 1144..1146.
        functions[1118] = new String("oss::ThreadSpecific::handleECFCode");
        functions[1119] = new String("oss::Timing::init");
        functions[1120] = new String("oss::Timing::wallClockTime");
        functions[1121] = new String("oss::Timing::wallClockTime(1)");
        functions[1122] = new String("oss::Timing::wallClockTime(2)");
        functions[1123] = new String("oss::Timing::wallClockTime(3)");
        functions[1124] = new String("oss::TraceApi::traceEntry");
        functions[1125] = new String("oss::TraceApi::traceExit");
        functions[1126] = new String("oss::TraceApi::traceError");
        functions[1127] = new String("oss::TraceApi::traceData");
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
        // TraceBufferList takes 1152..1157. exists and exists(1) are separate texts.
        functions[1142] = new String("oss::TraceBuffer::autoDump");
        functions[1143] = new String("oss::TraceBuffer::formatDump");
        functions[1144] = new String("oss::TraceBuffer::makeRecordIdFilePath");
        functions[1145] = new String("oss::TraceBuffer::makeControlIdFilePath");
        functions[1146] = new String("oss::TraceBuffer::makeCtrlSemaphoreIdFilePath");
        functions[1147] = new String("oss::TraceBuffer::cleanSystemResource");
        // TraceControl takes 1158..1161.
        functions[1148] = new String("oss::TraceBuffer::setProperties");
        functions[1149] = new String("oss::TraceBuffer::printControlStructure");
        functions[1150] = new String("oss::TraceBuffer::getTraceKey");
        functions[1151] = new String("oss::TraceBuffer::handleECFCode");
        // Entries 1162..1166 carry no namespace and no class. A bare name's counter ignores the
        // namespace: printUsage(1) here, then oss::printUsage(2) at 1298, oss::printUsage(3) at
        // 1339 and printUsage(4) at 1383. A new entry for a name must take the next number after
        // all of these, not the next within its own namespace.
        functions[1152] = new String("oss::TraceBufferList::TraceBufferList");
        functions[1153] = new String("oss::TraceBufferList::~TraceBufferList");
        functions[1154] = new String("oss::TraceBufferList::add");
        functions[1155] = new String("oss::TraceBufferList::remove");
        functions[1156] = new String("oss::TraceBufferList::exists");
        // TraceDaemon takes 1167..1181, 15 slots. stopDaemon and startSession each appear twice,
        // split by (1).
        functions[1157] = new String("oss::TraceBufferList::exists(1)");
        functions[1158] = new String("oss::TraceControl::TraceControl");
        functions[1159] = new String("oss::TraceControl::~TraceControl");
        functions[1160] = new String("oss::TraceControl::initialize");
        functions[1161] = new String("oss::TraceControl::signalAction");
        functions[1162] = new String("printUsage(1)");
        functions[1163] = new String("main(3)");
        functions[1164] = new String("startStandaloneSession");
        functions[1165] = new String("stopStandaloneSession");
        functions[1166] = new String("daemonRun");
        functions[1167] = new String("oss::TraceDaemon::TraceDaemon");
        functions[1168] = new String("oss::TraceDaemon::~TraceDaemon");
        functions[1169] = new String("oss::TraceDaemon::startDaemon");
        functions[1170] = new String("oss::TraceDaemon::stopDaemon");
        functions[1171] = new String("oss::TraceDaemon::stopDaemon(1)");
        // TraceSession takes 1182..1200, 19 slots. startTraceAllocate has two texts, unsuffixed
        // and (1).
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
        functions[1182] = new String("oss::TraceSession::TraceSession");
        functions[1183] = new String("oss::TraceSession::~TraceSession");
        functions[1184] = new String("oss::TraceSession::initialize");
        functions[1185] = new String("oss::TraceSession::startTraceAllocate");
        functions[1186] = new String("oss::TraceSession::startTraceAllocate(1)");
        functions[1187] = new String("oss::TraceSession::startTraceNoAllocate");
        functions[1188] = new String("oss::TraceSession::stopTrace");
        functions[1189] = new String("oss::TraceSession::cleanupTrace");
        functions[1190] = new String("oss::TraceSession::dump");
        // TraceThread takes 1201..1205: constructor, destructor, initialize, run, stop.
        functions[1191] = new String("oss::TraceSession::allocateSessionResources");
        functions[1192] = new String("oss::TraceSession::cleanSessionResources");
        functions[1193] = new String("oss::TraceSession::printControlStructure");
        functions[1194] = new String("oss::TraceSession::setStatics");
        functions[1195] = new String("oss::TraceSession::clearStatics");
        // UTF8Iterator takes 1206..1218 with four constructor texts, unsuffixed and (1) to (3).
        // UTF8String follows at 1219..1238 with the same four-constructor pattern.
        functions[1196] = new String("oss::TraceSession::callTraceDaemonAPI");
        functions[1197] = new String("oss::TraceSession::getTraceSession");
        functions[1198] = new String("oss::TraceSession::getTraceLevelOff");
        functions[1199] = new String("oss::TraceSession::getGTraceSession");
        functions[1200] = new String("oss::TraceSession::getStaticsLock");
        functions[1201] = new String("oss::TraceThread::TraceThread");
        functions[1202] = new String("oss::TraceThread::~TraceThread");
        functions[1203] = new String("oss::TraceThread::initialize");
        functions[1204] = new String("oss::TraceThread::run");
        functions[1205] = new String("oss::TraceThread::stop");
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
        functions[1219] = new String("oss::UTF8String::UTF8String");
        functions[1220] = new String("oss::UTF8String::UTF8String(1)");
        functions[1221] = new String("oss::UTF8String::UTF8String(2)");
        functions[1222] = new String("oss::UTF8String::UTF8String(3)");
        functions[1223] = new String("oss::UTF8String::~UTF8String");
        // appendString and insertString each have four texts, unsuffixed plus (1) to (3), and
        // getString has three. numChars appears here and at 1216, separated only by class.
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
        // Utility takes 1239..1242. sleepMillisecondsMC and sleepMilliseconds are separate texts,
        // not a suffix pair.
        functions[1239] = new String("oss::Utility::encrypt");
        functions[1240] = new String("oss::Utility::decrypt");
        functions[1241] = new String("oss::Utility::sleepMillisecondsMC");
        functions[1242] = new String("oss::Utility::sleepMilliseconds");
        // XMLParser takes 1243..1252, 10 slots.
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
        // XMLTagger takes 1253..1270, 18 slots. From 1266 on, its texts carry a suffix with no
        // unsuffixed form in this range, and writeAttr appears only as (12). Within 1000..1999 a
        // suffix need not start at 1 or run consecutively, so no suffix can be worked out from its
        // neighbours.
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
        // From here to 1461 the texts are mostly main(n) and small thread classes. main and
        // oss::main share one counter: main(4) here, oss::main(5) at 1275, main(6) at 1276. The
        // last is main(79) at 1461, so the number counts earlier entries with the same name and is
        // not an argument count.
        functions[1271] = new String("main(4)");
        functions[1272] = new String("oss::MyThread::MyThread");
        functions[1273] = new String("oss::MyThread::~MyThread");
        functions[1274] = new String("oss::MyThread::run");
        functions[1275] = new String("oss::main(5)");
        functions[1276] = new String("main(6)");
        // X::X and X::~X have no namespace. Their second pair, at 1388..1389, carries (1).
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
        // Producer and Consumer take three slots each: constructor, destructor, run. A second set
        // with (1) appears at 1361..1366.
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
        // oss::printUsage(2) continues the counter of the bare printUsage(1) at 1162.
        functions[1298] = new String("oss::printUsage(2)");
        functions[1299] = new String("oss::main(17)");
        functions[1300] = new String("main(18)");
        // Unqualified texts such as usage here, run at 1337 and test at 1343 stay distinct from
        // qualified ones like oss::TraceThread::run, because the whole text differs.
        functions[1301] = new String("usage");
        functions[1302] = new String("main(19)");
        functions[1303] = new String("oss::main(20)");
        functions[1304] = new String("main(21)");
        functions[1305] = new String("oss::MyThreadSync::MyThreadSync");
        functions[1306] = new String("oss::MyThreadSync::~MyThreadSync");
        functions[1307] = new String("oss::MyThreadSync::run");
        // oss::MyThread runs one counter through several groups: (1) here, (2) at 1313, (3) at
        // 1327, (4) at 1391, then (5) at 1396 without the prefix.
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
        // The second MyThreadSync group carries (1), matching the first at 1305..1307.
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
        // A::A and A::A(1) are two constructor texts of the same unqualified class.
        functions[1334] = new String("A::A");
        functions[1335] = new String("A::A(1)");
        functions[1336] = new String("runone");
        functions[1337] = new String("run");
        functions[1338] = new String("main(36)");
        functions[1339] = new String("oss::printUsage(3)");
        functions[1340] = new String("oss::main(37)");
        functions[1341] = new String("main(38)");
        functions[1342] = new String("main(39)");
        // test(1) at 1345 and test(2) at 1347 sit between main(40) and main(41). The test counter
        // runs independently of main's.
        functions[1343] = new String("test");
        functions[1344] = new String("main(40)");
        functions[1345] = new String("test(1)");
        functions[1346] = new String("main(41)");
        functions[1347] = new String("test(2)");
        functions[1348] = new String("main(42)");
        // ReadThread, WriteThread and ReadWriteThread take three slots each, 1349..1357.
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
        // ShutdownServer, Server and Client take three slots each, 1371..1379. oss::printIp
        // follows at 1380.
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
        // MyThread texts from here drop the oss:: prefix but keep the shared counter, so
        // MyThread::MyThread(5) follows oss::MyThread::MyThread(4) at 1391. The prefix is not part
        // of what is counted.
        functions[1396] = new String("MyThread::MyThread(5)");
        functions[1397] = new String("MyThread::~MyThread(5)");
        functions[1398] = new String("MyThread::run(5)");
        functions[1399] = new String("main(57)");
        functions[1400] = new String("main(58)");
        functions[1401] = new String("main(59)");
        functions[1402] = new String("main(60)");
        functions[1403] = new String("main(61)");
        // traceableFunction appears six times between 1404 and 1429: unsuffixed, then (1) to (5).
        functions[1404] = new String("traceableFunction");
        // TestThread, TestBuffer and TraceDaemonThread have no namespace. TraceDaemonThread(1) at
        // 1419 and TestThread(1) at 1426 are their second texts.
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
        // oss::MySet::set has eight texts at 1430..1437, unsuffixed then (1) to (7).
        functions[1430] = new String("oss::MySet::set");
        functions[1431] = new String("oss::MySet::set(1)");
        functions[1432] = new String("oss::MySet::set(2)");
        functions[1433] = new String("oss::MySet::set(3)");
        functions[1434] = new String("oss::MySet::set(4)");
        functions[1435] = new String("oss::MySet::set(5)");
        functions[1436] = new String("oss::MySet::set(6)");
        functions[1437] = new String("oss::MySet::set(7)");
        functions[1438] = new String("oss::main(70)");
        functions[1439] = new String("main(71)");
        // Five unqualified texts at 1440..1444 come before MyThread::MyThread(6) at 1445, whose
        // counter again continues from 1396.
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
        // WaitThread and NotifyThread take three slots each, 1450..1455.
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
        // From 1462 the texts switch to Java form, with package, class and member joined by dots,
        // e.g. CreateCSession.main at the end of a dotted package. A nested class uses the same
        // dot, so package and class cannot be told apart by splitting on dots; see
        // ESMessage.AddressCache.AddressCache at 1540. The (n) suffix still separates overloads.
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
        // In Java form a constructor repeats the class name as its member, e.g.
        // JavaSessionService.JavaSessionService. No Java text in this range has a "~" entry. The
        // test server entries run 1472..1483.
        functions[1472] = new String("com.ibm.es.ccl.test.server.JavaSessionService.JavaSessionService");
        functions[1473] = new String("com.ibm.es.ccl.test.server.JavaSessionService.log");
        // ESCommClient takes 1484..1493, with four sendMsg texts, unsuffixed plus (1) to (3).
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
        functions[1484] = new String("com.ibm.es.ccl.client.ESCommClient.ESCommClient");
        // ESTCPPoolClient takes 1495..1500.
        functions[1485] = new String("com.ibm.es.ccl.client.ESCommClient.addMessageListener");
        functions[1486] = new String("com.ibm.es.ccl.client.ESCommClient.close");
        functions[1487] = new String("com.ibm.es.ccl.client.ESCommClient.rcvResponse");
        functions[1488] = new String("com.ibm.es.ccl.client.ESCommClient.removeMessageListener");
        functions[1489] = new String("com.ibm.es.ccl.client.ESCommClient.sendMsg");
        functions[1490] = new String("com.ibm.es.ccl.client.ESCommClient.sendMsg(1)");
        // ESTCPClient takes 1501..1523, 23 slots, and they are not alphabetical: sockConnect comes
        // first and sendDestroySessionRequest comes last, after setSocketOptions. Since no range
        // here is sorted by text, finding a name's index means scanning every slot; a binary
        // search would miss entries.
        functions[1491] = new String("com.ibm.es.ccl.client.ESCommClient.sendMsg(2)");
        functions[1492] = new String("com.ibm.es.ccl.client.ESCommClient.sendMsg(3)");
        functions[1493] = new String("com.ibm.es.ccl.client.ESCommClient.sendResponse");
        functions[1494] = new String("com.ibm.es.ccl.client.ESStopServer.main");
        functions[1495] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.ESTCPPoolClient");
        functions[1496] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.close");
        functions[1497] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.getInputStream");
        functions[1498] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.getOutputStream");
        functions[1499] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.recvMsg");
        functions[1500] = new String("com.ibm.es.ccl.client.ESTCPPoolClient.sendMsg");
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
        // ESResourceBundle takes 1524..1531: getContents plus seven getString texts, unsuffixed
        // and (1) to (6). ESMonitorResourceBundle at 1623..1630 has the same shape but different
        // text.
        functions[1514] = new String("com.ibm.es.ccl.client.ESTCPClient.sendMsg");
        functions[1515] = new String("com.ibm.es.ccl.client.ESTCPClient.sendMsg(1)");
        functions[1516] = new String("com.ibm.es.ccl.client.ESTCPClient.sendMsgByJSFW");
        functions[1517] = new String("com.ibm.es.ccl.client.ESTCPClient.sendMsgByJSFW(1)");
        functions[1518] = new String("com.ibm.es.ccl.client.ESTCPClient.sendPing");
        functions[1519] = new String("com.ibm.es.ccl.client.ESTCPClient.sendRefereshConfig");
        functions[1520] = new String("com.ibm.es.ccl.client.ESTCPClient.sendShutdown");
        functions[1521] = new String("com.ibm.es.ccl.client.ESTCPClient.sendTerminateSessionRequest");
        // ESException takes 1532..1539.
        functions[1522] = new String("com.ibm.es.ccl.client.ESTCPClient.setSocketOptions");
        functions[1523] = new String("com.ibm.es.ccl.client.ESTCPClient.sendDestroySessionRequest");
        functions[1524] = new String("com.ibm.es.ccl.common.ESResourceBundle.getContents");
        functions[1525] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString");
        functions[1526] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(1)");
        functions[1527] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(2)");
        functions[1528] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(3)");
        functions[1529] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(4)");
        // ESMessage spans 1540..1592, 53 slots. The first two belong to its nested AddressCache
        // class and are written as ESMessage.AddressCache followed by the member.
        functions[1530] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(5)");
        functions[1531] = new String("com.ibm.es.ccl.common.ESResourceBundle.getString(6)");
        functions[1532] = new String("com.ibm.es.ccl.common.ESException.ESException");
        functions[1533] = new String("com.ibm.es.ccl.common.ESException.ESException(1)");
        functions[1534] = new String("com.ibm.es.ccl.common.ESException.addMessageParam");
        functions[1535] = new String("com.ibm.es.ccl.common.ESException.getNestedException");
        functions[1536] = new String("com.ibm.es.ccl.common.ESException.getNestedMessage");
        functions[1537] = new String("com.ibm.es.ccl.common.ESException.getRc");
        functions[1538] = new String("com.ibm.es.ccl.common.ESException.setNestedException");
        functions[1539] = new String("com.ibm.es.ccl.common.ESException.setRc");
        functions[1540] = new String("com.ibm.es.ccl.common.ESMessage.AddressCache.AddressCache");
        functions[1541] = new String("com.ibm.es.ccl.common.ESMessage.AddressCache.getInstance");
        functions[1542] = new String("com.ibm.es.ccl.common.ESMessage.mkString");
        functions[1543] = new String("com.ibm.es.ccl.common.ESMessage.setLocalFirewall");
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
        // The counter for a name persists across other names placed between its entries: error and
        // error(1), then debug and debug(1), then error(2) and error(3) at 1599..1600.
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
        functions[1593] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.warning");
        functions[1594] = new String("com.ibm.es.ccl.monitor.ESMonitorUtilModalMessage.warning(1)");
        // ESMonitorClientCommProxy takes 1605..1622, 18 slots, with three constructor texts.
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
        // ESMonitorPanel spans 1631..1654. Two nested classes come first, DesMonAppClientProxy at
        // 1631..1641 and Utils at 1642, then the panel's own constructor at 1643 and its members
        // up to 1654.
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
        // ESMonitorEvent, RespRecord, RespState and MessageRecord take 1655..1678, with the
        // message panel at 1659..1665 between them.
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
        functions[1666] = new String("com.ibm.es.ccl.monitor.ESMonitorRespRecord.ESMonitorRespRecord");
        functions[1667] = new String("com.ibm.es.ccl.monitor.ESMonitorRespRecord.ESMonitorRespRecord(1)");
        functions[1668] = new String("com.ibm.es.ccl.monitor.ESMonitorRespRecord.toString");
        // ESMonitorRespPanel takes 1679..1686. Its nested StateRenderer sits at 1684..1685,
        // between the panel's own members.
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
        functions[1679] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.ESMonitorRespPanel");
        functions[1680] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.createTableListener");
        functions[1681] = new String("com.ibm.es.ccl.monitor.ESMonitorRespPanel.getTable");
        // ESMonitorMessageModel at 1692..1703 and ESMonitorRespModel at 1714..1725 list the same
        // 12 members in the same order, so each lies 22 slots from its match, e.g. getValueAt at
        // 1700 and 1722. Editing one block does not touch the other.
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
        functions[1692] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.ESMonitorMessageModel");
        functions[1693] = new String("com.ibm.es.ccl.monitor.ESMonitorMessageModel.clear");
        // ESMonitorEventMulticaster takes 1704..1708, and ESMonitorFrame takes 1709..1713.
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
        // ESMonitorResourceBundleMgr takes 1726..1729, with two getBundle texts.
        functions[1716] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.removeRecord");
        functions[1717] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.removeRecord(1)");
        functions[1718] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.updateRecord");
        functions[1719] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getColumnCount");
        // The sessionclient package starts here with ESExec at 1730..1731.
        functions[1720] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getRowCount");
        functions[1721] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getColumnName");
        // ESExecFuncRequest takes 1732..1763, 32 slots: getters at 1734..1746, setters at
        // 1747..1759, then the heap-size getters and setters at 1760..1763, outside the get/set
        // grouping.
        functions[1722] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getValueAt");
        functions[1723] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.getColumnClass");
        functions[1724] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.isCellEditable");
        functions[1725] = new String("com.ibm.es.ccl.monitor.ESMonitorRespModel.setValueAt");
        functions[1726] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr.ESMonitorResourceBundleMgr");
        functions[1727] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr.getInstance");
        functions[1728] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr.getBundle");
        functions[1729] = new String("com.ibm.es.ccl.monitor.ESMonitorResourceBundleMgr.getBundle(1)");
        functions[1730] = new String("com.ibm.es.ccl.sessionclient.ESExec.executeProgram");
        functions[1731] = new String("com.ibm.es.ccl.sessionclient.ESExec.executeFunction");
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
        // ESExecRequest takes 1764..1780. Its destination getters and setters come after the other
        // setters, at 1777..1780.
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
        functions[1764] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.ESExecRequest");
        functions[1765] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getCmdLine");
        functions[1766] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getDomain");
        functions[1767] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getLibPath");
        functions[1768] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getPassword");
        functions[1769] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getPath");
        functions[1770] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getUserId");
        // ESAsyncCallManager takes 1781..1786.
        functions[1771] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setCmdLine");
        functions[1772] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setDomain");
        functions[1773] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setLibPath");
        functions[1774] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setPassword");
        functions[1775] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setPath");
        functions[1776] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setUserId");
        // ESSessionConfig takes 1787..1829, 43 slots. getLibraryPath at 1820 and getLibPath at
        // 1824 are separate texts.
        functions[1777] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getDestination");
        functions[1778] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.getDestinationPort");
        functions[1779] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setDestination");
        functions[1780] = new String("com.ibm.es.ccl.sessionclient.ESExecRequest.setDestinationPort");
        functions[1781] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.ESAsyncCallManager");
        functions[1782] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.getInstance");
        functions[1783] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.findAsyncCallRecord");
        functions[1784] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.removeAsynCallRecord");
        functions[1785] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.asyncCall");
        functions[1786] = new String("com.ibm.es.ccl.sessionclient.ESAsyncCallManager.getResponse");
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
        // ESRequest takes 1830..1838.
        functions[1820] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getLibraryPath");
        functions[1821] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setLibraryPath");
        functions[1822] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.isAnonymousSession");
        functions[1823] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setAnonymousSession");
        functions[1824] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getLibPath");
        functions[1825] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getPath");
        functions[1826] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setLibPath");
        functions[1827] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setPath");
        functions[1828] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.getPlugin");
        // ESAsyncCallThread takes 1839..1849.
        functions[1829] = new String("com.ibm.es.ccl.sessionclient.ESSessionConfig.setPlugin");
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
        // ESResponse takes 1850..1862, with four constructor texts at 1850..1853.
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
        functions[1850] = new String("com.ibm.es.ccl.sessionclient.ESResponse.ESResponse");
        functions[1851] = new String("com.ibm.es.ccl.sessionclient.ESResponse.ESResponse(1)");
        functions[1852] = new String("com.ibm.es.ccl.sessionclient.ESResponse.ESResponse(2)");
        // ESSession takes 1863..1881, 19 slots. sendRequest, sendRequestAsync and
        // sendRequestObject each have two texts.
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
        functions[1863] = new String("com.ibm.es.ccl.sessionclient.ESSession.ESSession");
        functions[1864] = new String("com.ibm.es.ccl.sessionclient.ESSession.getAllSessionsOn");
        functions[1865] = new String("com.ibm.es.ccl.sessionclient.ESSession.closeSession");
        functions[1866] = new String("com.ibm.es.ccl.sessionclient.ESSession.createSession");
        functions[1867] = new String("com.ibm.es.ccl.sessionclient.ESSession.createSessionEx");
        functions[1868] = new String("com.ibm.es.ccl.sessionclient.ESSession.getSessionProcessId");
        functions[1869] = new String("com.ibm.es.ccl.sessionclient.ESSession.isSessionOpen");
        functions[1870] = new String("com.ibm.es.ccl.sessionclient.ESSession.killSession");
        functions[1871] = new String("com.ibm.es.ccl.sessionclient.ESSession.checkSession");
        // The server.impl package starts here. Its two dispatch-queue classes take three slots
        // each, at 1882..1884 and 1895..1897.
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
        // ESServer spans 1904..1975. Its nested classes come first: ClientSocketHandler at 1904,
        // ESPoolAcceptor at 1905..1910 and CCLThreadGroup at 1911..1913. Two outer members follow,
        // then LogMsgQueue at 1916..1919, then the outer constructor at 1920. A nested-class text
        // has one more dotted segment than an outer member, and that is how nesting shows in the
        // text.
        functions[1894] = new String("com.ibm.es.ccl.server.impl.ESHostAddressCache.get");
        functions[1895] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageDispatchQueue.ESOutBoundMessageDispatchQueue");
        functions[1896] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageDispatchQueue.init");
        functions[1897] = new String("com.ibm.es.ccl.server.impl.ESOutBoundMessageDispatchQueue.stopAllHandlers");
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
        // ESServer's own members after the constructor take 1921..1975, 55 slots. addResponder has
        // four texts and findResponder has two.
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
        // ESRuntimeStatistics takes 1976..1982.
        functions[1966] = new String("com.ibm.es.ccl.server.impl.ESServer.setDatabaseCnt");
        functions[1967] = new String("com.ibm.es.ccl.server.impl.ESServer.setResponderContext");
        functions[1968] = new String("com.ibm.es.ccl.server.impl.ESServer.setTotalInBoundMessageCount");
        functions[1969] = new String("com.ibm.es.ccl.server.impl.ESServer.setupListener");
        functions[1970] = new String("com.ibm.es.ccl.server.impl.ESServer.start");
        functions[1971] = new String("com.ibm.es.ccl.server.impl.ESServer.startResponder");
        functions[1972] = new String("com.ibm.es.ccl.server.impl.ESServer.startResponders");
        // ESOutBoundMessageHandler takes 1983..1989.
        functions[1973] = new String("com.ibm.es.ccl.server.impl.ESServer.stop");
        functions[1974] = new String("com.ibm.es.ccl.server.impl.ESServer.stopResponder");
        functions[1975] = new String("com.ibm.es.ccl.server.impl.ESServer.stopResponders");
        functions[1976] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.ESRuntimeStatistics");
        functions[1977] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getMaximumHeapLimit");
        functions[1978] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getCurrentHeapUsed");
        functions[1979] = new String("com.ibm.es.ccl.server.impl.ESRuntimeStatistics.getAllThreads");
        // ESResponder starts at 1990. The last slot this method sets is 1999,
        // getProcessedMessageCounts.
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
}
