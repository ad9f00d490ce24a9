/*
 * Sends one-byte operation datagrams from a socket that start opens on an ephemeral local port, so
 * the server's replies come back to that same socket. The receiver thread splits each reply into
 * its operation byte and text and passes it to a snapshot of the listeners. start must come before
 * RequestForInitialInfo or RequestForUpdate; otherwise send throws IOException. stop ends the
 * thread by clearing receiver and closing the socket. The TCP requests need no start.
 */
package com.ibm.es.ccl.monitor;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.server.impl.ESPerformanceMonitorServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;
import java.util.Vector;

/**
 * Talks to the performance monitor of a CCL server (ESPerformanceMonitorServer, UDP on the CCL
 * port): asks for the initial state and for updates, and hands each reply to the listeners on
 * its receiver thread. Refresh-config and shutdown go to the server over TCP.
 */
public class ESMonitorClientCommProxy implements Runnable
{
    private final String host;
    private final int port;
    /**
     * A Vector, so listeners can be added or removed from other threads while run copies the list.
     */
    private final Vector listeners = new Vector();
    private DatagramSocket socket;
    private Thread receiver;

    public ESMonitorClientCommProxy(String host, int port)
    {
        this.host = host;
        this.port = port;
    }

    public void addSfwMonitorListener(ESMonitorListener l)
    {
        listeners.addElement(l);
    }

    public void removeSfwMonitorListener(ESMonitorListener l)
    {
        listeners.removeElement(l);
    }

    public synchronized void start()
    {
        // A second start while a thread runs does nothing; after stop, start opens a new socket
        // and thread.
        if (receiver != null)
            return;
        try
        {
            socket = new DatagramSocket();
        }
        catch (SocketException e)
        {
            // If the socket cannot be opened, no thread is started and receiver stays null.
            e.printStackTrace();
            return;
        }
        receiver = new Thread(this, "ESMonitor receiver " + host + ":" + port);
        // A daemon thread, so it does not keep the JVM alive.
        receiver.setDaemon(true);
        receiver.start();
    }

    public synchronized void stop()
    {
        if (receiver == null)
            return;
        // Clearing receiver first matters: closing the socket makes the blocked receive throw, the
        // catch continues, and the loop test then ends the thread.
        receiver = null;
        socket.close();
    }

    public void RequestForInitialInfo() throws IOException
    {
        send(ESPerformanceMonitorServer.op_ReqInitialRefresh);
    }

    public void RequestForUpdate() throws IOException
    {
        send(ESPerformanceMonitorServer.op_ReqRefresh);
    }

    public void RequestForRefreshConfig() throws IOException
    {
        // A new TCP client for each call, closed in finally even when the send throws.
        ESTCPClient client = new ESTCPClient();
        try
        {
            client.sendRefereshConfig(host, port, "ESMonitor", Long.toString(new Date().getTime()));
        }
        finally
        {
            client.close();
        }
    }

    public void RequestForShutdown() throws Exception
    {
        ESTCPClient client = new ESTCPClient();
        try
        {
            client.sendShutdown(host, port);
        }
        finally
        {
            client.close();
        }
    }

    private void send(byte op) throws IOException
    {
        DatagramSocket s = socket;
        if (s == null)
            throw new IOException("monitor not started");
        byte[] data = new byte[] {op};
        s.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
    }

    public void run()
    {
        // 65536 bytes holds any UDP datagram, so no reply is truncated.
        byte[] buffer = new byte[65536];
        DatagramSocket s = socket;
        while (receiver == Thread.currentThread())
        {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try
            {
                s.receive(packet);
            }
            catch (IOException e)
            {
                // Receive errors, including the one caused by stop's close, are skipped; the loop
                // test decides whether to go on.
                continue;
            }
            if (packet.getLength() < 1)
                continue;
            byte op = buffer[0];
            // For a packet of op plus "ok" (length 3), the message is "ok", decoded with the
            // platform default charset.
            ESMonitorEvent evt = new ESMonitorEvent(this, new String(buffer, 1, packet.getLength() - 1));
            // A snapshot, so listener changes during dispatch take effect from the next packet;
            // listeners run on the receiver thread.
            Object[] current = listeners.toArray();
            for (int i = 0; i < current.length; i++)
            {
                ESMonitorListener l = (ESMonitorListener) current[i];
                // Any other operation byte reaches no listener.
                if (op == ESPerformanceMonitorServer.op_InitialRefresh)
                    l.initialStateChanged(evt);
                else if (op == ESPerformanceMonitorServer.op_Refresh)
                    l.stateChanged(evt);
            }
        }
    }
}
