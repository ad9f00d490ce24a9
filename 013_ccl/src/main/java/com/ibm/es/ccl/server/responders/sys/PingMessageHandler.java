/*
 * Answers ping requests. It decodes the payload as UTF-8 and picks a reply: the request history
 * text, a change of CCL trace level, or an echo of the payload. initMessageHandler registers the
 * Ping database, whose id doMessage uses to count each answered request. Encoding failures are
 * rethrown as ESException.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.common.IESCommonConstants;
import com.ibm.es.ccl.server.impl.RequestStatus;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;

import java.io.UnsupportedEncodingException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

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
     try {
       //setup response message
       ESMessage response = createResponseMsg(msg);
       // A request matches only if it is exactly one of the constant strings; anything else is
       // echoed back byte for byte.
       String request = new String(msg.getPayload(), "UTF-8");
       if (request.equals(IESCommonConstants.REQUEST_HISTORY)) {
           response.setPayload(RequestStatus.getInstance().toString().getBytes("UTF-8"));
       } else if (request.equals(IESCommonConstants.ENABLE_CCL_TRACE)
               || request.equals(IESCommonConstants.DISABLE_CCL_TRACE)) {
           // CCL tracing is the java.util.logging output of the com.ibm.es.ccl loggers
           Level level = request.equals(IESCommonConstants.ENABLE_CCL_TRACE) ? Level.ALL : Level.INFO;
           // Enable sets ALL and disable sets INFO on the com.ibm.es.ccl logger.
           Logger.getLogger("com.ibm.es.ccl").setLevel(level);
           // Root FileHandlers get the same level; otherwise finer records would pass the logger
           // but be dropped by the file handler. Other handler types keep their level.
           Handler[] handlers = Logger.getLogger("").getHandlers();
           for (int i = 0; i < handlers.length; i++) {
               if (handlers[i] instanceof FileHandler) {
                   handlers[i].setLevel(level);
               }
           }
           // The reply names the level now set, for example "ALL" after an enable.
           response.setPayload(level.getName().getBytes("UTF-8"));
       } else {
           response.setPayload(msg.getPayload());
       }
       sendResponseMsg(response);
	   // Passes a fixed 100 where the exec handler passes elapsed milliseconds. This is skipped if
	   // sending the response throws.
	   getResponder().incDatabaseCnt(dbId, 100L);
     } catch (UnsupportedEncodingException e) {
       throw new ESException(16779025, 251658513, e);
     }
       return 0;
   }

  
   public int doResponse(ESMessage msg) throws ESException{
       return 0;
   }
   

}
