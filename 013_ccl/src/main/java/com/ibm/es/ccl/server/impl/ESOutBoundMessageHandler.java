package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.utils.HexDump;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.logging.Logger;

final public class ESOutBoundMessageHandler implements Runnable {	
	private static Logger logger = Logger.getLogger(ESOutBoundMessageHandler.class.getPackage().getName());
	
    private ESOutBoundMessageDispatchQueue outBoundQueue;
    private Thread outBoundMessageHandlerThread;
    private ESInBoundMessageDispatchQueue inBoundQueue;
    private ESTCPClient tcpClient;

    private ESServer server;
    private String serverHostName;
    private String serverDOTIP;
    private int serverPort;
    private int id;
    
    /**
     * Reused for every message, so process must not run on two threads at once for the same
     * handler.
     */
    private StringBuffer rcvNameBuff = new StringBuffer(80);

    public ESOutBoundMessageHandler(ESOutBoundMessageDispatchQueue outBoundQueue, int id) throws IOException {
	this.id = id;
	this.outBoundQueue = outBoundQueue;
	
	tcpClient = new ESTCPClient();
	
	server = outBoundQueue.getServer();
	inBoundQueue = server.getInBoundQueue();
	serverHostName = server.getServerHostName();
	serverDOTIP = server.getServerDotIPAddress();
	serverPort = server.getServerPort();
    }

    public final int getId() {
	return id;
    }

    public final void setId(int id) {
	this.id = id;
    }

    /**
     * Any earlier thread is interrupted and dropped first. Because run exits once this field no
     * longer points at its own thread, only the newest thread keeps serving.
     */
    public final void start() {
	if ( outBoundMessageHandlerThread != null ) {
	    outBoundMessageHandlerThread.interrupt();
	    outBoundMessageHandlerThread = null;
	} 
	outBoundMessageHandlerThread = new Thread(ESServer.getCCLThreadGroup(), this, "ES Out Bound Message Handler(id=" + getId() + ")");
	outBoundMessageHandlerThread.setDaemon(true);
	outBoundMessageHandlerThread.start();
    }

    /**
     * Clearing the field makes run leave its loop even if the interrupt arrives outside the
     * blocking get. Errors from closing the client are ignored.
     */
    public final void stop() {
	if (outBoundMessageHandlerThread != null) {
	    outBoundMessageHandlerThread.interrupt();
	    outBoundMessageHandlerThread = null;
	} 
	try {
    	tcpClient.close();
    } catch (IOException e) {
    }
    }

    public final void process( ESMessage msg ) {
	// A response ends its request, so the request's entry is removed from RequestStatus before the
	// message is routed.
	if (msg.isResponse())
		RequestStatus.getInstance().deleteRequestInstance(msg);
	rcvNameBuff.setLength(0);
	int rcvPort = msg.getRcvName(rcvNameBuff);
	String destination = rcvNameBuff.toString();
	logger.fine("outbound message to: destination host='"+destination+"', port="+rcvPort);
	
	// messages addressed to this server are delivered locally
	if ( (destination.equals(serverHostName) && (serverPort == rcvPort)) || 
	     (destination.equals(serverDOTIP) && (serverPort == rcvPort)) ||
	     (destination.equals("localhost") && (serverPort == rcvPort)) ||
	     (destination.equals("127.0.0.1") && (serverPort == rcvPort)) ) {
	    logger.fine("putting outbound message to: destination host='"+destination+"', port="+rcvPort+" inbound message box.");
	    // Local messages of type es_log go to the server's log queue instead of the inbound queue.
	    if (msg.getMsgType().equals("es_log"))
			server.logQueue.put(msg);
	    else
			inBoundQueue.put(msg);
	} else {
	    try {
	    	// Remote messages are restamped with this server's dotted IP and port as the sender
	    	// before sending.
	    	msg.setSenderNameAndPort(serverDOTIP, serverPort);
	    	tcpClient.sendMsgByJSFW(msg, destination, rcvPort);
	    } catch ( Exception e ) {
	    	// A failed send is only logged, with a hex dump of the message at finest level. The
	    	// message is not requeued.
	    	logger.fine("sending outbound message to: destination host='"+destination+"', port="+rcvPort+" failed!");
	    	HexDump dumper;
			try {
				dumper = new HexDump(new DataInputStream(new ByteArrayInputStream(msg.toByteArray().toByteArray())));
		    	logger.finest("Dump message:\n"+dumper.toString());
			} catch (IOException e1) {}
    	}
	}
    }	
	
	public final void run() {
	ESMessage msg = null;
	for (;;) {
	    // Ends the loop when stop has cleared the field or start has replaced this thread with a
	    // new one.
	    if (outBoundMessageHandlerThread != Thread.currentThread()) {
	    	break;
	    }
	    try {
		    msg = (ESMessage)outBoundQueue.get();
		    process(msg);
			msg = null;
	    } catch (InterruptedException e) {
	    	// An interrupt while blocked in get ends the thread.
	    	break;
	    } catch (Throwable e) {
	    	// keep serving the queue after a failed message
		}
	}
	}
}
