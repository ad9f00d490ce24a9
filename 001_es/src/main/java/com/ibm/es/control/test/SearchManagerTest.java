/*
 * Queries a search manager session about one collection; exactly two arguments, the session id and
 * then the collection id, are required. It looks up the session's client stub in the system
 * configuration and prints whether the collection's search is running, followed by its search
 * status. The stub is released after both queries, and an unconfigured session only prints a
 * notice.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.searchmanager.client.CtrlSearchManager;

public class SearchManagerTest {

    
    public static void main(String[] argv) {
        
        try {
            SystemConfig sysConfig = SystemConfig.getSystemConfig();
            if (argv.length != 2) {
                System.out.println("Please specify search manager session id and collection id.");
                System.exit(1);
            }
            String sid = argv[0];
            String cid = argv[1];
            System.out.println("Search manager session: " + sid);
            CtrlSearchManager clientCtrl = (CtrlSearchManager) sysConfig.getSessionClientStub(sid);
            if (clientCtrl == null) {
                System.out.println("Session " + sid + " is not configured. ");
            } else {
                System.out.println("collection " + cid + " runtime running: " + 
                                    clientCtrl.isSearchRunning(cid));
                // Env.line_separator puts the status text on its own line below the label.
                System.out.println("collection " + cid + " search status: " +
                                    Env.line_separator + clientCtrl.getSearchStatus(cid));
                clientCtrl.release();
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
