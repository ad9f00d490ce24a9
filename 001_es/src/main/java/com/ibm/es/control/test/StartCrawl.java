/*
 * Starts one crawl on the crawler session named by the first argument, using the client stub from
 * the system configuration. The crawl parameters are fixed in the code rather than read from
 * arguments. The stub is released before the code returned by startCrawl is printed, and a session
 * with no stub only prints a notice.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.crawler.client.CtrlCrawler;

public class StartCrawl {

    
    public static void main(String[] argv) {
        
        try {
            SystemConfig sysConfig = new SystemConfig();
            sysConfig.init(Env.getConfigRoot());
            if (argv.length == 0) {
                System.out.println("Please specify session id.");
                System.exit(1);
            }
            String sid = argv[0];
            System.out.println("Start crawl on session: " + sid);
            CtrlCrawler clientCtrl = (CtrlCrawler) sysConfig.getSessionClientStub(sid);
            if (clientCtrl == null) {
                System.out.println("Session " + sid + " is not configured. ");
            } else {
                // These fixed option and name values are passed to startCrawl as they stand.
                int options = 1;
                String[] targetServers = new String[]{"server1","server2"};
                String[] targetData = new String[]{"data1","data2"};
                long rc = clientCtrl.startCrawl(options, targetServers, targetData);
                clientCtrl.release();
                System.out.println("Result: " + rc);
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
