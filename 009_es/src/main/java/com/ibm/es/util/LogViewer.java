/*
 * Reads one or more log files into a single message list and writes them out in a readable form,
 * either as a text layout or as Common Base Event records. All settings live in static fields that
 * main fills from the command line before any file is opened. main then opens the output writer,
 * resolves the locale and checks every input path. It reads and joins the files, formats the
 * messages, filters them by collection and session ID and sorts them by creation time. Finally it
 * prints them and a count of the entries found and processed. getLevelText and displayUsage are
 * helpers that read the verbose flag set during parsing.
 */
package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.CBEFormatter;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.NLSException;
import com.ibm.es.oss.NLSUtility;
import com.ibm.es.oss.message.Codes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * This class provides the capability to read one or more log files and display them on screen
 * or write them out to a file in a more readable format.
 */
class LogViewer
{
   /**
    * Usage text displayed when the usage message cannot be taken from the resource bundle.
    */
   private static final String Usage = "Usage: java com.ibm.es.util.LogViewer " +
                                       "-f file [-e encoding] [-l locale] [-t timezone] [-o file] [-c collectionID] [-s sessionID] [-u] [-b] [-?] [-v]\n\n" +
                                       "Where\n" +
                                       "\t-f file This option displays the formatted log file.\n" +
                                       "\t-e encoding This option specifies the encoding to use when writing the reformatted messages.\n" +
                                       "\t   The system default encoding will be used if an encoding is not specified (optional)\n" +
                                       "\t-l locale This option specifies the locale to use when writing the reformatted messages.\n" +
                                       "\t   The system default locale will be used if a locale is not specified (optional)\n" +
                                       "\t-tz timezone This option specifies the time zone to use when writing the timestamps for the reformatted messages.\n" +
                                       "\t   The system default time zone will be used if a timezone is not specified (optional)\n" +
                                       "\t-o file This option specifies the file where the reformatted log messages will be written.\n" +
                                       "\t   Standard output will be used if no output file is specified (optional)\n" +
                                       "\t-c collectionID This option specifies the collection ID to use for filtering messages (optional)\n" +
                                       "\t-s sessionID This option specifies the session ID to use for filtering messages (optional)\n" +
                                       "\t-u This option will force the messages to not be sorted by creation date.\n" +
                                       "\t   By default, the messages will be sorted by creation date (optional)\n" +
                                       "\t-b This option outputs the log messages into the Common Base Event (CBE) log format (optional)\n" +
                                       "\t-? This option displays this information (optional)\n" +
                                       "\t-v This option specifies the verbose mode that will display debugging messages (optional)";
   /**
    * Specifies whether additional debugging messages should be generated
    */
   private static boolean verbose = false;
   /**
    * Set to false by -u; when true, main orders the filtered messages by creation time before
    * writing them.
    */
   private static boolean sortEntries = true;
   /**
    * Set by -b; selects CBE output and, when no -e encoding is given for an output file, UTF-8
    * instead of the platform default.
    */
   private static boolean cbeFormat = false;
	
   /**
    * Input paths gathered from -f in command-line order, which is also the order they are joined
    * into the message list.
    */
   private static Vector logFiles = new Vector();
   /**
    * Null means output goes to standard output; it also decides whether the writer is closed at
    * the end of main.
    */
   private static String outputFileName = null;
   private static String encoding = null;
   /**
    * Raw -l value, turned into the locale field only after all options are parsed.
    */
   private static String localeStr = null;
	/**
	 * Stays null while options are parsed, so any usage text shown for a bad option receives a
	 * null locale.
	 */
	private static Locale locale = null;
   /**
    * Shared output target used by both output formats; it autoflushes on each println.
    */
   private static PrintWriter writer = null;
   /**
    * File name passed into every Message built by this class.
    */
   private static final String ES_FILE = new String("LogViewer.java");
	/**
	 * Session ID filter from -s, compared without regard to case; null disables it.
	 */
	private static String filterSid = null;
	/**
	 * Collection ID filter from -c, compared without regard to case; null disables it.
	 */
	private static String filterCid = null;
	/**
	 * System property that receives the -t value.
	 */
	private static String USER_TIMEZONE_PROPERTY = new String("user.timezone");

