package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;

public class PingMessageHandler extends ESMessageHandler {
   int     dbId;

   public PingMessageHandler(ESResponder responder,String name){
       super(responder,name);
   }

   public int initMessageHandler() throws ESException{
       //Register the Ping database with the responder.
       dbId = getResponder().registerDatabase("Ping");
       return 0;
   }

   public int doMessage(ESMessage msg) throws ESException {
       //setup response message
       ESMessage response = createResponseMsg(msg);
       response.setPayload(msg.getPayload());
       sendResponseMsg(response);
	   getResponder().incDatabaseCnt(dbId, 100L);
       return 0;
   }

  
   public int doResponse(ESMessage msg) throws ESException{
       return 0;
   }
   

}
