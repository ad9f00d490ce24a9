package com.ibm.es.ccl.server.responders.sys;

public class ESExecFuncReq
{
	private String classPath , domain , function , initialHeapSize , javaClass , LIBPATH , libType , maxHeapSize , method , password , PATH , sharedLibrary , UID ;
	/**
	 * Gets the classPath
	 * @return Returns a String
	 */
	public String getClassPath() {
		return classPath;
	}
	/**
	 * Gets the domain
	 * @return Returns a String
	 */
	public String getDomain() {
		return domain;
	}
	/**
	 * Gets the function
	 * @return Returns a String
	 */
	public String getFunction() {
		return function;
	}
	/**
	 * Gets the initialHeapSize
	 * @return Returns a String
	 */
	public String getInitialHeapSize() {
		return initialHeapSize;
	}
	/**
	 * Gets the javaClass
	 * @return Returns a String
	 */
	public String getJavaClass() {
		return javaClass;
	}
	/**
	 * Gets the lIBPATH
	 * @return Returns a String
	 */
	public String getLIBPATH() {
		return LIBPATH;
	}
	/**
	 * Gets the libType
	 * @return Returns a String
	 */
	public String getLibType() {
		return libType;
	}
	/**
	 * Gets the maxHeapSize
	 * @return Returns a String
	 */
	public String getMaxHeapSize() {
		return maxHeapSize;
	}
	/**
	 * Gets the method
	 * @return Returns a String
	 */
	public String getMethod() {
		return method;
	}
	/**
	 * Gets the password
	 * @return Returns a String
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * Gets the pATH
	 * @return Returns a String
	 */
	public String getPATH() {
		return PATH;
	}
	/**
	 * Gets the sharedLibrary
	 * @return Returns a String
	 */
	public String getSharedLibrary() {
		return sharedLibrary;
	}
	/**
	 * Gets the uID
	 * @return Returns a String
	 */
	public String getUID() {
		return UID;
	}
	/**
	 * Sets the classPath
	 * @param classPath The classPath to set
	 */
	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}
	/**
	 * Sets the domain
	 * @param domain The domain to set
	 */
	public void setDomain(String domain) {
		this.domain = domain;
	}
	/**
	 * Sets the function
	 * @param function The function to set
	 */
	public void setFunction(String function) {
		this.function = function;
	}
	/**
	 * Sets the initialHeapSize
	 * @param initialHeapSize The initialHeapSize to set
	 */
	public void setInitialHeapSize(String initialHeapSize) {
		this.initialHeapSize = initialHeapSize;
	}
	/**
	 * Sets the javaClass
	 * @param javaClass The javaClass to set
	 */
	public void setJavaClass(String javaClass) {
		this.javaClass = javaClass;
	}
	/**
	 * Sets the lIBPATH
	 * @param lIBPATH The lIBPATH to set
	 */
	public void setLIBPATH(String lIBPATH) {
		LIBPATH = lIBPATH;
	}
	/**
	 * Sets the libType
	 * @param libType The libType to set
	 */
	public void setLibType(String libType) {
		this.libType = libType;
	}
	/**
	 * Sets the maxHeapSize
	 * @param maxHeapSize The maxHeapSize to set
	 */
	public void setMaxHeapSize(String maxHeapSize) {
		this.maxHeapSize = maxHeapSize;
	}
	/**
	 * Sets the method
	 * @param method The method to set
	 */
	public void setMethod(String method) {
		this.method = method;
	}
	/**
	 * Sets the password
	 * @param password The password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * Sets the pATH
	 * @param pATH The pATH to set
	 */
	public void setPATH(String pATH) {
		PATH = pATH;
	}
	/**
	 * Sets the sharedLibrary
	 * @param sharedLibrary The sharedLibrary to set
	 */
	public void setSharedLibrary(String sharedLibrary) {
		this.sharedLibrary = sharedLibrary;
	}
	/**
	 * Sets the uID
	 * @param uID The uID to set
	 */
	public void setUID(String uID) {
		UID = uID;
	}
	
	
}
