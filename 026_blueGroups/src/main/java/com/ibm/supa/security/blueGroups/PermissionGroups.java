package com.ibm.supa.security.blueGroups;

/**
 * Authorization groups needed to use a given Permission 
 * 
 */
public class PermissionGroups {
    
    /**
     * Either group may be null. A null allow group denies the permission, and a null deny group
     * skips the deny check.
     */
    private final String allowGroup, denyGroup;

    PermissionGroups(String allowGroup, String denyGroup) {
        this.allowGroup = allowGroup;
        this.denyGroup = denyGroup;
    }
    
    /**
     * Get the allow group.
     * @return GID of the allow group. Might be null
     */
    public String getAllowGroup() {
        return allowGroup;
    }
    
    /**
     * Get the deny group. 
     * @return GID of deny group. Might be null.
     */
    public String getDenyGroup() {
        return denyGroup;
    }
}
