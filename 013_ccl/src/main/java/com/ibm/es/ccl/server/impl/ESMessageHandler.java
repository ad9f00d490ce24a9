/*
 * Abstract base for server-side message handlers that are bound to one responder. Subclasses
 * implement the init, message and response callbacks. This class builds request, response and
 * control messages and puts them on the server's outbound dispatch queue. Requests carry the
 * responder and handler ids as correlation ids, and a handler waits for the reply through its
 * responder with receiveResponseMsg.
 */
package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;

import java.util.logging.Logger;

public abstract class ESMessageHandler {
	private static Logger logger = Logger.getLogger(ESMessageHandler.class.getPackage().getName());
	
    private ESResponder responder;
    /**
     * Handler id, written into outgoing requests as the second correlation id. It stays zero until
     * setId is called.
     */
    protected int id;
    protected String msgType;

    /**
     * Taken from the server once, in the constructor, so the responder must already have a server
     * when a handler is built.
     */
    private ESOutBoundMessageDispatchQueue outBoundQueue;

    public ESMessageHandler(ESResponder responder) {
	this(responder, "none");
    }

    public ESMessageHandler(ESResponder responder, String msgType) {
	this.responder = responder;
	this.msgType = msgType;
	outBoundQueue = responder.getServer().getOutBoundQueue();
    }

    public ESResponder getResponder() {
	return responder;
    }

    public int getId() {
	return id;
    }
    
    void setId(int id) {
	this.id = id;
    }

    public abstract int initMessageHandler() throws ESException ;
    
    public abstract int doMessage(ESMessage msg) throws ESException ;
    
    public abstract int doResponse(ESMessage msg) throws ESException ;

	public void destroyMessageHandler()  {
		logger.fine("terminating message handler for "+getMessageType());
	}	

	public void destroyUnconditionally()  {
		logger.fine("unconditionally terminating message handler for "+getMessageType());
	}	
		
    
    public String getMessageType() {
	return msgType;
    }          
    
    public void boardcastMessage(ESMessage msg) {
    	this.getResponder().getServer().boardcastMessage(msg);
    }
    
    /**
     * The message text is a one-byte string made from the order byte using the platform default
     * charset. The final true argument marks the message as a control message.
     */
    public ESMessage createControlMessage(byte order) {
    	byte bs[] = new byte[1];
    	bs[0] = order;
    	return new ESMessage(new String(bs), "", true);
    }

    /**
     * Sender and receiver are both this server's dotted IP and port, so the outbound handler
     * delivers the request locally instead of over TCP. The port is narrowed to a short.
     */
    public ESMessage createRequestMsg(String text) throws ESException {
    	ESMessage msg =  new ESMessage(text, "", false);
    	msg.setSenderNameAndPort(this.responder.getServer().getServerDotIPAddress(), (short)this.responder.getServer().getServerPort());
    	msg.setRcvNameAndPort(this.responder.getServer().getServerDotIPAddress(), (short)this.responder.getServer().getServerPort());
    	msg.setCorrelaterequestorId(responder.getId(), this.getId());
    	return msg;
    }
    
    public ESMessage createRequestMsg(String text, String rcvdName, int rcvdPort) throws ESException {
    	ESMessage msg =  new ESMessage(text, "", false);
    	msg.setSenderNameAndPort(this.responder.getServer().getServerDotIPAddress(), (short)this.responder.getServer().getServerPort());
    	msg.setCorrelaterequestorId(responder.getId(), this.getId());
    	ESHostAddressCache.getInstance().get(rcvdName);
    	// The receiver is set to the name exactly as given, not to a resolved address.
    	msg.setRcvNameAndPort(rcvdName, (short)rcvdPort);
    	return msg;
    }
    
    public void sendRequestMsg(ESMessage msg) throws ESException {
    	outBoundQueue.put(msg);
    }
    
    /**
     * The receiver name is first resolved through the host address cache, so the queued message
     * carries that result instead of the given name.
     */
    public void sendRequestMsg(ESMessage msg, String rcvdName, short rcvdPort) throws ESException {
    	String rcvdHostIP = ESHostAddressCache.getInstance().get(rcvdName);
    	msg.setRcvNameAndPort(rcvdHostIP, rcvdPort);
    	outBoundQueue.put(msg);
    }

    public ESMessage createResponseMsg(ESMessage reqMsg, String text) {
    	ESMessage msg =  new ESMessage(reqMsg, 0);
    	msg.setMsgType(text);
    	return msg;
    }
    
    public ESMessage createResponseMsg(ESMessage reqMsg) {
    	return new ESMessage(reqMsg, 0);
    }

    public void sendResponseMsg(ESMessage msg) throws ESException {
    	outBoundQueue.put(msg);
    }

    /**
     * Blocks on the responder for up to timeout. If the wait is interrupted, the interruption is
     * logged and rethrown as an operation-timed-out ESException, not as an InterruptedException.
     */
    public ESMessage receiveResponseMsg(long timeout) throws ESException {
    	ESMessage msg = null;
    	try {
    		msg = responder.waitForResponseMessage(timeout);
		} catch (InterruptedException e) {
			ESException ex = new ESException(16779297, ESException.OPERATION_TIMEDOUT);
			com.ibm.es.oss.Logger.log(ex);
			throw ex;
		}
		return msg;
    }
}
