/*
 * Sends one administrative command to a text search server: it reports whether the server is up,
 * asks it to shut down, or prints the server's stack trace. Options are read as name/value pairs,
 * the command must be the last argument, and an unknown command prints usage.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.TextSearchServer;

public class SystemTest {
    private static final String copyright = "Exampleco Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Exampleco Ltd. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

      public static void usage() 
      {
        String use = "SystemTest [options] [command] \n" +
        "  where options are  --host / -h  <hostname> \n" +
        "                    --port / -p  <port>     \n" +
        "                    --auth / -a  <authtoken> \n \n" + 
        " commands are getStatus \n " +
        "              shutdown  \n" +
        "              getStackTrace \n";
        System.err.println(use);
      }

      public static void main (String [] args) {
        String command = null;
        String host = null;
        int port = -1;
        boolean verbose = false;
        String token = null;

        // Three option pairs plus the command make seven arguments, as in "-h host -p 8080 -a
        // token getStatus"; fewer prints usage.
        if (args.length < 7) {
          usage();
          return;
        }

        // Steps two at a time, reading even positions as option names and the next token as the
        // value. A position that names no option, such as the trailing command, is skipped.
        for (int i = 0; i<args.length; i+=2) {
          if (args[i].equalsIgnoreCase("--host") ||
              args[i].equalsIgnoreCase("-h")) {
            host = args[i+1];
          } else if (args[i].equalsIgnoreCase("--port") ||
              args[i].equalsIgnoreCase("-p")) {
            port = Integer.parseInt(args[i+1]);
          } else if (args[i].equalsIgnoreCase("--auth") ||
              args[i].equalsIgnoreCase("-a")) {
            token = args[i+1];
          } 
        }

        // The command matches in any case but is stored in one spelling, so "SHUTDOWN" becomes
        // "shutdown" and the exact equals checks below still work.
        if(args[args.length-1].equalsIgnoreCase("getStatus")) {
          command = "getStatus";
        }
        else if(args[args.length-1].equalsIgnoreCase("shutdown")) {
          command = "shutdown";

        } 
          else if(args[args.length-1].equalsIgnoreCase("getStackTrace")) {
              command = "getStackTrace";

            } 
          else {
          usage();
          return;
        } 
        
        TextSearchServer server = null;     
        try {
          // A connection failure prints its message and ends main before any command is sent.
          server = new TextSearchServer(host, port, null, token);
        } catch (GeneralClientException e) {
          System.out.println(e.getLocalizedMessage());
          return;
        }
        
        // An exception from the command prints its stack trace and message, and main then returns
        // normally.
        try {
          if (command.equals("getStatus")) {
            if(server.isServerUp())
              System.out.println("System is available ");
            else
              System.out.println("System is not available");

          } else if (command.equals("shutdown")) {
                server.shutdown();
                System.out.println("System is shutting down");

            
          } else if (command.equals("getStackTrace")) {
                System.out.println("Printing Server Stack Trace now");
                System.out.println(server.getServerInspection().getServerStack(false));
          }
        } catch (Exception ex) {
          ex.printStackTrace(); 
          System.err.println("Message Text " + ex.getLocalizedMessage()); 

        }
        
      }
    }
