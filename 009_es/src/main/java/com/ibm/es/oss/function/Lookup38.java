/*
 * Holds a fixed table of 80 scope-qualified function names, mostly for ComponentBase and
 * ComponentBaseW in the control::communication::server namespace, so a number can be turned into a
 * readable name by indexing the array. The static block calls init0 once when the class is
 * initialized, and init0 fills every slot from 0 to 79 in turn, so any read of functions after
 * that sees no null entry. The array is the only state, and every reader in the package shares it.
 */
package com.ibm.es.oss.function;

/**
 * Package-private, so the public array below is reachable only from com.ibm.es.oss.function
 * despite its modifier; the class has no instance members and is used only through the static
 * field.
 */
class Lookup38
{
  /**
   * Indexed by position, so functions[57] yields the fillResponse(1) name. The length of 80 must
   * be one more than the highest index written in init0, and an index of 80 or more, or a negative
   * one, throws ArrayIndexOutOfBoundsException. The field is not final and the array elements can
   * be reassigned, so a write from anywhere in the package changes what later lookups return.
   */
  public static String functions[] = new String[80];

  /**
   * Runs once, under the JVM's class-initialization lock, before any outside access to functions
   * completes, so other threads never see a half-filled table.
   */
  static
  {
    init0();
  }

  /**
   * If an entry is written at an index beyond the array length, the store throws during class
   * initialization, the JVM reports ExceptionInInitializerError, and every later use of the class
   * fails with NoClassDefFoundError, so the size in the field declaration must grow with the
   * table.
   */
  private static void init0()
  {
    // Each entry is built with new String, giving a distinct object rather than the interned
    // literal, so comparing an entry with == against a string literal is false and String.equals
    // is needed.
    functions[0] = new String("control::communication::server::ComponentBase::ComponentBase");
    functions[1] = new String("control::communication::server::ComponentBase::~ComponentBase");
    functions[2] = new String("control::communication::server::ComponentBase::setNodeRoot");
    functions[3] = new String("control::communication::server::ComponentBase::getNodeRoot");
    functions[4] = new String("control::communication::server::ComponentBase::setConfigRoot");
    functions[5] = new String("control::communication::server::ComponentBase::getConfigRoot");
    functions[6] = new String("control::communication::server::ComponentBase::setSessionConfigDir");
    functions[7] = new String("control::communication::server::ComponentBase::getSessionConfigDir");
    functions[8] = new String("control::communication::server::ComponentBase::setLogDir");
    functions[9] = new String("control::communication::server::ComponentBase::getLogDir");
    functions[10] = new String("control::communication::server::ComponentBase::setDataDir");
    functions[11] = new String("control::communication::server::ComponentBase::getDataDir");
    functions[12] = new String("control::communication::server::ComponentBase::setSessionId");
    functions[13] = new String("control::communication::server::ComponentBase::getSessionId");
    functions[14] = new String("control::communication::server::ComponentBase::setSystemConfig");
    functions[15] = new String("control::communication::server::ComponentBase::getSystemConfig");
    // Indices 31 to 62 hold ComponentBaseW names, and several of them, such as ping at 55 against
    // ComponentBase's ping at 21, differ from an earlier entry only by the class part.
    functions[16] = new String("control::communication::server::ComponentBase::setSessionTraceProperties");
    functions[17] = new String("control::communication::server::ComponentBase::getSessionTraceProperties");
    functions[18] = new String("control::communication::server::ComponentBase::getMySessionConfig");
    functions[19] = new String("control::communication::server::ComponentBase::init");
    functions[20] = new String("control::communication::server::ComponentBase::reinit");
    functions[21] = new String("control::communication::server::ComponentBase::ping");
    functions[22] = new String("control::communication::server::ComponentBase::start");
    functions[23] = new String("control::communication::server::ComponentBase::stop");
    functions[24] = new String("control::communication::server::ComponentBase::notifySystemConfigChanges");
    functions[25] = new String("control::communication::server::ComponentBase::notifyRemoveCollection");
    functions[26] = new String("control::communication::server::ComponentBase::startTrace");
    functions[27] = new String("control::communication::server::ComponentBase::stopTrace");
    functions[28] = new String("control::communication::server::ComponentBase::isTraceEnabled");
    functions[29] = new String("control::communication::server::ComponentBase::getProductVersion");
    functions[30] = new String("control::communication::server::ComponentBase::getComponentState");
    functions[31] = new String("control::communication::server::ComponentBaseW::ComponentBaseW");
    functions[32] = new String("control::communication::server::ComponentBaseW::~ComponentBaseW");
    functions[33] = new String("control::communication::server::ComponentBaseW::setComponent");
    functions[34] = new String("control::communication::server::ComponentBaseW::getComponent");
    functions[35] = new String("control::communication::server::ComponentBaseW::checkState");
    functions[36] = new String("control::communication::server::ComponentBaseW::setProcessState");
    functions[37] = new String("control::communication::server::ComponentBaseW::getProcessState");
    functions[38] = new String("control::communication::server::ComponentBaseW::handleApiRequest");
    functions[39] = new String("control::communication::server::ComponentBaseW::isInMaintenance");
    functions[40] = new String("control::communication::server::ComponentBaseW::initConfig");
    functions[41] = new String("control::communication::server::ComponentBaseW::initTrace");
    // A suffix in parentheses keeps repeated method names apart: 56, 57 and 58 all name
    // fillResponse and differ only by having no suffix, (1) or (2).
    functions[42] = new String("control::communication::server::ComponentBaseW::syncConfig");
    functions[43] = new String("control::communication::server::ComponentBaseW::notifyComponentConfigChanges");
    functions[44] = new String("control::communication::server::ComponentBaseW::notifySystemConfigChanges");
    functions[45] = new String("control::communication::server::ComponentBaseW::notifyRemoveCollection");
    functions[46] = new String("control::communication::server::ComponentBaseW::startTrace");
    functions[47] = new String("control::communication::server::ComponentBaseW::stopTrace");
    // This entry carries no namespace or class prefix, unlike its neighbours.
    functions[48] = new String("control::communication::server::ComponentBaseW::isTraceEnabled");
    functions[49] = new String("control::communication::server::ComponentBaseW::getProductVersion");
    functions[50] = new String("control::communication::server::ComponentBaseW::initComponent");
    functions[51] = new String("control::communication::server::ComponentBaseW::registerSession");
    functions[52] = new String("control::communication::server::ComponentBaseW::startComponent");
    functions[53] = new String("control::communication::server::ComponentBaseW::stopComponent");
    functions[54] = new String("control::communication::server::ComponentBaseW::getState");
    functions[55] = new String("control::communication::server::ComponentBaseW::ping");
    functions[56] = new String("control::communication::server::ComponentBaseW::fillResponse");
    functions[57] = new String("control::communication::server::ComponentBaseW::fillResponse(1)");
    functions[58] = new String("control::communication::server::ComponentBaseW::fillResponse(2)");
    functions[59] = new String("control::communication::server::ComponentBaseW::fillException");
    functions[60] = new String("control::communication::server::ComponentBaseW::fillException(1)");
    functions[61] = new String("control::communication::server::ComponentBaseW::fillException(2)");
    functions[62] = new String("control::communication::server::ComponentBaseW::fillException(3)");
    functions[63] = new String("main");
    // From index 64 on, ComponentBase and ComponentBaseW entries are mixed, so a class cannot be
    // inferred from an index range; startComponent(1) at 77, for example, sits far from
    // startComponent at 52.
    functions[64] = new String("control::communication::server::ComponentBaseW::initLogger");
    functions[65] = new String("control::communication::server::ComponentBase::setSessionPid");
    functions[66] = new String("control::communication::server::ComponentBase::setNodeId");
    functions[67] = new String("control::communication::server::ComponentBase::getSessionPid");
    functions[68] = new String("control::communication::server::ComponentBase::getNodeId");
    functions[69] = new String("control::communication::server::ComponentBase::getSessionConfig");
    functions[70] = new String("control::communication::server::ComponentBase::systemConfigReinit");
    functions[71] = new String("control::communication::server::ComponentBaseW::getMemStatus");
    functions[72] = new String("control::communication::server::ComponentBase::getSerializedErrorMessages");
    functions[73] = new String("control::communication::server::ComponentBase::storeStreamableErrorMessages");
    functions[74] = new String("control::communication::server::ComponentBase::storeStreamableErrorMessages(1)");
    functions[75] = new String("control::communication::server::ComponentBaseW::getErrorMessageList");
    functions[76] = new String("control::communication::server::ComponentBaseW::isInCollectionRemoval");
    functions[77] = new String("control::communication::server::ComponentBaseW::startComponent(1)");
    functions[78] = new String("control::communication::server::ComponentBaseW::getLogProperties");
    functions[79] = new String("control::communication::server::ComponentBaseW::initAuditLogger");
  }
}
