/*
 * Starts and stops one process-wide transformation service whose state lives in static fields, and
 * hands out its manager. initialize reads the StellentEnabled release flag into useStellent; when
 * it is true, it takes the library path from the global configuration, unpacks a bundled archive
 * there if the platform library file is missing, merges the settings from loadProperties over the
 * caller's properties and initializes FencedOITransformationManager. getManager and terminate
 * branch on the same flag, so initialize must run first: before it, getManager always throws the
 * not-available error and terminate does nothing. Each failure of the fenced manager is wrapped in
 * a TransformationException.
 */
package com.ibm.es.nuvo.parser.transform;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.parser.transform.oi.fenced.FencedOITransformationManager;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * This class supports the concept of the transformation service together with
 * helper methods. Currently, there is only one type of service available
 * which is based on fenced processes.
 */
public class TransformationService {
   /*---------------------------------------------------------------
    * CONSTANTS
    *---------------------------------------------------------------
    */
   private static final String COPYRIGHT =
      "Examplesoft Confidential " +
          "OCO Source Materials " +
          "Program Number: 5724-V36 " +
          "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
          "The source code for this program is not published or " +
          "otherwise divested of its trade secrets, irrespective " +
          "of what has been deposited with the U.S. Copyright Office.";

   /**
    * Set only by initialize and read by getManager and terminate; the false default keeps the
    * service unavailable until initialize turns it on.
    */
   private static boolean useStellent = false;
   /**
    * Library directory taken from the global configuration when initialize runs with the flag on.
    */
   private static String stellentPath = null;

   /*---------------------------------------------------------------
    * PRIVATE MEMBERS
    *---------------------------------------------------------------
    */
   // tracer to log messages
   private static final String className = TransformationService.class.getName();
   private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer."+className);

   /*---------------------------------------------------------------
    * PUBLIC METHODS
    *---------------------------------------------------------------
    */

   /**
    * Returns a transformation manager.
    *
    * @return a transformation manager.
    * @throws TransformationException
    */
   public static TransformationManager getManager() throws TransformationException {
      tracer.entering(className, "getManager");
      // Stays null only on paths that throw, so any returned manager comes from the fenced
      // manager's getInstance.
      TransformationManager manager = null;

      // use the fenced Stellent transformation manager?
      if (useStellent) {
         try {
            // A RemoteProcessException here is wrapped without a message key, while initialize and
            // terminate attach one.
            manager = FencedOITransformationManager.getInstance();
         } catch (RemoteProcessException rpe) {
            throw new TransformationException(rpe);
         }
      }// throw exception in case transformation service is not available
      else {
         // Reached when initialize has not run, or when the release info turned the flag off.
         Message exceptionDesc = new Message("P2600E.TRANSFORMATION_SERVICE_NOTAVAILABLE_ERROR");
         throw new TransformationException(exceptionDesc);
      }

      // The exit trace is logged only on the successful path; both throwing branches skip it.
      tracer.exiting(className, "getManager");
      return manager;

   }

   /**
    * Transformation service startup.
    *
    * @param props startup properties
    */
   public static void initialize(Properties props) throws TransformationException {
      tracer.entering(className, "initialize");
      // The caller's properties become defaults of this new object, so keys set later from
      // loadProperties take precedence while keys it leaves unset still fall back to the caller's
      // values.
      Properties parseProperties = new Properties( props );
      GlobalConfiguration globalConfiguratin = GlobalConfiguration.getConfiguration();
      ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();

      try {
         // The third argument, true, is passed as the lookup default; an ExtendedException from
         // the lookup aborts startup with the P2601E message.
         useStellent = releaseInfo.getValueAsBoolean("System", "StellentEnabled", true);
      } catch (ExtendedException ee) {
         Message exceptionDesc = new Message("P2601E.START_TRANSFORMATION_SERVICE_ERROR");
         throw new TransformationException(exceptionDesc, ee);
      }

      if (useStellent) {
         // The library is checked and unpacked before any properties are loaded or init is called,
         // so the fenced manager starts against a prepared directory.
         stellentPath = globalConfiguratin.getStellentPath();
         prepareStellent(stellentPath);

         // loadProperties also calls init and getInstance with its own property set before
         // returning; the merged values are then passed to init below.
         parseProperties.putAll( loadProperties(globalConfiguratin, releaseInfo) );

         try {
            FencedOITransformationManager.init(parseProperties);
            // Calling getInstance right after init makes a start failure surface here as P2601E
            // rather than at the first getManager call.
            FencedOITransformationManager.getInstance();
         } catch (RemoteProcessException rpe) {
            Message exceptionDesc = new Message("P2601E.START_TRANSFORMATION_SERVICE_ERROR");
            throw new TransformationException(exceptionDesc, rpe);
         }
      }
      tracer.exiting(className, "initialize");
   }

