/*
 * Command-line client that reads flag/value pairs plus a trailing command word and sends one
 * request to the server at the given host and port. The command word is mapped to an internal
 * name, and that name picks the call to make. getStatus calls InyoSystem; importSynonym and
 * deleteSynonym call Collection with the collection id, file and replace values. Failures inside
 * the request block are reported only by their localized message on standard error.
 */
package com.ibm.es.nuvo.inyo.client.test;

import com.ibm.es.nuvo.inyo.client.api.Collection;
import com.ibm.es.nuvo.inyo.client.api.InyoSystem;
import com.ibm.es.nuvo.inyo.client.infra.Response;

public class CollectionTest {

private final static String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

public static void usage() {
    System.err.println("CollectionTest [options] [command] \n" + //$NON-NLS-1$
            "  where options are  --host / -h  <hostname> \n" + //$NON-NLS-1$
            "                    --port / -p  <port>     \n" + //$NON-NLS-1$
            "                    --auth / -a  <authtoken> \n" + //$NON-NLS-1$
            "                    --col / -c  <collection id> \n" + //$NON-NLS-1$
            "                    --file/ -f  <" + " file> \n" + //$NON-NLS-1$ //$NON-NLS-2$
            "                    --replace / -r  <replace> \n" + //$NON-NLS-1$
            " \n commands are getStatus \n" + //$NON-NLS-1$
            "               importSynonym  \n" + //$NON-NLS-1$
            "               deleteSynonym  \n"); //$NON-NLS-1$
}

public static void main(String[] args) {
    String host = null;
    int port = -1;
    String authToken = null;
    String collectionId = null;
    String command = null;
    String file = null;
    boolean replace = false;

    // At least seven arguments are required, for example "-h host -p 8390 -a token getStatus",
    // which is three flag/value pairs plus the command word.
    if (args.length < 7) {
        usage();
        return;
    }

    // parse command line arguments
    for (int i = 0; i < args.length; i += 2) {
        // The loop steps by two, so flags are matched only at even positions. Unrecognised flags
        // are skipped, and the trailing command word lands on an even index that matches no flag.
        // A non-numeric port makes parseInt throw before the try block, so the error leaves main.
        if (args[i].equalsIgnoreCase("--host") || args[i].equalsIgnoreCase("-h")) { //$NON-NLS-1$ //$NON-NLS-2$
            host = args[i + 1];
        } else if (args[i].equalsIgnoreCase("--port") || args[i].equalsIgnoreCase("-p")) { //$NON-NLS-1$ //$NON-NLS-2$
            port = Integer.parseInt(args[i + 1]);
        } else if (args[i].equalsIgnoreCase("--auth") || args[i].equalsIgnoreCase("-a")) { //$NON-NLS-1$ //$NON-NLS-2$
            authToken = args[i + 1];
        } else if (args[i].equalsIgnoreCase("--col") || args[i].equalsIgnoreCase("-c")) { //$NON-NLS-1$ //$NON-NLS-2$
            collectionId = args[i + 1];
        } else if (args[i].equalsIgnoreCase("--file") || args[i].equalsIgnoreCase("-f")) { //$NON-NLS-1$ //$NON-NLS-2$
            file = args[i + 1];
        } else if (args[i].equalsIgnoreCase("--replace") || args[i].equalsIgnoreCase("-r")) { //$NON-NLS-1$ //$NON-NLS-2$
            // Boolean(String) yields true only for "true" in any letter case, so any other value,
            // such as "yes", leaves replace false.
            replace = new Boolean(args[i + 1]).booleanValue();
        }
    }
    // parse command
    if (args[args.length - 1].equalsIgnoreCase("getStatus")) { //$NON-NLS-1$
        // Only the last argument is taken as the command, and it is compared without regard to
        // case. An unknown word prints usage and exits.
        command = "getStatus"; //$NON-NLS-1$
    } else if (args[args.length - 1].equalsIgnoreCase("importSynonym")) { //$NON-NLS-1$
        command = "updateSyn"; //$NON-NLS-1$
    } else if (args[args.length - 1].equalsIgnoreCase("deleteSynonym")) { //$NON-NLS-1$
        command = "removeSyn"; //$NON-NLS-1$
    } else {
        usage();
        return;
    }

    try {
        if (command.equals("getStatus")) { //$NON-NLS-1$
            InyoSystem system = new InyoSystem(host, port, authToken);

            // The system is reported as available only when the status equals
            // Response.Status.Done; any other status prints the not-available line.
            if (system.getStatus() == Response.Status.Done) {
                System.out.println("System is available "); //$NON-NLS-1$
            } else {
                System.out.println("System is not available"); //$NON-NLS-1$
            }
        } else if (command.equals("updateSyn")) { //$NON-NLS-1$
            Collection collection = new Collection(host, port, authToken);
            // collectionId and file stay null, and replace stays false, when their flags were not
            // given on the command line.
            collection.updateSynonym(collectionId, file, replace);
            System.out.println("Synonym was updated");
        } else if (command.equals("removeSyn")) { //$NON-NLS-1$
            Collection collection = new Collection(host, port, authToken);
            collection.removeSynonym(collectionId);
            System.out.println("Synonym was removed");
        }

    } catch (Exception e) {
        System.err.println("Message Text " + e.getLocalizedMessage()); //$NON-NLS-1$
    }

}
}
