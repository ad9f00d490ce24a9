package com.ibm.es.ccl.monitor;

import java.util.EventListener;

/**
 * Receives the replies of the CCL server's performance monitor: the initial state (server,
 * responders, databases) and each later update of the counters.
 */
public interface ESMonitorListener extends EventListener
{
    void initialStateChanged(ESMonitorEvent evt);

    void stateChanged(ESMonitorEvent evt);
}
