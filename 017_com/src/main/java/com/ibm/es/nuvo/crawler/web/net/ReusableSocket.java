/*
 * Wraps a connected socket with its host hash, a use count, an idle timeout in seconds and a
 * last-used time, so the manager can decide whether to pool it or close it.
 */
package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;

import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ReusableSocket
{
	private int          timeout;
	private int          count;
	private long         lastUsed;
	private Socket       socket;
	private boolean      valid;
	private Hash64   hostHash;

	public ReusableSocket(Socket socket, Hash64 hostHash)
	{
		this.socket = socket;
		valid = true;
		// A count of 1 marks the socket usable; setting it to 0 makes shouldClose return true.
		count = 1;
		this.hostHash = hostHash;
	}	
	
	public void setCount(int count)
	{
		this.count = count;
	}
	
	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}
	
	public Socket getSocket()
	{
	    update();
	    return socket;
	}
	
	public void update() {
    	lastUsed = System.currentTimeMillis();
	}
	
	public boolean shouldClose()
	{		 
		// Expires once idle longer than timeout minus one seconds: with timeout 15 and last use at
		// T, it closes after T + 14000 ms. lastUsed stays 0 until update runs, so an unused
		// wrapper never expires by time.
		return (lastUsed > 0 && (lastUsed + (timeout - 1) * 1000) < System.currentTimeMillis())
			   || count == 0 || !valid || socket.isInputShutdown() || socket.isOutputShutdown();
	}
	
	public void close() {
		ReusableSocketManager.closeSocket(socket);
	}

	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(socket.toString());
		sb.append(" ");
		sb.append(SimpleDateFormat.getDateTimeInstance().format(new Date(lastUsed)));
		sb.append(" ");
		sb.append(timeout);
		sb.append(" ");
		sb.append(count);
		sb.append(" ");
		sb.append(valid);
		return sb.toString();
	}	
	
	public Hash64 getHostHash() {
		return hostHash;
	}
}
