// Stand-in for the installer runtime, another maker's host program (see the class comment).
package com.installshield.util;

/**
 * Stand-in for the installer runtime's log interface (another maker's host program): the sink
 * that wizard beans, panels and actions write their events to.
 */
public interface Log {
    String MSG1 = "msg1";
    String MSG2 = "msg2";
    String ERROR = "err";
    String WARNING = "wrn";
    String DBG = "dbg";

    void logEvent(Object source, String type, Object message);
}
