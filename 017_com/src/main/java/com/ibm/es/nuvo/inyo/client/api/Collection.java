/*
 * Client calls for administering one collection on a remote server: deleting it, setting and
 * reading trace, fetching status, and changing synonyms. Each call opens its own InyoClient to the
 * stored host and port, builds a Request that carries the stored token, sends it, then reads a
 * Response on that same connection, takes its status code and closes the connection. A Failed
 * status becomes an InyoException, and any other status counts as success. No connection is held
 * between calls, so the calls can be made in any order.
 */
package com.ibm.es.nuvo.inyo.client.api;

import com.ibm.es.nuvo.inyo.client.infra.InyoClient;
import com.ibm.es.nuvo.inyo.client.infra.InyoException;
import com.ibm.es.nuvo.inyo.client.infra.Request;
import com.ibm.es.nuvo.inyo.client.infra.Response;
import com.ibm.es.nuvo.inyo.client.infra.Response.Response_Type;
import com.ibm.es.nuvo.inyo.client.infra.Response.Status;
import com.ibm.es.nuvo.inyo.util.InyoTracer;

public class Collection
{
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Passed as the source class to every InyoTracer entering and exiting call in this class.
     */
    private static final String className = Collection.class.getName();
    /**
     * Host, port and token are set once by the constructor and read by every call; the constructor
     * does no I/O and checks none of them.
     */
    private String host;
    private int port;
    private String token;
    
    /**
     * Creates a Collection instance.
     * 
     * @param host host address where the collection under operation is located.
     * @param port port number on the host on which the collection is listening on.
     * @param token authentication token for the collection administration.
     */
    public Collection(String host, int port, String token) {
        this.host = host;
        this.port = port;
        this.token = token;
    }

    /**
     * Not implemented; does nothing.
     */
    public void create(String name, String dir, String scope) throws CollectionExistsException, InyoException {
    }

    /**
     * Deletes an existing collection.
     */
    public void delete(String name) throws CollectionNotFoundException, InyoException {
        InyoTracer.entering(className, "delete");
        InyoClient connection = new InyoClient(host, port);
        Request request = new Request(connection);
        // The stored token goes into every request built in this class, so one Collection object
        // always acts with the same credentials.
        request.buildDeleteCollection(name, token);
        request.send();
        
        Response response = new Response(connection);
        // Single is used here; status chooses Stream instead, and in every method the type is set
        // before the status code is read.
        response.setResponseType(Response_Type.Single);
        Status status = response.getStatusCode();
        // Closing happens before the Failed check, so the socket is released on both the success
        // path and the Failed path.
        connection.close();
        if (status == Status.Failed) {
            // Only the localized text of the Response's exception is kept, not the exception
            // itself, whereas updateSynonym and removeSynonym pass the whole exception on as
            // nested.
            throw new InyoException(response.getException().getLocalizedMessage());
        }
        InyoTracer.exiting(className, "delete");
    }

    public void configureTrace(boolean trace) throws InyoException {
        // The flag is boxed so the tracer can record it as the entry argument.
        InyoTracer.entering(className, "configureTrace", Boolean.valueOf(trace));
        InyoClient connection = new InyoClient(host, port);
        Request request = new Request(connection);
        request.buildConfigureTrace(token, trace);
        request.send();
        
        Response response = new Response(connection);
        response.setResponseType(Response_Type.Single);
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            throw new InyoException(response.getException().getLocalizedMessage());
        }
        InyoTracer.exiting(className, "configureTrace");
    }

    public boolean printTrace() throws InyoException {
        InyoTracer.entering(className, "printTrace");
        InyoClient connection = new InyoClient(host, port);
        Request request = new Request(connection);
        request.buildPrintTrace(token);
        request.send();
        
        Response response = new Response(connection);
        response.setResponseType(Response_Type.Single);
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            throw new InyoException(response.getException().getLocalizedMessage());
        }
        InyoTracer.exiting(className, "printTrace", status);
        // Only TRACEON gives true; every other status that is not Failed gives false, because
        // Failed has already thrown above.
        return status == Status.TRACEON;
    }
    
    /**
     * Gets the status of collection
     * 
     * @return Status of collection
     */
    public String status() throws InyoException {
        InyoTracer.entering(className, "status");
        InyoClient connection = new InyoClient(host, port);
        // 1,800,000 ms is 30 minutes, replacing InyoClient's 30-second default; it must be set
        // before any I/O because InyoClient applies the read timeout only when its socket opens.
        connection.setReadTimeout(1800000);
        Request request = new Request(connection);
        request.buildCollectionStatus(token);
        request.send();
        
        Response response = new Response(connection);
        // The result here is text: after close, getStatusMessage is read twice, once for the exit
        // trace and once as the return value.
        response.setResponseType(Response_Type.Stream);
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            throw new InyoException(response.getException().getLocalizedMessage());
        }
        InyoTracer.exiting(className, "status", response.getStatusMessage());
        return response.getStatusMessage();
    }
    
    /**
     * Updates the synonyms of a term in the collection.
     */
    public void updateSynonym(String term, String synonym, boolean isTwoWay) throws CollectionNotFoundException, InyoException {
        InyoTracer.entering(className, "updateSynonym");
        InyoClient connection = new InyoClient(host, port);
        // 600,000 ms is 10 minutes, twenty times the 30,000 ms default in InyoClient, and it is
        // set before send so that the new socket gets it.
        connection.setReadTimeout(600000);
        Request request = new Request(connection);
        request.buildUpdateSynonym(token, term, synonym, isTwoWay);
        request.send();
        
        Response response = new Response(connection);
        response.setResponseType(Response_Type.Single);
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            // The Response's exception is passed whole as the nested exception rather than reduced
            // to its message text.
            Exception e = response.getException();
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "updateSynonym");
    }
    
    /**
     * Removes the synonyms for this term
     * 
     * @param term Term whose synonyms need to be removed.
     */
    public void removeSynonym(String term) throws CollectionNotFoundException, InyoException {
        InyoTracer.entering(className, "removeSynonym");
        InyoClient connection = new InyoClient(host, port);
        Request request = new Request(connection);
        request.buildRemoveSynonym(token, term);
        request.send();
        
        Response response = new Response(connection);
        response.setResponseType(Response_Type.Single);
        Status status = response.getStatusCode();
        connection.close();
        if (status == Status.Failed) {
            Exception e = response.getException();
            throw new InyoException(e);
        }
        InyoTracer.exiting(className, "removeSynonym");
    }    
}
