/*
 * A thread that drains an input stream line by line, printing each line with the type label and
 * ">" in front to a PrintStream, System.out unless one is given. For example, type "err" and line
 * "x" print "err>x". run ends at end of stream; an IOException prints its stack trace and ends the
 * thread. Bytes are decoded with the platform default charset.
 */
package com.ibm.es.nuvo.util.stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class StreamGobbler extends Thread {
  private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  InputStream is;

  String type;

  PrintStream printStream;

  public StreamGobbler(InputStream is, String type) {
    this.is = is;
    this.type = type;
    printStream = System.out;
  }
  
  public StreamGobbler(InputStream is, String type , PrintStream p) {
    this.is = is;
    this.type = type;
    this.printStream = p;
  }

  public void run() {
    try {
      InputStreamReader isr = new InputStreamReader(is);
      BufferedReader br = new BufferedReader(isr);
      String line = null;
      while ((line = br.readLine()) != null)
        printStream.println(type + ">" + line);
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }
}
