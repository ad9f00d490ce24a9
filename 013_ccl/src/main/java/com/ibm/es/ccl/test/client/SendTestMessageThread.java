/*
 * One worker of a load test. It sends a message of SendTestMessage.messageType whose payload is
 * messageSize bytes of 0x4d to the shared host and port numMessages times. It adds each send's
 * elapsed milliseconds to its own slot in the shared totals array.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESMessage;

import java.io.IOException;

class SendTestMessageThread extends Thread {
	private final int id;
	
	SendTestMessageThread(String name, int id) {
		super(name);
		this.id = id;
		
	}
	public void run() {
		ESTCPClient client = null;
		try {
			client = new ESTCPClient();
			ESMessage msg = new ESMessage(SendTestMessage.messageType, "", false);
			byte payload[] = new byte[(int)SendTestMessage.messageSize];
			for (int i=0; i< SendTestMessage.messageSize; i++){
				payload[i] = 0x4d;
			}
			msg.setPayload(payload);
			int rc = 0;
			long start;
			for ( int i = 0; i < SendTestMessage.numMessages; i++ ) {
				start = System.currentTimeMillis();
				rc = client.sendMsg(msg, SendTestMessage.host, SendTestMessage.port);
				SendTestMessage.totals[id] += (System.currentTimeMillis() - start);
				// A nonzero return code stops further sends, and the exception is only printed;
				// finally still closes the client.
				if ( 0 != rc ) {
						throw new Exception("error");
				}
			}
		}
		catch(Exception x) {x.printStackTrace();}
		finally {
			try { if (null != client) client.close(); } catch(IOException ioe) {ioe.printStackTrace();}
		}
		
	}

}
