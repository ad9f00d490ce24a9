package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.network.Node;
import com.ibm.es.nuvo.api.network.NodeManager;
import com.ibm.es.nuvo.api.network.UpdateableNode;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.ConfigurationObjectCreateException;
import com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager;
import com.ibm.es.nuvo.configuration.SettingsConfigurationManager.SettingsType;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.manager.IndexManager;
import com.ibm.es.nuvo.status.PingResults;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

/**
 * Class which manages all the functions surrounding remote nodes.  It is
 * a controlling class and an interface to the settings as well as simple
 * helpers like checking to see if a remote node of a certain name 
 * already exists etc
 *
 */
public class NodeManagerImpl implements NodeManager {

	private static final String copyright = 
		"Examplesoft Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Examplesoft Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been "+
		"deposited with the U.S. Copyright Office.";

    
    static private NodeManagerImpl nodeManager = null;
    
    private boolean shutdown = false;

    // Once the error count reaches this level an automatic global deactivation will occur
    private int errorCountBeforeDeactivate = 10;
    
    /**
     * Error counters are keyed by NodeImpl.getKeyName(). Entries are dropped on success and on
     * deactivation, so counting restarts from zero.
     */
    private Hashtable<String, AtomicInteger> errorCounts = new Hashtable<String, AtomicInteger>();
  
    /**
     * 
     * Constructs a new NodeManagerImpl.  Private because this object must be a singleton
     */
    private NodeManagerImpl()
    {
    }
    
    /**
     * freeNodeManager clears the instance, so the next call builds a fresh manager with empty
     * error counts and the shutdown flag false.
     */
    static public NodeManagerImpl getInstance()
    {
        //NOT Thread Safe
        if (nodeManager==null) {
            nodeManager = new NodeManagerImpl();
        }
        return nodeManager;
    }
    
    static public void freeNodeManager() {
        nodeManager = null;
    }
    
    /**
     * Returns true if at least one node is defined
     */
    public boolean isMultiNode() {
    	NodeConfigurationData settings = this.getConfigData();
        return (settings.getNodes().size() > 0);
    }
    
    /**
     * Part of the NodeManager interface
     * 
     * @see com.ibm.es.nuvo.api.network.NodeManager#getNodeList(boolean)
     */
    @SuppressWarnings("unchecked")
	public List<Node> getNodeList(boolean activeOnly){
       	// The returned vector is new, so changing it does not touch the settings. Its elements,
       	// however, are the stored NodeImpl objects themselves; change them through
       	// getNodeForUpdate and updateNode.
       	NodeConfigurationData settings = this.getConfigData();
       	Vector nodeList = new Vector();
       	Vector realNodeList = settings.getNodes();
       	
    	for (int n = 0; n < realNodeList.size(); n++){
    		if (activeOnly){
    			if (((NodeImpl)realNodeList.get(n)).isActive()){
    				nodeList.add(realNodeList.get(n));
    			}
    		}
    		else
    			nodeList.add(realNodeList.get(n));
    	}
    		   	
       	return nodeList;
    }
        
    public NodeImpl getNodeFor(String name, int port){
       	NodeConfigurationData settings = this.getConfigData();
       	return getNodeInList(settings.getNodes(), name, port);
    }

    public UpdateableNode newNodeInstance(){
       	return new NodeImpl();
    }
      
    public synchronized void createNode(UpdateableNode newNode) throws ConfigurationManagerException, ShutdownInProgessException{
    	if (this.shutdown){
    		Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
    		throw new ShutdownInProgessException(msg);
    	}
    	
    	
       	// Nodes are unique by name plus port. A duplicate gets G0183E and nothing is saved.
       	if (this.getNodeFor(newNode.getName(), newNode.getPort()) != null){
    		Message msg = new Message("G0183E.NODE_ALREADY_EXISTS", 
    				newNode.getName(), newNode.getPort());
    		throw new ConfigurationObjectCreateException(msg);
       	}
       	// Don't let callers create active remote nodes
    	((NodeImpl)newNode).setActive(false);
    	NodeConfigurationData settings = this.getConfigDataForUpdate();
    	settings.getNodes().add((NodeImpl)newNode);
    	this.saveConfigData(settings);
     }

