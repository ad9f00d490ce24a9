package com.ibm.supa.security.blueGroups;

import com.ibm.supa.security.AuthenticationModule;
import com.ibm.supa.security.PermissionsModule;
import com.ibm.supa.security.UsernamePasswordCredential;
import com.ibm.swat.password.cwa2;

/**
 * Blue Groups implementation of AuthenticationModule
 *
 */
public class AuthenticationModuleImpl implements AuthenticationModule {
    private String bluePagesHostName = "people-directory.example";
    private String blueGroupsHostName = "group-directory.example";
    /**
     * Passed to every inAGroup call to limit how many levels of nested groups are searched.
     */
    private int depth = 10;

    /**
     * @param blueGroupsHostName Blue Groups host name. Has a default value.
     */
    public void setBlueGroupsHostName(String blueGroupsHostName) {
        this.blueGroupsHostName = blueGroupsHostName;
    }

    /**
     * @param bluePagesHostName blue pages host name. Has a default value.
     */
    public void setBluePagesHostName(String bluePagesHostName) {
        this.bluePagesHostName = bluePagesHostName;
    }
    
    /**
     * @param depth the depth of nested groups that is considered to see if the user is a member. Defaults to 10. 
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public boolean isLocalOSLoginRequired() {
        return false;
    }

    @Override
    public PermissionsModule createPermissionsModule(UsernamePasswordCredential credential) {
        // A new cwa2 is built for each credential from the host names current at this moment.
        // Later setter calls do not affect modules created earlier.
        cwa2 bgAccess = new cwa2 (bluePagesHostName, blueGroupsHostName);
        
        return new PermissionsModuleImpl(credential, bgAccess, depth);
    }

}
