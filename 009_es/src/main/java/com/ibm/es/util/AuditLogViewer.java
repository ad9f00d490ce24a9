package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.MessageSerializer;
import com.ibm.es.oss.NLSException;
import com.ibm.es.oss.message.Codes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * The purpose of the AuditLogViewer is to display the contents of audit
 * log files.
 */

class AuditLogViewer extends LogViewer
{
  /**
   * Usage text
   */
  private static final String Usage = "Usage: java com.ibm.es.util.AuditLogViewer -f file [-options]\n\n" + 
      "Where [-options] include:\n" +
      "\t-f file\n" +
      "\t   The audit log file.\n" +
      "\t-e encoding\n" +
      "\t   The encoding to use when writing out the reformatted messages.\n" +
      "\t   The system default encoding will be used if an encoding is not\n" +
      "\t   specified (optional)\n" +
      "\t-l locale \n" +
      "\t   The locale to use when writing out the reformatted messages.\n" +
      "\t   The system default locale will be used if a locale is not\n" +
      "\t   specified (optional)\n" +
      "\t-o file \n" +
      "\t   The file where the reformatted log messages will be written.\n" +
      "\t   Standard output will be used if no output file is\n" +
      "\t   specified (optional)\n" +
      "\t-s sessionId\n" +
      "\t   The session id to filter messages on (optional)\n" +
      "\t-c collectionId\n" +
      "\t   The collection id to filter messages on (optional)\n" +
      "\t-?\n" +
      "\t   Displays this information (optional)\n" +
      "\t-v\n" +
      "\t   Verbose mode which will display debugging messages (optional)";

  /**
   * true=verbose output was requested in the arguments
   */
  private static boolean verbose = false;
  
  /**
   * The name of the audit log file to read
   */
  private static String logFileName = null;
 
  /**
   * The name of the file to write out the formatted log messages to
   */
  private static String outputFileName = null;

  /**
   * The encoding to use when writing out the reformatted log messages
   */
  private static String encoding = null;

  /**
   * Locale string. 
   */
  private static String localeStr = null;

  /**
   * Locale to use when writing out the log messages.
   */
  private static Locale locale = null;

  /**
   * The output stream to write the reformatted log messsages to
   */
  private static PrintWriter writer = null;

  /**
   * File name passed to the com.ibm.es.oss library for errors which occur in
   * this file
   */
  private static final String ES_FILE = new String("AuditLogViewer.java");

  /**
   * SessionId which is used to filter the results (optional)
   */
  private static String filterSid = "";

  /**
   * CollectionId which is used to filter the results (optional)
   */
  private static String filterCid = "";

  /**
   * Always prints the fixed English usage text to standard output, even when -o names an output
   * file.
   */
  private static void displayUsage(Locale locale)
  {
    System.out.println(Usage);
  }

