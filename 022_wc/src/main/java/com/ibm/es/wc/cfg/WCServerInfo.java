/*
 * A mutable pair of server ID and server name, both null until set. It keeps Object's
 * identity-based equals and hashCode.
 */
package com.ibm.es.wc.cfg;

public class WCServerInfo {
     private String serverID = null;
     private String serverName = null;

     public String getServerID() {
        return serverID;
     }

     public void setServerID(String str) {
        serverID = str;
     }

     public String getServerName() {
        return serverName;
     }

     public void setServerName(String str) {
        serverName = str;
     }
}
