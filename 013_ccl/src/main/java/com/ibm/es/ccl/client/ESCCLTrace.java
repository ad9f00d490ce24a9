/*
 * Command-line tool that turns CCL tracing on or off on the CCL server of the local host. main
 * accepts enable or disable in any letter case, takes the host name and CCL port from ProductInfo,
 * and sends the matching request through ESTCPClient. An ioexception reply is logged to standard
 * error with a timestamp and ends with exit status 1; any other reply ends with 0.
 */
package com.ibm.es.ccl.client;

import com.ibm.es.oss.ProductInfo;

import java.util.Date;

/**
 * Enables or disables CCL tracing on the local CCL server.
 */
public class ESCCLTrace {

    public ESCCLTrace() {
    }

    public static void main(String args[]) {
        // Both a missing argument and an unknown first argument print the same usage line and exit
        // with status 1; extra arguments are ignored.
        if (args.length == 0) {
            System.out
                    .println("Usage: java ESCCLTrace enable|disable");
            System.exit(1);
        } else if (args[0].equalsIgnoreCase("enable") == false && args[0].equalsIgnoreCase("disable") == false) {
            System.out
                    .println("Usage: java ESCCLTrace enable|disable");
            System.exit(1);
        } else {
            try {

                String server = ProductInfo.getLocalHostName();
                int port = ProductInfo.getCCLPort();
                ESTCPClient client = new ESTCPClient();

                String resultAsString = "";
                if (args[0].equalsIgnoreCase("enable") == true) {
                    resultAsString = client.sendEnableCCLTracing(server, port);
                } else {
                    resultAsString = client.sendDisableCCLTracing(server, port);
                }
                
                byte[] resultBuffer = resultAsString.getBytes("UTF-8");
                String reply = new String(resultBuffer);

                // The match ignores case, so IOException also counts as the server being
                // unreachable.
                if (reply == null || reply.equalsIgnoreCase("ioexception")) {
                    System.err.println(new Date() + ": " + reply);
                    System.err.println(new Date() + ": " + "CCL server is not started. ");
                    System.exit(1);
                }

                System.exit(0);

            } catch (Exception wExcep) {
                // This path prints only the stack trace and sets no exit status.
                wExcep.printStackTrace();
            }
        }
    }
}
