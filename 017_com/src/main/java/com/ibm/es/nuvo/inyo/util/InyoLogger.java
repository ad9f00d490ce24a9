/*
 * Writes debug lines to one shared stream chosen on first use: the file named by the debugFile
 * system property, or standard output when the property is unset or the file cannot be opened.
 * Both methods are synchronized on the class, so the stream is created once and lines from
 * different threads do not interleave.
 */
package com.ibm.es.nuvo.inyo.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

public class InyoLogger{
  private static final String sourceClass  = InyoLogger.class.getName();
          
  private static PrintStream fileStream = null;

  private static synchronized void initializeStream() {
    InyoTracer.entering(sourceClass, "initializeStream");
    if (System.getProperty("debugFile") != null) {
      try {
        // PrintStream on a File creates the file or truncates an existing one, so it starts empty.
        fileStream = new PrintStream(new File(System.getProperty("debugFile")));
      } catch (FileNotFoundException e) {
        //TODO: How to log this error
        fileStream = null;
      }
    }

    if (fileStream == null) {
      fileStream = new PrintStream(System.out);
    }
    InyoTracer.exiting(sourceClass, "initializeStream");
  }

  public static synchronized void println(String mesg) {
    InyoTracer.entering(sourceClass, "println");
    if (fileStream == null) {
      initializeStream();
    }

    fileStream.println(mesg);
    // Flushing every line keeps output visible even if the process ends abruptly.
    fileStream.flush();
    InyoTracer.exiting(sourceClass, "println");
  }

  public static void main(String[] args) {
    InyoLogger.println("Hello World");
  }
}
