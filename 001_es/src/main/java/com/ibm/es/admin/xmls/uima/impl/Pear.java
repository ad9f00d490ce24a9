/*
 * Plain bean for one installed PEAR that writes itself as a self-closing Pear element carrying its
 * five attributes.
 */
package com.ibm.es.admin.xmls.uima.impl;

import com.ibm.es.admin.xmls.monitor.impl.ListElement;
import com.ibm.es.admin.xmls.uima.IPear;

public class Pear implements IPear {
	private String id;
	private String name;
	private String installDir;
	private String mainCompDesc;
	/**
	 * The classpath is kept as one opaque string, and nothing here splits it.
	 */
	private String classpath;

	public String getID() { return id; }
	public void setID(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getInstallDir() { return installDir; }
	public void setInstallDir(String dir) { this.installDir = dir; }
	public String getMainCompDesc() { return mainCompDesc; }
	public void setMainCompDesc(String desc) { this.mainCompDesc = desc; }
	public String getClasspath() { return classpath; }
	public void setClasspath(String classpath) { this.classpath = classpath; }

	/**
	 * Attributes are written as ID, Name, InstallDir, MainCompDesc and Classpath, the same names
	 * createFromXML reads, so a parsed pear serializes back under the same attribute names.
	 */
	public void serialize(StringBuffer sb) {
		sb.append("<Pear");
		ListElement.attr(sb, "ID", id);
		ListElement.attr(sb, "Name", name);
		ListElement.attr(sb, "InstallDir", installDir);
		ListElement.attr(sb, "MainCompDesc", mainCompDesc);
		ListElement.attr(sb, "Classpath", classpath);
		sb.append("/>");
	}
}
