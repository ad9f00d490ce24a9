/*
 * Owns the single local socket to the parent process: it reads length-prefixed binary request
 * frames and writes plain-text replies. Requests are read only on the dispatcher thread, but
 * replies may come from many call threads at once, so every write takes the syncObject lock and
 * flushes inside it.
 */
package com.ibm.es.ccl.sessionwrapper;

import com.ibm.es.ccl.sessionclient.ESRequest;
import com.ibm.es.ccl.sessionclient.ESResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class SocketConnection {
	private Socket sock;
	private long processId;
	private DataOutputStream dataOutputStream;
	private DataInputStream dataInputStream;
	private int futureResponseHashcode;
	/**
	 * Empty array used only as the lock for writes.
	 */
	private int[] syncObject;

	public SocketConnection(long processId, int port) {
		try {
			syncObject = new int[0];
			this.processId = processId;
			// Any connect failure surfaces as a RuntimeException carrying only the cause's
			// message.
			sock = new Socket("localhost", port);

			dataInputStream = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
			dataOutputStream = new DataOutputStream(new BufferedOutputStream(sock.getOutputStream()));
			MessageDispatcher.log("connected back to the java side okay.");
		} catch (UnknownHostException uhe) {
			throw new RuntimeException(uhe.getMessage());
		} catch (IOException ioe) {
			throw new RuntimeException(ioe.getMessage());
		}
	}

	/**
	 * Flushes, then closes both streams; the socket is closed directly only when one of those
	 * steps throws, and errors there are ignored.
	 */
	public void close() {
		try {
			dataOutputStream.flush();
			dataInputStream.close();
			dataOutputStream.close();
		} catch (Exception e) {
			try {
				sock.close();
				sock = null;
			} catch (Exception ce) {
			}
		}
	}

	/**
	 * Frame layout: a four-byte big-endian length, then that many bytes holding a four-byte hash
	 * code, a 36-byte name field, a four-byte argument length and the argument bytes. For the name
	 * "run" with 5 argument bytes the body is 4 + 36 + 4 + 5 = 49 bytes, so the prefix is 49. End
	 * of stream makes readInt throw, which ends the dispatcher loop.
	 */
	public ESRequestWrapper waitForMessage() throws IOException {
		ESRequestWrapper requestWrapper = new ESRequestWrapper();
		ESRequest request = null;

		int ml = dataInputStream.readInt();
		MessageDispatcher.log("waitForMessage() - message_length=" + ml);

		byte[] buf = new byte[ml];
		dataInputStream.readFully(buf);

		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(buf));
		futureResponseHashcode = dis.readInt();
		MessageDispatcher.log("waitForMessage() - futureResponseHashcode=" + futureResponseHashcode);

		byte[] tmpFunctionName = new byte[36];
		dis.read(tmpFunctionName);

		// function name is a zero-terminated string in a fixed 36-byte field
		int i,j;
		// i stops at the first zero byte, or at 36 when there is none, so names are at most 36
		// bytes.
		for(i = 0; i < 36; i++) {
			if(tmpFunctionName[i] == 0) {
				break;
			}
		}
		String functionName = new String(tmpFunctionName, 0, i);
		MessageDispatcher.log("waitForMessage() - functionName=\"" + functionName + "\"");

		byte[] buf2 = null;	
		int argLength = dis.readInt();
		MessageDispatcher.log("waitForMessage() - argLength=" + argLength);
		// A length of zero or less leaves the argument array null rather than empty.
		if(argLength > 0) {
			buf2 = new byte[argLength];
			dis.readFully(buf2);
		}

		requestWrapper.setFutureResponseHashcode(futureResponseHashcode);
		requestWrapper.setRequest(new ESRequest(functionName, buf2));
		MessageDispatcher.log("waitForMessage() - returnning.");

		return requestWrapper;
	}

	/**
	 * Startup reply is three newline-terminated text lines, code, this process id and message, for
	 * example "0\n1234\nokay\n".
	 */
	public void writeStartupReturnCode(int rc, String message) {
		try {
			StringBuffer sbfr = new StringBuffer();
			sbfr.append(rc);
			sbfr.append('\n');
			sbfr.append(processId);
			sbfr.append('\n');
			sbfr.append(message);
			sbfr.append('\n');

			synchronized (syncObject) {
				dataOutputStream.write(sbfr.toString().getBytes());
				dataOutputStream.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e.getMessage());
		}
	}

	public int writeCallResponse(int futureResponseHashcode, int operationRc, ESResponse response) throws IOException { 
		int rc = 0;
		StringBuffer sbfr = null;

		MessageDispatcher.log("writeCallResponse() - enter..");

		if(response != null) {
			MessageDispatcher.log("writeCallResponse() - response.getContentLength()=" + response.getContentLength());
		}

		// Without content the reply is four text lines: hash code, operation code, the handler's
		// rc (0 when response is null) and a zero length.
		if(response == null || response.getContentLength() <= 0) {
			sbfr = new StringBuffer();
			sbfr.append(futureResponseHashcode);
			sbfr.append('\n');
			sbfr.append(operationRc);
			sbfr.append('\n');
			sbfr.append(response != null ? response.getRc() : 0);
			sbfr.append('\n');
			sbfr.append(0);
			sbfr.append('\n');
			synchronized (syncObject) {
				dataOutputStream.write(sbfr.toString().getBytes());
				dataOutputStream.flush();
			}
		} else {
			// With content the header has five lines, the fourth being the content length and the
			// fifth a literal 0, followed by the raw content bytes.
			sbfr = new StringBuffer();
			sbfr.append(futureResponseHashcode);
			sbfr.append("\n");
			sbfr.append(operationRc);
			sbfr.append("\n");
			sbfr.append(response.getRc());
			sbfr.append("\n");
			sbfr.append(response.getContentLength());
			sbfr.append("\n");
			sbfr.append("0");
			sbfr.append("\n");
		
			// Header and body are written under one lock so that another thread's reply cannot
			// land between them.
			synchronized (syncObject) {
				dataOutputStream.write(sbfr.toString().getBytes());
				dataOutputStream.flush();
				dataOutputStream.write(response.getContent());
				dataOutputStream.flush();
			}
		}

		MessageDispatcher.log("writeCallResponse() - exit");
		// Returns 0 in every case; write failures reach the caller only as an IOException.
		return rc;
	}
}