   /**
    * Transformation service shutdown.
    */
   public static void terminate() throws TransformationException {
      tracer.entering(className, "terminate");

      // With the flag off nothing was started, so there is nothing to stop.
      if (useStellent) {
         try {
            FencedOITransformationManager.term();
         } catch (RemoteProcessException rpe) {
            Message exceptionDesc = new Message("P2602E.STOP_TRANSFORMATION_SERVICE_ERROR");
            throw new TransformationException(exceptionDesc, rpe);
         }

      }
      tracer.exiting(className, "terminate");
   }

   /**
    * Builds the fenced manager settings: executable path and temp directory from the global
    * configuration, a platform name for Windows, Linux or AIX (none on other systems), and four
    * optional tuning values from the System section of the release info. Each optional value is
    * left unset when it reads as 0 or when its lookup throws, so the manager keeps its own
    * default. The method also initializes the fenced manager with these settings before returning
    * them.
    */
   public static Properties loadProperties(GlobalConfiguration globalConfiguration, ReleaseInfo releaseInfo) throws TransformationException{
      Properties props = new Properties();
      // set parser properties
      String stellentPath = globalConfiguration.getStellentPath();
      props.setProperty(FencedOITransformationManager.ManagerProperty.EXECUTABLE_PATH.getPropertyName(),
                        stellentPath);

      props.setProperty(FencedOITransformationManager.ManagerProperty.TEMPDIR.getPropertyName(), globalConfiguration.getTempDirectory());
      if (OSUtils.isWindows()) {
         props.setProperty(FencedOITransformationManager.ManagerProperty.PLATFORM.getPropertyName(),
                           FencedOITransformationManager.Platform.WINDOWS.getName());
      } else if (OSUtils.isLinux()) {
         props.setProperty(FencedOITransformationManager.ManagerProperty.PLATFORM.getPropertyName(),
                           FencedOITransformationManager.Platform.LINUX.getName());
      } else if (OSUtils.isAIX()) {
         props.setProperty(FencedOITransformationManager.ManagerProperty.PLATFORM.getPropertyName(),
                           FencedOITransformationManager.Platform.AIX.getName());
      }
      try {
         // 2 is passed as the lookup default, so the key is set unless the release info gives 0 or
         // the lookup fails.
         Integer poolSize = releaseInfo.getValueAsInt("System", "Max.TransformationPoolsize", 2);
         // 0=default value will not be set
         if (poolSize.intValue() != 0) {
            props.setProperty(FencedOITransformationManager.ManagerProperty.MAX_POOLSIZE.getPropertyName(), poolSize.toString());
         }
      } catch (ExtendedException ee) {
         // ignore, the property stays unset
      }

      try {
         Integer poolSize = releaseInfo.getValueAsInt("System", "Init.TransformationPoolsize", 2);
         // 0=default value will not be set
         if (poolSize.intValue() != 0) {
            props.setProperty(FencedOITransformationManager.ManagerProperty.INIT_POOLSIZE.getPropertyName(), poolSize.toString());
         }
      } catch (ExtendedException ee) {
         // ignore, the property stays unset
      }

      try {
         // The release value is in seconds and becomes milliseconds, for example 30 gives "30000";
         // multiplying by the long 1000L keeps the product in long arithmetic.
         Long timeout = 1000L * releaseInfo.getValueAsInt("System", "TransformationTimeout", 0);
         // 0=default value will not be set
         if (timeout.longValue() != 0L) {
            props.setProperty(FencedOITransformationManager.ManagerProperty.TIMEOUT.getPropertyName(), timeout.toString());
         }
      } catch (ExtendedException ee) {
         // ignore, the property stays unset
      }

      try {
         // The lookup default is 0, so this key is set only when the release info gives a nonzero
         // value.
         Integer poolSize = releaseInfo.getValueAsInt("System", "TransformationRetries", 0);
         // 0=default value will not be set
         if (poolSize.intValue() != 0) {
            props.setProperty(FencedOITransformationManager.ManagerProperty.RETRY_COUNT.getPropertyName(), poolSize.toString());
         }
      } catch (ExtendedException ee) {
         // ignore, the property stays unset
      }

      try {
         FencedOITransformationManager.init(props);
         FencedOITransformationManager.getInstance();
      } catch (RemoteProcessException rpe) {
         Message exceptionDesc = new Message("P2601E.START_TRANSFORMATION_SERVICE_ERROR");
         throw new TransformationException(exceptionDesc, rpe);
      }
      // The returned object holds only the keys set above and has no defaults chain.
      return props;
   }

