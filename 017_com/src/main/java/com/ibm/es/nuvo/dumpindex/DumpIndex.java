/*
 * Command-line tool that opens an index from its first two arguments through DumpIndexTool and
 * runs commands against it, either one command given on the command line or a loop that reads
 * commands from standard input. Commands are found by reflection: a command is a static
 * no-argument method of Commands, named as the command word, that returns a Commands.Command whose
 * execute gets the arguments, the open tool and the streams. main picks the mode from the
 * arguments and opens the index before any command runs, and exit handles usage printing and the
 * process status.
 */
package com.ibm.es.nuvo.dumpindex;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class DumpIndex {


// **** HELPER FUNCTIONS ****

    static void exit(boolean printUsage, int returnCode) {
        if (printUsage) {
            if (returnCode == 0) {
                printUsage(System.out);
            } else {
                printUsage(System.err);
            }
        }
        System.exit(returnCode);        
    }

    private static void printUsage(PrintStream out) {
        out.println("Usage: java " + DumpIndex.class.getName() + " <collection name> [<command> <command_arguments>*]\n");
        out.println("<collection name> name of collection to debug");
        out.println("-i <index name>");
        out.println("<command>         optional: command to execute.");
        out.println("                  If no command is specified, the tool will open the index and prompt to enter commands.");
    }

    private static void printCommandUsage(PrintStream out) {
        printCommandUsage(out, null);
    }

    /**
     * With cmd null every command is listed, otherwise only methods of exactly that name. Only
     * methods returning Commands.Command count as commands; each is invoked with a null target to
     * get its Command object, and a failed invocation is printed as a stack trace without stopping
     * the listing.
     */
    private static void printCommandUsage(PrintStream out, String cmd) {
        Method[] commands;
        int i;

        out.println("\nCommands:\n");
        commands = Commands.class.getDeclaredMethods();
        for (i=0; i<commands.length; i++) {
            if (cmd != null && !commands[i].getName().equals(cmd)) continue;
            if (commands[i].getReturnType().equals(Commands.Command.class)) {
                try {
                    ((Commands.Command)commands[i].invoke(null)).printUsage(out);
                } catch (Exception e) {
                    e.printStackTrace(System.err);
                }
            }
        }
        out.println("\nType '<command> help' for extended information about a command.");
    }

    /**
     * getMethod finds only a public method with no parameters, so the command word must match a
     * factory method name exactly, case included. An unknown word only prints a message, an
     * IllegalArgumentException prints that command's usage on err, and any other exception passes
     * to the caller.
     */
    private static void executeCommand(String command, String[] args, 
        DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err)
        throws Exception {
        try {
            Method m = Commands.class.getMethod(command);
            Commands.Command cmd = (Commands.Command)m.invoke(null);
            cmd.execute(args, indexTool, in, out, err);
        } catch (NoSuchMethodException e) {
            System.err.println("Command '" + command + "' not available");
        } catch (IllegalArgumentException e) {
            printCommandUsage(err, command);
        }
    }


    private static void processSingleCommand(String[] args) {
        DumpIndexTool index = new DumpIndexTool();
        try {
            String[] cmdArgs;

            if (args.length > 2 && args[2].equalsIgnoreCase("-i")) {
                // index type is text
                if (args[3].equalsIgnoreCase("text")) {
                    index.openIndex(args[0], args[1]);
                }
                cmdArgs = new String[args.length-5];
                if (cmdArgs.length > 0) System.arraycopy(args, 5, cmdArgs, 0, cmdArgs.length);
            } else {
                // Here the third argument is the command and everything after it are its
                // arguments, e.g. {coll, idx, dump, a, b} runs dump with {a, b}.
                index.openIndex(args[0], args[1]);
                cmdArgs = new String[args.length-3];
                if (cmdArgs.length > 0) System.arraycopy(args, 3, cmdArgs, 0, cmdArgs.length);
            }

            executeCommand(args[2], cmdArgs, index, System.in, System.out, System.err);
        } catch (Exception re) {
            re.printStackTrace(System.err);
        } finally {
            try {
                index.close();
            } catch (java.io.IOException ioe) {
            }
        }
    }

    
    public static void main(String[] args) {
        // Exactly two arguments with 'help' second prints usage and exits 0; fewer than two prints
        // usage as an error and exits 1.
        if (args.length == 2 && args[1].equals("help")) exit(true, 0);
        if (args.length < 2) exit(true, 1);

        DumpIndexTool index = new DumpIndexTool();
        // A third argument other than -i selects single-command mode, which opens, runs and closes
        // the index on its own and then exits.
        if (args.length > 2 && !args[2].equalsIgnoreCase("-i")) {
            System.err.println("args2 = " + args[2]);
            processSingleCommand(args);
            exit(false, 0);
        }
    
        // enter reading loop
        try {
            String indexPath = null;

            // With -i the fourth argument names the index type, and only 'text' (any case) is
            // accepted.
            if (args.length > 2 && args[2].equalsIgnoreCase("-i")) {
                // index type is text
                if (args[3].equalsIgnoreCase("text")) {
                    indexPath = index.openIndex(args[0], args[1]);
                } else {
                    System.err.println("Index type '" + args[3] + "' not available");
                    exit(false, 1);
                }
            } else {
                indexPath = index.openIndex(args[0], args[1]);
            }

            System.out.println("Index " + indexPath + " was opened successfully.");

            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

            while (true) {
                String cmd;

                System.out.println("\nType 'help' for a list of available commands.");
                System.out.println("Append '> fileName' to redirect output to a file.");
                System.out.print("> ");
                cmd = in.readLine();
                // readLine returns null at end of input, which closes the index and exits 0 like
                // 'exit' but without a message.
                if (cmd == null) {
                    index.close();
                    exit(false, 0);
                }
                if (cmd.equals("")) continue;
                if (cmd.equals("?") || cmd.equals("help")) {
                    printCommandUsage(System.out);
                } else if (cmd.equals("exit")) {
                    index.close();
                    System.out.println("Index closed. Exiting...");
                    exit(false, 0);
                } else {
                    // parse command and arguments
                    StringTokenizer tokenizer = new StringTokenizer(cmd, " ");
                    String command = tokenizer.nextToken(); 
                    ArrayList<String> vars = new ArrayList<String>();

                    while (tokenizer.hasMoreTokens()) {
                        vars.add(tokenizer.nextToken());
                    }

                    PrintStream out = null;
                    // A trailing '> file' pair redirects only this command's output; '>' must be
                    // its own token, e.g. 'dump a > out.txt' gives vars [a, >, out.txt], writes to
                    // out.txt, created or truncated, and passes [a].
                    if (vars.size() >= 2 && (vars.get(vars.size()-2)).equals(">")) {
                        out = new PrintStream(new FileOutputStream(new File(vars.get(vars.size()-1))));
                        // remove the last two elements of the variable list
                        vars.remove(vars.size()-1); 
                        vars.remove(vars.size()-1);
                    }

                    if (out == null) {
                        executeCommand(command, vars.toArray(new String[vars.size()]), index, System.in, System.out, System.err);
                    } else {
                        try {
                            executeCommand(command, vars.toArray(new String[vars.size()]), index, System.in, out, System.err); 
                        } finally {
                            // Closing in finally releases the file even when the command throws.
                            out.close();
                        }
                   }
                }
            }
        } catch (Exception e) {
            // Any exception escaping a command or the loop ends the tool with status 1.
            e.printStackTrace(System.err);
            exit(false, 1);
        }    
    }
}
