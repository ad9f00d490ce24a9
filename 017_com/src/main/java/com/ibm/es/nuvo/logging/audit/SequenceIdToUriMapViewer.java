/*
 * Command-line tool that resolves sequence ids to URIs from the map files in a directory. main
 * first parses the options into static fields and picks the locale. It then opens a
 * SequenceToUriMapReader and either converts the single id given with -c or prompts on standard
 * input until an empty line or end of input. The reader is closed in a finally block. Any
 * Throwable is printed as a stack trace, and the program exits with status -1.
 */
package com.ibm.es.nuvo.logging.audit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

/**
 * Viewer for map files that align SequenceId (SeqId) with URI. This class is only used 
 * for displaying the sequenceIdToUriMap.
 * 
 *  This tool can operate in either interactive or non-interactive mode. The default is interactive.
 */
public final class SequenceIdToUriMapViewer {
    private final static String COPYRIGHT = "Acme Confidential OCO Source Materials "
            + "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise divested of its trade "
            + "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Built-in usage text, printed only when the message catalog has no usage text for the locale.
	 */
	private static final String USAGE =
	    "Usage: java SequenceIdToUriMapViewer [-options]\n\n" +
	    "  Where:\n" +
	    "    -dir directory\n" +
	    "       The directory where the map files reside (optional)\n" +
	    "       The current directory will be used if not specified.\n" +
	    "    -l locale <for example \"en_US\", \"ja_JP\">\n" +
	    "       The locale to use when writing the reformatted messages. The system\n" +
	    "       default locale will be used if a locale is not specified (optional)\n" +
	    "    -c seqId\n" +
	    "       non-interactive mode, convert seqId to uri (optional)\n" +
	    "    -v Specifies the verbose mode that will display debugging\n" +
	    "       messages (optional)";

    /**
     * These options live in static fields so displayUsage can read verbose. The defaults are the
     * current directory, interactive mode and seqId 0.
     */
    private static boolean verbose = false;
    private static Locale locale;
    private static String localeStr;
    private static String directory = ".";
    private static boolean convertToUri = false;
    private static int seqId = 0;
    
