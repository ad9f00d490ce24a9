package com.ibm.es.ccl.sessionclient;

/**
 * Contains the parameters used to invoke an execution
 * of a program on the host system.
 * 
 */
public class ESExecRequest {
	
	private String destination;
	private int destinationPort; 
	private String userId;
	private String password;
	private String domain;
	private String cmdLine;
	private String path;
	private String libPath;

	
	/**
	 * Parameters required to invoke execution of program on host.
	 * 
	 * @param destination -- host name of target system
	 * @param destinationPort -- port number at which the target system receives connections
	 * @param domain -- name of execution domain on host system
	 * @param userId -- user id to be used to switch to for execution
	 * @param password -- password of user id
	 * @param cmdLine -- command line of the program to execute
	 * 
	 */
	public ESExecRequest (String destination, int destinationPort,
						  String domain, 
						  String userId, 
						  String password,
						  String cmdLine) {
		
		setDestination(destination);
		setDestinationPort(destinationPort);
		setDomain		   (domain);
		setUserId          (userId);
		setPassword        (password);
		setCmdLine         (cmdLine);
	}

	public String getCmdLine() {
		return cmdLine;
	}


	public String getDomain() {
		return domain;
	}

	public String getLibPath() {
		return libPath;
	}

	public String getPassword() {
		return password;
	}

	public String getPath() {
		return path;
	}

	public String getUserId() {
		return userId;
	}
	
	public void setCmdLine(String cmdLine) {
		this.cmdLine = cmdLine;
	}
	
	public void setDomain(String domain) {
		this.domain = domain;
	}
	
	public void setLibPath(String libPath) {
		this.libPath = libPath;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	
	public String getDestination() {
		return destination;
	}
	
	public int getDestinationPort() {
		return destinationPort;
	}
	
	public void setDestination(String destination) {
		this.destination = destination;
	}
	
	public void setDestinationPort(int destinationPort) {
		this.destinationPort = destinationPort;
	}
	
}
