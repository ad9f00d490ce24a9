/*
 * Runs a line-based TCP request server; calls must go setMessageDispatcher, then initialize, then
 * start. start binds the socket and launches a daemon accept thread. That thread spawns one daemon
 * thread per connection, which passes each line to the dispatcher and writes back its reply. All
 * these threads share the volatile running flag, and stop clears it and closes the socket. getPort
 * and getServerStatus read the live socket, so a configured port of 0 reports the port actually
 * bound.
 */
package com.ibm.es.ccllight.server.ccl;

import com.ibm.es.ccllight.CommException;
import com.ibm.es.ccllight.LifecycleException;
import com.ibm.es.ccllight.server.MessageDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

/**
 * The light communication server that BootstrapCCL runs: a TCP server on the port named by the
 * "server.port" property (0 takes a free port) and the host named by "server.host" (default the
 * loopback address). Each line a client sends is handed to the message dispatcher and its reply is
 * written back as one line.
 */
public class Server {

    public static final String PROP_PORT = "server.port";
    public static final String PROP_HOST = "server.host";

    private MessageDispatcher dispatcher;
    private ServerSocket serverSocket;
    private Thread acceptThread;
    /**
     * Stays 0 unless a non-blank port property is given; binding to 0 lets the system pick a free
     * port.
     */
    private int configuredPort = 0;
    private String host = null;
    private volatile boolean running = false;
    /**
     * Counts request lines handled across all connections; stop does not reset it.
     */
    private volatile int requests = 0;

    public void setMessageDispatcher(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void initialize(Properties props) throws LifecycleException {
        // Fails before any property is read if no dispatcher was set, so the dispatcher must be
        // set first.
        if (dispatcher == null) {
            throw new LifecycleException("no message dispatcher set");
        }
        if (props != null) {
            String port = props.getProperty(PROP_PORT);
            try {
                // A missing or blank value keeps the current port. " 8080 " is trimmed to 8080,
                // while "80a" raises LifecycleException with the parse error as its cause.
                if (port != null && port.trim().length() > 0) {
                    configuredPort = Integer.parseInt(port.trim());
                }
            } catch (NumberFormatException e) {
                throw new LifecycleException("invalid " + PROP_PORT + ": " + port, e);
            }
            host = props.getProperty(PROP_HOST);
        }
    }

    public synchronized void start() throws LifecycleException {
        // A second start while the server is running returns without binding again.
        if (running) {
            return;
        }
        try {
            InetAddress addr = (host == null || host.length() == 0)
                ? InetAddress.getLoopbackAddress() : InetAddress.getByName(host);
            serverSocket = new ServerSocket();
            // Address reuse must be set before bind, because enabling it on an already bound
            // socket has no defined effect.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(addr, configuredPort));
        } catch (IOException e) {
            throw new LifecycleException("cannot listen on port " + configuredPort, e);
        }
        // running is set only after bind succeeds, so a failed start leaves the server stopped and
        // able to start again.
        running = true;
        acceptThread = new Thread("ccllight-server") {
            public void run() {
                acceptLoop();
            }
        };
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public synchronized void stop() throws LifecycleException {
        // The flag is cleared before the close, so the accept loop, woken by the close, exits;
        // open connections are not closed here.
        running = false;
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                throw new LifecycleException("cannot close the server socket", e);
            } finally {
                // The field is cleared even when close fails, so getServerStatus reports stopped
                // afterwards.
                serverSocket = null;
            }
        }
    }

    public int getPort() throws CommException {
        // Copied to a local because stop may clear the field at the same time.
        ServerSocket s = serverSocket;
        if (!running || s == null) {
            throw new CommException("server not started");
        }
        return s.getLocalPort();
    }

    public String getServerStatus() throws CommException {
        ServerSocket s = serverSocket;
        if (s == null) {
            return "<server><status>stopped</status></server>";
        }
        return "<server><status>" + (running ? "running" : "stopped") + "</status>"
            + "<port>" + s.getLocalPort() + "</port>"
            + "<requests>" + requests + "</requests></server>";
    }

    private void acceptLoop() {
        while (running) {
            final Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                // closed by stop()
                return;
            }
            Thread t = new Thread("ccllight-connection") {
                public void run() {
                    serve(socket);
                }
            };
            t.setDaemon(true);
            t.start();
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"), true);
            String line;
            // running is checked before each read, so after stop a connection blocked in readLine
            // still answers one more line before it ends.
            while (running && (line = in.readLine()) != null) {
                requests++;
                out.println(dispatcher.dispatch(line));
            }
        } catch (IOException e) {
            // connection dropped
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }
}
