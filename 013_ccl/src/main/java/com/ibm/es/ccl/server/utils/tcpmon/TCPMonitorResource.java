/*
 * Serves the tool's externalized messages from the tcpmonitor resource bundle through one lazily
 * created shared instance. When a key cannot be read, the caller-supplied default text is returned
 * instead.
 */
package com.ibm.es.ccl.server.utils.tcpmon;

import java.util.ResourceBundle;

/**
 * Resource class that provides the externalized tool messages.
 */
public class TCPMonitorResource {

	private ResourceBundle messages = ResourceBundle.getBundle("com.ibm.es.ccl.server.utils.tcpmon.tcpmonitor");
	private static TCPMonitorResource instance=null;


	private TCPMonitorResource () {
		if ( messages == null ) { throw new ResourceInitFailed(this); }
	}

	/**
	 * Synchronized so that concurrent first calls build only one instance.
	 */
	public synchronized static TCPMonitorResource getInstance() {
		if ( instance == null ) {  instance = new TCPMonitorResource (); }
		return instance;
	}


        public String getMessage (String msgId, String defaultMsg) {
		String msgRC=null;

		// Any throwable from the lookup, such as a missing key, makes the method return defaultMsg
		// instead of failing.
		try { msgRC = messages.getString (msgId); }
		catch (Throwable ex) { msgRC = defaultMsg; }

		return msgRC;
	}

	//////////////////////////////////////////////////////////////////////////////////////////
	// Inner classes to handle exception 
	//////////////////////////////////////////////////////////////////////////////////////////

	public static class ResourceInitFailed  extends RuntimeException {

		private final TCPMonitorResource outer;

		public ResourceInitFailed (TCPMonitorResource o) { 
			super("resurce init failed");
			this.outer = o;
		}
	}
}
