package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.api.network.Node;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.HttpListenerServer;
import com.ibm.es.nuvo.status.PingResults;
import com.ibm.es.nuvo.util.Base64;
import com.ibm.es.nuvo.util.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Properties;

/**
 * Class that supports utility functions for communication with other nodes over HTTP.
 */
public class NodeCommunication {

    private static final String copyright = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Labs 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public static final int HttpOkCode = HttpURLConnection.HTTP_OK;
    public static final int HttpAuthErrorCode = HttpURLConnection.HTTP_UNAUTHORIZED;
    public static final int HttpNotFoundErrorCode = HttpURLConnection.HTTP_NOT_FOUND;



    /**
     * Create a MsgResponse source that can be used to read data from the responding node to
     * delivery a message.
     * @param preferredProtocol The preferred protocol to use when sending the mag.  If null, then the protocol to use will be the one specified
     *                                                      for AdminAPI in the listener server.
     * @param node The node to receive the msg
     * @param path The path to which the msg is being directed
     * @param requestProperties A Properties instance containing key,value pairs to send as request properties during the connection.  May be null.
     * @param is The InputStream from which to read message data to send. May be null for no message data.
     * @param requiresAdminAccess true if the message being sent requires administrator access; false if just basic access.
     * @return A MsgResponse object that can provide access to the response for the send operation
     * @throws IOException
     * @throws ExtendedException
     */
    public static MsgResponse sendMsg(Node node, String preferredProtocol, String path, Properties requestProperties, InputStream is, boolean requiresAdminAccess)
            throws IOException, ExtendedException {

        String overrideProtocol = preferredProtocol;
        
        if (overrideProtocol == null) {
        	overrideProtocol = HttpListenerManager.getSingleInstanceListenerServer().getPreferredPortProtocol(HttpListenerServer.PortUse.AdminAPI);
        }

        HttpURLConnection connection = createConnection(overrideProtocol, node, path, requestProperties, requiresAdminAccess);
        int responseCode = sendMsg(connection, is);

        return new MsgResponse(responseCode, connection);
    }

    /**
     * Sends a msg from the input stream over the connection specified.
     * @param connection The connection to the receiving node.
     * @param is The input stream containing the msg.
     * @return The HTTP response code
     * @throws IOException
     * @throws InvalidArgumentException
     */
    private static int sendMsg(HttpURLConnection connection, InputStream is) throws IOException, InvalidArgumentException {
        int responseCode = -1;
        final int blockSize = 4096;

        byte[] block = new byte[blockSize];
        int readCount = 0;
        if (is != null) {
            OutputStream os = connection.getOutputStream();

            while ((readCount = is.read(block)) >= 0) {
                os.write(block, 0, readCount);
            }
        }

        responseCode = connection.getResponseCode();

        return responseCode;
    }