    public synchronized void removeNode(String name, int port) throws ConfigurationManagerException, ShutdownInProgessException{
    	if (this.shutdown){
    		Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
    		throw new ShutdownInProgessException(msg);
    	}
    	
    	// No need to verify node previous to delete
    	NodeConfigurationData settings = this.getConfigDataForUpdate();
    	// An absent node is not an error, and nothing is saved in that case.
    	NodeImpl node = getNodeInList(settings.getNodes(), name, port);
    	if (node != null){
    		settings.getNodes().remove(node);
    		this.saveConfigData(settings);
    	}	
    }

    
    /**
     * alteredNode must be a copy from getNodeForUpdate, because the stored object is replaced by
     * it. Passing an object already in the list throws RuntimeException. A node may be renamed or
     * given another port as long as no other node holds the new name and port.
     */
    @SuppressWarnings("unchecked")
	public synchronized void updateNode(String nodeName, int port, UpdateableNode alteredNode) throws ConfigurationManagerException, ConfigurationObjectNotExistsException, ShutdownInProgessException{
    	if (this.shutdown){
    		Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
    		throw new ShutdownInProgessException(msg);
    	}
    	
    	NodeConfigurationData settings = this.getConfigDataForUpdate();
    	Vector nodes = settings.getNodes();
    	NodeImpl nodeFound = getNodeInList(nodes, nodeName, port);
    	if (nodeFound != null){
        	// Check to verify the node is not being moved to conflict
        	// with another node which already exists
    		NodeImpl nodeCheck = getNodeInList(nodes, alteredNode.getName(), alteredNode.getPort());
    		// nodeFound == nodeCheck lets a node keep its own name and port.
    		if (nodeCheck == null || nodeFound == nodeCheck){
    			// Make sure that the callers are bringing us a valid node object
    			if (!settings.getNodes().contains(alteredNode)){
    				settings.getNodes().remove(nodeFound);
    				settings.getNodes().add((NodeImpl)alteredNode);
    				this.saveConfigData(settings);
    			}
    			else
    				// This is an assertion for programmers
    				throw new RuntimeException("Error, tried to add a node not created by getNodeForUpdate() !");
    		}
    		else{
        		Message msg = new Message("G0183E.NODE_ALREADY_EXISTS", 
        				alteredNode.getName(), alteredNode.getPort());
        		throw new ConfigurationObjectCreateException(msg);   			
    		}
    	}
    	else{
    		Message msg = new Message("G0184E.NODE_DOES_NOT_EXIST", 
    				nodeName, port);
    		throw new ConfigurationObjectNotExistsException(msg);
    	}
    }

    /**
     * Returns a clone of the properly named node
     */
    public synchronized NodeImpl getNodeForUpdate(String name, int port){
    	// Returns null when no node matches the name and port.
    	NodeImpl copy = null;
    	NodeImpl node = this.getNodeFor(name, port);
    	if (node != null)
    		copy = (NodeImpl)node.clone();
    	return copy;
    }
    
    /**
     * This method attempts to activate the node so that it is in use or ready for
     * use
     * 
     * @param node
     * @throws AuthorizationHttpNetworkException
     * @throws UnknownHostHttpNetworkException
     * @throws IOException
     * @throws ExtendedException
     */
    public synchronized void activateNode(Node node) throws AuthorizationHttpNetworkException, UnknownHostHttpNetworkException, IOException, ExtendedException{
    	if (this.shutdown){
    		Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
    		throw new ShutdownInProgessException(msg);
    	}
    	
    	// Works on a copy, so the stored node list changes only through updateNode at the end.
    	NodeImpl internalNode = this.getNodeForUpdate(node.getName(), node.getPort());
    	// An unknown or already active node makes this a no-op.
    	if (internalNode != null && !internalNode.isActive()){
    		// Make sure our node is ready for it now, determine what we can handle
    		IndexManager indexManager = GlobalSystem.getSingleInstance().getIndexManager();
    		int numIndexerThreadsinUse = indexManager.getNumberOfIndexerThreads();
    		int maxIndexerThreadsAvailable = GlobalConfiguration.getConfiguration().getMaxNumberOfIndexerThreads();
    		// For example, a maximum of 8 threads with 6 in use leaves 2. Zero or less rejects the
    		// activation before any ping is sent.
    		int availableThreads = maxIndexerThreadsAvailable-numIndexerThreadsinUse;
    		if (availableThreads <= 0){
    			int activeNodes = this.getNodeList(true).size();
        		Message msg = new Message("G0211E.TOO_MANY_NODES_ACTIVE", 
        				node.getName(), node.getPort(), activeNodes);
        		throw new ExtendedException(msg);
    		}
    		// Now we will ping to check all of the settings including authentication
    		PingResults results = NodeCommunication.sendPing(internalNode);
    		// The remote build version must equal this one exactly. A mismatch stops activation
    		// before any indexer threads are created.
    		String nuvoVersion = GlobalSystem.getSingleInstance().getBuildProperties().getProperty("build.version");
    		if (!results.getVersion().equals(nuvoVersion)){
    			Message msg = new Message("G0206E.INCOMPATIBLE_VERSION", 
        				node.getName(), node.getPort(), results.getVersion(), nuvoVersion);
        		throw new ExtendedException(msg);
    		}
    		// The count is capped by the free threads: with 2 free and 4 configured per node, 2
    		// threads are created.
    		int numberToCreate = GlobalConfiguration.getConfiguration().getNumberOfRemoteIndexerThreadsPerNode();
    		// Make sure not to create too many
    		if (numberToCreate > availableThreads)
    			numberToCreate = availableThreads;
    		indexManager.createIndexerThreadsFor(numberToCreate, internalNode.getName(), internalNode.getPort());

    		// Finally update the node data
    		internalNode.setActive(true);
    		// Token and known ports come from the ping reply. Deactivation sets them back to null
    		// and 0.
    		internalNode.setApiToken(results.getApiToken());
    		internalNode.setKnownHttpPort(results.getHttpPort());
    		internalNode.setKnownHttpsPort(results.getHttpsPort());
    		this.updateNode(internalNode.getName(), internalNode.getPort(), internalNode);
    	}
    }
    
