package com.ibm.es.crawler.utilities.protocol.http;

import com.ibm.es.crawler.utilities.protocol.ResettableConnection;
import com.ibm.es.crawler.utilities.protocol.SocketCreator;
import com.ibm.es.crawler.utilities.protocol.WebDAVConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.security.Permission;
import java.util.Map;

/**
 * An http URL connection that delegates all work to a WebDAVConnection and
 * supplies it with plain sockets.
 * @see WebDAVConnection
 * @see SocketCreator
 */
public class Connection extends HttpURLConnection implements SocketCreator,
                                                      ResettableConnection {

    /**
     * All request and response state lives in davConnection, which never reads this wrapper's
     * inherited fields. Only the methods overridden here reach the request that is actually sent.
     */
    private WebDAVConnection davConnection;

    /**
     * Creates a connection for the given URL.
     *
     * @param url - the URL
     */
    protected Connection(URL url) throws IOException {
        super(url);
        // this can serve as creator before construction finishes because createSocket is called
        // only from connect.
        davConnection = new WebDAVConnection(url, this);
    }

    /**
     * A public method which closes socket if it is open.
     */ 
    public void disconnect()  {
        davConnection.disconnect();
    }

    /**
     * Returns whether the connection goes through a proxy.
     * 
     * @return True if the connected gateway is a proxy
     */
    public boolean usingProxy() {
        return davConnection.usingProxy();
    }

    /**
     * Send the request to the server and read the response.
     */
    public void connect() throws IOException {
        davConnection.connect();
    }

    public String getHeaderField(int n)  {
        return davConnection.getHeaderField(n);
    }

    public String getHeaderField(String name) {
        return davConnection.getHeaderField(name);
    }

    public String getHeaderFieldKey(int n) {
        return davConnection.getHeaderFieldKey(n);
    }

    public Map getHeaderFields() {
        return davConnection.getHeaderFields();
    }

    /**
     * Get an input stream from the URL and connection
     */
    public InputStream getInputStream() throws IOException {
        return davConnection.getInputStream();
    }

    /**
     * Get an output stream to which the HTTP request can be posted.
     */
    public OutputStream getOutputStream() throws IOException {
        return davConnection.getOutputStream();
    }

    /**
     * Sets the HTTP method to send in the request, including the WebDAV
     * extended methods.
     */
    public void setRequestMethod(String meth) throws ProtocolException {
        davConnection.setRequestMethod(meth);
    }

    /**
     * Sets the general request property. If a property with the key already 
     * exists, overwrite its value with the new value.
     */
    public void setRequestProperty(String field, String newValue)  {
        davConnection.setRequestProperty(field, newValue);
    }

    /**
     * Adds a general request property. If a property with the key already 
     * exists, NOT overwrite its value with the new value.
     */
    public void addRequestProperty(String key, String value) {
        davConnection.addRequestProperty(key, value);
    }

    public Socket createSocket(URL url) throws IOException {

        Socket socket = null;
        if (url != null) {
            String host = url.getHost();
            int port = url.getPort();
            // A URL without a port falls back to the protocol default, e.g. 80 for http.
            if (port < 0) {
                port = url.getDefaultPort();
            }
            // This connects at once over plain TCP, with the connect and read timeouts set on the
            // delegate. A null URL gives a null socket.
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), davConnection.getConnectTimeout());
            socket.setSoTimeout(davConnection.getReadTimeout());
        }
        return socket;
    }

    public InputStream getErrorStream() {
        return davConnection.getErrorStream();
    }

    public long getHeaderFieldDate(String name, long Default) {
        return davConnection.getHeaderFieldDate(name, Default);
    }

    public boolean getInstanceFollowRedirects() {
        return davConnection.getInstanceFollowRedirects();
    }

    public Permission getPermission() throws IOException {
        return davConnection.getPermission();
    }

    public String getRequestMethod() {
        return davConnection.getRequestMethod();
    }

    public int getResponseCode() throws IOException {
        return davConnection.getResponseCode();
    }

    public String getResponseMessage() throws IOException {
        return davConnection.getResponseMessage();
    }

    public void setInstanceFollowRedirects(boolean boolFlag) {
        davConnection.setInstanceFollowRedirects(boolFlag);
    }

    public boolean getAllowUserInteraction() {
        return davConnection.getAllowUserInteraction();
    }

    public Object getContent() throws IOException {
        return davConnection.getContent();
    }

    public Object getContent(Class[] Types) throws IOException {
        return davConnection.getContent(Types);
    }

    public String getContentEncoding() {
        return davConnection.getContentEncoding();
    }

    public int getContentLength() {
        // This and the other header getters on the delegate go through its getHeaderField(String),
        // which lower-cases the name, so mixed-case names still match.
        return davConnection.getContentLength();
    }

    public String getContentType() {
        return davConnection.getContentType();
    }

    public long getDate() {
        return davConnection.getDate();
    }

    public boolean getDefaultUseCaches() {
        return davConnection.getDefaultUseCaches();
    }

    public boolean getDoInput() {
        return davConnection.getDoInput();
    }

    public boolean getDoOutput() {
        return davConnection.getDoOutput();
    }

    public long getExpiration() {
        return davConnection.getExpiration();
    }

    public int getHeaderFieldInt(String name, int Default) {
        return davConnection.getHeaderFieldInt(name, Default);
    }

    public long getIfModifiedSince() {
        return davConnection.getIfModifiedSince();
    }

    public long getLastModified() {
        return davConnection.getLastModified();
    }

    public Map getRequestProperties() {
        // This is the base class copy, so it lists every value added for a key even though only
        // the first is sent.
        return davConnection.getRequestProperties();
    }

    public String getRequestProperty(String field) {
        return davConnection.getRequestProperty(field);
    }

    public URL getURL() {
        return davConnection.getURL();
    }

    public boolean getUseCaches() {
        return davConnection.getUseCaches();
    }

    public void setAllowUserInteraction(boolean newValue) {
        davConnection.setAllowUserInteraction(newValue);
    }

    public void setDefaultUseCaches(boolean newValue) {
        davConnection.setDefaultUseCaches(newValue);
    }

    public void setDoInput(boolean newValue) {
        davConnection.setDoInput(newValue);
    }

    public void setDoOutput(boolean newValue) {
        davConnection.setDoOutput(newValue);
    }

    public void setIfModifiedSince(long newValue) {
        davConnection.setIfModifiedSince(newValue);
    }

    public void setUseCaches(boolean newValue) {
        davConnection.setUseCaches(newValue);
    }

    public void setConnectTimeout(int timeout) {
        davConnection.setConnectTimeout(timeout);
    }

    public int getConnectTimeout() {
        return davConnection.getConnectTimeout();
    }

    public void setReadTimeout(int timeout) {
        davConnection.setReadTimeout(timeout);
    }

    public int getReadTimeout() {
        return davConnection.getReadTimeout();
    }

    /**
     * This clears request and response state on the delegate but keeps its socket, so the next
     * connect can reuse it.
     */
    public void reset() throws IOException {
        davConnection.reset();
    }
}
