package com.ibm.es.nuvo.crawler.util.fenced.net;

/**
 * Splits a path of the form \\server\share[\more] into a server name and a share name. Anything
 * after the share is dropped.
 */
public class UNCPath {
	/**
	 * These are for the recording of the copyright for this program 
	 */
	private static final String	COPYRIGHT	= "Example Vendor Confidential "
											+ "OCO Source Materials "
											+ "Program Number: 5724-V36 "
											+ "(c) Copyright Example Vendor "
											+ "2006, 2008. "
											+ "All Rights Reserved."
											+ "The source code for this program is not "
											+ "published or otherwise divested of its trade secrets, "
											+ "irrespective of what has been deposited with the U.S. "
											+ "Copyright Office.";
	/** This is the server name. */
	private String serverName;
	/** This is the shared folder name or sub folder name */
	private String folderName;
	/** Prefix in front of the server name */
	private static final String SERVER_PREFIX = "\\\\";
	/** Path separator */
	private static final String PATH_PREFIX = "\\";
	/**
	 * Constructor method.
	 */
	public UNCPath() throws IllegalArgumentException{
		// Both names stay null.
		this(null, null);
	}

	/**
	 * Constructor method. 
	 * 
	 * @param p	Full path string
	 * @throws IllegalArgumentException
	 */
	public UNCPath(String p) throws IllegalArgumentException{
		setNames(p);
	}
	
	/**
	 * Constructor method. 
	 * 
	 * @param server
	 * @param folder
	 */
	public UNCPath(String server, String folder) 
									throws IllegalArgumentException{
		setNames(server, folder);
		
	}	
	/**
	 * This is to set the server name and folder name.
	 * 
	 * @param p		Path value
	 * @throws IllegalArgumentException
	 */
	private void setNames(String p) throws IllegalArgumentException{
		// A null path gives null names instead of throwing.
		if (p == null){
			this.setNames(null, null);
			return;
		}		
		// The two backslashes must be at index 0 exactly, not just somewhere in the path.
		if (p.indexOf(SERVER_PREFIX) != 0){
			throw new IllegalArgumentException(
					"The URL not started with "+SERVER_PREFIX);
		}
		// The search starts after the prefix. Example: "\\srv\share" has its separator at 5,
		// giving server "srv".
		int pos = p.indexOf(PATH_PREFIX, SERVER_PREFIX.length());
		if (pos < 0){
			throw new IllegalArgumentException(
					"The Shared Folder name is not correct.");			
		}
		// Example: "\\srv\share\sub" and "\\srv\share\" both give share "share". "\\srv\" gives an
		// empty share.
		int pos2 = p.indexOf(PATH_PREFIX, pos+PATH_PREFIX.length());
		String servername = p.substring(SERVER_PREFIX.length(), pos);
		String sharedFolder = null;	
		if (pos2 > 0){
			sharedFolder = p.substring(pos+PATH_PREFIX.length(), pos2);
		}
		else{
			sharedFolder = p.substring(pos+PATH_PREFIX.length());
		}
		
		this.setNames(servername, sharedFolder);
			
		return;			
	}
	/**
	 * This is to return a normalized path to the shared folder.
	 *   
	 * @return		full path
	 */
	public String getNormalizedFolder(){
		// This rebuilds only \\server\share in the stored case. Sub folders from the original path
		// are not included.
		final StringBuffer sb = new StringBuffer();
		sb.append(SERVER_PREFIX).append(this.getServerName()).
			append(PATH_PREFIX).append(this.getFolderName());
		return new String(sb);
	}
	/**
	 * This is to set the server name and folder name.

	 * @param serverName
	 * @param folderName
	 */
	private void setNames(String serverName, String folderName) {
		this.setServerName(serverName);
		this.setFolderName(folderName);
	}
	
	/**
	 * Return the folder name.
	 * @return 
	 */
	public String getFolderName() {
		return folderName;
	}
	/**
	 * Set the share folder name.
	 * 
	 * @param folderName
	 */
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	/**
	 * Return the server name.
	 * 
	 * @return 
	 */
	public String getServerName() {
		return serverName;
	}
	/**
	 * Set the server name.
	 * @param serverName
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	
	
}
