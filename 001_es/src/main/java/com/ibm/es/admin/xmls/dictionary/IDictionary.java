/*
 * The property contract for one dictionary. Every value is a string, Timestamp included, and the
 * factory fills each from the matching XML attribute, or null.
 */
package com.ibm.es.admin.xmls.dictionary;

/**
 * One user dictionary in the dictionary configuration file.
 */
public interface IDictionary {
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
