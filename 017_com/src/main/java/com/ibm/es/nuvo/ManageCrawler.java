/*
 * Parses command-line flags into static fields, checks that the required ones are present, and
 * builds the engine's admin endpoint from the host URL. It then sends one POST whose crawler
 * parameters travel as HTTP request headers, with Basic credentials built from the API password,
 * and logs the response outcome with timestamps. displayUsage reads the global configuration named
 * by configFile to decide which optional crawler types to list, so it depends on that field
 * holding a usable path whenever it runs. An optional output file receives both stdout and stderr
 * and is closed in the finally block.
 */
package com.ibm.es.nuvo;

import com.ibm.es.nuvo.common.DateTimeFormatter;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.util.Base64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Command-Line interface into a search engine to manage a crawler.
 * This utility will call the engine's admin REST URL to send a crawler request.   See the displayUsage
 * method for input parameters.
 *
 *
 */
public class ManageCrawler {

    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited "
            + "with the U.S. Copyright Office.";

    /* Command line argument values */
    private static final String urlStrArg = "-h";

    private static final String indexArg = "-i";

    private static final String collectionArg = "-c";

    private static final String actionArg = "-a";

    private static final String crawlerTypeArg = "-t";

    private static final String apiPasswordArg = "-p";

    private static final String outputArg = "-o";

    private static final String recrawlArg = "-r";
    
    private static final String configFileArg = "-f";

    /* Parameters and options */
    private static String urlStr = null;

    /**
     * Only used as a fallback: when -c is absent, the collection takes this value.
     */
    private static String index = null;

    private static String collection = null;

    private static String action = null;

    private static String crawlerType = null;

    private static String apiPassword = null;

    private static String output = null;

    /**
     * Optional; it is sent as a header only when -r was given.
     */
    private static String recrawl = null;
    
    /**
     * displayUsage replaces this with the file's absolute path after confirming the file exists.
     */
    private static String configFile = null;
    
    /**
     * Locale used for nearly every formatted message and for the timestamps.
     */
    private static Locale inLocale = Locale.getDefault();

    /**
     * Kept in a field so the finally block can close the redirected stream.
     */
    private static PrintStream ps = null;

