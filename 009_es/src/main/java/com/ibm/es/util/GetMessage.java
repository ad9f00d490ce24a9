package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;
import com.ibm.es.oss.NLSUtility;
import com.ibm.es.oss.message.Codes;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * This class is used to retrieve a message for a given ID.
 */
class GetMessage {
	/**
	 * This is the Usage string.
	 */
	private static final String Usage = "Usage: java com.ibm.es.util.GetMessage -m messageID [-l locale] [-e encoding] [-n] [-i] [-?] [-v] [-a argList]" + 
	"\n\nWhere" + 
	"\n\t-m messageID The message ID that will be used to retrieve the message (required)." + 
	"\n\t-l locale This option specifies the locale to use when outputting the message." + 
	"\n\t   The system default locale will be used if a locale is not specified (optional)." + 
	"\n\t-e encoding This option specifies the encoding to use when outputting the message." + 
	"\n\t   The system default encoding will be used if an encoding is not specified (optional)." + 
	"\n\t-n This option indicates not to output a new line character when writing the message (optional)." + 
	"\n\t-i This option indicates not to prefix the message text with the message identifier (optional)." +  
	"\n\t-? This option displays this information (optional)." + 
	"\n\t-v This option specifies the verbose mode that will display debugging messages (optional)." + 
	"\n\t-a This option inidcates all arguments following this flag will be treated as message arguments (optional)." + 
	"\nNote: The message arguments must occur after all other options are provided." + 
	"\nAlso, only string and integer type arguments are supported.  The argument formats" + 
	"\nare as follows:" + 
	"\n   s:value   - for strings" + 
	"\n   i:value   - for integers";
	 
	
	/**
	 * This static field defines if messages will be displayed in verbose mode.
	 */
	private static boolean verbose = false;
	
	/**
	 * This static field defines if messages will be prefixed with the the message identifier.
	 */
	private static boolean prefixMsgID = true;
	
	/**
	 * This static field defines if messages will be written with a new line character.
	 */
	private static boolean outputNewLine = true;
	
	/**
	 * This static field defines the message identifier to use to retrieve the message.
	 */
	private static String messageID = null;
	
	/**
	 * This static field defines the encoding to use when outputting the message.
	 */
	private static String encoding = null;
	
	/**
	 * This static field defines the locale to use when outputting the message.
	 */
	private static Locale locale = null;
	
	/**
	 * This static field defines the exit code.
	 */
	private static int exitCode = 3;
	
	/**
	 * This static field defines the print writer that will be used for output.
	 */
	private static PrintWriter writer = null;
	    
    /**
     * This sttaic final field defines the name of the file for log messages.
     */
    private static final String ES_FILE = new String("GetMessage.java");
    
