package com.ibm.teamz.supa.build.internal.engine.util;

import com.ibm.team.build.common.model.IBuildEngine;

import java.io.File;

/**
 * This class takes an array of arguments and allows their values to be
 * retrieved in a type neutural fashion. The format of the command line is
 * using extended notation to separat arguments and their values.
 * 
 * -argument value
 */
public class CommandLineParser
{
   /**
    * Argument names are matched case-insensitively. Each argument that takes a value uses the next
    * token, whatever that token is. For example, "-userId -pass x" sets the user id to "-pass",
    * and "x" is then skipped as an unknown token.
    */
   public static final String SLEEP_TIME_ARGUMENT_NAME                   = "-sleepTime";
   public static final String LOG_FILE_ARGUMENT_NAME                     = "-logFile";
   public static final String ENGINE_ID_ARGUMENT_NAME                    = "-engineId";
   public static final String PASSWORD_ARGUMENT_NAME                     = "-pass";
   public static final String USER_ID_ARGUMENT_NAME                      = "-userId";
   public static final String REPOSITORY_ARGUMENT_NAME                   = "-repository";
   public static final String VERBOSE_ARGUMENT_NAME                      = "-verbose";
   public static final String PASSWORD_FILE_ARGUMENT_NAME                = "-passwordFile";
   public static final String CREATE_PASSWORD_FILE_ARGUMENT_NAME         = "-createPasswordFile";   
   public static final String BASE_OUTPUT_DIRECTORY                      = "-baseOutputDir";   
   public static final String ENABLE_SEARCH_ENGINE_ARGUMENT_NAME         = "-enableSearchEngine";

   /**
    * Stays null when -baseOutputDir is not given.
    */
   private String             fBaseOutputDir;

   private boolean            fEnableSUPA                                = false;
   
   // Set the default sleep time value in seconds. 
   private static final long  DEFAULT_SLEEP_TIME_SECONDS                 = 30;
   
   // Set the default password value.
   private static final String DEFAULT_PASSWORD                          = "";

   private String             fRepository;  
   private String             fUserId;
   private String             fEngineId;
   private String             fPassword;
   /**
    * -1 means "not set", so an explicit "-sleepTime -1" also gives the 30 second default.
    */
   private long               fSleepTime                                 = -1;
   private boolean            fVerbose;
   private File               fPasswordFile;

   /**
    * Constructs a Command line parser using the arguments passed into the
    * command line.
    * 
    * @param args
    *           The array of arguments from the command line
    * @throws IllegalArgumentException
    */
   public CommandLineParser(String[] args) throws IllegalArgumentException
   {
      // All parsing happens here. The getters only read the fields that were filled in.
      parseArguments(args);
   }

   /**
    * Return the value set on the command line for the engine id argument
    * 
    * @return String
    */   
   public String getEngineId()
   {
      // Falls back to the build engine's default id when -engineId is absent.
      if (fEngineId == null)
      {
         return IBuildEngine.DEFAULT_ENGINE_ID;
      }
      
      return fEngineId;
   }
   
   /**
    * Return the value set on the command line for the repository userId
    * argument
    * 
    * @return String
    */
   public String getUserId()
   {
      return fUserId;
   }

   /**
    * Return the value set on the command line for the repository password
    * argument
    * 
    * @return String
    */
   public String getPassword()
   {
      // Never returns null. Without -pass the result is the empty default.
      if (fPassword == null)
      {
         return DEFAULT_PASSWORD;
      }
      
      return fPassword;
   }

   /**
    * Return the value set on the command line for the repository repository
    * argument
    * 
    * @return String
    */
   public String getRepository()
   {
      return fRepository;
   }
   
   /**
    * Return the value set on the command line for the sleep time.
    * 
    * @return long
    */
   public long getSleepTime()
   {
      // Only -1 maps to the default. Zero and other negative values are returned as given.
      if (fSleepTime == -1)
      {
         return DEFAULT_SLEEP_TIME_SECONDS;
      }
      
      return fSleepTime;
   }
   
