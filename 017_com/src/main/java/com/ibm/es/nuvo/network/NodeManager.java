package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.common.ShutdownInProgessException;

import java.util.Vector;

/**
 * Class to provide services for clustered configuration
 *
 */
public class NodeManager {

	private static final String copyright = "Examplesoft Confidential OCO "
		+ "Source Materials 5724-R21 \u00A9 Copyright Examplesoft Ltd. "
		+ " 2006, 2007.   All Rights Reserved. The source code "
		+ "for this program is not published or otherwise divested "
		+ "of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	private static NodeManager nodeManager = null;


	/**
	 * Private constructor - object is singleton
	 */
	private NodeManager() {
	}

	/**
	 * Get the single instance of node manager
	 * @return the node manager instance
	 */
	public static NodeManager getInstance() {
		// The instance is created on the first call.
		if (nodeManager == null) {
			nodeManager = new NodeManager();
		}
		return nodeManager;
	}
	
	public void initialize() {
	}

	public void shutdown() {
	}

	/**
	 * Get flag indicating if node configuration contains any remote nodes
	 * @return true if node is clustered (has remote nodes)
	 */
	public boolean isMultiNode() {
		NodeConfigurationData data = getConfigData();
		// Only the number of nodes matters here. Inactive nodes still make the configuration
		// multi-node.
		return data.getNodes().size() > 0;
	}

	/**
	 * Gets flag indicating if this node distributes to other nodes
	 * @return true if this node is distributing
	 */
	@Deprecated
	public boolean isDistributingNode() {
		NodeConfigurationData data = getConfigData();
		return data.isDistributingNode();
	}

	/**
	 * Sets the flag indicating whether the node is distributing to other nodes
	 * and saves the configuration.
	 * @param distribute true if it distributes indexes
	 * @throws ConfigurationManagerException 
	 */
	@Deprecated
	public void setDistributingNode(boolean distribute) throws ConfigurationManagerException, ShutdownInProgessException {
		// Changes follow one order: fetch for update, modify, then save. Modifying the object
		// returned by getConfigData is not a save.
		NodeConfigurationData data = getConfigDataForUpdate();
		data.setDistributingNode(distribute);
		saveConfigData(data);
	}

	/**
	 * Determines if the specified collection is set to distribute
	 * @param collectionId
	 * @return true if the collection is distributing
	 */
	public boolean isDistributingCollection(String collectionId) {
		NodeConfigurationData data = getConfigData();
		return data.getDistributingCollections().contains(collectionId);
	}

	/**
	 * Add collection Id to list of collections that are distributing
	 * @param collectionId
	 * @throws ConfigurationManagerException 
	 */
	public void addDistributingCollection(String collectionId) throws ConfigurationManagerException, ShutdownInProgessException {
		NodeConfigurationData data = getConfigDataForUpdate();
		// The configuration is saved only when the list actually changes, so adding an existing id
		// writes nothing.
		if (!data.getDistributingCollections().contains(collectionId)) {
			data.getDistributingCollections().add(collectionId);
			saveConfigData(data);
		}
	}

	/**
	 * Remove collection Id from list of collections that are distributing
	 * @param collectionId
	 * @throws ConfigurationManagerException 
	 */
	public void removeDistributingCollection(String collectionId) throws ConfigurationManagerException, ShutdownInProgessException {
		NodeConfigurationData data = getConfigDataForUpdate();
		if (data.getDistributingCollections().contains(collectionId)) {
			// Vector.remove(Object) removes only the first match. The contains check above means a
			// missing id causes no save.
			data.getDistributingCollections().remove(collectionId);
			saveConfigData(data);
		}
	}

	/**
	 * Get list of remote nodes
	 * @param onlyActiveNodes True to only return nodes that are active
	 * @return List of remote nodes
	 */
	@SuppressWarnings("unchecked")
	public synchronized Vector<Node> getNodeList(boolean onlyActiveNodes) {
		NodeConfigurationData data = getConfigData();
		// Each configured NodeImpl is copied into a Node (its name serves as address), so
		// removing entries from the result leaves the configuration list untouched.
		Vector<Node> nodes = new Vector<Node>();
		for (NodeImpl impl : data.getNodes()) {
			Node node = new Node(impl.getName(), impl.getPort());
			node.setName(impl.getName());
			node.setActive(impl.isActive());
			nodes.add(node);
		}
		if (onlyActiveNodes) {		
			// The loop runs backwards so that removing an entry does not shift indexes that have
			// not been visited yet.
			for (int i = nodes.size() - 1; i >= 0; i--) {
				if (!nodes.get(i).isActive()) {
					nodes.remove(i);
				}
			}
		}
		return nodes;
	}

	/**
	 * Gets appropriate node for specified IP address and port
	 * @param ipAddress
	 * @param port
	 * @return the matching node, or null if none
	 */
	public synchronized Node getNodeFor(String ipAddress, int port) {
		Node foundNode = null;
		Vector<Node> nodeList = getNodeList(false);
		// The first node matching both port and address wins. ipAddress must not be null, and it
		// is compared as an exact string.
		for (int i = 0; i < nodeList.size() && foundNode == null; i++) {
			Node n = nodeList.elementAt(i);
			if (port == n.getHttpPort() && ipAddress.equals(n.getIpAddress())) {
				foundNode = n;
			}
		}
		return foundNode;
	}

	/**
	 * Gets configuration data from configuration manager for read
	 * @return the node configuration data
	 */
	private NodeConfigurationData getConfigData() {
		// Read access. Use getConfigDataForUpdate before any change that will be saved.
		SettingsConfigurationManager mgr = SettingsConfigurationManager.getConfigurationManager();
		return (NodeConfigurationData) mgr.getSettings(
				SettingsConfigurationManager.SettingsType.NodeConfigurationData);
	}

	/**
	 * Gets configuration data from configuration manager for update
	 * @return the node configuration data
	 */
	private NodeConfigurationData getConfigDataForUpdate() {
		SettingsConfigurationManager mgr = SettingsConfigurationManager.getConfigurationManager();
		return (NodeConfigurationData) mgr.getSettingsForUpdate(
				SettingsConfigurationManager.SettingsType.NodeConfigurationData);
	}
	
	/**
	 * Saves configuration data via configuration manager
	 * @param data
	 * @throws ConfigurationManagerException 
	 */
	private void saveConfigData(NodeConfigurationData data) throws ConfigurationManagerException, ShutdownInProgessException {
		SettingsConfigurationManager mgr = SettingsConfigurationManager.getConfigurationManager();
		mgr.updateStateObject(SettingsConfigurationManager.SettingsType.NodeConfigurationData, data);
	}
}
