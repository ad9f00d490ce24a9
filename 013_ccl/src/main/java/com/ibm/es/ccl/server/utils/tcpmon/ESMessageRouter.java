/*
 * Relays every message received on one ESTCPClient back out through the same client to the
 * destination the message carries, appending a hex dump of each message to a Swing text area on
 * the way. setTextArea must be called before the thread starts, because run writes to the area for
 * every message.
 */
package com.ibm.es.ccl.server.utils.tcpmon;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.utils.HexDump;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.swing.JTextArea;

public class ESMessageRouter extends Thread {

	private ESTCPClient router;
	private JTextArea outputText;


	public ESMessageRouter () {
             try {
    	    		router = new ESTCPClient ();
               }
	      	catch (Exception e) {
			// Any failure to build the default client is rethrown as the unchecked CouldNotCreate.
			throw new CouldNotCreate (this);
	   	 }	
	}

	public ESMessageRouter (ESTCPClient client) { router = client; }

	public void setTextArea (JTextArea textArea)  { outputText=textArea; }

        public void sendMsg (ESMessage esMessage, String destSock, int port) throws Exception  {
		router.sendMsg (esMessage, destSock, port);
	}

  	
	public void run () {

		ESMessage esMessage=null;
		StringBuffer destSock   = new StringBuffer();
		String		 dumpString = null;

		try {	
			while (true) {

				// Passes 1000000 as the wait limit. Any exception from receiving, dumping or
				// sending ends the loop and the thread after printing the stack trace.
				esMessage = router.rcvResponse (1000000);

				// The buffer is reused across messages, so it is emptied before getToSocks fills
				// it with the destination and returns the port.
				destSock.setLength (0);
				int port = esMessage.getToSocks (destSock);

				dumpString = (new HexDump ( new DataInputStream ( new ByteArrayInputStream ( esMessage.toByteArray().toByteArray())))).toString();

				outputText.append (dumpString);

				router.sendMsg (esMessage, destSock.toString(), port);		

			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// Inner classes used to handle exception 
	//////////////////////////////////////////////////////////////////////////////////////////


	public static class CouldNotCreate extends RuntimeException {
		private final ESMessageRouter outer;

		public CouldNotCreate (ESMessageRouter o) { 
			super("could not create");
			this.outer = o;
		}
	}
}
