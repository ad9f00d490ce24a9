package com.ibm.es.ccl.server.responders.test;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;

public class ESLinkResponder extends ESResponder {

	public static class SampleLinkHandler extends ESMessageHandler {
	
		/**
		 * Id returned by registerDatabase in initMessageHandler; it stays 0 until that runs.
		 */
		int dbId;

		public SampleLinkHandler(ESResponder aResponder, String aName) {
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
				
			// do something like search database and sleep for 1 second and 
			// register the number of new rows found in the database
			try {
				// One second of simulated work per message, well inside the 30000 ms the broker's
				// query handler waits for each reply.
				Thread.sleep(1000L);
			} catch (Exception e) {
				// the simulated work delay may be cut short
			}
			
			ESMessage response = createResponseMsg(aMessage);
			String load = "your message was " + new String(aMessage.getPayload());
			response.setPayload(load.getBytes());
	
			sendResponseMsg(response);
			// Counted only after the response is sent, so an exception from sendResponseMsg leaves
			// the count unchanged.
			getResponder().incDatabaseCnt(dbId, 100L);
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
			return(0);
		}
	
		/** 
		 * this method will be called when the responder started running.
		 * @throws ESException
		 */
		@Override
		public int initMessageHandler() throws ESException {
			// register a dummy data source, under real responder, the data source 
			// name should be something like the actual address of the JDBC database source
			
			dbId = getResponder().registerDatabase("dummy data source");
			return 0;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getDescription()
	 */
	@Override
	public String getDescription() {
		
		return("standard es agent");
	}
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getFullyQualifiedClassName()
	 */
	@Override
	public String getFullyQualifiedClassName() {
		
		return(ESLinkResponder.class.getName());
	}
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.impl.ESResponder#getName()
	 */
	@Override
	public String getName() {
		
		return("desLink");
	}
	/* (non-Javadoc)
	 * @see com.ibm.es.ccl.server.impl.ESResponder#initResponder()
	 */
	@Override
	public int initResponder() throws ESException {
		
		// "Link" is the request name that ESBrokerResponder's query handler creates and sends.
		registerMsgHandler( new SampleLinkHandler(this, "Link"));
		return(0);
	}

}
