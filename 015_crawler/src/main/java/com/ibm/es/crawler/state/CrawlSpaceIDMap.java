package com.ibm.es.crawler.state;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps the names of the crawl space's servers and targets to their ids and back, as StateManager
 * registers them.
 */
public class CrawlSpaceIDMap {

    private final Map serverIds = new HashMap();   // server name -> Long sid
    private final Map serverNames = new HashMap(); // Long sid -> server name
    private final Map targetIds = new HashMap();   // target name -> Long tid
    private final Map targetNames = new HashMap(); // Long tid -> target name
    private final Map targetServers = new HashMap(); // Long tid -> Long sid

    public synchronized void addServer(String serverName, long sid) {
        serverIds.put(serverName, new Long(sid));
        serverNames.put(new Long(sid), serverName);
    }

    public synchronized void addTarget(long sid, String targetName, long tid) {
        Long id = new Long(tid);
        targetIds.put(targetName, id);
        targetNames.put(id, targetName);
        targetServers.put(id, new Long(sid));
    }

    /** @return the server id, or null if the server is unknown */
    public synchronized Long getServerId(String serverName) {
        return (Long) serverIds.get(serverName);
    }

    /** @return the target id, or null if the target is unknown */
    public synchronized Long getTargetId(String targetName) {
        return (Long) targetIds.get(targetName);
    }

    /** @return the target name, or null if the target is unknown */
    public synchronized String getTargetName(long tid) {
        return (String) targetNames.get(new Long(tid));
    }

    /** @return the name of the target's server, or null if the target is unknown */
    public synchronized String getServerNamebyTID(long tid) {
        Long sid = getServerIDbyTID(tid);
        return (sid != null) ? (String) serverNames.get(sid) : null;
    }

    /** @return the id of the target's server, or null if the target is unknown */
    public synchronized Long getServerIDbyTID(long tid) {
        return (Long) targetServers.get(new Long(tid));
    }
}
