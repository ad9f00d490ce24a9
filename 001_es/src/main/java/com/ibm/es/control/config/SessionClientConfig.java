package com.ibm.es.control.config;

/**
 * Properties of a session needed for client side application.
 * 
 * <p>
 *  
 * Required by client programs to establish a session with controller.  This is 
 * a stripped-down form of a SessionConfig suitable for sending across the wire.
 * </p>
 * @ibm-internal
 */

public class SessionClientConfig implements Cloneable
{
	private String sessionId = null;

	/** 
	 * Unique indentifier for the node.
	 */
	private String nodeId = null;
	
	/**
	 * <p>Node port where controller listens.</p>
	 * <p>An int property of a node in <a href="../../../../esconfig">esconfig.xml</a>.</p>
	 */
	private int port;
	
	private String userId;
	private String password;
	private String domain;
	
	/**
	 * Constructor.
	 * @param sessionId
	 * @param nodeId
	 * @param port
	 * @param userId
	 * @param password
	 */
	public SessionClientConfig(String sessionId, String nodeId, int port, String userId, String password){
	   // The five-argument form stands for an empty domain.
	   this(sessionId, nodeId, port, userId, password, "");

	}
	/**
	 * @param sessionId
	 * @param nodeId
	 * @param port
	 * @param userId
	 * @param password
	 * @param domain
	 */
   public SessionClientConfig(String sessionId, String nodeId, int port, String userId, String password, String domain)
	{
		// Every string argument that is null becomes "". The getters therefore never return null,
		// and an object sent across the wire carries no null fields. The port is kept as given.
		this.sessionId = (sessionId == null) ? "" : sessionId;
		this.nodeId = (nodeId == null) ? "" : nodeId;
		this.port = port;
		this.userId = (userId == null) ? "" : userId;
		this.password = (password == null) ? "" : password;
		this.domain = (domain == null) ? "" : domain;

	}

	/**
	 * @return contained session id
	 */
	public String getSessionId(){
		return sessionId;
	}


	/**
	 * @return contained node id
	 */
	public String getNodeId(){
		return nodeId;
	}

	/**
	 * @return contained port
	 */
	public int getPort(){
		return port;
	}

	/**
	 * @return contained userid
	 */
	public String getUserId(){
		return userId;
	}

	/**
	 * @return contained password
	 */
	public String getPassword(){
		// The password is returned as stored.
		return password;
	}
   /**
    * @return contained domain
    */
   public String getDomain()
   {
      return domain;
   }

}
