/*
 * Parses the four startup arguments in order: parent process id, server port, session class name
 * and library path. Any other argument count, or an id or port that is not numeric, raises a
 * RuntimeException.
 */
package com.ibm.es.ccl.sessionwrapper;

public class CommandArgs {
	private int serverPort;
	private long processId;
	private String userSessionClassName;
	private String libPath;

	public CommandArgs(String[] args) {
		MessageDispatcher.log("CommandArgs - number of args = " + args.length);
		if(args.length != 4) {
			throw new RuntimeException("Invalid arguments");
		}

		try {
			this.setProcessId(Long.parseLong(args[0]));
			this.setServerPort(Integer.parseInt(args[1]));
			this.setUserSessionClassName(args[2]);
			this.setLibPath(args[3]);
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	public String getLibPath() {
		return this.libPath;
	}

	public int getServerPort() {
		return this.serverPort;
	}

	public String getUserSessionClassName() {
		return this.userSessionClassName;
	}

	public void setLibPath(String s) {
		this.libPath = s;
	}

	public void setServerPort(int port) {
		this.serverPort = port;
	}

	public void setUserSessionClassName(String s) {
		// Turns a slash-separated name such as com/x/Foo into com.x.Foo, the form Class.forName
		// expects.
		this.userSessionClassName = s.replace('/','.');
	}

	public long getProcessId() {
		return this.processId;
	}

	public void setProcessId(long l) {
		this.processId = l;
	}
}