   /**
    * Maps each message level constant to its display name for the given locale. All five levels
    * first get English text. Only the three levels with a message code are then replaced by
    * translations from the bundle. If loading the bundle or any translation throws, the entries
    * already written are kept, so the map is always complete and never null.
    */
   protected static HashMap getLevelText(Locale locale)
   {
      HashMap result = new HashMap();
      Object[][] levels = {
         {new Integer(117440533),"Informational",Message.LevelInformational},
         {new Integer(117440534),"Warning",      Message.LevelWarning},
         {new Integer(117440529),"Error",        Message.LevelError},
         {null,                  "Verbose",      Message.LevelVerbose},
         {null,                  "Debug",        Message.LevelDebug}};
      // Start by placing the standard English text into the result.  It will be
      // overwritten by any translations found for the specified locale.
      for (int i = 0; i < levels.length; i++)
      {
         result.put(levels[i][2], levels[i][1]);
      }
      try
      {
         MessageFormatter formatter = new MessageFormatter(Codes.getBundleId(Codes.ES_INFO_INFORMATIONAL_PHRASE),locale);
         for (int i = 0; i < levels.length; i++)
         {
            Integer code = (Integer)levels[i][0];
            if (code != null)
            {
               // Levels whose code has no message ID keep their English text.
               String name = Codes.getMessageId(code.intValue());
               if (name != null)
               {
                  result.put(levels[i][2],formatter.getStringText(name));
               }
            }
         }
      }
      catch (BaseException base)
      {
         if (verbose)
         {
            System.out.println("ERROR: A BaseException was caught");
            base.getErrorMessage().print(new PrintWriter(System.out,true));
         }
      }
      catch (Exception exc)
      {
         if (verbose)
         {
            System.out.println("ERROR: An unknown exception was caught." + exc.getMessage());
            exc.printStackTrace();
         }
      }
      return result;
   }

   /**
    * Displays the usage for this class on the standard output.  The text is taken from the
    * message resource bundle for the specified locale; if that fails, the built-in English
    * usage text is displayed.
    */
   private static void displayUsage(Locale locale)
   {
      int bundleId = 16780730;
      try
      {
         Message message = new Message(Message.LevelInformational,bundleId,Codes.ES_INFO_LOGVIEWER_USAGE_MSG,ES_FILE,60);
         message.addArgument("com.ibm.es.util.LogViewer");
         System.out.println(MessageFormatter.format(message,locale));
      }
      catch (BaseException base)
      {
         if (verbose)
         {
            base.getErrorMessage().print(new PrintWriter(System.out,true));
         }
         // Prints the built-in English usage first, then tries to format and print the error that
         // stopped the bundle lookup.
         System.out.println(Usage);
         try
         {
            // Formats the error message in place; its text is then read back through
            // getFormattedMessage.
            MessageFormatter.format(base.getErrorMessage(),locale);
            System.out.println(base.getErrorMessage().getFormattedMessage());
         }
         catch (BaseException bse)
         {
            System.out.println(bse.getErrorMessage().toString());
         }
         catch (Exception exc)
         {
            exc.printStackTrace();
         }
      }
      catch (Exception e)
      {
         System.out.println(Usage);
         e.printStackTrace();
      }
   }

