/*
 * Plain mutable settings holder read by ESSession: destination host and port address the server,
 * the session name tags messages and errors, and the whole object travels with attach, check,
 * kill, terminate and destroy requests. The other fields describe the session process to start,
 * such as library type, executable, Java class and paths, pool size, execution model, heap sizes,
 * plugin, JVM options and word size, plus user id, password and domain. The two argument
 * constructors differ only in whether a name is given, which also sets the anonymous flag; no
 * setter validates its input.
 */
package com.ibm.es.ccl.sessionclient;

//--------------------------------------------------------------
/**
 * The session configuration encapsulates all information about the service location,
 * the domain, and the credentials in user id and password.
 * All these parameters are remembered so that later calls
 * can get access to that information to communicate with the
 * proper CCL Process.
 */

public class ESSessionConfig
{
  /**
   * Default for both heap sizes, applied by the field initializers and again by both argument
   * constructors; the unit is not defined here.
   */
  public static final int INITIAL_HEAP_SIZE = 16;
  public static final int MAX_HEAP_SIZE = 16;
  
  /**
   * Values meant for libType; setLibType stores any int, so nothing keeps the field within 0 to 3.
   */
  public static final int LIBTYPE_C    = 0;
  public static final int LIBTYPE_JAVA       = 1;
  public static final int LIBTYPE_EXEC       = 2;
  public static final int LIBTYPE_JAVA_STANDALONE	= 3;
 
  /**
   * Values meant for javaExecModel; a new config starts at JAVAEXEC_PROCESS.
   */
  public static final int JAVAEXEC_PROCESS	 = 0;
  public static final int JAVAEXEC_THREAD	 = 1;
  
  private String destination;
  private int	 destinationPort;
  
  private String sessionName;
  /**
   * Holds LIBTYPE_C (0) until setLibType is called.
   */
  private int    libType    = LIBTYPE_C;
  private String executable;
  private String javaClass;
  private String classPath;
  private String sharedLibrary;
  private String userId;
  private String password;
  private String domain;
  /**
   * False after the no-argument and six-argument constructors, true after the five-argument one,
   * until setAnonymousSession changes it.
   */
  private boolean isAnonymousSession;
  
