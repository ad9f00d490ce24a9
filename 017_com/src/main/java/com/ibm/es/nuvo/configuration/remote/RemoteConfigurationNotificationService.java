package com.ibm.es.nuvo.configuration.remote;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.network.Node;
import com.ibm.es.nuvo.network.p2p.P2PDispatcher;
import com.ibm.es.nuvo.network.p2p.P2PServiceInterface;
import com.ibm.es.nuvo.util.Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Service used to send notifications of configuration changes to other
 * search nodes and to receive such notifications from them
 *
 */
public class RemoteConfigurationNotificationService {
		
	private static final String copyright =
	    "Acme Confidential OCO Source Materials 5724-R21 \u00a9 Copyright Acme Corp.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 

	public static final String CollectionType = "collection";
	
	/**
	 * The receiver returns one of these codes. notify treats any code other than RC_Ok as a
	 * failure.
	 */
	public static final int RC_Ok=200;
	public static final int RC_Exception=201;
	
	private static RemoteConfigurationNotificationService service = null;

    private static String ServiceName = "ConfigNotification";

	private RemoteConfigurationNotificationInterface notifier = null;
	
	// internal instance of the message receiver object
	private P2PServiceInterface msgReceiver = null;
	
	private long numNotificationRequestReceived = 0;
	
	/**
	 * Get the singleton instance of the RemoteConfigurationNotificationService object
	 * @return the singleton instance
	 */
	public static RemoteConfigurationNotificationService getInstance() {
		if (service == null) {
			service = new RemoteConfigurationNotificationService();
		}
		return (service);
	}
	
	/**
	 * A method used to send notifications of configuration changes to remote
	 * configuration managers.
	 * 
	 * @param toNode
	 * 		  the node that we are attempting to send this notification to
	 * 
	 * @param notificationComponent
	 * 		  a ConfigurationObjectType enumerated type specifying
	 * 		  the type of configuration object to notify this node about
	 * 
	 * @param notification
	 * 		  a String specifying the operation being performed
	 * 
	 * @param objectId
	 * 		  the id of the configuration object being updated
	 * 
	 * @param data
	 * 		  the attached XML document as a byte array this is the
	 * 		  CombinedCollectionConfiguration stream ready to be loaded
	 * 		  by the ConfigurationManager if the notification is
	 * 		  ConfigurationObjectCreated or ConfigurationObjectUpdated type
	 * 	
	 * @throws ConfigurationAccessException
	 */
	static public void notify(Node toNode, Constants.ConfigurationObjectType notificationComponent, String notification, String objectId, byte[] data) throws ConfigurationAccessException{
		// The context has the form type/notification/id, with null or empty parts left out. The
		// receiver reads the path by position, so a missing notification makes the id be read as
		// the notification.
		int responseCode = 0;
		
		// setup the context of this method
		String context = notificationComponent.toString();
		
		if(notification!=null && notification.length()>0)
			context+="/"+notification;
		
		if(objectId!=null && objectId.length()>0)
			context +="/"+objectId;
				
		ByteArrayInputStream is = null;
		// Null data sends no body. The receiver then typically gets an empty array rather than
		// null.
		if(data!=null)
			is = new ByteArrayInputStream(data);
		
		try {
			P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
			responseCode = p2pDispatcher.sendMsg(toNode, ServiceName,
					context, null, is, null);
		} catch (Exception e) {
			// -1 marks a failure to send at all, as opposed to a code returned by the remote node.
			Message msg = new Message(
					"G0???E.ERROR_SENDING_NOTIFICATION_TO_REMOTE_NODE",
					context,
					toNode.getName(),
					Integer.valueOf(toNode.getHttpPort()),
					Integer.valueOf(-1));
			ConfigurationAccessException ce = new ConfigurationAccessException(msg, e);
			throw ce;
		}

		if(responseCode!=RC_Ok){
			Message msg = new Message("G0???E.ERROR_SENDING_NOTIFICATION_TO_REMOTE_NODE",
					context,
					toNode.getName(),
					Integer.valueOf(toNode.getHttpPort()),
					Integer.valueOf(responseCode));
			ConfigurationAccessException ce = new ConfigurationAccessException(msg);
			throw ce;
		}
	}	
	
	private RemoteConfigurationNotificationService() {
	}
	