    public static void main(String[] args) {
        try 
        {
            // Options that take a value pre-increment i to consume the next argument. If no
            // argument follows, the option keeps its default: "-c" as the last argument selects
            // conversion of seqId 0.
            for (int i = 0; args != null && i < args.length; ++i) 
            {
                String arg = args[i];
                // is this an option?
                if ((arg.length() < 2) || !arg.startsWith("-")) 
                {
                    if (verbose) 
                    {
                        System.out.println("ERROR: Invalid option specified: "
                            + arg);
                    }
                    // show usage and return error
                    displayUsage(locale);
                    Message msg = new Message("G0007E.INVALID_ARGUMENT");
                    msg.addArgument(arg);
                    throw new ExtendedException(msg);
                } 
                else 
                {
	                //option may have following value
	                if (arg.compareTo("-dir") == 0) 
	                {
	                    if (++i < args.length)
	                        directory = args[i];
	                } 
	                else if (arg.compareTo("-l") == 0) 
	                {
	                    if (++i < args.length)
	                        localeStr = args[i].trim();
	                } 
	                else if (arg.compareTo("-v") == 0) 
	                {
	                	verbose = true;
	                } 
	                else if (arg.compareTo("-?") == 0) 
	                {
	                    // locale is still null at this point because it is set only after the
	                    // loop, so usage always falls back to the default locale. The program
	                    // returns before any map file is opened.
	                    displayUsage(locale);
	                    return;
	                }
	                else if (arg.compareTo("-c") == 0)
	                { 
	                	//get the seqNum argument
	                	convertToUri = true;
	                	// A non-numeric value makes parseInt throw, which ends in the outer catch
	                	// with exit status -1.
	                	if (++i < args.length)
	                		seqId = Integer.parseInt(args[i]);
	                }
	                // invalid option specified -- show usage and return error                   
	                else 
	                {
	                    // invalid option specified
	                    if (verbose)
	                    {
	                        System.out.println("ERROR: Invalid option specified: " + arg);
	                    }
	                    // show usage and return error
	                    displayUsage(locale);
	                    Message msg = new Message("G0007E.INVALID_ARGUMENT");
	                    msg.addArgument(arg);
	                    throw new ExtendedException(msg);
	                } // end invalid option specified
                }
            }
            // set locale
            if (null != localeStr && localeStr.length() >= 2) 
            {
                // The first two characters are the language. Characters 3 to 5 are the country,
                // skipping the separator at index 2, so "ja_JP" gives ja/JP and "en" or "en_"
                // gives language only. A one-character value is ignored.
                String language = localeStr.substring(0, 2);
                if (localeStr.length() >= 5) 
                {
                    String country = localeStr.substring(3, 5);
                    locale = new Locale(language, country);
                } 
                else 
                {
                    locale = new Locale(language);
                }
            }
            
            if (null == locale) 
            {
                // use system default locale if none specified
                locale = Locale.getDefault();
            }

            // set up verbose tracing if specified
            if (verbose) 
            {
                System.out.println("Verbose mode is enabled");
            }
            
            // If open fails, the exception occurs before the inner try, so close is not called and
            // the outer catch handles it.
            SequenceToUriMapReader reader = new SequenceToUriMapReader();
            reader.open(new File(directory));

            try
            {
	            if (convertToUri)
	            {
	            	String uri = reader.getUri(seqId);
	            	if (null == uri)
	            		System.out.println("no uri found for seqId=" + seqId);
	            	else
	            		System.out.println("uri: " + uri);
	            }
	            else
	            {
		            boolean loopUntilEmpty = true;
		            BufferedReader inputReader = new BufferedReader(new InputStreamReader(System.in));
		            
		            while(loopUntilEmpty)
		            {
		                System.out.print("Enter seqId[empty to quit]: ");
		                
		                try 
		                {
		                    // readLine returns null at end of input, which is treated like an
		                    // empty line and ends the loop.
		                    String seqIdStr = inputReader.readLine();
		                    if (null != seqIdStr)
		                    {
		                        seqIdStr = seqIdStr.trim();
		                    }
		                   
		                    // stop looping if nothing is entered
		                    if (null == seqIdStr || 0 == seqIdStr.length())
		                    {
		                    	loopUntilEmpty = false;
		                    	break;
		                    }
		                    
		                    try
		                    {
		                    	// A non-numeric entry prints an error and prompts again instead of
		                    	// ending the session.
		                    	seqId = Integer.parseInt(seqIdStr);
		                    }
		                    catch (NumberFormatException nfe)
		                    {
		                       	System.out.println("Invalid numeric seqId: " + seqIdStr);
		                    	continue;
		                    }
		                    
		                    // A null result means the map has no entry for that id.
		                    String uri = reader.getUri(seqId);
		                    if (null == uri)
		                	{
		                		System.out.println("no uri found for seqId=" + seqIdStr);
		                	}
		                    else
		                  		System.out.println("uri: " + uri);
		                    
		                } 
		                catch (IOException e) 
		                {
		                    // A read failure on standard input exits with status 1, unlike the -1
		                    // used for other failures.
		                    System.out.println("IO error trying to read seqId!");
		                    System.exit(1);
		                }
		            }
	            }
            }
            finally
            {
            	// Runs after either mode finishes or throws, so the map reader is released before
            	// the outer catch runs.
            	reader.close();
            }
        } 
        catch (Throwable t) 
        {
            t.printStackTrace();
            System.exit(-1);
        }
    }
    
    /**
     * Displays usage to the console.
     * 
     * @param locale locale in which to display
     */
    private static void displayUsage(Locale locale) {
        // A null locale, as during argument parsing, falls back to the system default.
        if (locale == null) {
            locale = Locale.getDefault();
            if (verbose) {
                System.out.println("Using locale: " + locale.toString());
            }
        }
        Message msg = new Message("G0010I.LOGVIEWER_USAGE");
        System.out.println();
        // If the catalog has no text for this locale, the built-in USAGE string is printed instead
        // of the localized message.
        if (null == msg.getText(locale)) {
            if (verbose) {
                System.out.println("Using the default USAGE text");
            }
            System.out.println(USAGE);
        } else {
            System.out.println(msg.getFormattedText(locale));
        }
        System.out.println();
    }

    
}
