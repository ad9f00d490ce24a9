/*
 * Command line tool that reads options into static fields for mode, host, port and verbosity, then
 * checks the mode and passes it to GlobalCollectionListAPI.setTracing. The reply is printed as
 * returned. A BaseException is reported through its formatted message, and any other exception is
 * reported with its stack trace. Each run reads its options once, so the static fields keep the
 * defaults unless an option overrides them.
 */
package com.ibm.es.util.gcl;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.oss.NLSException;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * Command line tool that turns tracing on or off for the GCL process,
 * or queries its current settings.
 */
class GCLTrace
{
   // Message for the client when using the -? mode or when an invalid option was specified
   private static final String Usage =
      "Usage: java com.ibm.es.util.gcl.GCLTrace [-m mode] [-h host] [-p port] [-?] [-v]\n" +
      "\n" +
      "Where\n" +
      "\t-m mode can be one of the following values (default: \"2\"):\n" +
      "\t      0 - turn tracing off for the GCL process\n" +
      "\t      1 - turn tracing on for the GCL process\n" +
      "\t      2 - just query the GCL process for its current settings\n" +
      "\t-h host the host name of the CCL server where the GCL process is running (default: localhost)\n" +
      "\t-p port the port number of the CCL server where the GCL process is running (default: 6002)\n" +
      "\t-? displays this information (optional)\n" +
      "\t-v is verbose mode which will display debugging messages (optional)";

   /**
    * Mode "2" only queries the settings, so running with no options changes nothing.
    */
   private static String mode = new String("2");
   private static String cclHostName = new String("localhost");
   private static int cclPortNumber = 6002;
   private static boolean verbose = false;
   private static final String ES_FILE = new String("GCLTrace.java");

   /*******************************************************************************
    * The main method
    *******************************************************************************/

   public static void main( String argv[] ) throws Exception
   {
      try
      {
         String arg;

         // Parse the arguments
         int i = 0;
         // A null argv skips parsing, and all defaults are used.
         while (argv != null && i < argv.length)
         {
            arg = new String(argv[i]);

            // Any argument that is not a dash plus at least one character stops the run, including
            // a stray value such as "6002" with no option before it.
            if (arg.length() < 2 || !arg.startsWith("-") )
            {
               System.out.println(Usage);
               System.out.println("ERROR: Invalid option specified: "+arg);
               return;
            }

            if ( arg.compareTo("-m") == 0 )
            {
               ++i;
               // When an option is the last argument, the skipped index ends the loop and the
               // default value is kept.
               if (i < argv.length)
               {
                  mode = new String(argv[i]);
               }
            }
            else if ( arg.compareTo("-h") == 0 )
            {
               ++i;
               if (i < argv.length)
               {
                  cclHostName = new String(argv[i]);
               }
            }
            else if ( arg.compareTo("-p") == 0 )
            {
               ++i;
               if (i < argv.length)
               {
                  // A value that is not a number throws NumberFormatException, which reaches the
                  // generic Exception handler below, not the usage message.
                  cclPortNumber = Integer.parseInt(argv[i]);
               }
            }
            else if ( arg.compareTo("-v") == 0 )
            {
               verbose = true;
            }
            else if ( arg.compareTo("-?") == 0 )
            {
               System.out.println(Usage);
               return;
            }
            else
            {
               System.out.println(Usage);
               System.out.println("ERROR: Invalid option specified: "+arg);
               return;
            }
            // This moves past the option, or past its value when the branch above already stepped
            // to it.
            ++i;

         } // while

         System.out.println();
         // The mode is checked only after all arguments are parsed. For example, "-m 5 -h x"
         // parses fully and then fails at the final else branch.
         if ( mode.equals("0") )
         {
            System.out.println("INFO: Turning tracing off for the GCL process running on CCL server "+cclHostName+" using port "+cclPortNumber);
         }
         else if ( mode.equals("1") )
         {
            System.out.println("INFO: Turning tracing on for the GCL process running on CCL server "+cclHostName+" using port "+cclPortNumber);
         }
         else if ( mode.equals("2") )
         {
            System.out.println("INFO: Querying the current settings for the GCL process running on CCL server "+cclHostName+" using port "+cclPortNumber);
         }
         else
         {
            System.out.println(Usage);
            System.out.println("ERROR: Invalid mode was passed: ["+mode+"]");
            return;
         }
         System.out.println();

         // Send the trace mode to the GCL process and print its reply
         String ret = GlobalCollectionListAPI.setTracing(cclHostName, cclPortNumber, mode);
         System.out.println(ret);
      }

      catch (BaseException be)
      {
         System.out.println("ERROR: A BaseException was caught");

         // The full error message is printed only in verbose mode, before the localized text.
         if (verbose)
         {
            be.getErrorMessage().print(new PrintWriter(System.out, true));
         }

         // If formatting for the default locale fails, the raw message text is still shown.
         try
         {
            System.out.println(MessageFormatter.format(be.getErrorMessage(), Locale.getDefault()));
         }
         catch (NLSException np)
         {
            System.out.println(be.getErrorMessage().toString());
         }
      }

      catch (Exception be)
      {
         // This also catches a bad port value and any runtime error raised from setTracing.
         System.out.println("ERROR: An unknown exception was caught - Java Exception: "+be.getMessage());
         be.printStackTrace();
      }
   } //end main
} // end of Class
