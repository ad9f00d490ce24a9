/*
 * Keeps one process-wide pool of idle sockets per host hash and opens a new connection when none
 * can be reused. getSocket takes pooled sockets from the front of the host's list and closes stale
 * ones; otherwise it connects to addresses from the record's bucket. Callers hand sockets back
 * through returnSocket. The map lock is held only while a list is fetched, and each list has its
 * own lock.
 */
package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;

import javax.net.SocketFactory;

public class ReusableSocketManager {
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." +  ReusableSocketManager.class.getName());

    private HashMap<Hash64, ArrayList<ReusableSocket>> map;
	private static ReusableSocketManager instance = new ReusableSocketManager();
	
	private ReusableSocketManager() {
		this.map = new HashMap<Hash64, ArrayList<ReusableSocket>>();
	}

	public static ReusableSocketManager getInstance() {
		return instance;
	}
    
	public ReusableSocket getSocket(CrawlRec r, int timeout, boolean acceptExpired) throws IOException
	{
		CURL url = r.getURL();
		
		ArrayList<ReusableSocket> list = getList(url.getHostHash());
		synchronized(list) {
			while(list.size() > 0) {
				ReusableSocket rs = list.remove(0);
				if (!rs.shouldClose()) {
					if (tracer.isLoggable(Level.FINE))
						tracer.log(Level.FINE, "reuse socket " + rs);
					
					return rs;
				} else {				
					if (tracer.isLoggable(Level.FINE))
						tracer.log(Level.FINE, "overdue socket " + rs);

					rs.close();
				}
			}
		}
		
		// After a connect failure the loop moves to the bucket's next address. retryAddr holds the
		// first address tried after a failure; meeting it again by reference, or a bucket with one
		// address, rethrows the error.
		InetSocketAddress socketAddr = r.getBucket().nextInetSocketAddress();
		InetSocketAddress retryAddr = null;
		Socket sock = null;
		boolean secure = url.isSecure();
		while (true) {
		    boolean success = false;
		    try {
		        if (secure) {
		            for (int retry = 0; retry < 2; retry++) {
		                // only retry startHandshake once
		                try {
    		                sock = WCSSLSocketFactory.getInstance().createSocket(url.getHostname(), url.getPort(), socketAddr, retry > 0, timeout, acceptExpired, r.getBucket().getProxyAuth());
    		                break;
    		            } catch (ClosedByInterruptException cbie) {
    		            } catch (IOException ioe) {
    		                if (tracer.isLoggable(Level.FINER)) 
    		                    tracer.log(Level.FINER, "startHandshake(): ", ioe);
    		                if (retry > 0)
    		                    throw ioe;
    		            }
		            }
		        } else {
    		        sock = openSocket(timeout, socketAddr);
		        }
		        // success is set only once a socket exists, so the finally block closes any
		        // half-made socket when an exception escapes.
		        success = true;
		    } catch (IOException ioe) {
                socketAddr = r.getBucket().nextInetSocketAddress();
		        tracer.log(Level.FINER, "", ioe);
                if (socketAddr == retryAddr || 1 == r.getBucket().countIP() )
                    throw ioe;
                
                if (retryAddr == null) {
                    retryAddr = socketAddr;
                }
                continue;
		    } finally {
                if (!success) 
                    closeSocket(sock);
		    }
		    // sock is null only when both secure attempts ended in a ClosedByInterruptException,
		    // which the retry loop swallows.
		    if (sock == null)
		        return null;
		    
		    return new ReusableSocket(sock, url.getHostHash());
		}
	}
	
	/**
	 * Polls a non-blocking connect every 10 ms until it finishes, the thread is interrupted or
	 * timeout ms pass. If the channel is still unconnected it is closed, but a
	 * SocketTimeoutException is thrown only after the deadline, so an interrupt returns quietly.
	 */
	static void waitForConnect(int timeout, InetSocketAddress socketAddr, SocketChannel sc)
		throws IOException, SocketTimeoutException, InterruptedException {
		sc.configureBlocking(false);
		if (sc.connect(socketAddr) == false) {
		    // Waiting for a non-blocking connect to succeed for timeout ms
		    long deadline = System.currentTimeMillis() + timeout; 
		    while( (sc.finishConnect()    == false) &&
		           !Thread.currentThread().isInterrupted() &&
		           System.currentTimeMillis() < deadline ) {
		        Thread.sleep(10);
		    }
		    if (sc.finishConnect() == false) {
		        sc.close();
		        if (System.currentTimeMillis() >= deadline)
		            throw new SocketTimeoutException("Connection Timeout " + (deadline-System.currentTimeMillis()));
		    }
		}
		if (sc.isOpen()) // the channel may have been closed above
		    sc.configureBlocking(true);
		
	}

	/**
	 * Pools the socket for reuse unless shouldClose is true, in which case it is closed; null is
	 * ignored.
	 */
	public void returnSocket(ReusableSocket rs) {
		if (rs == null)
			return;
		
		if (rs.shouldClose()) {
			if (tracer.isLoggable(Level.FINER))
				tracer.log(Level.FINE, "closing socket " + rs);

			rs.close();
		} else {
			ArrayList<ReusableSocket> list = getList(rs.getHostHash());
			synchronized(list) {
				list.add(rs);
			}
			
			if (tracer.isLoggable(Level.FINE))
				tracer.log(Level.FINE, "return socket " + rs);
		}
	}
	
	/**
	 * Closes and drops every idle socket for the host; sockets currently handed out are not in the
	 * list.
	 */
	public void close(Hash64 hash) {
		ArrayList<ReusableSocket> socks = getList(hash);

		synchronized(socks) {
			for (ReusableSocket sock : socks) {
				sock.close();
			}
			socks.clear();
		}
	}
	
	/**
	 * Creates the host's list on first use, so callers always get a non-null list to lock on.
	 */
	private ArrayList<ReusableSocket> getList(Hash64 hash) {
		synchronized(map) {
			ArrayList<ReusableSocket> list = map.get(hash);
			if (list == null) {
				list = new ArrayList<ReusableSocket>(1);
				map.put(hash, list);
			}
			return list;
		}
	}

    static Socket openSocket(int timeout, InetSocketAddress socketAddr) throws IOException {
        Socket sock = SocketFactory.getDefault().createSocket();
        sock.connect(socketAddr, timeout);
        return sock;
    }
	
    /**
     * Shuts down input and output before closing, each in its own try so one failure does not skip
     * later steps; SSL sockets throw UnsupportedOperationException from these shutdowns, and it is
     * ignored.
     */
    static void closeSocket(Socket sock)
    {
        if (sock == null)
            return;
        
        if (sock.isClosed())
            return;
        
        try {
            if (!sock.isInputShutdown())
                sock.shutdownInput();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        } catch(UnsupportedOperationException uoe) {}
        try {
            if (!sock.isOutputShutdown())
                sock.shutdownOutput();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        } catch(UnsupportedOperationException uoe) {}
        try {
            sock.close();
        } catch(IOException ioe) {
            ioe.printStackTrace();
        }
    }	
}
