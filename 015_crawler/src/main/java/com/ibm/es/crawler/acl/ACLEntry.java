/*
 * A single access level: its number, optional extra key/value pairs and allow and deny lists of
 * strings. The constructor creates empty lists, and the getters return null instead of an empty
 * list, which ACL's toString and getHash check for.
 */
package com.ibm.es.crawler.acl;

import java.util.LinkedList;
import java.util.List;

public class ACLEntry {
    
    private int level = 0;

    /**
     * Stays null until setExtraEntries is called, and ACL's toString checks for that.
     */
    private ExtraEntries extraEntries = null;

    private List allowList = null;

    private List denyList  = null;

    public ACLEntry(int lvl) {
        level = lvl;
        allowList = new LinkedList();
        denyList  = new LinkedList();
    }

    public int getLevel() {
        return level;
    }
    
    public ExtraEntries getExtraEntries() {
        return extraEntries;
    }

    public List getAllowList() {
        // Returns the live list, so callers may change it, but null whenever it is empty.
        if (allowList != null && allowList.size() > 0)
            return allowList;
        return null;
    }

    public List getDenyList() {
        if (denyList != null && denyList.size() > 0)
            return denyList;
        return null;
    }

    public void addAllow(String allow) {
        allowList.add(allow);
    }

    public void addDeny(String deny) {
        denyList.add(deny);
    }
    
    public void setExtraEntries(ExtraEntries extraEntries) {
        this.extraEntries = extraEntries;
    }
}
