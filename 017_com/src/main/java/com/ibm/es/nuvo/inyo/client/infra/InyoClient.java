/*
 * Wraps one TCP socket to a host and port and moves binary data through buffered Data streams. The
 * socket opens lazily on the first send, receive or receiveFully, using the connect and read
 * timeouts held at that moment, and later timeout changes do not reach a socket that is already
 * open. An IOException in most I/O methods clears the connected flag, so the next send or receive
 * opens a new socket; close drops the socket and both streams, with the same effect. readInt and
 * readShort never connect and rely on an earlier call having done so.
 */
package com.ibm.es.nuvo.inyo.client.infra;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class InyoClient {
    private static final String className = InyoClient.class.getName();
    private static final String copyright = "Acme Confidential OCO Source Materials " + "Program Number: 5724-V36 "
            + "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or "
            + "otherwise divested of its trade secrets, "
            + "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Read timeout in ms, given to setSoTimeout only inside connect; 30,000 unless changed first.
     */
    private int timeOut;

    /**
     * Connect timeout in ms for Socket.connect, 60,000 by default, and like timeOut it is read
     * only inside connect.
     */
    private int conTimeOut;

    private String host;

    private int port;

    /**
     * sock, din and dout are created together in connect and set back to null together in close.
     */
    private Socket sock;

    private DataInputStream din;

    private DataOutputStream dout;

    private int sent;

    private int recved;

    /**
     * When true, the byte-array send flushes after every write; otherwise those bytes wait in the
     * BufferedOutputStream until send(Request) flushes the same stream.
     */
    private boolean flush;

    /**
     * Guards connect: when true no new socket is made; close and I/O failures clear it so the next
     * I/O attempt builds a fresh socket.
     */
    private boolean connected;

    public InyoClient(String host, int port) throws InyoException {
        this.host = host;
        this.port = port;
        this.sent = 0;
        this.recved = 0;
        this.conTimeOut = 60000; // 1 minute
        this.timeOut = 30000; // 30 seconds
    }

    /**
     * Nothing sets the flag back to false, so once called it holds for the rest of this instance's
     * life.
     */
    public void flushEverySend() {
        InyoTracer.entering(className, "flushEverySend");
        flush = true;
        InyoTracer.exiting(className, "flushEverySend");
    }

    /**
     * @param millisecs
     *            - IO timeout
     */
    public void setReadTimeout(int millisecs) {
        // Must be called before the first I/O; after connect, the open socket keeps the timeout it
        // was given.
        this.timeOut = millisecs;
    }
    
    public void setConnectTimeOut(int millisecs) {
        conTimeOut = millisecs;
    }

    /**
     * @return len - if successful
     * @throws InyoException
     */
    public int send(byte[] buf, int off, int len) throws InyoException {
        // Returns len as given, because DataOutputStream.write either writes all len bytes or
        // throws, so there is never a short count.
        InyoTracer.entering(className, "send");
        connect();
        try {
            dout.write(buf, off, len);
            if (flush) {
                dout.flush();
            }
        } catch (IOException e) {
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "send");
        return len;
    }

    public void send(Request req) throws InyoException {
        InyoTracer.entering(className, "send");
        connect();
        try {
            // The length goes out as a 2-byte big-endian prefix and writeShort keeps only its low
            // 16 bits, so it must fit in 0..65535; for example, 70000 would be sent as 4464.
            int len = req.getMessageLength();
            dout.writeShort(len);
            dout.write(req.getMessage());
            // Always flushed, regardless of the flush flag, so the whole framed message leaves the
            // buffer before any reply is awaited.
            dout.flush();
        } catch (IOException e) {
            connected = false;
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "send");
    }

    /**
     * @throws InyoException
     */
    public void receiveFully(byte[] buf, int off, int len) throws InyoException {
        InyoTracer.entering(className, "receiveFully");
        connect();
        try {
            // readFully blocks until exactly len bytes arrive; end of stream raises EOFException
            // and a wait longer than timeOut raises SocketTimeoutException, and both become
            // InyoException.
            din.readFully(buf, off, len);
        } catch (IOException e) {
            connected = false;
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "receiveFully");
    }

    public int receive(byte[] buf, int off, int len) throws InyoException {
        InyoTracer.entering(className, "receive");
        connect();
        try {
            InyoTracer.exiting(className, "receive");
            // May return fewer than len bytes, or -1 at end of stream; the exit trace is logged
            // before the read runs.
            return din.read(buf, off, len);
        } catch (IOException e) {
            connected = false;
            throw new InyoException(e);
        }
    }

    public int readInt() throws InyoException {
        InyoTracer.entering(className, "readInt");
        try {
            InyoTracer.exiting(className, "readInt");
            // Reads 4 bytes big-endian; this must follow an earlier send or receive on this
            // instance, because only connect creates din.
            return din.readInt();
        } catch (IOException e) {
            connected = false;
            throw new InyoException(e);
        }
    }

    public short readShort() throws InyoException {
        InyoTracer.entering(className, "readShort");
        try {
            InyoTracer.exiting(className, "readShort");
            // Reads 2 bytes big-endian as a signed value, so bytes 0xFF 0xFF give -1; the same
            // precondition as readInt applies.
            return din.readShort();
        } catch (IOException e) {
            connected = false;
            throw new InyoException(e);
        }
    }

    private void connect() throws InyoException {
        InyoTracer.entering(className, "connect");
        if (connected) {
            return;
        }

        try {
            sock = new Socket();
            // Blocks for up to conTimeOut ms, 60,000 unless setConnectTimeOut was called first.
            sock.connect(new InetSocketAddress(host, port), conTimeOut); // default connect timeout
            sock.setSoTimeout(timeOut);
            connected = true;

            // Because the streams are buffered, written bytes stay local until a flush.
            dout = new DataOutputStream(new BufferedOutputStream(sock.getOutputStream()));
            din = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
        } catch (UnknownHostException e) {
            // An unresolved host and any other I/O failure both produce the same message carrying
            // host and port, with the original exception kept as the nested one.
            throw new InyoException(new Message("D0064E.CONNECT_ERROR", host, port), e);
        } catch (IOException e) {
            throw new InyoException(new Message("D0064E.CONNECT_ERROR", host, port), e);
        }

        InyoTracer.exiting(className, "connect");
    }

    public void close() {
        InyoTracer.entering(className, "close");
        // close can be invoked on a closed connection
        try {
            if (sock != null) {
                // An IOException from closing is ignored, and the finally block still resets every
                // connection field, so a later send or receive reconnects.
                sock.close();
            }
        } catch (IOException e) {
        } finally {
            connected = false;
            sock = null;
            din = null;
            dout = null;
        }
        InyoTracer.exiting(className, "close");
    }
}
