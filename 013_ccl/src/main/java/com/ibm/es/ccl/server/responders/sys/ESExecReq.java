/*
 * Plain holder for one exec request: the SAX mapper in ESExecMessageHandler sets each field from
 * the matching XML element, and getCmdLineforExecProvider reads them back to build the
 * null-separated buffer for the estask child.
 */
package com.ibm.es.ccl.server.responders.sys;

public class ESExecReq {
	private String cmdLine;
	private String domain;
	/**
	 * Null when the element is absent; the exec handler then sends the platform path separator
	 * instead.
	 */
	private String LIBPATH;
	/**
	 * Holds the password as the caller sent it; the exec handler runs it through Cryption.decrypt
	 * before use.
	 */
	private String password;
	private String PATH;
	private String UID;

	public String getCmdLine() {
		return cmdLine;
	}
	public String getDomain() {
		return domain;
	}
	public String getLIBPATH() {
		return LIBPATH;
	}
	public String getPassword() {
		return password;
	}
	public String getPATH() {
		return PATH;
	}
	public String getUID() {
		return UID;
	}

	public void setCmdLine(String cmdLine) {
		this.cmdLine = cmdLine;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public void setLIBPATH(String libpath) {
		this.LIBPATH = libpath;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPATH(String path) {
		this.PATH = path;
	}
	public void setUID(String uid) {
		this.UID = uid;
	}
}
