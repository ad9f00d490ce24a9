package com.ibm.es.ccl.server.responders.test;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;

public class ESBrokerResponder extends ESResponder {

	public static class SampleQueryHandler extends ESMessageHandler {

		public SampleQueryHandler(ESResponder aResponder, String aName) {
			super(aResponder, aName);
		}
		/** 
		 * this method will be called when the responder received a new 
		 * message.
		 * @param aMessage - the new message received
		 * @throws ESException
		 */
		@Override
		public int doMessage(ESMessage aMessage) throws ESException {
			// The payload bytes are decoded here and re-encoded below with the platform default
			// charset.
			String load = "your message was " + new String(aMessage.getPayload());
			
			// Sends three requests to the "Link" handler on local port 6001; the count must match
			// the three receive calls below, or a reply is left unread or a receive waits for a
			// reply that was never requested.
			for (int i=0; i<3; i++) {
				ESMessage query = createRequestMsg("Link");
				query.setPayload(load.getBytes());
				sendRequestMsg(query, "localhost", (short)6001);
			}
			// Each receive waits at most 30000 ms, so the reply to the original sender can be held
			// back for about 90 seconds.
			receiveResponseMsg(30000L);
			receiveResponseMsg(30000L);
			receiveResponseMsg(30000L);
			
			ESMessage response = createResponseMsg(aMessage);
			// The reply echoes the original payload, not the contents of the link responses.
			load = "your message was " + new String(aMessage.getPayload());
			response.setPayload(load.getBytes());

			sendResponseMsg(response);
			return 0;
		}

		/**
		 * this method will be called when the responder received response to messages sent out
		 * using the request/response mode.
		 * @param aMessage - the new message received
		 * @throws ESException
		 */
		@Override
		public int doResponse(ESMessage aMessage) throws ESException {
			return 0;
		}

		/** 
		 * @throws ESException
		 */
		@Override
		public int initMessageHandler() throws ESException {
			return 0;
		}
		
	}

	public static class SampleOneWayHandler extends ESMessageHandler {
	
		public SampleOneWayHandler(ESResponder aResponder, String aName) {
			super(aResponder, aName);
		}
	
		/** 
		 * this method will be called when the responder received a new 
		 * message.
		 * @param aMessage - the new message received
		 * @throws ESException
		 */
		@Override
		public int doMessage(ESMessage aMessage) throws ESException {
			// One-way: the text is built but no response is sent back to the sender.
			StringBuffer msgBuffer = new StringBuffer();
			msgBuffer.append("your message was ").append(new String(aMessage.getPayload()));
			
			String load = msgBuffer.toString();
			
			return 0;
		}
	
		/**
		 * this method will be called when the responder received response to messages sent out
		 * using the request/response mode.
		 * @param aMessage - the new message received
		 * @throws ESException
		 */
		@Override
		public int doResponse(ESMessage aMessage) throws ESException {
			return 0;
		}
	
		/** 
		 * this method will be called when the responder started running.
		 * @throws ESException
		 */
		@Override
		public int initMessageHandler() throws ESException {
			return 0;
		}
		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getDescription()
	 */
	@Override
	public String getDescription() {
		return("standard es broker");
	}
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getFullyQualifiedClassName()
	 */
	@Override
	public String getFullyQualifiedClassName() {
		return(ESBrokerResponder.class.getName());
	}
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getName()
	 */
	@Override
	public String getName() {
		return("desSAR");
	}
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.impl.ESResponder#initResponder()
	 */
	@Override
	public int initResponder() throws ESException {
		// Handlers are registered under the names "Query" and "oneway".
		registerMsgHandler(new SampleQueryHandler(this, "Query"));
		registerMsgHandler(new SampleOneWayHandler(this, "oneway"));
				
		return(0);
	}
}
