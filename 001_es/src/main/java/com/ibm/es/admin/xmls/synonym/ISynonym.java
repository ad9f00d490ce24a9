/*
 * Declares a mutable bean for one synonym entry, where every field (ID, name, description, file
 * name and timestamp) is a string with a getter and a setter.
 */
package com.ibm.es.admin.xmls.synonym;

/**
 * One user synonym in the synonym configuration file.
 */
public interface ISynonym {
	public String getID();
	public void setID(String id);
	public String getName();
	public void setName(String name);
	public String getDescription();
	public void setDescription(String description);
	public String getFilename();
	public void setFilename(String filename);
	public String getTimestamp();
	public void setTimestamp(String timestamp);
}