    /**
     * Method to totally deactivate a given node
     * 
     * @param node
     * @throws AuthorizationHttpNetworkException
     * @throws IOException
     * @throws ExtendedException
     * @throws InterruptedException 
     */
    public synchronized void deactivateNode(Node node) 
    												throws AuthorizationHttpNetworkException, 
    												IOException, 
    												ExtendedException, 
    												InterruptedException{
    	if (this.shutdown){
    		Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
    		throw new ShutdownInProgessException(msg);
    	}
    	
    	NodeImpl internalNode = this.getNodeForUpdate(node.getName(), node.getPort());
    	// Threads, cached values and the error count are cleared even for a node that is already
    	// inactive. Only the stored settings depend on the active flag.
    	if (internalNode != null){
    		IndexManager indexManager = GlobalSystem.getSingleInstance().getIndexManager();
    		indexManager.stopIndexerThreadsFor(internalNode.getName(), internalNode.getPort(), true, false);
    		// Now release all of the cached value
    		RemoteCollectionMap.getInstance().flushServer(internalNode);
    		// Reset the error count
    		errorCounts.remove(internalNode.getKeyName());
    		if (internalNode.isActive()){
        		// Update the node data
        		internalNode.setActive(false);
        		internalNode.setApiToken(null);
        		internalNode.setKnownHttpPort(0);
        		internalNode.setKnownHttpsPort(0);
        		this.updateNode(internalNode.getName(), internalNode.getPort(), internalNode);
    		}
    	}
    }
    
    /**
     * Marks every configured node as inactive and saves the settings if any changed
     * 
     * @throws ConfigurationManagerException 
     */
    @SuppressWarnings("unchecked")
	public synchronized void markAllNodesAsInactive() throws ConfigurationManagerException, ShutdownInProgessException{
    	if (this.shutdown){
    		Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
    		throw new ShutdownInProgessException(msg);
    	}
    	
    	// Get the configuration information
       	NodeConfigurationData settings = this.getConfigDataForUpdate();
       	Vector nodes = settings.getNodes();
       	// Nothing is saved unless at least one node was active, so an all-inactive list causes no
       	// write.
       	boolean modified = false;
    	for (int n = 0; n < nodes.size(); n++){
    		NodeImpl node = (NodeImpl)nodes.get(n);
    		if (node.isActive()){
    			node.setActive(false);
        		node.setApiToken(null);
        		node.setKnownHttpPort(0);
        		node.setKnownHttpsPort(0);
        		modified = true;
    		}
    	}
    	if (modified)
    		this.saveConfigData(settings);
    }
    
    /**
     * Not synchronized. Hashtable serialises the single removal itself.
     */
    public void notifySuccessFromNode(Node node){
    	// Clear the error counter for the node as it was successful
    	this.errorCounts.remove(((NodeImpl)node).getKeyName());
    }
    
    public void notifyErrorFromNode(Node node, int httpErrorCode, Exception exception){
    	// We will count the errors and attempt to deactivate an entire node for too many
    	// errors.
    	AtomicInteger errorCount = this.errorCounts.get(((NodeImpl)node).getKeyName());
    	// Hashtable guards single calls but not a get followed by a put, hence the second lookup
    	// under the lock. Without it, two threads could each install a counter and lose
    	// increments.
    	if (errorCount == null){
    		// Protect against having multiple threads create multiple objects
    		synchronized (this) {
    			// Now make sure that it was not already created
    			errorCount = this.errorCounts.get(((NodeImpl)node).getKeyName());
    	    	if (errorCount == null){
    	    		// Make a new one
    	    		errorCount = new AtomicInteger();
    	    		this.errorCounts.put(((NodeImpl)node).getKeyName(), errorCount);
    	    	}
    		}
    	}
    	
		int value = errorCount.incrementAndGet();
		// Fires exactly at the threshold and then at every multiple of 200. With the default of
		// 10, errors 10, 200, 400 and so on each schedule a deactivation, while errors 11 to 199
		// do not.
		if (value == errorCountBeforeDeactivate || value % 200 == 0){
			// We will need to schedule a deactivate
			DeactivateNodeRequest request = new DeactivateNodeRequest(node);
			GlobalSystem.getSingleInstance().getTaskPool().schedule(request);
		}
    }
    
