package com.ibm.es.nuvo.configuration.remote;

import com.ibm.es.nuvo.network.Node;
import com.ibm.es.nuvo.network.NodeManager;
import com.ibm.es.nuvo.util.Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * This class serves as a mechanism for reflecting local configuration
 * changes to collections to all the remote search nodes
 *
 */
public class CollectionChangeBroadcaster implements PropertyChangeListener {
	
	// used to disable sending out notifications on this node if
	// necessary
	private volatile boolean broadcastUpdates = true;
	public synchronized boolean isBroadcastUpdates() {
		return broadcastUpdates;
	}
	public synchronized void setBroadcastUpdates(boolean broadcastUpdates) {
		this.broadcastUpdates = broadcastUpdates;
	}
	
	/**
	 * method to handle a collection configuration change event - sends
	 * notifications of these changes to all remote nodes
	 * 
	 */
	public synchronized void propertyChange(PropertyChangeEvent evt) {
		// When disabled, events are dropped rather than queued, so changes made in the meantime
		// are never sent to remote nodes later.
		if(broadcastUpdates){
			Vector<Node> nodes = NodeManager.getInstance().getNodeList(true);
			if(nodes.size()>0){ // only need to send notifications if we have nodes
				String eventName = evt.getPropertyName();
				// The new value must be non-null. This runs outside the try, so a null value
				// throws back to whoever fired the event, and no node is notified.
				String collectionId = evt.getNewValue().toString();
				
				 byte[] data = null; // notification data starts out as null
				 
				 try{
					 // if the event is a create or update for collection information
					 // the CombinedCollectionConfiguration is serialized and
					 // sent as well
					 if("ConfigurationObjectCreated".equals(eventName) || "ConfigurationObjectUpdated".equals(eventName)) {
						 CombinedCollectionConfiguration combinedConfig =
								 CombinedCollectionConfiguration.getCombinedInfoFor(collectionId);
						 ByteArrayOutputStream bos = new ByteArrayOutputStream();
						 combinedConfig.writeTo(bos);
						 bos.close();
						 data = bos.toByteArray();
					 }
					 
					 Node toNode;
					 for(int i=0;i<nodes.size();i++){
						 toNode = nodes.get(i);
						 // A failure for one node is printed and the loop goes on, so one
						 // unreachable node does not block the rest.
						 try{
							System.out.println("Sending "+eventName+" to node "+toNode.getName());
							RemoteConfigurationNotificationService.notify(toNode,
								 Constants.ConfigurationObjectType.Collection, eventName, collectionId, data);
						 }catch(ConfigurationAccessException e){
							 e.printStackTrace();
						 }
					 }
				 }catch(Exception e){
					 e.printStackTrace();
				 } 
			}
		}
	}
}
