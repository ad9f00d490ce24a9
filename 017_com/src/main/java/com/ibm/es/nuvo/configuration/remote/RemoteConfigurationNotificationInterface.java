package com.ibm.es.nuvo.configuration.remote;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.Constants;

/**
 * The receiving node calls this once per incoming notification. The component, operation and id
 * may each be null when the request path lacks them. Any exception thrown makes the sender see a
 * failure.
 */
public interface RemoteConfigurationNotificationInterface {

	/**
	 * Informs the receiver of the object that something about a configuration object
	 * has changed
	 * 
	 * @param component
	 * 				a ConfigurationObjectType enumerated type specifying
	 * 				the type of configuration object that is being modified
	 * 
	 * @param ConfigurationOp
	 * 			  a String specifying the operation being performed
	 * 				
	 * @param objectId
	 * 				the id of the object being modified
	 *  
	 * @param data
	 * 				byte[] representing any data that was contained in
	 * 				the request - the data may be null if it wasn't
	 * 				there (used for updates if the object is there)	
	 * 
	 * @throws ExtendedException 
	 * 				if for some reason the operation could not be completed
	 */
	public void remoteConfigChange(Constants.ConfigurationObjectType component,String ConfigurationOp,String objectId,byte[] data) throws ExtendedException;
}
