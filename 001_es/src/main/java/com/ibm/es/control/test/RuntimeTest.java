/*
 * Interactive console driver for the runtime session of one collection, whose id is the first
 * argument. main loads the system configuration and requires exactly one "runtime" session for
 * that collection. It then restarts that session through its client stub and passes the main and
 * optional delta index property paths to startRuntime. After that it reads commands in a loop and
 * hands each one, with the same stub and reader, to executeCmd. executeCmd prompts for any extra
 * values and prints the stub's result. Quitting the prompt or reaching end of input stops the
 * session before the process exits.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.runtime.client.CtrlRuntime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RuntimeTest {

    
    /**
     * Exits with status 1 when the collection id is missing or unknown, when there is not exactly
     * one runtime session, or when there is no client stub. Any exception along the way, including
     * one from executeCmd, is printed and ends main.
     */
    public static void main(String[] argv) {
        
        try {
            SystemConfig sysConfig = new SystemConfig();
            sysConfig.init(Env.getConfigRoot());
            if (argv.length == 0) {
                System.out.println("Please specify a collection id.");
                System.exit(1);
            }
            String cid = argv[0];
            CollectionConfig colConfig = sysConfig.getCollectionConfig(cid);
            if (colConfig == null) {
                System.out.println("Invalid collection " + cid);
                System.exit(1);
            }
            SessionConfig[] sessions = sysConfig.getSessions(cid, "runtime");
            // A null array, an empty one and one with two entries all fail this check, so the stub
            // below is taken only when the configuration lists a single runtime session.
            if (sessions == null || sessions.length != 1) {
                System.out.println(
                        "Error in configuration, can't find one indexer session for " + cid);
                System.exit(1);
            }
            SessionConfig runtime = sessions[0];
            CtrlRuntime clientCtrl = (CtrlRuntime) runtime.getSessionClientStub();
            if (clientCtrl == null) {
                System.out.println("Runtime session is not configured. ");
                System.exit(1);
            }
            long rc = 0;
            // A session that is already running is stopped before start is called, so start is
            // only issued to a stopped session.
            if (clientCtrl.isRunning()) {
                System.out.println(runtime.getSessionId() + " is running.");
                System.out.println("Stopping " + runtime.getSessionId() + "....");
                clientCtrl.stop();
            }
            System.out.println("Starting " + runtime.getSessionId() + "....");
            long pid = clientCtrl.start();
            
            System.out.println("Runtime pid: " + pid);
            
            BufferedReader inp = new BufferedReader(new InputStreamReader(System.in));
            String mainIndexPrp = null;
            String deltaIndexPrp = null;
            String cmd = null;
            // The main index path is required, so the prompt repeats until a non-empty line is
            // entered. End of input stops the runtime before exiting.
            do {
                System.out.println("Enter path to main index property file");
                mainIndexPrp = inp.readLine();
                if (mainIndexPrp == null) {
                    clientCtrl.stop();
                    System.exit(1);
                }
            } while (mainIndexPrp.equals(""));
            
            // Whatever readLine returns goes to startRuntime unchanged: an empty string for a bare
            // Enter, or null at end of input.
            System.out.println("Enter path to delta index property file [Press enter for null]");
            deltaIndexPrp = inp.readLine();
            
            clientCtrl.startRuntime(mainIndexPrp,deltaIndexPrp);
            
            // The loop ends on end of input, an empty line, "q" or "quit"; each of these stops the
            // session and exits with status 1, and any other line goes to executeCmd.
            while(true) {
                System.out.print("cmd>");
                cmd=inp.readLine();
                if(cmd == null||cmd.equals("")||cmd.equals("q")||cmd.equals("quit") ){
                    clientCtrl.stop();
                    System.exit(1);
                }
                executeCmd(cmd,clientCtrl,inp);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Command names are compared exactly, so a line in a different case or with extra spaces
     * matches nothing, and an unmatched line prints nothing and returns to the prompt. Commands
     * that need a value read it from the same reader. A null or empty answer prints a notice and
     * returns without calling the stub.
     */
    public static void executeCmd(String cmd, CtrlRuntime clientCtrl, BufferedReader inp) throws IOException, CtrlException{
        if(cmd.equals("needsRestart")){
           System.out.println(clientCtrl.needsRestart());
       }
       else if (cmd.equals("switchDeltaIndex")){
           String deltaIndexPrp = null;
           System.out.println("Enter path to delta index property file");
           deltaIndexPrp = inp.readLine();
           if(deltaIndexPrp == null || deltaIndexPrp.equals("")) {
               System.out.println("No path entered, switch not performed");
               return;
           }
           System.out.println(clientCtrl.switchDeltaIndex(deltaIndexPrp));
       }
       else if(cmd.equals("refreshQuickLinks")) {
           System.out.println(clientCtrl.refreshQuickLinks());
       }
       else if(cmd.equals("getRuntimeState")) {
           System.out.println(clientCtrl.getRuntimeState());
       }
       else if(cmd.equals("isSearchable")) {
           System.out.println(clientCtrl.isSearchable());
       }
       else if(cmd.equals("deleteURL")) {
           String url = null;
           System.out.print("Enter the url to be deleted: ");
           url = inp.readLine();
           if(url == null || url.equals("")) {
               System.out.println("No url entered, delete not performed");
               return;
           }
           System.out.println(clientCtrl.deleteURL(url));
       }
       else if(cmd.equals("getRuntimeServerPort")) {
           System.out.println(clientCtrl.getRuntimeServerPort());
       }
       else if(cmd.equals("getCacheHitRate")) {
           System.out.println(clientCtrl.getCacheHitRate());
       }
       else if(cmd.equals("getCacheHits")) {
           System.out.println(clientCtrl.getCacheHits());
       }
       else if(cmd.equals("getQueryRate")) {
           String input = null;
           System.out.print("Enter the interval: ");
           input = inp.readLine();
           if(input == null || input.equals("")) {
               System.out.println("No value entered, operation not performed");
               return;
           }
           // new Long parses the line as a decimal long, so "60" passes 60 to getQueryRate. Input
           // such as "60s" or " 60" throws NumberFormatException, which leaves the command loop
           // through main's catch block.
           Long interval = new Long(input);
           System.out.println(clientCtrl.getQueryRate(interval.longValue()));
       }
       else if(cmd.equals("getResponseTime")) {
           String input = null;
           System.out.print("Enter the interval: ");
           input = inp.readLine();
           if(input == null || input.equals("")) {
               System.out.println("No value entered, operation not performed");
               return;
           }
           Long interval = new Long(input);
           // The "mSecs" label is appended to whatever getResponseTime returns; no conversion is
           // done here.
           System.out.println(clientCtrl.getResponseTime(interval.longValue()) + "mSecs");
       }
       else if(cmd.equals("getRecentQueries")) {
           String input = null;
           System.out.print("Enter number of recent queries to be returned: ");
           input = inp.readLine();
           if(input == null || input.equals("")) {
               System.out.println("No value entered, operation not performed");
               return;
           }
           Long lastN = new Long(input);
           System.out.println(clientCtrl.getRecentQueries(lastN.longValue()));
       }
       else if(cmd.equals("getTopQueries")) {
           String input = null;
           System.out.print("Enter number of queries top to be returned: ");
           input = inp.readLine();
           if(input == null || input.equals("")) {
               System.out.println("No value entered, operation not performed");
               return;
           }
           // Two values are read in order, first the count and then the interval, and an empty
           // answer to either aborts before the stub is called; entering 5 and then 60 calls
           // getTopQueries(5, 60).
           Long topN = new Long(input);
           System.out.print("Enter the interval: ");
           input = inp.readLine();
           if(input == null || input.equals("")) {
               System.out.println("No value entered, operation not performed");
               return;
           }
           Long interval = new Long(input);
           System.out.println(clientCtrl.getTopQueries(topN.longValue(),interval.longValue()));
       }
       else if(cmd.equals("getMaxCacheSize")) {
           System.out.println(clientCtrl.getMaxCacheSize());
       }
       else if(cmd.equals("isURLPresent")) {
           String url = null;
           System.out.print("Enter the url to be verified");
           url = inp.readLine();
           if(url == null || url.equals("")) {
               System.out.println("No url entered, operation not performed");
               return;
           }
           System.out.println(clientCtrl.isURLPresent(url));
       }
       else if(cmd.equals("getUsedCachePercentage")) {
           System.out.println(clientCtrl.getUsedCachePercentage());
       }
    }
}
