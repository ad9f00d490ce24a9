/*
 * Shares one reference-counted TCP socket per host and port across the whole process.
 * getConnectionInfo finds or opens a connection under tableLock and raises its count. sendMessage
 * writes through that connection's buffered stream and reconnects on socket errors. Each
 * closeConnection or decRefCount call drops one reference, and dropping the last one closes the
 * socket and removes its table entry. Every acquisition needs one matching release, or the socket
 * stays open.
 */
package com.ibm.es.ccl.server.utils;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Process-wide singleton that shares one TCP connection per host and port among callers. Entries
 * are keyed by the host text followed by a colon and the port digits.
 */
public class ESTcpConnectionManager
{

	private static ESTcpConnectionManager instance;

	/**
	 * Builds the instance lazily; the class-level lock stops two first callers from creating two
	 * managers.
	 */
	public static synchronized ESTcpConnectionManager getIntsance()
	{
		if (instance == null)
			instance = new ESTcpConnectionManager();

		return instance;
	}

	private Hashtable htConnections;

	/**
	 * An empty array used only as the monitor for every lookup, insert and removal on
	 * htConnections, so a find-or-create never races a removal.
	 */
	private Object tableLock = new int[0];

	public final class TcpConnectionInfo
	{
		private String host;

		private Socket socket;

		private int port;

		private OutputStream outputStream;

		/**
		 * Count of outstanding acquisitions: getConnectionInfo raises it, decRefCount lowers it,
		 * and reaching zero closes the socket.
		 */
		private int refCount;

		public TcpConnectionInfo(String h, int p) throws IOException
		{
			this.host = h;
			this.port = p;
			connect();
		}

		public final void connect() throws IOException
		{
			InetAddress addr = InetAddress.getByName(host);

			// The pre-decrement allows at most nine attempts. A BindException retries, and any
			// other IOException clears socket and is rethrown to the caller.
			int c = 10;
			while (--c > 0)
			{
				try
				{
					socket = new Socket(addr, port);
					// 12 KB buffers; TCP_NODELAY sends small messages at once; linger zero makes
					// close reset the connection rather than wait on unsent data.
					socket.setSendBufferSize(12 * 1024);
					socket.setReceiveBufferSize(12 * 1024);
					socket.setTcpNoDelay(true);
					socket.setSoLinger(true, 0);
				}
				catch (BindException bindExc)
				{
					continue;
				}
				catch (IOException ioExc)
				{
					socket = null;
					throw ioExc;
				}
				break;
			}

			// Writes reach the network only on flush, which sendMessage calls after each message;
			// a reconnect replaces this stream with a new one.
			outputStream = new BufferedOutputStream(socket.getOutputStream());
		}

		public final Socket getSocket()
		{
			return socket;
		}

		public final OutputStream getOutputStream()
		{
			return outputStream;
		}

		public final synchronized int incRefCount()
		{
			return ++refCount;
		}

		public final synchronized void decRefCount()
		{
			// At zero the socket is closed and the entry removed under tableLock; toString yields
			// the same key the entry was stored under.
			if (--refCount == 0)
			{
				synchronized (tableLock)
				{
					try
					{
						socket.close();
					}
					catch (IOException ioExc)
					{
						socket = null;
					}

					htConnections.remove(this.toString());
				}
			}
		}

		public final synchronized int getRefCount()
		{
			return refCount;
		}

		/**
		 * This is the table key, as closeConnection and getConnectionInfo build it.
		 */
		public final String toString()
		{
			return key(host, port);
		}
	}

	/** The table key of a host and port: host "alpha" with port 80 gives "alpha:80". */
	private static String key(String host, int port)
	{
		return host + ':' + port;
	}

	private ESTcpConnectionManager()
	{
		htConnections = new Hashtable(256);
	}

	public final TcpConnectionInfo sendMessage(String host, int port, byte[] message) throws IOException
	{
		// Takes a reference that this method never releases; the caller must give it back with
		// closeConnection.
		TcpConnectionInfo tcpConnectionInfo = getConnectionInfo(host, port);
		int c = 5;
		boolean success = true;
		// Up to five write attempts. A SocketException reconnects this same entry in place and
		// resends the whole message, and an IOException from connect leaves the method.
		while (c > 0)
		{
			try
			{
				OutputStream outputStream = tcpConnectionInfo.getOutputStream();
				// Locking the stream keeps concurrent senders on this shared connection from
				// interleaving bytes of their messages.
				synchronized (outputStream)
				{
					outputStream.write(message);
					outputStream.flush();
				}
			}
			catch (SocketException sockExc)
			{
				// try to reconnect
				tcpConnectionInfo.connect();
				c--;
				success = false;
				continue;
			}
			break;
		}

		return (success) ? tcpConnectionInfo : null;
	}

	public final void closeConnection(String host, int port)
	{
		TcpConnectionInfo tcpConnectionInfo = null;
		synchronized (tableLock)
		{
			String key = key(host, port);

			tcpConnectionInfo = (TcpConnectionInfo) htConnections.get(key);

			// No entry, for example because the count already reached zero, makes this a no-op.
			if (tcpConnectionInfo != null)
			{
				tcpConnectionInfo.decRefCount();
				tcpConnectionInfo = null;
			}
		}
	}

	public final void closeConnection(TcpConnectionInfo tcpConnectionInfo)
	{
		synchronized (tableLock)
		{
			if (tcpConnectionInfo != null)
			{
				tcpConnectionInfo.decRefCount();
				tcpConnectionInfo = null;
			}
		}
	}

	private final TcpConnectionInfo getConnectionInfo(String host, int port) throws IOException
	{
		TcpConnectionInfo tcpConnectionInfo = null;
		synchronized (tableLock)
		{
			String key = key(host, port);

			tcpConnectionInfo = (TcpConnectionInfo) htConnections.get(key);
			// On a miss the connect happens while tableLock is held, so other callers wait for it;
			// if it throws, nothing is stored.
			if (tcpConnectionInfo == null)
			{
				tcpConnectionInfo = new TcpConnectionInfo(host, port);
				htConnections.put(key, tcpConnectionInfo);
			}
			// Counts every acquisition including the first, so a fresh entry leaves here with
			// count 1.
			tcpConnectionInfo.incRefCount();
		}
		return tcpConnectionInfo;
	}

	public final void showStatus()
	{
		Enumeration e = htConnections.keys();
		while (e.hasMoreElements())
		{
			String k = (String) e.nextElement();
		}
	}

}
