/*
 * Parses command-line flags into a shared static option map, sets the log level from the trace
 * flag, then loads a plug-in class through CrawlerPluginManager and prints its metadata-use code
 * and port. main calls addOptions, then initLogger, then builds the manager. It stores the
 * manager's plug-in object in a static field before commandLineOperation reads console commands,
 * which need that field. A failure prints a stack trace and exits with -1; a bad port also prints
 * the usage text.
 */
package com.ibm.es.crawler.plugin.cmdline;

import com.ibm.es.crawler.plugin.CrawlerPlugin;
import com.ibm.es.crawler.plugin.CrawlerPluginManager;
import com.ibm.es.crawler.utilities.logging.LogManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>
 * Common main class to launch user-implemented classes as the Crawler Plug-in process on a separate process.
 */
public class PluginMain {

    // plugin interface
    private static CrawlerPlugin crawlerPluginObj = null;

    // options
    private static HashMap options = new HashMap();

    static final String CP = "-cp";
    static final String CLASS = "-class";
    static final String PORT = "-p";
    static final String TRACE = "-trace";
    static {

        // The four keys are preset to null so that addOptions accepts only these flags, and a null
        // value afterwards means the flag was never given.
        PluginMain.options.put(PluginMain.CP, null);
        PluginMain.options.put(PluginMain.CLASS, null);
        PluginMain.options.put(PluginMain.TRACE, null);
        PluginMain.options.put(PluginMain.PORT, null);
    }

    /**
     * Each known flag takes the next argument as its value, unless that argument starts with "-".
     * Then the flag is stored as "" and the next argument is scanned as a flag itself: "-trace -cp
     * lib" gives -trace "" and -cp "lib". Unknown arguments are ignored. A known flag in last
     * place keeps null, so a trailing "-cp" still fails the required check.
     */
    static boolean addOptions(String[] args) {
        String currentOpt, nextOpt;
        currentOpt = null;
        nextOpt = null;
        for (int i = 0; i < args.length; i++) {
            currentOpt = args[i];
            nextOpt = null;
            if (i < args.length - 1) {
                nextOpt = args[i + 1];
            }

            if (options.containsKey(currentOpt)) {
                if ((nextOpt != null) && nextOpt.startsWith("-")) {
                    options.put(currentOpt, "");
                } else {
                    options.put(currentOpt, nextOpt);
                    // Skips the value just consumed so it is not read as a flag.
                    ++i;
                }               
            }        
        }

        Set keys = options.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext();) {
            String obj = (String) iter.next();
            // Prints every option, unset ones as null, in the map's unspecified order.
            System.out.println(obj + "_opt_:" + options.get(obj));
        }

        boolean ret = true;
        // check the required options
        if ((options.get(CP) == null) || (options.get(CLASS) == null)) {
            ret = false;
        }

        return ret;
    }

    public static void displayHelp() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n Usage:\n");
        sb.append("\tjava com.ibm.es.crawler.plugin.cmdline.PluginMain\n");
        sb.append("\t          -cp <classpath>\n");
        sb.append("\t          -class <class name>\n");
        sb.append("\t          -p <portnumber>\n");
        sb.append("\t          -trace <INFO|DEBUG|TRACE|DETAIL>\n");
        sb.append("\n");
        System.out.println(sb.toString());
    }

    public static void commandHelp() {
        System.out.println("--------------------");
        System.out.println(" s - call CrawlerPlugin methods directly");
        System.out.println(" q - exit");
        System.out.println(" h  - help/menu");
    }

    /**
     * Initialize the Logger
     */
    public static void initLogger() {
        // Unrecognised names, including INFO and the "" from a bare -trace, fall through to 4, the
        // same as an absent flag. WARN and ERROR are accepted though the usage text does not list
        // them.
        String opt_log = (String) options.get(PluginMain.TRACE);
        Integer loglevel;
        if (opt_log == null) {
            loglevel = new Integer(4);
        } else if (opt_log.equalsIgnoreCase("DEBUG")) {
            loglevel = new Integer(8);
        } else if (opt_log.equalsIgnoreCase("TRACE")) {
            loglevel = new Integer(16);
        } else if (opt_log.equalsIgnoreCase("DETAIL")) {
            loglevel = new Integer(32);
        } else if (opt_log.equalsIgnoreCase("WARN")) {
            loglevel = new Integer(2);
        } else if (opt_log.equalsIgnoreCase("ERROR")) {
            loglevel = new Integer(1);
        } else {
            loglevel = new Integer(4);
        }

        // The null first argument matches the standard-output setting in PluginLogger, which
        // passes the same null file argument to "Simple".
        LogManager.instance("Simple", new Object[] { null, loglevel });

    }

    static void commandLineOperation(CrawlerPluginManager manager) {

        boolean stop = false;
        commandHelp();
        String input = null;
        try {


            BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));


            System.out.print("> ");
            // End of input leaves the loop without calling manager.stop; only "q" stops the
            // manager and sets stop, which enables the closing message.
            while ((input = stdin.readLine()) != null) {

                if (input.equalsIgnoreCase("q")) {
                    manager.stop();
                    stop = true;
                    break;
                } else if (input.equalsIgnoreCase("h")) {
                    commandHelp();
                } else if (input.equalsIgnoreCase("s")) {
                    // Calls the plug-in object that main stored; the isMetadataUsed result is
                    // discarded.
                    crawlerPluginObj.init();
                    crawlerPluginObj.isMetadataUsed();
                    crawlerPluginObj.term();
                }


                System.out.print("> ");
            }

        } catch (Throwable t) {
            // Any Throwable, including one from the plug-in calls, ends the session here, and
            // since stop stays false no termination message is printed.
            t.printStackTrace();

        } finally {
            if (stop) {
                System.out.println("The Crawler Plug-in process terminated.");
            }
        }

    }

    public static void main(String[] args) {

        try {

            if (!addOptions(args)) {
                displayHelp();
                System.exit(-1);

            }
            // Initialize the Logger
            initLogger();


            String className = (String) options.get(PluginMain.CLASS);
            String classPath = (String) options.get(PluginMain.CP);
            String portOpt = (String) options.get(PluginMain.PORT);
            // The port is 0 when -p is absent. A bare "-p" gives "", and parseInt("") throws
            // NumberFormatException, which the catch below turns into the usage text and exit -1.
            int port = 0;
            if (portOpt != null) {
                port = Integer.parseInt(portOpt);
            }

            CrawlerPluginManager mgr = new CrawlerPluginManager();


            mgr.setClassInfo(className, classPath);

            int metaData_info = mgr.isMetadataUsed();
            System.out.println("isUseMetadata:" + metaData_info);
            System.out.println("Return code is defined in the class com.ibm.es.crawler.plugin.PluginDefs.");
            System.out.println("INFO_USE_META_CONTENT = 3001");
            System.out.println("INFO_USE_META = 3002");
            System.out.println("INFO_USE_CONTENT = 3003");
            System.out.println("INFO_USE_NONE = 3004");
            int useport = mgr.getPort(port);
            System.out.println("port:" + useport);

            // Must be set before commandLineOperation, because the "s" command calls methods on
            // this field.
            PluginMain.crawlerPluginObj = mgr.getCrawlerPluginObject();
            commandLineOperation(mgr);
        } catch (NumberFormatException e) {            
            e.printStackTrace();
            displayHelp();
            System.exit(-1);

        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(-1);


        }
    }
}
