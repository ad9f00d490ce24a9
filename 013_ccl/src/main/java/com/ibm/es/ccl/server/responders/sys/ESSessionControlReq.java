/*
 * Plain holder for a session control request: an operation, the target session, a priority, and a
 * user id and password. All are kept as unparsed strings with no checks.
 */
package com.ibm.es.ccl.server.responders.sys;

public class ESSessionControlReq {
	private String	op;
	/**
	 * Every field stays null until its setter is called.
	 */
	private String	session, priority;
	private String userid, password;
	
	public String getOp() {
		return op;
	}

	public String getPriority() {
		return priority;
	}
	public String getSession() {
		return session;
	}

	public void setOp(String op) {
		this.op = op;
	}
	public void setPriority(String priority) {
		this.priority = priority;
	}
	public void setSession(String session) {
		this.session = session;
	}
	public String getPassword() {
		return password;
	}
	public String getUserid() {
		return userid;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	
}
