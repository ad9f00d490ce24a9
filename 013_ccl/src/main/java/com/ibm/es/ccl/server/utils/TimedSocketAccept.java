package com.ibm.es.ccl.server.utils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Helper class that provides a timed accept on the ServerSocket. The accept is run on its own
 * thread, which is polled until a client connects, an error occurs or the timeout expires.
 */

public class TimedSocketAccept {
	
	// delay before calling SocketThread.isAClientConnected()
	private static final int POLL_DELAY = 100; 


	/**
	 * Wrapper/Thread class to call ServerSocket.accept to simulate a timed connect.
	 */
	static class SocketThread extends Thread {
        private volatile Socket aClientConnection;
	    private ServerSocket 	serverSocket;
	    private IOException 	anException;
	    private boolean 		abandoned;
	
	    public SocketThread(ServerSocket aServerSocket) {
	        serverSocket = aServerSocket;
	    }
	    
	    public void run() {
	      	Socket aSocket=null;
	    	
	    	try {
	    		aSocket = serverSocket.accept();
	    	} catch (IOException anException) {
	    		this.anException = anException;
	    		return;
	    	}
	    	
	    	synchronized (this) {
	    		if (!abandoned) {
	    			aClientConnection = aSocket;
	    			return;
	    		}
	    	}
	    	try { aSocket.close(); } catch (IOException closeException) {}
	    }
	    
	    public boolean isAClientConnected () { 
	    	return ((aClientConnection == null) ? false : true); 
	    }
	    
	    public boolean isError() {
	    	return ((anException == null) ? false : true);
	    }
	    	
	    public Socket getConnectedClientSocket() {
	    	return aClientConnection;
	    }
	    
	    public IOException getException() {
	    	return anException;
	    }
	    
	    synchronized Socket abandon() {
	    	abandoned = true;
	    	return aClientConnection;
	    }
	}

    /**
	 * Implements a timed ServerSocket.accept call.
	 * 
	 * @param serverSocket the open ServerSocket
	 * @param timeout millisecs to wait for a connection before throwing an InterruptedIOException
	 * @return Socket is connected 
	 * @throws InterruptedIOException if timer expired
	 * @throws IOException if any other error occured
	 */
    public static Socket getConnectedClientSocket (ServerSocket serverSocket,
    											   int timeout) throws InterruptedIOException, IOException {
    	
		SocketThread socketThread = new SocketThread(serverSocket);
		socketThread.start();
	
		// poll thread until timer expired or client connected.
		int totalTimeElapsed = 0;
		do {  
			if (socketThread.isAClientConnected()) {
				return(socketThread.getConnectedClientSocket());
			} else if (socketThread.isError()) {
				throw (socketThread.getException());
			}
		
		    try { Thread.sleep(POLL_DELAY); } catch (InterruptedException irqe ) {}
		    totalTimeElapsed = totalTimeElapsed + POLL_DELAY;
		} while (totalTimeElapsed <= timeout);
	
		Socket lateSocket = socketThread.abandon();
		if (lateSocket != null) {
			return lateSocket;
		}
	
		throw (new InterruptedIOException ("Could not connect for " + timeout + " milliseconds"));
	}
}
