package com.ibm.supa.security.blueGroups;

import com.ibm.supa.security.AuthObjectLookup;
import com.ibm.supa.security.AuthObjectLookup.AdminAuthObjectLookup;
import com.ibm.supa.security.AuthObjectLookup.UserAuthObjectLookup;
import com.ibm.supa.security.Permission;

import java.util.Map;

/**
 * Blue Groups implementation of AuthObjectLookup
 * 
 */
@SuppressWarnings("synthetic-access")
public class AuthObjectLookupImpl<P extends Permission> implements AuthObjectLookup<PermissionGroups,P> {

    /**
     * Blue groups specific implementation
     */
    static public class UserAuthObjectLookupImpl extends
            AuthObjectLookupImpl<Permission.User> implements
            UserAuthObjectLookup<PermissionGroups> {
        // nothing to do
    }

    /**
     * Blue groups specific implementation
     */
    static public class AdminAuthObjectLookupImpl extends
    AuthObjectLookupImpl<Permission.Admin> implements
            AdminAuthObjectLookup<PermissionGroups> {
        // nothing to do
    }

    /**
     * Stored in seconds and converted by getTimeout; the default is 60 * 60 = 3600 seconds, which
     * getTimeout reports as 3,600,000 ms.
     */
    private int timeoutInSeconds = 60 * 60; // 1 hour
    private Map<String, String> allowGroupLookup;
    private Map<String, String> denyGroupLookup;

    /**
     * @param timeoutInSeconds set the cache timeout
     */
    public void setTimeoutInSeconds(int timeoutInSeconds) {
        this.timeoutInSeconds = timeoutInSeconds;
    }

    /**
     * @param groupLookup (optional) the GID of the blue group that grants access to each permission. A permission without an allow group is not granted. 
     */
    public void setAllowGroupLookup(Map<String, String> groupLookup) {
        this.allowGroupLookup = groupLookup;
    }

    /**
     * @param denyGroupLookup (optional) the GID of the blue group that denies access to each permission. The deny group is tho highest precedence, i.e. if the user is in this group he/she will be denied access regardless of what groups he may be in. 
     */
    public void setDenyGroupLookup(Map<String, String> denyGroupLookup) {
        this.denyGroupLookup = denyGroupLookup;
    }

    @Override
    public PermissionGroups getAuthObject(P permission) {
        String name = permission.name(); 
        // A null map, or a permission missing from a map, gives a null group. A null allow group
        // means the permission is never granted.
        return new PermissionGroups(getValue(allowGroupLookup, name), getValue(denyGroupLookup, name));
    }

    private String getValue(Map<String,String> map, String name) {
        return (map == null)? null : map.get(name);
    }

    @Override
    public long getTimeout() {
        // The 1000L makes the multiplication happen in long arithmetic. In int it would overflow
        // for timeouts above 2,147,483 seconds.
        return timeoutInSeconds * 1000L;
    }

}
