/*
 * Drains an input stream on its own thread, decoding it as UTF-8 and printing each line to a print
 * stream with the type label and ">" in front. Reading stops at end of stream, and an IOException
 * prints its stack trace and ends the thread.
 */
package com.ibm.es.nuvo.util.stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

public class StreamGobbler extends Thread {	
	private final static String COPYRIGHT =
	    "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Ltd. 2008, 2010 "
	    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
	    + "by GSA ADP Schedule Contract with Examplesoft Ltd.";
	
    InputStream is;
    String type;
    PrintStream printStream;

    // is is the output of the streams, type is used to indicate the type of
    // stream     
    public StreamGobbler(InputStream is, String type) {
        this.is = is;
        this.type = type;
        // With no print stream given, lines go to standard output.
        this.printStream = System.out;
    }

    public StreamGobbler(InputStream is, String type, PrintStream printStream) {
        this.is = is;
        this.type = type;
        this.printStream = printStream;
    }

    @Override
    public void run() {
        try {
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line = null;
            while ((line = br.readLine()) != null) {
                // For example, type "ERR" and line "x" print "ERR>x".
                printStream.println(type + ">" + line);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
