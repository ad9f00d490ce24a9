/*
 * Sends a 1024-byte "Query" message to a server on localhost port 6001 one hundred times and
 * prints each return code and elapsed time.
 */
package com.ibm.es.ccl.test.client;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESMessage;

public class TestESBroker {

	public static void main(String[] args) throws Exception {
		ESTCPClient esc = new ESTCPClient();		
		ESMessage msg = new ESMessage("Query","",false);
		byte[] payload = new byte[1024];
		for(int i=0; i<1024; i++) {
			payload[i] = '\115';
		}
		msg.setPayload(payload);
		for (int i=0; i<100; i++) {
			long starttime = System.currentTimeMillis();
			// The same client and message object are reused for every send.
			int ret = esc.sendMsg(msg, "localhost", 6001);
			if (ret == 0) {
				// A response is awaited only when the send returned 0.
				esc.rcvResponse(3000);
			}
			System.out.println("all done rc=" + ret + " duration=" + (System.currentTimeMillis()-starttime));
		}
	}

}