  /**
   * Starts at 1 for every constructor.
   */
  private int    poolSize		= 1;
  private int    javaExecModel  = JAVAEXEC_PROCESS;
  private int    initialHeapSize = INITIAL_HEAP_SIZE;
  private int    maxHeapSize = MAX_HEAP_SIZE;
  private String libraryPath;
  private String path;
  private String libPath;
  private String plugin;
  private String jvmOptions;
  private String wordSize;

//--------------------------------------------------------------

public ESSessionConfig()
 {
 }

//--------------------------------------------------------------

public ESSessionConfig(String aDestination, int aDestinationPort, String aSessionName, String aDomain, String aUserId, String aPassword)
 {
  // Named session: the name is stored and the anonymous flag cleared; executable, library, path
  // and plugin fields stay null until their setters run.
  setDestination(aDestination);
  setDestinationPort(aDestinationPort);
  setSessionName(aSessionName);
  setUserId(aUserId);
  setPassword(aPassword);
  setDomain(aDomain);
  setAnonymousSession(false);
  setInitialHeapSize(INITIAL_HEAP_SIZE);
  setMaxHeapSize(MAX_HEAP_SIZE);
 }
 
//--------------------------------------------------------------

public ESSessionConfig(String aDestination, int aDestinationPort, String aDomain, String aUserId, String aPassword)
 {
  // Same as the six-argument constructor without a name: sessionName stays null and the anonymous
  // flag is set, so ESSession's messages and error parameters carry a null name for this config.
  setDestination(aDestination);
  setDestinationPort(aDestinationPort);
  setUserId(aUserId);
  setPassword(aPassword);
  setDomain(aDomain);
  setAnonymousSession(true);
  setInitialHeapSize(INITIAL_HEAP_SIZE);
  setMaxHeapSize(MAX_HEAP_SIZE);
 }

//--------------------------------------------------------------

public String getDomain() {
	return domain;
}

//--------------------------------------------------------------

public String getExecutable() {
	return executable;
}

//--------------------------------------------------------------

public String getJavaClass() {
	return javaClass;
}

//--------------------------------------------------------------

public String getPassword() {
	return password;
}

//--------------------------------------------------------------

public int getLibType() {
	return libType;
}

//--------------------------------------------------------------

public String getSessionName() {
	return sessionName;
}

//--------------------------------------------------------------

public String getSharedLibrary() {
	return sharedLibrary;
}

//--------------------------------------------------------------

public String getUserId() {
	return userId;
}

//--------------------------------------------------------------

public String getClassPath() {
	return classPath;
}

//--------------------------------------------------------------

public int getPoolSize() {
	return poolSize;
}

//--------------------------------------------------------------

public String getDestination() {
	return destination;
}

//--------------------------------------------------------------

public int getDestinationPort() {
	return destinationPort;
}

//--------------------------------------------------------------

public void setDomain(String domain) {
	this.domain = domain;
}

//--------------------------------------------------------------

public void setExecutable(String executable) {
	this.executable = executable;
}

//--------------------------------------------------------------

public void setJavaClass(String javaClass) {
	this.javaClass = javaClass;
}

//--------------------------------------------------------------

public void setPassword(String password) {
	this.password = password;
}

//--------------------------------------------------------------

public void setLibType(int libType) {
	// Stored without checking it against the LIBTYPE constants.
	this.libType = libType;
}

//--------------------------------------------------------------

public void setSessionName(String sessionName) {
	this.sessionName = sessionName;
}

//--------------------------------------------------------------

public void setSharedLibrary(String sharedLibrary) {
	this.sharedLibrary = sharedLibrary;
}

//--------------------------------------------------------------

public void setUserId(String userId) {
	this.userId = userId;
}

//--------------------------------------------------------------

public void setClassPath(String classPath) {
	this.classPath = classPath;
}

//--------------------------------------------------------------

public void setPoolSize(int poolSize) {
	// Stored as given; zero or negative values are not rejected here.
	this.poolSize = poolSize;
}

//--------------------------------------------------------------

public void setDestination(String destination) {
	this.destination = destination;
}

//--------------------------------------------------------------

public void setDestinationPort(int destinationPort) {
	// Stored as given; it is not checked against the 0 to 65535 range of TCP ports.
	this.destinationPort = destinationPort;
}

//==============================================================

public int getJavaExecModel() {
	return javaExecModel;
}

//--------------------------------------------------------------

public void setJavaExecModel(int javaExecModel) {
	this.javaExecModel = javaExecModel;
}

//--------------------------------------------------------------

public int getInitialHeapSize() {
	return initialHeapSize;
}

//--------------------------------------------------------------

public int getMaxHeapSize() {
	return maxHeapSize;
}

//--------------------------------------------------------------

public void setInitialHeapSize(int i) {
	// Set independently of the maximum; nothing here keeps the initial size at or below it.
	initialHeapSize = i;
}

//--------------------------------------------------------------

public void setMaxHeapSize(int i) {
	maxHeapSize = i;
}

//--------------------------------------------------------------

public String getLibraryPath() {
	return libraryPath;
}

//--------------------------------------------------------------

public void setLibraryPath(String string) {
	libraryPath = string;
}

//--------------------------------------------------------------

public boolean isAnonymousSession() {
	return isAnonymousSession;
}

/**
 * Lets a named config be marked anonymous or the reverse; the constructor choice is only the
 * starting value.
 */
public void setAnonymousSession(boolean aBoolean) {
	isAnonymousSession = aBoolean;
}

//--------------------------------------------------------------

public String getLibPath() {
	return this.libPath;
}

public String getPath() {
	return this.path;
}

public void setLibPath(String aLibPath) {
	this.libPath = aLibPath;
}

public void setPath(String aPath) {
	this.path = aPath;
}

//--------------------------------------------------------------

public String getPlugin() {
	return plugin;
}

//--------------------------------------------------------------

public void setPlugin(String aPluginClass) {
	// Stored as given; nothing in this class loads or checks it.
	plugin = aPluginClass;
}

//--------------------------------------------------------------

/** Options for the JVM of a stand-alone Java session. */
public String getJVMOptions() {
	return jvmOptions;
}

//--------------------------------------------------------------

public void setJVMOptions(String aJVMOptions) {
	// Kept verbatim as one string; nothing here splits or parses it.
	jvmOptions = aJVMOptions;
}

//--------------------------------------------------------------

/** Word size ("32" or "64") of the session process. */
public String getWordSize() {
	return wordSize;
}

//--------------------------------------------------------------

public void setWordSize(String aWordSize) {
	// Not checked against the values named on getWordSize.
	wordSize = aWordSize;
}

}//end ESSessionConfig
