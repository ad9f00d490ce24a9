package com.ibm.es.ccl.server.responders.sys;

import java.util.Vector;

/**
 * The session information data structure
 */

public class SessionInfoStruct {
	/**
	 * the session name
	 */
	private String sessionName;
	/**
	 * the number of times that session has been attached
	 */
	private int refCount;
	/**
	 * the process ID of the server side of the CCL session
	 */
	private int processId;
	/**
	 * the session attach requested
	 */
	private ESAttachReq attachRequest;
	
	/**
	 * A vector of ESSessionWrapperResponders responsible for handling requests to this
	 * session.
	 */
	private Vector vcResponders;
	
/**
 * Constructor
 * @param String the name of the session
 * @param ESAttachReq the session attach request
 */

	SessionInfoStruct(String sessionName, ESAttachReq obj) {
		this.sessionName = sessionName;		
		attachRequest = obj;
		vcResponders = new Vector();
	}
/**
 * Returns the process ID of the server
 * @return int the process identifier of the CCL session server side
 */	
	public int getProcessId() {
		return processId;
	}
	
/**
 * Returns the userid of the attach request
 * @return String userid.
 */
	public String getUserid() {
		return attachRequest.getUID();
	}
	
/**
 * Returns the password of the attach request
 * @return String the password.
 */
	public String getPassword() {
		return attachRequest.getPassword();
	}
	
/**
 * Returns the number of times this session has been attached.
 * @return int the reference count
 */
	public synchronized int getRefCount() {
		return refCount;
	}
	
/**
 * Increment the number of times this session has been attached
 * @return int the reference count
 */
	public synchronized int incRefCount() {
		return	++refCount; 
	}
	
/**
 * decrement the number of times this session has been attached
 * @return int the reference count
 */
	public synchronized int decRefCount() {
		return --refCount;
	}
	
/**
 * Sets the process ID of the CCL session
 * @param int the process id of the CCL session
 */
	public void setProcessId(int p) {
		this.processId = p;
	}
	
/**
 * Sets the reference count.
 * @param int The reference count
 */
	public void setRefCount(int i) {
		this.refCount = i;
	}
	
/**
 * Add a ESSessionWrapperResponder
 * @param ESSessionWrapperResponder A responder
 */
	public void addResponder(ESSessionWrapperResponder responder) {
		vcResponders.add(responder);
	}
	
/**
 * Returns a vector of ESSessionWrapperResponders 
 * @return Vector the vector of ESSessionWrapperResponders.
 */
	public Vector getResponders() {
		return vcResponders;
	}
}
