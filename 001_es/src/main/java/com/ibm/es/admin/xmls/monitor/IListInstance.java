package com.ibm.es.admin.xmls.monitor;

import java.util.Hashtable;

/**
 * One XML element of a list: its name and its attributes as key/value pairs.
 */
public interface IListInstance {
	public String getElementName();

	public void setElementName(String name);

	public void addKeyValues(String key, String value);

	public Hashtable getAttributes();
}