   /**
    * Starts this tool
    *
    * @param   args   Specifies the command line options.
    *
    * @exception   Exception  An unknown exception was caught while processing the options
    */
   public static void main(String[] args) throws Exception
   {
      int bundleId = 16780731;
      NLSUtility nlsUtil = new NLSUtility();
      try
      {
         // First go through the command line arguments
         int argCount = 0;
         // Each branch consumes its option and any value, and the shared increment at the bottom
         // moves past the last consumed argument. A value-taking option given last simply leaves
         // its field unset.
         while((args != null) && (argCount < args.length))
         {
            String argument = new String(args[argCount]);
            // Anything not starting with a dash, and a lone "-", falls to the invalid-option
            // branch below.
            if ((argument.length() >= 2) && (argument.startsWith("-")))
            {
               if (argument.compareTo("-f") == 0)
               {
                  // Read the next list of files as long as they don't start with a dash.
                  int fileArg = 0;
                  // The first argument after -f is always taken as a file, even if it starts with
                  // a dash. Later arguments are taken only up to the next dash. Example: "-f a.log
                  // b.log -v" adds a.log and b.log, argCount ends on b.log, and the loop increment
                  // moves it to -v.
                  argCount++;
                  if (argCount < args.length)
                  {
                     logFiles.add(new String(args[argCount]));
                  }
                  fileArg = argCount + 1;
                  while ((fileArg < args.length) && (!(args[fileArg].startsWith("-"))))
                  {
                     logFiles.add(new String(args[fileArg]));
                     fileArg++;
                  }
                  // Steps back one so the shared increment lands on the first argument not
                  // consumed by -f.
                  argCount = fileArg - 1;
               }
               else
               if (argument.compareTo("-e") == 0)
               {
                  argCount++;
                  if (argCount < args.length)
                  {
                     encoding = new String(args[argCount]);
                  }
               }
               else
               if (argument.compareTo("-l") == 0)
               {
                  argCount++;
                  if (argCount < args.length)
                  {
                     localeStr = new String(args[argCount]);
                  }
               }
               else
               if (argument.compareTo("-o") == 0)
               {
                  argCount++;
                  if (argCount < args.length)
                  {
                     outputFileName = new String(args[argCount]);
                  }
               }
					else
               if (argument.compareTo("-c") == 0)
               {
                  argCount++;
                  if (argCount < args.length)
                  {
                     filterCid = new String(args[argCount]);
                  }
               }
					else
               if (argument.compareTo("-s") == 0)
               {
                  argCount++;
                  if (argCount < args.length)
                  {
                     filterSid = new String(args[argCount]);
                  }
               }
               else
					if (argument.compareTo("-u") == 0)
					{
						sortEntries = false;
					}
               else
					if (argument.compareTo("-b") == 0)
					{
						cbeFormat = true;
					}
               else
						if (argument.compareTo("-t") == 0)
						{
							argCount++;
							if (argCount < args.length)
							{
								String timezone = new String(args[argCount]);
								// Stored as the user.timezone system property, which the usage
								// text describes as the time zone used for timestamps.
								System.setProperty(USER_TIMEZONE_PROPERTY,timezone);
							}
						}
					else
               if (argument.compareTo("-v") == 0)
               {
						verbose = true;
               }
               else
               if (argument.compareTo("-?") == 0)
               {
                  // Returns without reading any files; options parsed so far are ignored.
                  displayUsage(locale);
                  return;
               }
               else
               {
                  // Once an invalid option is specified, stop processing it.
                  if (verbose)
                  {
                     System.out.println("ERROR: Invalid option specified: " + argument);
                  }
                  // Usage is printed before the exception is thrown. The exception is reported by
                  // the BaseException handler at the end of main, so parsing stops at the first
                  // bad option.
                  displayUsage(locale);
                  NLSException exc = new NLSException(bundleId,117440530);
                  exc.getErrorMessage().addArgument(argument);
                  throw exc;
               }
            }
            else
            {
               // Once an invalid option is specified, stop processing it.
               if (verbose)
               {
                  System.out.println("ERROR: Invalid option specified: " + argument);
               }
               displayUsage(locale);
               NLSException exc = new NLSException(bundleId,117440530);
               exc.getErrorMessage().addArgument(argument);
               throw exc;
            }
            argCount++;
         }
         // Also reached when -f was the last argument, since no file was added.
         if (logFiles.size() == 0)
         {
            if (verbose)
            {
               System.out.println("ERROR: No log file was specified.");
            }
            displayUsage(locale);
            NLSException exc = new NLSException(bundleId,117440531);
            exc.getErrorMessage().addArgument("-f");
            throw exc;
         }
         if (outputFileName == null)
         {
            try
            {
               writer = new PrintWriter(System.out,true);
            }
            catch (Exception e)
            {
               if (verbose)
               {
                  System.out.println("ERROR: Couldn't create a PrintWriter object using System.out");
               }
               e.printStackTrace();
               return;
            }
         }
         else
         {
            // Canonical paths are compared so that different spellings of the same path, such as
            // relative versus absolute, are still caught. The check must run before the
            // FileOutputStream below is created, because opening that stream truncates an existing
            // file.
            String newFile = new File(outputFileName).getCanonicalPath();
            Enumeration enum_ = logFiles.elements();
            while (enum_.hasMoreElements())
            {
               String oldFile = (String)enum_.nextElement();
               String canFile = new File(oldFile).getCanonicalPath();
               if (newFile.equals(canFile))
               {
                  if (verbose)
                  {
                     System.out.println("ERROR: Input and output files are the same - Input File: " + oldFile +
                                        " Output File: " + outputFileName + " Canonical Name: " + newFile);
                  }
                  displayUsage(locale);
                  NLSException exc = new NLSException(bundleId,117440538);
                  exc.getErrorMessage().addArgument(oldFile);
                  exc.getErrorMessage().addArgument(outputFileName);
                  throw exc;
               }
            }
            try
            {
               FileOutputStream ostream = new FileOutputStream(outputFileName);
               OutputStreamWriter ostreamwriter = null;
               if (encoding == null)
					{
						// If no encoding is specified and we are creating a CBE log, then use UTF-8.
						if (cbeFormat)
						{
							ostreamwriter = new OutputStreamWriter(ostream,"UTF-8");
						}
						else
						{
							ostreamwriter = new OutputStreamWriter(ostream);
						}
					}
               else
               {
                  ostreamwriter = new OutputStreamWriter(ostream,encoding);
               }
               // The writer autoflushes, so each println reaches the file immediately.
               writer = new PrintWriter(ostreamwriter,true);
            }
            catch (Exception e)
            {
               if (verbose)
               {
                  System.out.println("ERROR: Couldn't open file " + outputFileName + " for output");
               }
               e.printStackTrace();
               return;
            }
         }
         // The locale is resolved here, after parsing, so messages from the remaining steps use
         // the -l value.
         if (localeStr == null)
         {
            locale = Locale.getDefault();
         }
         else
         {
            locale = nlsUtil.getLocale(localeStr);
         }
         if (verbose)
         {
            System.out.println("Verbose mode is enabled");
         }
         Enumeration enum_ = logFiles.elements();
         // Every path is checked before any is read, so one bad path stops the run without partial
         // output.
         while (enum_.hasMoreElements())
         {
            String inputFile = (String)enum_.nextElement();
            File f = new File(inputFile);
            if (!f.isFile())
            {
               if (verbose)
               {
                  System.out.println("ERROR: The specified log file is not a file: " +
                                     inputFile);
               }
               displayUsage(locale);
               NLSException exc = new NLSException(bundleId,117440532);
               exc.getErrorMessage().addArgument("-f");
               exc.getErrorMessage().addArgument(inputFile);
               throw exc;
            }
         }
         MessageList messageList = new MessageList();
         enum_ = logFiles.elements();
         while(enum_.hasMoreElements())
         {
            String inputFile = (String)enum_.nextElement();
            File f = new File(inputFile);
            // Empty files are skipped without error.
            int  l = (int)f.length();
            if (l == 0)
            {
               if (verbose)
               {
                  System.out.println("ERROR: The log file is empty: " + inputFile);
               }
               continue;
            }
            byte[] fileContents = new byte[l];
            FileInputStream inputStream = new FileInputStream(f);
            inputStream.read(fileContents);
            inputStream.close();
				int oldLength = messageList.count();
            // The count before and after join gives the number of entries this file added.
            messageList.join(fileContents);
				if (verbose)
				{
					System.out.println("File " + inputFile + " has " + (messageList.count()-oldLength) +
											 " entries.");
				}
         }
         if (verbose)
         {
            System.out.println((messageList.count()) + " were contained in the " +
                               " log files.");
         }
         // Formats the whole list for the chosen locale once, before messages are copied out for
         // filtering and output.
         messageList.format(locale);
         // Now store those messages into an array.
         Iterator iterator = messageList.getMessages();
         Message[] messages = null;
			int messageCount = 0;
			if ((iterator != null) && (iterator.hasNext()))
         {
				// Sized to the total number of messages, but only the first messageCount slots are
				// filled after filtering. Every later loop is bounded by messageCount, never by
				// the array length.
				messages = new Message[messageList.count()];
            while (iterator.hasNext())
            {
               Message tempMessage = (Message)iterator.next();
					// When both filters are set, a message must match both to be kept.
					if ((filterCid != null) && (!(tempMessage.getCollectionID().equalsIgnoreCase(filterCid))))
					{
						continue;
					}
					else
					if ((filterSid != null) && (!(tempMessage.getSessionID().equalsIgnoreCase(filterSid))))
					{
						continue;
					}
               messages[messageCount++] = tempMessage;
            }
         }
			// Bubble sort, ascending by creation time. Each pass of the inner loop walks from the
			// end toward i, carrying the earliest remaining message down to slot i. Example with
			// times 30, 10, 20: the first pass gives 10, 30, 20 and the second gives 10, 20, 30.
			// Equal times are never swapped, so ties keep the order in which the files were
			// joined.
			if (sortEntries)
			{
				// Now, sort the messages based on the creation date if requested.
				Message tempMessage = null;
				for (int i = 0; i < messageCount - 1; i++)
				{
					for (int j = messageCount - 1; i < j; j--)
					{
						if ((messages[j].getCreateDate().getTime() < messages[j-1].getCreateDate().getTime()))
						{
							tempMessage = messages[j];
							messages[j] = messages[j-1];
							messages[j-1] = tempMessage;
						}
					}
				}
			}
         // finally, write this out to the specified output.
         if (messageCount > 0)
         {
				// Write the log messages using the specified format.
				if (cbeFormat)
				{
					// Each message is formatted on its own. A failure is reported on standard
					// output and the loop goes on with the next message.
					CBEFormatter cbeFormatter = new CBEFormatter(locale);
					String msgText = null;
					for (int i = 0; i < messageCount; i++)
					{
						try
						{
							msgText = cbeFormatter.format(messages[i]);
							writer.println(msgText);
						}
						catch (BaseException base)
						{
							if (verbose)
							{
								System.out.println("ERROR: A BaseException was caught");
								base.getErrorMessage().print(new PrintWriter(System.out,true));
								base.printStackTrace();
							}
							System.out.println(MessageFormatter.format(base.getErrorMessage(),locale));
						}
					}
				}
				else
				{
					// The date uses the locale's short style; the time shows milliseconds and the
					// zone name.
					DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT,locale);
					SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss.SSS z",locale);
					// These header lines describe the three lines printed for each message,
					// followed by a blank line.
					writer.println("CreateDate CreateTime [Level] [MessageName] [CollectionId] [SessionId]");
					writer.println("HostName:PID:TID:ComponentName:FileName:FunctionName:LineNumber");
					writer.println("MessageText");
					writer.println();
					HashMap levelText = getLevelText(locale);
					String levelStr = null;
					Message message = null;
					for (int i = 0; i < messageCount; i++)
					{
						message = messages[i];
						writer.print(dateFormat.format(message.getCreateDate()));
						writer.print(" ");
						writer.print(timeFormat.format(message.getCreateDate()));
						// A level missing from the map is shown as "?".
						levelStr = (String)levelText.get(message.getMessageLevel());
						if (levelStr == null)
						{
							levelStr = "?";
						}
						writer.print(" [" + levelStr + "]");
						writer.print(" [" + Codes.getMessageName(message.getMessageCode(),"") + "]");
						writer.print(" [" + message.getCollectionID() + "]");
						writer.println(" [" + message.getSessionID() + "]");
						writer.println(message.getHostName() + ":" + message.getProcessID() + ":" +
										   message.getThreadID() + ":" + message.getComponentName() + ":" +
											message.getFileName() + ":" + message.getFunctionName() + ":" +
											message.getLineNumber());
						writer.println(message.getFormattedMessage());
						writer.println();
					}
				}
            if (verbose)
            {
               System.out.println((messageList.count()) + " entries were found " + 
                                  "in the log files and " + messageCount + " entries were processed.");
            }
            // The summary reports total entries found and entries written after filtering, and
            // always goes to standard output, not to the output file.
            Message message = new Message(Message.LevelInformational,bundleId,Codes.ES_INFO_LOG_FILE_ENTRIES_PROCESSED,ES_FILE,327);
            message.addArgument(messageList.count());
            message.addArgument(messageCount);
            System.out.println(MessageFormatter.format(message,locale));
         }
         else
         {
            // An empty list means no file held entries, and the error names only the first -f
            // file. Otherwise every entry was filtered out, and only the summary is printed.
            if (messageList.count() <= 0)
            {
               if (verbose)
               {
                  System.out.println("\tERROR: No messages were contained in the log file.");
               }
               NLSException exc = new NLSException(bundleId,352321751);
               exc.getErrorMessage().addArgument((String)logFiles.elementAt(0));
               throw exc;
            }
            else
            {
               if (verbose)
               {
                  System.out.println((messageList.count()) + " entries were found " +
                                     "in the log files and " + messageCount + " entries were processed.");
               }
               Message message = new Message(Message.LevelInformational,bundleId,Codes.ES_INFO_LOG_FILE_ENTRIES_PROCESSED,ES_FILE,327);
               message.addArgument(messageList.count());
               message.addArgument(messageCount);
               System.out.println(MessageFormatter.format(message,locale));
            }
         }
      }
      catch (BaseException base)
      {
         if (verbose)
         {
            System.out.println("ERROR: A BaseException was caught");
            base.getErrorMessage().print(new PrintWriter(System.out,true));
            base.printStackTrace();
         }
         // Errors from option checks and file checks end up here.
         System.out.println(MessageFormatter.format(base.getErrorMessage(),locale));
      }
      catch (Exception exc)
      {
         if (verbose)
         {
            System.out.println("ERROR: An unknown exception was caught." + exc.getMessage());
         }
         exc.printStackTrace();
      }
      finally
      {
         // Only a writer opened on an output file is closed, so standard output stays open.
         if ((outputFileName != null) && (writer != null))
         {
            writer.close();
         }
      }
   }
}