    /**
     * Sends a crawler request to the engine by calling its admin REST interface.
     *
     * @param args
     *            An array of command-line arguments for the manage crawler utility
     */
    public static void main(String[] args) {
        // The default is set before parsing so -f can override it, but usage shown mid-parse uses
        // whatever is set at that moment: with "-x -f my.xml", the unknown "-x" triggers
        // displayUsage while configFile is still the default.
        try {
            // use a default config file
        	configFile = "config/config.xml";
            // Process each command-line argument.

            for (int i = 0; args != null && i < args.length; i++) {

                // Get the next argument.
                String arg = args[i];

                // An empty argument prints usage and ends the process at once with status 0.
                if (arg.length() == 0) {
                    displayUsage();
                    System.exit(0);
                } else if (arg.compareTo(indexArg) == 0) {
                    // Each value flag advances i to consume the following argument; if the flag is
                    // last, the field stays unset and the required-argument checks below report
                    // it. A repeated flag keeps its last value.
                    i++;
                    // Index
                    if (i < args.length) {
                        index = args[i].trim();
                    }
                } else if (arg.compareTo(collectionArg) == 0) {
                    i++;
                    // Collection
                    if (i < args.length) {
                        collection = args[i].trim();
                    }
                } else if (arg.compareTo(urlStrArg) == 0) {
                    i++;
                    // URL of engine
                    if (i < args.length) {
                        urlStr = args[i].trim();
                    }
                } else if (arg.compareTo(actionArg) == 0) {
                    i++;
                    // Action
                    if (i < args.length) {
                        action = args[i].trim();
                    }
                } else if (arg.compareTo(crawlerTypeArg) == 0) {
                    i++;
                    // Crawler Type
                    if (i < args.length) {
                        crawlerType = args[i].trim();
                    }
                } else if (arg.compareTo(apiPasswordArg) == 0) {
                    i++;
                    // API Password
                    if (i < args.length) {
                        apiPassword = args[i].trim();
                    }
                } else if (arg.compareTo(outputArg) == 0) {
                    i++;
                    // Output file
                    if (i < args.length) {
                        output = args[i].trim();
                    }
                } else if (arg.compareTo(recrawlArg) == 0) {
                    i++;
                    // Recrawl Type
                    if (i < args.length) {
                        recrawl = args[i].trim();
                    }
                } else if (arg.compareTo(configFileArg) == 0) {
                    i++;
                    // config File Name
                    if (i < args.length) {
                        configFile = args[i].trim();
                    }
                } else if (arg.compareTo("-?") == 0) {
                    // Output help and exit.
                    displayUsage();
                    // Returns without reaching System.exit, though the finally block still runs.
                    return;
                } else {
                    // Bad command line argument.
                    displayUsage();
                    // The thrown exception is caught below and printed after the usage text.
                    Message message = new Message("G0007E.INVALID_ARGUMENT");
                    message.addArgument(arg);
                    throw new ExtendedException(message);
                }
            }

            // Check for output file
            if (output != null) {
                // Log everything to the output file
                FileOutputStream fos = new FileOutputStream(new File(output), true);
                // The stream opens in append mode, so repeated runs accumulate in one file. Errors
                // raised during argument parsing happen before this point and still go to the
                // console.
                ps = new PrintStream(fos);
                System.setOut(ps);
                System.setErr(ps);
            }

            // Set up our parameters
            if (urlStr == null) {
                displayUsage();
                Message message = new Message("G0008E.MISSING_ARGUMENT");
                message.addArgument(urlStrArg);
                throw new ExtendedException(message);
            }
            
            // Appending the slash only when absent means a host URL with or without a trailing
            // slash yields the same single-slash path ending in "api/admin".
            if(!urlStr.endsWith("/")){
            	urlStr += "/";
            }
            urlStr += "api/admin";

            // An explicit -c wins; -i is consulted only when -c is missing, and the error names -c
            // when both are absent.
            if (collection == null) {
                if (index == null) {
                    displayUsage();
                    Message message = new Message("G0008E.MISSING_ARGUMENT");
                    message.addArgument(collectionArg);
                    throw new ExtendedException(message);
                } else {
                    collection = index;
                }
            }

            if (action == null) {
                displayUsage();
                Message message = new Message("G0008E.MISSING_ARGUMENT");
                message.addArgument(actionArg);
                throw new ExtendedException(message);
            }

            if (crawlerType == null) {
                displayUsage();
                Message message = new Message("G0008E.MISSING_ARGUMENT");
                message.addArgument(crawlerTypeArg);
                throw new ExtendedException(message);
            }

            if (apiPassword == null) {
                displayUsage();
                Message message = new Message("G0008E.MISSING_ARGUMENT");
                message.addArgument(apiPasswordArg);
                throw new ExtendedException(message);
            }

            System.out.println("");

            // Contact the REST URL
            Message message = new Message("G0130I.SENDING_CRAWLER_REQUEST", action, crawlerType, urlStr);
            System.out.println(getDateTime() + message.getFormattedText(inLocale));

            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // The action gets the suffix "Crawl", so "-a start" sends "startCrawl". All parameters
            // go in headers; no request body is written.
            conn.addRequestProperty("action", action + "Crawl");
            conn.addRequestProperty("collection", collection);
            conn.addRequestProperty("crawlType", crawlerType);
            if (recrawl != null) {
                conn.addRequestProperty("recrawl", recrawl);
            }
            // HTTP Basic credentials with an empty user name: the encoded value is ":" followed by
            // the password.
            String credentials = Base64.encode((":" + apiPassword).getBytes());
            conn.addRequestProperty("Authorization", "Basic " + credentials);
            conn.connect();
            // Reading the status code makes the connection send the request and receive the
            // response headers.
            int responseCode = conn.getResponseCode();
            Message codeMessage = new Message("G0131I.HTTP_RETURN_CODE", String.valueOf(responseCode));
            System.out.println(getDateTime() + codeMessage.getFormattedText(inLocale));

            // A 401 reports an authorization failure without reading the error body.
            if (responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Message resultMessage = new Message("R0034E.ADMIN_AUTHORIZATION_ERROR");
                System.err.println(getDateTime() + resultMessage.getFormattedText(inLocale));
            } else if (responseCode != HttpURLConnection.HTTP_OK) {
                // For any other non-200 status, the error body is read as UTF-8 and its lines are
                // joined without separators. For example, "a" and "b" become "ab" in the failure
                // message.
                BufferedReader errReader = new BufferedReader(new InputStreamReader(conn.getErrorStream(), "UTF-8"));
                StringBuffer payload = new StringBuffer();
                String line = null;
                while (null != (line = errReader.readLine())) {
                    payload.append(line);
                }
                errReader.close();
                Message resultMessage = new Message("G0133E.CRAWLER_REQUEST_FAILED_WITH_ERROR", action, crawlerType, payload.toString());
                System.err.println(getDateTime() + resultMessage.getFormattedText(inLocale));
            } else {
                Message resultMessage = new Message("G0134I.CRAWLER_REQUEST_SUCCESSFUL", action, crawlerType);
                // Success is also written to the error stream, so all result messages share one
                // destination.
                System.err.println(getDateTime() + resultMessage.getFormattedText(inLocale));
            }

        } catch (ExtendedException e) {
            // ExtendedException already carries its localized message; returning here skips
            // System.exit, while finally still closes the output file.
            System.err.println(getDateTime() + e.getFormattedText(inLocale));
            return;
        } catch (Exception e) {
            // action and crawlerType may still be null if failure came early. This branch formats
            // without inLocale and does not return, so it goes on to System.exit(0).
            Message message = new Message("G0133E.CRAWLER_REQUEST_FAILED_WITH_ERROR", action, crawlerType, e.getMessage());
            System.err.println(getDateTime() + message.getFormattedText());
        } catch (Throwable t) {
            Message message = new Message("G0133E.CRAWLER_REQUEST_FAILED_WITH_ERROR", action, crawlerType, t.getMessage());
            System.err.println(getDateTime() + message.getFormattedText(inLocale));
            return;
        } finally {
            // Closing the stream matters only when -o redirected output; otherwise ps is null.
            if (ps != null) {
                ps.close();
            }
        }
        // Done
        System.exit(0);
    }

