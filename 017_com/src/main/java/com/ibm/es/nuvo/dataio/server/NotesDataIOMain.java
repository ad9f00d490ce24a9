/*
 * Entry point of the Domino data IO server process. With no arguments it talks over stdin/stdout.
 * With one argument it parses it as a port number and connects a client socket. Either way a
 * MessageHandler is given a NotesDataReceiver, run on its own thread, and main waits until that
 * thread ends.
 */
package com.ibm.es.nuvo.dataio.server;

import com.ibm.es.nuvo.dataio.util.fenced.MessageHandler;
import com.ibm.es.nuvo.dataio.util.fenced.ProcessConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Domino Data IO server main class
 *
 */
public class NotesDataIOMain implements ProcessConstants {
	
	private static final String COPYRIGHT = 
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

	/**
	 * Set once in main. True means stdin/stdout transport, false means socket transport.
	 */
	private static boolean isPipe;

	public NotesDataIOMain() {
		super();
	}

	public static void main(String[] args) {
		try {
			debugLog("NotesDataIOMain is started");

			// Any argument at all selects socket mode, and only args[0] is read.
			if (args.length > 0) {
				isPipe = false;
			} else {
				isPipe = true;
			}
			
			MessageHandler messageHandler = null;

			if (isPipe) {
				BufferedInputStream i = new BufferedInputStream(System.in);
				BufferedOutputStream o = new BufferedOutputStream(System.out);
				messageHandler = new MessageHandler();
				messageHandler.setStreams(i, o);
			} else {
				messageHandler = new MessageHandler();
				// A non-numeric argument throws NumberFormatException here. The outer catch
				// receives it and main returns without starting the handler.
				int portNo = Integer.parseInt(args[0]);
				System.out.println(portNo);
				messageHandler.setClientSocketStream(portNo);
			}

			// The receiver is registered before the handler thread is started.
			messageHandler.init(new NotesDataReceiver(messageHandler));

			Thread messageHandlerThread = new Thread(messageHandler);
			messageHandlerThread.start();
			// join blocks until the handler's run returns, so the termination message follows only
			// after all messages are handled.
			messageHandlerThread.join();
			
			debugLog("NotesDataIOMain is terminated.");
			
		} catch (Throwable t) {
			// The stack trace is rendered into a string so it can be passed to debugLog as text.
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			StringBuffer msg = sw.getBuffer();
			debugLog("FencedException" + msg.toString());

		}
	}

	/**
	 * Debug log hook; does nothing in this build
	 * @param logMessage Text to log
	 */
	private static void debugLog(String logMessage) {
	}
}
