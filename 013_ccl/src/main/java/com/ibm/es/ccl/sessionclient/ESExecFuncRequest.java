package com.ibm.es.ccl.sessionclient;

/**
* Request to call one of the two following on the target system :
 *  - a native function in a shared library
 *  - a Java method in a class
*/
public class ESExecFuncRequest {
	
	private String destination;
	private int destinationPort;
	
	/**
	 * The type of legal functions are the following :
	 * <ul>
	 * 	<li>LIBTYPE_C</li>
	 * 	<li>LIBTYPE_JAVA</li>
	 * </ul>
	 */
    private int libType;
	
	
	private String javaClass;
	private String classPath;
	private String sharedLibrary;
	private String userId;
	private String password;
	private String domain;
	private String functionName;
	private String methodName;
	private String path;
	private String libPath;

	
    public final static int INITIAL_HEAP_SIZE = 16;
    public final static int MAX_HEAP_SIZE 	  = 16;

    public final static int LIBTYPE_C       = 0;
    public final static int LIBTYPE_JAVA    = 1;

    
    /**
     * The default initial and maximum  JVM heap size when invoking a Java function
     */
    private int initialHeapSize = INITIAL_HEAP_SIZE;
    private int maxHeapSize	= MAX_HEAP_SIZE;
	
	/**
	 * To be used for a native function call
	 * 
	 * @param destination -- host name of target system
	 * @param destinationPort -- port number at which the target system receives connections
	 * @param domain  -- domain name to be executed
	 * @param userId -- user id switched to on host system
	 * @param password -- password of invoking user on host system
	 * @param sharedLibrary -- native shared library containing the function
	 * @param functionName -- Name of native function used to invoke in sharedLibrary
	 * 
	 */
	public ESExecFuncRequest (String destination, int destinationPort, 
							  String domain,
							  String userId, 
							  String password,
							  String sharedLibrary,
							  String functionName) {
		
		setLibType(LIBTYPE_C);
		setDestination     (destination);
		setDestinationPort (destinationPort);
		setDomain		   (domain);
		setUserId          (userId);
		setPassword        (password);
		setSharedLibrary	   (sharedLibrary);
		setFunctionName    (functionName);
	}
	
	/**
	 * 
	 * To be used for a Java call
	 * 
	 * @param destination -- host name of target system
	 * @param destinationPort -- port number at which the target system receives connections
	 * @param domain  -- domain name to be executed
	 * @param userId -- user id switched to on host system
	 * @param password -- password of invoking user on host system
	 * @param javaClass -- Java class to be executed
	 * @param javaJarFile -- class path containing the java class to be executed
	 * @param javaMethod -- method invoked in the java class
	 */
	public ESExecFuncRequest (String destination, int destinationPort,
							  String domain,
							  String userId, 
							  String password,
							  String javaClass,
							  String javaJarFile,
							  String javaMethod ) {
		
		setLibType			(LIBTYPE_JAVA);
		setDestination		(destination);
		setDestinationPort	(destinationPort);
		setDomain		    (domain);
		setUserId			(userId);
		setPassword			(password);
		setJavaClass		(javaClass);
		setClassPath		(javaJarFile);
		setMethodName		(javaMethod);
	}
	
	public String getClassPath() {
		return classPath;
	}

	public String getDestination() {
		return destination;
	}

	public int getDestinationPort() {
		return destinationPort;
	}

	public String getDomain() {
		return domain;
	}

	public String getFunctionName() {
		return functionName;
	}

	public String getJavaClass() {
		return javaClass;
	}


	public String getLibPath() {
		return libPath;
	}

	public int getLibType() {
		return libType;
	}

	public String getMethodName() {
		return methodName;
	}

	public String getPassword() {
		return password;
	}

	public String getPath() {
		return path;
	}

	public String getSharedLibrary() {
		return sharedLibrary;
	}

	public String getUserId() {
		return userId;
	}
	
	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public void setDestinationPort(int destinationPort) {
		this.destinationPort = destinationPort;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public void setJavaClass(String javaClass) {
		this.javaClass = javaClass;
	}
	
	public void setLibPath(String libPath) {
		this.libPath = libPath;
	}
	
	public void setLibType(int libType) {
		this.libType = libType;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPath(String path) {
		this.path = path;
	}
	
	public void setSharedLibrary(String sharedLibrary) {
		this.sharedLibrary = sharedLibrary;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
    public int getInitialHeapSize() { return initialHeapSize; }
    public int getMaxHeapSize()		{ return maxHeapSize; }
	
	public void setInitialHeapSize (int initialHeapSize) { this.initialHeapSize = initialHeapSize; }
	public void setMaxHeapSize 	   (int maxHeapSize)	 { this.maxHeapSize     = maxHeapSize; }
	
}
