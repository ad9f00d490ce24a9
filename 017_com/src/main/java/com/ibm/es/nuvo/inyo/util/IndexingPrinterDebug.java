/*
 * Sends debug lines to the file named by debugFileName, or to standard output when no name is set
 * or the file cannot be opened. println opens the shared stream on first use through
 * initializeStream, then prints and flushes each line; both methods lock the class, so the stream
 * is opened only once.
 */
package com.ibm.es.nuvo.inyo.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;

public class IndexingPrinterDebug {
	private static final String copyright = 
		"Example Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Example Corp. 2006, 2007." +
		"   All Rights Reserved. The source code for this program is not" +
		" published or otherwise divested of its trade secrets, irrespective of what has been" +
		" deposited with the U.S. Copyright Office.";
	private static final String sourceClass = IndexingPrinterDebug.class.getName();
	
	private static synchronized void initializeStream() {
		InyoTracer.entering(sourceClass, "initializeStream");
		try {
			if (debugFileName != null) {
				fileStream = new PrintStream(new File(debugFileName));
			}
		} catch (FileNotFoundException ex) {
			fileStream = null;
		}
		// Reached when no file name is set or opening failed.
		if (fileStream == null) {
			fileStream = new PrintStream(System.out);
		}
		InyoTracer.exiting(sourceClass, "initializeStream");
	}
	
	public static synchronized void println(String in) {
		InyoTracer.entering(sourceClass, "println");
		if (fileStream == null) {
			initializeStream();
		}
		fileStream.println(in);
		// Flushing each line keeps output visible even if the process stops abruptly.
		fileStream.flush();
		InyoTracer.exiting(sourceClass, "println");
	}
	
	private static PrintStream fileStream = null;
	
	public static void main(String[] args) {
		IndexingPrinterDebug.println("Hello World");
	}
	
	public static boolean debug = false;
	/**
	 * Read only when the stream is first opened, so it must be set before the first println.
	 */
	public static String debugFileName = null;
}
