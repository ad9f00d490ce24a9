/*
 * Holds the parameters of an attach request: the session name, UID, password and domain, plus
 * settings such as provider, Java class, class path, shared library, executable, pool size, exec
 * model, heap sizes, PATH, LIBPATH, a plugin string and an ESSessionConfig. Each field has a plain
 * getter and setter with no validation, conversion or default, so every value starts as null until
 * it is set.
 */
package com.ibm.es.ccl.server.responders.sys;

import com.ibm.es.ccl.sessionclient.ESSessionConfig;

public class ESAttachReq {
	private String sessionName;
	private String provider;
	private String javaClass;
	private String classPath;
	private String sharedLibrary;
	private String executable;
	private String UID;
	private String password;
	private String domain;
	/**
	 * Pool and heap sizes are kept as text; nothing here parses them as numbers.
	 */
	private String poolSize;
	private String javaExecModel;
	private String initialHeapSize;
	private String maxHeapSize;
	private String PATH;
	private String LIBPATH;
	private String plugin;
	/**
	 * setSessionConfig stores the caller's object reference, and getSessionConfig returns that
	 * same reference.
	 */
	private ESSessionConfig sconfig;

	public String getClassPath() {
		return classPath;
	}

	public String getDomain() {
		return domain;
	}

	public String getExecutable() {
		return executable;
	}

	public String getInitialHeapSize() {
		return initialHeapSize;
	}

	public String getJavaClass() {
		return javaClass;
	}

	public String getJavaExecModel() {
		return javaExecModel;
	}

	public String getLIBPATH() {
		return LIBPATH;
	}

	public String getMaxHeapSize() {
		return maxHeapSize;
	}

	public String getPassword() {
		return password;
	}

	public String getPATH() {
		return PATH;
	}

	public String getPoolSize() {
		return poolSize;
	}

	public String getProvider() {
		return provider;
	}

	public String getSessionName() {
		return sessionName;
	}

	public String getSharedLibrary() {
		return sharedLibrary;
	}

	public String getUID() {
		return UID;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setExecutable(String executable) {
		this.executable = executable;
	}

	public void setInitialHeapSize(String initialHeapSize) {
		this.initialHeapSize = initialHeapSize;
	}

	public void setJavaClass(String javaClass) {
		this.javaClass = javaClass;
	}

	public void setJavaExecModel(String javaExecModel) {
		this.javaExecModel = javaExecModel;
	}

	/**
	 * The argument libPath is stored in the upper-case LIBPATH field, the same way setPATH fills
	 * PATH.
	 */
	public void setLIBPATH(String libPath) {
		LIBPATH = libPath;
	}

	public void setMaxHeapSize(String maxHeapSize) {
		this.maxHeapSize = maxHeapSize;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPATH(String path) {
		this.PATH = path;
	}

	public void setPoolSize(String poolSize) {
		this.poolSize = poolSize;
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setSessionName(String sessionName) {
		this.sessionName = sessionName;
	}

	public void setSharedLibrary(String sharedLibrary) {
		this.sharedLibrary = sharedLibrary;
	}

	public void setUID(String UID) {
		this.UID = UID;
	}

	public void setPlugin(String plugin) {
		this.plugin = plugin;
	}

	public String getPlugin() {
		return plugin;
	}

	public void setSessionConfig(ESSessionConfig sconfig) {
		this.sconfig = sconfig;
	}

	public ESSessionConfig getSessionConfig() {
		return this.sconfig;
	}
}
