/*
 * Load-tests a server by starting numClients threads, each sending numMessages copies of one
 * fixed-size message over its own ESTCPClient. Each thread adds the time of every send to its own
 * slot in the shared totals array, so threads never write the same element. Main joins the threads
 * in order and prints each one's mean send time.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESMessage;

import java.io.IOException;

public class SendTestMessage {

	static String host;
	static int port;
	static String messageType;
	
	static int numClients;
	static long[] totals;
	static int numMessages;
	static long messageSize;

	public static void main(String[] args) throws Exception {
		
		// Only the first six arguments are read, and any extra ones are ignored.
		if (args.length < 6) {
			System.out.println("usage: java SendTestMessage serverhost server port messageType numclients nummessages messagesize");
			System.exit(0);
		}
		
		host = args[0];
		port = Integer.parseInt(args[1]);
		messageType = args[2];
		numClients = Integer.parseInt(args[3]);
		totals = new long[numClients];
		numMessages = Integer.parseInt(args[4]);
		messageSize = Long.parseLong(args[5]);
		
		Thread[] clients = new Thread[numClients];
		for (int i=0; i<numClients; i++) {
			clients[i] = startClient(i);
			clients[i].start();
		}
		
		for(int i=0; i<numClients; i++) {
			clients[i].join();
			// join makes the thread's writes to totals[i] visible here. For example, 250 ms over
			// 50 messages prints 5.0 millis.
			System.out.println("client[" + i + "]=" + ((double)totals[i]/(double)numMessages) + " millis");
		}
	}
	
	public static Thread startClient(final int id) {
		return new Thread(""+id){
			public void run() {
				ESTCPClient esc = null;
				try {
					esc = new ESTCPClient();
					ESMessage msg = new ESMessage(messageType,"",false);
					// The size is cast to int, so messageSize must fit in an int for the array to
					// match the requested size.
					byte[] payload = new byte[(int)messageSize];
					for(int count=0; count<messageSize; count++) {
						payload[count] = '\115';
					}
					msg.setPayload(payload);
					for (int count=0; count<numMessages; count++) {
						long starttime = System.currentTimeMillis();
						int ret = esc.sendMsg(msg, host, port);
						long endtime = System.currentTimeMillis();
						// Time is added before ret is checked. A failing send is therefore
						// counted, then stops this thread, while its average is still divided by
						// numMessages.
						totals[id] += (endtime-starttime);
						if(ret != 0) {
							throw new Exception("error");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try {
						// The client is closed even when a send failed, if it was constructed.
						if (esc != null) esc.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
	}

}