    /**
     * Create an HttpURLConnection for communication with the remote node
     * @param preferredProtocol The preferred protocol to use when sending the mag.  If null, then the protocol to use will be the one specified
     *                                                      for AdminAPI in the listener server.
     * @param node The remote node
     * @param path The path to which the msg is targeted
     * @param requestProperties Request properties to send as headers in the connection. Can be null for no properties.
     * @param requiresAdminAccess true if the message being sent requires administrator access; false if just basic access.
     * @return The HttpURLConnection connected to the node and path specified
     * @throws IOException
     * @throws ExtendedException
     */
    protected static HttpURLConnection createConnection(String preferredProtocol, Node node, String path, Properties requestProperties, boolean requiresAdminAccess) throws IOException, ExtendedException {
        String host = node.getName();
        int port = node.getPort();

        NodeImpl impl = (NodeImpl) node;

        String protocol = preferredProtocol;

        if ("https".equals(preferredProtocol)) {
            // Use the known https port if it's set
            if (impl.getKnownHttpsPort() > 0) {
                port = impl.getKnownHttpsPort();
            }

        }
        else if ("http".equals(preferredProtocol)) {
			// Use the known http port if it's set
			if (impl.getKnownHttpPort() > 0) {
				port = impl.getKnownHttpPort();
			}
		}

        URL url = new URL(protocol, host, port, path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");

        String authPasswordToUse = node.getPassword();
        if (requiresAdminAccess) {
            String apiToken = ((NodeImpl)node).getApiToken();
            if (apiToken != null && apiToken.length() > 0) {
                authPasswordToUse = apiToken;
            }
        }

        if (authPasswordToUse != null) {
            String authString = getEncodedCredentials(node.getUserid(), authPasswordToUse);
            connection.addRequestProperty("Authorization", "Basic " + authString);
        }
        
        // add any other request properties
        if (requestProperties != null) {
        	for(Map.Entry<Object, Object> entry : requestProperties.entrySet()) {
        		connection.addRequestProperty(entry.getKey().toString(), entry.getValue().toString());
        	}
        }
        return connection;
    }

    /**
     * Properly release an HttpURLConnection that was typically dedicated to an MsgResponse object.
     * @param connection
     */
    protected static void destoryConnection(HttpURLConnection connection) {
        connection.disconnect();
    }

    /**
     * Get the error stream associated with the MsgResponse tied to an HTTP connection, if any.
     * This is used when the response code is not HTTP_OK
     * @param response The response whose response code is not HTTP_OK and thus whose error stream should be read.
     * @return An ExtendedException based on the error stream of the response, if any; otherwise, null.
     */
    public static ExtendedException getErrorStreamAsException(MsgResponse response) {
        ExtendedException exception = null;

        try {
            InputStream is = response.getErrorStream();
            if (is != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                StreamUtils.copyStream(is, baos);
                baos.close();

                String desc = new String(baos.toByteArray());
                if (desc != null && desc.length() > 0) {
                    // Surface error message from input stream
                    Message msg = new Message("G0198E.HTTP_ERROR_RESPONSE", desc);
                    exception = new ExtendedException(msg);
                }
            }
        }
        catch (IOException ioex) {
            // Ignore
        }

        return exception;
    }

    private static String getEncodedCredentials(String userid, String password) throws InvalidArgumentException {
        String creds = userid + ":" + password;
        return Base64.encode(creds.getBytes());
    }

    /**
     * Do a ping of the remote node specified.
     *
     * First try https at the admin path, ignoring the known ports of the node.
     * If that fails, ping the monitor path over http without a password, then ping
     * the admin path again over https on the https port reported by the node, or
     * over http if no https port is reported.
     *
     * @param node The node to ping
     * @return PingResults containing the capabilities of the remote node if it is up.
     * @throws ExtendedException
     * @throws IOException if a communication error occurs, such as a connection refused
     * @throws AuthorizationHttpNetworkException if an http auth request is returned
     * @throws HttpNetworkException if a non-HttpOK code is returned
     */
    public static PingResults sendPing(Node node) throws IOException, ExtendedException, AuthorizationHttpNetworkException, UnknownHostHttpNetworkException, HttpNetworkException {

        PingResults results = null;

        NodeImpl testNode = (NodeImpl) ((NodeImpl) node).clone();
        testNode.setKnownHttpPort(0);
        testNode.setKnownHttpsPort(0);

        String pingPath1 = ContextType.Api.getContextPath() + "/admin";
        String pingPath2 = ContextType.Api.getContextPath() + "/monitor";

        try {
            results = ping(testNode, "https", pingPath1);
        }catch (IOException ioe) {
        	// didn't work, will try http
        }catch (ExtendedException exe) {
        	// same as above
        }

        if ( results == null ) {
            testNode.setPassword(null);

            PingResults pRes = ping(testNode, "http", pingPath2);

            testNode.setUserid(node.getUserid());
            testNode.setPassword(node.getPassword());

            if ( pRes.getHttpsPort() > 0 ) {
                testNode.setPort(pRes.getHttpsPort());
                results = ping(testNode, "https", pingPath1);
            } else {
                results = ping(testNode, "http", pingPath1);
            }

        }

        return results;
    }

    /**
     * Do a ping of the remote node specified
     * @param node The node to ping
     * @return PingResults containing the capabilities of the remote node if it is up.
     * @throws ExtendedException
     * @throws IOException if a communication error occurs, such as a connection refused
     * @throws AuthorizationHttpNetworkException if an http auth request is returned
     * @throws HttpNetworkException if a non-HttpOK code is returned
     */
    private static PingResults ping(Node node, String protocol, String path) throws IOException, ExtendedException, AuthorizationHttpNetworkException, UnknownHostHttpNetworkException, HttpNetworkException {
        PingResults results = null;

        Properties properties = new Properties();
        properties.put("action", "ping");
        MsgResponse response = null;
        try {
            response = sendMsg(node, protocol, path, properties, null, false);
            int responseCode = response.getResponseCode();
            if (responseCode != NodeCommunication.HttpOkCode) {
                if (responseCode == NodeCommunication.HttpAuthErrorCode) {
                    // Throw auth error
                    Message msg = new Message("G0185E.HTTP_AUTH_ERROR", node.getName(), Integer.valueOf(node.getPort()));
                    throw new AuthorizationHttpNetworkException(msg);
                }
                else {
                    Message msg = new Message("G0186E.HTTP_ERROR", node.getName(), Integer.valueOf(node.getPort()), Integer.valueOf(responseCode));
                    throw new HttpNetworkException(msg, responseCode);
                }
            }
            else {
                // Return PingResults when the ping succeeded
                results = PingResults.loadFrom(response.getInputStream());
            }
        }catch (ConnectException ce) {
            // unknown host
            Message msg = new Message("G0187E.HTTP_CONNECT_ERROR", node.getName(), Integer.valueOf(node.getPort()));
            throw new UnknownHostHttpNetworkException(msg, ce, node.getName(), node.getPort());
        }
        finally {
        	if ( response != null ) {
        		response.close();
        	}
        }

        return results;
    }
}
