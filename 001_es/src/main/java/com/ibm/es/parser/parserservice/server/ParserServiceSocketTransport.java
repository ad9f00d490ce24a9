package com.ibm.es.parser.parserservice.server;

import com.ibm.es.oss.BaseException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Server end of a socket connection of the parser service: listens on a free port of the loopback
 * address and serves one connection at a time. Integers go as 4 bytes, lowest-order byte first; a
 * byte array goes as its length followed by its bytes; a string as the byte array of its UTF-8 form.
 */
public class ParserServiceSocketTransport {
	private ServerSocket serverSocket = null;
	private Socket socket = null;
	private InputStream inStream = null;
	private OutputStream outStream = null;
	private String name = "ParserServiceSocketTransport";

	public ParserServiceSocketTransport() throws IOException {
		serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	}

	public String getHost() {
		return serverSocket.getInetAddress().getHostAddress();
	}

	public String getPort() {
		return Integer.toString(serverSocket.getLocalPort());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** Time in milliseconds that open() waits for a connection; 0 waits without limit. */
	public void setOpenTimeOut(int timeOut) throws IOException {
		serverSocket.setSoTimeout(timeOut);
	}

	/**
	 * Makes sure a connection is open: keeps the current one, else accepts the next.
	 * @return false if no connection came within the open time out or the server socket is closed
	 */
	public synchronized boolean open(int functionId) throws IOException {
		if (socket != null) {
			return true;
		}
		if (serverSocket.isClosed()) {
			return false;
		}
		ServerSocket server = serverSocket;
		Socket s;
		try {
			s = server.accept();
		} catch (SocketTimeoutException e) {
			return false;
		} catch (IOException e) {
			if (server.isClosed()) {
				return false;
			}
			throw e;
		}
		socket = s;
		inStream = s.getInputStream();
		outStream = s.getOutputStream();
		return true;
	}

	public boolean isClosed() {
		return serverSocket.isClosed();
	}

	public boolean isOpen() {
		return socket != null;
	}

	public int readInt32() throws IOException {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			int c = in().read();
			if (c < 0) {
				// the other end closed the connection: the next open() accepts a new one
				closeSocket(0);
				throw new EOFException("connection closed by " + name);
			}
			value |= (c << (i * 8));
		}
		return value;
	}

	public void readContent(byte[] bytes, int length) throws IOException {
		int read = 0;
		while (read < length) {
			int n = in().read(bytes, read, length - read);
			if (n < 0) {
				closeSocket(0);
				throw new EOFException("connection closed by " + name);
			}
			read += n;
		}
	}

	public byte[] readByteArray() throws IOException {
		int length = readInt32();
		if (length < 0) {
			return null;
		}
		byte[] bytes = new byte[length];
		readContent(bytes, length);
		return bytes;
	}

	public String readString() throws IOException {
		byte[] bytes = readByteArray();
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	public void writeInt32Raw(int value) throws IOException {
		OutputStream out = out();
		for (int i = 0; i < 4; i++) {
			out.write(value & 0xFF);
			value >>= 8;
		}
	}

	public void writeByteArray(byte[] bytes, int length) throws IOException {
		if (bytes == null) {
			writeInt32Raw(-1);
		} else {
			writeInt32Raw(length);
			out().write(bytes, 0, length);
		}
		out().flush();
	}

	public void writeString(String s) throws IOException {
		if (s == null) {
			writeByteArray(null, 0);
		} else {
			byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
			writeByteArray(bytes, bytes.length);
		}
	}

	/** Closes the current connection; the server socket stays open for the next one. */
	public synchronized void closeSocket(int functionId) {
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (Throwable e) {
			new BaseException(functionId, 50336469, e);
		} finally {
			socket = null;
			inStream = null;
			outStream = null;
		}
	}

	/** Closes the current connection and the server socket. */
	public void close(int functionId) {
		closeSocket(functionId);
		try {
			serverSocket.close();
		} catch (Throwable e) {
			new BaseException(functionId, 50336469, e);
		}
	}

	private InputStream in() throws IOException {
		InputStream in = inStream;
		if (in == null) {
			throw new EOFException("no connection on " + name);
		}
		return in;
	}

	private OutputStream out() throws IOException {
		OutputStream out = outStream;
		if (out == null) {
			throw new EOFException("no connection on " + name);
		}
		return out;
	}
}
