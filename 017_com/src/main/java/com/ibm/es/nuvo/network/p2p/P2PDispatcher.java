package com.ibm.es.nuvo.network.p2p;

import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.network.Node;
import com.ibm.es.nuvo.network.NodeManager;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Enables peer 2 peer communication over HTTP with one round trip
 * (request and reply).
 * 
 * Sending Messages
 * ----------------
 * sendMsg posts a message to a named service on a remote peer and
 * returns the HTTP status of the reply.
 * <p>
 * Receiving Messages
 * ----------------
 * If a message is received and the service name is known the message will be
 * dispatched to the listener registered for this service.
 * This listener can then parse the message and write a reply.
 * If the service name is not known, the status is set to BadServiceName.
 */
public class P2PDispatcher {
	private static final String copyright = "Confidential source materials. (c) Copyright Example Corp. All Rights Reserved.";

	protected static final int BadServiceName = 999;
	
	private static P2PDispatcher manager = null;
	public static P2PDispatcher getInstance() {
		if( manager == null ) {
			manager = new P2PDispatcher();
		}
		return manager;
	}
	
	private HashMap<String, P2PServiceInterface> listeners = null;
	
	private P2PDispatcher() {
		listeners = new HashMap<String, P2PServiceInterface>();
	}

	/**
	 * Sends msg to remote peer via HTTP POST call.
	 * 
	 * @param recipientNode
	 * @param recipientService
	 * @param context
	 * @param props
	 * @param dataStream
	 * @param reponseStream
	 * @return HTTP status of the reply
	 * @throws P2PException if communication with the peer fails
	 */
	public int sendMsg( Node recipientNode, String recipientService, String context, Properties props, InputStream dataStream, OutputStream reponseStream ) throws P2PException {
		String remoteAddr = recipientNode.getIpAddress();
		int remotePort = recipientNode.getHttpPort();

		int responseCode = -1;

		try {
			String remoteContextBase = ContextType.P2P_Communication.getContextPath();
			String remoteContext = remoteContextBase + "/" + recipientService;
			if( context != null && context.length() > 0 ) {
				remoteContext += "/" + URLEncoder.encode(context, "UTF-8");
			}
			
			URL url = new URL("http", remoteAddr, remotePort, remoteContext);

			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// one connection a message: on a reused connection the server may hand on the header names
			// in the case an earlier message gave them, and the services read them case-sensitively
			connection.setRequestProperty("Connection", "close");

			//set props so they can be read on the other side
			if( props != null ) {
				Set<Map.Entry<Object, Object>> keyValues = props.entrySet();
				Iterator<Map.Entry<Object, Object>> iter = keyValues.iterator();
				while( iter.hasNext() ) {
					Map.Entry<Object, Object> entry = iter.next();
					connection.addRequestProperty(entry.getKey().toString(), entry.getValue().toString());
				}
			}
			
			byte[] buffer = new byte[2048]; // 2k

			if( dataStream != null ) {
				OutputStream httpStream = connection.getOutputStream();

				int br;
				while( (br = dataStream.read(buffer)) >= 0) {
					httpStream.write(buffer, 0, br);
				}
			}
			responseCode = connection.getResponseCode();
			
			if( reponseStream != null ) {
				InputStream is = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
				if( is != null ) {
					int br;
					while( (br = is.read(buffer)) >= 0) {
						reponseStream.write(buffer, 0, br);
					}
				}				
			}
			
			connection.disconnect();
		}
		catch (Exception e) {
			throw new P2PException("Error trying to communicate with peer at " + remoteAddr + " on port " + remotePort, e);
		}

		return responseCode;
	}

	/** 
	 * Add a service to the registry of services which this client supports.
	 *  
	 * @param serviceName
	 * @param listener 
	 */
	public void addService( String serviceName, P2PServiceInterface listener ) {
		listeners.put(serviceName, listener);
	}
	
	/**
	 * Removes a registered service.
	 * 
	 * @param serviceName
	 * @return P2PServiceInterface listener previously associated with this service
	 */
	public P2PServiceInterface removeService( String serviceName ) {
		return listeners.remove(serviceName);
	}
	
	/**
	 * Get the message and distribute it out to the proper service to be handled.
	 * The service name is the first segment of the request path info.
	 * @param params
	 * @param request
	 * @param response
	 * 
	 * OUTPUT
	 * Response status will contain the service status code and the response may contain
	 * messages as needed.
	 */
	public void dispatchMsg( Hashtable<String,String> params, HttpServletRequest request, HttpServletResponse response ) {
		String serviceName = request.getPathInfo();
		if ( serviceName.startsWith("/") ) {
			serviceName = serviceName.substring(1);
		}
		int indexSeparator = serviceName.indexOf("/");
		if( indexSeparator > 0 ) {
			serviceName = serviceName.substring(0, indexSeparator);
		}
		
		// see if the name is known. If so dispatch to this listener
		int responseCode = BadServiceName; 

		P2PServiceInterface listener = listeners.get(serviceName);
		if( listener != null ) {
			try {
				String sendingHost = request.getRemoteHost();
				int sendingPort = request.getRemotePort();
				Node sender = NodeManager.getInstance().getNodeFor(sendingHost, sendingPort);
				
				//request object has payload and would be used to access to call msg specific properties too
				responseCode = listener.msgRecieved(params, sender, request, response);
			} catch (Exception e) {
				e.printStackTrace();
				Loggers.logger.log(Level.SEVERE, "Error on dispatching P2P msg " + e); 
			}
		}
		
		response.setStatus(responseCode);
	}
}
