package com.ibm.es.nuvo.common.admin.beans;

/**
 * A JDBC driver that the database crawlers of a collection use: its class name and the class path
 * (entries joined by the path separator) it is loaded from.
 */
public class DatabaseDriverBean implements IName {

	private String name = "";
	private String classpath = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClasspath() {
		return classpath;
	}

	public void setClasspath(String classpath) {
		this.classpath = classpath;
	}
}