   /**
    * Return the value set on the command line for the password file argument
    * 
    * @return File
    */
   public File getPasswordFile()
   {
      return fPasswordFile;
   }

   /**
    * Returns true if verbose mode is set.
    * 
    * @return boolean
    */
   public boolean getVerbose()
   {
      return fVerbose;
   }

   public String getBaseOutputDir() { 
      return fBaseOutputDir;
   }
   
   public boolean isSUPAEnabled() {
      return fEnableSUPA;
   }
   
   private void parseArguments(String[] args) throws IllegalArgumentException
   {
      // Unknown tokens are skipped without error. When an argument repeats, the last occurrence
      // wins.
      for (int i = 0; i < args.length; i++)
      {
         String argumentName = args[i];

         if (argumentName.equalsIgnoreCase(REPOSITORY_ARGUMENT_NAME))
         {
            // A value-taking name as the last token has no value to read, so the field keeps its
            // previous value.
            if (args.length > (i + 1)){               
               fRepository = args[++i];               
            }
            
            continue;
         }

         if (argumentName.equalsIgnoreCase(USER_ID_ARGUMENT_NAME))
         {
            if (args.length > (i + 1)){               
               fUserId = args[++i];
            }
            
            continue;
         }

         if (argumentName.equalsIgnoreCase(PASSWORD_ARGUMENT_NAME))
         {
            if (args.length > (i + 1)){                           
               fPassword = args[++i];
            }
            
            continue;
         }

         if (argumentName.equalsIgnoreCase(ENGINE_ID_ARGUMENT_NAME))
         {
            if (args.length > (i + 1)){                           
               fEngineId = args[++i];
            }
            
            continue;
         }
         
         if (argumentName.equalsIgnoreCase(LOG_FILE_ARGUMENT_NAME))
         {
            // The log file value is consumed so it is not read as an argument name, but it is not
            // stored.
            if (args.length > (i + 1)){                           
               i++;
            }            
            
            continue;
         }
         
         if (argumentName.equalsIgnoreCase(PASSWORD_FILE_ARGUMENT_NAME))
         {
            if (args.length > (i + 1)){                           
               fPasswordFile = new File(args[++i]);
            }            
            
            continue;
         }

         if (argumentName.equalsIgnoreCase(CREATE_PASSWORD_FILE_ARGUMENT_NAME))
         {
            if (args.length > (i + 1)){                           
               // The value is consumed and discarded, as with -logFile.
               i++;
            }            
            
            continue;
         }

         if (argumentName.equalsIgnoreCase(SLEEP_TIME_ARGUMENT_NAME))
         {
            if (args.length > (i + 1)){                           
               try
               {
                  // The next token is parsed before the index advances. A non-numeric token is
                  // therefore not consumed and is examined as an argument name on the next pass.
                  // For example, "-sleepTime -verbose" sets verbose and keeps the default sleep
                  // time.
                  fSleepTime = Long.parseLong(args[i + 1]);
                  i++;
               }
               catch (NumberFormatException e)
               {
                  // Conversion failed, the previous value is kept
               }
            }

            continue;
         }

         // Flags take no value, so the index is not advanced.
         if (argumentName.equalsIgnoreCase(VERBOSE_ARGUMENT_NAME))
         {
            fVerbose = true;

            continue;
         }
         
         if (argumentName.equalsIgnoreCase(BASE_OUTPUT_DIRECTORY))
         {
            if (args.length > (i + 1)){                           
               fBaseOutputDir = args[++i];
            }
            continue;
         } 
         
         if (argumentName.equalsIgnoreCase(ENABLE_SEARCH_ENGINE_ARGUMENT_NAME))
         {
            fEnableSUPA = true;
            continue;
         }
         
      }
   }
}
