package com.ibm.es.ccl.client;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * This class represents a TCP client that establishes a connection to a TCP
 * server given a server name and server port, sending and receiving data
 * messages. The client uses a java socket to establish connection and to send
 * and receive data messages. This class is not intended to be created by
 * programmers.
 */
public final class ESTCPPoolClient  {

	private java.net.Socket socket = null;
	private String server = null;
	private int serverPort;
	private java.io.DataInputStream dis = null;
	private java.io.DataOutputStream dos = null;
	
	/**
	 * Creates a TCP client and establishes a connection to a TCP server.
	 * 
	 * @param server
	 *            the host name/IP address of the TCP server
	 * @param serverPort
	 *            the port number of the TCP server that is accepting TCP
	 *            connections
	 * @exception IOException
	 *                signals that an I/O error has occurred
	 */
	public ESTCPPoolClient(String server, int serverPort) throws IOException {
		this.server = server;
		this.serverPort = serverPort;
		// The constructor connects at once, so a failed host lookup or a refused connection ends
		// construction with an IOException.
		this.socket = new java.net.Socket(this.server, this.serverPort);

		this.socket.setKeepAlive(true);
		this.socket.setSendBufferSize(65536);
		this.socket.setReceiveBufferSize(65536);
		// Nagle's algorithm stays on. sendMsg writes the length and the body through the buffered
		// stream and flushes once, so both normally leave together.
		this.socket.setTcpNoDelay(false);

		// A linger time of zero resets the connection on close instead of
		// leaving the socket in TIME_WAIT state.
		this.socket.setSoLinger(true, 0);

		this.dis = new java.io.DataInputStream(new java.io.BufferedInputStream(
				this.socket.getInputStream()));
		// Both streams are buffered, so anything written through getOutputStream stays in memory
		// until it is flushed.
		this.dos = new java.io.DataOutputStream(
				new java.io.BufferedOutputStream(this.socket.getOutputStream()));
	}

	/**
	 * Closes this TCP client by releasing the java socket that is used to
	 * establish connection and is used by sending and receiving methods to
	 * communicate with the server. Note that this releases the connection/port
	 * and programmers must call this method to properly end the connection. No
	 * IOException shall be thrown by this method. Any IOException generated
	 * during cleanup is ignored.
	 */
	public final void close() {
		try {
			// The zero linger set above makes close reset the connection, so buffered bytes are
			// flushed to the socket first.
			try {
				this.dos.flush();
			} finally {
				this.socket.close();
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Gets the input stream of this TCP connection.
	 * 
	 * @return the input stream of this TCP connection
	 */
	public final DataInputStream getInputStream() {
		return this.dis;
	}

	/**
	 * Gets the output stream of this TCP connection.
	 * 
	 * @return the output stream of this TCP connection
	 */
	public final DataOutputStream getOutputStream() {
		return this.dos;
	}

	/**
	 * Receives the a message that is previously sent with sendMsg() method.
	 * 
	 * @return a message
	 * @exception IOException
	 *                signals that an I/O error has occurred
	 */
	public final byte[] recvMsg() throws IOException {
		int len = 0;
		// Each message is a four-byte big-endian signed length followed by that many bytes, as
		// sendMsg writes it. A stream that ends here gives an EOFException.
		len = this.dis.readInt();
		if (len < 0) {
			throw new IOException("Invalid message length: " + len);
		}
		// The buffer grows with the data actually received rather than with
		// the announced length.
		int chunk = Math.min(len, 65536);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(
				chunk);
		byte[] buf = new byte[chunk];
		int remaining = len;
		while (remaining > 0) {
			// read may return fewer bytes than asked for, so the loop runs until the length is
			// met. For example, 150000 announced bytes take reads of at most 65536, 65536 and
			// 18928, and a zero length returns an empty array without reading.
			int n = this.dis.read(buf, 0, Math.min(remaining, buf.length));
			if (n < 0) {
				throw new java.io.EOFException();
			}
			out.write(buf, 0, n);
			remaining -= n;
		}
		return out.toByteArray();
	}

	/**
	 * Sends a message.
	 * 
	 * @param array
	 *            the message to send
	 * @exception IOException
	 *                signals that an I/O error has occurred
	 */
	public final void sendMsg(byte[] array) throws IOException {
		// The length prefix is the framing recvMsg expects, and the flush sends the message at
		// once.
		this.dos.writeInt(array.length);
		this.dos.write(array);
		this.dos.flush();
	}

}
