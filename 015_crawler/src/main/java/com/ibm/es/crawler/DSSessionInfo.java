package com.ibm.es.crawler;

/**
 * This class contains information of session
 */
public class DSSessionInfo {

	/**
	 * Stays null until setSessionId is called.
	 */
	private String sessionId      = null;
    /** Directory path where config files are placed in. */
	private String configPath;

	/** Port number */
	private int  portNumber;
	
	private boolean isMetadataUsed;
	private boolean isContentUsed;
	
	/**
	 * Mode value
	 * <li>MODE_CCL = Command line (CCL) mode
	 * <li>MODE_JAVA = back end (Java) mode
	 * <li>MODE_NOFORK = CCL No Fork mode
	 */
	private int mode = MODE_CCL;
	
	/**
	 * setMode does not check its argument against these three values, so any int can be stored.
	 */
	public static final int MODE_CCL    = 0;
	public static final int MODE_JAVA   = 1;
	public static final int MODE_NOFORK = 2;
    
	/**
	 * Constractor    
	 */
	public DSSessionInfo(){
		// -1 means no port has been set. Callers need to check for it before using the number.
		this.portNumber = -1; // set invalid number in default
	}
	
	public String getSessionId(){
		return this.sessionId;
	}
	
	public void setSessionId(String sessionId){
		this.sessionId = sessionId;
	}
	
	public String getConfigPath(){
		return this.configPath;
	}
	
	public void setConfigPath(String path){
		this.configPath = path;
	}

	public int getMode(){
		return mode;
	}
	
	public void setMode(int mode){
		this.mode = mode;
	}

	public int getPortNumber(){
		return this.portNumber;
	}
	
	public void setPortNumber(int num){
		this.portNumber = num;
	}

	public boolean isMetadataUsed(){
		return isMetadataUsed;
	}
	
	public void setMetadataUsed(boolean isMetadataUsed){
		this.isMetadataUsed = isMetadataUsed;
	}

	public boolean isContentUsed(){
		return isContentUsed;
	}
	
	public void setContentUsed(boolean isContentUsed){
		this.isContentUsed = isContentUsed;
	}
	
} // end of class DSSessionInfo
