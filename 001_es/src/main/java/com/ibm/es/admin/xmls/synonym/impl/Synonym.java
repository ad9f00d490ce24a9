/*
 * Plain bean for one synonym entry that writes itself as a self-closing Synonym element with its
 * five attributes.
 */
package com.ibm.es.admin.xmls.synonym.impl;

import com.ibm.es.admin.xmls.synonym.ISynonym;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

public class Synonym implements ISynonym {
	private String id;
	private String name;
	private String description;
	private String filename;
	private String timestamp;

	public String getID() { return id; }
	public void setID(String id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getFilename() { return filename; }
	public void setFilename(String filename) { this.filename = filename; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }

	/**
	 * Appends to the caller's shared buffer. Attribute names and order match what createFromXML
	 * reads: ID, Name, Description, Filename and Timestamp. How a null field is written is left to
	 * ListElement.attr.
	 */
	public void serialize(StringBuffer sb) {
		sb.append("<Synonym");
		ListElement.attr(sb, "ID", id);
		ListElement.attr(sb, "Name", name);
		ListElement.attr(sb, "Description", description);
		ListElement.attr(sb, "Filename", filename);
		ListElement.attr(sb, "Timestamp", timestamp);
		sb.append("/>");
	}
}