  /**
   * Parses the options, reads the whole audit log into memory, splits it into messages and writes
   * each one that passes the -s and -c filters. Every failure inside the try is caught below and
   * printed, so this method does not end by throwing. A repeated option keeps its last value.
   */
  public static void main(String args[])
      throws Exception
  {
    int iArg = 0;

    Message message = null;

    long fileSize = 0;

    String auditLogStr = null;

    // Each message ends at the next pair of double quotes. When it starts with the opening tag,
    // the closing tag that follows the quotes belongs to it too.
    String ofMsgStart = "<OFMsg>";
    String ofMsgEnd = "</OFMsg>";
    String ofMsgEnd2 = "\"\"";

    String cmdLineOption = null;

    int index = 0, index2 = 0;

    java.text.DateFormat df = null;

    java.text.DateFormat tf = null;

    /**
     * Module name passed to the com.ibm.es.oss library for error messages
     */
    final int moduleName = 16780332;

    try
    {
      while(args != null && iArg < args.length)
      {
        cmdLineOption = new String(args[iArg]);

        // check for invalid command line argument
        if(cmdLineOption.length() < 2 || !cmdLineOption.startsWith("-"))
        {
          // -v only takes effect for options after it, because verbose is set during this same
          // loop.
          if(verbose == true)
            System.out.println("ERROR: Invalid option specified: " + 
                cmdLineOption);

          displayUsage(locale);

          NLSException nlsE = new NLSException(moduleName, 117440530);
          nlsE.getErrorMessage().addArgument(cmdLineOption);

          throw(nlsE);
        } // end if

        if(cmdLineOption.compareTo("-f") == 0)
        {
          // Moves onto the option's value; the shared increment at the end of the loop then moves
          // past it. A trailing -f with no value is skipped silently.
          iArg++;

          if(iArg < args.length)
            logFileName = new String(args[iArg]);
        } // end if -f
        else 
          if(cmdLineOption.compareTo("-e") == 0)
          {
            iArg++;

            if(iArg < args.length)
              encoding = new String(args[iArg]);
          } // end if -e
          else 
            if(cmdLineOption.compareTo("-l") == 0)
            {
              iArg++;

              if(iArg < args.length)
                localeStr = new String(args[iArg]);
            } // end if -l
            else 
              if(cmdLineOption.compareTo("-o") == 0)
              {
                iArg++;

                if(iArg < args.length)
                  outputFileName = new String(args[iArg]);
              } // end if -o
              else  
                if(cmdLineOption.compareTo("-s") == 0)
                {
                  iArg++;
                  
                  if(iArg < args.length)
                    filterSid = new String(args[iArg]);                
                } // end if -s
                else
                  if(cmdLineOption.compareTo("-c") == 0)
                  {
                    iArg++;
                    
                    if(iArg < args.length)
                      filterCid = new String(args[iArg]);
                  } // end if -c
                  else
                    if(cmdLineOption.compareTo("-?") == 0)
                    {
                      displayUsage(locale);

                      return;
                    } // end if -?
                    else
                      if(cmdLineOption.compareTo("-v") == 0)
                        verbose = true;
                      else // An invalid command line option was specified 
                      {
                        if(verbose == true)
                          System.out.println("ERROR: Invalid option specified: " + 
                              cmdLineOption);

                        // Display usage after verbose output 
                        displayUsage(locale);

                        // Display error message
                        NLSException nlsE = new NLSException(moduleName, 117440530);
                        nlsE.getErrorMessage().addArgument(cmdLineOption);
                        throw(nlsE);
                      } // end else invalid command line option

        // Shared step past the option, or past its value for the options that take one.
        iArg++;
      } // end while more arguments

      // verify a log file was specified
      if(logFileName == null)
      {
        if(verbose == true)
          System.out.println("ERROR: No log file was specified.");

        displayUsage(locale);

        // -f is required; without it nothing can be read.
        NLSException nlsE = new NLSException(moduleName, 117440531);
        nlsE.getErrorMessage().addArgument("-f");

        throw(nlsE);
      } // end if log file name == null

      if(outputFileName == null)
      {
        // default output to System.out
        try
        {
          // Autoflush is on, so every println reaches the console immediately.
          writer = new PrintWriter(System.out, true);
        } // end try
        catch(Exception e)
        {
          if(verbose == true)
            System.out.println("ERROR: Couldn't create a PrintWriter object using System.out");

          e.printStackTrace();

          return;
        } // end catch
      } // end if output file name specified
      else
      {
        // Check the output file isn't the log file
        String outputCanonicalName = new File(outputFileName).getCanonicalPath();

        // Canonical paths let spellings such as ./a.log and a.log compare equal. This check must
        // come before the output stream is opened, because FileOutputStream truncates an existing
        // file and would empty the log before it is read.
        String logFileCanonicalName = new File(logFileName).getCanonicalPath();

        if(outputCanonicalName.equals(logFileCanonicalName))
        {
          if(verbose == true)
            System.out.println("ERROR: Input and output files are " + 
                "the same - Input File: " + logFileName + " Output " + 
                "File: " + outputFileName + " Canonical Name: " + 
            outputCanonicalName);

          displayUsage(locale);

          // Display error message
          NLSException nlsE = new NLSException(moduleName, 117440538);

          nlsE.getErrorMessage().addArgument(logFileName);

          nlsE.getErrorMessage().addArgument(outputFileName);

          throw(nlsE);
        } // end if input log file specified

        try
        {
          FileOutputStream outputStream = new FileOutputStream(outputFileName);

          OutputStreamWriter osw = null;

          // Without -e the platform default encoding is used. An unsupported name throws, which is
          // caught below and ends the run.
          if(encoding == null)
            osw = new OutputStreamWriter(outputStream);
          else
            osw = new OutputStreamWriter(outputStream, encoding);

          writer = new PrintWriter(osw, true);
        } // end try
        catch(Exception e)
        {
          if(verbose == true)
            System.out.println("ERROR: Couldn't open file " + outputFileName + 
            " for output");

          e.printStackTrace();

          return;
        } // end catch
      } // end else an output file was specified

      // Accepted forms: "en" gives en; "enUS" gives en_US; "en_US" gives en_US, where the third
      // character is skipped whatever it is. Any other length is rejected.
      if(localeStr == null)
        locale = Locale.getDefault();
      else
        if(localeStr.length() == 2)
          locale = new Locale(localeStr.substring(0, 2).toLowerCase());
        else
          if(localeStr.length() == 4)
            locale = new Locale(localeStr.substring(0, 2).toLowerCase(),
                localeStr.substring(2).toUpperCase());
          else
            if(localeStr.length() == 5)
            {
              locale = new Locale(localeStr.substring(0, 2).toLowerCase(),
                  localeStr.substring(3).toUpperCase());
            } // end if locale length == 5
            else
            {
              if(verbose == true)
                System.out.println("ERROR: An invalid locale was passed - locale [" +
                    localeStr + "]");

              displayUsage(locale);

              // Display error message
              NLSException nlsE = new NLSException(moduleName, 117440532);

              nlsE.getErrorMessage().addArgument("-l");

              nlsE.getErrorMessage().addArgument(localeStr);

              throw(nlsE);
            } // end else locale length is not 2, 4 or 5

      if(verbose == true)
        System.out.println("Verbose mode is enabled");

      File logFile = new File(logFileName);

      // Also false when the path does not exist or is a directory.
      if(logFile.isFile() == false)
      {
        if(verbose == true)
          System.out.println("ERROR: The specified log file is not a file: " + 
              logFileName);

        displayUsage(locale);

        // Display error message
        NLSException nlsE = new NLSException(moduleName, 117440532);

        nlsE.getErrorMessage().addArgument("-f");

        nlsE.getErrorMessage().addArgument(logFileName);

        throw(nlsE);
      } // end if log file is not a file

      fileSize = (int) logFile.length();

      // An empty log is reported as an error rather than as zero messages.
      if(fileSize == 0)
      {
        if(verbose == true)
          System.out.println("ERROR: The log file is empty: " + logFileName);

        NLSException nlsE = new NLSException(moduleName, 352321751);
        nlsE.getErrorMessage().addArgument(logFileName);
        throw(nlsE);
      } // end if log file is 0 Kb

      byte [] buffer = new byte[(int) fileSize];

      FileInputStream fis = new FileInputStream(logFile);

      fis.read(buffer);

      fis.close();

      // The input is always decoded as UTF-8; -e applies to the output only.
      auditLogStr = new String(buffer, "UTF-8");

      // From here fileSize is a character count, matching the string indexes used by the
      // whitespace scan. It can be smaller than the byte count when the file holds multibyte
      // characters.
      fileSize = auditLogStr.length();

      buffer = null;

      df = DateFormat.getDateInstance(DateFormat.SHORT, locale);

      // Fixed 24-hour pattern with milliseconds and time zone; only the date part follows the
      // locale's short style.
      tf = new SimpleDateFormat("HH:mm:ss.SSS z", locale);

      // Write the heading - print the components on separate lines
      writer.println("CreateDate CreateTime [Level] [MessageName] [CollectionId] [SessionId]");
      writer.println("HostName:PID:TID:ComponentName:FileName:FunctionName:LineNumber");
      writer.println("MessageText");
      writer.println();

      HashMap lvlStrings = getLevelText(locale);

      String level = null;
      
      int numMessagesProcessed = 0;

      int numMessagesInLog = 0;

      index = 0;
      index2 = -1;
      // A single Message instance is refilled by every deserialize call.
      message = new Message();

      // Read messages out of the log file and format them for output
      do
      {
        // look for the end of the next message; a message wrapped in
        // <OFMsg></OFMsg> tags also includes the closing tag
        if((index2 = auditLogStr.indexOf(ofMsgEnd2, index)) == -1)
          // reached the end of the log file
          break;

        // Counts every message found, including those the filters skip later.
        numMessagesInLog++;

        // Example: with "" at position 40 of a message that starts at 0, index2 becomes 42. If the
        // message opens with <OFMsg>, it then becomes 50 to take in </OFMsg>.
        index2 += ofMsgEnd2.length();

        // look for the OFMsg header
        if(auditLogStr.substring(index, index + ofMsgStart.length()).equals(ofMsgStart))
          index2 += ofMsgEnd.length();            

        String messageStr = auditLogStr.substring(index, index2);

        // parse the string into a message object
        MessageSerializer.getInstance().deserialize(message, messageStr);  

        // The next search starts after this message. The loop ends only through the break when no
        // further "" is found. The filters below skip a message only for a non-empty filter value,
        // compared case-insensitively.
        index = index2;

        // skip over whitespace between messages
        while(index < fileSize && Character.isWhitespace(auditLogStr.charAt(index)))
          index++;

        //filter results on collectionId or sessionId if specified
        if(((0 < filterCid.length()) && (false == (message.getCollectionID().equalsIgnoreCase(filterCid)))) ||
          ((0 < filterSid.length()) && (false == (message.getSessionID().equalsIgnoreCase(filterSid)))))
          continue;
        
        // display the message
        writer.print(df.format(message.getCreateDate()));

        writer.print(" ");

        writer.print(tf.format(message.getCreateDate()));

        level = (String) lvlStrings.get(message.getMessageLevel());
        // A level with no entry in the map prints as ?.
        if(level == null)
          level = "?";

        writer.print(" [" + level + "]");

        writer.print(" [" + Codes.getMessageName(message.getMessageCode(), "") + "]");

        writer.print(" [" + message.getCollectionID() + "]");

        writer.print(" [" + message.getSessionID() + "]");

        writer.println();

        writer.println(message.getHostName() + ":" + 
            message.getProcessID() + 
            ":" + message.getThreadID() + 
            ":" + message.getComponentName() + 
            ":" + message.getFileName() + 
            ":" + message.getFunctionName() + 
            ":" + message.getLineNumber());

        writer.println(MessageFormatter.format(message, locale));

        writer.println();

        // Counts only messages that were written; the gap from numMessagesInLog is the number
        // filtered out.
        numMessagesProcessed++;
      } 
      while(index2 != -1);

      // Goes to the console even when -o is given.
      if(verbose == true)
        System.out.println(numMessagesInLog + " entries were found in the " + 
            "log file and " + numMessagesProcessed + " entries were processed.");

      // display info message that all messages were processed
      Message msg = new Message(Message.LevelInformational, 
          moduleName, 
          Codes.ES_INFO_LOG_FILE_ENTRIES_PROCESSED, 
          ES_FILE, 
          327);

      // The summary expects the total found first and the number written second. It is always
      // printed to the console, not to the writer.
      msg.addArgument(numMessagesInLog);
      
      msg.addArgument(numMessagesProcessed);

      System.out.println(MessageFormatter.format(msg, locale));
    } // end try
    catch(BaseException be)
    {
      if(verbose == true)
      {
        System.out.println("ERROR: A BaseException was caught");

        // Full error details appear only in verbose mode; the localized text below is printed in
        // every case.
        be.getErrorMessage().print(new PrintWriter(System.out, true));
      } // end if verbose == true

      System.out.println(MessageFormatter.format(be.getErrorMessage(), locale));
    } // end catch BaseException     
    catch (Throwable t)
    {
      if(verbose == true)
        System.out.println("ERROR: An unknown exception was caught." + 
            t.getMessage());

      t.printStackTrace();
    } // end catch Throwable
    finally
    {
      // Only a writer on an output file is closed; closing the console writer would also close
      // System.out.
      if(outputFileName != null && writer != null)
        writer.close();
    } // end finally

    return;
  } // end AuditLogViewer::main

} // end class AuditLogViewer
