/*
 * Prints version compatibility between this client and a text search server. The client's own
 * version and the server versions it supports come from static calls. A TextSearchServer is then
 * built from the host, port and token options and asked for its version and the client versions it
 * supports.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.TextSearchServer;

import java.util.Arrays;

public class VersionsHandShakeTest {

    private static final String copyright =
        "Example Corp Confidential OCO Source Materials 5724-R21 Â© Copyright Example Corp. "
        + "2006, 2007.   All Rights Reserved. The source code for this program"
        + " is not published or otherwise divested of its trade secrets, "
        + "irrespective of what has been deposited with the U.S. Copyright Office.";


    /**
     * Display usage
     */
    public static void usage() {
        String use =
            "VersionsHandShakeTest [options] [command] \n"
            + "  where options are  --host / -h  <hostname> \n"
            + "                    --port / -p  <port>     \n"
            + "                    --auth / -a  <authtoken> \n"
            + "                    --error / -e  \n";
        System.err.println(use);

    }

    public static void main(String[] args) {
        String host = null;
        int port = -1;
        String token = null;
        // Fewer than six arguments means fewer than three option pairs, so usage is printed and
        // nothing runs.
        if (args.length < 6) {
            usage();
            return;
        }
        // Arguments are read in pairs. An unrecognized flag such as --error is skipped together
        // with the token after it, and a repeated flag keeps its last value.
        for (int i = 0; i < args.length; i += 2) {
            if (args[i].equalsIgnoreCase("--host")
                || args[i].equalsIgnoreCase("-h")) {
                host = args[i + 1];
            } else if (args[i].equalsIgnoreCase("--port")
                || args[i].equalsIgnoreCase("-p")) {
                // A non-numeric port makes parseInt throw, and that is not caught; a missing port
                // stays -1.
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equalsIgnoreCase("--auth")
                || args[i].equalsIgnoreCase("-a")) {
                token = args[i + 1];
            }
        }
        TextSearchServer server = null;
        try {
            System.out.println("Client version:"
                + TextSearchServer.getClientVersion());
            System.out.println("Client supprted server versions:"
                + Arrays.toString(TextSearchServer.getSupportedServerVersions()));

            server = new TextSearchServer(host, port, null, token);

            System.out.println("Server version:"
                + server.getServerInspection().getServerVersion());
            System.out.println("Server supported client versions:"
                + Arrays.toString(server.getServerInspection().getServerSupportedClientVersion()));
        } catch (GeneralClientException ex) {
            System.out.println(ex.getFormattedText());
        }
    }

}