    /**
     * Display the usage for this utility
     *
     * @throws Exception
     *             if the configuration file is missing or cannot be read, or there is a formatting error
     */
    private static void displayUsage() throws Exception {
        // The help text takes one argument, the list of crawler types built below.
        Message message = new Message("G0136I.MANAGE_CRAWLER_HELP");
        // Read the global configuration, used to determine which optional crawlers are supported.
        File file = new File(configFile);
        // Because displayUsage is called inside main's try, a missing configuration surfaces as
        // this error in place of the usage text.
        if (!file.exists()) {
            throw new ExtendedException(new Message("G0045E.GLOBAL_CONFIG_FILE_MISSING", file.getAbsolutePath()));
        }

        configFile = file.getAbsolutePath();
        GlobalConfiguration.initialize(configFile);
        // ReleaseInfo is initialized only when no instance exists yet, using the install and
        // config paths from the global configuration just loaded.
        ReleaseInfo ri = ReleaseInfo.getReleaseInfo();
        if (ri == null) {
            ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(), GlobalConfiguration.getConfiguration().getConfigPath());
            ri = ReleaseInfo.getReleaseInfo();
        }
        StringBuffer crawlerTypes = new StringBuffer();
        // File-system and web crawlers are always listed. Database and SharePoint appear only when
        // the release information sets their flag to true, and a missing key counts as false.
        crawlerTypes.append(new Message("G0136I.MANAGE_CRAWLER_HELP.FILE_SYSTEM_CRAWLER").getFormattedText(inLocale));
        crawlerTypes.append(new Message("G0136I.MANAGE_CRAWLER_HELP.WEB_CRAWLER").getFormattedText(inLocale));
        boolean b = ri.getValueAsBoolean("System", "DatabaseCrawlerSupported", false);
        if (b) {
            crawlerTypes.append(new Message("G0136I.MANAGE_CRAWLER_HELP.DATABASE_CRAWLER").getFormattedText(inLocale));
        }
        b = ri.getValueAsBoolean("System", "SharepointCrawlerSupported", false);
        if (b) {
            crawlerTypes.append(new Message("G0136I.MANAGE_CRAWLER_HELP.SHAREPOINT_CRAWLER").getFormattedText(inLocale));
        }
        message.addArgument(crawlerTypes.toString());
        // Usage goes to stderr, so with -o active it lands in the output file.
        System.err.println(message.getFormattedText(inLocale));
    }

    /**
     * Format a date/time
     *
     * @return formatted date/time
     */
    private static String getDateTime() {
        // Formatters come from the input locale. The result ends with a space so callers can
        // append message text directly.
        DateFormat dateFormatter = DateTimeFormatter.getDateFormatter(inLocale);
        DateFormat timeFormatter = DateTimeFormatter.getTimeFormatter(inLocale);

        return dateFormatter.format(new Date()) + " " + timeFormatter.format(new Date()) + " ";
    }

}
