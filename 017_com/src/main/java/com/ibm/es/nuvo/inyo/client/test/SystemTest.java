/*
 * Command-line client that reads host, port and auth token flag pairs plus a trailing command
 * word, then builds an InyoSystem for that server. The command then checks availability, asks the
 * server to stop, or prints the server's stack dump. Errors from the request block are printed
 * with a full stack trace and then their localized message.
 */
package com.ibm.es.nuvo.inyo.client.test;

import com.ibm.es.nuvo.inyo.client.api.InyoSystem;
import com.ibm.es.nuvo.inyo.client.infra.Response;

public class SystemTest {

private final static String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

public static void usage() {
    System.err.println("SystemTest [options] [command] \n" + //$NON-NLS-1$
            "  where options are  --host / -h  <hostname> \n" + //$NON-NLS-1$
            "                    --port / -p  <port>     \n" + //$NON-NLS-1$
            "                    --auth / -a  <authtoken> \n" + //$NON-NLS-1$
            " \n commands are getStatus \n" + //$NON-NLS-1$
            "               shutdown  \n" + //$NON-NLS-1$
            "              getStackTrace \n"); //$NON-NLS-1$
}

public static void main(String[] args) {
    String host = null;
    int port = -1;
    String authToken = null;
    String command = null;

    // Seven arguments are required even though only three flag pairs exist, so a call looks like
    // "-h host -p 8390 -a token getStatus".
    if (args.length < 7) {
        usage();
        return;
    }

    // parse command line arguments
    for (int i = 0; i < args.length; i += 2) {
        // Pairs are read at even indexes. The command word at the last index matches no flag and
        // is skipped, and unknown flags are ignored.
        if (args[i].equalsIgnoreCase("--host") || args[i].equalsIgnoreCase("-h")) { //$NON-NLS-1$ //$NON-NLS-2$
            host = args[i + 1];
        } else if (args[i].equalsIgnoreCase("--port") || args[i].equalsIgnoreCase("-p")) { //$NON-NLS-1$ //$NON-NLS-2$
            port = Integer.parseInt(args[i + 1]);
        } else if (args[i].equalsIgnoreCase("--auth") || args[i].equalsIgnoreCase("-a")) { //$NON-NLS-1$ //$NON-NLS-2$
            authToken = args[i + 1];
        }
    }
    // parse command
    if (args[args.length - 1].equalsIgnoreCase("getStatus")) { //$NON-NLS-1$
        // The command is taken from the last argument alone, matched without regard to case. Any
        // other word prints usage and returns.
        command = "getStatus"; //$NON-NLS-1$
    } else if (args[args.length - 1].equalsIgnoreCase("shutdown")) { //$NON-NLS-1$
        command = "shutdown"; //$NON-NLS-1$
    } else if (args[args.length - 1].equalsIgnoreCase("getStackTrace")) { //$NON-NLS-1$
        command = "getStackTrace"; //$NON-NLS-1$
    } else {
        usage();
        return;
    }

    try {
        if (command.equals("getStatus")) { //$NON-NLS-1$
            InyoSystem system = new InyoSystem(host, port, authToken);

            if (system.getStatus() == Response.Status.Done) {
                System.out.println("System is available "); //$NON-NLS-1$
            } else {
                System.out.println("System is not available"); //$NON-NLS-1$
            }
        } else if (command.equals("shutdown")) { //$NON-NLS-1$
            InyoSystem system = new InyoSystem(host, port, authToken);
            // The success line is printed once stop() returns without throwing. It reports only
            // that the request was accepted, not that the server has finished stopping.
            system.stop();
            System.out.println("System is shutting down");
        } else if (command.equals("getStackTrace")) { //$NON-NLS-1$
            InyoSystem system = new InyoSystem(host, port, authToken);
            System.out.println("Printing Server Stack Trace now");
            // The false argument is passed through to getServerStack, and the returned value is
            // printed as-is.
            System.out.println(system.getServerStack(false));
        }

    } catch (Exception e) {
        e.printStackTrace();
        System.err.println("Message Text " + e.getLocalizedMessage()); //$NON-NLS-1$
    }

}
}
