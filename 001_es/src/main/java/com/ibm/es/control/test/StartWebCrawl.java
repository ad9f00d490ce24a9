/*
 * Starts a web crawl on the web crawler session named by the first argument, using the client stub
 * from the system configuration. If the session does not report running, its process is started
 * first. The stub is released whether or not the crawl was sent, and a session with no stub only
 * prints a notice.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.webcrawler.client.CtrlWebCrawler;

public class StartWebCrawl {

    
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
            CtrlWebCrawler clientCtrl = (CtrlWebCrawler) sysConfig.getSessionClientStub(sid);
            if (clientCtrl == null) {
                System.out.println("Session " + sid + " is not configured. ");
            } else {
                
                long rc = 0;
                if (!clientCtrl.isRunning()) {
                    System.out.println("Starting crawler session " + sid);
                    clientCtrl.start();
                }
                // isRunning is asked again after start, so startCrawl is called only when the
                // session reports running; otherwise a notice is printed and rc stays 0 unprinted.
                if (clientCtrl.isRunning()) {
                    System.out.println("Start web crawl now");
                    rc = clientCtrl.startCrawl();
                    System.out.println("Result: " + rc);
                } else {
                    System.out.println("Session " + sid + " is not running.");
                }
                clientCtrl.release();
            }
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
