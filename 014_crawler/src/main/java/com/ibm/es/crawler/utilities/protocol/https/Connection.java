/*
 * Presents an HttpsURLConnection whose request, response and setting methods are forwarded to a
 * WebDAVConnection created with this object, and which also builds SSL sockets from a trust store
 * path and password. createSocket makes a fresh SSLSocketCreator on each call, applies this
 * object's read timeout, and turns the creator's security exceptions into logged IOExceptions.
 * Inherited methods that are not overridden, such as setReadTimeout and getReadTimeout, keep their
 * state on this object rather than on the delegate.
 */
package com.ibm.es.crawler.utilities.protocol.https;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.logging.bridge.CrawlerLoggerBridge;
import com.ibm.es.crawler.utilities.protocol.ResettableConnection;
import com.ibm.es.crawler.utilities.protocol.SocketCreator;
import com.ibm.es.crawler.utilities.protocol.TrustStoreConsts;
import com.ibm.es.crawler.utilities.protocol.WebDAVConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Permission;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

public class Connection extends HttpsURLConnection implements SocketCreator,
	ResettableConnection, TrustStoreConsts {

    /**
     * Target of the overridden methods, so values such as the request method live there and not in
     * the inherited fields.
     */
    private WebDAVConnection davConnection;

    /**
     * Passed unchanged to each SSLSocketCreator that createSocket builds.
     */
    private String trustPath;
    private String trustPassword;

    /**
     * super(url) also stores the URL in this object, yet getURL answers from the delegate.
     */
    protected Connection(URL url, String trustPath, String trustPassword) throws IOException {
        super(url);

        this.davConnection = new WebDAVConnection(url, this);

        this.trustPath = trustPath;
        this.trustPassword = trustPassword;
    }

    /**
     * Like most methods below, this is a plain call-through to davConnection, so its behavior is
     * the delegate's.
     */
    public void disconnect() {
        davConnection.disconnect();
    }

    public boolean usingProxy() {
        return davConnection.usingProxy();
    }

    public void connect() throws IOException {
        davConnection.connect();
    }

    public String getHeaderField(int n) {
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

    public InputStream getInputStream() throws IOException {
        return davConnection.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException {
        return davConnection.getOutputStream();
    }

    public void setRequestMethod(String method) throws ProtocolException {
        davConnection.setRequestMethod(method);
    }

    public void setRequestProperty(String field, String newValue) {
        davConnection.setRequestProperty(field, newValue);
    }

    public void addRequestProperty(String field, String newValue) {
        davConnection.addRequestProperty(field, newValue);
    }

    /**
     * Resolves this class by name through connectionClass and caches it there. Using the qualified
     * name keeps the reference legal although connectionClass is declared below, and because that
     * field has no initializer, the value stored here is not reset afterwards.
     */
    private static final Logger logger = LogManager.instance().getLogger(
	Connection.connectionClass == null ? Connection.connectionClass = classForName(
		 "com.ibm.es.crawler.utilities.protocol.https.Connection")
	 : Connection.connectionClass);
    static Class sslSocketCreatorClass, connectionClass;

    /**
     * Creates an SSL socket for url from the stored trust store settings. Each of the four
     * security exceptions is logged as a Message with its own identifier and exits with its own
     * code, from -6 to -9. IOExceptions from the creator or from setSoTimeout pass through without
     * the exit2 call.
     */
    public Socket createSocket(URL url) throws IOException {

	final int logKey = 603982979;
	logger.entry2(logKey);

	Socket socket = null;

	SSLSocketCreator creator = new SSLSocketCreator(trustPath, trustPassword);

	// The creator's debug output goes to the logger for SSLSocketCreator, whose class is resolved
	// and cached the same way as connectionClass.
	Logger creatorLogger = LogManager.instance().getLogger((sslSocketCreatorClass == null ?
		sslSocketCreatorClass = classForName("com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator")
		: sslSocketCreatorClass));
	
	creator.setDebugLogger(new CrawlerLoggerBridge(creatorLogger));
	
	String msg;

	try {
	    // After creation, setSoTimeout takes getReadTimeout from this object, because
	    // setReadTimeout is not forwarded; if never set, that value is 0, which Socket treats as
	    // no timeout.
	    socket = creator.createSocket(url);
	    // The read timeout set on this connection applies to the handshake and every read.
	    socket.setSoTimeout(getReadTimeout());
	} catch (NoSuchAlgorithmException e) {
	    // algorithmName is added to this message so the log names the algorithm that could not be
	    // found.
	    Message message = new Message(logKey, 67112409, SSLSocketCreator.algorithmName, e);
	    logger.error(message);
	    msg = logger.getDescription(message);
	    // Each catch re-creates the failure as an IOException because createSocket declares no
	    // other checked type; copying the stack trace keeps the creator's frames, since no cause
	    // is attached.
	    IOException newE = new IOException(msg);
	    newE.setStackTrace(e.getStackTrace());
	    
	    logger.exit2(logKey, -6);
	    throw newE;
	} catch (KeyManagementException e) {
	    Message message = new Message(logKey, 67112415, e);
	    logger.error(message);
	    msg = logger.getDescription(message);
	    IOException newE = new IOException(msg);
	    newE.setStackTrace(e.getStackTrace());
	    
	    logger.exit2(logKey, -7);
	    throw newE;
	} catch (KeyStoreException e) {
	    Message message = new Message(logKey, 67112414, e);
	    logger.error(message);
	    msg = logger.getDescription(message);
	    IOException newE = new IOException(msg);
	    newE.setStackTrace(e.getStackTrace());
	    
	    logger.exit2(logKey, -8);
	    throw newE;
	} catch (CertificateException e) {
	    Message message = new Message(logKey, 67112410, e);
	    logger.error(message);
	    msg = logger.getDescription(message);
	    IOException newE = new IOException(msg);
	    newE.setStackTrace(e.getStackTrace());
	    
	    logger.exit2(logKey, -9);
	    throw newE;
	}

	logger.exit2(logKey, 0);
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

    /**
     * The status comes from the delegate, so the inherited responseCode field stays at its initial
     * value.
     */
    public int getResponseCode() throws IOException {
	return davConnection.getResponseCode();
    }

    public String getResponseMessage() throws IOException {
	return davConnection.getResponseMessage();
    }

    /**
     * Redirect following is set on the delegate, and the inherited instanceFollowRedirects field
     * is left as it was.
     */
    public void setInstanceFollowRedirects(boolean followRedirects) {
	davConnection.setInstanceFollowRedirects(followRedirects);
    }

    public boolean getAllowUserInteraction() {
	return davConnection.getAllowUserInteraction();
    }

    public Object getContent() throws IOException {
	return davConnection.getContent();
    }

    public Object getContent(Class[] types) throws IOException {
	return davConnection.getContent(types);
    }

    public String getContentEncoding() {
	return davConnection.getContentEncoding();
    }

    public int getContentLength() {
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

    public void setAllowUserInteraction(boolean allowUserInteraction) {
	davConnection.setAllowUserInteraction(allowUserInteraction);
    }

    public void setDefaultUseCaches(boolean defaultUseCaches) {
	davConnection.setDefaultUseCaches(defaultUseCaches);
    }

    public void setDoInput(boolean doInput) {
	davConnection.setDoInput(doInput);
    }

    public void setDoOutput(boolean doOutput) {
	davConnection.setDoOutput(doOutput);
    }

    public void setIfModifiedSince(long ifModifiedSince) {
	davConnection.setIfModifiedSince(ifModifiedSince);
    }

    public void setUseCaches(boolean useCaches) {
	davConnection.setUseCaches(useCaches);
    }

    public String getCipherSuite() {
	// TODO WebDAV Implement this javax.net.ssl.HttpsURLConnection method.
	return null;
    }

    public Certificate[] getLocalCertificates() {
	// TODO WebDAV Implement this javax.net.ssl.HttpsURLConnection method.
	return null;
    }

    public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
	// TODO WebDAV Implement this javax.net.ssl.HttpsURLConnection method.
	return null;
    }

    public void reset() throws IOException {
	davConnection.reset();
    }

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, keeping only its
     * message, so the static logger initializer can call this method.
     */
    static Class classForName(String clsname) {
	try {
	    return Class.forName(clsname);
	} catch (ClassNotFoundException cnfe) {
	    throw new NoClassDefFoundError(cnfe.getMessage());
	}
    }
}
