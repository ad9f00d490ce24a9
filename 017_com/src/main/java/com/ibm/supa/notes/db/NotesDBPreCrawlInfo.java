package com.ibm.supa.notes.db;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.util.OSUtils;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.uri.FSURIUtil;
import com.ibm.supa.notes.NotesConfigManager;

import java.io.File;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Helper class to extract all URLs from a Notes DB
 * 
 * Spawns a separate JVM running ExtractDBPreCrawlInfo and reads
 * its results from a local socket.
 * 
 */
public class NotesDBPreCrawlInfo {
	public final static int SOCKET_ACCEPT_MAX_TIMEOUT = 200000;
	private final String javaMainClass = "com.ibm.supa.notes.db.ExtractDBPreCrawlInfo"; 
	public final String JAVA_EXE = "java.exe";
	private final String JAVA_UNIX_EXE = "java";

	private Map<String, String> urlsModifiedDate = null;
	private Long lastDBModifiedDate = null;
	private boolean canConnect = false;
	private Boolean onlyDBModifiedDate;
	private ObjectInputStream  dis;
	private ServerSocket serverSocket;
	
	/**
	 * Execute a new process and retrieve
	 * the following values:
	 *
	 * -> canConnect  	true if the last modified date of the DB was received
	 * -> lastDBModifiedDate	last modified date of the DB
	 * -> urlsModifiedDate		list of all urls in the db plus modified date, attachments included
	 * 
	 * @param   databasePath    			database full path
	 * @param   userIdPath      			userId full path
	 * @param	userPass					encrypted userPass for the notes database
	 * @param	tempOnlyDBModifiedDate		only return the last modified date and do not return the list of urls
	 */
	public void runTask(String databasePath, String userIdPath, String userPass, Boolean tempOnlyDBModifiedDate) {
		Process p = null;
	    onlyDBModifiedDate = tempOnlyDBModifiedDate;

		try {
			GlobalConfiguration config = GlobalConfiguration.getConfiguration();
	        String java_home = null;
	        String java_classpath = null;
	        String java_libpath = null;
	        String installPath = null;
	        String notesLibPath = null;
	        String notesPath = null;
	        File javaExeCanonicalFile = null;
	        File installPathFile = null;

	        // java home, class path and library path of this JVM
	        Properties prop = System.getProperties();
	        java_home = prop.getProperty("java.home");
	        java_classpath = prop.getProperty("java.class.path");
	        java_libpath = prop.getProperty("java.library.path");

	        installPathFile = new File(config.getInstallPath());
			installPath = installPathFile.getCanonicalPath();
			
			if (OSUtils.isWindows()) {
				notesLibPath = installPath + "\\notes.windows";
				notesPath = notesLibPath;
			}
			else {
				notesLibPath = installPath + "/domino.aix/notes/70030/ibmpow";
				notesPath = notesLibPath + File.pathSeparator + installPath + "/domino.aix/notesdata";
			}
			if (java_libpath.length() > 0) {
				java_libpath += File.pathSeparator + notesLibPath;
			}
			else {
				java_libpath = notesLibPath;
			}

		    if (OSUtils.isWindows()) {
		        javaExeCanonicalFile = new File(java_home + File.separator + "bin" + File.separator + JAVA_EXE);
	        } else {
	        	javaExeCanonicalFile = new File(java_home + File.separator + "bin" + File.separator + JAVA_UNIX_EXE);
			}
	        
	        // remove the double quotes from the classpath (if any)
	        java_classpath = java_classpath.replaceAll("\"", "");
	        
	        // remove the double quotes from the java_libpath (if any)
	        java_libpath = java_libpath.replaceAll("\"", "");
	    
	        // build path of the database
	        File dbp = FSURIUtil.getFileObject(databasePath);
	        String dbFullPath = dbp.getCanonicalPath();
	        
	        // decrypt user pass
	        String decryptedUserPass = null;
	        if (userPass != null) {
	    		try {
	    			decryptedUserPass = Encryption.decrypt(userPass, NotesConfigManager.secKey);
	    		} catch (ExtendedException e) {
	    			decryptedUserPass = null;
	    		}
	    	}
	        
	        // create a socket and start listening for incoming messages
	      	int portNumber = 0;
			serverSocket = new ServerSocket(portNumber, 50, InetAddress.getByName("127.0.0.1"));
			
			// port 0 lets the system pick a free port, read it back
			if (serverSocket != null)
				portNumber = serverSocket.getLocalPort();
	        
	        // create arguments for process
			String[] args = new String[9];
			
			// add arguments
			args[0] = javaExeCanonicalFile.getCanonicalPath();
			args[1] = "-cp";

			// fill classpath
			args[2] = java_classpath; 
			args[3] = "-Djava.library.path=" + java_libpath;
			
			// add database path, userID and port number; the passwd goes to the standard input
			// below, as other users can read a command line
			args[4] = javaMainClass;
			args[5] = dbFullPath;
			args[6] = userIdPath;
			args[7] = String.valueOf(portNumber);
			args[8] = String.valueOf(onlyDBModifiedDate);

			// create and configure the process
		    ProcessBuilder pb = new ProcessBuilder(args);
		    
		    // configure PATH or LIBPATH for child process
		    String pathVar = "PATH";
		    Map<String, String> envMap = pb.environment();
		    String envPath = envMap.get(pathVar);
		    if (envPath == null) {
		    	pathVar = "Path";
		    	envPath = envMap.get(pathVar);
		    	if (envPath == null) {
			    	pathVar = "PATH";
		    	}
		    }
		    if ((envPath != null) && (envPath.length() > 0)) {
		    	envPath = notesPath + File.pathSeparator + envPath;
		    }
		    else {
		    	envPath = notesPath;
		    }
		    pb.environment().put(pathVar, envPath);
		    
		    if (OSUtils.isAIX()) {
		    	// LIBPATH for AIX
		    	pb.environment().put("LIBPATH", java_libpath);
		    }
	        
			// start process
			p = pb.start();
			if (decryptedUserPass != null)
				p.getOutputStream().write((decryptedUserPass + "\n").getBytes("UTF-8"));
			p.getOutputStream().close();

			// start listening at the server socket
			serverSocket.setSoTimeout(SOCKET_ACCEPT_MAX_TIMEOUT);
			Socket socket = serverSocket.accept();
		  	// get the input stream
	    	dis = new ObjectInputStream(socket.getInputStream()) {
	    		@Override
	    		protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
	    			String name = desc.getName();
	    			if (!HashMap.class.getName().equals(name) && !Long.class.getName().equals(name)
	    					&& !Number.class.getName().equals(name)) {
	    				throw new InvalidClassException(name, "Unexpected class in pre-crawl info");
	    			}
	    			return super.resolveClass(desc);
	    		}
	    	};
	    	
	    	// start a new thread to read results
	    	Thread readInfo = new Thread() {
	    		@Override
	    		public void run() {
			    	try {
			    		// get starting signal
			    		String startSignal = (String)dis.readObject();
			    		// get last modified date
			    		lastDBModifiedDate = (Long)dis.readObject();
			    		// if the date is not null then the crawl can continue
			    		if(lastDBModifiedDate != null)
			    			canConnect = true;
			    		// read the urls list with modified dates from socket (only if requested)
			    		if(onlyDBModifiedDate == false)
			    			urlsModifiedDate = (Map<String, String>)dis.readObject();
			    		// close the connection
			    		dis.close();
			    		serverSocket.close();
			    	} catch(Exception e) {
			    		urlsModifiedDate = null;
			    		lastDBModifiedDate = null;
			    		canConnect = false;
			    	}
	    		}
			};
			// run the thread
			readInfo.setDaemon(true);
			readInfo.start();
			
		    p.waitFor();
		    readInfo.join();
			
		} catch (Exception e) {
			urlsModifiedDate = null;
			lastDBModifiedDate = null;
			canConnect = false;
		} finally {
			// be sure that the process is stopped
			if(p != null) {
				p.destroy();
				p = null;
			}
		}
			
	}
	
	/**
     * Get the list of Urls with respective modified dates
     * 
     */
	public Map<String, String> getUrlsModifiedDate() {
		return this.urlsModifiedDate;
	}
	
	/**
     * Get the Last DB modified date
     * 
     */
	public Long getLastDBModifiedDate() {
		return this.lastDBModifiedDate;
	}
	
	/**
    *
    * Returns whether the spawned process reported the last modified
    * date of the DB.
    * 
    * -> true  if the date was received (i.e. not null)
    * -> false if any failure occurred
    * 
    */
   public boolean canConnect() {
       return this.canConnect;
   }

	
}
