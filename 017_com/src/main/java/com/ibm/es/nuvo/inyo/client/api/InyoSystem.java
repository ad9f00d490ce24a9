/*
 * Sends service-level commands to the server at a fixed host and port: shutdown, a status probe,
 * stack and heap-dump requests, and a version query. Every method runs the same sequence: a new
 * InyoClient, an optional longer read timeout, a Request built with the stored token, send, a
 * Response on that same connection, getStatusCode, close, and then an InyoException wrapping the
 * Response's exception when the status is Failed. No connection outlives a single call.
 */
package com.ibm.es.nuvo.inyo.client.api;

import com.ibm.es.nuvo.inyo.client.infra.InyoClient;
import com.ibm.es.nuvo.inyo.client.infra.InyoException;
import com.ibm.es.nuvo.inyo.client.infra.Request;
import com.ibm.es.nuvo.inyo.client.infra.Response;
import com.ibm.es.nuvo.inyo.client.infra.Response.Response_Type;
import com.ibm.es.nuvo.inyo.client.infra.Response.Status;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

/**
 * Controls the ssearch service at the configured host and port.
 */
public class InyoSystem  
{
	/**
	 * Source class name handed to every InyoTracer call in this class.
	 */
	static final private String className = InyoSystem.class.getName();
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Connection settings and token, fixed for the object's life; each call reads them afresh, and
     * the constructor only stores them without connecting.
     */
    private String host;
    private int port;
    private String token;

    public InyoSystem(String host, int port, String token) {
        this.host = host;
        this.port = port;
        this.token = token;
    }
    
    /**
     * Not implemented; does nothing.
     */
    public void start() throws InyoException{
    }

    /**
     * Stop the ssearch service on the configured host and port
     */
    public void stop() throws InyoException {
        InyoTracer.entering(className, "stop");
        InyoClient connection = new InyoClient(host, port);
        // 600,000 ms, or 10 minutes, instead of InyoClient's 30-second default, set before send so
        // that it is in force when the socket opens.
        connection.setReadTimeout(600000);
        Request request = new Request(connection);
        request.buildShutdownRequest(token);
        request.send();
        
        Response response = new Response(connection);
        response.setResponseType(Response_Type.Single);
        Status status = response.getStatusCode();
        // Closed before the Failed check, so the socket is released whether or not an exception
        // follows.
        connection.close();
        if (status == Status.Failed) {
            Exception e = response.getException();
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "stop");
    }

    /**
     * Check the status of the ssearch service.
     */
    public Status getStatus() throws InyoException {
        InyoTracer.entering(className, "getStatus");
        InyoClient connection = new InyoClient(host, port);
        Request request = new Request(connection);
        request.buildSystemGetStatus(token);
        request.send();
        
        Response response = new Response(connection);
        response.setResponseType(Response_Type.Single);
        // The code itself is returned, so callers get whatever non-Failed Status the server
        // reports, while a Failed status throws instead of returning.
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            Exception e = response.getException();
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "getStatus", status);
        return status;
    }

    /**
     * jvmOnly goes into the request unchanged; the result is the Response's status message text,
     * and the status code is only traced.
     */
    public String getServerStack(boolean jvmOnly) throws InyoException {
        InyoTracer.entering(className, "getServerStack");
        InyoClient connection = new InyoClient(host, port);
        // 15 * 60 * 1000 = 900,000 ms, a 15-minute read timeout, the same as getHeapDump uses.
        connection.setReadTimeout(15 * 60 * 1000);
        Request request = new Request(connection);
        request.buildGetServerStack(token, jvmOnly);
        request.send();
        
        Response response = new Response(connection);
        response.setResponseType(Response_Type.Single);
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            Exception e = response.getException();
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "getServerStack", status);
        return response.getStatusMessage();
    }
    
    /**
     * Generate heap dump on the server machine.
     * 
     * @return status message returned by the server.
     * @throws InyoException
     */
    public String getHeapDump() throws InyoException {
        InyoTracer.entering(className, "getHeapDump");
        InyoClient connection = new InyoClient(host, port);
        connection.setReadTimeout(15 * 60 * 1000);
        Request request = new Request(connection);
        request.buildGetHeapDump(token);
        request.send();
        
        Response response = new Response(connection);
        response.setResponseType(Response_Type.Single);
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            Exception e = response.getException();
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "getHeapDump", status);
        return response.getStatusMessage();
    }
    
    /**
     * Gets the server version.
     * 
     * @return Server version as string.
     */
    public String getServerVersion() throws InyoException {
        InyoTracer.entering(className, "getServerVersion");
        InyoClient connection = new InyoClient(host, port);
        Request request = new Request(connection);
        request.buildServerVersion(token);
        request.send();
        
        Response response = new Response(connection);
        // Stream type here, as in Collection.status, while the other calls in this class use
        // Single.
        response.setResponseType(Response_Type.Stream);
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            Exception e = response.getException();
            throw new InyoException(e);
        }
        // The version text comes from getStatusMessage, which is read twice after the connection
        // is closed.
        InyoTracer.exiting(className, "getServerVersion", response.getStatusMessage());
        return response.getStatusMessage();
    }
}