   /**
    * Makes sure the platform library file exists under path; if it does not, unpacks each file
    * entry of a bundled zip archive into path and, on systems other than Windows, marks four
    * helper programs executable. Errors are printed instead of thrown, so initialize goes on even
    * when unpacking fails.
    */
   private static void prepareStellent(String path)
   {
      String windowsStellent = "sccda.dll";
      String aixStellent = "libsc_da.o";
      String linuxStellent = "libsc_da.so";

      String checkforlib = null;
      // Any system that is neither Windows nor AIX is checked for the .so file, Linux included.
      if (OSUtils.isWindows())
         checkforlib = path + File.separator + windowsStellent;
      else if (OSUtils.isAIX())
         checkforlib = path + File.separator + aixStellent;
      else
         checkforlib = path + File.separator + linuxStellent;

      if (!new File(checkforlib).exists())
      {
         File zipFile = new File(path + File.separator + "outsidein_sx_hx_822.zip");
         // Without the archive there is nothing to unpack, so the method only prints where the
         // archive is expected and returns.
         if (!zipFile.exists())
         {
            System.err.println("need to extract Stellent to " + zipFile.getAbsolutePath());
            return;
         }


         System.err.println("Unpacking Stellent");
         InputStream input = null;
         FileOutputStream output = null;
         try
         {
            ZipFile zip = new ZipFile(zipFile);
            Enumeration entries = zip.entries();
            while (entries.hasMoreElements())
            {
               ZipEntry entry = (ZipEntry)entries.nextElement();
               // Directory entries are skipped; directories are instead created from each file's
               // parent path, so archives without explicit directory entries still unpack.
               if (!entry.isDirectory())
               {
                  input = zip.getInputStream(entry);

                  // Buffer for reading.
                  byte[] buffer = new byte[4096];
                  // Target file of the entry
                  String name = path + File.separator + entry.getName();

                  File file = new File(name);

                  File parentDir = file.getParentFile();
                  if (!parentDir.exists())
                  {
                     // A failed mkdirs is only reported; the FileOutputStream below then throws,
                     // and the catch ends the whole extraction loop, leaving later entries
                     // unwritten.
                     boolean status = parentDir.mkdirs();
                     if (!status)
                     {
                        System.err.println("Could not create parent directory of " + name);
                     }
                  }
                  // Creating Files.
                  output = new FileOutputStream(name);

                  int amount = 0;
                  // Copies in 4096-byte chunks until read returns -1 at the end of the entry.
                  while ((amount = input.read(buffer)) != -1) {
                     output.write(buffer, 0, amount);
                  }
               
                  output.close();
               }
            }
         }
         catch (Exception e)
         {
            // Any failure stops extraction but not the method: the chmod step and the closing
            // message still run.
            e.printStackTrace();
         }


         // now set executable
         if (!OSUtils.isWindows())
         {
             try
             {
                 String executable = path + File.separator + "tsmanager";
                 // Passing the command as an array hands the path to chmod as one argument with no
                 // shell splitting; exec starts chmod without waiting for it to finish.
                 String[] chmodcmd = { "chmod", "ugo+rx", executable };
                 Runtime sh = Runtime.getRuntime();
                 sh.exec(chmodcmd);
             
                 executable = path + File.separator + "tsagent";
                 chmodcmd = new String[] { "chmod", "ugo+rx", executable };
                 sh = Runtime.getRuntime();
                 sh.exec(chmodcmd);
                 
                 executable = path + File.separator + "ts_msg_logger_app";
                 chmodcmd = new String[] { "chmod", "ugo+rx", executable };
                 sh = Runtime.getRuntime();
                 sh.exec(chmodcmd);
             
                 executable = path + File.separator + "OutsideInProcess";
                 chmodcmd = new String[] { "chmod", "ugo+rx", executable };
                 sh = Runtime.getRuntime();
                 sh.exec(chmodcmd);
             }
             catch (Exception e)
             {
                 e.printStackTrace();
             }
         
         }
         // Printed even when extraction or chmod failed.
         System.err.println("finished unpacking stellent");

      }

   }




   /*---------------------------------------------------------------
    * PRIVATE METHODS
    *---------------------------------------------------------------
    */

   // This class should not be instantiated.
   private TransformationService() {
   }

}
