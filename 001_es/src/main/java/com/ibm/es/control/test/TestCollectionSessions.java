/*
 * Lists the ids of the web crawler sessions of one collection, taken from the first argument or,
 * when none is given, from the default "col1".
 */
package com.ibm.es.control.test;

import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;

public class TestCollectionSessions {

    public static void main(String[] argv) {
        try{
        String cid="col1";
        SystemConfig sysConfig = SystemConfig.getSystemConfig();
        try {
            // A missing argument throws ArrayIndexOutOfBoundsException here, and this inner catch
            // keeps the default id instead of ending the program.
            cid = argv[0];
        } catch (Exception e) {
            System.out.println("No collection id specified.  Default collection id '" + cid + "' used.");
        }
        SessionConfig[] webCrawlerSessions = sysConfig.getSessions(cid, "crawler", "WEB");
        System.out.println("Web crawler session ids for collection " + cid + ": ");
        System.out.println("-------------------------------------------------");
        for (int i=0; i<webCrawlerSessions.length; i++) {
            System.out.println(webCrawlerSessions[i].getSessionId());
        }
        System.out.println("-------------------------------------------------");
     } catch (Exception e) {
      e.printStackTrace();
    }
   }
}
