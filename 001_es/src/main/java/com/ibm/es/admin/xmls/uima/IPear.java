/*
 * Declares a mutable bean for one installed PEAR, holding its ID, name, install directory, main
 * component descriptor and classpath, all as strings.
 */
package com.ibm.es.admin.xmls.uima;

/**
 * One installed PEAR (UIMA analysis package) in uima.xml.
 */
public interface IPear {
	public String getID();
	public void setID(String id);
	public String getName();
	public void setName(String name);
	public String getInstallDir();
	public void setInstallDir(String dir);
	public String getMainCompDesc();
	public void setMainCompDesc(String desc);
	public String getClasspath();
	public void setClasspath(String classpath);
}
