package com.ibm.es.nuvo.crawler.util.fenced.net;

import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcess;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This is the manager class to the share folders. 
 * This is a single instance class.
 */
public class BaseNetConnectionManager {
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
	/**
	 *	Map for the server name<->UserInfo
	 */
	private HashMap<String, NetUserInfo> serverMap = 
		new HashMap<String, NetUserInfo>();
	/** A single instance */
	private static BaseNetConnectionManager thisManager;
	
	/**
	 * Static method for getting the instance.
	 *
	 */
	public synchronized static BaseNetConnectionManager getInstance(){
		// The check runs under the class lock, so concurrent callers get the same single instance.
		if (thisManager == null){
			thisManager = new BaseNetConnectionManager();
		}
		return thisManager;
	}
	/**
	 * Constructor method. 
	 *
	 */
	private BaseNetConnectionManager(){
	}
	/**
	 * This is to connect to the specified share path.
	 * 
	 * @param folder		Share path 
	 * @param uid
	 * @param pwd
	 * @throws NetConnectionException
	 */
	public synchronized void connect(
				String folder, String uid, String pwd)
									throws NetConnectionException{
		// A path not starting with two backslashes, or without a share separator, throws an
		// unchecked IllegalArgumentException from here.
		UNCPath pathInfo = new UNCPath(folder);

		String server = pathInfo.getServerName();
		// Server and folder names are lowercased so map keys and folder sets match regardless of
		// case.
		server = server.toLowerCase();
		String folderName = pathInfo.getFolderName().toLowerCase();
		
		NetUserInfo info = serverMap.get(server);

		String normalizedFolder = pathInfo.getNormalizedFolder();
		// The network connection is made only when no entry exists for this server. If doConnect
		// throws, the folder is not recorded.
		if (info == null){
			info = new NetUserInfo(uid, pwd, server);
			doConnect(normalizedFolder, uid, pwd);
			info.addFolder(folderName);
			serverMap.put(server, info);
		}
		else if (info.getUser().equalsIgnoreCase(uid)){
			info.addFolder(folderName);
		}
		return;
	}
	/**
	 * This is to disconnect from the specified shared path.
	 * 
	 * @param folder
	 * @throws NetConnectionException
	 */
	public synchronized void disconnect(String folder)
													throws NetConnectionException{
		UNCPath pathInfo = new UNCPath(folder);

		String server = pathInfo.getServerName();
		server = server.toLowerCase();
		
		String folderName = pathInfo.getFolderName().toLowerCase();
		
		NetUserInfo info = serverMap.get(server);
		String normalizedFolder = pathInfo.getNormalizedFolder();
		
		if (info == null){
			// Even without a recorded entry, the disconnect is still attempted on the normalized
			// path.
			doDisconnect(normalizedFolder);	
		}		
		else {
			
			// Disconnecting comes first, so a NetConnectionException leaves the folder recorded.
			doDisconnect(normalizedFolder);
			
			info.removeFolder(folderName);
			// The server entry is dropped once its last folder is gone.
			if (info.isEmpty() == true){
				serverMap.remove(server);
			}
		}			
		return;
	}
	
	/**
	 * Change user id and password in the stored map.
	 * 
	 * @param serverFolder			String
	 * @param uid							Name
	 * @param pwd							Password
	 */
	public synchronized void changeUidPassword(
			String serverFolder, String uid, String pwd){
		// Any Throwable, including a malformed path, is swallowed, so the caller cannot tell
		// whether anything was updated.
		try{		
			UNCPath pathInfo = new UNCPath(serverFolder);		
			String server = pathInfo.getServerName();
			server = server.toLowerCase();
			
			NetUserInfo info = serverMap.get(server);
			if (info != null){
				// The credentials change only for an existing entry whose user and server both
				// match, ignoring case.
				if (info.getUser().equalsIgnoreCase(uid) == true &&
					info.getServername().equalsIgnoreCase(server) == true){
					//same user id and server, so update the credentials
					info.setUser(uid);
					info.setPassword(pwd);	
				}
			}				
		}catch(Throwable ee){
			//Do nothing
		}
		return;
	}
	/**
	 * Return the connected shared folders as an array.
	 * 
	 * @return	Array of share folder names
	 */
	public synchronized String[] getListOfShareFolders(){
		ArrayList<String> ll = new ArrayList<String>();
		String folder = null;
		String[] folders = null;
		// Folders of all servers are flattened without server names, so the same share name on two
		// servers appears twice.
		Iterator<NetUserInfo> it = serverMap.values().iterator();
		NetUserInfo info = null;
		while(it.hasNext()){
			info = it.next();
			HashSet<String> subfolders = info.getFolders();
			Iterator<String> subit = subfolders.iterator();
			while(subit.hasNext()){
				folder = subit.next();
				ll.add(folder);
			}
		}
		folders = new String[ll.size()];
		folders = ll.toArray(folders);
		return folders;
	}
	
