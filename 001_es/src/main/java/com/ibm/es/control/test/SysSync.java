/*
 * Asks the configmanager session to synchronise system files to node "node1", which is fixed in
 * the code. The code returned by sync is printed after the stub is released.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.configmanager.client.CtrlConfigManager;

public class SysSync {

    
    public static void main(String[] argv) {
        
        try {
            SystemConfig sysConfig = new SystemConfig();
            sysConfig.init(Env.getConfigRoot());
            String node_id = "node1";
            // node_id is set to "node1" just above, so the message names that node; the all-nodes
            // wording would show only for a null id.
            System.out.println("Synchronize system files to " + (node_id == null ? " all nodes" : node_id) );
            CtrlConfigManager configManager = 
                (CtrlConfigManager) sysConfig.getSessionClientStub(
                        "configmanager");
            if (configManager == null) {
                System.out.println("Session configmanager is not configured. ");
                
            } else {
                
                long rc = configManager.sync(node_id);
                configManager.release();
                System.out.println("Result: " + rc);
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
