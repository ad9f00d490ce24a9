/*
 * Runs an external helper from the configured bin directory on Windows and reads the number it
 * prints on its first output line. It logs a warning when that number is not negative and is below
 * the minimum given at construction. On other systems it does nothing. IOExceptions are swallowed,
 * and any started process is destroyed in the finally block.
 */
package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.logging.Level;

public class WindowsRegistryValidationTask implements Runnable {

  private static final String COPYRIGHT = 
  "Contoso Confidential " +
  "OCO Source Materials " +
  "Program Number: 5724-V36 " +
  "(c) Copyright Contoso Corp. 2006, 2008. " +
  "All Rights Reserved." +
  "The source code for this program is not published or otherwise " +
  "divested of its trade secrets, irrespective of what has been " +
  "deposited with the U.S. Copyright Office.";

  /**
   * Lower bound that the helper's reported value is checked against; it is set only by the
   * constructor.
   */
  private int minTime = 0;
  private static final String RegistryExe = "OmniFindWinService.exe /getStopTime";
  
  public WindowsRegistryValidationTask(int minTime) {
    this.minTime = minTime;
  }
  
  public void run() {
    final GlobalConfiguration config = GlobalConfiguration.getConfiguration();
    if (!OSUtils.isWindows()) return;
    // Splits the constant at its first space: the part before the space becomes the executable
    // file under the bin path, and the rest becomes its single argument.
    String[] cmd = { config.getBinPath()+File.separator+RegistryExe.substring(0, RegistryExe.indexOf(' ')),
        RegistryExe.substring(RegistryExe.indexOf(' ')+1) };
    Process exeProcess = null;
    try {
      exeProcess = Runtime.getRuntime().exec(cmd);
      InputStream stdoutStream = exeProcess.getInputStream();
      if (stdoutStream != null) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stdoutStream));
        String val = reader.readLine();
        if (val != null && val.length() > 0) {
          int timeout = Integer.valueOf(val.trim());
          // A negative result is never warned about. For example, with minTime 30, an output of 20
          // warns, while an output of -1 or 45 does not.
          if (timeout >= 0 && minTime > timeout) {
            if (Loggers.logger.isLoggable(Level.WARNING))
            {
              Message m = new Message("G0164W.WINDOWS_SERVICES_SHUTDOWN_TIME_TOO_LOW",
                  NumberFormat.getInstance().format(timeout),
                  NumberFormat.getInstance().format(minTime));
              Loggers.logger.log(Level.WARNING, m);
            }
          }
        }
        reader.close();
        stdoutStream.close();
      }
    } catch (IOException ioe) {
    } finally {
      if(exeProcess !=null)
        exeProcess.destroy();
    }
  }
}