	/**
	 * This can be used for connect to the specified share path
	 * and user and password.
	 * 
	 * @param folderName
	 * @param user
	 * @param password
	 */
	private void doConnect(
		String folderName, String user, String password) 
								throws NetConnectionException{
		// Each call starts its own WinSecurityProcess and always terms it in finally. A failure in
		// term is ignored so it cannot replace the result or the original exception.
		WinSecurityProcess spiLib = null;
		try{
			spiLib = new WinSecurityProcess();
			spiLib.init(null);			
			spiLib.startProcess();		
			spiLib.netConnection(user, password, folderName);	
		}
		catch(WinSecurityProcessException ee){
			throw new NetConnectionException(ee);
		}finally{
			try {
				if (spiLib != null){
					spiLib.term();
				}
			} catch (WinSecurityProcessException ee1) {
				//Do nothing
			}	
		}
		return;		
	}
	
	/**
	 * This disconnect from the specified network path.
	 * @param folderName
	 */
	private void doDisconnect(String folderName)
							throws NetConnectionException{
		// Same process lifecycle as doConnect: start, run one command, always term.
		WinSecurityProcess spiLib = null;
		try{
			spiLib = new WinSecurityProcess();
			spiLib.init(null);			
			spiLib.startProcess();				
			spiLib.netDisconnect(folderName);				
		}
		catch(WinSecurityProcessException ee){		
			throw new NetConnectionException(ee);
		}finally{
			try {
				if (spiLib != null){
					spiLib.term();
				}
			} catch (WinSecurityProcessException ee1) {
				//Do nothing
			}	
		}
		return;	
	}
	/**
	 * This is the static class to store the user information.
	 *
	 */
	public static class NetUserInfo{
		
		/** User name */
		private String user;
		/** Password */
		private String password;
		/** Server name */
		private String servername;
		/** List of folder shared by this user and server name */
		private HashSet<String> folders;
		
		/**
		 * Constructor method
		 *
		 */
		public NetUserInfo(String u, String p, String s){
			setUser(u);
			setPassword(p);
			setServername(s);
			// Folders are held in a set, so adding the same lowercased name twice keeps one entry.
			folders = new HashSet<String>();
		}
		/**
		 * Add a folder name without server prefix.
		 * @param folder
		 */
		public void addFolder(String folder){
			folders.add(folder);
		}
		
		/**
		 * Remove this folder from the managed list.
		 * @param folder
		 */
		public void removeFolder(String folder){
			folders.remove(folder);
		}
		/**
		 * Return if this user info has no more share folder
		 * @return true if it is empty
		 */
		public boolean isEmpty(){
			return folders.isEmpty();
		}
		/**
		 * Return this password.
		 * 
		 * @return
		 */
		public String getPassword() {
			return password;
		}
		
		/**
		 * Set this password.
		 * @param password
		 */
		public void setPassword(String password) {
			this.password = password;
		}
		/**
		 * Return the server name. (Without the prefix)
		 * @return
		 */
		public String getServername() {
			return servername;
		}
		/**
		 * Set the server name.
		 * @param servername
		 */
		public void setServername(String servername) {
			this.servername = servername;
		}
		/**
		 * Return the user name.
		 * @return
		 */
		public String getUser() {
			return user;
		}
		/**
		 * Set the user name.
		 * @param user
		 */
		public void setUser(String user) {
			this.user = user;
		}
		/**
		 * A complete listing of folder names without server
		 * and user information.
		 * 
		 * @return	Set of folder names.
		 */
		public HashSet<String> getFolders() {
			// This returns the live set, so changes by the caller alter this entry.
			return folders;
		}
	}
}