    /**
     * Affects only counts reached afterwards. A counter already past the new value triggers again
     * only at the next multiple of 200.
     */
    protected void setErrorCountBeforeDeactivate(int errorCountBeforeDeactivate) {
		this.errorCountBeforeDeactivate = errorCountBeforeDeactivate;
	}

	private NodeConfigurationData getConfigData(){
   	  	SettingsConfigurationManager configManger = SettingsConfigurationManager.getConfigurationManager();
    	return (NodeConfigurationData)configManger.getSettings(SettingsType.NodeConfigurationData);
    }
    
    /**
     * Mutating methods pair this with saveConfigData. The read-only getConfigData is used only for
     * lookups.
     */
    private synchronized NodeConfigurationData getConfigDataForUpdate(){
   	  	SettingsConfigurationManager configManger = SettingsConfigurationManager.getConfigurationManager();
    	return (NodeConfigurationData)configManger.getSettingsForUpdate(SettingsType.NodeConfigurationData);
    }

    private synchronized void saveConfigData(NodeConfigurationData settings) throws ConfigurationManagerException, ShutdownInProgessException{
   	  	SettingsConfigurationManager configManger = SettingsConfigurationManager.getConfigurationManager();
   	  	configManger.updateStateObject(SettingsType.NodeConfigurationData, settings);
    }
    
    /**
     * name must not be null, since name.equals is called on it. The first match wins and the loop
     * stops there.
     */
    private NodeImpl getNodeInList(List<NodeImpl> list, String name, int port){
    	NodeImpl nodeFound = null;
    	for (int n = 0; n < list.size() && nodeFound == null; n++){
    		NodeImpl node = list.get(n);
    		if (port == node.getPort() && name.equals(node.getName())){
    			nodeFound = node;	
    		}
    	}
    	return nodeFound;
    }


	public void initialize() {
		// Nothing needs initializing here
	}

	/**
	 * Only the mutating methods check this flag. Lookups, pings and error counting keep working
	 * after shutdown.
	 */
	public synchronized void shutdown() {
		// Turn away all further requests for node configuration changes
		this.shutdown = true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.network.NodeManager#sendPing(com.ibm.es.nuvo.api.network.Node)
	 */
	public void sendPing(Node node) 
		throws IOException, ExtendedException, AuthorizationHttpNetworkException, UnknownHostHttpNetworkException, HttpNetworkException{
		NodeCommunication.sendPing(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.network.NodeManager#getNumberOfDocsAnalyzed(com.ibm.es.nuvo.api.network.Node)
	 */
	public long getNumberOfDocsAnalyzed(Node node) {
		return GlobalSystem.getSingleInstance().getRemoteRequestStatistics().getDocsReceivedFrom(node.getName(), node.getPort());
	}
	
    /**
     * Runs deactivateNode on the task pool, so the thread reporting the error returns without
     * waiting for the manager lock.
     */
    private static class DeactivateNodeRequest implements Runnable{
        
    	private Node node = null;
    	
        public DeactivateNodeRequest(Node node){
            this.node = node;
        }
        
		public void run() {
	        try {
				// During shutdown this throws ShutdownInProgessException, which is ignored below.
				// Other failures are logged at SEVERE and not rethrown.
				NodeManagerImpl.getInstance().deactivateNode(this.node);
		        if (Loggers.logger.isLoggable(Level.SEVERE)){
		        	Message msg = new Message("G0199E.NODE_DEACTIVATED_DUE_TO_ERRORS", 
		        			node.getName(), node.getPort());
		        	Loggers.logger.log(new ExtendedException(msg));
		        }
			} catch (ShutdownInProgessException e) {
				// Ignored, a shutdown is already in progress
			}
			catch (ExtendedException e){
				if (Loggers.logger.isLoggable(Level.SEVERE)){
					Loggers.logger.log(e);
				}				
			}
			catch (Exception e){
				if (Loggers.logger.isLoggable(Level.SEVERE)){
					Loggers.logger.log(new ExtendedException(e));
				}				
			}
		}
    }
}