	/**
	 * This must run before remote notifications can be received. It registers the receiver under
	 * ServiceName with the dispatcher. The static notify does not depend on it.
	 */
	public void intialize() {
		P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
		msgReceiver = (P2PServiceInterface) new MsgReciever();
		p2pDispatcher.addService(ServiceName,msgReceiver);		
	}

	public long getNumNotificationRequestsReceived() {
		
		return numNotificationRequestReceived;
	}
	
	/**
	 * @return Returns the notifier.
	 */
	public RemoteConfigurationNotificationInterface getNotifier() {
		return notifier;
	}

	/**
	 * @param notifier The notifier to set.
	 */
	public void setNotifier(RemoteConfigurationNotificationInterface notifier) {
		this.notifier = notifier;
	}
	
	/**
	 * This only stops receiving. Sending through the static notify still works.
	 */
	public void shutdown() {
		P2PDispatcher p2pDispatcher = P2PDispatcher.getInstance();
		p2pDispatcher.removeService(ServiceName);
	}
	
	public class MsgReciever implements P2PServiceInterface {


		/* (non-Javadoc)
		 * @see com.ibm.es.nuvo.network.p2p.P2PServiceInterface#msgRecieved(java.util.Hashtable, com.ibm.es.nuvo.network.Node, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
		 */
		public int msgRecieved(Hashtable<String, String> params, Node sender, HttpServletRequest request, HttpServletResponse response) {
			// Every request is counted, including malformed requests and ones the notifier fails
			// on.
			numNotificationRequestReceived++;

			Constants.ConfigurationObjectType configObjType = null;
			String notificationType = null;
			String objectId = null;
			byte[] requestData = null;
			int rc=RC_Ok;

			// initialize the string tokenizer "/" being the delimiter  
			StringTokenizer st = new StringTokenizer(request.getPathInfo(),"/");

			// Path tokens are read by position: service name, object type, notification, object
			// id. Missing trailing tokens leave the matching values null, and they are passed to
			// the notifier as they are.
			if(st.hasMoreTokens()){
				// skip the first token which is the service name again
				st.nextToken();
			
				// the next token should be the type of the
				// configuration object being notified about
				if(st.hasMoreTokens()){
					configObjType = Constants.ConfigurationObjectType.getTypeFromString(st.nextToken());
					
					// the next token is the type of the notification
					// performed on the configuration object
					if(st.hasMoreTokens()){
						notificationType = st.nextToken();
						
						// and the last piece of information in the url
						// is the object id of the object affected
						if(st.hasMoreTokens()){
							objectId = st.nextToken();	
						}
					}
				}
			}
		
			// The body is read even when no notifier is set.
			requestData = getDataFromRequest(request);
				
			try {
				// With no notifier set, the request is dropped but still answered with RC_Ok, so
				// the sender sees success.
				if(notifier!=null){
					notifier.remoteConfigChange(configObjType, notificationType, objectId, requestData);
				}
			} catch (ExtendedException e) {
				rc = RC_Exception;
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
				    Loggers.logger.log(Level.SEVERE, e);
				}
				e.printStackTrace();
			} catch (Exception e) {
				rc = RC_Exception;
				if (Loggers.logger.isLoggable(Level.SEVERE)) {
				    Loggers.logger.log(Level.SEVERE, new ExtendedException(e));
				}
				e.printStackTrace();
			}
		
			return rc;
		}
		
		/**
		 * Helper func to get the attached request data from the request object
		 */
		private byte[] getDataFromRequest(HttpServletRequest request){
			// An empty body yields a zero-length array. Null is returned only when there is no
			// stream or a read error occurs, and the two cases cannot be told apart.
			byte[] requestData = null; // requests typically won't have data generally they are empty
			InputStream is = null;
			try{
				is = request.getInputStream();
				if (is != null) {
					byte[] buffer = new byte[2048];
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					for (;;) {
						// Reads until end of stream. The 2048-byte buffer is only the chunk size
						// and does not limit the body size.
						int br = is.read(buffer);
						if (br < 0) {
							break;
						}
						os.write(buffer, 0, br);
					}
					requestData = os.toByteArray();
				}
			}catch(IOException ignored){
			}finally{
				if(is!=null){
					try{
						is.close();
					}catch(IOException ignored){
					}
				}
			}
			return requestData;
		}
	}
}
