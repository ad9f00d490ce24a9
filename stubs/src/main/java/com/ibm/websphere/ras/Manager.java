/*
 * Stand-in for the application server's RAS logger manager (com.ibm.websphere.ras), which no
 * registry serves. Used by 014_crawler logging/ras/RASLogger. It hands out the stand-in loggers
 * of com.ibm.ras and keeps the named groups.
 */
package com.ibm.websphere.ras;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Manager {

    private static final Manager MANAGER = new Manager();

    private final Map<String, List<Object>> groups = new HashMap<String, List<Object>>();

    public static Manager getManager() {
        return MANAGER;
    }

    public RASTraceLogger createRASTraceLogger(String organization, String product, String component, String name) {
        return new RASTraceLogger(product + "/" + component + "/" + name);
    }

    public RASMessageLogger createRASMessageLogger(String organization, String product, String component, String name) {
        return new RASMessageLogger(product + "/" + component + "/" + name);
    }

    public synchronized void addLoggerToGroup(Object logger, String group) {
        List<Object> members = groups.get(group);
        if (members == null) {
            members = new ArrayList<Object>();
            groups.put(group, members);
        }
        members.add(logger);
    }
}