	/**
	 * This method is used to display the usage for this class.
	 * @param locale  A Locale object that will be used to retrieve the usage text (required).
	 */
	private static void displayUsage(Locale locale)
	{
		// Component number for the usage message, separate from the one main uses.
		final int component = 16781067;

		try
		{
		    // Usage text comes from the message catalog first. The hard-coded Usage string is
		    // printed only when formatting fails.
		    Message errorMessage = new Message(Message.LevelInformational, component, Codes.ES_INFO_JAVA_GETMSG_USAGE_MSG, ES_FILE, 77);
			errorMessage.addArgument("com.ibm.es.util.GetMessage");
			System.out.println(MessageFormatter.format(errorMessage, locale)); 
		}
		catch (BaseException baseExc)
		{ 
			if (verbose)
				baseExc.getErrorMessage().print(new PrintWriter(System.out, true));
			System.out.println(Usage);
			try {
                // The returned string is discarded; only the error message's getFormattedMessage
                // text is printed.
                MessageFormatter.format(baseExc.getErrorMessage(), locale);
                System.out.println(baseExc.getErrorMessage().getFormattedMessage());
            } catch (BaseException e) {
                System.out.println(e.getErrorMessage().toString());
            } catch (Exception e) {
                if (verbose)
                	e.printStackTrace();
            }
		} 
		catch (Exception exc)
		{
			System.out.println(Usage);
			if (verbose)
				exc.printStackTrace();
		}
	}
	
	
	/**
	 * This is the main method for this class and it is used to retrieve the message for a given ID.  
	 * The String object args[] is an array of the parameter(s) required to retrieve the message.  
	 * Syntax specified in the method displayUsage() 
	 */
	public static void main(String[] args) throws Exception	
	{
		// Exit codes are 0 on success and 1 for a bad option, argument or encoding. A message ID
		// or bundle that cannot be found gives 2. Anything else gives 3, and that includes -?,
		// which returns without changing the initial value.
		final int component = 16781068;
		String bundleName = null;
		String token = null;
		MessageFormatter messageFormatter = null;
		int msgArgCount = 0;
		boolean processTokens = true;
		int tokenIndex = 0;
		
		try
		{
		    // Initialize the return code to unknown.
		    exitCode = 3;
		    
    		// Initialize the locale
    		locale = Locale.getDefault();
    		
    		// Process the tokens.
    		while ((args != null) && (tokenIndex < args.length) && (processTokens) )
    		{
    			// Copy the current token
    			token = new String(args[tokenIndex]);
    			// A lone "-" or any token without a leading dash reaches the rejecting else
    			// branch, so positional arguments are never accepted.
    			if ((token.length() >= 2) && (token.startsWith("-")))
    			{
    				// compareTo == 0 is an exact, case-sensitive match, so "-M" is rejected as an
    				// invalid option.
    				if (token.compareTo("-m") == 0) // Message ID
    				{
    					// If a value flag is the last token, its value is silently skipped and the
    					// field keeps its old value. A missing -m is then caught by the check
    					// after the loop.
    					if (++tokenIndex < args.length)
    						messageID = new String(args[tokenIndex]);
    				} 
    				else if (token.compareTo("-e") == 0) // Encoding
    				{
    					if (++tokenIndex < args.length)
    						encoding = new String(args[tokenIndex]);
    				} 
    				else if (token.compareTo("-l") == 0) // Locale
    				{
    					if (++tokenIndex < args.length)
    						locale = new NLSUtility().getLocale(args[tokenIndex]);
    				}
    				else if (token.compareTo("-n") == 0) // Output new line
    				{
    					outputNewLine = false;
    				}
    				else if (token.compareTo("-i") == 0) // Prefix message ID
    				{
    					prefixMsgID = false;
    				}
    				else if (token.compareTo("-v") == 0) // Verbose mode
    				{
   					    verbose = true;
   				    }
    				else if (token.compareTo("-?") == 0) // Display usage
    				{
    					// Returns with exitCode still 3, so the finally block calls System.exit(3)
    					// even though usage was shown.
    					displayUsage(locale);
   						return;
    				}
     				else if (token.compareTo("-a") == 0) // Message arguments
    				{
     					// Everything after -a is consumed as message arguments, and the break
     					// below ends option parsing. A later "-v" therefore fails as an invalid
     					// argument. -m must come before -a because the formatter is built here.
     					tokenIndex++;
    					
    					int argCount = 0;
    					
    					// Ensure the message ID was specified
    					if ((messageID == null) || (messageID.length() == 0))
    					{
    						if (verbose)
        						System.out.println("ERROR: Message ID is missing.");
    						displayUsage(locale);
    			            NLSException nlse = new NLSException(component, 117440531);
    			            nlse.getErrorMessage().addArgument("-m");
    			            exitCode = 1;
    			            throw nlse;
    					}
    					
    			        // Get the message code for the specified message ID.
    			        int messageCode = Codes.getMessageCode(messageID);
    			        // -1 means the ID is unknown; lookup failures exit with 2, not 1.
    			        if (messageCode == -1)
    			        {
      						if (verbose)
    	   						System.out.println("ERROR: Message ID was not found."); 
    			       		NLSException nlse = new NLSException(component, 251658357);
    			       		nlse.getErrorMessage().addArgument("-1");
    			       		nlse.getErrorMessage().addArgument(messageID);
    			       	    exitCode = 2;
    			       		throw nlse;
    			        }
    			        else if (verbose)
        					System.out.println("INFO: Message code: " + Integer.toString(messageCode, 16).toUpperCase());

    			       	// Get the message bundle name that contains the message ID.
        		        bundleName = Codes.getBundleId(messageCode);
        		        if (bundleName == null)
        		        {
      						if (verbose)
    	   						System.out.println("ERROR: Message bundle name was not found."); 
    			       		NLSException nlse = new NLSException(component, 251658357);
    			       		// Here the code was found, so it is reported in hex instead of "-1".
    			       		nlse.getErrorMessage().addArgumentAsHex(messageCode, false);
    			       		nlse.getErrorMessage().addArgument(messageID);
    			       	    exitCode = 2;
    			       		throw nlse;
        		        }
       					else if (verbose)
        					System.out.println("INFO: Message bundle name: " + bundleName);
       					
        		        // Create a new MessageFormatter using the specified bundle name and locale.
        		        messageFormatter = new MessageFormatter(bundleName, locale);
 

     					// Prefix message ID option
    					if (!prefixMsgID)
    						messageFormatter.setPrefixMsgID(false);
  
    		            // Set the message number in the new message object.
				        messageFormatter.setMessageID(messageID);

    					// Process the message arguments that follow the -a...
    					msgArgCount = 0;
    					// Each argument needs an "s:" or "i:" prefix. A bare "s:" adds an empty
    					// string and a bare "i:" adds 0.
    					for (int argIndex = tokenIndex;	argIndex < args.length; argIndex++)
    					{
    						String arg = new String(args[argIndex]);
    						if (verbose)
       							System.out.println("INFO: Message argument: " + arg);
    						if (arg.startsWith("s:"))
    						{
    							if (arg.length() > 2)
    								messageFormatter.addArgument(arg.substring(2));
     							else
    								messageFormatter.addArgument("");
    						}
    						else if (arg.startsWith("i:"))
    						{
    							if (arg.length() > 2)
    						    {
    								// A non-numeric value or one outside long range, such as
    								// "i:abc", throws NumberFormatException. That exception is
    								// caught by the Throwable handler, so the exit code stays 3.
    								Long longObj = new Long(arg.substring(2));
    								messageFormatter.addArgument(longObj.longValue());
    						    }
    							else
    								messageFormatter.addArgument(0);;
    						}
    						else
    						{
   	    						if (verbose)
    	    						System.out.println("ERROR: Invalid argument was specified.");
    							displayUsage(locale);
 					    		NLSException nlse = new NLSException(component, 117440532);
				                nlse.getErrorMessage().addArgument("-a");
				                nlse.getErrorMessage().addArgument(arg);
				                exitCode = 1;
				                throw nlse;
    						}
    						// The count is only used for the verbose summary.
    						msgArgCount++;
    					}
    					break;
    				}
    				else
    				{
						if (verbose)
    						System.out.println("ERROR: Invalid option specified: " + token);
						displayUsage(locale);
    		            NLSException nlse = new NLSException(component, 117440530);
    		            nlse.getErrorMessage().addArgument(token);
    		            exitCode = 1;
    		            throw nlse;
    				}
    				
     				// Increment the index to the next true argument.
    				tokenIndex++;
    			} 
    			else
    			{
					if (verbose)
						System.out.println("ERROR: Invalid option specified: " + token);
					displayUsage(locale);
    		        NLSException nlse = new NLSException(component, 117440530);
    		        nlse.getErrorMessage().addArgument(token);
    		        exitCode = 1;
    		        throw nlse;
    			}
    		}
    		// This catches both an absent -m and a -m given as the last token.
    		if ((messageID == null) || (messageID.length() < 1))
    		{
				if (verbose)
					System.out.println("ERROR: Message ID is missing.");
				displayUsage(locale);
 	            NLSException nlse = new NLSException(component, 117440531);
	            nlse.getErrorMessage().addArgument("-m");
	            exitCode = 1;
	            throw nlse;
    		}

    		if (verbose)
    		{
     			System.out.println("INFO: Verbose mode is enabled");
    			System.out.println();
     			System.out.println("INFO: Message ID:          [" + messageID + "]");
    			System.out.println("INFO: Locale:              [" + locale.toString() + "]");
    			if (encoding == null)
    		    	System.out.println("INFO: Using code page:     [" + "DefaultCodePage" + "]");
    		    else
    		    	System.out.println("INFO: Using code page:     [" + encoding + "]");
    			if (outputNewLine)
    				System.out.println("INFO: Output new line:     [Yes]");
    			else
    				System.out.println("INFO: Output new line:     [No]");
     			if (prefixMsgID)
    				System.out.println("INFO: Prefix message ID:   [Yes]");
    			else
    				System.out.println("INFO: Prefix message ID:   [No]");
     			System.out.println("INFO: Message arguments:   [" + msgArgCount + "]");
    		}
			
			// Create a new print writer
			try
			{
			    // The writer is created before the formatter, so an unsupported encoding exits
			    // with 1 even when the message ID would also fail.
			    OutputStreamWriter encodedWriter = null;
			
			    // Create an instance of an OutputStreamWriter.
			    if (encoding == null)
    		    	encodedWriter = new OutputStreamWriter(System.out);
			    else
    		    	encodedWriter = new OutputStreamWriter(System.out, encoding);
		
			    // Construct a print writer object that will output the message.
			    writer = new PrintWriter(encodedWriter, true);
			}
			catch (UnsupportedEncodingException uee)
			{
	            NLSException nlse = new NLSException(component, 251658398);
	            nlse.getErrorMessage().addArgument(encoding);
	            exitCode = 1;
	            throw nlse;
			}
			
			// The formatter is still null only when no -a was given. The lookup repeats the -a
			// branch and must stay in step with it.
			if (messageFormatter == null) 
			{
		        // Get the message code for the specified message ID.
		        int messageCode = Codes.getMessageCode(messageID);
		        if (messageCode == -1)
		        {
  					if (verbose)
						System.out.println("ERROR: Message ID was not found."); 
		       		NLSException nlse = new NLSException(component, 251658357);
		       		nlse.getErrorMessage().addArgument("-1");
		       		nlse.getErrorMessage().addArgument(messageID);
		       	    exitCode = 2;
		       		throw nlse;
		        }
		        else if (verbose)
					System.out.println("INFO: Message code: " + Integer.toString(messageCode, 16).toUpperCase());

		       	// Get the message bundle name that contains the message ID.
		        bundleName = Codes.getBundleId(messageCode);
		        if (bundleName == null)
		        {
  					if (verbose)
						System.out.println("ERROR: Message bundle name was not found."); 
		       		NLSException nlse = new NLSException(component, 251658357);
		       		nlse.getErrorMessage().addArgumentAsHex(messageCode, false);
		       		nlse.getErrorMessage().addArgument(messageID);
		       	    exitCode = 2;
		       		throw nlse;
		        }
				else if (verbose)
					System.out.println("INFO: Message bundle name: " + bundleName);
				
		        // Create a new MessageFormatter using the specified bundle name and locale.
		        messageFormatter = new MessageFormatter(bundleName, locale);
 

				// Prefix message ID option
				if (!prefixMsgID)
					messageFormatter.setPrefixMsgID(false);
  
		        // Set the message number in the new message object.
		        messageFormatter.setMessageID(messageID);

			}
 

			// Output the message.
	        if (outputNewLine)
	    	    writer.println(messageFormatter.getMessage());
	        else
	    	    writer.print(messageFormatter.getMessage());
	        
           	// Return with a return code of zero indicating success.	        
	        exitCode = 0;
	        // Returning runs the finally block. With exitCode 0 it skips System.exit, so the JVM
	        // ends normally.
	        return;
		}	
		catch (BaseException exc)
		{
			// exitCode was set at the throw site to 1 or 2. It stays 3 if the exception came from
			// MessageFormatter or Codes.
			if (verbose)
			{
				System.out.println("ERROR: A BaseException was caught");
				exc.getErrorMessage().print(new PrintWriter(System.out, true));
				exc.printStackTrace();
			}	            	        
			// Errors are written to standard output, not standard error.
			System.out.println(MessageFormatter.format(exc.getErrorMessage(), locale));
			return;
	    }	
		catch (Throwable t)
		{
			if (verbose)
    	    {
	            System.out.println("ERROR: An unknown exception was caught." + t.getMessage()); 
	            t.printStackTrace();
	        }
	        // Any other failure keeps whatever exitCode was set before it, normally 3.
	        Message errorMessage = new Message(Message.LevelError, component, 251658417, ES_FILE, 454);
	        errorMessage.addArgument(t.getMessage());
			System.out.println(MessageFormatter.format(errorMessage, locale));
			return;
	    }	
		finally
		{
			// Flush and close the writer.
			if (writer != null)
			{
				// Flush before close so a message printed without a new line is not lost. Closing
				// the PrintWriter also closes System.out through the wrapped OutputStreamWriter,
				// so nothing printed afterwards reaches standard output.
				writer.flush();
				writer.close();
			}		

	  		// Exit with the return code.
    		if (exitCode != 0)
	       		System.exit(exitCode);
	    }	
	}
}
