/*
 * Starts and stops three runtime sessions built from the first runtime session configured for
 * collection "col1". Two clones of that session are renamed from their ids with ".1" and ".2", and
 * each of the three configs yields its own client stub. The stubs are started in the order rt1,
 * rt2, rt, printing each return code and process id. They are then stopped in the same order.
 */
package com.ibm.es.control.test;

import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.runtime.client.CtrlRuntime;

public class StartRuntime {

    
    public static void main(String[] argv) {
        
        try {
            SystemConfig sysConfig = SystemConfig.getSystemConfig();
            // If "col1" has no runtime session, indexing the result below throws, the catch block
            // prints the stack trace, and nothing is started.
            SessionConfig[] sessionConfigs = sysConfig.getSessions("col1", "runtime");
            
            SessionConfig rt = sessionConfigs[0];
            SessionConfig rt1 = (SessionConfig) rt.clone();
            // Each clone's name is built from its own session id, so an id of "runtime" gives
            // "runtime.1" here and "runtime.2" below.
            rt1.setSessionName(rt1.getSessionId() + ".1");
            SessionConfig rt2 = (SessionConfig) rt.clone();
            rt2.setSessionName(rt2.getSessionId() + ".2");
            CtrlRuntime clientCtrl = (CtrlRuntime) rt.getSessionClientStub();
            CtrlRuntime clientCtrl1 = (CtrlRuntime) rt1.getSessionClientStub();
            CtrlRuntime clientCtrl2 = (CtrlRuntime) rt2.getSessionClientStub();
            
            System.out.println("runtime templtae: " + rt.getSessionId());
            
            long rc = clientCtrl1.start();
            System.out.println("Start rt1 Result: " + rc);
            System.out.println("rt1 pid: " + clientCtrl1.getProcessId());
            
            rc = clientCtrl2.start();
            System.out.println("Start rt2 Result: " + rc); 
            System.out.println("rt2 pid: " + clientCtrl2.getProcessId());
            
            rc = clientCtrl.start();
            System.out.println("Start rt Result: " + rc);
            System.out.println("rt pid: " + clientCtrl.getProcessId());
            
            rc = clientCtrl1.stop();
            System.out.println("Stop rt1 Result: " + rc); 
            rc = clientCtrl2.stop();
            System.out.println("Stop rt2 Result: " + rc); 
            rc = clientCtrl.stop(); 
            System.out.println("Stop rt Result: " + rc); 
            clientCtrl1.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
